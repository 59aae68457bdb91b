/*
 * Fills each buy-order row of a list from the OrderDetailBean carried by its
 * InterestGoodsListBean. The row shows the seller, an amount block, up to three product thumbnails
 * with the total quantity, the receiver, a coloured state title and the bottom buttons.
 * searchStatus is fixed at construction and decides two things: whether the refund block or the
 * payable/paid block is shown, and whether the combine-pay check icon appears. Tapping that icon
 * flips the checked flag on the bean itself and notifies payListener; getOrders then lets the
 * caller read those flags across all order rows. setButtonClickListener must be called before rows
 * are bound, because bindBottomButtons hands the field's current value to each button list.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.DepositOrderPayInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailMainCodeBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderFrontendBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderOtherUserInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSaleBackBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSearchStatus;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.transaction.util.OrderAmounts;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.meldetra.huinongbao.widget.adapter.InterestGoodsListAdapter;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**买入订单列表*/
public class BuyOrderListAdapter extends InterestGoodsListAdapter {


    /**
     * Compared against OrderSearchStatus codes on every bind; it never changes after the
     * constructor.
     */
    private int searchStatus;
    private OnCheckPayListener payListener;
    private OrderBottomButtonList.OnItemButtonClickListener buttonClickListener;
    public BuyOrderListAdapter(int searchStatus) {
        this.searchStatus = searchStatus;
        // getOrders picks rows by this same literal 9, so the registered type and that filter must
        // stay in step.
        addItemType(9,R.layout.item_buy_order_list_layout);
    }

