/*
 * Shows a business licence certification success screen whose only button opens HomeActivity and
 * closes this screen. ButterKnife binds the click handler in onCreate, and the binding is released
 * in onDestroy.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.activity.HomeActivity;

public class BusinessLicenseCertificationSuccessActivity extends BaseActivity {

    private Unbinder binder;
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_certification_success);
        binder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    @OnClick(R.id.btn_my_home)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_my_home:
                startActivity(new Intent(this, HomeActivity.class));
                // Finishing after starting HomeActivity removes this screen from the back stack,
                // so pressing back does not return here.
                finish();
                break;
        }
    }
}
