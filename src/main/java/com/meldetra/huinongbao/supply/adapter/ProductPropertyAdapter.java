/*
 * Shows one SuppyPropertyLayout per product property and gathers the selections made in them. Each
 * bound layout reports selection changes back to this adapter, which checks every bean with
 * isSelectRequire and passes the result to the SelectionValidityListener. getCheckedSpecifications
 * and hasSelectedProperty read selection state straight from the beans in the adapter's data.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.supply.bean.ProductPropertyBean;
import com.meldetra.huinongbao.supply.widget.SuppyPropertyLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

public class ProductPropertyAdapter extends BaseQuickAdapter2<ProductPropertyBean, BaseViewHolder2> implements SuppyPropertyLayout.OnSelectPropertyChangedListener {

    public ProductPropertyAdapter() {
        super(R.layout.item_product_property_list);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, ProductPropertyBean item) {
        SuppyPropertyLayout propertyLayout = helper.getView(R.id.layout_supply_property_item);
        propertyLayout.setProductPropertyBean(item);
        // The adapter registers itself on every bound row, so a change in any row triggers a check
        // across the whole list.
        propertyLayout.setOnSelectPropertyChangedListener(this);
    }

    public ArrayList<SpecificationDetailDTO> getCheckedSpecifications() {
        ArrayList<SpecificationDetailDTO> specificationDetailDTO = new ArrayList<>();
        List<ProductPropertyBean> data = getData();
        if (data != null) {
            for (ProductPropertyBean datum : data) {
                ArrayList<SpecificationDetailDTO> checkedDetails = datum.checkedDetails;
                if (checkedDetails != null && checkedDetails.size() > 0) {
                    // restoreSpecName runs on each bean before its checked details are copied; the
                    // result keeps list order, then the order within each bean, and beans without
                    // checked details add nothing.
                    datum.restoreSpecName();
                    specificationDetailDTO.addAll(datum.checkedDetails);
                }
            }
        }
        return specificationDetailDTO;
    }

    public boolean hasSelectedProperty() {
        List<ProductPropertyBean> data = getData();
        if (data != null) {
            for (ProductPropertyBean datum : data) {
                if (datum.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean areAllRequiredSelected() {
        List<ProductPropertyBean> data = getData();
        if (data != null) {
            for (ProductPropertyBean datum : data) {
                // Stops at the first bean that fails; a null or empty list counts as all selected.
                if (!datum.isSelectRequire())
                    return false;
            }
        }
        return true;
    }


    /**
     * Has an empty body, so forwarding activity results here has no effect.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onSelectPropertyChanged() {
        // If no listener is set, selection changes are ignored.
        if (validityListener != null) {
            validityListener.onValidityChanged(areAllRequiredSelected());
        }
    }

    public interface SelectionValidityListener {
        void onValidityChanged(boolean allSelected);
    }

    private SelectionValidityListener validityListener;

    public void setValidityListener(SelectionValidityListener validityListener) {
        this.validityListener = validityListener;
    }

}
