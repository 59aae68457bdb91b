/*
 * Renders a chat message asking the buyer to pay for an order: product, quantity, amounts,
 * freight, an optional freight remark and a deposit-and-tail progress block. Either the pay button
 * or a tap on the content opens the order detail page. bindContent first restyles the lay_order
 * container by message direction, then bindPayOrder fills the views and stores the order id in a
 * field. updateBubbleLayout reads that stored id on either click path, so a click acts on the
 * order bound last. All views are looked up once in findContentViews and must exist before
 * bindContent runs.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.RemindBuyerPayOrderAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.model.bean.FreightBearerEnum;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

/**
 * 提醒买家支付定金
 */
public class PayOrderHolder extends BaseMessageItem {
    private RoundedImageView icon;// 图片
    private TextView titleText;// 标题
    private TextView quantityText;// 数量
    private TextView freightBearerText;// 运费承担人
    private TextView freightText;// 运费
    private TextView statusText;// 状态
    private HnUIRoundButton payButton;// 点击跳转订单详情
    private TextView unpayAmountText;// 待付金额
    private TextView amountText;//订单金额
    private RelativeLayout depositLayout;//定金layout
    private ImageView stepOneIcon;//步骤1背景
    private ImageView stepTwoIcon;//步骤2背景
    private TextView depositText;//定金文本
    private TextView tailText;//尾款文本
    private LinearLayout freightRemarkLayout;//运费备注
    private TextView freightRemarkText;//运费备注
    /**
     * Used for navigation; taken from the attachment's orderId, or from its intentId when orderId
     * is empty.
     */
    private String orderId;


    public PayOrderHolder(MessageContext context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.online_message_pay_order;
    }

    @Override
    protected void findContentViews() {
        icon = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
        titleText = (TextView) convertView.findViewById(R.id.tv_supply_title);
        quantityText = (TextView) convertView.findViewById(R.id.tv_qty);
        freightBearerText = (TextView) convertView.findViewById(R.id.tv_freight_bearer);
        freightText = (TextView) convertView.findViewById(R.id.tv_freight);
        statusText = (TextView) convertView.findViewById(R.id.tv_status_text);
        payButton = (HnUIRoundButton) convertView.findViewById(R.id.btn_pay);
        unpayAmountText = (TextView) convertView.findViewById(R.id.tv_un_pay_amount);
        amountText=(TextView) convertView.findViewById(R.id.tv_order_amount);
        depositLayout=(RelativeLayout) convertView.findViewById(R.id.lay_deposit);
        stepOneIcon=(ImageView) convertView.findViewById(R.id.iv_step_one);
        stepTwoIcon=(ImageView) convertView.findViewById(R.id.iv_step_two);
        depositText=(TextView) convertView.findViewById(R.id.tv_deposit_money);
        tailText=(TextView) convertView.findViewById(R.id.tv_tail_money);
        freightRemarkLayout= (LinearLayout) convertView.findViewById(R.id.lay_freight_remark);
        freightRemarkText=(TextView) convertView.findViewById(R.id.tv_freight_remark);
    }

    @Override
    protected void bindContent() {
        // 重写背景动态设置
        updateAvatars();
        if (message != null && message.getAttachment() !=null) {
            // The attachment is cast directly, so this holder expects only
            // RemindBuyerPayOrderAttachment messages.
            bindPayOrder((RemindBuyerPayOrderAttachment) message.getAttachment());
        }
    }

    private void updateAvatars() {
        //按收发方向重新设置气泡背景和内边距
        LinearLayout orderLayout = (LinearLayout) findViewById(R.id.lay_order);
        // The existing layout params are read here and set back unchanged after the background and
        // padding change.
        FrameLayout.LayoutParams pp = (FrameLayout.LayoutParams) orderLayout.getLayoutParams();
        // Incoming messages get nim_msg_self_bg_selector with 16dp left and 9dp right padding;
        // outgoing ones get nim_msg_info_selector with those paddings mirrored. Top and bottom
        // stay 8dp in both cases.
        if (isIncoming()) {
            orderLayout.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            orderLayout.setPadding(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(8.0F), DensityUtils.dp2px(9.0F), DensityUtils.dp2px(8.0F));
        } else {
            orderLayout.setBackgroundResource(R.drawable.nim_msg_info_selector);
            orderLayout.setPadding(DensityUtils.dp2px(9.0F), DensityUtils.dp2px(8.0F), DensityUtils.dp2px(16.0F), DensityUtils.dp2px(8.0F));
        }
        orderLayout.setLayoutParams(pp);
    }

