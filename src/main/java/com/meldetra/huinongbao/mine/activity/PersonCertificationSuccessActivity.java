/*
 * Shows the end screen of advanced certification. On creation it asks ActivityStackManager to
 * finish the note and certification activities, and its button opens HomeActivity without
 * finishing this screen.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.activity.HomeActivity;

public class PersonCertificationSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_certification_success);
        unbinder = ButterKnife.bind(this);
        // Runs right after binding, so the two earlier certification steps are finished as soon as
        // this screen appears.
        finishCertificationActivities();
    }

    /**
     * 认证结束，关闭多余的认证页面
     */
    private void finishCertificationActivities() {
        ActivityStackManager stackManager = ActivityStackManager.getInstance();
        stackManager.finishActivity(AdvanceCertificationNoteActivity.class);
        stackManager.finishActivity(AdvanceCertificationActivity.class);
    }

    @Override
    public void back(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_back_home)
    void backHome() {
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
