/*
 * Binds the certification start screen's name-and-ID text, protocol link and start button to the
 * activity. It attaches debouncing click listeners that call the activity's viewProtocol, start
 * and backPre handlers. The clickable views are kept here so that unbind can remove their
 * listeners and null the activity's fields; unbinding twice throws.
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

public class AdvanceCertificationNoteActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private AdvanceCertificationNoteActivity target;

    private View viewTvViewProtocol;
    private View viewTvStart;
    private View viewTvBackPre;

    @UiThread
    public AdvanceCertificationNoteActivity_ViewBinding(AdvanceCertificationNoteActivity target) {
        // Searches the window's decor view, so every bound id must be present in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvanceCertificationNoteActivity_ViewBinding(final AdvanceCertificationNoteActivity target, View source) {
        this.target = target;

        View view;
        target.tvNameAndId = Utils.findRequiredViewAsType(source, R.id.tv_name_and_id, "field 'tvNameAndId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_view_protocol, "field 'tvViewProtocol' and method 'viewProtocol'");
        target.tvViewProtocol = Utils.castView(view, R.id.tv_view_protocol, "field 'tvViewProtocol'", TextView.class);
        viewTvViewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewProtocol();
            }
        });
        // tv_start both fills tvStart, which the activity enables and disables during
        // verification, and triggers start on click.
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'start'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        viewTvStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.start();
            }
        });
        // tv_back_pre is bound only for its click and has no field on the activity, so its view is
        // kept solely for unbind.
        view = Utils.findRequiredView(source, R.id.tv_back_pre, "method 'backPre'");
        viewTvBackPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backPre();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvanceCertificationNoteActivity target = this.target;
        // Prevents a second unbind from dereferencing the view references already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameAndId = null;
        target.tvViewProtocol = null;
        target.tvStart = null;

        // Detaching the listeners drops their reference to the captured activity along with the
        // view references.
        viewTvViewProtocol.setOnClickListener(null);
        viewTvViewProtocol = null;
        viewTvStart.setOnClickListener(null);
        viewTvStart = null;
        viewTvBackPre.setOnClickListener(null);
        viewTvBackPre = null;
    }
}
