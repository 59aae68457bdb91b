/*
 * Renders each order in the seller's order list as a row: a header with the order code, creation
 * time and buyer, an amount block, the delivery address, buyer and seller remarks, a product
 * sub-list and a status-driven button bar. The search status given to the constructor decides
 * which amount block appears: refund mode shows the refund amount and blanks product prices, and
 * any other mode shows payable or paid totals with fees and freight. convert fills the row and
 * hands products to bindProductList, which reuses or inflates child views and calls
 * bindProductItem for each. It hands the button bar to bindButtons, which uses the listener stored
 * by setItemButtonClickListener.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.transaction.model.bean.DepositOrderPayInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailMainCodeBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderExpandBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderFrontendBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderListItemBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderOtherUserInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSaleBackBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSearchStatus;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.transaction.util.OrderAmounts;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;
import java.util.Locale;

/**
 * 卖出订单列表适配器
 */
public class SellOrderListAdapter extends BaseQuickAdapter2<OrderDetailBean, BaseViewHolder2> {
    /**
     * Set once in the constructor and never changed. Each bind compares it with
     * OrderSearchStatus.REFUND to switch between the refund layout and the amount/fee layout.
     */
    private int searchStatus;
    /**
     * Handed to each row's button bar in bindButtons. It is read at bind time, so rows bound
     * before setItemButtonClickListener keep the earlier value until they are rebound.
     */
    private OrderBottomButtonList.OnItemButtonClickListener itemButtonClickListener;

