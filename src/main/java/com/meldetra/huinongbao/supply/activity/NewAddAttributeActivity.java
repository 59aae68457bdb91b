/*
 * A single text field for a custom attribute value. Tapping tv_button trims the input. If it is
 * empty, a toast is shown and the screen stays open; otherwise the screen returns RESULT_OK with
 * the text under "value" and finishes.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 添加自定义属性值，以 "value" 返回。
 */
public class NewAddAttributeActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.et_add_new_properties)
    EditText etAddNewProperties;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ll_button)
    RelativeLayout llButton;

    public static Intent buildIntent(Context context) {
        return new Intent(context, NewAddAttributeActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_attribute);
        // Must run after setContentView so the bound views and the OnClick target exist.
        ButterKnife.bind(this);
        ToolbarHelper.initHnToolbar(this, getString(R.string.new_add_attribute_title));
    }

    @OnClick(R.id.tv_button)
    public void onSave() {
        String value = etAddNewProperties.getText().toString().trim();
        // Because of the trim, input made only of spaces counts as empty too.
        if (value.isEmpty()) {
            UiUtil.showToast(getString(R.string.new_add_attribute_empty));
            return;
        }
        // The caller reads the trimmed text from the "value" extra.
        setResult(RESULT_OK, new Intent().putExtra("value", value));
        finish();
    }
}
