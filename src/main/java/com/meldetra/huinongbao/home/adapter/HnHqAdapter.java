/*
 * Binds rows of the market price list. Each row shows the breed name, then the average price in 16
 * dp text followed by its unit in 11 dp text. The change value is colored, worded and iconed by
 * the sign of increase, and the divider is hidden under the final row.
 */
package com.meldetra.huinongbao.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.HomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * @描述 行情列表适配器
 */
public class HnHqAdapter extends BaseQuickAdapter2<HomeBuyerHeaderInfoBean.HnzxBean, BaseViewHolder2> {

    public HnHqAdapter() {
        super(R.layout.item_hq_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, HomeBuyerHeaderInfoBean.HnzxBean hnzxBean) {
        helper.setText(R.id.tv_breedName, hnzxBean.getBreedName());
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        // The price color follows the sign of increase: red when it is above zero, gray when it is
        // zero and green when it is below zero.
        int colorRes = 0;
        // Cleared first because the price is built with append and row views are recycled; without
        // this, the previous row's text would stay in front.
        tv_price.setText("");
        if (hnzxBean.getIncrease() > 0) {
            colorRes = R.color.color_red;
        } else if (hnzxBean.getIncrease() == 0) {
            colorRes = R.color.color_gray_646464;
        } else if (hnzxBean.getIncrease() < 0) {
            colorRes = R.color.color_green_main;
        } else {
            colorRes = R.color.color_red;
        }
        tv_price.setTextColor(ContextCompat.getColor(mContext, colorRes));
        // The size span covers the full length of the same formatted price string, so only the
        // number is drawn at 16 dp.
        SpannableString spannableString = new SpannableString(StringUtils.toText(Double.valueOf(hnzxBean.getAvgPrice())));
        spannableString.setSpan(new AbsoluteSizeSpan(UiUtil.dp2px(16.0F)), 0, StringUtils.toText(Double.valueOf(hnzxBean.getAvgPrice())).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_price.append(spannableString);
        // The unit follows at a smaller size, so a unit of "kg" reads "元/kg" right after the
        // price.
        String unit = "元/" + StringUtils.toText((Object) hnzxBean.getUnit());
        spannableString = new SpannableString(unit);
        spannableString.setSpan(new AbsoluteSizeSpan(UiUtil.dp2px(11.0F)), 0, unit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_price.append(spannableString);
        TextView tv_increase = (TextView) helper.getView(R.id.tv_increase);
        tv_increase.setText("");
        int color = ContextCompat.getColor(mContext, R.color.color_red);
        String value = "";
        Drawable drawableLeft = null;
        // increase is a fraction multiplied by 100 for display. An increase of 0.05 shows as a
        // plus sign, the value 5, and "%", in red with the up icon. Negative values need no
        // prefix, since the formatted number already carries the minus.
        if (hnzxBean.getIncrease() > 0) {
            color = ContextCompat.getColor(mContext, R.color.color_red);
            value = "+" + StringUtils.toText(Double.valueOf(hnzxBean.getIncrease() * 100)) + "%";
            drawableLeft = mContext.getResources().getDrawable(R.drawable.ico_hq_up);
            drawableLeft.setBounds(0, 0, UiUtil.dp2px(8.0F), UiUtil.dp2px(11.0F));
        } else if (hnzxBean.getIncrease() == 0) {
            color = Color.parseColor("#1A79FF");
            drawableLeft = mContext.getResources().getDrawable(R.drawable.ico_qh_stable);
            drawableLeft.setBounds(0, 0, UiUtil.dp2px(12.0F), UiUtil.dp2px(2.0F));
            value = "价格平稳";
        } else if (hnzxBean.getIncrease() < 0) {
            color = ContextCompat.getColor(mContext, R.color.color_green_main);
            value = StringUtils.toText(Double.valueOf(hnzxBean.getIncrease() * 100)) + "%";
            drawableLeft = mContext.getResources().getDrawable(R.drawable.ico_hq_lower);
            drawableLeft.setBounds(0, 0, UiUtil.dp2px(8.0F), UiUtil.dp2px(11.0F));
        }
        tv_increase.setText(value);
        tv_increase.setTextColor(color);
        // setCompoundDrawables draws using the bounds set in each branch; the icon is only applied
        // when one of the three branches matched.
        if (drawableLeft != null) {
            tv_increase.setCompoundDrawables(drawableLeft, null, null, null);
            tv_increase.setCompoundDrawablePadding(UiUtil.dp2px(3.0F));
        }

        // indexOf scans the whole list on every bind and compares with equals. The else branch
        // restores the divider because a recycled holder may come from the final row.
        if (getData().indexOf(hnzxBean) == getDataSize() - 1) {
            View view = helper.getView(R.id.horizontalLine);
            view.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.horizontalLine).setVisibility(View.VISIBLE);
        }
    }
}
