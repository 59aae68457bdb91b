/*
 * Receives the order params built on the commit page, lists their order infos in
 * ConfirmOrderAdapter next to the supply, and on commit posts the supply id and order info list to
 * createGenerationDeliveryOrder. A created order goes to PayHelper.prePay, and a successful prepay
 * starts PayHelper.startPaymentFlow with the supply title and order code. The loading state spans
 * both requests: it is shown before the create call and hidden on a create failure, a null create
 * result, or either prepay result.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.adapter.ConfirmOrderAdapter;
import com.meldetra.huinongbao.transaction.model.bean.GenerationDeliveryCreateOrderIntentParams;
import com.meldetra.huinongbao.transaction.model.bean.GenerationDeliveryCreateOrderSuccessBean;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.transaction.util.PayHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 一件代发 step 2: shows the consignee orders built on the commit page and creates them in one
 * request; the created order then goes to payment.
 */
public class GenerationDeliveryOrderConfirmActivity extends BaseActivity {

    private static final String KEY_PARAMS = "params";

    /**
     * Set once in onCreate and read by createOrder and pay; it is non-null whenever the commit
     * button is wired.
     */
    private GenerationDeliveryCreateOrderIntentParams params;

    public static Intent newIntent(Context context, GenerationDeliveryCreateOrderIntentParams params) {
        Intent intent = new Intent(context, GenerationDeliveryOrderConfirmActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generation_delivery_order_confirm);
        ToolbarHelper.initHnToolbar(this, getString(R.string.generation_delivery_order_confirm_title));
        params = (GenerationDeliveryCreateOrderIntentParams) getIntent().getSerializableExtra(KEY_PARAMS);
        // Without params the page closes before the button gets a listener.
        if (params == null) {
            finish();
            return;
        }
        RecyclerView recyclerView = findViewById(R.id.rv_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ConfirmOrderAdapter adapter = new ConfirmOrderAdapter();
        adapter.setOrderSupply(params.getSupply());
        recyclerView.setAdapter(adapter);
        adapter.setNewData(params.getOrderInfoReqList());
        findViewById(R.id.btn_commit).setOnClickListener(v -> createOrder());
    }

    private void createOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("supplyId", params.getSupply().getSupplyId());
        // The order info list is sent as built on the previous page, the same objects the adapter
        // shows.
        map.put("orderInfoReqList", params.getOrderInfoReqList());
        showLoading(false, true);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).createGenerationDeliveryOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<GenerationDeliveryCreateOrderSuccessBean>(this) {
                    @Override
                    public void onSuccess(GenerationDeliveryCreateOrderSuccessBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        // A null body only hides loading; no message is shown and no payment
                        // starts.
                        if (bean == null) {
                            hideLoading();
                            return;
                        }
                        // Loading is left visible here; pay hides it when prepay answers.
                        pay(bean);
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

    private void pay(GenerationDeliveryCreateOrderSuccessBean bean) {
        // Both the order code and the pay order code from the create response go to prePay; the
        // order code its callback returns is the one handed to startPaymentFlow.
        PayHelper.prePay(bean.getOrderCode(), bean.getPayOrderCode(), "HNW", new PayHelper.PrePayCallback() {
            @Override
            public void onSuccess(String orderCode, NetPrePayResponseBean responseBean) {
                hideLoading();
                PayHelper.startPaymentFlow(GenerationDeliveryOrderConfirmActivity.this, responseBean,
                        StringUtils.toSafeString((Object) params.getSupply().getTitle()), orderCode);
            }

            @Override
            public void onFailed(String errorMsg) {
                hideLoading();
                // The prepay error text is shown as-is, and the user stays on this page.
                UiUtil.showToast(errorMsg);
            }
        });
    }
}