    public SellOrderListAdapter(int searchStatus) {
        super(R.layout.item_sell_order_list_layout);
        this.searchStatus = searchStatus;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, OrderDetailBean item) {
        // A null item returns before any view is touched, so the row keeps whatever a previous
        // bind left in it.
        if (null == item) return;

        OrderSaleBackBean saleBackBean = item.getSaleback();
        OrderDetailMainCodeBean maincodeBean = item.getMainOrder();

        //订单编号
        helper.setText(R.id.tv_order_code, StringUtils.toSafeString(item.getOrderCode()));
        //创建时间
        helper.setText(R.id.tv_create_time, String.format(Locale.getDefault(), "%s",
                DateUtils2.isSameDay(item.getSystemTime(), item.getCreateTime()) ?
                        DateUtils2.formatTime("MM-dd HH:mm", item.getCreateTime()) : DateUtils2.formatTime("yyyy-MM-dd HH:mm", item.getCreateTime()))
        );

        // Without other-user info the label is still reset to the bare prefix, so a recycled row
        // does not keep a previous buyer's name.
        OrderOtherUserInfoBean otherUserBean = item.getOtherUser();
        if (null != otherUserBean) {
            helper.setText(R.id.tv_buyer, String.format("买家：%s", StringUtils.toSafeString(otherUserBean.getRemarkName())));
        } else {
            helper.setText(R.id.tv_buyer, "买家：");
        }

        // Exactly one of the two amount blocks is visible: the order amount outside refund mode,
        // the refund amount in refund mode.
        helper.setVisible(R.id.lay_order_amount, searchStatus != OrderSearchStatus.REFUND.getStatus());
        helper.setVisible(R.id.lay_refund_amt, searchStatus == OrderSearchStatus.REFUND.getStatus());
        // The refund amount text is written only when the order carries sale-back data.
        if (null != saleBackBean) {
            //退货金额
            helper.setText(R.id.tv_refund_amount, StringUtils.formatAmount(saleBackBean.getBackAmount()));
        }

        //运费和附加费用
        helper.setVisible(R.id.lay_freight_other, false);
        // All three freight and extra-fee views start hidden on every bind, and only the
        // non-refund branch below turns some back on. Recycled rows therefore never keep a stale
        // visibility, and in refund mode all three stay hidden.
        helper.setVisible(R.id.tv_freight_preferential, false);
        helper.setVisible(R.id.tv_freight_other_amt, false);


        int status = item.getState();

        if (searchStatus != OrderSearchStatus.REFUND.getStatus()) {

            //附加的费用
            helper.setVisible(R.id.tv_service_fee, OrderAmounts.getSundryFeeTotal(item) > 0);
            // Locale.US keeps the decimal point a dot: a sundry total of 3.5 renders as
            // 附加费用：¥3.50, while a total of 0 hides the view.
            helper.setText(R.id.tv_service_fee,
                    String.format(Locale.US, "附加费用：¥%.2f", OrderAmounts.getSundryFeeTotal(item)));

            // The two-part payment case applies only to fromType 8 orders in the unpaid state with
            // at least two deposit payment entries. Index 0 is read as the deposit and index 1 as
            // the balance.
            if (item.getFromType() == 8
                    && status == OrderStatus.UN_PAY.getStatus()
                    && item.getDepositPayments() != null
                    && item.getDepositPayments().size() >= 2) { //订金和尾款分两笔支付
                DepositOrderPayInfoBean paidBean = item.getDepositPayments().get(0);
                DepositOrderPayInfoBean unPayBean = item.getDepositPayments().get(1);
                // A state of 0 on the first entry selects the deposit label and shows that entry's
                // amount. Otherwise a state of 0 on the second entry selects the balance label.
                if (paidBean != null
                        && paidBean.getState() == 0) {  //支付订金
                    helper.setText(R.id.tv_amount_lb, "应付订金：");
                    helper.setText(R.id.tv_order_amount, StringUtils.formatAmount(paidBean.getAmount()));
                } else if (unPayBean != null && unPayBean.getState() == 0) {  //支付尾款
                    helper.setText(R.id.tv_amount_lb, "应付尾款：");
                    if (null != maincodeBean) {
                        // The balance is the order total minus what the main order has paid: a
                        // total of 100.00 with 30.00 paid shows 70.00.
                        helper.setText(R.id.tv_order_amount, StringUtils.formatAmount(item.getTotalAmount() - maincodeBean.getPayAmount()));
                    }
                }
            } else {  //其它
                // Unmodified or unpaid orders are labelled as amount payable and every other state
                // as amount paid. Both labels show the order total.
                helper.setText(R.id.tv_amount_lb, (status == OrderStatus.UN_MODIFY.getStatus()
                        || status == OrderStatus.UN_PAY.getStatus()) ? "应付款：" : "实付款：");
                helper.setText(R.id.tv_order_amount, StringUtils.formatAmount(item.getTotalAmount()));

                // An unmodified order shows the separate freight/extra amount view and empties the
                // freight note. Other states show the freight total, formatted by
                // StringUtils.formatAmount, inside (含运费…).
                if (status == OrderStatus.UN_MODIFY.getStatus()) {
                    helper.setVisible(R.id.tv_freight_other_amt, true);
                    helper.setText(R.id.tv_freight_preferential, "");
                } else {
                    helper.setVisible(R.id.tv_freight_preferential, true);
                    helper.setText(R.id.tv_freight_preferential, String
                            .format(Locale.getDefault(), "(含运费%s)", StringUtils.formatAmount(OrderAmounts.getFreightTotal(item))));
                }
            }

            // The container is shown when either child ended up visible. It must therefore be
            // computed after both the service-fee step and the freight branches above.
            helper.setVisible(R.id.lay_freight_other, helper.getView(R.id.tv_freight_other_amt).getVisibility() == View.VISIBLE
                    || helper.getView(R.id.tv_service_fee).getVisibility() == View.VISIBLE
            );
        }

        OrderReceiveAddressBean orderReceiveAddress = item.getOrderDelivery();
        // The address block shows only for orders awaiting shipment outside refund mode, although
        // its texts are filled whenever an address exists.
        helper.setVisible(R.id.lay_receive_address, orderReceiveAddress != null
                && status == OrderStatus.UN_SEND_GOODS.getStatus()
                && searchStatus != OrderSearchStatus.REFUND.getStatus());
        if (null != orderReceiveAddress) { //如果存在，则需要设置地址
            //收货人姓名
            helper.setText(R.id.tv_receive_name, StringUtils.toSafeString(orderReceiveAddress.getReceiver()));
            //收货人电话
            helper.setText(R.id.tv_receive_mobile, StringUtils.toSafeString(orderReceiveAddress.getMobile()));
            //收货人地址
            helper.setText(R.id.tv_receive_address, StringUtils.toSafeString(orderReceiveAddress.getAddressDetailFull()));
        }

        String buyRemark = StringUtils.toSafeString(item.getBuyerRemark());
        // An empty buyer remark hides the whole remark block and skips the span work.
        helper.setVisible(R.id.lay_buyer_remark, !StringUtils.isEmptyString(buyRemark));
        if (!StringUtils.isEmptyString(buyRemark)) {
            SpannableString ss = new SpannableString(String.format(Locale.getDefault(), "买家留言：%s", buyRemark));
            // The label 买家留言： is five characters long, so the span from 0 to 5 colours just the
            // label dark and leaves the remark in the view's own colour.
            ss.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(mContext, R.color.color_black_222222)
                    ),
                    0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            helper.setText(R.id.tv_remark, ss);
        }

