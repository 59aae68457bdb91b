/*
 * Drives an order confirmation screen for one supply listing: it shows the product and chosen
 * specs, a delivery address, coupons, grain tickets, freight and the total, then submits the order
 * and starts payment. Startup runs onCreate, then initView, then getIntentData, which fills the
 * product views, and fillSupplyViews ends by calling showNotice(""). showNotice resets coupon
 * state and calls calculateExpense, which sends the address, flags, coupon ids and spec list to
 * the presenter. The View2 methods implemented here (showAddress, showExpense, showCouponList,
 * showOrderDetail, showNotice, showMessage, showSubmitSuccess) update the screen and the shared
 * fields. These fields (coupon ids and flags, freightAmount, freightList, grainTicketAmount,
 * discountAmount, sendTimeIndex) are read again when the order is built in submitOrder.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.AppLogHelper;
import com.meldetra.huinongbao.analytics.CustomEventKeys;
import com.meldetra.huinongbao.analytics.EventIds;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.event.AddressSelectEvent;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.order.presenter.OrderConfirmPresenter;
import com.meldetra.huinongbao.transaction.contract.OrderSubmitContract;
import com.meldetra.huinongbao.order.util.OrderTrackHelper;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.transaction.util.PayHelper;
import com.meldetra.huinongbao.transaction.adapter.SupplySpecAdapter;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.mine.activity.ChooseReceiveAddressActivity;
import com.meldetra.huinongbao.mine.activity.EditReceiveAddressActivity;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.supply.bean.FreightCalBean;
import com.meldetra.huinongbao.transaction.model.bean.CalculateExpenseSpecListParams;
import com.meldetra.huinongbao.transaction.model.bean.CreateOrderSpecQtyBean;
import com.meldetra.huinongbao.transaction.model.bean.DiscountCouponBean;
import com.meldetra.huinongbao.transaction.model.bean.DiscountCouponListBean;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderCalculateExpenseBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyBean;
import com.meldetra.huinongbao.transaction.view.widget.BuyQuantityDialog;
import com.meldetra.huinongbao.transaction.view.widget.ChooseDiscountCouponDialog;
import com.meldetra.huinongbao.transaction.view.widget.ChooseSendTimeDialogView;
import com.meldetra.huinongbao.transaction.view.widget.FreightListDialog;
import com.meldetra.huinongbao.transaction.view.widget.MarqueeTipsView;
import com.meldetra.huinongbao.utils.AppUtil;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.CustomViewDialog;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.reyun.tracking.sdk.Tracking;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the View2 contract, so the presenter made by generatePresenter updates this screen
 * through the overridden show methods.
 */
