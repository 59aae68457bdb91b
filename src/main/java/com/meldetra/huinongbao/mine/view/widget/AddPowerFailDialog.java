/*
 * Shows a styled dialog with a caller-supplied message and a "view" action. Tapping the action
 * logs an analytics event, opens the trade payment page in a web view activity and then closes the
 * dialog.
 */
package com.meldetra.huinongbao.mine.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.StringUtils;

/**
 * 操作失败弹窗
 */
public class AddPowerFailDialog extends Dialog {
    /**
     * May be null; onCreate passes it through StringUtils.toSafeString before it reaches the
     * TextView.
     */
    String message;

    public AddPowerFailDialog(@NonNull Context context, String message) {
        super(context, R.style.WidgetDialog);
        this.message=message;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_add_power_fail);
        TextView messageView = findViewById(R.id.tv_message);
        messageView.setText(StringUtils.toSafeString((Object) message));
        //点击查看
        findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is sent before navigation, so it is recorded even if the activity
                // start fails later in this handler.
                StatisticsHelper.sendEventWithKeyValue("vip_join","from","我的供应弹窗");
                // The activity is started from the dialog's own context, and dismiss runs only
                // after startActivity returns.
                getContext().startActivity(BaseWebViewActivity.buildIntent(getContext(), ServerUrls.tradePayUrl));
                dismiss();
            }
        });
    }
}