    private void bindPayOrder(RemindBuyerPayOrderAttachment attachment){
        if (attachment==null){
            return;
        }
        orderId=StringUtils.isEmpty(attachment.getOrderId())?attachment.getIntentId():attachment.getOrderId();

        ImageLoadUtil.displayImage(StringUtils.valueOf((Object) attachment.getImageUrl()), icon,
                R.drawable.common_photo, R.drawable.common_photo,R.drawable.common_photo);
        titleText.setText(StringUtils.valueOf((Object) attachment.getSupplyTitle()));
        quantityText.setText("合计数量："+ StringUtils.valueOf(Integer.valueOf(attachment.getBuyCount())));
        amountText.setText(StringUtils.valueOf((Object) attachment.getTotalAmount())+"元");
        int freightBearType=attachment.getFreightBearType();
        // When the freight is borne offline by the buyer, the freight row shows the bearer text
        // from OrderUtils instead of a price.
        if (freightBearType== FreightBearerEnum.BUYER_OFFLINE.typeId){
            freightText.setText(OrderUtils.getFreightBearerText(freightBearType));
        }else {
            freightText.setText(StringUtils.valueOf((Object) attachment.getFreightPrice())+"元");
        }

        String freightRemark=StringUtils.valueOf((Object) attachment.getFreightRemark());
        // The remark row is hidden when the remark is empty, but its text is set either way.
        freightRemarkLayout.setVisibility(StringUtils.isEmpty(freightRemark)?View.GONE:View.VISIBLE);
        freightRemarkText.setText(freightRemark);

        // Unpaid amount is the total minus the amount already paid, subtracted as decimals. For
        // example, total "100.5" and paid "30" give 70.5.
        String unpayAmount=StringUtils.valueOf(Double.valueOf(BigDecimal.valueOf(StringUtils.toDouble(attachment.getTotalAmount())).subtract(BigDecimal.valueOf(StringUtils.toDouble(attachment.getAlreadyMoney()))).doubleValue()));
        // The deposit block starts hidden, and only the deposit branch shows it again, so a view
        // reused from a deposit order does not keep it visible.
        depositLayout.setVisibility(View.GONE);
        // Three cases are checked in order: pay channel "5", then a positive deposit amount, then
        // everything else. A deposit order with pay channel 5 takes the first branch and never
        // shows the deposit block.
        if ("5".equals(StringUtils.valueOf((Object) attachment.getPayChannel()))){
            statusText.setText("老板，订单快失效了，请继续支付");
            unpayAmountText.setText("待付"+unpayAmount+"元");
            payButton.setText("继续支付");

        }else if (attachment.getDepositAmt()>0){
            statusText.setText("老板，请及时付款");
            depositLayout.setVisibility(View.VISIBLE);
            // The unpaid line is cleared here and refilled only with the deposit due when the
            // deposit state is 0, or with the remaining total by the tail check below.
            unpayAmountText.setText("");
            // Deposit state 0 shows the deposit as unpaid in red_call_FF442F; any other value
            // shows it as paid in gray. Step one gets the same deposit_state image in both cases.
            if(attachment.getDepositState()==0){
                stepOneIcon.setImageResource(R.drawable.deposit_state);
                depositText.setText(StringUtils.valueOf(Double.valueOf(attachment.getDepositAmt()))+"元 待支付");
                depositText.setTextColor(ContextCompat.getColor(context, R.color.red_call_FF442F));
                unpayAmountText.setText("待付订金"+StringUtils.valueOf(Double.valueOf(attachment.getDepositAmt()))+"元");
            }else {
                stepOneIcon.setImageResource(R.drawable.deposit_state);
                depositText.setText(StringUtils.valueOf(Double.valueOf(attachment.getDepositAmt()))+"元 已支付");
                depositText.setTextColor(ContextCompat.getColor(context, R.color.color_gray_646464));
            }
            // Tail state 0 shows the tail as unpaid and makes step two a padded gray circle; any
            // other value marks the tail as paid and gives step two the deposit_state image with
            // no padding.
            if(attachment.getTailMoneyState()==0){
                tailText.setText(StringUtils.valueOf(Double.valueOf(attachment.getTailAmt()))+"元 待支付");
                tailText.setTextColor(ContextCompat.getColor(context, R.color.color_gray_646464));

                // The remaining amount is shown only once the deposit state is 1. If the tail is
                // paid, or the deposit state is anything else, unpayAmountText keeps the empty
                // text set at the start of this branch.
                if(attachment.getDepositState()==1){
                    // For example, a total of 100 with 20 already paid shows 待付尾款 followed by the
                    // 80 left, as StringUtils renders that double.
                    unpayAmountText.setText("待付尾款"+unpayAmount+"元");
                }
                stepTwoIcon.setImageResource(R.drawable.gray_circle_bg);
                // The padding is 4 raw pixels on each side and is not converted from dp.
                stepTwoIcon.setPadding(4,4,4,4);
            }else {
                stepTwoIcon.setImageResource(R.drawable.deposit_state);
                stepTwoIcon.setPadding(0,0,0,0);
                tailText.setText(StringUtils.valueOf(Double.valueOf(attachment.getTailAmt()))+"元 已支付");
                tailText.setTextColor(ContextCompat.getColor(context, R.color.color_gray_646464));
            }
            // Deposit orders label the button 去支付 whatever the step states are.
            payButton.setText("去支付");
        } else {
            statusText.setText("老板，订单已修改，请及时付款");
            unpayAmountText.setText("待付"+unpayAmount+"元");
            payButton.setText("去支付");
        }

        // Only incoming messages show the pay button; on outgoing ones it is gone, but a content
        // tap still opens the order.
        payButton.setVisibility(isIncoming() ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, and it reads the orderId field when clicked, so it
        // always uses the latest bound order.
        payButton.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                updateBubbleLayout();
            }
        });
    }

    private void updateBubbleLayout() {
        // When both orderId and intentId are empty, the stored id is empty and both click paths do
        // nothing.
        if (StringUtils.isEmpty(orderId)){
            return;
        }
        // isIncoming is passed as the detail page's flag, in the same position where
        // OrderInfoHolder passes its buyer flag.
        Intent intent = OrderDetailActivity.newIntent(context, orderId, isIncoming());
        context.startActivity(intent);
    }

    @Override
    protected void onContentClick() {
        // The base click handling runs before navigation, and content taps share
        // updateBubbleLayout with the pay button.
        super.onContentClick();
        updateBubbleLayout();
    }

    @Override
    protected int getBubbleBackgroundRes() {
        // Both bubble getters return 0; the visible bubble comes from updateAvatars setting the
        // background on lay_order.
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }
}
