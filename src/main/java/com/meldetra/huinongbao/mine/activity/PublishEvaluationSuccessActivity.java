/*
 * Shows the screen that follows a published evaluation: a header with two navigation buttons sits
 * above a list of orders still waiting for an evaluation, which is fetched from the order service.
 * onCreate binds the views and builds the toolbar and the header-backed adapter in initView, then
 * calls loadList(1). The list view calls back into loadList for later pages, and for those no
 * request is made. Tapping an order row opens the evaluation screen for that order, while each
 * header button logs an event, opens another screen and finishes this one. onResume refreshes the
 * toolbar menu dot from unread counts held in static fields of ToolbarMorePopup.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.adapter.EvaluationSuccessAdapter;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.widget.InterestGoodsListView;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.toolbar.HnToolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

public class PublishEvaluationSuccessActivity extends BaseActivity implements View.OnClickListener {
    private Unbinder unbinder;
    @BindView(R.id.view_list)
    InterestGoodsListView viewList;
    private TextView listLabel;

    HnToolbar toolbar;
    ToolbarConfig toolbarConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_goods_list_view_lay);
        // Binding must happen before initView, because initView hands viewList to the adapter
        // setup; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
        // Page 1 is the only call that reaches the network; the list view's callback re-enters
        // loadList with higher page numbers.
        loadList(1);
    }

    private void loadList(int page) {
        // only a single page is loaded; later pages finish the list
        if (page > 1) {
            viewList.setListData(null, 2);
            return;
        }
        // The indicator shown here is hidden in both onSuccess and onFail, except when the
        // activity is already finishing by the time the response arrives.
        showLoading(true);
        RequestManager.getInstance()
                .createRequestService(OrderNewApiService.class)
                .getUnEvaluateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<OrderDetailBean>>(this) {
                    @Override
                    public void onSuccess(List<OrderDetailBean> result) {
                        // The response is delivered on the main thread; once the activity is
                        // finishing, its views are left alone, including the loading indicator.
                        if (PublishEvaluationSuccessActivity.this.isFinishing()) {
                            return;
                        }
                        PublishEvaluationSuccessActivity.this.hideLoading();
                        // A null or empty result hides the section label in the header and gives
                        // the list null data with the same flag that a filled first page uses.
                        if (result == null || result.size() == 0) {
                            listLabel.setVisibility(View.GONE);
                            viewList.setListData(null, 1);
                            return;
                        }
                        listLabel.setVisibility(View.VISIBLE);
                        // Orders are wrapped one to one, so three pending orders become three rows
                        // below the header.
                        List<InterestGoodsListBean> moreBeans = new ArrayList<>();
                        for (OrderDetailBean bean : result) {
                            // item type 7: order waiting for an evaluation
                            moreBeans.add(new InterestGoodsListBean(InterestGoodsListBean.TYPE_EVALUATE_SUCCESS, bean));
                        }
                        viewList.setListData(moreBeans, 1);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (PublishEvaluationSuccessActivity.this.isFinishing()) {
                            return;
                        }
                        PublishEvaluationSuccessActivity.this.hideLoading();
                    }
                });
    }

    private void initBar() {
        //头部导航条
        toolbarConfig = new ToolbarConfig();
        toolbarConfig.titleStr = getString(R.string.evaluate_success_title);
        toolbarConfig.isShowMenu = true;
        toolbarConfig.isShowMenuDot = true;
        // Both the toolbar and its config are kept in fields so that onResume can update the menu
        // dot later.
        toolbar = ToolbarHelper.initHnToolbar(this, toolbarConfig);
    }

    private void initView() {
        initBar();
        View header = LayoutInflater.from(this).inflate(R.layout.publish_evaluation_success_header, null);
        header.findViewById(R.id.btn_go_home).setOnClickListener(this);
        header.findViewById(R.id.btn_go_evaluation_detail).setOnClickListener(this);
        // listLabel is read by the loadList callbacks, so initView has to run before the first
        // loadList call.
        listLabel = (TextView) header.findViewById(R.id.tv_evaluate_list_lb);

        EvaluationSuccessAdapter listAdapter = new EvaluationSuccessAdapter();
        listAdapter.addHeaderView(header);

        // The listener passed here sends every page request from the list view into loadList.
        viewList.setAdapter(this, listAdapter, null, 13, new InterestGoodsListView.ListEventListener() {
            @Override
            public void getListContent(int page) {
                loadList(page);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<InterestGoodsListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Child clicks are forwarded to the list view first and then handled below.
                if (null != viewList) {
                    viewList.setOnItemChildClickListener(adapter, view, position);
                }
                switch (view.getId()) {
                    case R.id.lay_item_root:
                        InterestGoodsListBean item = adapter.getItem(position);
                        // Rows of any other item type are ignored, and so are rows whose wrapper
                        // carries no order.
                        if (item.getItemType() != InterestGoodsListBean.TYPE_EVALUATE_SUCCESS) {
                            return;
                        }
                        final OrderDetailBean orderDetailBean = item.orderDetailBean;
                        if (null == orderDetailBean) {
                            return;
                        }
                        StatisticsHelper.onEvent("comment_onemore");
                        Intent intent = PublishOrderEvaluationActivity.newOrderIntent(PublishEvaluationSuccessActivity.this, orderDetailBean,false);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_home:
                //返回主页
                StatisticsHelper.onEvent("comment_gotomain");
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("id", 0);
                startActivity(intent);
                // finish() removes this screen, so pressing back on the home screen does not
                // return here.
                finish();
                break;
            case R.id.btn_go_evaluation_detail:
                StatisticsHelper.onEvent("comment_mine");
                startActivity(new Intent(this, EvaluationListActivity.class));
                // As with the home button, this screen is closed after the evaluation list is
                // opened.
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null != toolbar && null != toolbarConfig) {
            // The dot count is the sum of the two static counters; for example, 2 unread messages
            // plus 1 unread order gives 3.
            int unreadMessageCount = ToolbarMorePopup.unreadMessageCount + ToolbarMorePopup.unreadOrderCount;
            toolbar.updateMenuDot(unreadMessageCount, toolbarConfig.isShowMenuDot, toolbarConfig.isShowMenuDotNumber);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after unbinding because the binding's unbind throws if it is called
        // a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
