/*
 * Lets a seller fill in or edit a payment order for one supply product, price it, and either send
 * it straight to a buyer's chat or share it. onCreate binds the views, wires the listeners in
 * initView, then runs initData, which reads either a saved PaymentOrderAttachment or plain supply
 * and buyer ids from the intent and calls loadSupplyDetail. The product reply feeds
 * fillSupplyInfo, which picks the spec and its tier prices. refreshAmounts keeps unitPrice and
 * totalAmount current whenever the quantity, spec, deposit box or a fee field changes. submitOrder
 * checks those cached values, may first detour through a buyer picker, posts the order, and in
 * share mode draws an off-screen summary view into a bitmap for shareOrder.
 */
package com.meldetra.huinongbao.chat.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderAttachment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExitEvent;
import com.meldetra.huinongbao.home.model.bean.SupplyPriceBean;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.mine.activity.EditReceiveAddressActivity;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.transaction.view.widget.PayTimePickerDialog;
import com.meldetra.huinongbao.transaction.view.widget.SpecChooseDialog;
import com.meldetra.huinongbao.transaction.view.widget.StepperView;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.ClickableSpanHelper;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑付款单
 */

public class EditPaymentOrderActivity extends BaseActivity {

    /**
     * ButterKnife binding made in onCreate; released and cleared in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.arrow_spec)
    ImageView arrowSpec;
    @BindView(R.id.stepper_buy_num)
    StepperView stepperBuyNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_link_man)
    TextView tvLinkMan;
    @BindView(R.id.lay_address)
    RelativeLayout layAddress;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.btn_commit)
    HnUIRoundButton btnCommit;
    @BindView(R.id.lay_btn)
    LinearLayout layBtn;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_product)
    RoundedImageView ivProduct;
    @BindView(R.id.edit_preferential)
    EditText editPreferential;
    @BindView(R.id.edit_freight)
    EditText editFreight;
    @BindView(R.id.edit_other)
    EditText editOther;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_deposit_guide)
    TextView tvDepositGuide;
    @BindView(R.id.tv_order_amt)
    TextView tvOrderAmt;
    @BindView(R.id.edit_earnest_money)
    EditText editEarnestMoney;
    @BindView(R.id.tv_tail_money)
    TextView tvTailMoney;
    @BindView(R.id.lay_earnest_money_info)
    LinearLayout layEarnestMoneyInfo;
    @BindView(R.id.tv_earnest_money)
    TextView tvEarnestMoney;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.lay_pay_time)
    RelativeLayout layPayTime;
    @BindView(R.id.lay_goods_amt)
    RelativeLayout layGoodsAmt;
    @BindView(R.id.btn_share)
    HnUIRoundButton btnShare;
    @BindView(R.id.tv_order_calculate_rule)
    TextView tvOrderCalculateRule;
    @BindView(R.id.lay_deposit_check)
    RelativeLayout layDepositCheck;
    @BindView(R.id.lay_choose_address)
    RelativeLayout layChooseAddress;

    /**
     * Null until loadSupplyDetail succeeds; the checkbox listener, spec dialog and fillSupplyInfo
     * return early while it is null. specName is only set in code that needs this bean, so once
     * submitOrder passes its spec check, this bean is present.
     */
    private OrderSupplyBean supplyBean;
    /**
     * Set only when the activity was opened through buildEditIntent; it drives the prefilled
     * fields and the deposit restore in loadSupplyDetail.
     */
    private PaymentOrderAttachment paymentOrder;
    /**
     * Empty means no buyer is chosen yet, so a direct send first opens the forwarding picker.
     */
    private String buyerId = "";
    private String supplyId = "";
    /**
     * Matched against each spec's id as a string in fillSupplyInfo and in the spec dialog's
     * selection marking.
     */
    private String specId;
    private String specName;
    private String unit;
    /**
     * Tier price for the current quantity, recomputed only when refreshAmounts is called with
     * null; 0 makes refreshUnitPrice hide the unit label.
     */
    private double unitPrice;
    private ReceiveAddressBean receiveAddress;
    /**
     * 0 means no tail-payment time is picked; submitOrder rejects values of 0 or less while the
     * deposit box is checked.
     */
    private long payTime;
    private static final int REQUEST_CHOOSE_ADDRESS = 1000;
    private static final int REQUEST_FORWARD = 1001;
    /**
     * Price tiers of the selected spec, read by OrderUtils.getTierPrice in refreshAmounts.
     */
    private List<SupplyPriceBean> supplyPrices;
    /**
     * Share mode hides the deposit controls, shows the share button and changes the commit
     * button's style and label.
     */
    private boolean needShare;
    private static final String EXTRA_PAYMENT_ORDER = "payment_order";
    private static final String EXTRA_SUPPLY_ID = "supply_id";
    private static final String EXTRA_BUYER_ID = "buyer_id";
    private static final String EXTRA_NEED_SHARE = "need_share";


