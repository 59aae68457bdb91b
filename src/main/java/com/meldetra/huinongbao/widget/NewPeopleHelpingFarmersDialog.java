/*
 * Shows a full-screen promotional dialog with one image and a close button, and reports its
 * lifecycle to StatisticsHelper. onCreate inflates the layout and applies ImmersionBar to the
 * dialog window. It then calls initView, which stretches the window to the screen and sizes the
 * image from the screen width and the picture scale. show, dismiss and a click on the image each
 * send an event carrying linkUrl. The click only notifies the registered listener, which decides
 * what follows, including whether to dismiss.
 */
package com.meldetra.huinongbao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class NewPeopleHelpingFarmersDialog extends Dialog {
    private Activity ctx;
    private String imageUrl = "";
    private String linkUrl = "";
    private onHelpFarmerClickListener mListener;
    /**
     * Height-to-width ratio used by the one-argument constructor, or when the other constructor
     * gets a scale of 0.
     */
    private static final double DEFAULT_PICYURE_SCALE = 1.2666666666666666;
    //自定义图片比例
    private double customPicturescale = DEFAULT_PICYURE_SCALE;

    /***
     * 埋点 from 0
     * @param eventName 事件名称
     */
    private void buryingPoint(String eventName,String url) {
        Map<String, String> params = new HashMap<>();
        // Every event carries from=0 plus the link, which stays an empty string for dialogs built
        // with the one-argument constructor.
        params.put("from", String.valueOf(0));
        params.put("url", url);//打开即跳转链接地址
        StatisticsHelper.sendEventWithMap(eventName, params);
    }

    private void initView(View mView) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UiUtil.getScreenWidth();
        lp.height = UiUtil.getScreenHeight();
        window.setAttributes(lp);
        ImageView imageView = mView.findViewById(R.id.iv_help_framer);
        double curPictureWidth = UiUtil.getScreenWidth() * 0.8;
        // Example: a 1080-pixel-wide screen gives an 864-pixel image width and, at the default
        // scale, a height of 1094.4, cut to 1094 by the int cast.
        double curPictureHeight = curPictureWidth * customPicturescale;
        imageView.getLayoutParams().width = (int) curPictureWidth;
        imageView.getLayoutParams().height = (int) curPictureHeight;
        ImageLoadUtil.displayImage(imageUrl, imageView, R.drawable.common_photo2, UiUtil.dp2px(10.0F));
        mView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener an image click does nothing and sends no click event.
                if (mListener != null) {
                    mListener.onclick(NewPeopleHelpingFarmersDialog.this);
                    buryingPoint("popad_click", linkUrl);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Sent on every dismiss, from the close icon or from a listener that dismisses after a
        // click, so in that case a click event is followed by a cancel event.
        buryingPoint("popad_cancel", linkUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = LayoutInflater.from(ctx).inflate(R.layout.home_new_people_help_farmer_dialog_layout, null);
        mView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mView);
        ImmersionBar.with(ctx, this) // dialog window
                .init();
        initView(mView);
        // Back presses and outside taps cannot close the dialog, leaving the close icon or code as
        // the only ways to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public NewPeopleHelpingFarmersDialog(Activity context) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
    }

    public interface onHelpFarmerClickListener {
        void onclick(NewPeopleHelpingFarmersDialog mDialog);
    }

    public void setOnHelpFarmerClickListener(onHelpFarmerClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * imageUrl and linkUrl are stored as given; only a zero picture_scale falls back to the
     * default ratio.
     */
    public NewPeopleHelpingFarmersDialog(Activity context, String imageUrl, String linkUrl, double picture_scale) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        if (picture_scale != 0) {
            this.customPicturescale = picture_scale;
        }
    }

    @Override
    public void show() {
        super.show();
        buryingPoint("popad_show", linkUrl);
    }
}
