/*
 * Wraps a TradeWayItemBean as an entry of a sectioned list, built either as a data row from a bean
 * or as a header row carrying only a title string.
 */
package com.meldetra.huinongbao.supply.bean;

import com.dalvetro.widget.chadadapter.entity.SectionEntity;
public class TradeWayListItemBean extends SectionEntity<TradeWayItemBean> {


    public TradeWayListItemBean(TradeWayItemBean data) {
        super(data);
    }

    /**
     * @param isHeader 是否是Header
     * @param header   Header
     */
    public TradeWayListItemBean(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
