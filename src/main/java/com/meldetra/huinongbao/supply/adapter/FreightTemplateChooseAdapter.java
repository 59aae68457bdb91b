/*
 * Lists freight templates to choose from, binding each to its item layout and keeping the
 * selection in each FreightBean's check flag.
 */
package com.meldetra.huinongbao.supply.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.supply.widget.FregihtTemplateItemLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class FreightTemplateChooseAdapter extends BaseQuickAdapter2<FreightBean,BaseViewHolder2> {


    public FreightTemplateChooseAdapter() {
        super(R.layout.item_freight_template_choose_list);
    }

    /**
     * The layout's second argument is true only when the adapter position equals getDataSize().
     */
    @Override
    protected void convert(BaseViewHolder2 helper, FreightBean item) {
         ((FregihtTemplateItemLayout)helper.getView(R.id.layout_freight_template)).bind(item,
                 helper.getAdapterPosition()==getDataSize());
    }

    /**
     * Only changes the beans; nothing is redrawn until the adapter is notified.
     */
    public void clearCheck(){
        if(mData!=null)
        for (FreightBean freightBean : mData) {
            freightBean.setCheck(false);
        }

    }

    /**
     * Positions at or past the end are ignored; this also skips notifying, and calling clearCheck
     * first leaves exactly one checked bean.
     */
    public void checkItem(int position){
        if(mData==null)
            return;
            if(position < mData.size())
            mData.get(position).setCheck(true);

    }
}
