/*
 * Binds each customer group to a row that shows its name with its member count and, when there is
 * one, a member summary line.
 */
package com.meldetra.huinongbao.adapter;

import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.CustomerGroupBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.StringUtils;

public class CustomerGroupAdapter extends BaseQuickAdapter2<CustomerGroupBean,BaseViewHolder2> {
	public CustomerGroupAdapter(){
		super(R.layout.item_customer_group);
	}

	@Override
	protected void convert(BaseViewHolder2 helper, CustomerGroupBean item) {
		if (item == null || helper == null){
			return;
		}
		((TextView)helper.getView(R.id.group_title)).setText(item.getName() + "(" + item.getGroupCount() + ")");
		TextView  tvMember=(TextView)helper.getView(R.id.group_member);
		// Both branches set visibility because a recycled holder may still carry the state of an
		// earlier group; an empty summary hides the line instead of leaving a blank gap.
		if (StringUtils.isEmpty(item.getGroupUsersInfoStr()))
			tvMember.setVisibility(View.GONE);
		else{
			tvMember.setVisibility(View.VISIBLE);
			tvMember.setText(item.getGroupUsersInfoStr());
		}
	}
}
