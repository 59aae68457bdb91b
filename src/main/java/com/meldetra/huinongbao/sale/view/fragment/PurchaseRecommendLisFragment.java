/*
 * Shows a paged list that is either recommended purchases or purchase-inquiry invitations, picked
 * by the "dataType" argument, and loads 10 items per page from one of two API calls. Pull-down
 * refresh resets pageNum to 1 and reloads with isRefresh true. Scrolling to the end increments
 * pageNum and appends. Both paths go through loadData, whose observer fills recommendList, the
 * list shared with the adapter, and rolls pageNum back on failure. The first load starts from
 * whichever of onViewCreated or setUserVisibleHint finds the fragment visible and its views ready.
 * Scroll position also slides a menu in the host activity in and out.
 */
package com.meldetra.huinongbao.sale.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.adapter2.RecommendListAdapter;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.model.bean.PurchaseRecommendListDataBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseRecommendLisFragment extends BaseFragment {
    
    
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.no_data_full_icon)
    ImageView emptyIcon;
    @BindView(R.id.purchaser_tips_title)
    TextView purchaserTipsTitle;
    @BindView(R.id.purchaser_tips_ll)
    LinearLayout purchaserTipsLl;
    private Unbinder unbinder;
    private RecommendListAdapter adapter;
    View emptyView;
    TextView emptyViewTipsText;
    TextView toPublishText;
    LinearLayout rightMenuLayout;
    
    private List<PurchaseRecommendListDataBean.RecommendListBean> recommendList = new ArrayList<>();
    /**
     * Read from arguments in initView; 1 selects the invite-list call and any other value the
     * recommend call, and it is also part of the request tag used for cancelling.
     */
    private int dataType;//0推荐采购 1 主动询价邀请
    /**
     * True once a load-more has started; it decides whether an empty page ends paging or shows the
     * empty state, and whether a failure rolls pageNum back. Only a pull-down resets it to false.
     */
    private boolean loadingMore = false;
    /**
     * 1-based page index sent with each request; incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int pageNum = 1;
    /**
     * Stays true until the first successful response, so every visibility change before then
     * starts the initial load again.
     */
    private boolean firstLoad = true;
    /**
     * Last value passed to setUserVisibleHint, kept so onViewCreated can start the load when the
     * fragment became visible before its views existed.
     */
    private boolean visibleToUser = false;
    
    /**
     * Uses adapter, so it must run after initView has created it.
     */
    private void initRefresh() {
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Paging is reset and load-more disabled so that reaching the bottom cannot
                // request page 2 while page 1 reloads; isRefresh true makes onSuccess clear the
                // old rows before adding the new ones.
                loadingMore = false;
                adapter.setEnableLoadMore(false);
                pageNum = 1;
                loadData(true);
                //刷新小红点
                if (getActivity() != null && getActivity() instanceof PurchaseListActivity) {
                    ((PurchaseListActivity) getActivity()).refreshRedPoints(true);
                }
            }
            
            @Override
            public void onPullUpToLoadMore() {
            
            }
        });
    
        // Pull-down is disabled so a refresh cannot reset pageNum while this page is in flight;
        // onSuccess and onFail enable it again.
        adapter.setOnLoadMoreListener(() -> {
            setPullDownEnabled(false);
            loadingMore = true;
            pageNum++;
            loadData(false);
        }, recyclerView);
    }
    
    
    /**
     * Builds the Bundle that initView reads; the key must match the one read there.
     */
    public static Bundle newArguments(int dataType) {
        Bundle bundle = new Bundle();
        bundle.putInt("dataType", dataType);
        return bundle;
    }
    
    private void initView() {
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType", 0);
        }
        // The menu is a view of the host activity, looked up by id, so it may be null; if it is
        // visible when the list opens it is hidden at once.
        rightMenuLayout = (LinearLayout) getActivity().findViewById(R.id.ll_right_menu_b);
        if (rightMenuLayout != null && rightMenuLayout.getVisibility() == LinearLayout.VISIBLE) {
            rightMenuLayout.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom_home);
            rightMenuLayout.startAnimation(anim);
            rightMenuLayout.setVisibility(View.GONE);
        }
        adapter = new RecommendListAdapter();
        adapter.setType(dataType);
        // Inflated without a parent and attached to the adapter only when showEmptyState finds no
        // picture URL.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_manage_layout, null);
        emptyViewTipsText = emptyView.findViewById(R.id.tv_tips);
        toPublishText = emptyView.findViewById(R.id.to_publish);
    
        emptyViewTipsText.setText(dataType == 0 ? "暂无采购推荐" : "暂无数据");
        toPublishText.setText("去看看热门采购");
        toPublishText.setVisibility(View.VISIBLE);
        // WrapContentLinearLayoutManager is constructed here like LinearLayoutManager, with a
        // vertical orientation and no reversed layout.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayout.VERTICAL
                , false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    
        //去设置自动报价
        purchaserTipsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof PurchaseListActivity) {
                    ((PurchaseListActivity) getActivity()).selectAutoQuoteTab();
                }
            }
        });
    
    
        // At the top of the list the menu is hidden; at the bottom, or on any vertical movement in
        // between, it is shown. A horizontal-only scroll (dy 0) in the middle changes nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//列表滑动监听事件
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recyclerView.canScrollVertically(-1)) {
                    hideRightMenu();//隐藏右边菜单栏
                } else if (!recyclerView.canScrollVertically(1)) {
                    showRightMenu();
                    //滑动到了底部
                } else if (dy < 0) {
                    //向上滑动
                    showRightMenu();
                } else if (dy > 0) {
                    showRightMenu();
                }
            }
        });
    
        setPullDownEnabled(true);
        initRefresh();
        toPublishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去采购
                if (getActivity() != null && getActivity() instanceof PurchaseListActivity) {
                    ((PurchaseListActivity) getActivity()).selectPurchaseTab();
                }
            }
        });
    
        // Items the adapter returns as null are ignored; otherwise the purchase id is passed as a
        // string extra to the detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<PurchaseRecommendListDataBean.RecommendListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<PurchaseRecommendListDataBean.RecommendListBean, ? extends BaseViewHolder2> baseAdapter, View itemView, int position) {
                PurchaseRecommendListDataBean.RecommendListBean item = baseAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
                intent.putExtra("purchaseId", String.valueOf(item.getPurchaseId()));
                startActivity(intent);
            
            }
        });
    }
    
    /**
     * Acts only while the menu is visible, so repeated scroll callbacks do not restart the
     * slide-out animation.
     */
    public void hideRightMenu() {
        if (rightMenuLayout != null && rightMenuLayout.getVisibility() == LinearLayout.VISIBLE) {
            rightMenuLayout.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom_home);
            rightMenuLayout.startAnimation(anim);
            rightMenuLayout.setVisibility(View.GONE);
        }
    }
    
    
    /**
     * Acts only while the menu is GONE, so the slide-in animation plays once per change.
     */
    public void showRightMenu() {
        if (rightMenuLayout != null && rightMenuLayout.getVisibility() == View.GONE) {
            rightMenuLayout.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom_home);
            rightMenuLayout.startAnimation(anim);
            rightMenuLayout.setVisibility(View.VISIBLE);
        }
    }
    
    
    //显示自动报价tips请重新设置 条数
    public void showAutoPriceTips(int overDueNum) {
        // Both views may be null if the host calls this before binding or after unbind. For
        // example, overDueNum 3 shows the banner with the count 3, while 0 or a negative number
        // hides it.
        if (purchaserTipsTitle != null && purchaserTipsLl != null) {
            if (overDueNum > 0) {
                purchaserTipsTitle.setText("您有" + overDueNum + "条自动报价已终止，请重新设置！");
                purchaserTipsLl.setVisibility(View.VISIBLE);
            } else {
                purchaserTipsLl.setVisibility(View.GONE);
            }
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; ButterKnife then fills the @BindView fields from this root.
        rootView = inflater.inflate(R.layout.fragment_puchase_recommend, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    
    @Override
    public void onDestroy() {
        // Uses the same tag that loadData gives its observer, so only this list type's pending
        // request is cancelled.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_ANNOUNCEMENT_LIST.tagName
                + "recommend" + dataType);
        super.onDestroy();
        // Views are unbound after super.onDestroy; later null checks on swp and the tip views rely
        // on this.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Loads here only when setUserVisibleHint(true) arrived before the views existed.
        if (visibleToUser && firstLoad) {
            swp.setRefreshing(true);
            loadData(false);
        }
    }
    
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            return;
        }
        // Sets the menu to match the current scroll position, using the same rules as the scroll
        // listener.
        if (recyclerView != null) {
            if (!recyclerView.canScrollVertically(-1)) {
                hideRightMenu();//隐藏右边菜单栏
            } else if (!recyclerView.canScrollVertically(1)) {
                showRightMenu();
                //滑动到了底部
            } else {
                showRightMenu();
            }
        }
        // Before binding, swp and adapter are null and the call throws; the exception is caught,
        // and onViewCreated then performs the load using the stored visibleToUser.
        try {
            if (firstLoad) {
                swp.setRefreshing(true);
                loadData(false);//第一次启动刷新显示为刷新
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * @param enabled 是否允许下拉刷新
     */
    public void setPullDownEnabled(boolean enabled) {
        // May run before binding or after unbind, when swp is null.
        if (swp != null) {
            swp.setPullDownRefreshEnable(enabled);
        }
    }
    
    
    /**
     * isRefresh is true only for pull-down; the first load and load-more pass false, so their
     * results are appended.
     */
    public void loadData(boolean isRefresh) {
        PurchaseNewApiService apiService = RequestManager.getInstance().createRequestService(PurchaseNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        (dataType == 1 ? apiService.getPurchaseInviteList(map) : apiService
                .getRecommendList(map))
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PurchaseRecommendListDataBean>(AppConstants.RequestTag.GET_ANNOUNCEMENT_LIST.tagName + "recommend" + dataType) {
                    @Override
                    public void onSuccess(PurchaseRecommendListDataBean data) {
                        // Re-enables load-more and pull-down, whichever path disabled them, before
                        // the activity check so the flags recover even if no UI update follows.
                        adapter.setEnableLoadMore(true);
                        setPullDownEnabled(true);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            hideLoading();
                            // Only a refresh clears existing rows; page results otherwise
                            // accumulate in recommendList.
                            if (isRefresh && recommendList != null && recommendList.size() > 0) {
                                recommendList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (swp != null) {
                                swp.setRefreshing(false);
                            }
                            firstLoad = false;
                            // A non-empty page is appended and the whole list is handed back to
                            // the adapter; for example, page 2 with 10 items grows the list from
                            // 10 to 20 rows.
                            if (data != null && data.getList() != null && data.getList().size() > 0) {
                                adapter.loadMoreComplete();
                                if (data.getList().size() > 0) {
                                    emptyIcon.setVisibility(View.GONE);
                                    recommendList.addAll(data.getList());
                                    adapter.setNewData(recommendList);
                                }
                            } else {
                                // An empty page during load-more marks the end of paging; on a
                                // first load or refresh it shows the empty state instead.
                                if (loadingMore) {
                                    adapter.loadMoreEnd();
                                } else {
                                    showEmptyState(data);
                                }
                            }
                        }
                    }
                    
                    @Override
                    public void onFail(int i, String s) {
                        // Undoes the increment from the load-more listener so a retry asks for the
                        // same page again; for example, a failing page 3 sets pageNum back to 2,
                        // and the next load-more requests 3 again.
                        if (loadingMore && pageNum > 1) {
                            pageNum--;
                        }
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // Passes null so the default empty view is used, not a server picture.
                            showEmptyState(null);
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreFail();
                            if (swp != null) {
                                swp.setPullDownRefreshEnable(true);
                                swp.setRefreshing(false);
                            }
                        }
                    }
                });
    }
    
    /**
     * With a picture URL the server image is shown and made clickable; without one the default
     * empty view with its "go to hot purchases" link is attached.
     */
    private void showEmptyState(PurchaseRecommendListDataBean data) {
        if (data != null && !TextUtils.isEmpty(data.getPicUrl())) {
            emptyIcon.setVisibility(View.VISIBLE);
            toPublishText.setVisibility(View.GONE);
            ImageLoadUtil.displayImage(StringUtils.asString((Object) data.getPicUrl()), emptyIcon);
            // The click needs a logged-in user; otherwise it opens the login screen and stops. The
            // host activity is cast to BaseActivity for the follow-up call.
            emptyIcon.setOnClickListener((view) -> {
                if (!HnUserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                SupplyUtil.getInstance().releaseBefore504((BaseActivity) getActivity());
            });
        } else {
            emptyIcon.setVisibility(View.GONE);
            adapter.setEmptyView(emptyView);
        }
    }
}
