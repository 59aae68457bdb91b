/*
 * Shows supply and ad entries from SupplyPromotionBean in a two-column grid, each type with its
 * own item layout. The youxuan icon switch is read from the memory cache once, at construction,
 * and passed to every supply bind. Appending re-notifies the rows around the new batch, and
 * binding sets margins from each row's position so cells split into left and right columns.
 */
package com.meldetra.huinongbao.widget.supplypromotion;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.utils.UiUtil;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SupplyPromotionAdapter extends BaseMultiItemQuickAdapter2<SupplyPromotionBean, BaseViewHolder2> {
    // whether the youxuan icon is shown on supply items
    private boolean switchYX;

    public SupplyPromotionAdapter() {
        super(null);
        // Read once with a default of true and unboxed by the cast; later cache changes do not
        // reach an adapter already built.
        this.switchYX = (boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", true);
        addItemType(SupplyPromotionBean.TYPE_SUPPLY, R.layout.item_grid_supply_list);
        addItemType(SupplyPromotionBean.TYPE_AD, R.layout.item_grid_ad_list);
    }

    private void compatibilityDataSizeChanged(int size) {
        // A full refresh runs only when the list's size equals the batch just added, meaning the
        // list was empty before; for example, 10 items added to an empty list give 10 == 10.
        int dataServerCount = getData() == null ? 0 : getData().size();
        if (dataServerCount == size) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void addData(@NonNull @NotNull Collection<? extends SupplyPromotionBean> newData) {
        super.addData(newData);
        if (newData != null) {
            // With 20 rows held and 10 added, the size is 30 and the start is 30 - 10 - 2 = 18, so
            // the refresh also covers the two rows before the batch; small lists clamp the start
            // to 0.
            int startIndex = getData().size() - newData.size() - 2;
           notifyItemRangeChanged(startIndex < 0 ? 0 : startIndex, getData().size());
            compatibilityDataSizeChanged(newData.size());
        }
    }

    @Override
    public void setNewData(List<SupplyPromotionBean> data) {
        // With null input the current list is emptied in place before the base class handles the
        // null.
        if(data == null && getData() != null){
            getData().clear();
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SupplyPromotionBean item) {
        // Both known types share the margin and visibility setup and differ only in the bind
        // helper; unknown types are not bound.
        switch (item.getItemType()) {
            case SupplyPromotionBean.TYPE_SUPPLY:
                //供应填充
                setItemPading(helper);
                helper.setVisible(R.id.rl_grid_item_root, true);
                HomeBuyingUtil.initGridSupplyView(mContext, helper, item.supplyBean,this.switchYX);
                break;
            case SupplyPromotionBean.TYPE_AD:
                //广告填充
                setItemPading(helper);
                helper.setVisible(R.id.rl_grid_item_root, true);
                HomeBuyingUtil.initGridADView(mContext, helper, item.advertsBean);
                break;
            default:
                //预留
                break;

        }
    }



    private void setItemPading(BaseViewHolder2 baseViewHolder2) {
        LinearLayout itemLl = baseViewHolder2.getView(R.id.rl_grid_item_root);
        FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) itemLl.getLayoutParams();
        // Position 0 gives 1, which is odd, so it is a left cell with a 12dp outer and 3dp inner
        // margin; position 1 gives 2, so it is a right cell with the margins swapped.
        if ((baseViewHolder2.getAdapterPosition() + 1) % 2 == 0) {
            //偶数位置- 右边项
            itemParams.leftMargin = UiUtil.dpToPx(3.0F);
            itemParams.rightMargin = UiUtil.dpToPx(12.0F);
        } else {
            //奇数位置-左边项
            itemParams.rightMargin = UiUtil.dpToPx(3.0F);
            itemParams.leftMargin = UiUtil.dpToPx(12.0F);
        }
        // Every cell gets an 8dp bottom margin; the layout params object is changed in place.
        if(itemParams.bottomMargin != UiUtil.dpToPx(8.0F)) {
            itemParams.bottomMargin = UiUtil.dpToPx(8.0F);
        }
    }
}