    @Override
    protected void convertItem(BaseViewHolder2 holder, InterestGoodsListBean item) {
        // Rows of other types, or rows without order detail, are left untouched by this adapter.
        if(item == null || item.getItemType() != InterestGoodsListBean.TYPE_ORDER_LIST || item.orderDetailBean == null){
            return;
        }

        final OrderDetailBean orderDetail = item.orderDetailBean;

        //优选
        boolean isYx = false;
        if(orderDetail.getSellerIdentity() == 1){//卖家身份为1时按开关显示优选标识
             // The cast requires the cached value to be a Boolean.
             isYx = (boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", true);//获取开关状态
        }
        // Exactly one of the two badges is visible, because the two calls use opposite values.
        holder.setVisible(R.id.iv_yx,isYx);
        holder.setVisible(R.id.iv_shop,!isYx);
        //卖方
        OrderOtherUserInfoBean otherUser = orderDetail.getOtherUser();
        if(otherUser != null){
            holder.setText(R.id.tv_saler_name,String.format("卖家：%s", StringUtils.toSafeString((Object) otherUser.getRemarkName())));
        }else{
            // Setting the bare label still matters on a recycled row, where it clears the previous
            // row's seller name.
            holder.setText(R.id.tv_saler_name,"卖家：");
        }

        //待处理的订单金额布局显示
        holder.setVisible(R.id.lay_order_amount,searchStatus != OrderSearchStatus.REFUND.getStatus());//退款的隐藏显示应付款/实付款
        // This block is shown in exactly the case where lay_order_amount is hidden, so only one
        // amount block is ever visible.
        holder.setVisible(R.id.lay_refund_amt,searchStatus == OrderSearchStatus.REFUND.getStatus());
        OrderSaleBackBean saleBackBean = orderDetail.getSaleback();
        if(saleBackBean != null){
            //退款金额
            holder.setText(R.id.tv_refund_amount, StringUtils.formatMoney(saleBackBean.getBackAmount()));
        }
        //待处理的订单金额布局显示
        if (searchStatus != OrderSearchStatus.REFUND.getStatus()) {
            int state = orderDetail.getState();

            // A deposit order is one with fromType 8 that is still unpaid and has at least two
            // payment records; the first record is the deposit and the second is the balance.
            if (orderDetail.getFromType() == 8 && state == OrderStatus.UN_PAY.getStatus()
                    && (orderDetail.getDepositPayments() != null && orderDetail.getDepositPayments().size() >= 2)) {
                DepositOrderPayInfoBean firstPay = orderDetail.getDepositPayments().get(0); //第一笔支付信息
                DepositOrderPayInfoBean endPay = orderDetail.getDepositPayments().get(1); //第二笔付款信息
                holder.setVisible(R.id.tv_freight_preferential, false);//是否包含运费
                // A payment with state 0 is treated as still due, and the deposit is checked
                // first; if neither payment is due, the label and amount keep whatever the view
                // already held.
                if(firstPay != null && firstPay.getState() == 0){
                    holder.setText(R.id.tv_amount_lb,"应付订金：");
                    holder.setText(R.id.tv_order_amount,StringUtils.formatMoney(firstPay.getAmount()));
                }else if(endPay != null && endPay.getState() == 0){
                    holder.setText(R.id.tv_amount_lb,"应付尾款：");
                    OrderDetailMainCodeBean mainOrder = orderDetail.getMainOrder();
                    if(mainOrder != null){
                        // The balance is the total minus what the main order has paid; for
                        // example, total 1000 and payAmount 300 give 700.
                        holder.setText(R.id.tv_order_amount,StringUtils.formatMoney(orderDetail.getTotalAmount() - mainOrder.getPayAmount()));
                    }
                }
            } else {
                // Both UN_MODIFY and UN_PAY count as not yet paid; every other state shows the
                // paid label.
                holder.setText(R.id.tv_amount_lb, (state == OrderStatus.UN_MODIFY.getStatus() || state == OrderStatus.UN_PAY.getStatus()) ? "应付款：" : "实付款：");
                holder.setVisible(R.id.tv_freight_preferential, true);//是否包含运费
                holder.setText(R.id.tv_order_amount, StringUtils.formatMoney(orderDetail.getTotalAmount()));//订单金额
                if (state == OrderStatus.UN_MODIFY.getStatus()) {
                    holder.setText(R.id.tv_freight_preferential, "(运费待卖家修改)");
                } else {
                    // The freight figure comes from OrderAmounts, not from a field of the bean.
                    holder.setText(R.id.tv_freight_preferential, String.format(Locale.getDefault(), "(含运费%s)", StringUtils.formatMoney(OrderAmounts.getFreightTotal(orderDetail))));
                }
            }
        }

        //订单项
        List<OrderSupplyDetailBean> details = orderDetail.getOrderDetails();
        if (details != null && !details.isEmpty()) {
            // For example, two items show the second thumbnail, hide the third and hide the title;
            // the title is shown only for a single item.
            holder.setVisible(R.id.iv_spec_two, details.size() >= 2);
            holder.setVisible(R.id.iv_spec_three, details.size() >= 3);
            holder.setVisible(R.id.tv_supply_title, details.size() == 1);
            holder.setText(R.id.tv_supply_title, StringUtils.toSafeString((Object) details.get(0).getProductName()));//商品名称
            // The quantity is summed over every item, including those past the third thumbnail;
            // null entries are skipped but still use up an index.
            long qty = 0;
            for (int i = 0; i < details.size(); ++i) {
                OrderSupplyDetailBean supplyBean = details.get(i);
                if (supplyBean == null){
                    continue;
                }
                qty += supplyBean.getQty();

                // Only indexes 0 to 2 have an image view, so any further items contribute only to
                // the count.
                switch (i) {
                    case 0:
                        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) supplyBean.getProductImg()), (ImageView) holder.getView(R.id.iv_spec_one));//商品头像
                        break;
                    case 1:
                        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) supplyBean.getProductImg()), (ImageView) holder.getView(R.id.iv_spec_two));//商品头像
                        break;
                    case 2:
                        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) supplyBean.getProductImg()), (ImageView) holder.getView(R.id.iv_spec_three));//商品头像
                        break;
                    default:
                        break;
                }
            }
            // For example, items with quantities 2 and 3 give a total of 5.
            holder.setText(R.id.tv_spec_count,String.format(Locale.getDefault(),"共%d件商品",qty));
        }else{
            holder.setVisible(R.id.iv_spec_two, false);
            holder.setVisible(R.id.iv_spec_three, false);
            holder.setVisible(R.id.tv_supply_title, false);
            // Clearing the image keeps a recycled row from showing another order's product
            // picture.
            holder.setImageDrawable(R.id.iv_spec_one, null);
            holder.setText(R.id.tv_spec_count, "");
        }

        // fromType 9 or 10 shows the generation-delivery block, and fromType 7 shows the sample
        // block; any other value hides both.
        holder.setVisible(R.id.lay_generation_delivery, orderDetail.getFromType() == 9 || orderDetail.getFromType() == 10);
        holder.setVisible(R.id.lay_sample, orderDetail.getFromType() == 7);//样品

        //进入店铺
        holder.getView(R.id.lay_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                // The shop page URL is formed by appending the seller's user id to SHOP_INDEX_URL.
                intent.putExtra("url", ServerUrls.SHOP_INDEX_URL + StringUtils.toSafeString(orderDetail.getSaleUserId()));
                mContext.startActivity(intent);
            }
        });


        //收货人
        String receiveName = "";
        OrderReceiveAddressBean receiveBean = orderDetail.getOrderDelivery();
        if(receiveBean != null){
            receiveName = StringUtils.toSafeString((Object) receiveBean.getReceiver());
        }

        // An empty receiver name hides the view, but its text is still set.
        holder.setVisible(R.id.tv_receiver,!StringUtils.isEmpty(receiveName));
        holder.setText(R.id.tv_receiver,String.format(Locale.getDefault(),"收货人：%s",StringUtils.toSafeString((Object) receiveName)));

        // Registers the row root with the base adapter's child-click handling instead of setting a
        // listener directly.
        holder.addOnClickListener(R.id.lay_order_root);//点击订单列表
        //已完成的订单、已经关闭的订单状态为灰色
        if(orderDetail.getState() == OrderStatus.TRADING_SUCCESS.getStatus() ||  orderDetail.getState() == OrderStatus.TRADING_CLOSE.getStatus()){
            // Successful and closed trades are shown in gray; every other state is shown in
            // orange.
            holder.setTextColor(R.id.tv_order_state, ContextCompat.getColor(mContext,R.color.color_gray_909090));//灰色
        }else{
            holder.setTextColor(R.id.tv_order_state, ContextCompat.getColor(mContext,R.color.orange_ff862c));//橙色
        }
        OrderFrontendBean statusBean =  orderDetail.getOrderFrontend();
        // Without a frontend bean, neither the state title nor the buttons are rebound for this
        // row.
        if(statusBean != null){
            holder.setText(R.id.tv_order_state, StringUtils.toSafeString((Object) statusBean.getTitle()));//状态
            bindBottomButtons(holder,orderDetail,statusBean);
        }

        ImageView check = (ImageView) holder.getView(R.id.check_pay);
        // The icon appears only for combinable orders in the unpaid tab, and view_left is visible
        // in exactly the opposite case.
        check.setVisibility(orderDetail.isCanCombinePay() && searchStatus == OrderSearchStatus.UN_PAY.getStatus() ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.view_left,!(orderDetail.isCanCombinePay() && searchStatus == OrderSearchStatus.UN_PAY.getStatus()));
        check.setImageResource(orderDetail.isCheckedPay() ? R.drawable.ic_green_checked : R.drawable.ic_green_normal);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag on the bean keeps the choice across rebinds; the listener can
                // then re-read it, for example through getOrders.
                orderDetail.setCheckedPay(!orderDetail.isCheckedPay());
                check.setImageResource(orderDetail.isCheckedPay() ? R.drawable.ic_green_checked : R.drawable.ic_green_normal);
                if(payListener != null){
                    payListener.onCheckPayChanged();
                }
            }
        });
    }

    /**
     * Data and listener are set before OrderUtils.setupButtons, and the list's visibility is read
     * only afterwards, so the divider shows exactly when setup leaves no buttons visible.
     */
    private void bindBottomButtons(BaseViewHolder2 holder, OrderDetailBean bean,OrderFrontendBean statusBean) {
        OrderBottomButtonList list = (OrderBottomButtonList) holder.getView(R.id.lay_btn);
        list.setObjectData(bean);
        list.setOnItemButtonClickListener(buttonClickListener);
        OrderUtils.setupButtons(statusBean,list);
        holder.setVisible(R.id.view_bottom,list.getVisibility() == View.GONE);//分割线
    }

    /**
     * Builds a new list on each call, keeping adapter order and only rows of type 9; such a row
     * with a null orderDetailBean adds a null entry.
     */
    public List<OrderDetailBean> getOrders(){
        List<OrderDetailBean> list = new ArrayList<>();
        List<InterestGoodsListBean> data = getData();
        for (InterestGoodsListBean bean : data) {
            if(bean.getItemType() == 9){
                list.add(bean.orderDetailBean);
            }
        }
        return list;
    }

    public void setPayListener(OnCheckPayListener payListener) {
        this.payListener = payListener;
    }

    public void setButtonClickListener(OrderBottomButtonList.OnItemButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Called after any check-icon toggle, with no arguments; the receiver has to read the state
     * itself.
     */
    public interface OnCheckPayListener{
        void onCheckPayChanged();
    }
}
