/*
 * Lists the payment records of one order. onCreate binds the view, reads the order number extra,
 * sets the toolbar title and the adapter, and then loadPayRecords sends that number to the bills
 * request. On success loading is hidden, a toast appears when the list is null or empty, and the
 * list goes to the adapter in every case; on failure only the loading indicator is hidden.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.adapter.PayRecordAdapter;
import com.meldetra.huinongbao.transaction.model.bean.PayRecordBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 付款记录
 */

public class OrderPayRecordActivity extends BaseActivity {
    /**
     * Extra key written by buildIntent and read back in onCreate.
     */
    private static final String EXTRA_ORDER_NO = "ORDER_NO";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private String orderNo;
    /**
     * Created with the activity so it can be attached in onCreate before any records arrive.
     */
    private PayRecordAdapter payRecordAdapter = new PayRecordAdapter();

    public static Intent buildIntent(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderPayRecordActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_record);
        ButterKnife.bind(this);
        // The number is sent as read; if the extra is missing it goes into the request as null.
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        ToolbarHelper.initHnToolbar(this, "付款记录");
        rvContent.setAdapter(payRecordAdapter);

        // Called last, after the adapter is attached, so the success callback always has an
        // adapter to fill.
        loadPayRecords();
    }

    private void loadPayRecords() {
        showLoading(false, true);
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .bills(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<PayRecordBean>>(this) {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<PayRecordBean> responseBody) {
                        hideLoading();
                        // The toast does not stop the update below, so an empty reply still clears
                        // the list.
                        if (responseBody == null || responseBody.isEmpty()) {
                            UiUtil.showToast("您还没有付款记录哦");
                        }
                        payRecordAdapter.setNewData(responseBody);
                    }
                });
    }
}
