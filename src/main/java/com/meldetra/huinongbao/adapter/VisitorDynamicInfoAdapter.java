/*
 * Lists a customer's activity entries, each with a day-precision date and a title.
 */
package com.meldetra.huinongbao.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.CustomerNewDetailsBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 客户动态
 */
public class VisitorDynamicInfoAdapter extends BaseQuickAdapter2<CustomerNewDetailsBean.DynamicInfo, BaseViewHolder2> {

    public VisitorDynamicInfoAdapter() {
        super(R.layout.items_visitor_dynamicinfo);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, CustomerNewDetailsBean.DynamicInfo item) {
        // A null holder or item is skipped, so a recycled view keeps its old text.
        if (helper == null || item == null)
            return;
        helper.setText(R.id.tv_time, formatDate(item.getTime()));
        helper.setText(R.id.tv_title, item.getTitle());
    }

    /**
     * Treats timestamp as milliseconds since the epoch and formats it in the default time zone
     * with a new formatter on each call; 86400000 gives "1970-01-02" when that zone is UTC.
     */
    public String formatDate(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(timestamp));
    }
}
