/*
 * Rows for automatic quotation: each shows a parameter's name and a text summary of its selected
 * details, and reports taps on the summary through the adapter's child click listener.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.content.Context;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 自动报价
 */
public class AutomaticQuotationAdapter extends BaseQuickAdapter2<SupplySpecificDTO,BaseViewHolder2> {

    private Context context;

    public AutomaticQuotationAdapter(Context context){
        super(R.layout.item_new_automatic_quotation);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder2 helper, SupplySpecificDTO item) {
        // A null item or holder leaves the row unbound.
        if(item != null && helper != null) {
            TextView titleTv =  helper.getView(2131300588);
            helper.setText(2131300588,StringUtils.safeString((Object) item.getSpecificName()));
            helper.setText(R.id.choose_info_tv, StringUtils.safeString((Object) item.getSelectDetailsStringValue()));

            helper.addOnClickListener(R.id.choose_info_tv);
        }
    }
}
