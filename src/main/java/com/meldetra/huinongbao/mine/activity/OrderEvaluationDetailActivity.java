/*
 * Shows the details of one order evaluation in a list, with a rejection reason above it when the
 * server supplies one. onCreate binds views and sets up the list, then sends the ID, type and
 * rejection flag that buildIntent put in the intent as query parameters. The response arrives on
 * the main thread: the first item's reason controls the reason label, and the total amount and the
 * full list go to the adapter. onDestroy releases the bindings and cancels the request by its tag.
 */
package com.meldetra.huinongbao.mine.activity;

import com.dalvetro.widget.misc.DividerBuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.adapter.EvaluationDetailAdapter;
import com.meldetra.huinongbao.mine.model.bean.EvaluationDetailBean;
import com.meldetra.huinongbao.mine.model.bean.OrderEvaluationDetailResponseBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEvaluationDetailActivity extends BaseActivity {

    @BindView(R.id.list_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;

    private static final String EXTRA_ID = "ID";
    private static final String EXTRA_TYPE = "TYPE";
    private static final String EXTRA_IS_REFUSE = "IS_REFUSE";

    /**
     * Created in initView, and onSuccess writes into it, so the request must start only after
     * initView has run, as onCreate ensures.
     */
    private EvaluationDetailAdapter adapter;
    private Unbinder unbinder;

    private void initView() {
        initHnToolbar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // Gray 15 dp gaps separate items, with none after the last row.
        DividerBuilder itemDecoration = DividerBuilder.with(this)
                .color(ContextCompat.getColor(this, R.color.background_gray))
                .size(UiUtil.dpToPx(15.0F))
                .hideLastDivider()
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new EvaluationDetailAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.order_evaluation_detail_title);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluation_detail);
        unbinder = ButterKnife.bind(this);
        initView();
        // Without an intent the list stays empty and no request is made.
        if (getIntent() == null) return;
        String evaluateId = getIntent().getStringExtra(EXTRA_ID);
        // Missing extras default to type 0 and not rejected; a missing ID leaves relId null in the
        // parameter map.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        boolean isRefuse = getIntent().getBooleanExtra(EXTRA_IS_REFUSE, false);
        requestEvaluationDetail(evaluateId, type, isRefuse);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Cancels by the same tag string that is given to the observer below.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_EVALUATION_DETAIL.tagName);
    }

    public static Intent buildIntent(Activity activity, String id, int type, boolean isRefuse) {
        Intent intent = new Intent(activity, OrderEvaluationDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_IS_REFUSE, isRefuse);
        return intent;
    }

    private void requestEvaluationDetail(String id, int type, boolean isRefuse) {
        // The loading indicator is hidden in both onSuccess and onFail, so every finished request
        // clears it.
        showLoading(true, true);
        Map<String, Object> params = new HashMap<>();
        // Parameters are type and relId every time, plus status 2 only for rejected evaluations,
        // e.g. type 1, id "A", rejected gives {type=1, relId=A, status=2}.
        params.put("type", type);
        params.put("relId", id);
        if (isRefuse) {
            params.put("status", 2); // 被驳回查询
        }
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getOrderEvaluationDetail(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderEvaluationDetailResponseBean>(AppConstants.RequestTag.GET_EVALUATION_DETAIL.tagName) {
                    @Override
                    public void onSuccess(OrderEvaluationDetailResponseBean evaluationDetailBeans) {
                        OrderEvaluationDetailActivity.this.hideLoading();
                        if (evaluationDetailBeans == null) return;
                        List<EvaluationDetailBean> beans = evaluationDetailBeans.getData();
                        // A null or empty list leaves both the adapter and the reason label
                        // unchanged.
                        if (beans != null && beans.size() > 0) {
                            // Only the first item's reason is checked. The label becomes visible
                            // only when that reason is non-empty and is never hidden again here.
                            String turnDownReason = StringUtils.toSafeString((Object) beans.get(0).getTurnDownResean());
                            if (!StringUtils.isEmpty(turnDownReason)) {
                                // 有驳回原因
                                tvRefuseReason.setVisibility(View.VISIBLE);
                                tvRefuseReason.setText("驳回原因："+turnDownReason);
                            }
                            adapter.setPrice(evaluationDetailBeans.getTotalAmount());
                            adapter.setNewData(evaluationDetailBeans.getData());
                        }
                    }

                    @Override
                    public void onFail(int errorCode,String message) {
                        // Super is called first, so the base observer's own failure handling runs
                        // before the loading indicator is hidden.
                        super.onFail(errorCode,message);
                        OrderEvaluationDetailActivity.this.hideLoading();
                    }
                });
    }
}
