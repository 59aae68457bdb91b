/*
 * A static factory that builds a banner ImageView as wide as the screen, with a height set by the
 * given ratio, and starts loading the image into it.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.utils.UiUtil;

public class PromotingActivitiesChildA {
    public static ImageView createView(Context mContext, double ratioTop,String imageUrl) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is screen width times ratioTop, truncated. For example, 1080 * 0.4 gives
        // 432px. Center crop fills that box and trims the overflow.
        imageView.setLayoutParams(
                new LinearLayout.LayoutParams(UiUtil.getScreenWidth(),
                        Double.valueOf(UiUtil.getScreenWidth() * ratioTop).intValue()));

        ImageLoadUtil.loadBannerImage(imageUrl, imageView);
        return imageView;
    }
}
