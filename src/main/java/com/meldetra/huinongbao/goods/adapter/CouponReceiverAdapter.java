/*
 * Binds coupon rows either for picking coupons or for claiming and using them, chosen once by the
 * constructor's mode. Each row shows the code, price, condition, name, validity range and the
 * publish, receive and use counts. In MODE_CHECK a check icon shows whether the coupon id is in
 * selectedIds. In MODE_USE a button reads use or claim according to getIsGet and reports taps as
 * child clicks. Invalid coupons then override either mode by hiding those controls and swapping
 * the card background.
 */
package com.meldetra.huinongbao.goods.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.SendCouponBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.ui.input.DensityUtils;
import java.util.ArrayList;
import java.util.List;

public class CouponReceiverAdapter extends BaseQuickAdapter2<SendCouponBean.CouponBean, BaseViewHolder2> {
    /**
     * Ids are kept as strings and matched against String.valueOf(item.getId()), so a numeric id 42
     * matches the entry "42".
     */
    private List<String> selectedIds = new ArrayList<>();
    public static final int MODE_CHECK = 0;
    public static final int MODE_USE = 1;
    /**
     * For a value other than MODE_CHECK or MODE_USE, neither mode branch runs, so the check state
     * and the button are both left unset.
     */
    private int mode = 0;

    public CouponReceiverAdapter(int mode) {
        super(R.layout.item_live_coupon_receiver, new ArrayList<>());
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder2 holder, SendCouponBean.CouponBean item) {
        holder.setText(R.id.tv_couponId, "优惠券ID：" + item.getCode());

        // 优惠的价格
        TextView tv_price = holder.getView(R.id.tv_coupon_price);
        SpannableStringBuilder builder =
                new SpannableStringBuilder("¥" + StringUtils.formatAmount(Integer.valueOf(item.getAmount())));
        AbsoluteSizeSpan absoluteSizeSpan =
                new AbsoluteSizeSpan(DensityUtils.sp2px(tv_price.getContext(), 10.0F));
        // The span covers only index 0 to 1, the ¥ sign, shrinking it to 10sp beside the full-size
        // amount.
        builder.setSpan(absoluteSizeSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_price.setText(builder);

        holder.setText(R.id.tv_coupon_condition, item.getMinPointStr());
        holder.setText(R.id.tv_coupon_name, item.getName());
        String date =
                "有效期 " + DateUtils2.formatTime("yyyy.MM.dd", item.getStartTime()) + "-" + DateUtils2.formatTime(
                        "yyyy.MM.dd",
                        item.getEndTime());
        holder.setText(R.id.tv_coupon_date, date);

        holder.setText(R.id.tv_sendCount, Integer.toString(item.getPublishCount()));
        holder.setText(R.id.tv_getCount, Integer.toString(item.getReceiveCount()));
        holder.setText(R.id.tv_useCount, Integer.toString(item.getUseCount()));

        ImageView selectImage = holder.getView(R.id.iv_check);
        if (mode == MODE_CHECK) {
            selectImage.setVisibility(View.VISIBLE);
            if (selectedIds.contains(String.valueOf(item.getId()))) {
                selectImage.setBackgroundResource(R.drawable.green_checked);
            } else {
                selectImage.setBackgroundResource(R.drawable.img_live_control_setting_coupon_unselected);
            }
        } else if (mode == MODE_USE) {
            HnUIRoundButton useImage = holder.getView(R.id.hrb_button);
            useImage.setVisibility(View.VISIBLE);
            // getIsGet 0 shows the obtained mark with the use-now label; any other value hides the
            // mark and shows the claim-now label.
            if (item.getIsGet() == 0) {
                holder.setVisible(R.id.iv_obtained, true);
                useImage.setText("立即使用");
            } else {
                holder.setVisible(R.id.iv_obtained, false);
                useImage.setText("立即领取");
            }
            // Taps on the button go to the adapter's child-click callback.
            holder.addOnClickListener(R.id.hrb_button);
        }

        // Runs after the mode branch so that an invalid coupon hides the check icon, button and
        // obtained mark, whichever mode showed them.
        if (item.isInvalid()) {
            selectImage.setVisibility(View.GONE);
            holder.setVisible(R.id.hrb_button, false);
            holder.setVisible(R.id.iv_obtained, false);
            holder.setBackgroundRes(R.id.ll_coupon_content, R.drawable.coupon_invalid);
        } else {
            holder.setBackgroundRes(R.id.ll_coupon_content, R.drawable.img_coupon_group_forward);
        }

        HnUIRoundButton couponType = holder.getView(R.id.hrb_type);
        // Platform type 0 is labelled a platform coupon; every other value is labelled a shop
        // coupon.
        if (item.getPlatformType() == 0) {
            couponType.setText("平台券");
        } else {
            couponType.setText("店铺券");
        }

        // 是否显示优惠券说明的item
        if (!TextUtils.isEmpty(item.getUseExplain())) {
            holder.setVisible(R.id.view_line, true);
            holder.setVisible(R.id.tv_coupon_explain_open, true);

            TextView tv_coupon_explain_content = holder.getView(R.id.tv_coupon_explain_content);
            tv_coupon_explain_content.setText(item.getUseExplain());
            HnUIRoundLinearLayout hrl_coupon_explain_content = holder.getView(R.id.hrl_coupon_explain_content);
            View hrl_coupon_explain_background = holder.getView(R.id.hrl_coupon_explain_background);
            // The listener is set again on each bind, replacing the previous item's. A tap flips
            // the explanation panel between VISIBLE and GONE, with its backdrop going VISIBLE or
            // INVISIBLE.
            holder.getView(R.id.tv_coupon_explain_open).setOnClickListener(view -> {
                if (hrl_coupon_explain_content.getVisibility() == View.VISIBLE) {
                    hrl_coupon_explain_content.setVisibility(View.GONE);
                    hrl_coupon_explain_background.setVisibility(View.INVISIBLE);
                } else {
                    hrl_coupon_explain_content.setVisibility(View.VISIBLE);
                    hrl_coupon_explain_background.setVisibility(View.VISIBLE);
                }
            });
        } else {
            holder.setVisible(R.id.view_line, false);
            holder.setVisible(R.id.tv_coupon_explain_open, false);
        }
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Keeps the caller's list rather than a copy, and rebinds all rows so the check icons match
     * it.
     */
    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }
}
