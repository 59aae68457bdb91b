/*
 * Pays an order with a bound bank card and an SMS code. onCreate reads the PayIntentDataBean and
 * closes at once if it or its pre-pay response is missing. It then loads the user's cards into a
 * single-choice list with the first card checked. sendSms and pay both read the checked card
 * through checkedBank and send it with the pre-pay main order number. pay adds the typed code and,
 * when the server accepts, opens PaymentSuccessActivity and closes. pay does not check that
 * sendSms ran; it only requires a non-empty code.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.presenter.SmsRequests;
import com.meldetra.huinongbao.transaction.adapter.QuickPayBankAdapter;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.transaction.model.bean.PayBankBean;
import com.meldetra.huinongbao.transaction.model.bean.PayIntentDataBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 快捷支付: pays a pre-paid order with one of the user's bound bank cards, confirmed by an SMS
 * code; success opens PaymentSuccessActivity.
 */
public class QuickPayActivity extends BaseActivity {

    /**
     * Extra key shared by newIntent and onCreate.
     */
    private static final String KEY_PAY_DATA = "payIntentData";

    /**
     * After onCreate passes its check, this is non-null and so is its pre-pay response, so the
     * later methods read both without null checks.
     */
    private PayIntentDataBean payData;
    private QuickPayBankAdapter adapter;
    private EditText editSmsCode;

    public static Intent newIntent(Context context, PayIntentDataBean payIntentData) {
        Intent intent = new Intent(context, QuickPayActivity.class);
        intent.putExtra(KEY_PAY_DATA, payIntentData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_pay);
        ToolbarHelper.initHnToolbar(this, getString(R.string.quick_pay_title));
        payData = (PayIntentDataBean) getIntent().getSerializableExtra(KEY_PAY_DATA);
        if (payData == null || payData.getPrePayResponseBean() == null) {
            finish();
            return;
        }
        editSmsCode = findViewById(R.id.edit_sms_code);
        RecyclerView recyclerView = findViewById(R.id.rv_bank);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuickPayBankAdapter();
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Checks the tapped card and unchecks all the others, so at most one card is checked;
            // tapping position 2 of four cards leaves only index 2 checked.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setChecked(i == position);
            }
            // The whole list is refreshed because the previously checked row changes too.
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_send_sms).setOnClickListener(v -> sendSms());
        findViewById(R.id.btn_pay).setOnClickListener(v -> pay());
        loadBanks();
    }

    /**
     * Returns the first checked card, or null when the list is empty or nothing is checked, for
     * example after a failed load.
     */
    private PayBankBean checkedBank() {
        for (PayBankBean bank : adapter.getData()) {
            if (bank.isChecked()) {
                return bank;
            }
        }
        return null;
    }

    private void loadBanks() {
        showLoading(true);
        RequestManager.getInstance().createRequestService(TransactionApiService.class).getMyPayBankListData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PayBankBean>>(this) {
                    @Override
                    public void onSuccess(List<PayBankBean> banks) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // The first card is preselected so a user with cards can pay without
                        // tapping; an empty or null list leaves nothing checked.
                        if (banks != null && !banks.isEmpty()) {
                            banks.get(0).setChecked(true);
                        }
                        adapter.setNewData(banks);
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

    private void sendSms() {
        PayBankBean bank = checkedBank();
        // With no card chosen, only a toast is shown and no request is made.
        if (bank == null) {
            UiUtil.showToast(getString(R.string.quick_pay_choose_bank));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mainOrderNo", payData.getPrePayResponseBean().mainOrderNo);
        params.put("bankCardId", bank.getId());
        // The request goes through SmsRequests. Success and failure only show a toast; on failure
        // the toast carries the server's message.
        SmsRequests.subscribeQuickPaySms(params, new BaseHttpObserver<String>(AppConstants.RequestTag.GET_QUICK_PAY_SMS.tagName) {
            @Override
            public void onSuccess(String s) {
                UiUtil.showToast(R.string.sms_code_send_success);
            }

            @Override
            public void onFail(int code, String msg) {
                UiUtil.showToast(msg);
            }
        });
    }

    private void pay() {
        PayBankBean bank = checkedBank();
        String smsCode = editSmsCode.getText().toString().trim();
        // Both a card and a non-empty trimmed code are needed; when both are missing, the missing
        // card is reported first.
        if (bank == null || StringUtils.isEmpty(smsCode)) {
            UiUtil.showToast(getString(bank == null ? R.string.quick_pay_choose_bank : R.string.quick_pay_input_sms));
            return;
        }
        // Final so the success callback can read the same pre-pay data for the success screen.
        final NetPrePayResponseBean prePay = payData.getPrePayResponseBean();
        Map<String, Object> params = new HashMap<>();
        params.put("mainOrderNo", prePay.mainOrderNo);
        params.put("bankCardId", bank.getId());
        params.put("smsCode", smsCode);
        showLoading(false, true);
        RequestManager.getInstance().createRequestService(TransactionApiService.class).commitQuickPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // The amount passed to the success screen is totalAmt plus sxfee; for
                        // example, 100 and 2 give 102, and sxfee is also passed on its own.
                        startActivity(PaymentSuccessActivity.createIntent(QuickPayActivity.this, prePay.mainOrderNo,
                                payData.getOrderCode(), prePay.totalAmt + prePay.sxfee, prePay.sxfee, payData.getProductName()));
                        // Closing after starting the success screen keeps this screen out of the
                        // back stack.
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A failed payment keeps the screen open with the chosen card and typed
                        // code unchanged, so the user can try again.
                        super.onFail(code, msg);
                    }
                });
    }
}
