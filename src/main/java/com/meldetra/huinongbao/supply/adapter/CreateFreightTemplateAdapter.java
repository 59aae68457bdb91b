/*
 * Lists the detail rows of a freight template being created, delegating each row to a
 * CreateFreightTemplateItemLayout that gets the shared region lists, the unit and the whole data
 * list. setRegions and setNegotiateRegions refresh every row, while setAddRegions and setUnit only
 * store values that take effect on the next bind. Each row's delete callback removes that row from
 * the data list and refreshes. isValid asks every row bean to validate itself.
 */
package com.meldetra.huinongbao.supply.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.supply.widget.CreateFreightTemplateItemLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;

public class CreateFreightTemplateAdapter extends BaseQuickAdapter2<FreightDetailBean.DetailsBean,
        BaseViewHolder2> {
    ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions;
    public CreateFreightTemplateAdapter(){
        super(R.layout.item_create_template_list);
    }

    ArrayList<FreightDetailBean.DetailsBean.RegionsBean> addRegions;
    ArrayList<FreightDetailBean.DetailsBean.RegionsBean> negotiateRegions;
    public void setAddRegions(ArrayList<FreightDetailBean.DetailsBean.RegionsBean> addRegions) {
        this.addRegions = addRegions;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, FreightDetailBean.DetailsBean item) {
        CreateFreightTemplateItemLayout view = (CreateFreightTemplateItemLayout) helper.getView(R.id
                .item_info);
        // Handed over on every bind so a recycled row always sees the adapter's current lists.
        view.setAdd(addRegions);
        view.setNegotiateRegions(negotiateRegions);
        // The boolean is true only for adapter position 1, and the layout gets the full data list
        // rather than just this item.
        view.bindData(mData,item,regions,helper.getAdapterPosition()==1,unit);
        view.setOnDeleteListner(new CreateFreightTemplateItemLayout.DeleteListener() {
            @Override
            public void onDelete() {
               // Removes the first element equal to this row's bean, then a full refresh rebinds
               // the remaining rows.
               if(mData!=null){
                   mData.remove(item);
                   notifyDataSetChanged();
               }
            }
        });

    }

    public void setRegions(ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions){
        this.regions = regions;
        notifyDataSetChanged();
    }

    /**
     * Returns false at the first bean whose valid() fails; a null or empty list counts as valid.
     */
    public boolean isValid(){
        if(mData!=null){
            for (FreightDetailBean.DetailsBean detailsBean : mData) {
                if(!detailsBean.valid())
                    return false;
            }
        }

        return true;
    }

    private String unit;
    int unitIndex;
    public void setUnit(String unit,int index) {
        this.unit = unit;
        this.unitIndex = index;
    }

    public void setNegotiateRegions(ArrayList<FreightDetailBean.DetailsBean.RegionsBean> negotiateRegions) {
        this.negotiateRegions = negotiateRegions;
        notifyDataSetChanged();
    }
}
