/*
 * Shows the logistics companies fetched from the server in a vertical list and returns the tapped
 * one to the caller. onCreate builds the list and its click handler, then calls loadCompanies,
 * whose callback fills the same adapter field on the main thread. A tap puts the company bean in
 * the result intent under "company" with RESULT_OK and closes the screen. Leaving without a tap
 * never calls setResult, so the caller gets no result data.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.transaction.adapter.LogisticCompanyAdapter;
import com.meldetra.huinongbao.transaction.model.bean.LogisticCompanyBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择物流公司：lists the logistics companies; the one tapped goes back as the "company" extra.
 */
public class LogisticsCompanyListActivity extends BaseActivity {

    /**
     * Created in onCreate before loadCompanies runs, so the request callbacks always find it set.
     */
    private LogisticCompanyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_company_list);
        ToolbarHelper.initHnToolbar(this, getString(R.string.logistics_company_list_title));
        RecyclerView recyclerView = findViewById(R.id.rv_logistics_company);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticCompanyAdapter();
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // getItem can give null for a position outside the current data; such a tap is ignored
            // and the screen stays open.
            LogisticCompanyBean company = baseAdapter.getItem(position);
            if (company == null) {
                return;
            }
            // The caller reads the chosen bean from the "company" extra when it handles the
            // result.
            setResult(RESULT_OK, new Intent().putExtra("company", company));
            finish();
        });
        recyclerView.setAdapter(adapter);
        loadCompanies();
    }

    private void loadCompanies() {
        Map<String, Object> params = new HashMap<>();
        // Only page 1, with up to 200 entries, is requested, and no later page is ever asked for,
        // so companies beyond the first 200 are not listed.
        params.put("pageNum", 1);
        params.put("pageSize", 200);
        showLoading(true);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getLogisticCompanyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BasePageBean<LogisticCompanyBean>>(AppConstants.RequestTag.GET_LOGISTIC_COMPANY_LIST.tagName) {
                    @Override
                    public void onSuccess(BasePageBean<LogisticCompanyBean> page) {
                        // Once the screen is closing, the response is dropped without touching the
                        // loading view or the adapter.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A null page leaves the list as it was, which is empty on first load.
                        if (page != null) {
                            adapter.setNewData(page.list);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // The loading view is hidden first, then the failure goes to
                        // BaseHttpObserver's own handling.
                        super.onFail(code, msg);
                    }
                });
    }
}
