/*
 * Lists the appeals on one order. buildIntent packs the order code into the intent, and onCreate
 * sets up a vertical list with AppealListAdapter, then sends that code to the order service. The
 * request runs on an IO thread and its result comes back on the main thread. There the adapter
 * gets the seller and order detail first and then the appeal rows. A loading indicator shown
 * before the request is hidden in both the success and failure paths, unless the activity is
 * already finishing.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.adapter.AppealListAdapter;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.bean.OrderApealBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 申诉记录: the appeals filed for one order, with the order's product and seller.
 */
public class AppealListForOrderActivity extends BaseActivity {

    private static final String KEY_ORDER_CODE = "orderCode";

    private AppealListAdapter adapter;

    /**
     * The order code is the only input. The caller still has to start the returned intent.
     */
    public static Intent buildIntent(Activity activity, String orderCode) {
        Intent intent = new Intent(activity, AppealListForOrderActivity.class);
        intent.putExtra(KEY_ORDER_CODE, orderCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_list_for_order);
        ToolbarHelper.initHnToolbar(this, getString(R.string.appeal_list_for_order_title));
        RecyclerView recyclerView = findViewById(R.id.rv_appeal);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppealListAdapter();
        recyclerView.setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        // The request key matches the extra's name. A missing extra is passed on as null.
        params.put("orderCode", getIntent().getStringExtra(KEY_ORDER_CODE));
        showLoading(true);
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so the adapter can be touched.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getAppealInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderApealBean>(this) {
                    @Override
                    public void onSuccess(OrderApealBean bean) {
                        // Once the activity is finishing, the result is dropped without touching
                        // the views.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A null body only hides the loading indicator, which leaves the list
                        // empty.
                        if (bean != null) {
                            adapter.bindOrder(bean.seller, bean.orderDetail);
                            adapter.setNewData(bean.orderAppealList);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // Loading is hidden first, then the base observer's own failure handling
                        // runs with the same code and message.
                        super.onFail(code, msg);
                    }
                });
    }
}
