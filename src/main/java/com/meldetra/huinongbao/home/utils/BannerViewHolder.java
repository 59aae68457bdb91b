/*
 * Builds banner pages from header banner beans. createView inflates the page layout and sets its
 * side padding from the banner's item count, then onBind loads the bean's image URL into that
 * view. When the URL is empty, a local default drawable is loaded instead.
 */
package com.meldetra.huinongbao.home.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.mzbanner.holder.BannerPageHolder;

public class BannerViewHolder implements BannerPageHolder<NewHomeBuyerHeaderInfoBean.HeaderBannerBean> {

    private Context context;
    private View view;
    /**
     * This stays 0 when the one-argument constructor is used, which selects the wider 12dp
     * padding.
     */
    private int dataSize;

    public BannerViewHolder(Context context) {
        this.context = context;
    }

    public BannerViewHolder(Context context, int dataSize) {
        this.context = context;
        this.dataSize = dataSize;
    }

    @Override
    public View createView(Context context) {
        // The view is stored in a field, and onBind looks up the image inside the last view
        // created. A holder therefore serves one page.
        view = LayoutInflater.from(context).inflate(R.layout.home_banner_item, null);
        // Three or more items get 3dp on each side, and fewer items get 12dp. For example,
        // dataSize 2 gives 12dp and dataSize 5 gives 3dp.
        if (dataSize >= 3) {
            view.setPadding(UiUtil.dpToPx(3.0F), 0, UiUtil.dpToPx(3.0F), 0);
        } else {
            view.setPadding(UiUtil.dpToPx(12.0F), 0, UiUtil.dpToPx(12.0F), 0);
        }
        return view;
    }

    @Override
    public void onBind(Context context, int position, NewHomeBuyerHeaderInfoBean.HeaderBannerBean data) {
        // A null bean leaves the view as it was.
        if (data != null) {
            ImageView mImageView = view.findViewById(R.id.banner_image);
            // When the URL is empty, Glide loads the bundled default banner drawable into the same
            // ImageView.
            if (!StringUtils.isEmpty(data.getImageUrl()))
                ImageLoadUtil.loadBannerImage(StringUtils.valueOf((Object) data.getImageUrl()), mImageView);
            else
                Glide.with(context)
                        .load(R.drawable.defalut_img_top_banner)
                        .into(mImageView);
        }
    }

}
