/*
 * Wires a Banner to HomeListStaggeredGridBeanD items through two static helpers. initView sets the
 * auto-play interval and a click delegate that opens the item's jump link and reports a
 * "head_banner" event. setBannerData gives the banner its item layout and data, plus an adapter
 * that loads each item's image into that layout. The two calls touch separate parts of the banner,
 * so they can be made in either order.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.HomeListStaggeredGridBeanD;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.banner.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeListStaggeredGridItemD {

    /**
     * 初始化绑定Banner
     * @param context 上下文
     * @param banner banner
     */
    public static void initView(Context context, Banner banner){
        banner.setAutoPlayInterval(5000);
        banner.setDelegate(new Banner.Delegate<View, HomeListStaggeredGridBeanD>() {
            @Override
            public void onBannerItemClick(Banner banner, View itemView, HomeListStaggeredGridBeanD model, int position) {
                if (context == null){
                    return;
                }
                // The link is read from the clicked model, so the click does what setBannerData
                // supplied for that position.
                String jumpLink = model.getJumpLink();
                // An empty link does nothing: no redirect and no event.
                if(!StringUtils.isEmpty(jumpLink)){
                    RedirectActivityUtil.redirectActivity(context, StringUtils.safeString(jumpLink));
                    Map<String, String> map = new HashMap<>();
                    // The position is sent as text through string concatenation, for example 2
                    // becomes "2".
                    map.put("position", position + "");
                    map.put("jumpUrl", StringUtils.safeString(jumpLink));
                    StatisticsHelper.sendEventWithMap("head_banner", map);
                }
            }
        });
    }

    /**
     * 绑定Banner数据
     */
    public static void setBannerData(Banner banner, List<HomeListStaggeredGridBeanD> bannerDataList){
        // A null or empty list returns early, so the banner keeps any data and adapter it already
        // had.
        if(bannerDataList != null && bannerDataList.size() > 0){
            banner.setData(R.layout.staggered_grid_banner_item,bannerDataList,null);
            banner.setAdapter(new Banner.Adapter<View, HomeListStaggeredGridBeanD>() {
                @Override
                public void bindBannerItem(Banner banner, View itemView, HomeListStaggeredGridBeanD model, int position) {
                    if(model != null){
                        // Each item view comes from staggered_grid_banner_item and must contain
                        // banner_image. A null model leaves that item's image untouched.
                        ImageView bannerImage = itemView.findViewById(R.id.banner_image);
                        ImageLoadUtil.displayImage(StringUtils.safeString(model.getImageUrl()),bannerImage,R.drawable.common_vertical_photo);
                    }
                }
            });
        }
    }
}
