/*
 * Shows why a certification was rejected and lets the user resubmit. Two builders cover the two
 * cases: a company rejection carries the certificate id and the old company id, a personal one
 * carries the person's name and id, and both carry the reason. On the commit tap, a non-empty
 * person name selects the individual certification screen; otherwise the company edit screen opens
 * with the stored ids.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

public class CertRejectDetailActivity extends BaseActivity {
    private static final String REASON_EXTRA = "reason";
    private static final String CERT_ID_EXTRA = "certid";
    private static final String OLD_COMPANY_ID_EXTRA = "oldCompanyId";
    private static final String PERSON_EXTRA = "person";
    private static final String PERSON_ID_EXTRA = "person_id";
    @BindView(R.id.tv_reason_id)
    TextView rvReasonId;
    private Unbinder unbinder;
    private long certId;
    private long oldCompanyId;
    private long personId;
    private String personName;

    /**
     * Leaves the person extras unset, so init reads a null name and the commit button takes the
     * company path.
     */
    public static Intent buildRejectIntent(Activity activity, String reason, long certId, long oldCompanyId) {
        Intent intent = new Intent(activity, CertRejectDetailActivity.class);
        intent.putExtra(REASON_EXTRA, reason);
        intent.putExtra(CERT_ID_EXTRA, certId);
        intent.putExtra(OLD_COMPANY_ID_EXTRA, oldCompanyId);
        return intent;
    }

    /**
     * Leaves the company ids unset, so init reads -1 for both; only the company branch would use
     * them.
     */
    public static Intent buildPersonRejectIntent(Activity activity, String reason,String personName, long personId) {
        Intent intent = new Intent(activity, CertRejectDetailActivity.class);
        intent.putExtra(REASON_EXTRA, reason);
        intent.putExtra(PERSON_EXTRA, personName);
        intent.putExtra(PERSON_ID_EXTRA, personId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_reject_detail);
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the unbinder after use means a repeated onDestroy does not unbind twice, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void init() {

        ToolbarHelper.initHnToolbar(this, "审核认证未通过详情");
        // The scrolling movement method lets a long reason scroll inside the text view.
        rvReasonId.setMovementMethod(ScrollingMovementMethod.getInstance());
        String reason = getIntent().getStringExtra(REASON_EXTRA);
        // Each missing long extra defaults to -1.
        certId = getIntent().getLongExtra(CERT_ID_EXTRA, -1);
        oldCompanyId = getIntent().getLongExtra(OLD_COMPANY_ID_EXTRA, -1);

        personId = getIntent().getLongExtra(PERSON_ID_EXTRA, -1);
        personName = getIntent().getStringExtra(PERSON_EXTRA);
        if (!TextUtils.isEmpty(reason)) {
            // Each semicolon gets a blank line after it, so "no seal;blurred" shows as "no seal;",
            // an empty line, then "blurred". A null or empty reason leaves the text as the layout
            // set it.
            reason = reason.replace(";", ";\n\n");
            rvReasonId.setText(reason);
        }
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(personName)){
            Intent intent = new Intent(this, IndividualCompanyCertificationActivity.class);
            intent.putExtra("NEW_ID", personId);
            intent.putExtra("status", "3");
            startActivity(intent);
        } else {
            startActivity(CompanyCertificationActivity.createIntentForEdit(this, oldCompanyId, certId, "3"));
        }

    }
}
