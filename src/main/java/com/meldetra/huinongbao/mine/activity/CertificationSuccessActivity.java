/*
 * Shows the screen reached after certification succeeds and offers two exits: back to the
 * certification page, or to a listing screen chosen from the stored user purpose. Either exit
 * finishes this activity. The purpose is read once in onCreate and reused by the click handler,
 * and the view binding made there is released in onDestroy.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;

/**
 * @desc 认证成功的界面
 */
public class CertificationSuccessActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.btn_to_home_id)
    Button btnToHomeId;

    /**
     * 用户角色："0" 采购，"1" 供应
     */
    private String userType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_success);
        unbinder = ButterKnife.bind(this);
        // Read only once, here. An empty or unrecognised value leaves the button with its layout
        // text, and pressing it later just closes the screen.
        userType = HnUserInfoManager.getUserPurpose();
        if ("0".equals(userType)) {
            btnToHomeId.setText("返回采购大厅");
        } else if ("1".equals(userType)) {
            btnToHomeId.setText("返回供应大厅");
        }
    }


    @OnClick({R.id.btn_to_cert_id, R.id.btn_to_home_id})
    public void onViewClicked(View view) {
        // Both buttons arrive here through the debounced listeners attached during binding.
        switch (view.getId()) {
            case R.id.btn_to_cert_id:

                Intent certificationIntent = new Intent(CertificationSuccessActivity.this, CertificationActivity.class);
                startActivity(certificationIntent);
                finish();
                break;
            case R.id.btn_to_home_id:
                // A null purpose also takes this branch, because TextUtils.isEmpty treats null as
                // empty.
                if (TextUtils.isEmpty(userType)) {
                    finish();
                } else {
                    Intent intent = null;
                    if ("0".equals(userType)) {
                        //采购
                        intent = new Intent(CertificationSuccessActivity.this, PurchaseListActivity.class);
                    } else if ("1".equals(userType)) {
                        intent = new Intent(CertificationSuccessActivity.this, SupplyListActivity.class);
                    } else {
                        finish();
                        break;
                    }
                    intent.putExtra("fromType", 4);
                    intent.putExtra("isCert", true);
                    startActivity(intent);
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset keep unbind() from running twice, which would throw
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
