/*
 * Binds each PayBankBean to a quick-pay bank card row. The row shows the bank name with the
 * account's last four digits, the bank icon loaded from a prefixed image URL, and a check mark. It
 * also registers the limit link for child-click handling.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.transaction.model.bean.PayBankBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 快捷支付银行卡适配器
 */

public class QuickPayBankAdapter extends BaseQuickAdapter2<PayBankBean, BaseViewHolder2> {

	public QuickPayBankAdapter() {
		super(R.layout.item_quick_pay_bank_list_lay);
	}

	@Override
	protected void convert(BaseViewHolder2 helper, PayBankBean item) {

		// For example, accNo "6222021234567890" has length 16, so substring(12) gives "7890" and
		// the title reads "BankName（7890）". An account with fewer than 4 characters shows only the
		// bank name.
		if (StringUtils.safeString((Object) item.getAccNo()).length() >= 4) {
			String account = StringUtils.safeString((Object) item.getAccNo())
					.substring(StringUtils.safeString((Object) item.getAccNo()).length() - 4);
			helper.setText(R.id.title_id
					, StringUtils.toText((Object) item.getBankName())+"（"+account+"）");
		} else {
			helper.setText(R.id.title_id, StringUtils.toText((Object) item.getBankName()));
		}
		ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(StringUtils.safeString((Object) item.getSmIcon()))
				, (ImageView) helper.getView(R.id.iv_bank));

		// Both branches set the image so a recycled row never keeps another card's check state.
		if(item.isChecked()) {
			helper.setImageResource(R.id.check_box, R.drawable.green_checked);
		} else {
			helper.setImageResource(R.id.check_box, R.drawable.unchecked_grey);
		}
		helper.addOnClickListener(R.id.tv_limit_link);
	}
}
