/*
 * Confirmation page shown after a payment proof is submitted. It reads the order code and submit
 * time from the intent and shows the time formatted to the minute. The hardware back key, the
 * toolbar back button and the commit button all go through finishFlow. When the previous activity
 * is one of the order confirmation pages, finishFlow opens the order detail and closes those
 * pages; otherwise it posts a DismissEvent. In both cases it then finishes. The toolbar's right
 * button opens a help web page, and a separate row opens customer service.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

/**
 * 说明：提交付款凭证成功提示页面
 */
public class SubmitPayProofSuccessActivity extends BaseActivity {

    /**
     * Same extra names that buildIntent writes.
     */
    private static final String KEY_ORDER_CODE = "order_code";
    private static final String KEY_SUBMIT_TIME = "submit_time";
    @BindView(R.id.commit_time)
    TextView commitTime;
    private Unbinder unbinder;
    private String orderCode;

    @Override
    protected void initHnToolbar() {
        // The config has to be filled in before super.initHnToolbar applies it; back is routed to
        // finishFlow instead of a plain finish.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.titleStr = "提交凭证";
        baseHnToolbarConfig.rightText = "帮助";
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BaseWebViewActivity.buildIntent(SubmitPayProofSuccessActivity.this, ServerUrls.helpDetail32Url));
            }
        };

        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFlow();
            }
        };
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_offline_transaction_success);
        unbinder = ButterKnife.bind(this);
        // Called here explicitly, after binding and setContentView.
        initHnToolbar();
        if (getIntent() != null) {
            orderCode = getIntent().getStringExtra(KEY_ORDER_CODE);
            long submitTimeStmp = getIntent().getLongExtra(KEY_SUBMIT_TIME, 0);
            // A value of 0, which is also the default when the extra is missing, leaves the time
            // view as laid out; other values are shown as "yyyy-MM-dd HH:mm".
            if (submitTimeStmp != 0) {
                commitTime.setText(DateUtils2.format("yyyy-MM-dd HH:mm", submitTimeStmp));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the default finish does not run alongside finishFlow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishFlow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.lay_contact_customer_service, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_contact_customer_service:
                RedirectActivityUtil.openServiceActivity(SubmitPayProofSuccessActivity.this, "");
                break;
            case R.id.btn_commit:
                finishFlow();
                break;
            default:
                break;
        }
    }

    private void finishFlow() {
        // The checks rely on ActivityStackManager's view of which activity lies directly beneath
        // this page.
        if (ActivityStackManager.getInstance().getPreviousActivity() instanceof OrderConfirmationActivity ||
                ActivityStackManager.getInstance().getPreviousActivity() instanceof GenerationDeliveryOrderConfirmActivity) {
            // With no order code the detail page is skipped, but the confirmation and generation
            // pages are still closed.
            if (!StringUtils.isEmpty(orderCode)) {
                startActivity(OrderDetailActivity.newIntent(SubmitPayProofSuccessActivity.this, StringUtils.safeString(orderCode), true));
            }
            ActivityStackManager.getInstance().finishActivity(OrderConfirmationActivity.class);
            ActivityStackManager.getInstance().finishActivity(GenerationDeliveryOrderConfirmActivity.class);
            ActivityStackManager.getInstance().finishActivity(GenerationDeliveryOrderCommitActivity.class);
        } else {
            // For any other previous page, only a DismissEvent is posted for whatever is
            // listening.
            EventBusHelper.post(new DismissEvent());
        }
        finish();
    }

    /**
     * A commitTime of 0 means no time is displayed.
     */
    public static Intent buildIntent(Context context, String orderCode, long commitTime) {
        Intent intent = new Intent(context, SubmitPayProofSuccessActivity.class);
        intent.putExtra(KEY_ORDER_CODE, orderCode);
        intent.putExtra(KEY_SUBMIT_TIME, commitTime);
        return intent;
    }
}
