/*
 * Binds order history entries into one row layout: order number, creation time, an amount line, a
 * product block, the receiver name and a send-message button registered as a child click target.
 * The amount line has two modes. An unpaid order with from type 8 and at least two deposit payment
 * stages shows whichever stage is due. Every other order shows the total with either a freight
 * note or a note that the seller has yet to set freight. bindProductInfo builds the product title
 * by stacking tag spans in front of it. It then sets spec, price and quantity, shows the sample
 * tag and always hides the refund fields.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.util.RoundTagSpan;
import com.meldetra.huinongbao.transaction.model.bean.DepositOrderPayInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.IMOrderHistoryBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.VerticalImageSpan2;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.Locale;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class OrderHistoryAdapter extends BaseQuickAdapter2<IMOrderHistoryBean, BaseViewHolder2> {

    private boolean showAll;

    public OrderHistoryAdapter() {
        super(R.layout.item_im_order_history_layout);
    }

    public OrderHistoryAdapter(boolean showAll) {
        super(R.layout.item_im_order_history_layout);
        this.showAll = showAll;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, IMOrderHistoryBean item) {
        if (item == null) return;

        helper.setVisible(R.id.ll_order_number, true);
        helper.setText(R.id.tv_ordernumber, "订单号：" + item.getOrderCode());

        // Same-day is judged against the item's systemTime rather than the device clock. Orders
        // created that day show HH:mm; earlier ones show yyyy-MM-dd.
        boolean isToday = DateUtils2.isSameDay(item.getSystemTime(), item.getCreateTime());

        if (isToday) {
            helper.setText(R.id.tv_time, DateUtils2.formatTime("HH:mm", item.getCreateTime()));
        } else {
            helper.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd", item.getCreateTime()));
        }

        int state = item.getState();
        // In this path, payment index 0 is read as the deposit stage and index 1 as the tail
        // stage; with fewer than two stages the order falls through to the total display.
        if (item.getFromType() == 8 && state == OrderStatus.UN_PAY.getStatus() && item.getDepositPayments() != null && item.getDepositPayments().size() >= 2) {

            DepositOrderPayInfoBean depositOrderPayInfoBeanDeposit = item.getDepositPayments().get(0);
            DepositOrderPayInfoBean depositOrderPayInfoBeanTail = item.getDepositPayments().get(1);

            helper.setVisible(R.id.tv_freight_preferential, false);
            // The deposit stage is checked first, so the first stage with state 0 decides the
            // label. If neither stage has state 0, this bind does not set the label or the amount.
            if (depositOrderPayInfoBeanDeposit != null && depositOrderPayInfoBeanDeposit.getState() == 0) {
                helper.setText(R.id.tv_amount_lb, "应付订金：");
                helper.setText(R.id.tv_order_amount, String.format(Locale.US, "\u00A5%.2f", depositOrderPayInfoBeanDeposit.getAmount()));
            } else if (depositOrderPayInfoBeanTail != null && depositOrderPayInfoBeanTail.getState() == 0) {
                helper.setText(R.id.tv_amount_lb, "应付尾款：");
                // The tail due is worked out as total minus paid rather than read from the tail
                // stage. For example, total 100 with 30 paid shows ¥70.00.
                helper.setText(R.id.tv_order_amount, String.format(Locale.US, "\u00A5%.2f", item.getTotalAmount() - item.getPayAmount()));
            }
        } else {
            helper.setVisible(R.id.tv_freight_preferential, true);
            helper.setText(R.id.tv_amount_lb, "合计：");
            helper.setText(R.id.tv_order_amount, String.format(Locale.US, "\u00A5%.2f", item.getTotalAmount()));
            // When freight is still awaiting the seller's change, the freight amount is replaced
            // by a note.
            if (state == OrderStatus.UN_MODIFY.getStatus()) {
                helper.setText(R.id.tv_freight_preferential, "(运费待卖家修改)");
            } else {
                helper.setText(R.id.tv_freight_preferential, String.format(Locale.US, "(含运费\u00A5%.2f)", item.getFreightAmount()));
            }
        }

        //商品信息绑定
        bindProductInfo(helper, item);

        //收货人
        String receiverName = StringUtils.toNonNullString((Object) item.getReceiver());
        // The receiver is shown only when the name is non-empty and the buyer is the logged-in
        // user. The text is set even when the view is hidden.
        boolean showReceiver = !StringUtils.isEmpty(receiverName) && StringUtils.toNonNullString(item.getBuyUserId()).equals(HnUserInfoManager.getUserId());
        helper.setVisible(R.id.tv_receiver, showReceiver);
        helper.setText(R.id.tv_receiver, String.format("收货人：%s", receiverName));

        helper.addOnClickListener(R.id.btn_send_msg);

    }

    private void bindProductInfo(BaseViewHolder2 holder, IMOrderHistoryBean item) {
        ImageView imageView = holder.getView(R.id.img_product);
        ImageLoadUtil.displayImage(StringUtils.toNonNullString((Object) item.getProductImg()), imageView);
        TextView tv = holder.getView(R.id.tv_product_title);
        // For from type 5, "样品" is prefixed, and the round tag span covers exactly those first two
        // characters.
        if (item.getFromType() == 5) {
            String productTitle = StringUtils.toNonNullString((Object) item.getProductName());
            String str = String.format("样品%s", productTitle);
            SpannableString spannableString = new SpannableString(str);
            RoundTagSpan roundTagSpan = new RoundTagSpan(Color.parseColor("#55BB22"), Color.parseColor("#ffffff"));
            spannableString.setSpan(roundTagSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        } else {
            tv.setText(StringUtils.toNonNullString((Object) item.getProductName()));
        }

        // Two spaces are prepended and the icon span replaces only the first, so the second stays
        // as a gap before the title. The bitmap is decoded again on every bind.
        if (item.getSellerIdentity() == 1 && (Boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", true)) {
            SpannableString text = new SpannableString(TextUtils.concat("  ", tv.getText()));
            Bitmap bitmap = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.ic_yx_tag_for_supplylist);
            text.setSpan(new VerticalImageSpan2(this.mContext, bitmap, 1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(text);
        }

        // This reads the title after the previous step, so tags stack with the newest in front.
        // For example, seller identity 1 with from type 9 gives the 一件代发 label, then the icon,
        // then the title.
        if (item.getFromType() == 9 || item.getFromType() == 10) {

            SpannableString text = new SpannableString(TextUtils.concat(" ", tv.getText()));
            text.setSpan(new VerticalImageSpan2(mContext, UiUtil.createRoundLabelBitmap("一件代发",
                    ContextCompat.getColor(mContext, R.color.white),
                    ContextCompat.getColor(mContext, R.color.red_call_FF442F), true, 11),
                    1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(text);
        }
        String spec = StringUtils.toNonNullString((Object) item.getSpecName());
        // An empty spec leaves tv_spec blank instead of showing a bare 规格： label.
        spec = StringUtils.isEmpty(spec) ? "" : String.format(Locale.US, "规格：%s", spec);
        holder.setText(R.id.tv_spec, spec);

        TextView tvPrice = holder.getView(R.id.tv_product_price);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvRefundAmount = holder.getView(R.id.tv_refund_amount);
        TextView tvRefundAmountLB = holder.getView(R.id.tv_refund_amount_lb);
        // From type 7 hides price and quantity and shows the sample tag in their place; every
        // other type does the opposite.
        int visible = item.getFromType() == 7 ? View.GONE : View.VISIBLE;
        tvPrice.setVisibility(visible);
        tvNum.setVisibility(visible);
        HnUIRoundButton sampleTag = holder.getView(R.id.tv_sample_tag);
        sampleTag.setVisibility(item.getFromType() == 7 ? View.VISIBLE : View.GONE);
        tvPrice.setText(String.format(Locale.US, "\u00A5%.2f", item.getPrice()));
        tvNum.setText(String.format(Locale.US, "x%d", item.getQty()));
        // The refund fields are cleared and hidden on every bind, so this list never shows
        // refunds.
        tvRefundAmount.setText("");
        tvRefundAmount.setVisibility(View.GONE);
        tvRefundAmountLB.setVisibility(View.GONE);
    }
}
