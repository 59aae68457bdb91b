/*
 * Full-screen maintenance notice. buildIntent packs an optional time message under KEY_TIME_TIP,
 * and onCreate binds views with ButterKnife and calls initView. initView sizes the content box and
 * shows the message if there is one. The close icon finishes the screen, and onDestroy releases
 * the bindings.
 */
package com.meldetra.huinongbao.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;

/**
 * 维护页面
 */

public class ServerMaintenanceActivity extends Activity {

    /**
     * Extra key shared by buildIntent and initView.
     */
    public static final String KEY_TIME_TIP = "TIME_TIP";

    private Unbinder unbinder = null;
    @BindView(R.id.tv_time_info)
    TextView tvTimeInfo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    public static Intent buildIntent(Activity from, String timeTip) {
        Intent intent = new Intent(from, ServerMaintenanceActivity.class);

        intent.putExtra(KEY_TIME_TIP, timeTip);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.activity_downtime_maintenance);
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The measured width is known only once layout has run, so the height is set in a pre-draw
        // callback.
        llContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the resize runs once instead of on every frame.
                llContent.getViewTreeObserver().removeOnPreDrawListener(this);

                ViewGroup.LayoutParams params = llContent.getLayoutParams();
                // Height is width times 600/500. For example, 500 px wide gives 600 px high;
                // multiplying before dividing keeps integer precision.
                params.height = llContent.getMeasuredWidth() * 600 / 500;
                llContent.requestLayout();

                // Returning false cancels this draw pass, so the box is not drawn at its old
                // height before the new layout takes effect.
                return false;
            }
        });


        Intent intent = getIntent();
        if (intent != null) {
            String timeTip = intent.getStringExtra(KEY_TIME_TIP);
            // A missing or empty tip leaves the text the layout already shows.
            if (!TextUtils.isEmpty(timeTip)) {
                tvTimeInfo.setText(timeTip);
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.iv_close)
    void close() {
        finish();
    }
}
