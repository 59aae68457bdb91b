/*
 * Dialog that shows a membership promotion image and opens the payment web page when the image is
 * tapped. The image URL comes from server config. The tap records an analytics event tagged with
 * the caller's fromType. Both the close icon and the tap dismiss the dialog.
 */
package com.meldetra.huinongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.RatioRoundImageView;

import app.ui.input.DensityUtils;

public class JoinMemberDialog extends Dialog {
    private Context context;
    private String fromType = "";

    public JoinMemberDialog(@NonNull Context context, String fromType) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.fromType = fromType;
        // Outside taps are ignored, but a back press still cancels, and the cancel listener turns
        // that into a dismiss.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
        setContentView(R.layout.dialog_join_member_layout);
        LinearLayout rootLayout = findViewById(R.id.ll_root);
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // Example: on a 1080 px screen at density 3, 76 dp is about 228 px, which gives a width of
        // about 852 px.
        layoutParams.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 76);
        rootLayout.setLayoutParams(layoutParams);
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        RatioRoundImageView iv_icon = findViewById(R.id.iv_icon);
        String imgUrl = StringUtils.toSafeString((Object) ServerConfig.getConfigValue(context, "vipAlertImageUrl"));
        // When no URL is configured, no image is loaded.
        if (!StringUtils.isEmpty(imgUrl)) {
            ImageLoadUtil.displayImage(imgUrl, iv_icon, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        }
        iv_icon.setOnClickListener(v -> {
            // The event is sent only when a source was given; the page opens either way.
            if (!StringUtils.isEmpty(fromType)) {
                StatisticsHelper.onEvent("vip_join", "from", StringUtils.toSafeString((Object) fromType));
            }
            getContext().startActivity(BaseWebViewActivity.buildIntent(getContext(), ServerUrls.tradePayUrl));
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

}
