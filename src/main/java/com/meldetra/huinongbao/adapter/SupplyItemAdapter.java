/*
 * Binds each SupplyBean to an item_supply_list row and leaves all view setup to
 * HomeBuyingUtil.initSupplyView with the adapter's context; this class adds no state or click
 * handling of its own.
 */
package com.meldetra.huinongbao.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SupplyItemAdapter extends BaseQuickAdapter2<SupplyBean, BaseViewHolder2>
{
	
	public SupplyItemAdapter() 
	{
		super(R.layout.item_supply_list);
	}
	
	@Override
	protected void convert(BaseViewHolder2 helper, SupplyBean item)
	{		
		HomeBuyingUtil.initSupplyView(mContext, helper, item);
	}

}
