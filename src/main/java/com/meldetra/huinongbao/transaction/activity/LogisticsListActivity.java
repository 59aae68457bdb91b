/*
 * Lists the logistics records that the server returns for one order code and type. A caller builds
 * the start intent with buildIntent, which stores the order code, a seller flag and a type.
 * onCreate reads the code and type back and passes them to loadLogistics. loadLogistics posts them
 * and puts the returned list into the adapter on the main thread. Of the three extras, only the
 * order code and the type reach the request.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.adapter.LogisticsProgressAdapter;
import com.meldetra.huinongbao.transaction.model.bean.LogisticsProgressBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 物流列表：every logistics record of one order (type 0) or of one refund (type 2), each with its
 * latest trace.
 */
public class LogisticsListActivity extends BaseActivity {

    /**
     * Extra keys shared by buildIntent and onCreate; changing only one side makes onCreate read
     * the defaults, a null code and type 0.
     */
    private static final String KEY_ORDER_CODE = "orderCode";
    private static final String KEY_IS_SELLER = "isSeller";
    private static final String KEY_TYPE = "type";

    private LogisticsProgressAdapter adapter;

    /**
     * Shortcut for the common case; it always passes type 0.
     */
    public static Intent buildIntent(Context context, String orderCode, boolean isSeller) {
        return buildIntent(context, orderCode, isSeller, 0);
    }

    /**
     * The type is passed through untouched into the request's "type" field, so any int the caller
     * gives reaches the server.
     */
    public static Intent buildIntent(Context context, String orderCode, boolean isSeller, int type) {
        Intent intent = new Intent(context, LogisticsListActivity.class);
        intent.putExtra(KEY_ORDER_CODE, orderCode);
        intent.putExtra(KEY_IS_SELLER, isSeller);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_list);
        ToolbarHelper.initHnToolbar(this, getString(R.string.logistics_list_title));
        RecyclerView recyclerView = findViewById(R.id.rv_logistics);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsProgressAdapter(this);
        recyclerView.setAdapter(adapter);
        // A missing type extra falls back to 0, the same value the three-argument buildIntent
        // uses.
        loadLogistics(getIntent().getStringExtra(KEY_ORDER_CODE), getIntent().getIntExtra(KEY_TYPE, 0));
    }

    private void loadLogistics(String orderCode, int type) {
        Map<String, Object> params = new HashMap<>();
        // orderCode may be null when the extra is missing; it is still put into the map as null.
        params.put("orderCode", orderCode);
        params.put("type", type);
        showLoading(true);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getLogisticList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<LogisticsProgressBean>>(AppConstants.RequestTag.GET_LOGISTICS_LIST_BY_ORDERNO.tagName) {
                    @Override
                    public void onSuccess(List<LogisticsProgressBean> data) {
                        // A closing screen ignores the response, so neither the loading view nor
                        // the adapter is touched.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // The returned list replaces whatever the adapter held; nothing is merged
                        // with earlier data.
                        adapter.setNewData(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // The loading view is hidden first, then the error is left to
                        // BaseHttpObserver's default handling.
                        super.onFail(code, msg);
                    }
                });
    }
}
