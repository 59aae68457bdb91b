/*
 * Fills the order-detail information section (logistics, addresses, products, amounts, deposit
 * steps, payment summary and extra rows) from an OrderDetailBean and turns taps inside it into
 * copies, dialogs and screen changes. When Android inflates this view from XML, onFinishInflate
 * runs initViews, which inflates the child layout into this view, looks up every child and
 * registers this view as the click listener. setOrderDetail then stores the order and the isSeller
 * flag in fields and runs the bind steps in a fixed order. setLogisticsInfo is called separately
 * with a trace list. The click handlers and the delayed remark tip read the stored order and flag
 * when they run, not when they were registered.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.mine.activity.AppealListForOrderActivity;
import com.meldetra.huinongbao.mine.activity.ComplainActivity;
import com.meldetra.huinongbao.mine.activity.EditReceiveAddressActivity;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.transaction.adapter.DiscountListAdapter;
import com.meldetra.huinongbao.transaction.adapter.OrderProductAdapter;
import com.meldetra.huinongbao.transaction.adapter.OrderTimeAdapter;
import com.meldetra.huinongbao.transaction.util.OrderAmounts;
import com.meldetra.huinongbao.transaction.activity.LogisticsListActivity;
import com.meldetra.huinongbao.transaction.activity.OrderPayRecordActivity;
import com.meldetra.huinongbao.transaction.activity.SellerRemarkActivity;
import com.meldetra.huinongbao.transaction.model.bean.DepositOrderPayInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.DiscountInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticsProgressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderAmountDiffDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderAppealInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailMainCodeBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderExpandBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderFrontendBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderOtherUserInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSaleBackBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderTimeBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.listview.FillListView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 订单详情界面订单信息
 *
 */

