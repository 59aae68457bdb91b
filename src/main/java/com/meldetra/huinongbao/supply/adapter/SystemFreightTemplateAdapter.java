/*
 * Lists system freight templates, binding each FreightBean to a SystemFregihtTemplateItemLayout
 * and keeping the selection in the beans' check flags.
 */
package com.meldetra.huinongbao.supply.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.supply.widget.SystemFregihtTemplateItemLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SystemFreightTemplateAdapter  extends BaseQuickAdapter2<FreightBean,BaseViewHolder2> {

    public SystemFreightTemplateAdapter() {
        super(R.layout.layout_sys_template);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, FreightBean item) {
        SystemFregihtTemplateItemLayout view = (SystemFregihtTemplateItemLayout)
                helper.getView(R.id.sys);
        // The layout's second argument is false for every row in this adapter.
        view.bindFreight(item,false);
    }

    /**
     * Only clears the flags; the list is not redrawn until the adapter is notified.
     */
    public void clearCheck(){
        if(mData!=null)
            for (FreightBean freightBean : mData) {
                freightBean.setCheck(false);
            }
    }

    /**
     * Positions at or past the end are ignored; after clearCheck this leaves a single checked
     * bean, without notifying.
     */
    public void checkItem(int position){
        if(mData==null)
            return;
        if(position < mData.size())
            mData.get(position).setCheck(true);
    }
}
