/*
 * A promotion block with two image slots, with the same flow as the four-slot version: the layout
 * is inflated when built, and setData hides both slots and then fills them in list order. A filled
 * slot loads its image with a banner placeholder, and on tap it logs an event and opens the jump
 * link.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotingActivitiesChildC extends LinearLayout {
    private Context context;
    private ImageView imageA;
    private ImageView imageB;

    public PromotingActivitiesChildC(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PromotingActivitiesChildC(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PromotingActivitiesChildC(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * initView reads the context field, so each constructor assigns it first. The padding set here
     * replaces any padding from XML.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.promoting_activities_child_c, this, true);
        setPadding(UiUtil.dpToPx(12.0F), UiUtil.dpToPx(5.0F), UiUtil.dpToPx(12.0F), 0);
        imageA = findViewById(R.id.imageA);
        imageB = findViewById(R.id.imageB);
    }

    /**
     * Making the slot visible and setting a new listener means a later setData replaces both the
     * image and its click target.
     */
    private void setImageViewData(ImageView imageView, final NewHomeBuyerHeaderInfoBean.ActivityImageData imageData) {
        imageView.setVisibility(VISIBLE);
        ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) imageData.getImageUrl()), imageView, R.drawable.banner_comm_photo);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event records the jump link before the redirect uses that same string.
                Map<String,String> map = new HashMap<>();
                map.put("jumpUrl",StringUtils.toStringSafe((Object) imageData.getJumpLink()));
                StatisticsHelper.sendEventWithMap("buy_promotion_activity",map);
                RedirectActivityUtil.redirectActivity(context, StringUtils.toStringSafe((Object) imageData.getJumpLink()));
            }
        });
    }

    public void setData(List<NewHomeBuyerHeaderInfoBean.ActivityImageData> activityList) {
        // Both slots start INVISIBLE, so a missing item keeps its space blank instead of shifting
        // the other slot.
        imageA.setVisibility(INVISIBLE);
        imageB.setVisibility(INVISIBLE);
        // A null or empty list leaves both slots blank.
        if (null == activityList || activityList.size() <= 0) {
            return;
        }

        for (int i = 0; i < activityList.size(); i++) {
            NewHomeBuyerHeaderInfoBean.ActivityImageData imageData = activityList.get(i);
            switch (i) {
                case 0:
                    setImageViewData(imageA, imageData);
                    break;
                case 1:
                    setImageViewData(imageB, imageData);
                    break;
                // Items after the second are ignored.
                default:
            }
        }
    }
}
