/*
 * Shows a rotating strip of tappable, rounded image banners in a ViewFlipper. initView inflates
 * the layout and adds it to this frame. setValues rebuilds the flipper with one 60dp-tall
 * ImageView per item. Each image is loaded through Glide, and a tap opens the item's jump link and
 * sends a "buy_banner" event with that link.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.GlideRoundTransform;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ================================================
 *
 * @Describe :首页运营位
 * ================================================
 */
public class HomeOperationModuleEight extends FrameLayout {
    private Context context;

    private String abTest;
    ViewFlipper viewFlipper;

    public HomeOperationModuleEight(@NonNull Context context, String abTest) {
        super(context);
        this.abTest = abTest;
        initView(context);
    }

    public HomeOperationModuleEight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeOperationModuleEight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // With a null root the layout's own root params are not used, so addView below supplies
        // MATCH_PARENT width and WRAP_CONTENT height explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.module_home_operation_eight, null);
        viewFlipper = view.findViewById(R.id.vf);
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null or empty list returns early and keeps the images already shown.
     */
    public void setValues(List<NewHomeBuyerHeaderInfoBean.IndustrialAreaBean> list) {

        if (context == null)
            return;
        if (list == null || list.size() <= 0)
            return;

        // Auto-start is on only when there are at least two images. ViewFlipper applies it when
        // the flipper is attached to a window, not when the flag is set on an attached flipper.
        if (list.size() == 1) {
            viewFlipper.setAutoStart(false);
        } else {
            viewFlipper.setAutoStart(true);
        }

        // The height is 60dp converted to pixels. This single params object is passed to every
        // image added below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                UiUtil.dpToPx(60.0F));

        // Clears the old children so that calling setValues again replaces the images rather than
        // appending to them.
        viewFlipper.removeAllViews();
        for (NewHomeBuyerHeaderInfoBean.IndustrialAreaBean industrialAreaBean : list) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each listener holds its own loop item, so a tap always uses the link of the image
            // that was tapped.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedirectActivityUtil.redirectActivity(context, StringUtils.safeString(industrialAreaBean.getJumpLink()));
                    Map<String, String> map = new HashMap<>();
                    map.put("jumpUrl", StringUtils.safeString(industrialAreaBean.getJumpLink()));
                    StatisticsHelper.sendEventWithMap("buy_banner", map);
                }
            });

            // The same drawable is shown while loading, on failure and for a null model.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.banner_comm_photo)
                    .error(R.drawable.banner_comm_photo)
                    .fallback(R.drawable.banner_comm_photo);
            GlideRoundTransform trans = new GlideRoundTransform(10);
            GlideApp.with(context).load(StringUtils.safeString(industrialAreaBean.getImageUrl())).transform(trans).apply(options).into(imageView);

            // Children are added in list order, and the flipper cycles through them in that order.
            viewFlipper.addView(imageView, params);
        }

    }


}
