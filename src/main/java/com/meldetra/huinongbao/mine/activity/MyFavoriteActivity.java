/*
 * Shows the signed-in user's favorited supply goods as a paged list and lets them open, unfavorite
 * or find similar goods. The list reloads whenever it may have changed. Every load goes through
 * loadFavorites, which fetches one page of 10 by login ticket, wraps each item as a favorite row
 * and hands the rows and the page number to the list view. The list view asks for later pages
 * through its callback. Unfavoriting reloads page 1 on success, and leaving through the empty-list
 * button sets a flag that makes onResume reload page 1 once.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.EmptyDataBean;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.home.model.bean.CollectItemBean;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.model.bean.FavoritePageBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.adapter.InterestGoodsAdapter;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.InterestGoodsListView;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏 页面
 */
public class MyFavoriteActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.view_list)
    InterestGoodsListView viewList;


    /**
     * Handed to the list view in initView and read by the click listener; it holds both favorite
     * rows and the empty-list row that the click handler checks for.
     */
    InterestGoodsAdapter adapter = new InterestGoodsAdapter();
    /**
     * 是否应该在onResume刷新列表。
     */
    private boolean shouldRefreshOnResume = false;


    @Override
    protected void initHnToolbar() {
        // Builds a fresh toolbar config with the favorites title and a menu with a dot, then hands
        // over to the superclass implementation.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.my_favorite);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_favorite);
        // Binding has to come before initView, which uses viewList straight away.
        ButterKnife.bind(this);
        initView();
        // With a swipe layout the first page comes from its auto-refresh; otherwise page 1 is
        // requested directly, with the loading dialog because isRefresh is false.
        if (viewList.getSwp() != null) {
            viewList.getSwp().autoRefresh();
        } else {
            loadFavorites(false, 1);
        }
    }

    private void initView() {
        mTopBarManager.setEnabled(false);
        initHnToolbar();
        // The empty-state bean gives the message, a blank second text and the find-goods button
        // label; pages requested through getListContent load without the loading dialog.
        viewList.setAdapter(MyFavoriteActivity.this, adapter, new EmptyDataBean(getString(R.string.no_favorite_products), "", getString(R.string.to_find_goods)), 8, new InterestGoodsListView.ListEventListener() {
            @Override
            public void getListContent(int pageNum) {
                loadFavorites(true, pageNum);
            }
        });

        //点击事件监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<InterestGoodsListBean>() {
            /**
             *
             * @param adapter BaseQuickAdapter2
             * @param view View
             * @param pos     position
             */
            @Override
            public void onItemChildClick(BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter, View view, int pos) {
                // The list view gets every child click first, before this handler decides what to
                // do with it.
                if (null != viewList) {
                    viewList.setOnItemChildClickListener(adapter, view, pos);
                }
                InterestGoodsListBean itemBean = adapter.getItem(pos);
                if (itemBean == null) {
                    return;
                }
                // 空列表按钮，跳转到供应列表
                if (itemBean.getItemType() == InterestGoodsListBean.TYPE_EMPTY && view.getId() == R.id.btn_centre) {
                    shouldRefreshOnResume = true;
                    Intent intent = new Intent(MyFavoriteActivity.this, SupplyListActivity.class);
                    intent.putExtra("fromType", AppConstants.TrackEvent.SUPPLY_HOME.eventCode);
                    startActivity(intent);
                    return;
                }
                // Rows without a collect item are ignored from here on.
                CollectItemBean goodsBean = itemBean.collectItemBean;
                if (goodsBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.rl_item_root:// 点击Item
                        SupplyUtil.gotoSupplyDetail(MyFavoriteActivity.this, StringUtils.toStringValue(goodsBean.supplyId));
                        break;
                    case R.id.btnDelete:// 取消收藏点击
                        // cancelFavorite only sends the request, so the size check below runs at
                        // once on the current adapter data; the success callback reloads page 1 in
                        // any case.
                        cancelFavorite(goodsBean.collectId);
                        if (adapter.getDataSize() == 0) {
                            loadFavorites(false, 1);
                        }
                        break;
                    case R.id.tv_publish_time:// 点击跳转到供应相似供应
                        Bundle bundle = new Bundle();
                        // The whole goods bean is serialized to JSON and passed under the key
                        // supllyNewbean for the similar-supply page.
                        String supllyNewbean = JsonUtil.toJson(goodsBean);
                        bundle.putString("supllyNewbean", supllyNewbean);
                        UiUtil.startActivityWithExtras(view.getContext(), SupplySimilarityActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * Sends the unfavorite request for one collect id under the CANCEL_FAVORITE tag and shows a
     * loading dialog until it answers. On success it reloads page 1 if the activity is still alive
     * and shows a toast. On failure the base observer handles the error and the dialog is hidden.
     */
    private void cancelFavorite(Long id) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);
        showLoading(false);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class).cancelCollect(paramMap).compose(RxSchedulers.requestTransformer()).subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.CANCEL_FAVORITE.tagName) {
            @Override
            public void onFail(int state, String msg) {
                super.onFail(state, msg);
                if (!isFinishing()) {
                    hideLoading();
                }
            }

            @Override
            public void onSuccess(Object bean) {
                // Only the UI work is skipped for a finishing activity; the toast below is still
                // shown.
                if (!isFinishing()) {
                    hideLoading();
                    loadFavorites(false, 1);//刷新列表
                }
                UiUtil.showToast(R.string.cancel_favorite_success);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //网络请求取消
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.QUERY_MY_FAVORITE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CANCEL_FAVORITE.tagName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one return from the supply list triggers
        // exactly one reload.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false;
            loadFavorites(false, 1);
        }
    }

    /**
     * Requests one page of 10 items with state 0 for the current login ticket, under the
     * QUERY_MY_FAVORITE tag. isRefresh is true when the list view asked for the page, and then no
     * loading dialog is shown. The page number goes on to setListData so the list view knows which
     * page the rows belong to.
     */
    private void loadFavorites(final boolean isRefresh, final int page) {
        if (!isRefresh) {
            showLoading(false, true);
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ticket", HnUserInfoManager.getLoginTicket());
        paramMap.put("pageNumber", page);
        paramMap.put("pageSize", 10);
        paramMap.put("state", 0);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class).getMyCollectList(paramMap).compose(RxSchedulers.requestTransformer()).subscribe(new BaseHttpObserver<FavoritePageBean>(AppConstants.RequestTag.QUERY_MY_FAVORITE.tagName) {
            @Override
            public void onSuccess(FavoritePageBean bean) {
                if (isFinishing()) return;
                hideLoading();
                if (bean != null) {
                    List<CollectItemBean> list = bean.list;
                    List<InterestGoodsListBean> interestGoodsListBeans = new ArrayList<>();
                    // Each collect item becomes a TYPE_FAVORITE row; for example, three items on
                    // page 2 give three rows passed with page 2.
                    for (CollectItemBean goodsBean : list) {
                        interestGoodsListBeans.add(new InterestGoodsListBean(InterestGoodsListBean.TYPE_FAVORITE, goodsBean));
                    }
                    viewList.setListData(interestGoodsListBeans, page);
                } else {
                    // A null response still reaches the list view, as null data for that page.
                    viewList.setListData(null, page);
                }
            }

            @Override
            public void onFail(int state, String msg) {
                // Unlike the cancel request, a finishing activity returns here before the base
                // failure handling runs.
                if (isFinishing()) return;
                super.onFail(state, msg);
                hideLoading();
            }
        });


    }

}