    /**
     * Intent for a new order: it has no payment-order extra, so initData takes the supply-id
     * branch and the quantity starts at 0.
     */
    public static Intent buildIntent(Context context, String supplyId,
                                     String buyerId, boolean needShare) {
        Intent intent = new Intent(context, EditPaymentOrderActivity.class);
        intent.putExtra(EXTRA_SUPPLY_ID, supplyId);
        intent.putExtra(EXTRA_BUYER_ID, buyerId);
        intent.putExtra(EXTRA_NEED_SHARE, needShare);
        return intent;
    }

    /**
     * The payment-order extra wins over the supply-id extra when both are present;
     * loadSupplyDetail runs last so that specId and paymentOrder are already set when the reply
     * reaches fillSupplyInfo.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) return;

        if (intent.hasExtra(EXTRA_PAYMENT_ORDER)) {
            paymentOrder = (PaymentOrderAttachment) intent.getSerializableExtra(EXTRA_PAYMENT_ORDER);
            if (paymentOrder != null) {
                // The attachment's numeric ids are turned into strings because the rest of the
                // class keeps buyerId and supplyId as text.
                buyerId = StringUtils.toStr(Long.valueOf(paymentOrder.getBuyUserId()));
                supplyId = StringUtils.toStr(Long.valueOf(paymentOrder.getProductId()));
                stepperBuyNum.setMinValue(0);
                stepperBuyNum.setValue(paymentOrder.getQty());
                specId = paymentOrder.getSpecificationId();
                // A zero fee leaves the field empty instead of showing 0; setting the text here
                // also fires the amount watchers added in initView.
                editFreight.setText(paymentOrder.getFreightAmount() == 0 ? "" : StringUtils.toStr(Double.valueOf(paymentOrder.getFreightAmount())));
                editOther.setText(paymentOrder.getSundryFees() == 0 ? "" : StringUtils.toStr(Double.valueOf(paymentOrder.getSundryFees())));
                editPreferential.setText(paymentOrder.getMerchantAmount() == 0 ? "" : StringUtils.toStr(Double.valueOf(paymentOrder.getMerchantAmount())));
                // With no saved address the chooser row shows; otherwise a ReceiveAddressBean is
                // rebuilt from the order, so submitOrder resends the same address and the address
                // editor opens prefilled.
                if (StringUtils.isEmpty(paymentOrder.getAddressDetailFull())) {
                    layChooseAddress.setVisibility(View.VISIBLE);
                    layAddress.setVisibility(View.GONE);
                } else {
                    layChooseAddress.setVisibility(View.GONE);
                    layAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(StringUtils.toStr((Object) paymentOrder.getAddressDetailFull()));
                    tvLinkMan.setText(String.format(Locale.getDefault(), "%s  %s",
                            StringUtils.toStr((Object) paymentOrder.getLinkMan()), StringUtils.toStr((Object) paymentOrder.getMobile())));
                    receiveAddress = new ReceiveAddressBean();
                    receiveAddress.setStreet(paymentOrder.getAddressStreet());
                    receiveAddress.setAddressFull(paymentOrder.getAddressDetailFull());
                    receiveAddress.setLinkMan(paymentOrder.getLinkMan());
                    receiveAddress.setMobile(paymentOrder.getMobile());
                    receiveAddress.setProvince(paymentOrder.getProvinceId());
                    receiveAddress.setCity(paymentOrder.getCityId());
                    receiveAddress.setArea(paymentOrder.getAreaId());
                    receiveAddress.setProvinceName(paymentOrder.getProvinceName());
                    receiveAddress.setCityName(paymentOrder.getCityName());
                    receiveAddress.setAreaName(paymentOrder.getAreaName());
                }
                editRemark.setText(StringUtils.toStr((Object) paymentOrder.getRemark()));
            }
        } else if (intent.hasExtra(EXTRA_SUPPLY_ID)) {
            buyerId = intent.getStringExtra(EXTRA_BUYER_ID);
            supplyId = intent.getStringExtra(EXTRA_SUPPLY_ID);
            // A new order starts at 0, and submitOrder returns without a message until a quantity
            // is chosen.
            stepperBuyNum.setValue(0);
        }
        // Share mode hides both the deposit checkbox row and the deposit detail block.
        needShare = intent.getBooleanExtra(EXTRA_NEED_SHARE, false);
        if (needShare) {
            layDepositCheck.setVisibility(View.GONE);
            layEarnestMoneyInfo.setVisibility(View.GONE);
        }
        btnShare.setVisibility(needShare ? View.VISIBLE : View.GONE);
        btnCommit.setBackgroundResource(needShare ? R.drawable.green_btn_radius_border : R.drawable.green_btn_radius_bg);
        btnCommit.setTextColor(ContextCompat.getColor(this, needShare ? R.color.color_green_main : R.color.white));
        // Sets the label before the product loads; the checkbox listener calls it again on each
        // change.
        refreshCommitButton();
        loadSupplyDetail(supplyId);
    }

    /**
     * Runs before initData, so the watchers and the checkbox listener are in place when initData
     * and the product reply fill the fields.
     */
    private void initView() {
        ToolbarHelper.initHnToolbar(this, "编辑付款单");
        stepperBuyNum.setListener(new StepperView.OnValueChangeListener() {
            @Override
            public void edtOnClick() {
            }

            @Override
            public void onValueChange(View view, long newValue) {
                // Passing null makes refreshAmounts also re-pick the tier price for the new
                // quantity.
                refreshAmounts(null);
            }
        });
        ClickableSpanHelper.setClickableTextWithColor(this, tvDepositGuide, R.color.color_btn_orange,
                getString(R.string.pay_earnest_money_tips), "详见订金交易规则>>", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedirectActivityUtil.redirectActivity(EditPaymentOrderActivity.this, "web", ServerUrls.helpDetail46Url);
                    }
                });
        // Remark input drops emoji and is capped at 50 characters.
        editRemark.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(50)});
        // The four money fields share one sanitizing watcher that recalculates the totals after
        // each edit.
        addAmountWatcher(editFreight);
        addAmountWatcher(editOther);
        addAmountWatcher(editPreferential);
        addAmountWatcher(editEarnestMoney);
        // Checking the box is refused when the product lacks buyer protection. The box then
        // unchecks itself, which runs this listener again with false and restores the plain total
        // layout. Checked mode swaps the goods amount and rule text for the deposit breakdown.
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before the product loads, the check state changes but the layout and amounts are
                // left as they are.
                if (supplyBean == null) return;
                if (isChecked && !supplyBean.isSafeguard()) {
                    showSafeguardDialog();
                    cbCheck.setChecked(false);
                    return;
                }
                layEarnestMoneyInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                layGoodsAmt.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                tvOrderCalculateRule.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                refreshAmounts(null);
                refreshCommitButton();
            }
        });
        // NoRepeatClickListener filters rapid repeat taps; the keyboard is hidden before
        // validation toasts appear.
        btnCommit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                UiUtil.hideKeyboard(EditPaymentOrderActivity.this);
                submitOrder(false);
            }
        });
        btnShare.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                UiUtil.hideKeyboard(EditPaymentOrderActivity.this);
                submitOrder(true);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: spec, quantity, total, then the
     * deposit rules. Only after that does it choose a buyer, build the request map and post it;
     * isShare decides both whether buyUserId is sent and what happens on success.
     */
    private void submitOrder(boolean isShare) {
        if (StringUtils.isEmpty(specName)) {
            UiUtil.showToast("请选择一个规格");
            return;
        }
        final long buyNum = stepperBuyNum.getValue();
        // A zero quantity stops the send with no toast.
        if (buyNum == 0) return;
        // Reads the totalAmount cached by the last refreshAmounts call, not a fresh computation.
        if (totalAmount <= 0) {
            UiUtil.showToast(getString(R.string.order_amount_toast_str));
            return;
        }

        if (cbCheck.isChecked()) {
            if (StringUtils.isInputEmpty(editEarnestMoney)) {
                UiUtil.showToast("订金金额不能为空");
                return;
            }
            double earnestMoney = StringUtils.parseDouble(editEarnestMoney.getText().toString());
            // The deposit must be strictly below the total: with a total of 100, a deposit of 100
            // is refused and 99.99 passes; separately, it is capped at 50000.
            if (earnestMoney >= totalAmount) {
                UiUtil.showToast("订金金额必须小于订单金额");
                return;
            }
            if (earnestMoney > 50000) {
                UiUtil.showToast("订金金额不能超过5万元");
                return;
            }
            if (payTime <= 0) {
                UiUtil.showToast("请选择开始支付尾款时间");
                return;
            }
        }

        // A supply id of "0" stops the send silently.
        if ("0".equals(StringUtils.toStr((Object) supplyId))) {
            return;
        }
        // A direct send with no buyer opens the forwarding picker. onActivityResult stores the
        // chosen id and calls this method again, so every check runs a second time.
        if (!isShare && StringUtils.isEmpty(buyerId)) {
            startActivityForResult(IMForwardingToActivity.buildIntent(this), REQUEST_FORWARD);
            return;
        }
        showLoading(false, true);
        Map<String, Object> queryMap = new HashMap<>();
        // An MD5 hash of the supply id, buyer id and current time; it tags the order and is also
        // passed to shareOrder as the share id. In share mode the buyer part may be empty.
        final String outMsgCode = Md5Util.md5(StringUtils.toStr((Object) supplyId) + StringUtils.toStr((Object) buyerId) + StringUtils.toStr(Long.valueOf(System.currentTimeMillis())));
        if (!isShare) {
            queryMap.put("buyUserId", buyerId);
        }
        queryMap.put("outMsgCode", outMsgCode);// 自定义唯一标识
        // productId is sent as a number, while the fee fields below are sent as formatted strings.
        queryMap.put("productId", StringUtils.parseNumber(supplyId));
        queryMap.put("productName", StringUtils.toStr((Object) supplyBean.getTitle()));
        queryMap.put("specId", specId);
        queryMap.put("specName", specName);
        queryMap.put("productImg", FilePrefixUtil.getImageUrl(StringUtils.toStr((Object) supplyBean.getMainPicUrl())));
        queryMap.put("unit", unit);// 供应单位
        queryMap.put("price", unitPrice);
        queryMap.put("qty", (int) buyNum); // 数量
        // 物流费
        queryMap.put("freightAmount", StringUtils.toStr(Double.valueOf(StringUtils.parseDouble(editFreight.getText().toString()))));
        // 优惠金额
        queryMap.put("merchantAmount", StringUtils.toStr(Double.valueOf(StringUtils.parseDouble(editPreferential.getText().toString()))));
        // 其他费用
        queryMap.put("sundryFees", StringUtils.toStr(Double.valueOf(StringUtils.parseDouble(editOther.getText().toString()))));
        // Receiver keys are left out entirely when no address has been chosen.
        if (receiveAddress != null) {
            queryMap.put("receiver", receiveAddress.getLinkMan());
            queryMap.put("mobile", receiveAddress.getMobile());
            queryMap.put("provinceId", receiveAddress.getProvince());
            queryMap.put("cityId", receiveAddress.getCity());
            queryMap.put("areaId", receiveAddress.getArea());
            queryMap.put("addressDetail", receiveAddress.getStreet());
            queryMap.put("addressDetailFull", receiveAddress.getAddressFull());
        }
        queryMap.put("remark", editRemark.getText().toString());
        // Deposit and tail-time keys are sent only in deposit mode, matching the checks above.
        if (cbCheck.isChecked()) {
            // 订金金额
            queryMap.put("depositAmt", StringUtils.toStr(Double.valueOf(StringUtils.parseDouble(editEarnestMoney.getText().toString()))));
            // 开始支付尾款时间
            queryMap.put("tailMoneyPayTime", payTime);
        }


        // The request runs on RequestManager's thread pool and its result is delivered on the main
        // thread, so the callbacks can touch views.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .saveImOrderInfo(queryMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {

                    @Override
                    public void onSuccess(Object result) {
                        // Skips UI work once the activity is finishing.
                        if (EditPaymentOrderActivity.this.isFinishing()) return;
                        EditPaymentOrderActivity.this.hideLoading();
                        // A direct send closes ImPaymentOrderActivity if it is in the stack, opens
                        // the chat keyed by ServerUrls.hnwKey plus the buyer id, and finishes this
                        // screen.
                        if (!isShare) {
                            ActivityStackManager.getInstance().finishActivity(ImPaymentOrderActivity.class);
                            ImSessionHelper.openChatWithMessage(EditPaymentOrderActivity.this, ServerUrls.hnwKey + buyerId, null);
                            EditPaymentOrderActivity.this.finish();
                            return;
                        }
                        // The share card is inflated without a parent and never shown; captureView
                        // measures and draws it later, inside shareOrder.
                        View view = LayoutInflater.from(EditPaymentOrderActivity.this).inflate(R.layout.share_payment_order_layout, null);
                        TextView tvSupplyName = view.findViewById(R.id.tv_supply_name);
                        tvSupplyName.setText(StringUtils.toStr((Object) supplyBean.getTitle()));
                        TextView tvBuyCount = view.findViewById(R.id.tv_buy_count);
                        // Locale.US keeps the quantity in ASCII digits whatever the device locale.
                        tvBuyCount.setText(String.format(Locale.US, "数量：%d", buyNum));
                        TextView tvOrderAmt = view.findViewById(R.id.tv_order_amt);
                        tvOrderAmt.setText(StringUtils.formatAmount(totalAmount));
                        ImageLoadUtil.displayImage(StringUtils.toStr((Object) supplyBean.getMainPicUrl()),
                                (ImageView) view.findViewById(R.id.iv_product));
                        shareOrder(outMsgCode, view);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (EditPaymentOrderActivity.this.isFinishing()) return;
                        EditPaymentOrderActivity.this.hideLoading();
                        super.onFail(code, msg);
                    }

                });
    }

    /**
     * Share mode has one fixed label; otherwise the label follows the deposit checkbox.
     */
    private void refreshCommitButton() {
        if (needShare) {
            btnCommit.setText("发给聊生意客户");
        } else {
            btnCommit.setText(cbCheck.isChecked() ? "发送订金单" : "确认发送");
        }
    }

    /**
     * A unit price of 0 clears the price text and hides the per-unit label instead of showing 0.
     */
    private void refreshUnitPrice() {
        if (unitPrice == 0.0d) {
            tvPrice.setText("");
            tvPriceUnit.setVisibility(View.GONE);
        } else {
            tvPrice.setText(StringUtils.toStr(Double.valueOf(unitPrice)));
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPriceUnit.setText(String.format(Locale.getDefault(), "元/%s", StringUtils.toStr((Object) unit)));
        }
    }

    /**
     * Returns early when there is no supply id, so an intent without ids never loads a product.
     * useActivityPrice is sent as 0 on every call.
     */
    private void loadSupplyDetail(String supplyId) {
        if (StringUtils.isEmpty(supplyId)) return;
        if (isFinishing())
            return;
        showLoading(false, true);
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("supplyId", supplyId);
        queryMap.put("useActivityPrice", 0);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getSupplyDetail(queryMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderSupplyBean>(this) {

                    @Override
                    public void onSuccess(OrderSupplyBean result) {
                        if (EditPaymentOrderActivity.this.isFinishing()) return;
                        EditPaymentOrderActivity.this.hideLoading();
                        if (result == null) return;
                        // Assigned before the checkbox is set below, so the checkbox listener sees
                        // a loaded, protected product and shows the deposit block.
                        supplyBean = result;
                        // A saved deposit is restored only if the product still has buyer
                        // protection and the amount is above 0.
                        if (supplyBean.isSafeguard() && paymentOrder != null && paymentOrder.getDepositAmt() > 0) {
                            cbCheck.setChecked(true);
                            editEarnestMoney.setText(StringUtils.toStr(Double.valueOf(paymentOrder.getDepositAmt())));
                            // Only a rejected deposit order gets its tail time back; in every
                            // other case payTime stays 0 and must be picked again.
                            if ("deposit_order_reject".equals(paymentOrder.getType())) {
                                payTime = paymentOrder.getTailMoneyPayTime();
                                tvPayTime.setText(DateUtils2.formatTime("yyyy-MM-dd HH:00",
                                        paymentOrder.getTailMoneyPayTime()));
                                tvPayTime.setTextColor(ContextCompat.getColor(EditPaymentOrderActivity.this, R.color.color_black_222222));
                            }
                        }
                        fillSupplyInfo();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (EditPaymentOrderActivity.this.isFinishing()) return;
                        EditPaymentOrderActivity.this.hideLoading();
                        super.onFail(code, msg);
                    }

                });
    }

    /**
     * Finds the spec whose id matches specId and takes its prices and unit, while the displayed
     * name comes from the saved order. For a new order the name is empty, so submitOrder asks for
     * a spec until one is picked in the dialog. If no spec matches, the previous prices, unit and
     * name are kept.
     */
    private void fillSupplyInfo() {
        if (supplyBean == null) return;
        ImageLoadUtil.displayImage(StringUtils.toStr((Object) supplyBean.getMainPicUrl()), ivProduct);
        tvTitle.setText(StringUtils.toStr((Object) supplyBean.getTitle()));
        String spec = paymentOrder == null ? "" : StringUtils.toStr((Object) paymentOrder.getSpecName());
        for (SupplySpecsBean data : supplyBean.getSpecs()) {
            if (data == null) continue;
            if (StringUtils.toStr((Object) specId).equals(String.valueOf(data.getSpecId()))) {
                supplyPrices = data.getPrices();
                unit = data.getUnit();
                specName = spec;
                tvSpec.setText(spec);
            }
        }
        // Null argument: re-pick the tier price from the prices just loaded.
        refreshAmounts(null);
    }

    /**
     * Needs a loaded product with at least one spec; the dialog starts from the current quantity.
     */
    private void showSpecDialog() {
        if (supplyBean == null || supplyBean.getSpecs() == null || supplyBean.getSpecs().isEmpty())
            return;
        Dialog dialog = new SpecChooseDialog(this, supplyBean, stepperBuyNum.getValue(), new SpecChooseDialog.OnSpecConfirmListener() {
            @Override
            public void onConfirm(SupplySpecsBean spec, long count) {
                if (spec == null) return;
                supplyPrices = spec.getPrices();
                // The dialog's result replaces the spec state, and the quantity goes to the
                // stepper.
                specId = String.valueOf(spec.getSpecId());
                specName = StringUtils.toStr((Object) spec.getSpec());
                unit = StringUtils.toStr((Object) spec.getUnit());
                tvSpec.setText(StringUtils.toStr((Object) specName));
                stepperBuyNum.setValue((int) count);
                // Only the chosen spec stays marked as selected in the shared supply bean, so
                // reopening the dialog shows the current choice.
                for (int i = 0; i < supplyBean.getSpecs().size(); i++) {
                    if (String.valueOf(supplyBean.getSpecs().get(i).getSpecId()).equals(specId)) {
                        supplyBean.getSpecs().get(i).setSelected(true);
                    } else {
                        supplyBean.getSpecs().get(i).setSelected(false);
                    }
                }
                // Null argument, so the new spec's tiers set the unit price.
                refreshAmounts(null);
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shown when deposit mode is refused; the right button opens the deposit-merchant web page.
     */
    private void showSafeguardDialog() {
        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this,
                getString(R.string.tip),
                "订金功能暂时仅对“买家保障”商家开放",
                "关闭", "去加入", new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        super.onClickRightButton();
                        RedirectActivityUtil.redirectActivity(EditPaymentOrderActivity.this, "web", ServerUrls.depositMerchantUrl);
                    }
                });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Runs when an ExitEvent arrives and the current user now has buyer protection. It marks the
     * loaded product as protected and checks the box, so the listener shows the deposit block
     * instead of the refusal dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshSafeguardSuccess(ExitEvent event) {
        if (event == null) return;
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        if (user != null && user.isSafeguard()) {
            if (supplyBean != null) {
                supplyBean.setSafeguard(true);
            }
            cbCheck.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Any result other than RESULT_OK is ignored for both requests.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_FORWARD:
                if (result != null && result.hasExtra("Forwarding_hnUserID")) {
                    String userHnId = result.getStringExtra("Forwarding_hnUserID");
                    // An empty buyer id from the picker leaves the order unsent.
                    if (StringUtils.isEmpty(userHnId)) return;
                    buyerId = userHnId;
                    submitOrder(false);
                }
                break;
            case REQUEST_CHOOSE_ADDRESS:
                // A returned address replaces the current one and switches the rows to show it.
                if (result != null && result.hasExtra("CHOOSE_ADDRESS")) {
                    ReceiveAddressBean bean = (ReceiveAddressBean) result.getSerializableExtra("CHOOSE_ADDRESS");
                    if (bean != null) {
                        applyAddress(bean);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding must come before initView and initData, which both use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_payment_order_layout);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration done in onStart.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered only in onDestroy, so events still arrive while the
        // screen is stopped.
        EventBusHelper.register(this);
    }

    /**
     * Both address rows open the same editor with the current address (null if none), flagged as a
     * buyer address not edited by its owner.
     */
    @OnClick({R.id.lay_spec, R.id.lay_choose_address, R.id.lay_address, R.id.lay_pay_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_spec:
                showSpecDialog();
                break;
            case R.id.lay_choose_address:
            case R.id.lay_address:
                Intent intent = EditReceiveAddressActivity.createIntent(this, receiveAddress);
                intent.putExtra("is_add_buyer_address", true);
                intent.putExtra("is_self_edit", false);
                startActivityForResult(intent, REQUEST_CHOOSE_ADDRESS);
                break;
            case R.id.lay_pay_time:
                // The picker opens at the current payTime; the label shows the choice at
                // whole-hour precision.
                PayTimePickerDialog.newInstance(payTime)
                        .setOnTimeSelectedListener(new PayTimePickerDialog.OnTimeSelectedListener() {
                            @Override
                            public void onTimeSelected(long time) {
                                payTime = time;
                                tvPayTime.setText(DateUtils2.formatTime("yyyy-MM-dd HH:00", payTime));
                                tvPayTime.setTextColor(ContextCompat.getColor(EditPaymentOrderActivity.this, R.color.color_black_222222));
                            }
                        }).show(getSupportFragmentManager(), "ChoosePayTimeDialog");
                break;
        }
    }

    /**
     * Last total computed by refreshAmounts; read by submitOrder and the share card.
     */
    private double totalAmount;

    /**
     * A null argument means the quantity, spec or deposit mode changed, so the tier price is
     * picked again; edits to a fee field pass that field and keep unitPrice. Total = count ×
     * unitPrice + freight + other fees − discount, e.g. 3 × 12.5 + 10 + 2 − 5 = 44.5. A count of 0
     * gives 0, shown as "0.00". In deposit mode a 44.5 total with a 20 deposit shows a 24.5 tail,
     * and a tail at or below 0 shows "0.00".
     */
    private void refreshAmounts(EditText editText) {
        long count = stepperBuyNum.getValue();
        if (editText == null) {
            unitPrice = OrderUtils.getTierPrice(stepperBuyNum.getValue(), supplyPrices);
            refreshUnitPrice();
        }
        totalAmount = 0;
        if (count > 0) {
            double freightAmount = StringUtils.parseDouble(editFreight.getText().toString());
            double merchantAmount = StringUtils.parseDouble(editPreferential.getText().toString());
            double sundryFees = StringUtils.parseDouble(editOther.getText().toString());
            // The sum goes through StringUtils.toStr and back through parseDouble, so the cached
            // total holds the value as StringUtils formats it.
            totalAmount = StringUtils.parseDouble(StringUtils.toStr(Double.valueOf((count * unitPrice) + freightAmount + sundryFees - merchantAmount)));
        }
        if (cbCheck.isChecked()) {
            double earnestMoney = StringUtils.parseDouble(editEarnestMoney.getText().toString());
            tvOrderAmt.setText(totalAmount > 0 ? StringUtils.toStr(Double.valueOf(totalAmount)) : "0.00");
            tvEarnestMoney.setText(StringUtils.toStr(Double.valueOf(earnestMoney)));
            tvTailMoney.setText(totalAmount - earnestMoney > 0 ?
                    StringUtils.toStr(Double.valueOf(totalAmount - earnestMoney)) : "0.00");
        } else {
            tvAmount.setText(totalAmount > 0 ? StringUtils.toStr(Double.valueOf(totalAmount)) : "0.00");
        }
    }

    /**
     * The view has never been attached, so it is measured with the screen size as an upper bound
     * and laid out at the origin before drawing. The result is an RGB_565 bitmap, which has no
     * transparency.
     */
    public static Bitmap captureView(View view) {
        int height = UiUtil.getScreenHeight();
        int width = UiUtil.getScreenWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }

    /**
     * Shows the chosen address in place of the chooser row; submitOrder reads receiveAddress when
     * building the request.
     */
    private void applyAddress(ReceiveAddressBean address) {
        if (address == null) return;
        receiveAddress = address;
        layChooseAddress.setVisibility(View.GONE);
        layAddress.setVisibility(View.VISIBLE);
        tvLinkMan.setText(String.format(Locale.getDefault(), "%s  %s",
                StringUtils.toStr((Object) address.getLinkMan()),
                StringUtils.toStr((Object) address.getMobile())));
        tvAddress.setText(StringUtils.toStr((Object) address.getAddressFull()));
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    /**
     * Intent for editing a saved order; initData reads the buyer and supply ids from the
     * attachment instead of separate extras.
     */
    public static Intent buildEditIntent(Context context, PaymentOrderAttachment data, boolean needShare) {
        Intent intent = new Intent(context, EditPaymentOrderActivity.class);
        intent.putExtra(EXTRA_PAYMENT_ORDER, data);
        intent.putExtra(EXTRA_NEED_SHARE, needShare);
        return intent;
    }

    /**
     * Edits the field's text in place to keep a money format, and each deletion fires this watcher
     * again. afterTextChanged then passes the field to refreshAmounts, so typing fees never
     * changes the tier price.
     */
    public void addAmountWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String temp = charSequence.toString();
                int posDot = temp.indexOf(".");

                // A dot typed first clears the whole field: ".5" becomes "".
                if (posDot == 0) {
                    ((Editable) charSequence).delete(0, temp.length());
                }

                // A leading zero not followed by a dot is removed: "05" becomes "5", while "0." is
                // kept.
                if (temp.length() >= 2) {
                    if (temp.substring(0, 1).equals("0") && !temp.substring(1, 2).equals(
                            ".")) {
                        ((Editable) charSequence).delete(0, 1);
                        return;
                    }
                }

                // More than two decimals are cut off: "3.456" becomes "3.45".
                if (posDot > 0 && (temp.substring((posDot + 1), temp.length())).length() > 2) {
                    ((Editable) charSequence).delete(posDot + 3, temp.length());
                }

                // A dot right after the first dot is removed: "3.." becomes "3.".
                if (posDot > 0 && temp.length() >= (posDot + 2)) {
                    if ((temp.substring((posDot + 1), (posDot + 2))).equals(".")) {
                        ((Editable) charSequence).delete((posDot + 1), (posDot + 2));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshAmounts(editText);
            }
        });

    }

    /**
     * Asks ShareLauncher for the share settings for this order id, attaches a bitmap of the
     * summary card, and shares to one platform, with a toast for success or failure. A failure to
     * get the settings is silent and leaves the order posted but unshared.
     */
    private void shareOrder(String orderId, View view) {
        ShareLauncher.requestShareConfig(25, String.valueOf(orderId), new ShareResultListener() {
            @Override
            public void onSuccess(final ShareBean bean) {
                // Stops if the screen closed while the settings were loading.
                if (isFinishing()) return;
                bean.setMinBitmap(captureView(view));
                ShareLauncher.shareToPlatformOne(EditPaymentOrderActivity.this, bean, new ShareActionListener() {

                    @Override
                    public void onFail() {
                        UiUtil.showToast("分享失败");
                    }

                    @Override
                    public void onSuccess() {
                        UiUtil.showToast("分享成功");
                    }
                });

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }
}
