/*
 * Connects PersonAdvancedCertificationResultActivity to its layout. The constructor looks up each
 * view by ID, casts it, and writes it into the activity's package-visible fields. It also attaches
 * a debounced click listener to the reset button that calls resetCertification. unbind reverses
 * this by nulling each field and detaching the listener, and the activity's onDestroy calls it
 * through its Unbinder.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.view.widget.CertCouponViewLayout;

public class PersonAdvancedCertificationResultActivity_ViewBinding implements Unbinder {
    private PersonAdvancedCertificationResultActivity target;

    private View resetButtonView;

    @UiThread
    public PersonAdvancedCertificationResultActivity_ViewBinding(PersonAdvancedCertificationResultActivity target) {
        // With no explicit source view, the window's decor view is searched, so the content view
        // must already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonAdvancedCertificationResultActivity_ViewBinding(final PersonAdvancedCertificationResultActivity target, View source) {
        this.target = target;

        // The findRequired helpers fail at once when an ID is absent or has the wrong type, so a
        // layout that drops one of these views breaks binding instead of leaving a null field.
        target.ivImageIspass = Utils.findRequiredViewAsType(source, R.id.iv_image_ispass, "field 'ivImageIspass'", ImageView.class);
        target.tvTxtIspass = Utils.findRequiredViewAsType(source, R.id.tv_txt_ispass, "field 'tvTxtIspass'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.tvCertStatus = Utils.findRequiredViewAsType(source, R.id.tv_cert_status, "field 'tvCertStatus'", TextView.class);
        target.tvCertTime = Utils.findRequiredViewAsType(source, R.id.tv_cert_time, "field 'tvCertTime'", TextView.class);
        target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
        target.person_cert_state = Utils.findRequiredView(source, R.id.person_cert_state, "field 'person_cert_state'");
        target.couponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'couponView'", CertCouponViewLayout.class);
        target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", RelativeLayout.class);
        target.layReset = Utils.findRequiredViewAsType(source, R.id.lay_reset, "field 'layReset'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.button_reset, "method 'resetCertification'");
        // The button view is kept only so unbind can remove its listener; the activity has no
        // field for it.
        resetButtonView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, which limits duplicate reset
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetCertification();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonAdvancedCertificationResultActivity target = this.target;
        // Clearing target first makes a second unbind throw, which is how double unbinding is
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImageIspass = null;
        target.tvTxtIspass = null;
        target.tvRealName = null;
        target.tvIdcard = null;
        target.tvCertStatus = null;
        target.tvCertTime = null;
        target.tvExpirationDate = null;
        target.person_cert_state = null;
        target.couponView = null;
        target.layRoot = null;
        target.layReset = null;

        resetButtonView.setOnClickListener(null);
        resetButtonView = null;
    }
}
