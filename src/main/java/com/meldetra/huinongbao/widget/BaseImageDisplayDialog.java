/*
 * Shows a full-screen, non-cancelable popup with one remote image and a close button, and reports
 * show, click and close events to StatisticsHelper. Each constructor stores the image URL, the
 * jump URL and an optional height-to-width ratio. onCreate sizes the window and image. Image taps
 * go to a listener set through setOnHelpFarmerClickListener. The show and dismiss overrides and
 * the image click all log through buryingPoint with the jump URL, plus "from" when it was given.
 */
package com.meldetra.huinongbao.widget;

import android.app.Activity;
import android.app.Dialog;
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
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class BaseImageDisplayDialog extends Dialog {

    private String imageUrl = "";
    private String linkUrl="";

    // 添加默认缩放大小，高除以宽
    private static final double DEFAULT_PICYURE_SCALE = (double)19/(double)15;
    /**
     * Image height divided by width; the default 19/15 is about 1.267, so the image is taller than
     * it is wide.
     */
    private double customPicturescale = DEFAULT_PICYURE_SCALE;

    private Activity ctx;
    private onImageJumpClickListener mListener;
    private String from;

    public BaseImageDisplayDialog(Activity context, String imageUrl, String jumpUrl,String scale) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
        this.imageUrl = imageUrl;
        this.linkUrl = jumpUrl;
        // 格式为 "宽*高"
        String[] sigleSclaes = scale.split("\\*");
        if(sigleSclaes.length==2) {
            customPicturescale =(StringUtils.toDouble(sigleSclaes[1]) / StringUtils.toDouble(sigleSclaes[0]));
        }
    }


    public BaseImageDisplayDialog(Activity context, String imageUrl, String jumpUrl, double scale) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
        this.imageUrl = imageUrl;
        this.linkUrl = jumpUrl;
        // A ratio of 0 means "not set" and keeps the 19/15 default.
        if (scale != 0) {
            customPicturescale = scale;
        }
    }


    public BaseImageDisplayDialog(Activity context, String imageUrl, String jumpUrl,double scale,String from) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
        this.imageUrl = imageUrl;
        this.linkUrl = jumpUrl;
        // Only this constructor sets from. With the other two it stays null and buryingPoint
        // leaves the "from" key out.
        this.from = from;
        if (scale != 0) {
            customPicturescale = scale;
        }
    }

    /**
     * Builds the event map fresh on each call: "url" always, and "from" only when it is non-empty.
     */
    private void buryingPoint(String event_id,String url) {
        Map<String, String> eventMap = new HashMap<>();
        if (!TextUtils.isEmpty(from)) {
            eventMap.put("from", from);
        }
        eventMap.put("url", url);
        StatisticsHelper.sendEventWithMap(event_id, eventMap);
    }

    @Override
    public void dismiss() {
        // Every dismiss logs popad_cancel, whether it comes from the close button or from outside
        // code.
        super.dismiss();
        //STATISTIC-USER-BEHAVIOR 关闭次数
        buryingPoint("popad_cancel",linkUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_base_image_display, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(view);
        // Runs after setContentView so the bar settings apply to this dialog's own window.
        ImmersionBar.with(ctx, this).init();
        initView(view);
        // Back presses and outside taps do nothing. Only the close button or an explicit dismiss()
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView(View view) {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the dialog window to the whole screen, so the layout can center the image over
        // a full-screen backdrop.
        params.width = UiUtil.getScreenWidth();
        params.height = UiUtil.getScreenHeight();
        window.setAttributes(params);

        ImageView iamgeView = (ImageView) view.findViewById(R.id.iv_help_framer);
        // 图片的宽等于屏幕宽度的0.8
        double width = 0.8 * UiUtil.getScreenWidth();
        // 图片的高等于customPicturescale * 图片的宽(依赖于后端配置的图片宽高比)
        double height = customPicturescale * width;
        // With a 1080 px screen and the default ratio: width 0.8*1080 = 864, height 864*19/15 =
        // 1094.4, cast to 1094.
        iamgeView.getLayoutParams().width = (int) width;
        iamgeView.getLayoutParams().height = (int) height;

        ImageLoadUtil.displayImage(imageUrl, iamgeView, R.drawable.common_photo2, UiUtil.dpToPx(10.0F));
        view.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iamgeView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing and logs nothing. The listener decides
                // whether to navigate or dismiss.
                if (mListener != null) {
                    mListener.onclick(BaseImageDisplayDialog.this,linkUrl);

                    //STATISTIC-USER-BEHAVIOR    跳转到活动链接的点击次数
                    buryingPoint("popad_click",linkUrl);

                }
            }
        });

    }

    public void setOnHelpFarmerClickListener(onImageJumpClickListener listener) {
        this.mListener = listener;
    }

    public interface onImageJumpClickListener {
        void onclick(BaseImageDisplayDialog dialog,String url);
    }

    @Override
    public void show() {
        // popad_show is logged after super.show(), on every call.
        super.show();
        //STATISTIC-USER-BEHAVIOR      活动显示次数
        buryingPoint("popad_show",linkUrl);
    }
}
