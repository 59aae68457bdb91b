/*
 * Full-screen dialog that shows one remote image and acts on taps. The image is sized to 80% of
 * the screen width, with its height equal to that width times a scale. Tapping the image dismisses
 * the dialog, follows the link if one was given, and then calls the click listener. Tapping the
 * close icon dismisses the dialog and calls the close listener. onCreate inflates the layout,
 * looks up both views, wires the clicks and sizes the window and image, then turns off cancelling
 * by back press and by outside touch.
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
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.gyf.immersionbar.ImmersionBar;

public class ImageDialog extends Dialog {

    /**
     * Default height-to-width ratio of the image, used when the caller passes no scale or passes
     * 0.
     */
    private static final double DEFAULT_PICYURE_SCALE = 1.2666666666666666;
    private String imageUrl = "";
    private String linkUrl = "";
    private Context ctx;
    private ImageView imageView;
    private ImageView iv_close;
    private double customPicturescale = DEFAULT_PICYURE_SCALE;
    private OnClickListener onClickListener;
    private OnClickListener onClickCloseListener;

    public ImageDialog(Context context, String imgUrl, String linkUrl) {
        this(context, imgUrl, linkUrl, DEFAULT_PICYURE_SCALE);
    }

    public ImageDialog(Context context, String imgUrl, String linkUrl, double customPicturescale) {
        super(context, R.style.WidgetDialog);
        ctx = context;
        this.imageUrl = imgUrl;
        this.linkUrl = linkUrl;
        // A scale of 0 counts as "not given" and keeps the default.
        if (customPicturescale != 0) {
            this.customPicturescale = customPicturescale;
        }
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is stretched to the full screen size, so the dialog window spans the whole
        // screen.
        lp.width = UiUtil.getScreenWidth();
        lp.height = UiUtil.getScreenHeight();
        window.setAttributes(lp);

        // Example: on a 1080 px wide screen the image is 864 px wide and 864 * 1.2667 ≈ 1094 px
        // tall after truncation to int.
        double width = UiUtil.getScreenWidth() * 0.8;
        double heigth = width * customPicturescale;
        imageView.getLayoutParams().width = (int) width;
        imageView.getLayoutParams().height = (int) heigth;

        ImageLoadUtil.displayImage(imageUrl, imageView, R.drawable.common_photo2, UiUtil.dpToPx(10));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(ctx).inflate(R.layout.buyer_protect_activity, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        setContentView(view);
        // ImmersionBar needs an Activity, so the bar styling is applied only when the dialog was
        // built with one.
        if (ctx instanceof Activity) {
            ImmersionBar.with((Activity) ctx, this).init();
        }

        imageView = (ImageView) view.findViewById(R.id.buy_dialog_iv);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);

        // Both views must be looked up before these calls, because they use imageView and
        // iv_close.
        setClickEvent();
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setClickEvent() {

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(linkUrl)) {
                    dismiss();
                    // Lower-casing makes the prefix check case-insensitive, and the "http" prefix
                    // also matches https links. Other non-empty links go to the in-app redirect
                    // helper. This branch casts the context to Activity, so it needs an Activity
                    // context.
                    if (linkUrl.toLowerCase().startsWith("http")) {
                        ctx.startActivity(BaseWebViewActivity
                                .buildIntent((Activity) ctx, linkUrl));
                    } else {
                        RedirectActivityUtil.redirectActivity(ctx, linkUrl);
                    }
                } else {
                    dismiss();
                }
                // Runs whether or not a link was followed.
                if (onClickListener != null) {
                    onClickListener.onClick();
                }

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageDialog.this.dismiss();
                if (onClickCloseListener != null) {
                    onClickCloseListener.onClick();
                }
            }
        });
    }

    public void setOnClickCloseListener(OnClickListener onClickCloseListener) {
        this.onClickCloseListener = onClickCloseListener;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
