/*
 * Shows a payment confirmation screen for an order passed in the launching Intent, lets the user
 * pick a payment channel from a list the server supplies, and starts the matching payment flow.
 * onCreate binds the views and wires the list, toolbar and pay button in initView. It then reads
 * the Intent in getIntentData, which fills the order fields, requests the channel list and paints
 * the amounts. The fields channel, totalAmt and tradeFee are shared state: list clicks and the fee
 * request rewrite them, refreshFeeDisplay repaints from them, and payNow, the analytics calls and
 * the success handlers read them.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.AppLogHelper;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.transaction.adapter.PayTypeAdapter;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.activity.BaseCertificationProcessActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.PayFeeResponseBean;
import com.meldetra.huinongbao.transaction.model.bean.PayIntentDataBean;
import com.meldetra.huinongbao.transaction.model.bean.PayTypeBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.transaction.view.widget.VipPayCancelDialog;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.model.NativePayParamBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.CustomViewDialog;
import com.reyun.tracking.sdk.Tracking;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HnPayActivity extends PayBaseActivity {

    /**
     * Extra key under which newIntent stores the PayIntentDataBean that getIntentData reads back,
     * so both must use this constant.
     */
    private static final String PAY_INTENT_DATA_KEY = "pay_intent_data";

    @BindView(R.id.tv_trade_amt)
    TextView tvTradeAmt;
    @BindView(R.id.tv_order_amt)
    TextView tvOrderAmt;
    @BindView(R.id.tv_trade_fee)
    TextView tvTradeFee;
    @BindView(R.id.lay_trade_fee)
    RelativeLayout layTradeFee;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.rv_pay_type)
    RecyclerView rvPayType;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.tv_order_code_lb)
    TextView tvOrderCodeLb;

    private Unbinder unbinder;
    /**
     * payTypes starts empty and is replaced by the server list in loadPayTypes, so
     * updateCheckedChannel has nothing to mark before that request succeeds.
     */
    private PayTypeAdapter payTypeAdapter = new PayTypeAdapter();
    private List<PayTypeBean> payTypes = new ArrayList<>();

    private PayIntentDataBean payIntentData;
    // 主订单编号
    private String mainOrderNo = "";
    private String orderCode = "";
    /**
     * Default source tag that getIntentData overwrites with the prepay response's orderFromSystem.
     * It is sent with the channel request and compared with fixed strings to choose labels and
     * success routes.
     */
    private String orderFrom = "HNW";
    // 支付总金额
    private double totalAmt;
    // 手续费
    private double tradeFee;
    // 当前支付渠道
    private String channel = "";
    /**
     * Product name from the intent data, passed to the success screens, the analytics events and
     * CombPayActivity.
     */
    private String productName = "";

    /**
     * Finishes the activity when the Intent, the bean or its prepay response is missing, so the
     * code after these checks can read the prepay response directly. On success it copies the
     * order fields, then requests the channel list and paints the amounts. It must run after the
     * views are bound, because initData writes to them.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        };

        payIntentData = (PayIntentDataBean) intent.getSerializableExtra(PAY_INTENT_DATA_KEY);
        if (payIntentData == null || payIntentData.getPrePayResponseBean() == null) {
            finish();
            return;
        }

        mainOrderNo = StringUtils.toSafeString((Object) payIntentData.getPrePayResponseBean().mainOrderNo);
        orderCode = payIntentData.getOrderCode();
        orderFrom = payIntentData.getPrePayResponseBean().orderFromSystem;
        // totalAmt is the order amount without any fee, and every displayed or charged total adds
        // tradeFee: 100.00 with a 0.60 fee gives 100.60.
        totalAmt  = payIntentData.getPrePayResponseBean().totalAmt;
        // The server's default channel becomes the first selection; loadPayTypes marks it checked
        // and fetches its fee when it is WX or ALI.
        channel   = StringUtils.toSafeString((Object) payIntentData.getPrePayResponseBean().defaultChannel);
        tradeFee  = payIntentData.getPrePayResponseBean().sxfee;
        productName = StringUtils.toSafeString((Object) payIntentData.getProductName());

        loadPayTypes();
        initData();
    }

    private void initData() {
        tvTradeAmt.setText(StringUtils.formatAmount(totalAmt+tradeFee));
        tvOrderAmt.setText(StringUtils.formatAmount(totalAmt));
        // Shows orderCode when present and falls back to mainOrderNo, so an order without its own
        // code still shows the main order number.
        tvOrderCode.setText(StringUtils.isEmpty(orderCode) ? StringUtils.toSafeString((Object) mainOrderNo) : orderCode);
        // The label text depends only on whether orderFrom equals "KANHUO".
        tvOrderCodeLb.setText("KANHUO".equals(orderFrom) ? "看货单号" : "订单编号");
        // tradeFee 手续费
        refreshFeeDisplay();
    }

    /**
     * Binding must already be done because this method uses rvPayType and btnPay. onCreate calls
     * it before getIntentData so the adapter is attached before loadPayTypes fills it.
     */
    private void initView() {
        // 初始化标题
        initToolbar();

        // 初始化recycle view
        rvPayType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvPayType.setAdapter(payTypeAdapter);

        // Selecting a row makes its channel current, re-marks the checked entry and redraws the
        // list. WX and ALI ask the server for their fee, while every other channel sets the fee to
        // 0, which hides the fee row and drops the total back to totalAmt.
        payTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            final PayTypeBean item = payTypeAdapter.getItem(position);
            if (item == null) return;

            //修改当前支付渠道
            channel = StringUtils.toSafeString((Object) item.getChannel());
            updateCheckedChannel();
            payTypeAdapter.notifyDataSetChanged();
            if ("WX".equals(channel) || "ALI".equals(channel) ) {
                confirmPayFee(channel);
            } else {
                tradeFee = 0;
                refreshFeeDisplay();
            }
        });
        // help view
        payTypeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final PayTypeBean item = payTypeAdapter.getItem(position);
            if (item == null) return;

            switch (item.getChannel()) {
                case "WX":
                    StatisticsHelper.onEvent("pay_limited");
                    startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.limitPayUrl + "wx.html"));
                    break;
                case "ALI":
                    StatisticsHelper.onEvent("pay_limited");
                    startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.limitPayUrl + "zfb.html"));
                    break;
                    case "QUICK":
                        StatisticsHelper.onEvent("pay_limited");
                        startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.limitPayUrl + "bank.html"));
                        break;
                case "OFFLINE":
                    startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.helpDetail32Url));
                    break;
                    case "COMBPAY":
                        startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.helpDetail25Url));
                        break;
            }
        });

        btnPay.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                payNow();
            }
        });
    }

    /**
     * Reports the confirmation to analytics first, then maps the channel string to a number and
     * branches on it. A channel outside the five known strings maps to -1, and nothing starts.
     */
    private void payNow() {
        reportPayment();
        int channelVal = -1;
        switch (channel) {
            case "WX":
                channelVal = 0;
                break;
            case "ALI":
                channelVal = 1;
                break;
            case "OFFLINE":
                channelVal = 2;
                break;
            case "COMBPAY":
                channelVal = 3;
                break;
            case "QUICK":
                channelVal = 4;
                break;
        }

        // WX and ALI create a pay bill for totalAmt + tradeFee with the matching app trade type,
        // OFFLINE opens the proof-upload screen and COMBPAY the combined-pay screen. These four
        // need a non-empty mainOrderNo and do nothing without one.
        switch (channelVal) {
            case 0:
                if(!StringUtils.isEmpty(mainOrderNo)) {
                    createPayBill(channel, totalAmt+tradeFee, mainOrderNo, orderFrom, "WX_APP");
                }
                break;
            case 1:
                if(!StringUtils.isEmpty(mainOrderNo)) {
                    createPayBill(channel, totalAmt+tradeFee, mainOrderNo, orderFrom, "ALI_APP");
                }
                break;
            case 2:
                if(!StringUtils.isEmpty(mainOrderNo)) {
                    startActivity(SubmitPayProofActivity.buildIntent(this, mainOrderNo, totalAmt+tradeFee, orderCode));
                }
                break;
            case 3:
                if(!StringUtils.isEmpty(mainOrderNo)) {
                    startActivity(CombPayActivity.buildIntent(this, mainOrderNo, orderCode, productName, orderFrom));
                }
                break;
            // QUICK is the only branch that does not check mainOrderNo; it hands the whole intent
            // data to QuickPayActivity.
            case 4:
                 // 跳转至快捷支付页面
                startActivity(QuickPayActivity.newIntent(this, payIntentData));
                break;
        }
    }

    /**
     * Fetches the channels offered for this amount and source. A zero amount skips the request, so
     * the list stays empty.
     */
    private void loadPayTypes() {
        if (totalAmt == 0) return;

        showLoading(false, true);
        Map<String, Object> params = new HashMap<>();
        params.put("amt", StringUtils.toSafeString(totalAmt));
        params.put("orderFrom", StringUtils.toSafeString((Object) orderFrom));

        // The request runs on the RequestManager thread pool and the callbacks run on the main
        // thread, so the observer can update views directly.
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
            .getPayTypeList(params)
            .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseHttpObserver<List<PayTypeBean>>(this) {

                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                    HnPayActivity.this.hideLoading();
                }

                @Override
                public void onSuccess(List<PayTypeBean> models) {
                    HnPayActivity.this.hideLoading();
                    // A null or empty list leaves the current state unchanged. Otherwise the
                    // server list becomes payTypes, the default channel is marked, and WX or ALI
                    // starts the fee lookup so the first total shown includes the fee.
                    if (models == null || models.isEmpty()) return;

                    payTypes = models;
                    updateCheckedChannel();
                    payTypeAdapter.setNewData(models);

                    if ("WX".equals(channel) || "ALI".equals(channel)) {
                        confirmPayFee(channel);
                    }
                }
            });
    }

    /**
     * Orders whose prepay response says "CART" get the web variant of the success screen, which
     * takes no orderCode; all other orders get the native variant with orderCode. Both variants
     * receive the charged total and the fee on its own, and this screen then closes.
     */
    private void goToPaymentSuccess() {
        if (payIntentData.getPrePayResponseBean() != null &&
            "CART".equals(payIntentData.getPrePayResponseBean().orderFromSystem)) {
            startActivity(PaymentSuccessActivity.createWebIntent(this, mainOrderNo, totalAmt + tradeFee, tradeFee, productName));
        } else {
            startActivity(PaymentSuccessActivity.createIntent(this, mainOrderNo, orderCode, totalAmt + tradeFee, tradeFee, productName));
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);

        unbinder = ButterKnife.bind(this);

        // 初始化控件
        initView();

        // 数据
        getIntentData();
    }

    /**
     * Setting unbinder to null means a second call does not unbind again, which the binding class
     * would reject with an exception.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * With native pay parameters, the back key goes through the cancel flow. When the previous
     * screen is one of the order confirmation screens, it returns to the order list or detail
     * instead. Other keys and cases use the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && payIntentData.getNativePayParamBean() != null){
            onCancelPay();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK &&
            (ActivityStackManager.getInstance().getPreviousActivity() instanceof OrderConfirmationActivity
              || ActivityStackManager.getInstance().getPreviousActivity() instanceof GenerationDeliveryOrderConfirmActivity)) {
            backToOrderList();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The toolbar back arrow mirrors the back key. Native pay parameters lead to onCancelPay;
     * otherwise backToOrderList runs and this screen closes.
     */
    private void initToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payIntentData != null && payIntentData.getNativePayParamBean() != null) {
                    onCancelPay();
                } else {
                    backToOrderList();
                    finish();
                }
            }
        };
        baseHnToolbarConfig.titleStr = "确认付款";
        ToolbarHelper.initHnToolbar(this, baseHnToolbarConfig);
    }

    /**
     * Acts only when the previous activity is an order confirmation screen. It then closes the
     * confirmation and commit screens and opens the order list when orderCode is empty, or that
     * order's detail otherwise.
     */
    private void backToOrderList() {
        if (ActivityStackManager.getInstance().getPreviousActivity() instanceof OrderConfirmationActivity
                || ActivityStackManager.getInstance().getPreviousActivity() instanceof GenerationDeliveryOrderConfirmActivity) {
            ActivityStackManager.getInstance().finishActivity(OrderConfirmationActivity.class);
            ActivityStackManager.getInstance().finishActivity(GenerationDeliveryOrderConfirmActivity.class);
            ActivityStackManager.getInstance().finishActivity(GenerationDeliveryOrderCommitActivity.class);
            if (StringUtils.isEmpty(orderCode)) {
                startActivity(MyOrderListActivity.newIntent(this, true));
            } else {
                startActivity(OrderDetailActivity.newIntent(this, orderCode, true));
            }
        }
    }

    /**
     * Checks exactly the entries whose channel equals the current channel and clears the rest; if
     * none matches, every entry ends unchecked.
     */
    private void updateCheckedChannel() {
        for (int i = 0; i < payTypes.size(); i++) {
            if (payTypes.get(i).getChannel().equals(channel)) {
                payTypes.get(i).setChecked(true);
            } else {
                payTypes.get(i).setChecked(false);
            }
        }
    }

    /**
     * A fee of exactly 0 hides the fee row. With totalAmt 100 and tradeFee 1.5, the fee shows
     * formatAmount(1.5) and the total formatAmount(101.5).
     */
    private void refreshFeeDisplay() {
        tvTradeFee.setText(StringUtils.formatAmount(tradeFee));
        layTradeFee.setVisibility(tradeFee == 0 ? View.GONE : View.VISIBLE);
        tvTradeAmt.setText(StringUtils.formatAmount(totalAmt + tradeFee));
    }

    /**
     * Sends nothing unless orderCode is non-empty. The channel maps to a label under "type", and
     * an unknown channel leaves that key out. A second event carries the user, order, product name
     * and the total including the fee.
     */
    private void reportPayment() {
        if (StringUtils.isEmpty(orderCode)) return;
        Map<String, String> params = new HashMap<>();
        params.put("order_code", StringUtils.toSafeString((Object) orderCode));
        int channelVal = -1;
        switch (channel) {
            case "WX":
                channelVal = 0;
                break;
            case "ALI":
                channelVal = 1;
                break;
            case "OFFLINE":
                channelVal = 2;
                break;
            case "COMBPAY":
                channelVal = 3;
                break;
            case "QUICK":
                channelVal = 4;
                break;
        }
        switch (channelVal) {
            case 0:
                params.put("type", "微信");
                break;
            case 1:
                params.put("type", "支付宝");
                break;
            case 2:
                params.put("type", "转账汇款");
                break;
            case 3:
                params.put("type", "拆单");
                break;
            case 4:
                params.put("type", "快捷");
                break;
        }

        StatisticsHelper.sendEventWithMap("pay_confirm", params);
        Map map = new HashMap<>();
        map.put("userid", HnUserInfoManager.getUserId());
        map.put("orderid", StringUtils.toSafeString((Object) orderCode));
        map.put("item", productName);
        map.put("amount", totalAmt + tradeFee);
        MobclickAgentHelper.sendEventWithMapFiltered("__submit_payment", map, true);
    }

    /**
     * After the base handling, this records completion analytics when orderCode exists. It then
     * routes by source: AGENCY orders, native pay parameters, a certification flow in the stack,
     * or the default success screen.
     */
    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();

        // 付款完成的统计
        if (!StringUtils.isEmpty(orderCode)) {
            Map umengPros = new HashMap<>();
            umengPros.put("userid", HnUserInfoManager.getUserId());
            umengPros.put("orderid", orderCode);
            umengPros.put("item", StringUtils.toSafeString((Object) productName));
            umengPros.put("amount", totalAmt + tradeFee);
            MobclickAgentHelper.sendEventWithMapFiltered("__finish_payment", umengPros, true);

            // 用户付款成功统计信息
            AppLogHelper.recordEvent(
                    "goods",
                    StringUtils.toSafeString((Object) productName),
                    orderCode,
                    1,
                    channel,
                    true,
                    (int) (totalAmt + tradeFee));
            // The event above receives (int)(totalAmt + tradeFee), which truncates, so 101.5
            // becomes 101. Tracking receives the current time in milliseconds as its first
            // argument, with the channel, "CNY" and 0.
            Tracking.setPayment(String.valueOf(System.currentTimeMillis()), channel, "CNY", 0);
        }

        // AGENCY orders open a web page built from daibanPaymentSuccessUrl with totalAmt (no fee),
        // orderCode and 1. Locale.US keeps the decimal point a period whatever the device locale.
        // The screen closes even when orderCode is empty and no page opens.
        if ("AGENCY".equals(orderFrom)) {
            if (!StringUtils.isEmpty(orderCode)) {
                RedirectActivityUtil.redirectActivity(this,
                        "web",
                        String.format(Locale.US,
                                com.meldetra.huinongbao.misc.ServerUrls.daibanPaymentSuccessUrl,
                                totalAmt,
                                orderCode,
                                1));
            }
            finish();
            return;
        }

        // For a payment started from a web page, CART goes to the web success screen with
        // paySuccessTo in the last argument. Otherwise the most recent web view is closed and a
        // new one opens paySuccessTo.
        if (payIntentData.getNativePayParamBean() != null) {
            NativePayParamBean bean = payIntentData.getNativePayParamBean();

            if ("CART".equals(bean.orderFrom)) {
                startActivity(PaymentSuccessActivity.createWebIntent(this, mainOrderNo, totalAmt + tradeFee, tradeFee, StringUtils.toSafeString((Object) bean.paySuccessTo)));
                finish();
                return;
            }

            ActivityStackManager.getInstance().finishLastActivity(BaseWebViewActivity.class);
            startActivity(BaseWebViewActivity.buildIntent(this, bean.paySuccessTo));
            finish();
        }else {
            // Inside a certification flow, the result goes back to the caller as RESULT_OK with
            // the original Intent instead of showing the success screen.
            if (ActivityStackManager.getInstance().hasActivity(BaseCertificationProcessActivity.class)){
                setResult(RESULT_OK, getIntent());
                finish();
            }else {
                // The success screen is started first, then the order confirmation and commit
                // screens are removed from the stack.
                goToPaymentSuccess();
                ActivityStackManager.getInstance().finishActivity(OrderConfirmationActivity.class);
                ActivityStackManager.getInstance().finishActivity(GenerationDeliveryOrderConfirmActivity.class);
                ActivityStackManager.getInstance().finishActivity(GenerationDeliveryOrderCommitActivity.class);
            }
        }
    }

    /**
     * NPT orders get a confirmation dialog, and the screen stays open unless its left button is
     * pressed. CART closes the web views and opens the order list, and a non-empty payCancelTo
     * redirects there. Every case other than NPT finishes this screen.
     */
    public void onCancelPay() {

        NativePayParamBean bean = payIntentData.getNativePayParamBean();
        if (bean != null && "NPT".equals(bean.orderFrom)) {
            CustomViewDialog dialog = CustomViewDialog.createDoubleButton(this, getString(R.string.vip_pay_cancel_title),
                "放弃", "去支付", new CustomViewDialog.EmptyCustomDialogListener() {
                    @Override
                    public void onLeftClick(Object model) {
                        super.onLeftClick(model);
                        HnPayActivity.this.finish();
                    }
                }, new VipPayCancelDialog(this));
            // The dialog is shown only while this activity is not finishing.
            if (!isFinishing()) {
                dialog.show();
            }
            return;
        }else if (bean != null && "CART".equals(bean.orderFrom)) {
            ActivityStackManager.getInstance().finishActivity(BaseWebViewActivity.class);
            startActivity(MyOrderListActivity.newIntent(this, true));
        } else if (bean != null && !TextUtils.isEmpty(bean.payCancelTo)) {
            RedirectActivityUtil.redirectActivity(this, "web", bean.payCancelTo, "app_internal");
        }
        finish();
    }

    /**
     * Asks the server for the channel's fee on totalAmt, which never includes an earlier fee, so
     * switching channels does not stack fees. The returned fee then replaces tradeFee and is
     * repainted. On failure, the previous tradeFee stays. The parameter shadows the channel field,
     * so the field is not changed here.
     */
    public void confirmPayFee(String channel) {
        showLoading(false);

        Map<String, Object> params = new HashMap<>();
        params.put("amt", totalAmt);
        params.put("channel", channel);

        RequestManager.getInstance().createRequestService(TransactionApiService.class)
            .confirmPayAmtBefore(params)
            .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseHttpObserver<PayFeeResponseBean>(this) {

                @Override
                public void onSuccess(PayFeeResponseBean models) {
                    HnPayActivity.this.hideLoading();
                    tradeFee = models.getSxfeeAmt();
                    refreshFeeDisplay();
                }

                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                    HnPayActivity.this.hideLoading();
                }
            });
    }

    /**
     * Builds the Intent this screen expects; getIntentData finishes at once if the bean or its
     * prepay response is missing.
     */
    public static Intent newIntent(Context context, PayIntentDataBean payIntentData) {
        Intent intent = new Intent(context, HnPayActivity.class);
        intent.putExtra(HnPayActivity.PAY_INTENT_DATA_KEY, payIntentData);
        return intent;
    }
}
