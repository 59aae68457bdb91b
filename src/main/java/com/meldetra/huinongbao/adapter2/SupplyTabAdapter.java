/*
 * Binds category tabs. The tab whose isSelect flag is set gets the green background with white
 * text, and the others get the unselected shape with "#222222" text. Both branches set background
 * and text color, so a recycled holder never keeps the previous tab's look. Null tabs are skipped.
 */
package com.meldetra.huinongbao.adapter2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SupplyTabAdapter extends BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.PurchaseCateTab, BaseViewHolder2> {
    public SupplyTabAdapter() {
        super(R.layout.saler_item_top_supply_select);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, HomeNewSalerHeaderInfoBean.PurchaseCateTab purchaseCateTab) {
        if (purchaseCateTab == null) {
            return;
        }
        TextView textView = (TextView) helper.getView(R.id.tab_text);
        TextView viewId = (TextView) helper.getView(R.id.iv_tab_red);
        View backView = helper.getView(R.id.chanel_item);
        // Selection is read straight from the bean, so a change only shows after the item is
        // rebound.
        if (purchaseCateTab.isSelect) {
            backView.setBackgroundResource(R.drawable.bg_home_green_shape);
            textView.setTextColor(Color.WHITE);
        } else {
            backView.setBackgroundResource(R.drawable.home_unselect_shape);
            textView.setTextColor(Color.parseColor("#222222"));
        }
        textView.setText(purchaseCateTab.getCateName());
    }
}