        //卖家备注
        String title;
        // Missing expand data is treated the same as an empty seller remark.
        String sellerRemark = item.getOrderExpand() != null ?
                StringUtils.toSafeString(item.getOrderExpand().getSellerRemark()) : "";
        title = String.format(Locale.getDefault(), "卖家备注：%s", sellerRemark);
        String tip = "备注仅自己可见，买家不可见";
        String prefix = "卖家备注：";
        // With no remark, the title becomes the label followed by a hint that only the seller can
        // see remarks.
        if (StringUtils.isEmptyString(sellerRemark)) {
            title = prefix + tip;
        }
        // start is 5, the length of 卖家备注：. The first span colours the label, and the second
        // colours everything after it.
        int start = prefix.length();//前缀长度

        SpannableString spanString = new SpannableString(title);
        spanString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(mContext, R.color.color_black_222222)
                ),
                0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // The text after the label uses a lighter gray for the placeholder hint and a darker gray
        // for a real remark.
        spanString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(mContext,
                                StringUtils.isEmptyString(sellerRemark) ? R.color.color_gray_909090 : R.color.color_gray_646464)
                ),
                start, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        helper.setText(R.id.tv_seller_remark, spanString);
        // The remark button reads 去备注 when there is no remark and 修改 when one exists.
        helper.setText(R.id.btn_seller_remark, StringUtils.isEmptyString(sellerRemark) ? "去备注" : "修改");

        bindProductList(helper, item);

        // Registers the buyer name, chat icon, both copy-address buttons, the remark button and
        // the copy-remark button as clickable children of the row.
        helper.addOnClickListener(R.id.tv_buyer);//买家
        helper.addOnClickListener(R.id.iv_chat);//聊天
        helper.addOnClickListener(R.id.btn_copy_send_address); //复制发货地址
        helper.addOnClickListener(R.id.btn_copy_receive_address); //复制收货地址
        helper.addOnClickListener(R.id.btn_seller_remark); //卖家备注
        helper.addOnClickListener(R.id.btn_copy_buyer_remark); //复制买家留言

        // Successful or closed orders show their status in gray, and every other state shows it in
        // orange.
        if (item.getState() == OrderStatus.TRADING_SUCCESS.getStatus() ||
                item.getState() == OrderStatus.TRADING_CLOSE.getStatus()
                ) {
            helper.setTextColor(R.id.tv_order_state, ContextCompat.getColor(mContext, R.color.color_gray_909090));
        } else {
            helper.setTextColor(R.id.tv_order_state, ContextCompat.getColor(mContext, R.color.orange_ff862c));
        }
        OrderFrontendBean frontendBean = item.getOrderFrontend();
        // The status title and the buttons both come from the frontend data, and neither is
        // updated when that data is absent.
        if (null != frontendBean) {
            helper.setText(R.id.tv_order_state, StringUtils.toSafeString(frontendBean.getTitle()));
            bindButtons(helper, item, frontendBean);
        }
    }

    /**
     * Gives the button bar the order and the current listener, then lets OrderUtils.setupButtons
     * build the buttons from the frontend data. The bottom spacer view is shown only when the
     * resulting bar is GONE.
     */
    private void bindButtons(BaseViewHolder2 helper, OrderDetailBean mainOrder, OrderFrontendBean frontendBean) {
        OrderBottomButtonList buttonsLayout = helper.getView(R.id.lay_btn);
        buttonsLayout.setObjectData(mainOrder);
        buttonsLayout.setOnItemButtonClickListener(itemButtonClickListener);

        OrderUtils.setupButtons(frontendBean, buttonsLayout);
        helper.setVisible(R.id.view_bottom, buttonsLayout.getVisibility() == View.GONE);
    }

    /**
     * Keeps the product container's children in step with the order's goods, reusing existing
     * child views before inflating new ones. Children are never removed, so the container only
     * grows to the longest list it has shown and hides any surplus. For example, 3 goods in a
     * container holding 1 child rebind child 0 and inflate two views at positions 1 and 2. 1 good
     * in a container of 3 rebinds child 0 and hides children 1 and 2.
     */
    private void bindProductList(BaseViewHolder2 helper, OrderListItemBean item) {
        List<OrderSupplyDetailBean> goodsList = item.getOrderDetails();
        // A null or empty goods list hides every existing child and clears its click listener,
        // which leaves the container visually empty.
        if (goodsList == null || goodsList.size() == 0) {
            LinearLayout emptyLayout = helper.getView(R.id.lay_product_list);
            for (int i = 0; i < emptyLayout.getChildCount(); i++) {
                emptyLayout.getChildAt(i).setVisibility(View.GONE);
                emptyLayout.getChildAt(i).setOnClickListener(null);
            }
            return;
        }
        LinearLayout linearLayout = helper.getView(R.id.lay_product_list);
        //List的Count
        int n = goodsList.size();
        //布局中的Count
        int k = linearLayout.getChildCount();
        //取出相等的Count
        int m = Math.min(n, k);
        //已存在的View
        for (int i = 0; i < m; i++) {
            // Reused children are made visible again because an earlier bind may have hidden them.
            linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
            if (k >= n && i == m - 1) {
                bindProductItem(goodsList.get(i), linearLayout.getChildAt(i), item);
            } else {
                bindProductItem(goodsList.get(i), linearLayout.getChildAt(i), item);
            }
        }

        //增加
        if (m < n) {  //新增
            for (int i = m; i < n; i++) {
                View vAdd = LayoutInflater.from(mContext).
                        inflate(R.layout.item_sell_order_supply_layout, null);
                if (i == n - 1) {
                    bindProductItem(goodsList.get(i), vAdd, item);
                } else {
                    bindProductItem(goodsList.get(i), vAdd, item);
                }
                // Each new view is added at index i, right after the views already bound, so the
                // view order matches the goods order.
                linearLayout.addView(vAdd, i);
            }
        }

        //隐藏多余的
        if (m < k) {
            for (int i = m; i < k; i++) {
                // Surplus children are hidden and lose their click listener instead of being
                // removed, so a later, longer list can reuse them.
                linearLayout.getChildAt(i).setVisibility(View.GONE);
                linearLayout.getChildAt(i).setOnClickListener(null);
            }
        }
    }

    /**
     * Fills one product view. The tags depend on the parent order, not the product: the customer
     * tag needs an expand channel of 1, the drop-shipping tag fromType 9 or 10, and the sample tag
     * fromType 7.
     */
    private void bindProductItem(OrderSupplyDetailBean goods, View v, OrderListItemBean item) {
        ImageView imageView = v.findViewById(R.id.img_product);
        ImageLoadUtil.displayImage(StringUtils.toSafeString(goods.getProductImg()), imageView);
        TextView tvProductTitle = v.findViewById(R.id.tv_product_title);
        tvProductTitle.setText(StringUtils.toSafeString(goods.getProductName()));

        HnUIRoundLinearLayout layCustomer = v.findViewById(R.id.lay_customer);
        OrderExpandBean expandBean = item.getOrderExpand();
        layCustomer.setVisibility(expandBean != null && expandBean.getChannel() == 1 ? View.VISIBLE : View.GONE);

        //来源类型 9、10 显示代发货标签
        HnUIRoundLinearLayout generationDelivery = v.findViewById(R.id.lay_generation_delivery);
        generationDelivery.setVisibility(item.getFromType() == 9
                || item.getFromType() == 10 ? View.VISIBLE : View.GONE);

        //来源类型 7 显示样品标签，且不显示价格和数量
        HnUIRoundLinearLayout laySample = v.findViewById(R.id.lay_sample);
        laySample.setVisibility(item.getFromType() == 7 ? View.VISIBLE : View.GONE);

        String spec = StringUtils.toSafeString(goods.getSpecName());
        TextView tvSpec = v.findViewById(R.id.tv_spec);
        tvSpec.setText(StringUtils.isEmptyString(spec) ? "" : "规格：" + spec);
        // An empty spec hides the spec line instead of showing a bare 规格： label.
        tvSpec.setVisibility(StringUtils.isEmptyString(spec) ? View.GONE : View.VISIBLE);

        TextView tvPrice = v.findViewById(R.id.tv_price);
        TextView tvNum = v.findViewById(R.id.tv_num);

        tvPrice.setVisibility(item.getFromType() != 7 ? View.VISIBLE : View.GONE);
        // The quantity view copies the price view's visibility, so sample orders hide both
        // together.
        tvNum.setVisibility(tvPrice.getVisibility());

        if (searchStatus != OrderSearchStatus.REFUND.getStatus()) {
            // Locale.US gives a dot decimal, so price 12.5 with unit kg shows ¥12.50/kg. The
            // quantity line joins its parts without spaces, so 12 and kg give x12kg.
            tvPrice.setText(String.format(Locale.US, "¥%.2f/%s", goods.getPrice(), StringUtils.toSafeString(goods.getUnit())));

            //x 12 kg
            tvNum.setText(String.format(Locale.getDefault(), "x%s%s",
                    StringUtils.toSafeString(goods.getQty()), StringUtils.toSafeString(goods.getUnit())));
        } else {
            // In refund mode both texts are cleared, so reused views show no stale price or
            // quantity.
            tvPrice.setText("");
            tvNum.setText("");
        }
    }

    /**
     * Call this before rows are bound for the listener to reach their button bars, because
     * bindButtons reads the field on each bind.
     */
    public void setItemButtonClickListener(OrderBottomButtonList.OnItemButtonClickListener itemButtonClickListener) {
        this.itemButtonClickListener = itemButtonClickListener;
    }
}
