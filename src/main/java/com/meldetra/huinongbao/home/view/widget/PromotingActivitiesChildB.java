/*
 * A promotion block with four image slots filled from a list of activity images. The layout is
 * inflated and the slots are found when the view is built. setData resets every slot to invisible
 * and then fills slots in list order. Each filled slot loads its image with a placeholder, and on
 * tap it logs an event and then opens the image's jump link.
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

public class PromotingActivitiesChildB extends LinearLayout {

    private Context context;

    private ImageView imageA;
    private ImageView imageB;
    private ImageView imageC;
    private ImageView imageD;

    public PromotingActivitiesChildB(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PromotingActivitiesChildB(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PromotingActivitiesChildB(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Every constructor stores context before calling initView, because inflation here uses that
     * field. Padding is 12dp on the sides, 5dp on top and none at the bottom, replacing any
     * padding set in XML.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.promoting_activities_child_b, this, true);
        setPadding(UiUtil.dpToPx(12.0F), UiUtil.dpToPx(5.0F), UiUtil.dpToPx(12.0F), 0);
        imageA = findViewById(R.id.imageA);
        imageB = findViewById(R.id.imageB);
        imageC = findViewById(R.id.imageC);
        imageD = findViewById(R.id.imageD);
    }

    /**
     * A slot becomes visible only here. The click listener replaces any earlier one, so calling
     * setData again rebinds each slot to its new item.
     */
    private void setImageViewData(ImageView imageView, final NewHomeBuyerHeaderInfoBean.ActivityImageData imageData) {
        imageView.setVisibility(VISIBLE);
        ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) imageData.getImageUrl()), imageView, R.drawable.common_vertical_photo);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent before the redirect, and both use the same jump link
                // string.
                Map<String,String> map = new HashMap<>();
                map.put("jumpUrl", StringUtils.toStringSafe((Object) imageData.getJumpLink()));
                StatisticsHelper.sendEventWithMap("buy_promotion_activity", map);
                RedirectActivityUtil.redirectActivity(context, StringUtils.toStringSafe((Object) imageData.getJumpLink()));
            }
        });
    }

    public void setData(List<NewHomeBuyerHeaderInfoBean.ActivityImageData> activityList) {

        // INVISIBLE rather than GONE keeps unused slots taking their space, so filled slots stay
        // in fixed positions. For example, two items fill A and B, and C and D stay blank but hold
        // their place.
        imageA.setVisibility(INVISIBLE);
        imageB.setVisibility(INVISIBLE);
        imageC.setVisibility(INVISIBLE);
        imageD.setVisibility(INVISIBLE);

        // A null or empty list leaves all four slots invisible.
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
                case 2:
                    setImageViewData(imageC, imageData);
                    break;
                case 3:
                    setImageViewData(imageD, imageData);
                    break;
                // Items after the fourth are ignored.
                default:
            }
        }
    }
}
