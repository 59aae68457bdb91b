/*
 * Lists trade ways grouped under section headers. Header rows show the header text, and item rows
 * pass their position, bean and a last-in-group flag to a TradeWayItemLayout. The initial data is
 * null, so the list stays empty until data is supplied.
 */
package com.meldetra.huinongbao.supply.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.TradeWayListItemBean;
import com.meldetra.huinongbao.supply.widget.TradeWayItemLayout;

import com.dalvetro.widget.chadadapter.BaseSectionQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class TradeWayAdapter extends BaseSectionQuickAdapter2<TradeWayListItemBean, BaseViewHolder2> {
    public TradeWayAdapter() {
        super(R.layout.item_trade_way_list, R.layout.item_header_price_mode_list, null);

    }

    @Override
    protected void convertHead(BaseViewHolder2 helper, TradeWayListItemBean item) {
        helper.setText(R.id.tv_price_mode_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, TradeWayListItemBean item) {
        TradeWayItemLayout view = (TradeWayItemLayout) helper.getView(R.id.layout_trade_way_item);
        // With data [header, a, b, header, c] and 5 items, a at 1 gets false, b at 2 gets true
        // because 3 is a header, and c at 4 gets true because no item follows it; a negative
        // position also gets true.
        int position = helper.getAdapterPosition();
        // An item is last in its group when it is the last item or the next one is a header
        boolean lastInGroup = position >= 0 && position < getDataSize() - 1 ?
                getItem(position + 1).isHeader : true;
        // The position passed on is the raw adapter position, which also counts header rows.
        view.bind(helper.getAdapterPosition(), item.t, lastInGroup);

    }
}
