/*
 * Base for goods adapters that keep a list of picked SelectGoodsBean items; subclasses supply the
 * layout and binding, and every selection change refreshes all rows.
 */
package com.meldetra.huinongbao.goods.adapter;

import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.utils.UiUtil;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectGoodsAdapter extends BaseQuickAdapter2<SelectGoodsBean, BaseViewHolder2> {
    /**
     * contains and remove go by SelectGoodsBean.equals.
     */
    List<SelectGoodsBean> selectedGoods = new ArrayList<>();
    protected int selectLimit;
    protected boolean selectionEnabled;

    public BaseSelectGoodsAdapter(int layoutResId, int maxCount) {
        super(layoutResId);
        this.selectLimit = maxCount;
    }

    /**
     * Adds the bean if it is absent and removes it if present. Adding is refused with a toast once
     * 20 are selected, while removal still works at 20.
     */
    public void toggleSelect(SelectGoodsBean bean) {
        if (!selectedGoods.contains(bean)) {
            if (selectedGoods.size() >= 20) {
                UiUtil.showToast("暂时只支持选择20个商品");
                return;
            }
            selectedGoods.add(bean);
        } else {
            selectedGoods.remove(bean);
        }
        // 通过更改选中商品，刷新这个adapter即可。
        notifyDataSetChanged();
    }

    public List<SelectGoodsBean> getSelectedGoods() {
        return selectedGoods;
    }

    public int getSelectedCount() {
        return selectedGoods.size();
    }

    /**
     * Keeps the caller's list itself, so later toggles change that list too.
     */
    public void setSelectedGoods(List<SelectGoodsBean> selectedProducts) {
        this.selectedGoods = selectedProducts;
        notifyDataSetChanged();
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SelectGoodsBean item) {}
}
