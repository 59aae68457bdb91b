/*
 * Binds each PayTypeBean to a payment-channel row. The row shows the channel name, the limit
 * description, an icon chosen by channel code, a rule-detail link whose text depends on the
 * channel, and a checked or unchecked mark. Clicks on the rule link are passed on through
 * addOnClickListener to the adapter's child-click handling.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.PayTypeBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 支持支付方式适配器
 */
public class PayTypeAdapter extends BaseQuickAdapter2<PayTypeBean, BaseViewHolder2> {

	public PayTypeAdapter() {
		super(R.layout.item_pay_type_list_lay);
	}

	@Override
	protected void convert(BaseViewHolder2 helper, PayTypeBean item) {
		if(item == null) return;
		helper.setText(R.id.tv_pay_type, StringUtils.safeString((Object) item.getChannelName()));
		helper.setText(R.id.tv_pay_limit,StringUtils.safeString((Object) item.getLimitIntervalDesc()));
		// Any channel code not matched below keeps this generic icon and the default link text.
		int resId = R.drawable.common_photo;

		// The badge is reset before the branches so a recycled row does not keep it. Only OFFLINE
		// and COMBPAY turn it back on.
		helper.setVisible(R.id.lay_new, false);
		String channel = StringUtils.safeString((Object) item.getChannel());
		String ruleDetailText = "查看限额详情>";
		// The combined variants COMB_WX and COMB_ALI share the icons of the plain WeChat and
		// Alipay channels.
		if ("WX".equals(channel) || "COMB_WX".equals(channel)) {
			resId = R.drawable.ic_wx_pay;
		} else if ("ALI".equals(channel) || "COMB_ALI".equals(channel)){
			resId = R.drawable.ic_alipay;
		} else if("QUICK".equals(channel)) {
			resId = R.drawable.ic_quick_pay;
		} else if ("OFFLINE".equals(channel)) {
			resId = R.drawable.ic_offline_transaction;
			helper.setVisible(R.id.lay_new, true);
			ruleDetailText = "查看线下汇款交易细则>";
		} else if ("COMBPAY".equals(channel)) {
			resId = R.drawable.ic_comb_pay;
			helper.setVisible(R.id.lay_new, true);
			ruleDetailText = "查看拆单细则>";
		}

		((ImageView)helper.getView(R.id.pay_icon)).setImageResource(resId);
		helper.setText(R.id.tv_pay_rule_detail, ruleDetailText);
		helper.addOnClickListener(R.id.tv_pay_rule_detail);

		// The background is set in both states, so recycled rows always show this item's checked
		// flag.
		helper.setBackgroundRes(R.id.iv_check, item.isChecked() ? R.drawable.green_checked : R.drawable.unchecked_grey);
	}
}
