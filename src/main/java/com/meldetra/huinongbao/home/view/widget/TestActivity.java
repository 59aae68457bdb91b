/*
 * Screen with one button that opens the screen built by LogViewActivity.buildIntent; the button
 * field and its click handler are bound by ButterKnife.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @BindView(R.id.button2)
    Button button2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding must follow setContentView, since it looks up button2 in the inflated layout.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.button2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button2:
                startActivity(LogViewActivity.buildIntent(TestActivity.this));
                break;
        }
    }
}