public class OrderConfirmationActivity extends
        BaseMVPActivity<OrderConfirmPresenter> implements OrderSubmitContract.View2 {

    /**
     * Intent keys shared by newIntent and getIntentData; both sides must use the same constants or
     * the extras come back null.
     */
    private static final String EXTRA_SUPPLY = "supply";
    private static final String EXTRA_SPEC_LIST = "SPEC_LIST";

    /**
     * Set once from the intent; specs, price range, seller flags and send-goods days are all read
     * from it.
     */
    private OrderSupplyBean supplyBean;
    private String supplyId;
    /**
     * Buy counts passed in by the caller; fillSupplyViews copies them onto the matching specs, and
     * submitOrder hands the list to the presenter as well.
     */
    private ArrayList<CreateOrderSpecQtyBean> specQtyList = new ArrayList<>();
    private SupplySpecAdapter specAdapter = new SupplySpecAdapter();

    @BindView(R.id.rv_spec)
    RecyclerView rvSpec;
    @BindView(R.id.edit_leave_msg)
    EditText editLeaveMsg;

    /**
     * Request codes that onActivityResult uses to tell the choose-address result from the
     * add/edit-address result.
     */
    private static final int REQUEST_CHOOSE_ADDRESS = 1000;
    private static final int REQUEST_EDIT_ADDRESS = 3000;
    private ReceiveAddressBean addressBean;
    /**
     * Chooses what the add-address button opens: the chooser when true, the new-address editor
     * when false.
     */
    private boolean hasAddress = false;
    @BindView(R.id.lay_tip)
    MarqueeTipsView layTip;
    /**
     * Becomes true once the guide overlay is tapped, so showGuideTip will not show it again while
     * this activity lives.
     */
    private boolean mGuideTipDismissed;
    @BindView(R.id.btn_copy_address)
    TextView btnCopyAddress;

    @BindView(R.id.lay_discount_coupon)
    RelativeLayout layDiscountCoupon;
    @BindView(R.id.tv_discount_coupon)
    TextView tvDiscountCoupon;
    @BindView(R.id.lay_merchant_coupon)
    RelativeLayout layMerchantCoupon;
    @BindView(R.id.tv_merchant_coupon)
    TextView tvMerchantCoupon;

    @BindView(R.id.lay_send_time)
    RelativeLayout laySendTime;
    @BindView(R.id.tv_send_time_value)
    TextView tvSendTimeValue;

    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.lay_food_stamps)
    RelativeLayout layFoodStamps;
    @BindView(R.id.tv_food_stamps_amt)
    TextView tvFoodStampsAmt;
    @BindView(R.id.cb_food_stamps)
    CheckBox cbFoodStamps;
    @BindView(R.id.lay_discount)
    RelativeLayout layDiscount;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.lay_freight)
    RelativeLayout layFreight;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_freight_lb)
    TextView tvFreightLb;
    @BindView(R.id.iv_freight_detail)
    ImageView ivFreightDetail;
    @BindView(R.id.text_amount)
    TextView tvAmount;
    @BindView(R.id.lay_no_address)
    LinearLayout layNoAddress;
    @BindView(R.id.lay_has_sddress)
    RelativeLayout layHasAddress;
    @BindView(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @BindView(R.id.tv_buyer_mobile)
    TextView tvBuyerMobile;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.tv_discount_coupon_tips)
    TextView tvDiscountCouponTips;
    @BindView(R.id.tv_merchant_coupon_tips)
    TextView tvMerchantCouponTips;
    @BindView(R.id.tv_link_name)
    TextView tvLinkName;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.iv_yx)
    ImageView ivYx;
    @BindView(R.id.iv_shop)
    ImageView ivShop;

    @BindView(R.id.lay_send_goods_time_tag)
    HnUIRoundLinearLayout laySendGoodsTimeTag;
    @BindView(R.id.tv_send_goods_time_tag)
    TextView tvSendGoodsTimeTag;
    @BindView(R.id.send_time_img)
    ImageView sendTimeImg;
    @BindView(R.id.iv_food_stamps)
    ImageView ivFoodStamps;

    /**
     * Index from the send-time sheet, submitted as expectSendGoodsTime; updateSendTimeVisibility
     * resets it to 0 whenever the row is hidden.
     */
    private int sendTimeIndex;

    //运费
    private double freightAmount = -100.0;
    //订单金额
    private double goodsAmount;
    //当前是否选择了推荐优惠券
    private int merchantCouponFlag = 1;
    private int couponFlag = 1;
    //优惠券
    private long merchantCouponId;
    private long couponId;
    //减免金额
    private double discountAmount;
    /**
     * 1 when the grain ticket checkbox is checked; refreshed only in showNotice before each
     * recalculation.
     */
    private int grainTicketFlag;
    private double grainTicketAmount;
    //运费列表
    private List<FreightCalBean> freightList = new ArrayList<>();
    private Unbinder unbinder;
    //是否是首次显示优惠券
    private boolean isInitialLoad = true;

    /**
     * Returning true enables the base class keyboard handling, needed for the leave-message field.
     */
    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    /**
     * Starts payment for an unpaid order; returns at once when there is no pay order code. Loading
     * is shown before the request and hidden in both callbacks, so the spinner cannot stay up
     * after either outcome.
     */
    private void startPrePay(final OrderDetailBean detail) {
        if (detail == null || StringUtils.isEmpty(detail.getPayOrderCode())) {
            return;
        }
        showLoading(false);
        PayHelper.prePay(detail.getOrderCode(), detail.getPayOrderCode(), "HNW", new PayHelper.PrePayCallback() {
            @Override
            public void onFailed(String message) {
                hideLoading();
                UiUtil.showToast(message);
            }

            @Override
            public void onSuccess(String payNo, NetPrePayResponseBean bean) {
                hideLoading();
                // The first product name and order code go along with the pre-pay response to the
                // payment flow.
                PayHelper.startPaymentFlow(OrderConfirmationActivity.this, bean,
                        OrderUtils.getFirstProductName(detail), detail.getOrderCode());
            }
        });
    }

    /**
     * Reads the supply and spec list from the intent, fills the views, then asks the presenter for
     * the order defaults. It must run after initView, since fillSupplyViews fills the adapter that
     * initView attached.
     */
    private void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        supplyBean = (OrderSupplyBean) getIntent().getSerializableExtra(EXTRA_SUPPLY);
        supplyId = String.valueOf(supplyBean.getSupplyId());
        specQtyList = getIntent().getParcelableArrayListExtra(EXTRA_SPEC_LIST);

        //显示供应详情
        fillSupplyViews();

        mPresenter.loadOrderDefaults();
    }

    /**
     * Sets up the toolbar, the message input, the spec list and the listeners. It runs before
     * getIntentData, so the adapter and checkbox listeners are in place before the first data
     * arrives.
     */
    private void initView() {
        initHnToolbar();

        // Blocks emoji and caps the leave message at 50 characters.
        editLeaveMsg.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(50)});
        tvSendTimeValue.setText("不限");

        rvSpec.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvSpec.setHasFixedSize(true);
        // Edit taps open the quantity dialog; any value change calls showNotice(""), which resets
        // coupons and recalculates the price for the new counts.
        specAdapter.setListener(new SupplySpecAdapter.SpecActionListener() {
            @Override
            public void onEditClick(long totalStock, long stepNum, long specId) {
                showSpecEditDialog(totalStock, stepNum, specId);
            }

            @Override
            public void onValueChanged() {
                showNotice("");
            }
        });
        rvSpec.setNestedScrollingEnabled(false);
        rvSpec.setAdapter(specAdapter);
        // Keeps the list from taking focus; the leave-message field gets focus only when tapped,
        // in onViewClicked.
        rvSpec.setFocusable(false);

        // NoRepeatClickListener guards against double submits from fast taps.
        btnCommit.setOnClickListener(
                new NoRepeatClickListener() {
                    @Override
                    protected void onNoRepeatClick(View view) {
                        KeyboardUtils.hideSoftInput(editLeaveMsg, OrderConfirmationActivity.this);
                        // The analytics calls below run after submitOrder even when it returned
                        // early for a missing address.
                        submitOrder();

                        //上报提交订单
                        Tracking.setEvent(EventIds.eventId9);
                        AppLogHelper.onEvent(CustomEventKeys.customEvent9);
                        MobclickAgentHelper.sendEventChecked(CustomEventKeys.customEvent9, true);
                        Tracking.setOrder(String.valueOf(System.currentTimeMillis()), "CNY", 0.00f);
                    }
                }
        );
        // Checking or unchecking grain tickets goes through showNotice(""), which reads the
        // checkbox into grainTicketFlag and recalculates.
        cbFoodStamps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showNotice("");
            }
        });
    }

    /**
     * Fills the shared toolbar config before super builds the toolbar from it, so the title is set
     * and the menu and its dot stay hidden.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.order_confirmation_title);
        baseHnToolbarConfig.isShowMenu = false;
        baseHnToolbarConfig.isShowMenuDot = false;
        super.initHnToolbar();
    }

    /**
     * Builds one request item per non-null spec in the adapter: product id, spec id, buy count and
     * the tier price for that count. With isWithFreight true and freightAmount at 0 or more, the
     * freight of the first freightList entry whose specificationId matches is added. For example,
     * a spec with id 7 and entries (7, 5.0) and (8, 3.0) gets "5.0" under StringUtils.toStr. An
     * empty or missing adapter list gives an empty list.
     */
    private List<CalculateExpenseSpecListParams> buildSpecParams(boolean isWithFreight) {
        List<CalculateExpenseSpecListParams> list = new ArrayList<>();
        if (specAdapter == null) {
            return list;
        }
        List<SupplySpecsBean> specItems = specAdapter.getData();
        if (specItems == null || specItems.isEmpty()) {
            return list;
        }
        for (SupplySpecsBean item : specItems) {
            if (item == null) {
                continue;
            }
            CalculateExpenseSpecListParams params = new CalculateExpenseSpecListParams();
            // The product id is set only when supplyId is numeric, which avoids a
            // NumberFormatException from Long.parseLong.
            if (supplyId != null && StringUtils.isNumeric(supplyId)) {
                params.setProductId(Long.parseLong(supplyId));
            }
            params.setSpecificationId(item.getSpecId());
            params.setQty(item.getBuyCount());
            double tierPrice = OrderUtils.getTierPrice(item.getBuyCount(), item.getPrices());
            params.setPrice(StringUtils.toStr(tierPrice));

            //运费处理
            if (isWithFreight && freightAmount >= 0) {
                if (freightList != null && !freightList.isEmpty()) {
                    for (FreightCalBean freightCalBean : freightList) {
                        if (item.getSpecId() == freightCalBean.specificationId) {
                            params.setFreightAmount(StringUtils.toStr(freightCalBean.freight));
                            break;
                        }
                    }
                }
            }
            list.add(params);
        }
        return list;
    }

    /**
     * Asks the presenter to price the order. The city of the current address goes in as areaId and
     * is left out when there is no address. The coupon flags and ids are sent even when 0, so the
     * server knows whether to recommend coupons. The spec list carries no freight here, because
     * freight is what this request computes.
     */
    private void calculateExpense() {
        Map<String, Object> params = new HashMap<>();
        if (addressBean != null) {
            params.put("areaId", addressBean.getCity());
        }
        params.put("grainTicketFlag", grainTicketFlag);
        params.put("couponFlag", couponFlag);
        params.put("merchantCouponFlag", merchantCouponFlag);
        params.put("couponId", couponId);
        params.put("merchantCouponId", merchantCouponId);
        params.put("supplySpecList", buildSpecParams(false));
        params.put("discountFlag", 1);
        mPresenter.loadCouponList(this, params);
    }

    /**
     * The send-time row appears only for seller-set freight on a supply that isSafeguard reports
     * true for. Otherwise the row is hidden and the index resets to 0, so a choice made earlier is
     * not submitted.
     */
    private void updateSendTimeVisibility(boolean isPickup) {
        if (isPickup && supplyBean != null && supplyBean.isSafeguard()) {
            laySendTime.setVisibility(View.VISIBLE);
        } else {
            laySendTime.setVisibility(View.GONE);
            sendTimeIndex = 0;
        }
    }

    /**
     * Builds and submits the order. A missing address stops it with a toast, and a missing supply
     * stops it silently. Optional amounts are sent only when they apply: grain tickets only if the
     * row is visible, the box is checked and the amount is above 0. Coupon ids are sent only above
     * 0, and the discount only if its row is visible and the amount is above 0. Spec items include
     * per-spec freight when freightAmount is 0 or more.
     */
    private void submitOrder() {
        if (addressBean == null) {
            UiUtil.showToast("请先添加收货地址！");
            return;
        }
        if (supplyBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("supply_id", StringUtils.toStr(supplyBean.getSupplyId()));
        StatisticsHelper.sendEventWithMap("intent_submit", map);

        Map<String, Object> params = new HashMap<>();
        params.put("fromType", 1);
        params.put("sourceFrom", 2);
        params.put("deviceToken", AppUtil.getDeviceToken());
        //规格信息
        params.put("supplySpecList", buildSpecParams(true));
        //收货地址
        params.put("deliveryAddress", addressBean);
        //留言等备注信息
        String leaveText = editLeaveMsg.getText().toString();
        // An empty message is left out rather than sent as an empty remark.
        if (!"".equals(leaveText))
            params.put("remark", leaveText);
        params.put("expectSendGoodsTime", sendTimeIndex);

        if (layFoodStamps.getVisibility() == View.VISIBLE && cbFoodStamps.isChecked()) {
            if (grainTicketAmount > 0) {
                params.put("grainTicketAmount", StringUtils.toStr(grainTicketAmount));
            }
        }
        if (couponId > 0) {
            params.put("couponId", couponId);
        }
        if (merchantCouponId > 0) {
            params.put("merchantCouponId", merchantCouponId);
        }
        if (layDiscount.getVisibility() == View.VISIBLE) {
            if (discountAmount > 0) {
                params.put("discountAmount", StringUtils.toStr(discountAmount));
            }
        }
        mPresenter.submitOrder(params, supplyId, specQtyList);
    }

    /**
     * Puts the address area back into its no-address state and clears hasAddress, so the add
     * button opens the editor again.
     */
    @Override
    public void showSubmitSuccess() {
        //隐藏复制按钮
        btnCopyAddress.setVisibility(View.GONE);
        //显示添加地址框
        layNoAddress.setVisibility(View.VISIBLE);
        layHasAddress.setVisibility(View.GONE);
        //重置标志
        hasAddress = false;
    }

    /**
     * EventBus subscriber, active between register in onStart and unregister in onDestroy; a
     * selected address from the event goes through the same path as an activity result.
     */
    @Subscribe
    public void addTempAddressSuccess(AddressSelectEvent event) {
        showAddress(event.getAddress());
    }

    @Override
    protected OrderConfirmPresenter generatePresenter() {
        return new OrderConfirmPresenter();
    }

    /**
     * Stores the address, then updates the address area. With null it shows the add prompt and
     * hides copy and freight. With an address it recalculates the price for the new city and fills
     * name, mobile and full address. The field is assigned first so calculateExpense reads the new
     * city.
     */
    @Override
    public void showAddress(ReceiveAddressBean addressBean) {
        this.addressBean = addressBean;
        if (addressBean == null) {
            layNoAddress.setVisibility(View.VISIBLE);
            layHasAddress.setVisibility(View.GONE);
            btnCopyAddress.setVisibility(View.GONE);
            layFreight.setVisibility(View.GONE);
        } else {
            showGuideTip();
            calculateExpense();
            layNoAddress.setVisibility(View.GONE);
            layHasAddress.setVisibility(View.VISIBLE);
            btnCopyAddress.setVisibility(View.VISIBLE);
            tvReceiveAddress.setText(StringUtils.toStr(addressBean.getAddressFull()));
            tvBuyerName.setText(StringUtils.toStr(addressBean.getLinkMan()));
            tvBuyerMobile.setText(StringUtils.toStr(addressBean.getMobile()));
        }
    }

    /**
     * Shows or hides the marquee tip, then re-lays the guide tip, whose top margin depends on
     * whether the marquee is visible. The click listener that opens the full text in a dialog is
     * set only for non-empty tips.
     */
    @Override
    public void showMessage(final String tips) {
        layTip.setVisibility(StringUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        showGuideTip();
        if (!StringUtils.isEmpty(tips)) {
            layTip.setTipsContent(tips);
            layTip.setLayTipsClickListener(
                    new MarqueeTipsView.OnTipsClickListener() {
                        @Override
                        public void onTipsClick() {
                            ButtonDialog dialog =
                                    ButtonDialog.createOneButtonWithTitle(OrderConfirmationActivity.this,
                                            "提醒", tips, "我知道了",
                                            null);
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Builds the launch intent with the keys getIntentData reads; the spec list must be Parcelable
     * and the supply Serializable.
     */
    public static Intent newIntent(Context context, OrderSupplyBean supplyBean,
                                   ArrayList<CreateOrderSpecQtyBean> specList) {
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        intent.putExtra(EXTRA_SUPPLY, supplyBean);
        intent.putParcelableArrayListExtra(EXTRA_SPEC_LIST, specList);
        return intent;
    }

    /**
     * Opens the quantity dialog, limited by the stock and step given by the adapter. On confirm it
     * writes the quantity to the first spec with the same id and refreshes the list. With no
     * matching spec it does nothing.
     */
    private void showSpecEditDialog(long maxCount, long purchaseNum,
                                    final long specId) {
        Dialog alert = new BuyQuantityDialog(OrderConfirmationActivity.this, maxCount, purchaseNum,
                new BuyQuantityDialog.QuantityConfirmListener() {
                    @Override
                    public void onConfirm(long quantity) {
                        if (specAdapter == null) {
                            return;
                        }
                        List<SupplySpecsBean> specItems = specAdapter.getData();
                        if (specItems == null || specItems.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < specItems.size(); i++) {
                            SupplySpecsBean item = specItems.get(i);
                            if (item == null) {
                                continue;
                            }
                            if (specId == item.getSpecId()) {
                                specItems.get(i).setBuyCount(quantity);
                                specAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                });
        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * ButterKnife routes every listed view to this single handler, which switches on the view id.
     */
    @OnClick({R.id.btn_add_receive_address, R.id.btn_copy_address,
            R.id.iv_food_stamps, R.id.lay_has_sddress, R.id.lay_discount_coupon,
            R.id.lay_merchant_coupon, R.id.iv_freight_detail, R.id.lay_send_time,
            R.id.edit_leave_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_receive_address:
                if (hasAddress) {
                    openChooseAddress();
                } else {
                    openAddAddress();
                }
                break;
            case R.id.lay_has_sddress:
                openChooseAddress();
                break;
            case R.id.btn_copy_address:
                // Copying needs an address; the clip is contact name, mobile and full address, one
                // per line.
                if (addressBean == null) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(
                        ClipData.newPlainText("",
                                StringUtils.toStr(addressBean.getLinkMan()) + "\n" + StringUtils
                                        .toStr(addressBean.getMobile()) + "\n" + StringUtils
                                        .toStr(addressBean.getAddressFull())));
                UiUtil.showToast("已复制到剪切板");
                break;
            case R.id.iv_food_stamps:
                ButtonDialog dialog = ButtonDialog
                        .createOneButtonWithTitle(this, "粮票", "粮票抵扣规则：每100粮票可抵现1元",
                                "我知道了", null);
                if (!isFinishing()) {
                    dialog.show();
                }
                break;
            case R.id.edit_leave_msg:
                // The field is made focusable here because it does not take focus on its own, and
                // then the keyboard is shown for it.
                editLeaveMsg.setFocusable(true);
                editLeaveMsg.setFocusableInTouchMode(true);
                editLeaveMsg.requestFocus();
                KeyboardUtils.showSoftInput(editLeaveMsg, this);
                break;
            case R.id.lay_discount_coupon:
                // Coupon row taps pass the current goods amount from the last showExpense to the
                // presenter; the merchant row also passes the seller's user id and is skipped
                // without a supply.
                mPresenter.calculateExpense(this, goodsAmount, supplyId);
                break;
            case R.id.lay_merchant_coupon:
                if (supplyBean != null) {
                    mPresenter.calculateExpenseWithCoupon(this, goodsAmount, supplyId,
                            StringUtils.toStr(supplyBean.getHnUserId()));
                }
                break;
            case R.id.iv_freight_detail:
                // The freight breakdown dialog opens only when the last calculation returned
                // freight entries.
                if (freightList == null || freightList.isEmpty()) {
                    return;
                }
                CustomViewDialog customViewDialog = CustomViewDialog
                        .createSingleButton(this, "运费金额详情", "我知道了", null,
                                new FreightListDialog(this, freightList));
                if (!isFinishing()) {
                    customViewDialog.show();
                }
                break;
            case R.id.lay_send_time:
                // The send-time sheet is offered only when the seller has no committed send-goods
                // days; otherwise fillSupplyViews has already set a fixed text.
                if (supplyBean != null && supplyBean.getSellerCommitmentSendGoodsDay() == 0) {
                    showSendTimeDialog();
                }
                break;
        }
    }

    /**
     * Opens the address editor with no address and the default box pre-checked; the result comes
     * back under REQUEST_EDIT_ADDRESS.
     */
    private void openAddAddress() {
        Intent intent = EditReceiveAddressActivity.createIntent(this, null);
        intent.putExtra("is_default_checked", true);
        startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
    }

    /**
     * Opens the address chooser, passing the current address id so it can be preselected; the
     * result comes back under REQUEST_CHOOSE_ADDRESS.
     */
    private void openChooseAddress() {
        Intent intent = ChooseReceiveAddressActivity.createIntent(this);
        if (addressBean != null) {
            intent.putExtra("id", StringUtils.toStr(addressBean.getId()));
        }
        startActivityForResult(intent, REQUEST_CHOOSE_ADDRESS);
    }

    /**
     * Shows the coupon picker. Type 1 means merchant coupons and preselects merchantCouponId; any
     * other type uses couponId. The chosen coupon, possibly none, goes to the matching update
     * method with isChoose true, which records the choice and recalculates.
     */
    @Override
    public void showCouponList(final DiscountCouponListBean couponList, final int couponType) {
        if (couponList == null) {
            return;
        }
        ChooseDiscountCouponDialog dialog = ChooseDiscountCouponDialog
                .newInstance(couponList, couponType == 1 ? merchantCouponId
                        : couponId, couponType);
        dialog.setOnCouponSelectedListener(
                new ChooseDiscountCouponDialog.OnCouponSelectedListener() {
                    @Override
                    public void onCouponSelected(DiscountCouponBean discountCouponBean) {
                        if (couponType == 1) {
                            updateMerchantCoupon(discountCouponBean, true);
                        } else {
                            updateDiscountCoupon(discountCouponBean, true);
                        }
                    }
                });
        dialog.show(getSupportFragmentManager(), "ChooseDiscountCouponDialog");
    }

    /**
     * Applies a price result. It stores the freight list, updates both coupon rows without
     * recalculating, and shows the discount row only when the discount is above 0. It then updates
     * the grain ticket row, sets freightAmount and the freight row from the freight type, and
     * shows the total. Clearing isInitialLoad at the end makes later coupon results read as user
     * choices.
     */
    @Override
    public void showExpense(OrderCalculateExpenseBean expenseBean) {
        if (expenseBean == null) {
            return;
        }
        freightList = expenseBean.getFreightResponseDtoList();

        //优惠券
        updateDiscountCoupon(expenseBean.getUserCoupon(), false);
        //商家优惠券
        updateMerchantCoupon(expenseBean.getMerchantUserCoupon(), false);
        //优惠
        discountAmount = expenseBean.getDiscountAmount();
        if (discountAmount > 0) {
            layDiscount.setVisibility(View.VISIBLE);
            tvDiscountAmount.setText(String.format("-%s", StringUtils.formatMoney(discountAmount)));
        } else {
            layDiscount.setVisibility(View.GONE);
        }

        // Two red spans: the first runs from index 2, after the leading two characters, up to the
        // first 张, so for a count of 3 it covers just "3". The second runs from ¥ to the end and
        // covers the amount.
        if (expenseBean.getGrainTicketAmount() > 0) {
            layFoodStamps.setVisibility(View.VISIBLE);
            String str = "可用"
                    + StringUtils.toStr(expenseBean.getGrainTicketNum()) + "张粮票抵用¥" + StringUtils.toStr(expenseBean.getGrainTicketAmount());
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF442F")), 2,
                    str.indexOf("张"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF442F")), str.indexOf("¥"),
                    str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFoodStampsAmt.setText(builder);
            grainTicketAmount = expenseBean.getGrainTicketAmount();
        } else if (grainTicketFlag == 1 && expenseBean.getGrainTicketAmount() == 0) {
            layFoodStamps.setVisibility(View.GONE);
            tvFoodStampsAmt.setText("");
            grainTicketAmount = expenseBean.getGrainTicketAmount();
        }

        // Type 1 sums the per-spec freight: entries of 5.0 and 3.0 give 8.0, shown as the money
        // string plus "8.00". A sum of 0 is shown as free shipping with the detail icon hidden.
        // Type 2 sets -1 and a label saying the seller will set it; type 3 means the address
        // cannot be served and resets to -100.
        switch (expenseBean.getFreightType()) {
            case 1:
                //计算运费
                if (freightList != null && !freightList.isEmpty()) {
                    freightAmount = 0;
                    for (FreightCalBean bean : freightList) {
                        freightAmount += bean.freight;
                    }
                    layFreight.setVisibility(View.VISIBLE);
                    tvFreight.setText(freightAmount == 0 ? "包邮" : getString(R.string.money) + new DecimalFormat("0.00").format(freightAmount));
                    tvFreightLb.setText("运费");
                    ivFreightDetail.setVisibility(freightAmount == 0 ? View.GONE : View.VISIBLE);
                    updateSendTimeVisibility(false);
                }
                break;
            case 2:
                freightAmount = -1;
                layFreight.setVisibility(View.VISIBLE);
                tvFreight.setText("待卖家修改");
                tvFreightLb.setText("运杂费");
                ivFreightDetail.setVisibility(View.GONE);
                updateSendTimeVisibility(true);
                break;
            case 3:
                UiUtil.showToast("货品不支持发送到该地址");
                freightAmount = -100.0;
                layFreight.setVisibility(View.GONE);
                updateSendTimeVisibility(false);
                break;
        }

        goodsAmount = expenseBean.getGoodsAmount();
        double totalAmount = expenseBean.getTotalAmount();
        tvAmount.setText(String.format(Locale.US, "¥%.2f", totalAmount));
        isInitialLoad = false;
    }

    @Override
    public void showOrderDetail(OrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        if (OrderStatus.UN_PAY.getStatus() == bean.getState()) {
            EventBusHelper.post(new DismissEvent());
            startPrePay(bean);
        } else {
            startActivity(OrderDetailActivity.newIntent(this, StringUtils.toStr(bean.getOrderCode()), true));
            finish();
            OrderTrackHelper.track(bean, null);
        }
    }

    /**
     * Updates the merchant coupon row from a recommended or chosen coupon. The tip reads "已选一张"
     * for a user choice or any result after the first, and "已选推荐优惠" for the first recommendation
     * after a reset. With no coupon the row stays visible only if the user picked none (flag 0).
     * When the user chooses, the platform coupon goes back to recommended (flag 1, id 0), the
     * merchant flag records whether one was picked, and the price is recalculated.
     */
    private void updateMerchantCoupon(DiscountCouponBean bean, boolean isChoose) {
        if (bean != null) {
            tvMerchantCouponTips.setText(isChoose || !isInitialLoad ? "已选一张" : "已选推荐优惠");
            layMerchantCoupon.setVisibility(View.VISIBLE);
            merchantCouponId = bean.getCouponId();

            tvMerchantCoupon.setText(String.format("-%s", StringUtils.formatMoney(bean.getAmount())));
        } else {
            merchantCouponId = 0;
            tvMerchantCoupon.setText("请选择");
            tvMerchantCouponTips.setText("");

            layMerchantCoupon.setVisibility(merchantCouponFlag == 0 ? View.VISIBLE : View.GONE);
        }
        if (isChoose) {
            couponFlag = 1;
            couponId = 0;
            merchantCouponFlag = merchantCouponId > 0 ? 1 : 0;
            calculateExpense();
        }
    }

    /**
     * Same row logic for the platform coupon. A user choice sets couponFlag to 1 when a coupon was
     * picked and to 0 when none was, leaves merchant state alone, and recalculates.
     */
    private void updateDiscountCoupon(DiscountCouponBean bean, boolean isChoose) {
        if (bean != null) {
            tvDiscountCouponTips.setText(isChoose || !isInitialLoad ? "已选一张" : "已选推荐优惠");
            layDiscountCoupon.setVisibility(View.VISIBLE);
            couponId = bean.getCouponId();

            tvDiscountCoupon.setText(String.format("-%s", StringUtils.formatMoney(bean.getAmount())));
        } else {
            couponId = 0;
            tvDiscountCoupon.setText("请选择");
            tvDiscountCouponTips.setText("");

            layDiscountCoupon.setVisibility(couponFlag == 0 ? View.VISIBLE : View.GONE);
        }
        if (isChoose) {
            couponFlag = couponId > 0 ? 1 : 0;
            calculateExpense();
        }
    }

    /**
     * Fills the product area from the supply. For each spec it copies a positive buy count from
     * the matching entry of the intent list by spec id. It shows the shop, image, title and seller
     * badge, and formats the price as one value or a range. For a committed send time it shows a
     * tag in hours and a fixed send-time text. The closing showNotice("") starts the first price
     * calculation.
     */
    public void fillSupplyViews() {
        if (supplyBean == null) {
            return;
        }
        List<SupplySpecsBean> specList = supplyBean.getSpecs();
        if (specList != null && !specList.isEmpty()) {
            for (SupplySpecsBean spec : specList) {
                // Every spec is compared with every entry; specQtyList must be non-null here.
                for (CreateOrderSpecQtyBean spec2 : specQtyList) {
                    if (spec.getSpecId() == spec2.getSpecId() && spec2.getBuyCount() > 0) {
                        spec.setBuyCount(spec2.getBuyCount());
                    }
                }
            }
            specAdapter.setNewData(specList);
        }
        tvLinkName.setText(StringUtils.toStr(supplyBean.getShopName()));
        ImageLoadUtil.displayImage(StringUtils.toStr(supplyBean.getMainPicUrl()), imgProduct);
        tvProductTitle.setText(StringUtils.toStr(supplyBean.getTitle()));

        // The cached switch defaults to true when unset, so the badge then depends only on
        // sellerIdentity being 1.
        boolean isYouXuan = supplyBean.getSellerIdentity() == 1 && (boolean) MemoryCache
                .getInstance().getPermanent("youxuan_icon_switch", true);
        ivYx.setVisibility(isYouXuan ? View.VISIBLE : View.GONE);
        ivShop.setVisibility(isYouXuan ? View.GONE : View.VISIBLE);

        // Equal prices show one value such as "¥10.00"; 10 and 12.5 show "¥10.00—12.50".
        if (supplyBean.getMinPrice() == supplyBean.getMaxPrice()) {
            tvProductPrice.setText(
                    String.format(Locale.US, "¥%.2f", supplyBean.getMinPrice()));
        } else {
            tvProductPrice.setText(
                    String.format(Locale.US, "¥%.2f—%.2f", supplyBean.getMinPrice(),
                            supplyBean.getMaxPrice()));
        }
        // Days are shown as hours in the tag, so 2 days gives "48小时发货". The arrow is hidden and
        // right padding added because this text cannot be changed.
        if (supplyBean.getSellerCommitmentSendGoodsDay() > 0) {
            laySendGoodsTimeTag.setVisibility(View.VISIBLE);
            tvSendGoodsTimeTag.setText(String
                    .format(Locale.getDefault(), "%d小时发货", supplyBean.getSellerCommitmentSendGoodsDay() * 24));
            tvSendTimeValue.setText(String
                    .format(Locale.getDefault(), "付款后%d天内", supplyBean.getSellerCommitmentSendGoodsDay()));
            sendTimeImg.setVisibility(View.GONE);
            tvSendTimeValue.setPadding(0, 0, UiUtil.dpToPx(12), 0);
        }

        mPresenter.releaseView();

        showNotice("");
    }

    /**
     * Shows the guide tip and overlay only when there is an address and the tip was not dismissed.
     * The top margin is the address area's bottom, plus 37dp when the marquee tip is visible,
     * minus 10dp. For example, at 2 px per dp with a bottom of 300px and the tip showing, that is
     * 300 + 74 - 20 = 354px. The cast assumes the tip's parent is a FrameLayout. Tapping the
     * overlay hides both and sets the dismissed flag.
     */
    private void showGuideTip() {
        if (!mGuideTipDismissed && addressBean != null) {
            final TextView tvGuideTip = (TextView) findViewById(R.id.tv_guide_tip);
            tvGuideTip.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvGuideTip
                    .getLayoutParams();
            layoutParams.topMargin =
                    findViewById(R.id.lay_has_sddress).getBottom() + (layTip.getVisibility() ==
                            View.VISIBLE ? UiUtil.dpToPx(
                            37) : 0) - UiUtil
                            .dpToPx(10);
            layoutParams.leftMargin = UiUtil.dpToPx(40);
            tvGuideTip.setLayoutParams(layoutParams);

            final FrameLayout layTop = (FrameLayout) findViewById(R.id.lay_top);
            layTop.setVisibility(View.VISIBLE);
            layTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvGuideTip.setVisibility(View.GONE);
                    layTop.setVisibility(View.GONE);
                    mGuideTipDismissed = true;
                }
            });

        }
    }

    /**
     * Bottom sheet for choosing a send time, opened at the current index. Commit closes it, shows
     * the chosen text and stores the new index; cancel only closes it.
     */
    private void showSendTimeDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        ChooseSendTimeDialogView dialogView = new ChooseSendTimeDialogView(this, sendTimeIndex,
                new ChooseSendTimeDialogView.OnSendTimeListener() {
                    @Override
                    public void onCommit(String chooseSendTimeValue, int sendTimeIndex) {
                        bottomSheetDialog.dismiss();
                        tvSendTimeValue.setText(chooseSendTimeValue);
                        OrderConfirmationActivity.this.sendTimeIndex = sendTimeIndex;
                    }

                    @Override
                    public void cancel() {
                        bottomSheetDialog.dismiss();
                    }
                });
        bottomSheetDialog.setContentView(dialogView);
        if (!isFinishing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Shows any non-empty notice in a dialog, then always resets pricing state. Freight goes back
     * to not calculated, both coupons go back to recommended, grain tickets follow the checkbox,
     * and isInitialLoad is set again. Then it recalculates, so every spec or checkbox change gets
     * a new price with server-picked coupons.
     */
    @Override
    public void showNotice(String content) {
        freightAmount = -100;
        if (!StringUtils.isEmpty(content)) {
            ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(this, "提示",
                    StringUtils.toStr(content), "我知道了", null);
            if (!isFinishing())
                dialog.show();
        }
        couponId = 0;
        merchantCouponId = 0;
        merchantCouponFlag = 1;
        couponFlag = 1;
        grainTicketFlag = cbFoodStamps.isChecked() ? 1 : 0;
        isInitialLoad = true;
        calculateExpense();
    }

    /**
     * Handles both address screens only for RESULT_OK and a result carrying CHOOSE_ADDRESS. The
     * chooser also returns whether the user has any address. The editor sets hasAddress from
     * whether an address came back. Either way showAddress shows it and recalculates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_ADDRESS) {
                if (data != null) {
                    if (data.hasExtra("CHOOSE_ADDRESS")) {
                        ReceiveAddressBean receiveAddressBean = (ReceiveAddressBean) data
                                .getSerializableExtra("CHOOSE_ADDRESS");
                        hasAddress = data.getBooleanExtra("HAS_ADDRESS", false);
                        showAddress(receiveAddressBean);
                    }
                }
            } else if (requestCode == REQUEST_EDIT_ADDRESS) {
                if (data != null) {
                    if (data.hasExtra("CHOOSE_ADDRESS")) {
                        ReceiveAddressBean receiveAddressBean = (ReceiveAddressBean) data
                                .getSerializableExtra("CHOOSE_ADDRESS");
                        hasAddress = receiveAddressBean != null;
                        showAddress(receiveAddressBean);
                    }
                }
            }
        }
    }

    /**
     * Binding must come before initView and getIntentData, since both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        unbinder = ButterKnife.bind(this);
        initView();
        getIntentData();
    }

    /**
     * Releases the EventBus registration made in onStart and the ButterKnife bindings; unbinder is
     * cleared so a second unbind cannot happen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Registers for AddressSelectEvent each time the screen starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }
}
