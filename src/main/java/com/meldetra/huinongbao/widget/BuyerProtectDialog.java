/*
 * Shows a full-screen, non-cancelable promo dialog with a remote image and a close button. A tap
 * on the image opens its link, either in a web view or through the app's redirect helper. The
 * constructor builds one analytics map with "from" and "url", and the show, click and close events
 * all share it. onCreate finds the image and close views, wires the clicks, sizes the window and
 * image, and sets the translucent bar flags.
 */
package com.meldetra.huinongbao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BuyerProtectDialog extends Dialog {


    private String imageUrl = "";
    private String linkUrl="";
    private Context ctx;
    private ImageView imageView;
    private ImageView iv_close;
    /**
     * Built once in the constructor and reused for every event this dialog sends.
     */
    private Map<String,String> map = new HashMap<>();

    public BuyerProtectDialog(Context context, String imageUrl, String jumpUrl,int from) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
        this.imageUrl = imageUrl;
        this.linkUrl = jumpUrl;
        map.put("from", StringUtils.integerToString(from));
        map.put("url",jumpUrl);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(ctx).inflate(R.layout.buyer_protect_activity, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(view);
        imageView = (ImageView) view.findViewById(R.id.buy_dialog_iv);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // The click wiring and initView both use imageView, so they must run after the
        // findViewById calls above.
        setClickEvent();
        initView();
        setFullScreen();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    private void initView() {
        Window window = this.getWindow();
        // getWindow() may be null here; the window size is then left as the theme gives it.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = UiUtil.getScreenWidth();
            params.height = UiUtil.getScreenHeight();
            window.setAttributes(params);
        }
        // 图片的宽等于屏幕宽度的0.8
        double width = 0.8 * UiUtil.getScreenWidth();
        // 图的高度是宽度的 19/15
        double height = 19d / 15 * width;
        imageView.getLayoutParams().width = (int) width;
        imageView.getLayoutParams().height = (int) height;

        ImageLoadUtil.displayImage(imageUrl, imageView, R.drawable.common_photo2, UiUtil.dpToPx(10.0F));
        // Sent from onCreate, and Dialog.onCreate runs only when the dialog is first shown, so
        // repeated show() calls do not log it again.
        StatisticsHelper.sendEventWithMap("popad_show", map);
    }

    private void setClickEvent(){
        imageView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty link the tap does not dismiss or navigate, but popad_click below
                // is still logged.
                if (!TextUtils.isEmpty(linkUrl)) {
                    dismiss();
                    // The "http" prefix also matches https links; any other value is handed to the
                    // redirect helper as an in-app route.
                    if (linkUrl.startsWith("http")) {
                        // Casts ctx to Activity, so a web link only works when the dialog was
                        // built with an Activity context.
                        ctx.startActivity(BaseWebViewActivity.buildIntent((Activity) ctx, linkUrl));
                    } else {
                        RedirectActivityUtil.redirectActivity(ctx,linkUrl);
                    }
                }
                StatisticsHelper.sendEventWithMap("popad_click", map);
            }
        });

        iv_close.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This close path is the only one that logs popad_cancel; a dismiss from the image
                // click does not.
                dismiss();
                StatisticsHelper.sendEventWithMap("popad_cancel",map);
            }
        });
    }


    private void setFullScreen(){
        if(getWindow()!=null) {
            // Translucent status and navigation bars let the full-screen window draw behind the
            // system bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
