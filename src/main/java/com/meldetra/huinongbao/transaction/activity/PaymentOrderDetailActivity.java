/*
 * Shows a payment order that arrives as a serialized bean and lets the buyer act on it. onCreate
 * reads the bean and two flags, hides the reject notice or the action buttons accordingly, and
 * fills every field through showOrder. The address rows start ChooseReceiveAddressActivity; a
 * chosen address comes back as an AddressEvent through the event bus and is written into the same
 * bean, which is then redrawn. The pay button runs a PayHelper pre-pay and then its payment flow;
 * the reject button reports the order message as turned down and closes the screen. The bean is
 * the only order state and is edited in place.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderDetailBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.event.AddressEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.mine.activity.ChooseReceiveAddressActivity;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.transaction.util.PayHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 收付款订单详情: a payment order a seller sent in chat. The buyer may change the delivery
 * address, pay it or turn it down; the seller and a rejected order only show it.
 */
public class PaymentOrderDetailActivity extends BaseActivity {

    /**
     * Extra keys shared by newIntent and onCreate.
     */
    private static final String KEY_BEAN = "bean";
    private static final String KEY_IS_BUYER = "isBuyer";
    private static final String KEY_IS_REJECT = "isReject";

    @BindView(R.id.iv_product) RoundedImageView ivProduct;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_qty) TextView tvQty;
    @BindView(R.id.tv_spec) TextView tvSpec;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_unit) TextView tvUnit;
    @BindView(R.id.tv_amt) TextView tvAmt;
    @BindView(R.id.tv_freight) TextView tvFreight;
    @BindView(R.id.tv_other) TextView tvOther;
    @BindView(R.id.tv_merchant) TextView tvMerchant;
    @BindView(R.id.tv_remark) TextView tvRemark;
    @BindView(R.id.lay_remark) RelativeLayout layRemark;
    @BindView(R.id.tv_pay_amt) TextView tvPayAmt;
    @BindView(R.id.lay_choose_address) RelativeLayout layChooseAddress;
    @BindView(R.id.tv_link_man) TextView tvLinkMan;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.lay_address) RelativeLayout layAddress;
    @BindView(R.id.lay_btn) RelativeLayout layBtn;
    @BindView(R.id.lay_reject_tips) RelativeLayout layRejectTips;
    @BindView(R.id.tv_deposit_amt) TextView tvDepositAmt;
    @BindView(R.id.tv_tail_pay_time) TextView tvTailPayTime;
    @BindView(R.id.tv_order_amt) TextView tvOrderAmt;
    @BindView(R.id.tv_deposit_money) TextView tvDepositMoney;
    @BindView(R.id.tv_tail_money) TextView tvTailMoney;
    @BindView(R.id.lay_deposit) RelativeLayout layDeposit;
    @BindView(R.id.lay_payment_order) LinearLayout layPaymentOrder;
    @BindView(R.id.btn_reject) HnUIRoundButton btnReject;
    @BindView(R.id.btn_pay) HnUIRoundButton btnPay;
    @BindView(R.id.lay_deposit_tips) RelativeLayout layDepositTips;
    @BindView(R.id.tv_end_time) TextView tvEndTime;

    /**
     * The order that is shown and paid. Address changes are written into it, so pay always sees
     * the latest receiver.
     */
    private PaymentOrderDetailBean bean;
    /**
     * Gates the address picker in onViewClicked; the buttons are gated once in onCreate.
     */
    private boolean isBuyer;

    public static Intent newIntent(Context context, PaymentOrderDetailBean bean, boolean isBuyer, boolean isReject) {
        Intent intent = new Intent(context, PaymentOrderDetailActivity.class);
        intent.putExtra(KEY_BEAN, bean);
        intent.putExtra(KEY_IS_BUYER, isBuyer);
        intent.putExtra(KEY_IS_REJECT, isReject);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_order_detail);
        ButterKnife.bind(this);
        ToolbarHelper.initHnToolbar(this, getString(R.string.payment_order_detail_title));
        bean = (PaymentOrderDetailBean) getIntent().getSerializableExtra(KEY_BEAN);
        // Without a bean nothing can be shown, so the screen closes before any click listener is
        // set or the event registration is made.
        if (bean == null) {
            finish();
            return;
        }
        isBuyer = getIntent().getBooleanExtra(KEY_IS_BUYER, false);
        boolean isReject = getIntent().getBooleanExtra(KEY_IS_REJECT, false);
        layRejectTips.setVisibility(isReject ? View.VISIBLE : View.GONE);
        // The buttons appear only for a buyer on an order that is not rejected; a seller, or a
        // buyer on a rejected order, has no way to pay or reject.
        layBtn.setVisibility(isBuyer && !isReject ? View.VISIBLE : View.GONE);
        showOrder();
        btnReject.setOnClickListener(v -> reject());
        btnPay.setOnClickListener(v -> pay());
        // Registered last, after the bean and views are ready, so an AddressEvent can always
        // redraw; onDestroy unregisters.
        EventBusHelper.register(this);
    }

    /**
     * Rebuilds every view from the bean, so it can run again whenever the bean changes.
     */
    private void showOrder() {
        ImageLoadUtil.displayImage(bean.getProductImg(), ivProduct);
        tvTitle.setText(StringUtils.toSafeString((Object) bean.getProductName()));
        tvQty.setText(String.valueOf(bean.getQty()));
        tvSpec.setText(StringUtils.toSafeString((Object) bean.getSpecName()));
        tvPrice.setText(StringUtils.formatAmount(bean.getPrice()));
        tvUnit.setText(StringUtils.toSafeString((Object) bean.getUnit()));
        // The goods amount is computed here rather than read from the bean: price 12 and quantity
        // 5 show as 60.
        tvAmt.setText(StringUtils.formatAmount(bean.getPrice() * bean.getQty()));
        tvFreight.setText(StringUtils.formatAmount(bean.getFreightAmount()));
        tvOther.setText(StringUtils.formatAmount(bean.getSundryFees()));
        tvMerchant.setText(StringUtils.formatAmount(bean.getMerchantAmount()));
        tvRemark.setText(StringUtils.toSafeString((Object) bean.getRemark()));
        // The remark row is hidden when the remark is empty.
        layRemark.setVisibility(StringUtils.isEmpty(bean.getRemark()) ? View.GONE : View.VISIBLE);
        tvPayAmt.setText(StringUtils.formatAmount(bean.getTotalAmount()));
        // Any positive deposit shows the deposit breakdown and its tip; zero or less hides both,
        // although their texts are still filled in.
        boolean deposit = bean.getDepositAmt() > 0;
        layDeposit.setVisibility(deposit ? View.VISIBLE : View.GONE);
        layDepositTips.setVisibility(deposit ? View.VISIBLE : View.GONE);
        tvDepositAmt.setText(StringUtils.formatAmount(bean.getDepositAmt()));
        tvOrderAmt.setText(StringUtils.formatAmount(bean.getTotalAmount()));
        tvDepositMoney.setText(StringUtils.formatAmount(bean.getDepositAmt()));
        // The tail amount is the total minus the deposit; for example, a total of 1000 with a
        // deposit of 300 shows 700.
        tvTailMoney.setText(StringUtils.formatAmount(bean.getTotalAmount() - bean.getDepositAmt()));
        // A tail pay time of zero or less shows as blank; otherwise the raw number is shown.
        tvTailPayTime.setText(bean.getTailMoneyPayTime() > 0 ? String.valueOf(bean.getTailMoneyPayTime()) : "");
        // A null cancel time shows as blank.
        tvEndTime.setText(bean.getCancelTime() == null ? "" : String.valueOf(bean.getCancelTime()));
        // The receiver name alone decides whether an address exists: with one, the address card
        // shows; without one, the choose-address row shows instead. pay applies the same test.
        boolean hasAddress = !StringUtils.isEmpty(bean.getReceiver());
        layAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        layChooseAddress.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
        // Receiver and mobile are joined by a single space.
        tvLinkMan.setText(StringUtils.toSafeString((Object) bean.getReceiver()) + " " + StringUtils.toSafeString((Object) bean.getMobile()));
        tvAddress.setText(StringUtils.toSafeString((Object) bean.getAddressDetailFull()));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_choose_address:
            case R.id.lay_address:
                // Only the buyer can change the address; for the seller, both rows do nothing.
                // This class's name goes along as the source.
                if (isBuyer) {
                    startActivity(ChooseReceiveAddressActivity.createIntentWithSource(this, PaymentOrderDetailActivity.class.getName()));
                }
                break;
            case R.id.iv_close_tips:
                // Closing the tip only hides it until showOrder runs again, which shows it once
                // more when there is a deposit.
                layDepositTips.setVisibility(View.GONE);
                break;
            case R.id.btn_deposit_guide:
                ButtonDialog.createOneButton(this, getString(R.string.payment_order_deposit_guide), null).show();
                break;
            default:
                break;
        }
    }

    /**
     * Receives AddressEvent posts for as long as this screen is registered.
     */
    @Subscribe
    public void onAddressChosen(AddressEvent event) {
        ReceiveAddressBean address = event.address;
        // An event without an address leaves the order as it was.
        if (address == null) {
            return;
        }
        // Every field of the chosen address is copied into the bean before showOrder redraws;
        // setting the receiver also switches the choose-address row to the address card.
        bean.setReceiver(address.getLinkMan());
        bean.setMobile(address.getMobile());
        bean.setProvinceId(address.getProvince());
        bean.setCityId(address.getCity());
        bean.setAreaId(address.getArea());
        bean.setAddressDetail(address.getStreet());
        bean.setAddressDetailFull(address.getAddressFull());
        showOrder();
    }

    private void reject() {
        Map<String, Object> params = new HashMap<>();
        // The order message is identified only by its outMsgCode.
        params.put("outMsgCode", bean.getOutMsgCode());
        showLoading(false, true);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).rejectOrderImInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        UiUtil.showToast(getString(R.string.payment_order_rejected));
                        // After a successful reject the screen closes.
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        super.onFail(code, msg);
                    }
                });
    }

    private void pay() {
        // Paying needs a receiver; without one, only a toast is shown and no request starts.
        if (StringUtils.isEmpty(bean.getReceiver())) {
            UiUtil.showToast(getString(R.string.payment_order_no_address));
            return;
        }
        showLoading(false, true);
        // The bean's order code is passed as both of the first two arguments.
        PayHelper.prePay(bean.getOrderCode(), bean.getOrderCode(), "HNW", new PayHelper.PrePayCallback() {
            @Override
            public void onSuccess(String orderCode, NetPrePayResponseBean responseBean) {
                hideLoading();
                // The payment flow gets the order code handed back by the callback, along with the
                // pre-pay response and the product name.
                PayHelper.startPaymentFlow(PaymentOrderDetailActivity.this, responseBean,
                        StringUtils.toSafeString((Object) bean.getProductName()), orderCode);
            }

            @Override
            public void onFailed(String errorMsg) {
                hideLoading();
                // The failure message from PayHelper is shown as it is.
                UiUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered to a destroyed screen.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
