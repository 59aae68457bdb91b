/*
 * Shows search results for a keyword as a two-column grid of short videos, loaded page by page
 * from searchVideos. The keyword comes from the arguments that newInstance sets. onViewCreated
 * builds the grid and then calls reload at page 1; pull-down refresh restarts from page 1, while
 * the adapter's load-more continues from the current page. Page 1 replaces the list and later
 * pages are appended, an empty first page swaps the list for the error layout, and a tap opens the
 * comment container screen after the loaded list is posted through EventBusHelper.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.adapter.ShortVideoListAdapter;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoServices;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.shortvideo.event.PagedList;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.decoration.GridSpacingItemDecoration;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 短视频列表
 */
public class ShortVideoListFragment extends BaseFragment {
    /**
     * Argument key written by newInstance and read back in onViewCreated.
     */
    private static final String SEARCH_KEY = "search_key";
    private Unbinder unbinder;
    @BindView(R.id.rv_short_video)
    RecyclerView rvShortVideo;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout hnErrorLayout;
    private ShortVideoAdapter adapter;
    /**
     * Next page number to request; reload resets it to 1 and it moves forward only after a
     * non-empty page arrives.
     */
    private int page = 1;
    /**
     * Stays empty unless the arguments carry the key; while empty, loadData returns before sending
     * any request.
     */
    private String searchKey = "";

    public static ShortVideoListFragment newInstance(String searchKey) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_KEY, searchKey);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        rvShortVideo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvShortVideo.addItemDecoration(
                new GridSpacingItemDecoration(2, UiUtil.dpToPx(8f), false));
        rvShortVideo.setHasFixedSize(true);
        adapter = new ShortVideoAdapter(getActivity());
        adapter.setEnableLoadMore(true);
        rvShortVideo.setAdapter(adapter);
        // Load-more calls loadData directly, so page keeps its current value instead of going back
        // to 1.
        adapter.setOnLoadMoreListener(() -> loadData(false), rvShortVideo);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down refresh always restarts from the first page.
                reload(true);
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ShortVideoBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ShortVideoBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Opens the container screen with play type 5 and pullUp false, then posts the
                // adapter's current list as a PagedList with page 1 and the tapped position stored
                // in its page-size field.
                Bundle bundle = new Bundle();
                bundle.putInt("videoPlayType", 5);
                bundle.putBoolean("pullUp", false);
                CommentContainerFragment fragment = new CommentContainerFragment();
                FragmentContainerActivity.startWithBundle(activity, bundle, CommentContainerFragment.class);

                PagedList video = new PagedList<>();
                video.setItems(adapter.getData());
                video.setPage(1);
                video.setPageSize(position);
                EventBusHelper.postSticky(video);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the @BindView fields that initView
        // uses later in onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_short_video_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check means the bound fields are cleared at most once, even if onDestroy were
        // reached again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // initView runs before the keyword is read, so the adapter and its listeners exist by the
        // time reload sends the first request.
        initView();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(SEARCH_KEY)) {
            searchKey = bundle.getString(SEARCH_KEY);
        }
        reload(true);
    }

    private void reload(boolean isReload) {
        page = 1;
        loadData(isReload);
    }

    /**
     * Builds searchText, pageNum and pageSize, runs the request on the RequestManager thread pool
     * and handles the result on the main thread. isReload only decides whether showLoading is
     * called first.
     */
    public void loadData(boolean isReload) {
        if (StringUtils.isEmpty(searchKey)) {
            return;
        }
        if (isReload) {
            showLoading(false, true);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("searchText", searchKey);
        param.put("pageNum", page);
        param.put("pageSize", pageSize);
        ShortVideoServices services = RequestManager.getInstance().createRequestService(ShortVideoServices.class);
        services.searchVideos(param).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<ShortVideoBean>>((BaseActivity) getActivity()) {
                    @Override
                    public void onFail(int code, String msg) {
                        // Both callbacks return early once the host activity is gone or finishing,
                        // so no view or adapter is touched after that.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        super.onFail(code, msg);
                        hideLoading();
                        swp.setRefreshing(false);
                        // Marks the load-more attempt as failed; page is not advanced, so the next
                        // attempt asks for the same page again.
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(List<ShortVideoBean> response) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        hideLoading();
                        swp.setRefreshing(false);
                        swp.setLoadMore(false);
                        // A null or empty page shows the error layout only when it is page 1; on
                        // later pages it just ends load-more and keeps the rows already shown.
                        if (response == null || response.isEmpty()) {
                            if (page == 1) {
                                showError(true);
                            }
                            adapter.loadMoreEnd();
                            return;
                        }
                        showError(false);
                        // For example, a first page of 10 items replaces the data and sets page to
                        // 2; the next load-more then sends pageNum 2 and appends its items.
                        if (page == 1) {
                            adapter.setNewData(response);
                        } else {
                            adapter.addData(response);
                        }
                        page++;
                        adapter.loadMoreComplete();
                    }
                });
    }

    /**
     * Toggles the error layout and the swipe layout in opposite directions, so exactly one of the
     * two is visible.
     */
    public void showError(boolean isError) {
        hnErrorLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
        swp.setVisibility(isError ? View.GONE : View.VISIBLE);
    }

    /**
     * Concrete adapter for ShortVideoBean items; its convertSpecific adds no binding of its own.
     */
    public static class ShortVideoAdapter extends ShortVideoListAdapter<ShortVideoBean> {

        public ShortVideoAdapter(Context context) {
            super(context);
        }
    
        @Override
        public void convertSpecific(BaseViewHolder2 helper, ShortVideoBean shortVideo) {

        }
    }
}
