/*
 * Shows the About Us screen with the app version and a link to the agreement list. It also hides a
 * channel-number label that five quick taps on the version reveal. Each tap cancels the pending
 * reset message, increments clickCount and schedules a new reset 500 ms later. The reset runs
 * through a handler that reaches the activity only by weak reference.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.HnChannelReaderUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.AppInfoUtil;

import java.lang.ref.WeakReference;

public class AboutUsActivity extends BaseActivity {

    /**
     * Counts the taps in the current burst; any gap of 500 ms or more between taps sets it back to
     * 0.
     */
    private int clickCount = 0;
    private TextView channelText;
    private WeakHandler versionHandler = null;

    private void resetClickCount() {
        clickCount = 0;
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "关于我们";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    /**
     * Example: taps at 0, 300, 600, 900 and 1200 ms each arrive before the previous reset fires,
     * so the fifth tap shows the channel label and restarts the count. A 600 ms pause instead lets
     * message 0 run and clear the count.
     */
    public void onClickVersion(View view) {
        versionHandler.removeMessages(0);//移除定时消息
        clickCount++;
        if (clickCount == 5) {
            if (channelText.getVisibility() != View.VISIBLE) {
                channelText.setVisibility(View.VISIBLE);
            }
            clickCount = 0;
        }
        versionHandler.sendEmptyMessageDelayed(0, 500);//发送一个延时消息
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initHnToolbar();
        // Must exist before any version tap, because onClickVersion uses it without a null check.
        versionHandler = new WeakHandler(this);
        TextView versionText = (TextView) findViewById(R.id.tv_vision_id);
        channelText = (TextView) findViewById(R.id.tv_channel);
        channelText.setVisibility(View.GONE);
        channelText.setText("渠道号: " + HnChannelReaderUtil.getChannel(getApplicationContext()));
        String version = AppInfoUtil.getVersionName(this);
        // Without a version name, the label keeps whatever text the layout gives it.
        if (null != version && !version.equals("")) {
            versionText.setText("当前版本：v" + version);
        }
        findViewById(R.id.tv_user_privacy).setOnClickListener(v -> {
            startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.agreementListUrl));
        });
    }

    /**
     * Static and weakly referenced, so a queued message does not keep a closed activity reachable.
     * handleMessage ignores the message code and only resets the counter.
     */
    private static class WeakHandler extends Handler {
        WeakReference<AboutUsActivity> activityRef;

        private WeakHandler(AboutUsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null) {
                return;
            }

            final AboutUsActivity activity = activityRef.get();
            if (activity != null) {
                activity.resetClickCount();
            }
        }
    }
}
