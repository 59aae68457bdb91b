package com.meldetra.huinongbao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvetro.common.utils.StringUtils;

public class CustomerGroupMemberAdapter extends BaseQuickAdapter<MyVisitorListBean,BaseViewHolder> {
	public CustomerGroupMemberAdapter(){
		super(R.layout.item_customer_group_member);
	}

	@Override
	protected void convert(BaseViewHolder helper, MyVisitorListBean item) {
		if (item == null || helper == null){
			return;
		}

		((TextView)helper.getView(R.id.member_name)).setText(StringUtils.toSafeString(item.getLinkMan()));
		ImageView imgHeader= (ImageView) helper.getView(R.id.iv_header);
		ImageLoadUtil.displayImage(item.getHeadPic(), imgHeader,
				R.drawable.default_member_photo, R.drawable.default_member_photo,
				R.drawable.default_member_photo);

		helper.addOnClickListener(R.id.btnDelete);
	}
}
