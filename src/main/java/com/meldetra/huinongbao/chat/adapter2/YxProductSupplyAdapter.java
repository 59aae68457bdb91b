/*
 * Binds products to selectable rows with image, title, price, spec and an always-visible check
 * box. Clicks on the box go to the adapter's child-click listener. The checked look is drawn from
 * each item's isChecked flag.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.ImYxProductBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 商品列表适配器，带勾选框
 */

public class YxProductSupplyAdapter extends BaseQuickAdapter2<ImYxProductBean, BaseViewHolder2> {

	public YxProductSupplyAdapter() {
		super(R.layout.im_supply_list_item_layout);
	}

	@Override
	protected void convert(BaseViewHolder2 helper, ImYxProductBean item) {
		if (item == null) {
			return;
		}

		// The image address is the product's getImgs value turned into a string.
		ImageLoadUtil.displayImage(StringUtils.toStr((Object) item.getImgs()), (ImageView) helper.getView(R.id.iv_product));

		helper.setText(R.id.tv_product_name, StringUtils.toStr((Object) item.getProductTitle()));

		// Hidden first so a zero-price row never keeps a unit from a recycled row. It is shown
		// again only for a nonzero price.
		helper.setVisible(R.id.tv_price_unit, false);
		// A zero price shows "面议". Any other price shows alone, followed by "元/" and the unit.
		if (item.getPrice() == 0) {
			helper.setText(R.id.tv_product_price, "面议");
		} else {
			helper.setText(R.id.tv_product_price, StringUtils.toStr(item.getPrice()));
			helper.setVisible(R.id.tv_price_unit, true);
			helper.setText(R.id.tv_price_unit, "元/" + StringUtils.toStr((Object) item.getUnit()));
		}

		helper.setText(R.id.tv_product_spec, StringUtils.toStr((Object) item.getName()));

		CheckBox checkBox = helper.getView(R.id.check_box_supply);
		checkBox.setVisibility(View.VISIBLE);
		helper.addOnClickListener(R.id.check_box_supply);
		// The checked state is drawn through the background drawable, and it is set on every bind
		// for recycled rows.
		if (item.isChecked) {
			checkBox.setBackgroundResource(R.drawable.icon_is_checked);
		} else {
			checkBox.setBackgroundResource(R.drawable.icon_un_checked);
		}
	}
}
