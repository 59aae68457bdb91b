/*
 * Opens a sample request screen for one supply: createIntent puts the supply id into the Intent,
 * and onCreate reads it back into supplyId before setting the toolbar title.
 */
package com.meldetra.huinongbao.samples.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/**
 * 申请样品：对一条供应申请样品
 */
public class EditApplyRequestSampleActivity extends BaseActivity {
    /**
     * The one key shared by createIntent and onCreate; changing it in only one place loses the id.
     */
    private static final String EXTRA_SUPPLY_ID = "supplyId";
    private long supplyId;

    public static Intent createIntent(Context context, long supplyId) {
        Intent intent = new Intent(context, EditApplyRequestSampleActivity.class);
        intent.putExtra(EXTRA_SUPPLY_ID, supplyId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads 0 when the extra is missing, so a screen started without createIntent holds supply
        // 0.
        supplyId = getIntent().getLongExtra(EXTRA_SUPPLY_ID, 0L);
        ToolbarHelper.initHnToolbar(this, "申请样品");
    }
}
