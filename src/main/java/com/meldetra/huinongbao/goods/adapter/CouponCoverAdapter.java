/*
 * Binds a grid of coupon cover images with a single selection held as a URL string: a row is
 * marked when its cover URL equals selectedCoverUrl. While there is no selection, binding a row
 * adopts its URL, so the first bound row with a URL becomes selected. Custom entries without a URL
 * show an add tile, and custom entries with one show a delete button.
 */
package com.meldetra.huinongbao.goods.adapter;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.livebroadcast.bean.CouponCoverBean;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;

public class CouponCoverAdapter extends BaseQuickAdapter2<CouponCoverBean, BaseViewHolder2> {

    /**
     * Empty means nothing is selected yet, which lets convert pick one.
     */
    private String selectedCoverUrl = "";

    public CouponCoverAdapter() {
        super(R.layout.item_live_coupon_cover, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder2 helper, CouponCoverBean item) {
        // 默认选择第一个
        if (TextUtils.isEmpty(selectedCoverUrl)) {
            // If this item's URL is empty too, the selection stays empty and the next bound row
            // gets the chance.
            selectedCoverUrl = item.getCoverUrl();
        }

        // 判断是否是选中状态
        RelativeLayout rlSelected = helper.getView(R.id.hrl_cover_selected);
        String url = item.getCoverUrl();
        // An empty URL never counts as selected, even while selectedCoverUrl is also empty.
        if (!TextUtils.isEmpty(url) && url.equals(selectedCoverUrl)) {
            helper.setVisible(R.id.iv_selected, true);
            rlSelected.setBackgroundResource(R.drawable.shape_green_stoke10);
        } else {
            helper.setVisible(R.id.iv_selected, false);
            rlSelected.setBackground(null);
        }

        RoundedImageView riv_cover = helper.getView(R.id.riv_cover);
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            helper.setVisible(R.id.hll_add_icon, false);
            helper.setVisible(R.id.hrl_cover_selected, true);
            ImageLoadUtil.displayImage(item.getCoverUrl(), riv_cover);
        } else if (item.isCustomed() && TextUtils.isEmpty(item.getCoverUrl())) {
            helper.setVisible(R.id.hll_add_icon, true);
            helper.setVisible(R.id.hrl_cover_selected, false);
        }

        // 可删除的item的隐藏与显示
        helper.setVisible(R.id.iv_delete, false);
        if (item.isCustomed() && !TextUtils.isEmpty(item.getCoverUrl())) {
            helper.setVisible(R.id.iv_delete, true);
        }

        // Lets the adapter's child-click callback receive taps on the delete icon.
        helper.addOnClickListener(R.id.iv_delete);
    }

    public String getSelectedCoverUrl() {
        return selectedCoverUrl;
    }

    /**
     * Rebinds every row so the old highlight clears; passing an empty string brings back
     * auto-selection of the next bound row.
     */
    public void setSelectedCoverUrl(String selectedCoverUrl) {
        this.selectedCoverUrl = selectedCoverUrl;
        notifyDataSetChanged();
    }
}
