/*
 * Hosts MassSendToFragment for one RFM type. start() puts the type in the launch intent, and
 * onCreate copies it into the fragment's arguments under the same key. The fragment is added only
 * on a fresh start; after recreation the fragment manager restores the existing one.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.fragment.MassSendToFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/** Chooses the customers of one customer group (RFM type) and mass-sends them a message. */
public class MassSendToActivity extends BaseActivity {
    /**
     * Used both as the intent extra key and as the fragment argument key, so the fragment reads
     * the type under this name.
     */
    private static final String EXTRA_RFM_TYPE = "RfmType";

    public static void start(Activity activity, int rfmType) {
        activity.startActivity(new Intent(activity, MassSendToActivity.class).putExtra(EXTRA_RFM_TYPE, rfmType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mass_send_to);
        ToolbarHelper.initHnToolbar(this, getString(R.string.mass_send_to_title));
        if (savedInstanceState == null) {
            MassSendToFragment fragment = new MassSendToFragment();
            Bundle args = new Bundle();
            // A missing extra is passed on as type 0.
            args.putInt(EXTRA_RFM_TYPE, getIntent().getIntExtra(EXTRA_RFM_TYPE, 0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
