/*
 * Binds group members to rows that show each member's name and avatar, and exposes a per-row
 * delete button through the base adapter's child-click mechanism.
 */
package com.meldetra.huinongbao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.StringUtils;

public class CustomerGroupMemberAdapter extends BaseQuickAdapter2<MyVisitorListBean,BaseViewHolder2> {
	public CustomerGroupMemberAdapter(){
		super(R.layout.item_customer_group_member);
	}

	@Override
	protected void convert(BaseViewHolder2 helper, MyVisitorListBean item) {
		if (item == null || helper == null){
			return;
		}

		((TextView)helper.getView(R.id.member_name)).setText(StringUtils.toSafeString(item.getLinkMan()));
		ImageView imgHeader= (ImageView) helper.getView(R.id.iv_header);
		// The same default member photo is passed for all three drawable arguments, so any avatar
		// that is not loaded shows the stock image.
		ImageLoadUtil.displayImage(item.getHeadPic(), imgHeader,
				R.drawable.default_member_photo, R.drawable.default_member_photo,
				R.drawable.default_member_photo);

		// The listener is registered on every bind, so the hosting screen handles delete taps by
		// position; this adapter does not remove the item itself.
		helper.addOnClickListener(R.id.btnDelete);
	}
}
