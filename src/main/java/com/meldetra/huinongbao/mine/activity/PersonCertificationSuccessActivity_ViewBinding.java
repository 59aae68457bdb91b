/*
 * Binds the single back-home text view of PersonCertificationSuccessActivity. One lookup serves
 * both the tvBackHome field and a debounced click listener that calls backHome. unbind nulls the
 * field, removes the listener and makes any further unbind throw.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PersonCertificationSuccessActivity_ViewBinding implements Unbinder {
    private PersonCertificationSuccessActivity target;

    private View backHomeView;

    @UiThread
    public PersonCertificationSuccessActivity_ViewBinding(PersonCertificationSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonCertificationSuccessActivity_ViewBinding(final PersonCertificationSuccessActivity target, View source) {
        this.target = target;

        // The lookup message names both the field and the method, because a missing view breaks
        // both bindings.
        View view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'backHome'");
        target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
        // Kept separately so unbind can detach the listener even after the activity's field is
        // nulled.
        backHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backHome();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonCertificationSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBackHome = null;

        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
