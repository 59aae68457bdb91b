package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/** Shown after the business licence for the qualifications was submitted; its button closes it. */
public class UploadBusinessLicenseSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_business_license_success);
        ToolbarHelper.initHnToolbar(this, getString(R.string.upload_business_license));
        findViewById(R.id.btn_commit).setOnClickListener(v -> finish());
    }
}
