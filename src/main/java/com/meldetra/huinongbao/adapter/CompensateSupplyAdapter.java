/*
 * Binds each row of a selectable supply list by setting the check state, the main image, the title
 * and a price label. A price of zero shows the negotiable text. Any other price shows a single
 * amount or a range, and each ￥ sign in it is drawn at 12dp through a size span.
 */
package com.meldetra.huinongbao.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.CompensateSupplyBean;
import com.dalvetro.common.utils.StringUtils;

import java.text.DecimalFormat;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.ui.input.DensityUtils;

/**
 * description：选择赔付供应商品的列表适配器
 */
public class CompensateSupplyAdapter extends BaseQuickAdapter2<CompensateSupplyBean, BaseViewHolder2> {
  
  public CompensateSupplyAdapter() {
    super(R.layout.item_choose_compensate_supply_list);
  }
  
  @Override
  protected void convert(BaseViewHolder2 helper, CompensateSupplyBean item) {
    helper.setChecked(R.id.ctv_check, item.checked);
    ImageLoadUtil.displayImage(item.mainPicUrl, (ImageView) helper.getView(R.id.iv_product));
    helper.setText(2131301572, StringUtils.nullToEmpty((Object) item.title));
    TextView tvPrice = (TextView) helper.getView(R.id.tv_product_price);
    // An exact zero selects the negotiable text. No span is applied in that case.
    if (item.price == 0) {
      tvPrice.setText("面议");
    } else {
      String labelDesc = "";
      boolean hasSecond = false;
      // A range is shown only when maxPrice is strictly greater than price. For example, price
      // 12.5 and maxPrice 20 give "￥12.50-￥20.00元", while equal values fall through to the
      // single-price branch.
      if (item.maxPrice > item.price) {
        hasSecond = true;
        DecimalFormat decimalFormat = new DecimalFormat("￥0.00");
        String startNum = decimalFormat.format(item.price);
        DecimalFormat yuanFormat = new DecimalFormat("￥0.00元");
        String endNum = yuanFormat.format(item.maxPrice);
        labelDesc = startNum + "-" + endNum;
        tvPrice.setText(labelDesc);
      } else {
        DecimalFormat decimalFormat = new DecimalFormat("￥0.00");
        labelDesc = decimalFormat.format(item.price);
        tvPrice.setText(labelDesc);
      }
      // The label is read back from the view so that the span is built over the exact text that
      // was just set.
      String priceStr = tvPrice.getText().toString();
      SpannableString spannableString = new SpannableString(priceStr);
      AbsoluteSizeSpan wordSpan = new AbsoluteSizeSpan(DensityUtils.dipToPx(mContext, 12f));
      // Both format patterns start with ￥, so index 0 is that sign in either branch.
      spannableString.setSpan(wordSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      if (hasSecond) {
        // 第二个价格前的￥符号
        int pos = priceStr.lastIndexOf('￥');
        AbsoluteSizeSpan wendSpan = new AbsoluteSizeSpan(DensityUtils.dipToPx(mContext, 12f));
        spannableString.setSpan(wendSpan, pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // The spanned copy replaces the plain text that was set above.
      tvPrice.setText(spannableString);
    }
  }
}