public class OrderDetailInfoView extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept from the constructor. It is used for inflation, the clipboard service, colors and
     * starting activities, and some paths cast it to Activity or BaseActivity.
     */
    private Context context;
    /**
     * 物流公司
     */
    private TextView tvLogisticsCompany;
    /**
     * 物流单号
     */
    private TextView tvCode;
    /**
     * 快递描述
     */
    private TextView tvLogisticDes;

    /**
     * 快递时间
     */
    private TextView tvTime;
    /**
     * 复制物流单号
     */
    private TextView tvCopy;

    /**
     * Receiver name, mobile and full address rows. bindAddressInfo fills them only when the order
     * has a delivery address, so otherwise they keep their earlier text.
     */
    private TextView tvReceiveName;
    private TextView tvReceiveMobile;
    private TextView tvReceiveAddress;
    /**
     * Shown only when the order reports that its address can be changed. A tap opens the address
     * editor pre-filled from the delivery address.
     */
    private TextView btnEditReceiveAddress;

    /**
     * Product list. Its adapter is created once, on the first setOrderDetail call.
     */
    private FillListView listProduct;
    /**
     * Order last passed to setOrderDetail. It stays null until then, and most click paths return
     * early while it is null.
     */
    private OrderDetailBean order;
    /**
     * Created lazily on the first setOrderDetail call and reused afterwards. bindBuyerInfo pushes
     * the detail list into it, so it must exist before that step runs.
     */
    private OrderProductAdapter supplyAdapter;

    // 订单物流信息
    private LinearLayout layLogistics;

    //查看全部物流信息
    private LinearLayout llLogisticsMore;

    //粘贴板
    private ClipboardManager clipboardManager;

    //物流信息进度条
    private View viewProgressBar;

    /**
     * Exactly one of the two icons is visible, chosen in bindBuyerInfo from the seller identity
     * and a cached switch.
     */
    private ImageView ivYx, ivShop;

    /**
     * Shows the other party's remark name with a role prefix. Tapping its parent row opens that
     * user's shop page.
     */
    private TextView tvLinkName;

    /**
     * Total-amount label whose wording depends on isSeller and payFlag. The amount itself goes to
     * tvPayAmount.
     */
    private TextView tvOrderAmountTitle;
    private TextView tvPayAmount;
    // 商品金额
    private TextView tvGoodsAmt;
    // 运费
    private RelativeLayout layFreight;
    private TextView tvFreight;

    // 其它费用
    private RelativeLayout layOtherAmount;
    private TextView tvOtherAmount;

    // 定金及尾款支付情况
    private RelativeLayout layDeposit;
    /**
     * Step icons and texts for the two deposit payments. bindDepositInfo sets them only when the
     * order has at least two deposit records.
     */
    private ImageView ivStepOne;
    private ImageView ivStepTwo;
    private TextView tvDepositMoney;
    private TextView tvTailMoney;
    private TextView tvTailMoneyPayTime;

    // 留言
    private RelativeLayout layRemark;
    private TextView tvLeaveMsg;

    // 取消原因
    private RelativeLayout layCancelReason;
    private TextView tvCancelReason;

    /**
     * Freight remark row, hidden when the remark text is empty.
     */
    private RelativeLayout layFreightRemark;
    private TextView tvFreightRemark;

    // 发货时间
    private RelativeLayout laySendGoodsDate;
    private TextView tvSendGoodsDate;

    /**
     * Hint beside the shipping address. It shows only when isSeller is false and the order state
     * is 1 or lower.
     */
    private HnUIRoundButton viewSendAddressTips;
    private RelativeLayout laySendAddress; // 发货地址
    private TextView tvSendName;
    private TextView tvSendMobile;

    /**
     * Date-area list bound in bindDateAreaList with a new OrderTimeAdapter on each bind.
     */
    private FillListView listView;

    // 卖方实收总额
    private LinearLayout laySellerInAmt;
    private TextView tvSellerInAmt;
    // 用户实付金额
    private TextView tvPaidAmt;

    // 平台退款总额
    private RelativeLayout layRefundAmt;
    private TextView tvRefundAmt;

    // 平台补贴总额
    private RelativeLayout layPlatformSubsidies;
    private TextView tvPlatformSubsidies;

    // 其他信息
    private LinearLayout layOrderExtraInfo;
    /**
     * Entry to the payment record screen. Its visibility depends on fromType, the main order's
     * payment data and the order state.
     */
    private View layPayRecord;
    private TextView tvContactOther; // 联系卖家/微商/买家

    private RelativeLayout layAppeal; // 申诉
    private HnUIRoundButton btnAppeal;
    /**
     * Seller-remark row, shown only when isSeller is false. The button opens the remark editor
     * with the text currently in tvSellerRemark.
     */
    private RelativeLayout laySellerRemark;
    private TextView btnSellerRemark;
    private TextView tvSellerRemark;

    /**
     * Flag passed with each setOrderDetail call. When it is true, the other party is labelled as
     * seller and the appeal row may show. When it is false, the settlement block and the
     * seller-remark row become possible.
     */
    private boolean isSeller;

    /**
     * Discount list. bindAmounts removes zero-amount entries before binding it.
     */
    private FillListView listDiscount;

    /**
     * Only stores the context. Child views are looked up later, in onFinishInflate.
     */
    public OrderDetailInfoView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Constructor used by XML inflation. Android then calls onFinishInflate, which is where
     * initViews runs.
     */
    public OrderDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after this call, so the setters must not be called before the view
        // has finished inflating.
        initViews();
    }

    /**
     * Looks up every child once and wires taps to onClick. The logistics "more" row and the copy
     * button get their listeners later, in setLogisticsInfo, because they depend on the trace
     * data.
     */
    private void initViews() {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout to this view and returns this
        // view. That is why the later plain findViewById call finds children the same way as the
        // rootView lookups.
        View rootView = inflate.inflate(R.layout.order_detail_info_layout, this);

        ivYx = (ImageView) rootView.findViewById(R.id.iv_yx);
        ivShop = (ImageView) rootView.findViewById(R.id.iv_shop);
        tvLinkName = (TextView) rootView.findViewById(R.id.tv_link_name);

        llLogisticsMore = (LinearLayout) rootView.findViewById(R.id.ll_logisticsMore);
        tvLogisticsCompany = (TextView) rootView.findViewById(R.id.tv_logistics_company);
        tvCode = (TextView) rootView.findViewById(R.id.tv_code);
        tvLogisticDes = (TextView) rootView.findViewById(R.id.tv_logistic_des);
        tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        layLogistics = (LinearLayout) rootView.findViewById(R.id.lay_logistics);
        tvCopy = (TextView) rootView.findViewById(R.id.tv_copy);

        tvReceiveName = (TextView) rootView.findViewById(R.id.tv_receive_name);
        tvReceiveMobile = (TextView) rootView.findViewById(R.id.tv_receive_mobile);
        tvReceiveAddress = (TextView) rootView.findViewById(R.id.tv_receive_address);
        btnEditReceiveAddress = (TextView) rootView.findViewById(R.id.btn_edit_receive_address);
        listProduct = (FillListView) rootView.findViewById(R.id.list_product);

        tvFreight = (TextView) rootView.findViewById(R.id.tv_freight);
        layFreight = (RelativeLayout) rootView.findViewById(R.id.lay_freight);
        layOtherAmount = (RelativeLayout) rootView.findViewById(R.id.lay_other_amount);
        listDiscount = (FillListView) rootView.findViewById(R.id.list_discount);
        tvOtherAmount = (TextView) rootView.findViewById(R.id.tv_other_amount);
        tvPayAmount = (TextView) rootView.findViewById(R.id.tv_pay_amount);
        tvGoodsAmt = (TextView) rootView.findViewById(R.id.tv_goods_amt);
        tvOrderAmountTitle = (TextView) rootView.findViewById(R.id.tv_order_amount_title);

        layDeposit = (RelativeLayout) rootView.findViewById(R.id.lay_deposit);
        ivStepOne = (ImageView) rootView.findViewById(R.id.iv_step_one);
        ivStepTwo = (ImageView) rootView.findViewById(R.id.iv_step_two);
        tvDepositMoney = (TextView) rootView.findViewById(R.id.tv_deposit_money);
        tvTailMoney = (TextView) rootView.findViewById(R.id.tv_tail_money);
        tvTailMoneyPayTime = (TextView) rootView.findViewById(R.id.tv_tail_money_pay_time);

        layOrderExtraInfo = (LinearLayout) rootView.findViewById(R.id.lay_order_extra_info);
        layPayRecord = rootView.findViewById(R.id.lay_pay_record);
        layRemark = (RelativeLayout) rootView.findViewById(R.id.lay_remark);
        tvLeaveMsg = (TextView) rootView.findViewById(R.id.tv_leave_msg);

        layCancelReason = (RelativeLayout) rootView.findViewById(R.id.lay_cancel_reason);
        tvCancelReason = (TextView) rootView.findViewById(R.id.tv_cancel_reason);

        layFreightRemark = (RelativeLayout) rootView.findViewById(R.id.lay_freight_remark);
        tvFreightRemark = (TextView) rootView.findViewById(R.id.tv_freight_remark);

        laySendGoodsDate = (RelativeLayout) rootView.findViewById(R.id.lay_send_goods_date);
        tvSendGoodsDate = (TextView) rootView.findViewById(R.id.tv_send_goods_date);

        listView = (FillListView) findViewById(R.id.list_view);
        viewProgressBar = rootView.findViewById(R.id.view_Progress_bar);
        tvContactOther = (TextView) rootView.findViewById(R.id.tv_contact_other);

        laySendAddress = (RelativeLayout) rootView.findViewById(R.id.lay_send_address);
        viewSendAddressTips = (HnUIRoundButton) rootView.findViewById(R.id.view_send_address_tips);
        tvSendName = (TextView) rootView.findViewById(R.id.tv_send_name);
        tvSendMobile = (TextView) rootView.findViewById(R.id.tv_send_mobile);

        // 卖家结算
        laySellerInAmt = (LinearLayout) rootView.findViewById(R.id.lay_seller_in_amt);
        tvSellerInAmt = (TextView) rootView.findViewById(R.id.tv_seller_in_amt);
        tvPaidAmt = (TextView) rootView.findViewById(R.id.tv_paid_amt);
        layPlatformSubsidies = (RelativeLayout) rootView.findViewById(R.id.lay_platform_subsidies);
        tvPlatformSubsidies = (TextView) rootView.findViewById(R.id.tv_platform_subsidies);
        layRefundAmt = (RelativeLayout) rootView.findViewById(R.id.lay_refund_amt);
        tvRefundAmt = (TextView) rootView.findViewById(R.id.tv_refund_amt);

        // 其他信息
        // 申诉
        layAppeal = (RelativeLayout) rootView.findViewById(R.id.lay_appeal);
        btnAppeal = (HnUIRoundButton) rootView.findViewById(R.id.btn_appeal);
        laySellerRemark = (RelativeLayout) rootView.findViewById(R.id.lay_seller_remark);
        btnSellerRemark = (TextView) rootView.findViewById(R.id.btn_seller_remark);
        tvSellerRemark = (TextView) rootView.findViewById(R.id.tv_seller_remark);

        // Both the contact icon and the contact text reach the same branch in onClick.
        rootView.findViewById(R.id.iv_contact_other).setOnClickListener(this);
        // The subsidy label and the subsidy amount both open the platform discount dialog.
        rootView.findViewById(R.id.tv_platform_subsidies_lb).setOnClickListener(this);
        rootView.findViewById(R.id.iv_platform_subsidies_amt).setOnClickListener(this);
        rootView.findViewById(R.id.btn_copy_send_address).setOnClickListener(this);
        rootView.findViewById(R.id.btn_copy_receive_address).setOnClickListener(this);
        rootView.findViewById(R.id.lay_link).setOnClickListener(this);
        btnEditReceiveAddress.setOnClickListener(this);
        layPayRecord.setOnClickListener(this);
        tvContactOther.setOnClickListener(this);
        btnAppeal.setOnClickListener(this);

        btnSellerRemark.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Every branch reads the order stored by
        // setOrderDetail at tap time.
        switch (view.getId()) {
            case R.id.iv_contact_other:
            case R.id.tv_contact_other:
                // Sends the order details through MessageHelper, passing the isSeller flag and
                // true.
                MessageHelper.getInstance().sendOrderDetail(context, order, isSeller, true);
                break;
            case R.id.tv_platform_subsidies_lb:
            case R.id.iv_platform_subsidies_amt:
                if (order == null) {
                    return;
                }
                OrderAmountDiffDetailBean orderAmountDiffDetailBean = order.getOrderAmtDiffDetail();
                // The dialog opens only when the order has a non-empty platform discount list and
                // a platform total above zero. An empty list or a zero total leaves the tap with
                // no effect.
                if (orderAmountDiffDetailBean == null || orderAmountDiffDetailBean.getDiscountPlatformList() == null
                        || orderAmountDiffDetailBean.getDiscountPlatformList().isEmpty()
                        || OrderAmounts.getDiscountPlatformTotal(order) <= 0) {
                    return;
                }
                BuyDiscountDialog dialog = new BuyDiscountDialog(context, orderAmountDiffDetailBean.getDiscountPlatformList(),
                        true, null);
                dialog.show();
                break;
            case R.id.btn_copy_receive_address:
                if (order == null) {
                    return;
                }
                OrderReceiveAddressBean addressBean = order.getOrderDelivery();
                if (addressBean != null) {
                    // Copies three lines (receiver, mobile, full address), each turned into text
                    // by StringUtils.toText. The clipboard label is an empty string.
                    String phone = StringUtils.toText((Object) addressBean.getReceiver()) + "\n" + StringUtils.toText((Object) addressBean.getMobile()) + "\n" + StringUtils.toText((Object) addressBean.getAddressDetailFull());
                    ClipData clipData = ClipData.newPlainText("", phone);
                    clipboardManager.setPrimaryClip(clipData);
                    UiUtil.showToast("已复制到剪切板");
                }
                break;
            case R.id.btn_copy_send_address: {
                if (order == null) {
                    return;
                }
                OrderReceiveAddressBean sendAddressBean = order.getOrderDeliverySend();
                if (sendAddressBean != null) {
                    // The send-address copy has only two lines, receiver and mobile, with no
                    // address line.
                    String phone = StringUtils.toText((Object) sendAddressBean.getReceiver()) + "\n" + StringUtils.toText((Object) sendAddressBean.getMobile());
                    ClipData clipData = ClipData.newPlainText("", phone);
                    clipboardManager.setPrimaryClip(clipData);
                    UiUtil.showToast("已复制到剪切板");
                }
                break;
            }
            case R.id.lay_link:
                if (order == null) {
                    return;
                }
                // Orders with fromType 10 never open a shop page. bindBuyerInfo also removes the
                // arrow drawable from the name for that type.
                if (order.getFromType() == 10) {
                    // 微商不能跳转
                    return;
                }
                OrderOtherUserInfoBean otherUser = order.getOtherUser();
                if (otherUser != null && otherUser.getHnUserId() > 0) {
                    // Builds the page address by appending the user id to shopIndexUrl. For a user
                    // id of 42 the result is shopIndexUrl followed by "42". Ids of zero or below
                    // do nothing.
                    RedirectActivityUtil.redirectActivity(context, "web", String.format(Locale.getDefault(), "%s%d", ServerUrls.shopIndexUrl, otherUser.getHnUserId()));
                }
                break;
            case R.id.btn_edit_receive_address:
                // 编辑送货地址
                if (order == null) {
                    return;
                }
                OrderReceiveAddressBean addressDetailBean = order.getOrderDelivery();
                // Copies the delivery address into the editor's bean field by field. When the
                // order has no delivery address, the editor still opens, with an empty bean.
                ReceiveAddressBean addressBean1 = new ReceiveAddressBean();
                if (addressDetailBean != null) {
                    addressBean1.setProvince(addressDetailBean.getProvinceId());
                    addressBean1.setCity(addressDetailBean.getCityId());
                    addressBean1.setArea(addressDetailBean.getAreaId());
                    addressBean1.setStreet(addressDetailBean.getAddressDetail());
                    addressBean1.setAddressFull(addressDetailBean.getAddressDetailFull());
                    addressBean1.setLinkMan(addressDetailBean.getReceiver());
                    addressBean1.setMobile(addressDetailBean.getMobile());
                }
                Intent intent = EditReceiveAddressActivity.createIntent(context, addressBean1);
                // Extra flag that tells EditReceiveAddressActivity the edit comes from this order
                // screen.
                intent.putExtra("is_seller_edit_address", true);
                context.startActivity(intent);
                break;
            case R.id.btn_appeal:
                // 申诉
                handleAppeal(((BaseActivity) getContext()), order);
                break;
            case R.id.lay_pay_record:
                // Opens the payment record list for the order's payOrderCode, not its orderCode.
                context.startActivity(OrderPayRecordActivity.buildIntent(context, order.getPayOrderCode()));
                break;
            case R.id.btn_seller_remark:
                // 卖家备注
                if (order != null) {
                    // Passes the remark currently displayed, so the editor starts from the text
                    // that bindOrderStatusInfo put in tvSellerRemark.
                    context.startActivity(SellerRemarkActivity.buildIntent(context, order.getOrderCode(), tvSellerRemark.getText().toString()));
                }
                break;
        }
    }

    /**
     * Shows the first entry of the trace list. The "more" link appears only when the list has two
     * or more entries. A null or empty list hides the whole logistics block. Each call replaces
     * the click listeners of the "more" link and the copy button, so they always act on the latest
     * list.
     */
    public void setLogisticsInfo(List<LogisticsProgressBean> tracesBeanList) {
        if (tracesBeanList != null && tracesBeanList.size() > 0) {
            layLogistics.setVisibility(View.VISIBLE);
            if (tracesBeanList.size() > 1) {
                llLogisticsMore.setVisibility(View.VISIBLE);
                // The listener reads the order field when tapped, so it works even if
                // setOrderDetail runs after this method. It returns early while there is no order
                // code, and it casts context to Activity.
                llLogisticsMore.setOnClickListener(view -> {
                    if (context != null) {
                        if (order == null || StringUtils.isEmpty(order.getOrderCode())) {
                            return;
                        }
                        context.startActivity(LogisticsListActivity.buildIntent((Activity) context, order.getOrderCode(), isSeller));
                    }
                });
            } else {
                llLogisticsMore.setVisibility(View.GONE);
            }

            LogisticsProgressBean bean = tracesBeanList.get(0);
            layLogistics.setVisibility(VISIBLE);
            // The time row is hidden by default and shown again only when a courier trace exists.
            tvTime.setVisibility(GONE);
            // transportWayId 1 shows the company, the tracking code and the newest trace. Any
            // other value shows the carrier name, a phone number and a fixed message telling the
            // user to contact the seller.
            if (bean.getTransportWayId() == 1) {
                //物流公司
                tvLogisticsCompany.setText(String.format(Locale.getDefault(), "物流公司：%s", StringUtils.toText((Object) bean.getCompany())));
                tvCode.setText(String.format(Locale.getDefault(), "物流单号：%s", StringUtils.toText((Object) bean.getCode())));
                if (bean.getTraces() != null && bean.getTraces().size() > 0) {
                    // Index 0 of the trace list is taken as the entry to display.
                    tvLogisticDes.setText(bean.getTraces().get(0).getAcceptStation());
                    tvTime.setText(bean.getTraces().get(0).getAcceptTime());
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvLogisticDes.setText("暂无详细物流信息");
                    // With no trace text there is one line less to span, so the progress bar
                    // shrinks by 45dp, but only when it is at least 78dp tall. For example, a 90dp
                    // bar becomes 45dp, while a 70dp bar is left alone.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewProgressBar.getLayoutParams();
                    int dp78 = UiUtil.dpToPx(78);
                    int dp45 = UiUtil.dpToPx(45);
                    if (lp.height >= dp78) {
                        lp.height = lp.height - dp45;
                    }
                }
                tvCopy.setOnClickListener(v -> {
                    // The lambda captures this call's first entry, so the copied value is its
                    // tracking code.
                    ClipData clipData = ClipData.newPlainText("", bean.getCode());
                    clipboardManager.setPrimaryClip(clipData);
                    UiUtil.showToast("已复制到剪切板");
                });
            } else {
                // This branch shows no time row, so the bar shrinks by 25dp under the same 78dp
                // threshold. For example, a 100dp bar becomes 75dp.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewProgressBar.getLayoutParams();
                int dp78 = UiUtil.dpToPx(78);
                int dp25 = UiUtil.dpToPx(25);
                if (lp.height >= dp78) {
                    lp.height = lp.height - dp25;
                }
                //承运公司
                String company = "承运公司/个人：" + StringUtils.toText((Object) bean.getCompany());
                tvLogisticsCompany.setText(StringUtils.toText((Object) company));
                //联系电话
                tvCode.setText(String.format(Locale.getDefault(), "联系电话：%s", StringUtils.toText((Object) bean.getPhone())));
                //描述
                tvLogisticDes.setText(StringUtils.toText((Object) ("由于卖家选择的物流方式为货运零担发货，" + "\n" + "请联系卖家查看运输情况")));
                tvTime.setVisibility(View.GONE);
                //复制
                tvCopy.setOnClickListener(v -> {
                    // In this branch the copy button copies the carrier's phone number instead of
                    // a tracking code.
                    ClipData clipData = ClipData.newPlainText("", bean.getPhone());
                    clipboardManager.setPrimaryClip(clipData);
                    UiUtil.showToast("已复制到剪切板");
                });

            }
        } else {
            layLogistics.setVisibility(GONE);
        }
    }

    /**
     * Stores the order and flag, then binds the sections in order. The addresses come first. The
     * buyer info needs supplyAdapter, which is created just above. The amounts follow, then the
     * payment info. The status info must come before showRemarkTips because the tip checks the
     * remark row visibility that the status step sets.
     */
    public void setOrderDetail(final OrderDetailBean orderDetail, boolean isSeller) {
        this.order = orderDetail;
        this.isSeller = isSeller;
        if (supplyAdapter == null) {
            supplyAdapter = new OrderProductAdapter(orderDetail);
            listProduct.setAdapter(supplyAdapter);
            // The listener captures the order passed on the first call. Later calls reuse the
            // adapter, so item taps keep using that first order's fromType.
            supplyAdapter.setOnItemClickListener(new HnBaseAdapter.OnItemClickListener<OrderSupplyDetailBean>() {
                @Override
                public void onItemClick(OrderSupplyDetailBean supplyBean, int position) {
                    if (context == null) {
                        return;
                    }
                    // Orders with fromType 9 or 10 open the product detail on tab 1. All other
                    // orders open the plain product detail.
                    if (orderDetail != null && (orderDetail.getFromType() == 9 || orderDetail.getFromType() == 10)) {
                        SupplyUtil.gotoSupplyDetailWithTab(context, StringUtils.toText(supplyBean.getProductId()), 1);
                    } else {
                        SupplyUtil.gotoSupplyDetail(context, StringUtils.toText(supplyBean.getProductId()));
                    }
                }
            });
        }
        // When isSeller is true the label is "contact seller". Otherwise fromType 10 gives
        // "contact micro-merchant" and any other type gives "contact buyer".
        tvContactOther.setText(isSeller ? "联系卖家" : (orderDetail.getFromType() == 10 ? "联系微商" : "联系买家"));
        bindAddressInfo();
        bindBuyerInfo();
        bindAmounts();
        bindPaymentInfo();
        bindOrderStatusInfo();
        bindDateAreaList();
        showRemarkTips();
    }

    /**
     * Starts by hiding the settlement block, so an order that does not qualify leaves it hidden.
     * The block is shown only when isSeller is false and payFlag is 1 or 2. It then shows the
     * received total, the main order's paid amount, the platform subsidy and the refund.
     */
    private void bindPaymentInfo() {
        laySellerInAmt.setVisibility(GONE);
        if (order == null) {
            return;
        }
        if (isSeller || (order.getPayFlag() != 1 && order.getPayFlag() != 2)) {
            return;
        }
        laySellerInAmt.setVisibility(VISIBLE);
        double total = order.getReceiveAmount();
        tvSellerInAmt.setText(StringUtils.formatAmount(total));
        OrderDetailMainCodeBean mainCodeBean = order.getMainOrder();
        // A missing main order displays the paid amount as 0.
        double payAmount = 0;
        if (mainCodeBean != null) {
            payAmount = mainCodeBean.getPayAmount();
        }
        tvPaidAmt.setText(StringUtils.formatAmount(payAmount));
        // 平台补贴
        double discountPlatformTotal = OrderAmounts.getDiscountPlatformTotal(order);
        // The subsidy row appears only for a positive platform total. Its amount text is still set
        // when the row is hidden.
        layPlatformSubsidies.setVisibility(discountPlatformTotal > 0 ? VISIBLE : GONE);
        tvPlatformSubsidies.setText(StringUtils.formatAmount(OrderAmounts.getDiscountPlatformTotal(order)));
        // 退款
        OrderSaleBackBean orderSaleBackBean = order.getSaleback();
        // The refund row needs a saleback with a positive amount. A null saleback makes the refund
        // text zero.
        layRefundAmt.setVisibility((orderSaleBackBean == null || orderSaleBackBean.getBackAmount() <= 0)
                ? GONE : VISIBLE);
        double refund = 0;
        if (orderSaleBackBean != null) {
            refund = orderSaleBackBean.getBackAmount();
        }
        tvRefundAmt.setText(StringUtils.formatAmount(refund));
    }

    private void bindBuyerInfo() {
        if (order == null) {
            return;
        }
        OrderOtherUserInfoBean otherUser = order.getOtherUser();
        int sellerIdentity = order.getSellerIdentity();
        // The special icon needs seller identity 1 and a true value for "youxuan_icon_switch" in
        // MemoryCache. Any other identity shows the shop icon.
        boolean isYx = sellerIdentity == 1
                && (Boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", true);
        ivYx.setVisibility(isYx ? View.VISIBLE : View.GONE);
        ivShop.setVisibility(isYx ? View.GONE : View.VISIBLE);

        if (otherUser != null) {
            // The role prefix follows the same rules as the contact button label. The name part is
            // the other user's remark name.
            String userInfo = isSeller ? "卖家：%s" : (order.getFromType() == 10 ? "微商：%s" : "买家：%s");
            tvLinkName.setText(String.format(userInfo, StringUtils.toText((Object) otherUser.getRemarkName())));
        }
        Drawable nav_up = ContextCompat.getDrawable(context, R.drawable.order_shop_arrow);

        // The arrow appears on every order except fromType 10, which matches the lay_link tap that
        // ignores that type.
        tvLinkName.setCompoundDrawablesWithIntrinsicBounds(null, null, order.getFromType() == 10 ? null : nav_up, null);
        List<OrderSupplyDetailBean> detailBeanList = order.getOrderDetails();
        if (detailBeanList != null) {
            // A null detail list leaves the adapter's previous rows unchanged.
            supplyAdapter.setNewData(detailBeanList);
        }

        // 申诉
        OrderAppealInfoBean orderAppealInfoBean = order.getAppealInfo();
        // The appeal row is shown only when isSeller is true and appeal info reports isAppeal
        // equal to 1.
        layAppeal.setVisibility(isSeller && (orderAppealInfoBean != null) && (orderAppealInfoBean.getIsAppeal() == 1)
                ? VISIBLE : GONE);
    }

    /**
     * Called only from bindOrderStatusInfo for fromType 8, after the deposit block is made
     * visible. Fewer than two deposit records hide the block again. Index 0 is the deposit and
     * index 1 is the balance.
     */
    private void bindDepositInfo() {
        if (order != null && order.getDepositPayments() != null
                && order.getDepositPayments().size() >= 2) {
            DepositOrderPayInfoBean stepOne = order.getDepositPayments().get(0);
            DepositOrderPayInfoBean stepTwo = order.getDepositPayments().get(1);
            if (stepOne != null) {
                ivStepOne.setImageResource(R.drawable.deposit_state);
                // State 0 marks a step as unpaid. An unpaid deposit is shown in red with a
                // "pending payment" label, and any other state is shown in gray as paid.
                if (stepOne.getState() == 0) {
                    // 未支付
                    tvDepositMoney.setText(String.format(Locale.getDefault(), "%s 待支付",
                            StringUtils.formatAmount(stepOne.getAmount())));
                    tvDepositMoney.setTextColor(ContextCompat.getColor(context, R.color.red_call_FF442F));
                } else {
                    // 已支付
                    tvDepositMoney.setText(String.format(Locale.getDefault(), "%s 已支付",
                            StringUtils.formatAmount(stepOne.getAmount())));
                    tvDepositMoney.setTextColor(ContextCompat.getColor(context, R.color.color_gray_646464));
                }
            }
            if (stepTwo != null) {
                // 第二步未支付
                if (stepTwo.getState() == 0) {
                    tvTailMoney.setText(String.format(Locale.getDefault(), "%s 待支付",
                            StringUtils.formatAmount(stepTwo.getAmount())));
                    tvTailMoney.setTextColor(ContextCompat.getColor(context, R.color.color_gray_646464));
                    // An unpaid balance stays gray with a padded gray circle while its expected
                    // time is positive and later than the server time. Once that time has passed,
                    // or when no time is set, the icon turns active and the amount turns red.
                    if (stepTwo.getExpectTime() > 0 && stepTwo.getExpectTime() > order.getSystemTime()) {
                        ivStepTwo.setImageResource(R.drawable.gray_circle_bg);
                        ivStepTwo.setPadding(4, 4, 4, 4);
                    } else {
                        ivStepTwo.setImageResource(R.drawable.deposit_state);
                        ivStepTwo.setPadding(0, 0, 0, 0);
                        tvTailMoney.setTextColor(ContextCompat.getColor(context, R.color.red_call_FF442F));
                    }

                } else {
                    ivStepTwo.setImageResource(R.drawable.deposit_state);
                    ivStepTwo.setPadding(0, 0, 0, 0);
                    tvTailMoney.setText(String.format(Locale.getDefault(), "%s 已支付",
                            StringUtils.formatAmount(stepTwo.getAmount())));
                    tvTailMoney.setTextColor(ContextCompat.getColor(context, R.color.color_gray_646464));
                }
                // Both ends of the balance window use an hour-precision format (minutes fixed to
                // 00), from expectTime to lastTime. The window line is set whatever the payment
                // state.
                tvTailMoneyPayTime.setText(String.format(Locale.getDefault(), "尾款支付时间：%s - %s",
                        DateUtils2.formatTime("yyyy-MM-dd HH:00", stepTwo.getExpectTime()),
                        DateUtils2.formatTime("yyyy-MM-dd HH:00", stepTwo.getLastTime())));
            }
        } else {
            layDeposit.setVisibility(GONE);
        }
    }

    /**
     * Fills the receiver rows only when a delivery address exists. The shipping address row is
     * shown or hidden depending on whether the order has a send address.
     */
    private void bindAddressInfo() {
        if (order == null) {
            return;
        }
        OrderReceiveAddressBean addressBean = order.getOrderDelivery();
        if (addressBean != null) {
            tvReceiveName.setText(StringUtils.toText((Object) addressBean.getReceiver()));
            tvReceiveMobile.setText(StringUtils.toText((Object) addressBean.getMobile()));
            tvReceiveAddress.setText(StringUtils.toText((Object) addressBean.getAddressDetailFull()));
            btnEditReceiveAddress.setVisibility(order.isCanChangeAddress() ? VISIBLE : GONE);
        }
        OrderReceiveAddressBean sendAddress = order.getOrderDeliverySend();
        if (sendAddress != null) {
            laySendAddress.setVisibility(VISIBLE);
            tvSendName.setText(StringUtils.toText((Object) sendAddress.getReceiver()));
            tvSendMobile.setText(StringUtils.toText((Object) sendAddress.getMobile()));
            // The hint shows only for a non-seller view with order state 1 or lower. Any state
            // above 1 hides it.
            viewSendAddressTips.setVisibility((isSeller || order.getState() > 1) ? GONE : VISIBLE);
        } else {
            laySendAddress.setVisibility(GONE);
        }
    }

    /**
     * Decides the pay-record entry, the expected shipping date and the remark, cancel and
     * freight-remark rows. It then shows the extra-info group only if at least one of those five
     * rows is visible, so that check must stay after all of them are set.
     */
    private void bindOrderStatusInfo() {
        if (order == null) {
            return;
        }
        int mainStatus = order.getState();
        int backFlag = order.getBackFlag();
        OrderDetailMainCodeBean mainCodeBean = order.getMainOrder();
        int fromType = order.getFromType();
        // fromType 8 shows the deposit block and shows the pay record when the main order has a
        // positive paid amount. Every other type hides both first.
        if (fromType == 8) {
            // 定金预售订单
            layDeposit.setVisibility(View.VISIBLE);
            layPayRecord.setVisibility(mainCodeBean != null && mainCodeBean.getPayAmount() > 0 ? VISIBLE
                    : GONE);
            bindDepositInfo();
        } else {
            // 非预售订单，判断是否支付
            layDeposit.setVisibility(View.GONE);
            layPayRecord.setVisibility(View.GONE);
            // Even when the status qualifies, the inner check still requires pay channel 5. For
            // example, a successful trade with channel 3 passes this test but keeps the pay record
            // hidden.
            if (mainStatus == OrderStatus.UN_SEND_GOODS.getStatus()
                    || mainStatus == OrderStatus.UN_RECEIVE_GOODS.getStatus()
                    || mainStatus == OrderStatus.TRADING_SUCCESS.getStatus()
                    || (mainStatus == OrderStatus.TRADING_CLOSE.getStatus() && backFlag == 2)
                    || (mainCodeBean != null && mainCodeBean.getPayChannel() == 5
                    && (mainStatus == OrderStatus.UN_PAY.getStatus() || mainStatus == OrderStatus.TRADING_CLOSE.getStatus()))) {
                layPayRecord.setVisibility(mainCodeBean != null && 5 ==
                        mainCodeBean.getPayChannel() ? VISIBLE : GONE);
            }
        }
        // The shipping date row needs a main order, orderProperty 2 and a positive
        // expectSendGoodsTime. Otherwise the row is hidden.
        if (mainCodeBean != null && order.getOrderProperty() == 2) {

            if (order.getExpectSendGoodsTime() > 0) {
                laySendGoodsDate.setVisibility(VISIBLE);
                // An order awaiting shipment whose positive expectTime is already before the
                // server time counts as overdue.
                if (order.getState() == OrderStatus.UN_SEND_GOODS.getStatus() && order.getExpectTime() > 0
                        && order.getExpectTime() < order.getSystemTime()) {
                    // 已经超时
                    String time = String.format(Locale.US, "%s(已超时)",
                            DateUtils2.formatTime("yyyy-MM-dd HH:mm", order.getExpectTime()));
                    SpannableString spannableString = new SpannableString(time);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_call_FF442F));
                    // The span starts after "(" and ends before ")", so only the overdue marker
                    // inside the brackets turns red and the date keeps its normal color.
                    spannableString.setSpan(colorSpan, time.indexOf("(") + 1, time.lastIndexOf(")"), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSendGoodsDate.setText(spannableString);
                } else {
                    // When paid, the row shows the formatted deadline followed by "before". When
                    // unpaid, it shows "within N days after payment", so N = 3 gives "付款后3天内".
                    tvSendGoodsDate.setText(mainCodeBean.getPayTime() > 0
                            ? DateUtils2.formatTime("yyyy-MM-dd HH:mm", order.getExpectTime()) + "前"
                            : ("付款后" + StringUtils.toText(order.getExpectSendGoodsTime()) + "天内"));
                }
            } else {
                laySendGoodsDate.setVisibility(GONE);
            }

        } else {
            laySendGoodsDate.setVisibility(GONE);
        }
        // 留言
        String leaveMsg = StringUtils.toText((Object) order.getBuyerRemark());
        layRemark.setVisibility(StringUtils.isEmpty(leaveMsg) ? GONE : VISIBLE);
        tvLeaveMsg.setText(leaveMsg);
        // 取消原因
        String cancelReason = StringUtils.toText((Object) order.getCancelReason());
        // A cancel reason appears only for closed orders with non-empty reason text.
        layCancelReason.setVisibility(mainStatus == OrderStatus.TRADING_CLOSE.getStatus() && !StringUtils.isEmpty(cancelReason)
                ? VISIBLE : GONE);
        tvCancelReason.setText(cancelReason);
        // 运费备注
        String freightMark = StringUtils.toText((Object) order.getFreightRemark());
        layFreightRemark.setVisibility(StringUtils.isEmpty(freightMark) ? GONE : VISIBLE);
        tvFreightRemark.setText(freightMark);

        layOrderExtraInfo.setVisibility(layPayRecord.getVisibility() == VISIBLE
                || laySendGoodsDate.getVisibility() == VISIBLE || layRemark.getVisibility() == VISIBLE
                || layCancelReason.getVisibility() == VISIBLE
                || layFreightRemark.getVisibility() == VISIBLE ? VISIBLE : GONE);

        // The seller remark texts change only when orderExpand exists. An empty remark gives the
        // button the "add remark" label, and a non-empty one gives it the "edit" label.
        laySellerRemark.setVisibility(isSeller ? GONE : VISIBLE);
        OrderExpandBean orderExpandBean = order.getOrderExpand();
        if (orderExpandBean != null) {
            btnSellerRemark.setText(StringUtils.isEmpty(orderExpandBean.getSellerRemark()) ? "去备注" : "修改");
            tvSellerRemark.setText(StringUtils.toText((Object) orderExpandBean.getSellerRemark()));
        }
    }

    /**
     * 金额信息
     */
    private void bindAmounts() {
        // Sets the title and total, sums the product lines, binds the non-zero discounts, and then
        // fills freight and other fees from OrderAmounts, unless the order state is UN_MODIFY.
        if (order == null) {
            return;
        }
        // 主码状态
        int mainStatus = order.getState();
        // 总金额标题
        if (isSeller) {
            // When isSeller is true, payFlag 1 or 2 gives the "amount paid" title and any other
            // value gives "amount payable". A non-seller view always shows "order amount".
            tvOrderAmountTitle.setText(order.getPayFlag() == 1 || order.getPayFlag() == 2
                    ? "实付金额"
                    : "应付金额");
        } else {
            tvOrderAmountTitle.setText("订单金额");
        }
        // 总金额
        tvPayAmount.setText(StringUtils.formatAmount(order.getTotalAmount()));

        // 商品金额
        double goodsTotal = 0;
        List<OrderSupplyDetailBean> supplyBeanList = order.getOrderDetails();
        if (supplyBeanList != null && !supplyBeanList.isEmpty()) {
            // Adds up each product line's amount. For example, lines of 10.5 and 4.5 show 15.0
            // after formatAmount. A null or empty list shows 0.
            for (OrderSupplyDetailBean bean : supplyBeanList) {
                goodsTotal = goodsTotal + bean.getAmount();
            }
        }
        tvGoodsAmt.setText(StringUtils.formatAmount(goodsTotal));

        // 运费
        layFreight.setVisibility(View.VISIBLE);

        // 优惠列表，去掉金额为0的项
        OrderAmountDiffDetailBean orderAmountDiffDetailBean = order.getOrderAmtDiffDetail();
        // Hidden by default so that an order with no amount-diff detail shows no discount list.
        listDiscount.setVisibility(GONE);
        if (orderAmountDiffDetailBean != null) {
            List<DiscountInfoBean> couponList = orderAmountDiffDetailBean.getDiscountAmountList();
            listDiscount.setVisibility(couponList != null && !couponList.isEmpty() ? VISIBLE : GONE);
            if (couponList != null && !couponList.isEmpty()) {
                Iterator<DiscountInfoBean> infoBeanIterator = couponList.iterator();
                while (infoBeanIterator.hasNext()) {
                    DiscountInfoBean infoBean = infoBeanIterator.next();
                    // Entries whose amount equals 0 are removed through the iterator, which avoids
                    // a concurrent modification error while looping.
                    if (infoBean.getAmt() == 0) {
                        infoBeanIterator.remove();
                    }
                }
                DiscountListAdapter adapter = new DiscountListAdapter();
                listDiscount.setAdapter(adapter);
                adapter.setNewData(couponList);
            }
        }
        // In the UN_MODIFY state the total, freight and other fee all show the "to be modified"
        // placeholder. The freight row keeps the visibility set above, and the other-fee row is
        // not touched in this branch.
        if (mainStatus == OrderStatus.UN_MODIFY.getStatus()) {
            tvPayAmount.setText("待修改");
            tvFreight.setText("待修改");
            tvOtherAmount.setText("待修改");
        } else {
            // Otherwise the freight and other-fee rows show only for positive totals from
            // OrderAmounts.
            layFreight.setVisibility(OrderAmounts.getFreightTotal(order) > 0 ? View.VISIBLE : View.GONE);
            tvFreight.setText(StringUtils.formatAmount(OrderAmounts.getFreightTotal(order)));
            // 其它费用
            layOtherAmount.setVisibility(OrderAmounts.getSundryFeeTotal(order) > 0 ? VISIBLE : GONE);
            tvOtherAmount.setText(StringUtils.formatAmount(OrderAmounts.getSundryFeeTotal(order)));
        }

    }

    /**
     * Binds the date-area list with a fresh adapter. A missing order, frontend bean or list
     * returns early and leaves any earlier adapter in place.
     */
    private void bindDateAreaList() {
        if (order == null) {
            return;
        }
        OrderFrontendBean frontendBean = order.getOrderFrontend();
        if (frontendBean == null) {
            return;
        }
        List<OrderTimeBean> timeBeanList = frontendBean.getDateArea();
        if (timeBeanList == null) {
            return;
        }
        OrderTimeAdapter adapter = new OrderTimeAdapter(context, timeBeanList);
        listView.setAdapter(adapter);
    }

    /**
     * Posts the guide check with a 500 ms delay, so the check and the position read the visibility
     * and layout positions at that later moment rather than during setOrderDetail.
     */
    private void showRemarkTips() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The guide shows only when isSeller is false, the remark row is visible and the
                // state is UN_MODIFY or UN_SEND_GOODS.
                if (isSeller || !(layRemark.getVisibility() == View.VISIBLE) || !(order.getState() == OrderStatus.UN_MODIFY.getStatus()
                        || order.getState() == OrderStatus.UN_SEND_GOODS.getStatus())) {
                    return;
                }
                FrameLayout layTips = (FrameLayout) findViewById(R.id.lay_remark_tips);
                // This local variable hides the layRemark field inside the runnable. The field is
                // reached as OrderDetailInfoView.this.layRemark.
                LinearLayout layRemark = (LinearLayout) findViewById(R.id.lay_guide_remark);
                layTips.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layRemark.getLayoutParams();
                // Places the guide using the remark row's top within the extra-info group plus
                // that group's top, minus 106dp, aligned to the end with a 15dp right margin.
                lp.topMargin = OrderDetailInfoView.this.layRemark.getTop() + layOrderExtraInfo.getTop() - UiUtil.dpToPx(106);
                lp.rightMargin = UiUtil.dpToPx(15);
                lp.gravity = Gravity.END;
                layRemark.setLayoutParams(lp);
                layRemark.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap hides only the guide bubble, not the surrounding lay_remark_tips
                        // frame.
                        layRemark.setVisibility(GONE);
                    }
                });
            }
        }, 500);
    }

    /**
     * Logs the complaint event with the order code before checking the appeal info. Missing appeal
     * info therefore records the event and then does nothing more.
     */
    private void handleAppeal(BaseActivity baseActivity, final OrderDetailBean orderDetail) {
        if (orderDetail == null) {
            return;
        }
        StatisticsHelper.sendEventWithKeyValue("order_complaint", "order_code",
                StringUtils.toText((Object) orderDetail.getOrderCode()));
        OrderAppealInfoBean orderAppealInfoBean = orderDetail.getAppealInfo();
        if (orderAppealInfoBean == null) {
            return;
        }
        // 申诉：已申诉跳到申诉列表
        if (orderAppealInfoBean.getExistAppeal() == 1) {
            // 已经申诉过
            context.startActivity(AppealListForOrderActivity.buildIntent(baseActivity, orderDetail.getOrderCode()));
        } else {
            ButtonDialog.createTwoButtonFull(context, "提示", "请先与卖家友好协商 ，若双方无法达成一致，再申诉",
                    "先协商", "去申诉",
                    new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickLeftButton() {
                            super.onClickLeftButton();
                            // The left button opens a chat with the sale user, using that user's
                            // id as a string.
                            ImSessionHelper.openChatWithMessage(context, String.valueOf(orderDetail.getSaleUserId()),
                                    null);
                        }

                        @Override
                        public void onClickRightButton() {
                            super.onClickRightButton();
                            // The right button opens the complaint screen with the first order
                            // detail item, so this path expects the order to have at least one
                            // item.
                            context.startActivity(ComplainActivity.createOrderIntent(context,
                                    orderDetail.getOrderDetails().get(0), orderDetail));
                            StatisticsHelper.onEvent("order_appeal");
                        }
                    }).show();
        }
    }
}
