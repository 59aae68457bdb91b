/*
 * Wires the certification screen's layout into CertificationActivity. The constructor looks up
 * each required view by id and stores it in a field of the activity. It also attaches a debouncing
 * click listener to six of these views, and every one of them forwards to the activity's single
 * onViewClicked(View) handler, so that handler must tell the sources apart by view id. The six
 * clickable views are also kept here so unbind() can detach their listeners later. Binding must
 * happen after the activity's content view is set, and unbind() may run only once, after which the
 * activity's view fields are null.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

/**
 * @desc 认证主页面的视图
 */
public class CertificationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind() sets this to null, which is how a second
     * unbind() call is detected.
     */
    private CertificationActivity target;

    /**
     * These hold the six views that received click listeners, kept only so unbind() can remove
     * those listeners without looking the views up again.
     */
    private View companyCertRejectView;
    private View personCompanyCertRejectView;
    private View companyCertBtnView;
    private View personCertBtnView;
    private View zhimaCertBtnView;
    private View companyCertPersonBtnView;

    @UiThread
    public CertificationActivity_ViewBinding(CertificationActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found. Calling this before setContentView makes every required lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        // Each findRequired call throws an IllegalStateException naming the quoted field if the id
        // is absent under source or the cast fails. The quoted string is used only in that
        // message.
        target.tvPersonCertStateId = Utils.findRequiredViewAsType(source, R.id.tv_person_cert_state_id, "field 'tvPersonCertStateId'", TextView.class);
        target.imgPersonCertOkId = Utils.findRequiredViewAsType(source, R.id.img_person_cert_ok, "field 'imgPersonCertOkId'", ImageView.class);
        target.iconPersonCert = Utils.findRequiredViewAsType(source, R.id.icon_person_cert, "field 'iconPersonCert'", ImageView.class);
        target.iconCompanyCert = Utils.findRequiredViewAsType(source, R.id.icon_company_cert, "field 'iconCompanyCert'", ImageView.class);
        target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
        target.imgCompanyCertOk = Utils.findRequiredViewAsType(source, R.id.img_company_cert_ok, "field 'imgCompanyCertOk'", ImageView.class);
        target.tvCompanyCertStateId = Utils.findRequiredViewAsType(source, R.id.tv_company_cert_state_id, "field 'tvCompanyCertStateId'", TextView.class);
        target.tvCompanyContent = Utils.findRequiredViewAsType(source, R.id.tv_company_content, "field 'tvCompanyContent'", TextView.class);
        target.tvPersonCompanyContent = Utils.findRequiredViewAsType(source, R.id.tv_person_company_content, "field 'tvPersonCompanyContent'", TextView.class);
        target.tvCompanyCertRejectId = Utils.findRequiredViewAsType(source, R.id.tv_company_cert_reject_id, "field 'tvCompanyCertRejectId'", TextView.class);
        target.tvPersonCompanyCertRejectId = Utils.findRequiredViewAsType(source, R.id.tv_person_company_cert_reject_id, "field 'tvPersonCompanyCertRejectId'", TextView.class);
        // Clickable views are fetched untyped first, so the same View object can be cast into the
        // activity field, remembered for unbind(), and given a listener.
        View view = Utils.findRequiredView(source, R.id.ll_company_cert_reject_id, "field 'llCompanyCertRejectId' and method 'onViewClicked'");
        target.llCompanyCertRejectId = Utils.castView(view, R.id.ll_company_cert_reject_id, "field 'llCompanyCertRejectId'", LinearLayout.class);
        companyCertRejectView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // finished handling an earlier one. That gate is shared across all such listeners, so two
        // rapid taps on different buttons here produce only one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures target, so clicks keep reaching the activity until
                // unbind() removes the listener.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_person_company_cert_reject_id, "field 'llPersonCompanyCertRejectId' and method 'onViewClicked'");
        target.llPersonCompanyCertRejectId = Utils.castView(view, R.id.ll_person_company_cert_reject_id, "field 'llPersonCompanyCertRejectId'", LinearLayout.class);
        personCompanyCertRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_cert_btn, "field 'companyCertBtn' and method 'onViewClicked'");
        target.companyCertBtn = Utils.castView(view, R.id.company_cert_btn, "field 'companyCertBtn'", Button.class);
        companyCertBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_cert_btn, "field 'mBtnPerson' and method 'onViewClicked'");
        target.mBtnPerson = Utils.castView(view, R.id.person_cert_btn, "field 'mBtnPerson'", Button.class);
        personCertBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zhima_cert, "field 'btnZhimaCert' and method 'onViewClicked'");
        // This button is cast to HnUIRoundButton rather than Button, so a layout declaring another
        // widget type under this id fails at bind time.
        target.btnZhimaCert = Utils.castView(view, R.id.btn_zhima_cert, "field 'btnZhimaCert'", HnUIRoundButton.class);
        zhimaCertBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_cert_person_btn, "field 'mPersonBtnPerson' and method 'onViewClicked'");
        target.mPersonBtnPerson = Utils.castView(view, R.id.company_cert_person_btn, "field 'mPersonBtnPerson'", Button.class);
        companyCertPersonBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These views get no listeners, so unbind() only has to null their fields.
        target.mPersonCompanyIv = Utils.findRequiredViewAsType(source, R.id.icon_person_company_cert, "field 'mPersonCompanyIv'", ImageView.class);
        target.mPersonCommanyCertStatus = Utils.findRequiredViewAsType(source, R.id.person_company_cert_type, "field 'mPersonCommanyCertStatus'", HnUIRoundButton.class);
        target.mBtCertStatus = Utils.findRequiredViewAsType(source, R.id.person_cert_state, "field 'mBtCertStatus'", HnUIRoundButton.class);
        target.mBtCompanyCertStatus = Utils.findRequiredViewAsType(source, R.id.company_cert_state, "field 'mBtCompanyCertStatus'", HnUIRoundButton.class);
        // Bound as a plain View with no cast, so any widget type under this id is accepted.
        target.mPersonCertView = Utils.findRequiredView(source, R.id.certification_person_company, "field 'mPersonCertView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and then nulling the field makes a second unbind() throw
        // instead of repeating the cleanup.
        CertificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so any activity code that runs later,
        // such as a delayed callback, must not assume they are set.
        target.tvPersonCertStateId = null;
        target.imgPersonCertOkId = null;
        target.iconPersonCert = null;
        target.iconCompanyCert = null;
        target.tvCompanyTitle = null;
        target.imgCompanyCertOk = null;
        target.tvCompanyCertStateId = null;
        target.tvCompanyContent = null;
        target.tvPersonCompanyContent = null;
        target.tvCompanyCertRejectId = null;
        target.tvPersonCompanyCertRejectId = null;
        target.llCompanyCertRejectId = null;
        target.llPersonCompanyCertRejectId = null;
        target.companyCertBtn = null;
        target.mBtnPerson = null;
        target.btnZhimaCert = null;
        target.mPersonBtnPerson = null;
        target.mPersonCompanyIv = null;
        target.mPersonCommanyCertStatus = null;
        target.mBtCertStatus = null;
        target.mBtCompanyCertStatus = null;
        target.mPersonCertView = null;

        // Listeners are removed so that clicks on views that are still attached no longer call
        // into the activity.
        companyCertRejectView.setOnClickListener(null);
        companyCertRejectView = null;

        personCompanyCertRejectView.setOnClickListener(null);
        personCompanyCertRejectView = null;

        companyCertBtnView.setOnClickListener(null);
        companyCertBtnView = null;

        personCertBtnView.setOnClickListener(null);
        personCertBtnView = null;

        zhimaCertBtnView.setOnClickListener(null);
        zhimaCertBtnView = null;

        companyCertPersonBtnView.setOnClickListener(null);
        companyCertPersonBtnView = null;

    }
}
