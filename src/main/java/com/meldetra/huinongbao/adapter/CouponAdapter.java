/*
 * Binds coupon rows into a multi-type list. Type 1 rows get a full coupon card; type 2 rows use a
 * tips layout and nothing is bound to them in convert. A card shows the code, the amount with a
 * shrunken currency sign, the spend threshold, the name, the validity range, three counters, and a
 * background chosen by the invalid flag.
 */
package com.meldetra.huinongbao.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.SendCouponBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.ui.input.DensityUtils;
import java.util.List;

public class CouponAdapter extends BaseMultiItemQuickAdapter2<SendCouponBean.CouponBean, BaseViewHolder2> {
    public CouponAdapter(List<SendCouponBean.CouponBean> data) {
        super(data);
        // The value each bean returns from getItemType selects which of these two layouts it is
        // inflated with.
        addItemType(1, R.layout.item_coupon);
        addItemType(2, R.layout.item_coupon_tips);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SendCouponBean.CouponBean item) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_couponId, "优惠券ID：" + item.getCode());
            TextView tvCouponPrice = helper.getView(R.id.tv_coupon_price);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("¥" + StringUtils.toSafeString(Integer.valueOf(item.getAmount())));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(tvCouponPrice.getContext(), 10.0F));
            // The span covers only index 0, the "¥" sign. For an amount of 50 the text "¥50" shows
            // the sign at 10sp and the digits at the view's own size.
            spannableStringBuilder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCouponPrice.setText(spannableStringBuilder);
            helper.setText(R.id.tv_coupon_condition, "满" + item.getMinPoint() + "元可用");
            helper.setText(R.id.tv_coupon_name, item.getName());
            // Both ends use the yyyy.MM.dd pattern and are joined by a hyphen after the "有效期 "
            // prefix.
            helper.setText(R.id.tv_coupon_date, "有效期 " + DateUtils2.formatTime("yyyy.MM.dd", item.getStartTime()) + "-" + DateUtils2.formatTime("yyyy.MM.dd", item.getEndTime()));
            helper.setText(R.id.tv_sendCount, Integer.toString(item.getPublishCount()));
            helper.setText(R.id.tv_getCount, Integer.toString(item.getReceiveCount()));
            helper.setText(R.id.tv_useCount, Integer.toString(item.getUseCount()));
            // Both branches set a background, so a recycled holder never keeps the previous
            // coupon's look.
            if (item.isInvalid()) {
                helper.setBackgroundRes(R.id.ll_coupon_bg, R.drawable.coupon_invalid);
            } else {
                helper.setBackgroundRes(R.id.ll_coupon_bg, R.drawable.coupon_no_use);
            }

        }
    }
}
