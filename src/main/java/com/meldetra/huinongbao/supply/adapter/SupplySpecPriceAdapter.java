/*
 * Summarizes each spec's price as a type label and a price text chosen by item.type, shown as
 * "¥price/unit". Type 1 uses the tiered price list, type 2 the suggested price of piecePrice, and
 * type 3 the min-max of agentPrice; any other type shows an empty label and an empty price.
 */
package com.meldetra.huinongbao.supply.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

/**
 * 发布供应--规格价格
 */
public class SupplySpecPriceAdapter extends BaseQuickAdapter2<SupplySpecPriceResponseDto,BaseViewHolder2> {

    public SupplySpecPriceAdapter() {
        super(R.layout.item_release_supply_spec_price_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SupplySpecPriceResponseDto item) {
        // Price stays empty when the needed price data is missing, giving "¥/unit".
        String price = "";
        String type = "现货批发";
        switch (item.type){
            case 1:
                List<SpecPriceResponseDto> prices = item.prices;
                if (prices != null && prices.size() > 0) {
                    if(item.prices.size() > 1) {
                        // The list is read as ordered from highest to lowest, so the range runs
                        // from the last entry to the first. Example: prices 12.5, 11, 10 give min
                        // 10 from index 2 and max 12.5 from index 0, shown as formatted min, a
                        // hyphen, then formatted max.
                        double min = item.prices.get(item.prices.size() - 1).price;
                        double max = item.prices.get(0).price;
                        price = StringUtils.formatPrice(min) + "-" + StringUtils.formatPrice(max);
                    }else {
                        // A single tier shows one price instead of a range.
                        price = StringUtils.formatPrice(item.prices.get(0).price.doubleValue());
                    }
                }
                type = "现货批发";
                break;
            case 2:
                //一件代发
                if (item.piecePrice != null) {
                    price = StringUtils.formatPrice(item.piecePrice.getSuggestPrice());
                }
                type = "一件代发";
                break;
            case 3:
                //产地代办
                if (item.agentPrice != null) {
                    price = StringUtils.formatPrice(item.agentPrice.getMinPrice()) + "-" + StringUtils.formatPrice(item.agentPrice.getMaxPrice());
                }
                type = "产地代办";
                break;
            default:
                // Unknown types get an empty label.
                type = "";
                break;
        }

        // The type row is always shown, even when its label is empty.
        helper.setVisible(R.id.lay_spec_type, true);
        helper.setText(R.id.tv_spec_type, StringUtils.safeString((Object) type));
        helper.setText(R.id.tv_spec_title, StringUtils.safeString((Object) item.spec));
        helper.setText(R.id.tv_spec_price, "¥" + price + "/" + StringUtils.safeString((Object) item.unit));
    }
}
