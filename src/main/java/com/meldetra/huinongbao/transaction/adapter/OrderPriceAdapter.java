/*
 * Binds one order product row per OrderSupplyDetailBean, showing the product image, the name, an
 * optional spec line and a price line in the form amount=price*qty.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.Locale;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class OrderPriceAdapter extends BaseQuickAdapter2<OrderSupplyDetailBean, BaseViewHolder2> {

	public OrderPriceAdapter() {
		super(R.layout.layout_updata_order_price_itme);
	}

	@Override
	protected void convert(BaseViewHolder2 helper, OrderSupplyDetailBean item) {
		// A null item returns at once, so a recycled row keeps whatever the previous bind put in
		// it.
		if(item == null) return;
		//照片
		final String prodImg = item.getProductImg();
		ImageLoadUtil.displayImage(StringUtils.safeString((Object) prodImg), (ImageView) helper.getView(R.id.roundedImageView));

		helper.setText(R.id.tv_supplyName, StringUtils.safeString((Object) item.getProductName()));

		final String specName = StringUtils.safeString((Object) item.getSpecName());
		// The spec line is hidden when the spec name is empty, but its text is still set, so the
		// view always holds the current item's value.
		helper.setVisible(R.id.tv_specifications, !StringUtils.isEmpty(specName));
		helper.setText(R.id.tv_specifications, String.format(Locale.getDefault(), "规格：%s", specName));

		// Locale.US keeps the %d quantity in ASCII digits on any device. For example, if
		// formatAmount gives "20.00", the price is "10" and the qty is 2, the text is
		// "20.00=10*2".
		helper.setText(R.id.tv_price
				,String.format(Locale.US,"%s=%s*%d"
						,StringUtils.formatAmount(item.getAmount())
						,StringUtils.safeString(item.getPrice())
						,item.getQty()));
	}
}
