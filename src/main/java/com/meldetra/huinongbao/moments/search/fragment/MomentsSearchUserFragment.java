/*
 * Lists users that match a search keyword in a paged list with pull-to-refresh. newInstance stores
 * the keyword, a list type and a short-video flag as arguments. loadData reads them and requests
 * the first page while firstLoad is true; it runs from onCreateView and each time the fragment
 * becomes visible, so the first page is requested again until one request succeeds. requestData
 * picks the endpoint from the type and appends the results to the shared users list. pageNum is
 * advanced by load-more and reset by pull-down. Tapping a row opens either a short-video profile
 * or the person's moments list.
 */
package com.meldetra.huinongbao.moments.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.moments.circle.MomentCircleTopListActivity;
import com.meldetra.huinongbao.moments.circle.MomentSelectCircleActivity;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.model.bean.SearchUserDataBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoMineFragment;
import com.meldetra.huinongbao.moments.adapter.SearchUserAdapter;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentsSearchUserFragment extends BaseFragment implements View.OnClickListener {

    private Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView mRcView;

    @BindView(R.id.srl_refresh)
    HnSwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.layNoData)
    HnErrorLayout layNoData;


    /**
     * One-based page counter sent with each request. Load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private long pageNum = 1;
    /**
     * Cleared only by a successful response, so each loadData call requests the first page until
     * one request succeeds.
     */
    private boolean firstLoad = true;
    private String keyword;
    private int fragmentType;
    private boolean shortVideo;

    private SearchUserAdapter adapter;

    /**
     * Holds the rows from every page loaded so far and is handed to the adapter, so a refresh must
     * clear it before adding rows.
     */
    private List<SearchUserDataBean> users = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_moments_user_search, null);

        unbinder = ButterKnife.bind(this, rootView);
        // The request is only started here. Its callbacks come through the main-thread scheduler
        // after this method returns, by which time initRecyclerView has created the adapter.
        loadData();

        initRecyclerView();

        return rootView;
    }


    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString("keyWord");
            // Missing keys fall back to Bundle defaults: type 0 (search) and shortVideo false.
            fragmentType = bundle.getInt("fragment_type");
            shortVideo = bundle.getBoolean("shortVideo");
        }
        if (firstLoad) {
            showLoading(true, false);
            requestData(keyword, true);
        }
    }

    private void initRecyclerView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRcView.setLayoutManager(manager);
        mRcView.setHasFixedSize(true);

        adapter = new SearchUserAdapter(activity);
        mRcView.setAdapter(adapter);
        setupListeners();
        // The row's linkUserId is turned into a string and used as the target user id on either
        // screen.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (adapter1.getItem(position) == null) {
                return;
            }
            if (shortVideo) {
                Bundle bundle = new Bundle();
                bundle.putString("toUserId", StringUtils.valueOf(adapter1.getItem(position).getLinkUserId()));
                FragmentContainerActivity.startWithBundle(activity, bundle, ShortVideoMineFragment.class);
            } else {

                startActivity(PersonMomentsListActivity.buildIntent(getActivity(), StringUtils.valueOf(adapter1.getItem(position).getLinkUserId())));
            }

        });

    }

    private void setupListeners() {
        //设置监听器
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so after page 1 this asks for page 2.
                pageNum++;//更新分页
                requestData(keyword, false);
            }
        }, mRcView);//监听滚动条
        mRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down resets to page 1, and refresh=true makes onSuccess replace the list
                // instead of appending to it.
                pageNum = 1;//更新分页
                requestData(keyword, true);
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_circles_all:
                startActivity(MomentSelectCircleActivity.buildMineIntent(getActivity(), false));
                break;
            case R.id.tv_recommend_more:
                startActivity(MomentCircleTopListActivity.buildIntent(getActivity()));
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SEARCH_QUERY_EVENT.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only becoming visible triggers a load. Any exception from loadData is printed and
        // swallowed, so a visibility change does not crash the fragment.
        if (!isVisibleToUser) {
            return;
        }

        try {
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The keys written here are the ones loadData reads back.
     */
    public static MomentsSearchUserFragment newInstance(String text, int fragmentType,boolean shortVideo) {
        MomentsSearchUserFragment fragment = new MomentsSearchUserFragment();

        Bundle bundle = new Bundle();
        bundle.putString("keyWord", text);
        bundle.putInt("fragment_type", fragmentType);
        bundle.putBoolean("shortVideo",shortVideo);
        fragment.setArguments(bundle);

        return fragment;
    }


    private void requestData(final String keyWord, final boolean refresh) {
        Observable<BaseHttpResult<List<SearchUserDataBean>>> observable = null;
        MomentNewApiService apiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> query = new HashMap<>();
        query.put("pageNum", pageNum);
        if (!StringUtils.isEmpty(keyWord)) {
            query.put("searchText", keyWord);
        }
        // The page size of 10 is what the under-10 check in onSuccess compares against.
        query.put("pageSize", 10);

        // Type 0 searches users by keyword and type 1 fetches the fans list, both with the same
        // paging query.
        if (fragmentType == 0) {

            observable = apiService.searchShakePersons(query);
        } else if (fragmentType == 1) {

            observable = apiService.getFansUserList(query);
        }

        // The request runs on RequestManager's thread pool and the callbacks run on the main
        // thread. The SEARCH_QUERY_EVENT tag lets onDestroy cancel the request.
        observable.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<List<SearchUserDataBean>>(AppConstants.RequestTag.SEARCH_QUERY_EVENT.tagName) {
            @Override
            public void onFail(int errCode, String message) {
                hideLoading();
                //当页面已经关闭时
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mRefreshLayout.setRefreshing(false);
                // A failure on the first page shows the empty layout, since there are no earlier
                // rows to keep.
                if (pageNum == 1) { //显示空布局
                    layNoData.setVisibility(View.VISIBLE);
                }
                // A failed load-more restores the page number, for example 3 back to 2, so the
                // next attempt asks for page 3 again.
                if (!refresh) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
                super.onFail(errCode, message);
            }

            @Override
            public void onSuccess(List<SearchUserDataBean> resultBeans) {
                hideLoading();
                //当页面已经关闭时
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                layNoData.setVisibility(View.GONE);
                firstLoad = false;
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                // On refresh the old rows are removed before the new page is added, so pages are
                // not duplicated.
                if (refresh && users != null) {
                    users.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBeans != null && resultBeans.size() > 0) {
                    users.addAll(resultBeans);
                    adapter.setNewData(users);
                } else {
                    // An empty first page shows the empty layout; an empty later page only ends
                    // load-more.
                    if (pageNum == 1) { //显示空布局
                        layNoData.setVisibility(View.VISIBLE);
                    }
                    adapter.loadMoreEnd();
                }

                //如果列表数量小于10个, 则加载一次后就设置已经全部加载完成。
                if (resultBeans != null && resultBeans.size() < 10) {
                    // A short page marks the end, for example 7 rows against a page size of 10. A
                    // full page of 10 leaves load-more open.
                    adapter.loadMoreEnd();
                }

            }
        });
    }


}
