/*
 * Opens the bill editor for one sample request: newIntent puts the whole SampleRequestBean into
 * the Intent as a Serializable, and onCreate reads it back before setting the toolbar title.
 */
package com.meldetra.huinongbao.samples.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.samples.model.SampleRequestBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/**
 * 发送账单：卖家对一条样品申请编辑账单
 */
public class EditBillActivity extends BaseActivity {
    private static final String EXTRA_SAMPLE_REQUEST = "sampleRequest";
    private SampleRequestBean sampleRequest;

    public static Intent newIntent(Context context, SampleRequestBean sampleRequest) {
        Intent intent = new Intent(context, EditBillActivity.class);
        intent.putExtra(EXTRA_SAMPLE_REQUEST, sampleRequest);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the screen was started without this extra; the cast needs the extra to be a
        // SampleRequestBean.
        sampleRequest = (SampleRequestBean) getIntent().getSerializableExtra(EXTRA_SAMPLE_REQUEST);
        ToolbarHelper.initHnToolbar(this, "发送账单");
    }
}
