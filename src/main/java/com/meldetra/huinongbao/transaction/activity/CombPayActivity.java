/*
 * Asks getCombPayInfo how a main order's payment is split, shows the order amount and the amount
 * due, and lets the pay button open SubmitPayProofActivity with the returned order number, the due
 * amount and the order code from the intent. Two factories feed onCreate: the plain one, and a
 * deposit one that adds payAmount only when fullPay is false. onCreate forwards payAmount to the
 * request only when that extra exists. The payInfo field links the load callback to the button
 * handler.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.model.bean.CombPayInfoBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 组合支付: asks the server how a main order is split; the part paid now goes by bank transfer,
 * whose proof is submitted on SubmitPayProofActivity. With a deposit, only the deposit amount is
 * asked for.
 */
public class CombPayActivity extends BaseActivity {

    private static final String KEY_MAIN_ORDER_NO = "mainOrderNo";
    private static final String KEY_ORDER_CODE = "orderCode";
    private static final String KEY_ORDER_NAME = "orderName";
    private static final String KEY_PAY_AMOUNT = "payAmount";
    private static final String KEY_ORDER_FROM = "orderFrom";

    private String orderCode;
    /**
     * Stays null until the load succeeds with a body; while it is null the pay button does
     * nothing.
     */
    private CombPayInfoBean payInfo;

    public static Intent buildIntent(Context context, String mainOrderNo, String orderCode, String orderName, String orderFrom) {
        Intent intent = new Intent(context, CombPayActivity.class);
        intent.putExtra(KEY_MAIN_ORDER_NO, mainOrderNo);
        intent.putExtra(KEY_ORDER_CODE, orderCode);
        intent.putExtra(KEY_ORDER_NAME, orderName);
        intent.putExtra(KEY_ORDER_FROM, orderFrom);
        return intent;
    }

    /**
     * Deposit pay: payAmount is the deposit. fullPay false asks for the deposit only.
     */
    public static Intent buildIntent(Context context, String mainOrderNo, String orderCode, String orderName,
                                     double payAmount, boolean fullPay, String orderFrom) {
        // With fullPay true the result equals the first overload, so no payAmount is sent; for
        // example buildIntent(..., 200.0, false, ...) adds payAmount 200.0, while passing true
        // drops it.
        Intent intent = buildIntent(context, mainOrderNo, orderCode, orderName, orderFrom);
        if (!fullPay) {
            intent.putExtra(KEY_PAY_AMOUNT, payAmount);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comb_pay);
        ToolbarHelper.initHnToolbar(this, getString(R.string.comb_pay_title));
        Intent intent = getIntent();
        orderCode = intent.getStringExtra(KEY_ORDER_CODE);
        ((TextView) findViewById(R.id.tv_order_name)).setText(StringUtils.toSafeString((Object) intent.getStringExtra(KEY_ORDER_NAME)));
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            if (payInfo != null) {
                // The amount passed on is yfOrderAmt, the same value shown in tv_pay_amt.
                startActivity(SubmitPayProofActivity.buildIntent(this, payInfo.getOrderNo(), payInfo.getYfOrderAmt(), orderCode));
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("mainOrderNo", intent.getStringExtra(KEY_MAIN_ORDER_NO));
        params.put("orderFrom", intent.getStringExtra(KEY_ORDER_FROM));
        // hasExtra is checked rather than the value, so a deposit of 0 is still sent as 0.
        if (intent.hasExtra(KEY_PAY_AMOUNT)) {
            params.put("payAmount", intent.getDoubleExtra(KEY_PAY_AMOUNT, 0));
        }
        loadPayInfo(params);
    }

    private void loadPayInfo(Map<String, Object> params) {
        showLoading(true);
        RequestManager.getInstance().createRequestService(TransactionApiService.class).getCombPayInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CombPayInfoBean>(this) {
                    @Override
                    public void onSuccess(CombPayInfoBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // Assigned even when the body is null, which clears any earlier info and
                        // keeps the pay button inert.
                        payInfo = bean;
                        if (bean != null) {
                            ((TextView) findViewById(R.id.tv_order_amt)).setText(StringUtils.formatAmount(bean.getOrderAmt()));
                            ((TextView) findViewById(R.id.tv_pay_amt)).setText(StringUtils.formatAmount(bean.getYfOrderAmt()));
                        }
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
}
