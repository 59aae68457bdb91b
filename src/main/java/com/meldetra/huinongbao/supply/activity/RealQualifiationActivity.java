/*
 * Shows a prompt that real-person certification is needed. Its OK button opens
 * AdvanceCertificationActivity and finishes this screen, so going back from certification does not
 * return here.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/**
 * 类的作用: 需要实人认证
 */

public class RealQualifiationActivity extends BaseActivity {

    /**
     * Takes no extras; the screen needs no input to show its prompt.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, RealQualifiationActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_qulification);
        ToolbarHelper.initHnToolbar(this, "完成实人认证");

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RealQualifiationActivity.this, AdvanceCertificationActivity.class));
                finish();
            }
        });
    }
}
