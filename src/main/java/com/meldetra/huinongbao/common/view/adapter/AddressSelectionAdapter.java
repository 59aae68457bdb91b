/*
 * Binds area items to item_drop_down_address rows and shows each name. Items whose isStatus is
 * true get a green border and green text. Other items get a grey background and dark text.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.view.fragment.AddressSelectionFragment;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class AddressSelectionAdapter extends BaseQuickAdapter2<AreaBean,BaseViewHolder2> {

    AddressSelectionFragment.AddressLevelEnum addressLevelEnum;
    public AddressSelectionAdapter(AddressSelectionFragment.AddressLevelEnum addressLevelEnum, @Nullable List<AreaBean> data) {
        super(R.layout.item_drop_down_address, data);
        this.addressLevelEnum = addressLevelEnum;
    }



    @Override
    protected void convert(BaseViewHolder2 helper, AreaBean item) {
        helper.setText(R.id.tv_addressName, item.getAreaName());
        // Background and text colour both follow isStatus, so changing the flag and refreshing the
        // item switches its whole look.
        helper.setBackgroundRes(R.id.tv_addressName, item.isStatus() ? R.drawable.radius_green_39bf3e_border_39bf3e_360 : R.drawable.radius_grey_f5f5f5_360 );
        helper.setTextColor(R.id.tv_addressName, Color.parseColor(item.isStatus() ? "#39BF3E" : "#222222"));
    }
}
