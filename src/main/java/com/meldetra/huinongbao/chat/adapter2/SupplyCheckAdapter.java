/*
 * Binds supply listings to product rows with image, title, price, spec and an optional check box.
 * Whether the box is shown is fixed at construction. The checked state is drawn from each item's
 * isChecked flag. Clicks on the box are passed to the adapter's child-click listener, so the
 * caller updates the flag and refreshes the row.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.Locale;

/**
 * 供应列表适配器，可显示勾选框
 */

public class SupplyCheckAdapter extends BaseQuickAdapter2<MySupplyItemBeanNew, BaseViewHolder2> {


	/**
	 * Fixed for the adapter's lifetime, since no setter exists.
	 */
	private boolean showCheckBox = false;

	public SupplyCheckAdapter(boolean showCheckBox) {
		super(R.layout.im_supply_list_item_layout);
		this.showCheckBox = showCheckBox;
	}

	@Override
	protected void convert(BaseViewHolder2 helper, MySupplyItemBeanNew item) {
		if (item == null) {
			return;
		}

		ImageLoadUtil.displayImage(StringUtils.toStr((Object) item.mainPicUrl), (ImageView) helper.getView(R.id.iv_product));

		// 标注是否是零批
		if (item.type == 2) {
			// Listings of type 2 get a "[零批]" prefix on their title.
			helper.setText(R.id.tv_product_name, "[零批]" + StringUtils.toStr((Object) item.title));
		} else {
			helper.setText(R.id.tv_product_name, StringUtils.toStr((Object) item.title));
		}

		// Checked before the zero case, so price 0 with maxPrice 5 shows "0.00~5.00" and not "面议".
		// Price 3.5 with maxPrice 8 shows "3.50~8.00". Locale.ENGLISH keeps a dot as the decimal
		// separator.
		if (item.maxPrice > 0 && item.maxPrice != item.price) {
			helper.setText(R.id.tv_product_price, String.format(Locale.ENGLISH, "%.2f~%.2f", item.price, item.maxPrice));
			helper.setVisible(R.id.tv_price_unit, false);
			helper.setText(R.id.tv_price_unit, "元");
		} else if (item.price == 0) {
			helper.setText(R.id.tv_product_price, "面议");
			helper.setVisible(R.id.tv_price_unit, false);
		} else {
			helper.setText(R.id.tv_product_price, StringUtils.toStr(item.price));
			helper.setVisible(R.id.tv_price_unit, true);
			helper.setText(R.id.tv_price_unit, "元/" + StringUtils.toStr((Object) item.unit));
		}
		
		helper.setText(R.id.tv_product_spec, item.attrsName);

		CheckBox checkBox = helper.getView(R.id.check_box_supply);
		// Visibility is set on every bind because rows are recycled.
		if(showCheckBox) {
			checkBox.setVisibility(View.VISIBLE);
		}else {
			checkBox.setVisibility(View.GONE);
		}
		helper.addOnClickListener(R.id.check_box_supply);
		// The look comes from the background drawable and not from the CheckBox's own checked
		// state.
		if(item.isChecked){
			checkBox.setBackgroundResource(R.drawable.icon_is_checked);
		}else{
			checkBox.setBackgroundResource(R.drawable.icon_un_checked);
		}
	}
}
