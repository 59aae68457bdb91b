/*
 * Extends InterestGoodsListAdapter with a favourites row type, view type 6, laid out with
 * item_my_favorite_list. Rows of that type are filled by HomeBuyingUtil.initSupplyView and then
 * restyled so the publish-time text becomes a find-similar button. removeCollectItem deletes one
 * favourite by its collect id.
 */
package com.meldetra.huinongbao.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.home.model.bean.CollectItemBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.adapter.InterestGoodsListAdapter;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class InterestGoodsAdapter extends InterestGoodsListAdapter {

    public InterestGoodsAdapter() {
        super();
        addItemType(6, R.layout.item_my_favorite_list);
    }

    private void convertCollectItem(BaseViewHolder2 helper, CollectItemBean item) {
        if (item == null) return;
        HomeBuyingUtil.initSupplyView(mContext, helper, item);
        // A non-zero state shows the cover image over the item.
        if (item.state != 0) {
            helper.setVisible(R.id.iv_imageCover, true);
        } else {
            helper.setVisible(R.id.iv_imageCover, false);
        }

        // The publish-time view is reused as a button; its layout params are cast to LinearLayout
        // params, so its parent has to be a LinearLayout.
        TextView txt_findLikeGood = (TextView) helper.getView(R.id.tv_publish_time);
        txt_findLikeGood.setText("找相似");
        txt_findLikeGood.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        txt_findLikeGood.setTextSize(13);
        txt_findLikeGood.setBackgroundResource(R.drawable.btn_orange_17_bg);
        txt_findLikeGood.setPadding(UiUtil.dpToPx(8), UiUtil.dpToPx(4),
                UiUtil.dpToPx(8), UiUtil.dpToPx(4));
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) txt_findLikeGood.getLayoutParams();
        linearParams.leftMargin = UiUtil.dpToPx(8);
        linearParams.rightMargin = UiUtil.dpToPx(8);
        // Root, find-similar and delete are all registered as clickable child views, to be told
        // apart by id.
        helper.addOnClickListener(R.id.rl_item_root);
        helper.addOnClickListener(R.id.tv_publish_time);
        helper.addOnClickListener(R.id.btnDelete);
    }

    @Override
    protected void convertItem(BaseViewHolder2 helper, InterestGoodsListBean item) {
        // Only type 6 is handled in this override.
        if (item.getItemType() == 6) {
            convertCollectItem(helper, item.collectItemBean);
        }
    }


    /**
     * 删除收藏项，遇到非收藏类型的条目即停止查找
     */
    public void removeCollectItem(Long collectId) {
        if (collectId == null) return;
        if (mData == null) return;
        // Scanning stops at the first non-favourite item, so only favourites at the start of the
        // list can match; with a favourite, then another type, then a favourite, only the first is
        // checked.
        for (InterestGoodsListBean data : mData) {
            if (data.getItemType() != InterestGoodsListBean.TYPE_FAVORITE) {
                return;
            }
            if (data.collectItemBean != null && data.collectItemBean.collectId != null
                    && collectId == (long) data.collectItemBean.collectId) {
                // The loop breaks right after removing, because continuing a for-each over a list
                // changed inside it can throw ConcurrentModificationException.
                mData.remove(data);
                notifyDataSetChanged();
                break;
            }
        }
    }

}
