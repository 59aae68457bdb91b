/*
 * Binds a sectioned list of pricing modes: headers show a title and a unit subtitle, and each body
 * row hands its data to a PriceModeItemLayout together with a flag saying whether it ends its
 * section.
 */
package com.meldetra.huinongbao.supply.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.PricingModeListItemBean;
import com.meldetra.huinongbao.supply.widget.PriceModeItemLayout;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseSectionQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * Sectioned list: header items are bound by convertHead(), all other items by convert().
 */
public class PricingModeAdapter extends BaseSectionQuickAdapter2<PricingModeListItemBean, BaseViewHolder2> {
    public PricingModeAdapter() {
        super(R.layout.item_price_mode_list, R.layout.item_header_price_mode_list, null);
    }

    @Override
    protected void convertHead(BaseViewHolder2 helper, PricingModeListItemBean item) {
        helper.setText(R.id.tv_title, StringUtils.safeString(item.header));
        helper.setText(R.id.tv_sub_title, StringUtils.safeString(item.enhuanceUnit));
    }

    @Override
    protected void convert(BaseViewHolder2 helper, PricingModeListItemBean item) {
        PriceModeItemLayout priceModeItemLayout = helper.getView(R.id.layout_price_mode_item);
        int position = helper.getAdapterPosition();
        boolean isLast = true;
        // isLast stays true for the final item and for a position of -1; otherwise it is true only
        // when the next item is a header. With [H, a, b, H, c]: a is false, b is true and c is
        // true.
        if (position >= 0 && position < getDataSize() - 1) {
            PricingModeListItemBean bean = getItem(position + 1);
            isLast = bean.isHeader;
        }

        priceModeItemLayout.setData(item.t, isLast);
    }
}
