/*
 * Binds the certification-failure screen's views to its activity. The constructor looks up each
 * required view in the given root, casts it into the activity's fields, and attaches debouncing
 * click listeners that call the activity's recertification, customer-service, back-home and tips
 * handlers. Each clickable view is also kept in this object, so unbind can detach its listener.
 * Unbind then nulls both those references and the activity's fields. Unbinding is allowed only
 * once; a second call throws.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AdvanceCertificationFailedActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as cleared, which the guard in unbind
     * checks.
     */
    private AdvanceCertificationFailedActivity target;

    /**
     * Kept here and not read back from the activity, because lay_tips has no field on the activity
     * and still needs its listener removed in unbind.
     */
    private View viewTvRecertification;
    private View viewCallCustomerService;
    private View viewTvBackHome;
    private View viewLayTips;

    @UiThread
    public AdvanceCertificationFailedActivity_ViewBinding(AdvanceCertificationFailedActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvanceCertificationFailedActivity_ViewBinding(final AdvanceCertificationFailedActivity target, View source) {
        this.target = target;

        View view;
        target.tvFailedInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_failed_info_title, "field 'tvFailedInfoTitle'", TextView.class);
        target.tvFailedInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_failed_info_desc, "field 'tvFailedInfoDesc'", TextView.class);
        // findRequiredView throws if the id is absent, and the description string goes into that
        // error message; castView then checks the type before the field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_recertification, "field 'tvRecertification' and method 'recertification'");
        target.tvRecertification = Utils.castView(view, R.id.tv_recertification, "field 'tvRecertification'", TextView.class);
        viewTvRecertification = view;
        // The listener captures the final target parameter, which is why unbind must remove it as
        // well as nulling the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.recertification();
            }
        });
        view = Utils.findRequiredView(source, R.id.call_customer_service, "field 'callCustomerService' and method 'callCustomerService'");
        target.callCustomerService = Utils.castView(view, R.id.call_customer_service, "field 'callCustomerService'", TextView.class);
        viewCallCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.callCustomerService();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'backHome'");
        target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
        viewTvBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backHome();
            }
        });
        target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tvCertFailWarn = Utils.findRequiredViewAsType(source, R.id.tv_cert_fail_warn, "field 'tvCertFailWarn'", TextView.class);
        // lay_tips is bound only for its click and gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.lay_tips, "method 'onViewClicked'");
        viewLayTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvanceCertificationFailedActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on
        // already-nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFailedInfoTitle = null;
        target.tvFailedInfoDesc = null;
        target.tvRecertification = null;
        target.callCustomerService = null;
        target.tvBackHome = null;
        target.svContainer = null;
        target.llRoot = null;
        target.tvCertFailWarn = null;

        // Removing the listeners stops these views from holding listeners that refer to the
        // activity after unbind.
        viewTvRecertification.setOnClickListener(null);
        viewTvRecertification = null;
        viewCallCustomerService.setOnClickListener(null);
        viewCallCustomerService = null;
        viewTvBackHome.setOnClickListener(null);
        viewTvBackHome = null;
        viewLayTips.setOnClickListener(null);
        viewLayTips = null;
    }
}
