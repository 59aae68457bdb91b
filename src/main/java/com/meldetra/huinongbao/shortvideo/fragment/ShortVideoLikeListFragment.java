/*
 * Shows a page-numbered list of users who liked a short video, fetched directly through a request
 * service rather than a presenter. loadLikes builds the query from the current page number and the
 * shake id from the arguments. The call runs on the request thread pool and is observed on the
 * main thread. On success the page replaces or extends the adapter's data, and the like total is
 * broadcast as a LikeCountEvent. Each response is dropped once the activity or views are gone.
 * Tapping a row opens that user's profile.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.shortvideo.event.LikeCountEvent;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.adapter.ShortVideoLikeAdapter;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoLikeBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoServices;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点赞列表
 */

public class ShortVideoLikeListFragment extends BaseFragment {

    /**
     * Arguments key under which newInstance stores the id that onViewCreated reads back.
     */
    private static final String SHAKE_ID_KEY = "shakeId";

    @BindView(R.id.rv_like)
    RecyclerView rvLike;
    @BindView(R.id.lay_error)
    HnErrorLayout layError;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;

    private Unbinder unbinder;

    /**
     * One-based page to request next. It advances only after a non-empty page, so a failed or
     * empty page is asked for again under the same number.
     */
    private int pageNum = 1;
    /**
     * Created with the fragment, so its data outlives a view teardown.
     */
    private ShortVideoLikeAdapter adapter = new ShortVideoLikeAdapter();
    private String shakeId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's params are not applied from a
        // container.
        rootView = inflater.inflate(R.layout.fragment_short_video_like_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the adapter and listeners before the first request, whose callbacks use them.
        initView();
        Bundle args = getArguments();
        if (args != null && args.containsKey(SHAKE_ID_KEY)) {
            shakeId = args.getString(SHAKE_ID_KEY);
        }
        loadLikes(true);
    }

    public static ShortVideoLikeListFragment newInstance(String shakeId) {
        ShortVideoLikeListFragment fragment = new ShortVideoLikeListFragment();
        Bundle args = new Bundle();
        args.putString(SHAKE_ID_KEY, shakeId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        rvLike.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvLike.setHasFixedSize(true);
        rvLike.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ShortVideoLikeBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ShortVideoLikeBean, ? extends BaseViewHolder2> ad, View v, int position) {
                // The profile opened is the one given by the like's link user id, passed as a
                // string under "toUserId".
                ShortVideoLikeBean like = ad.getItem(position);
                if (like == null) {
                    return;
                }

                Bundle arg = new Bundle();
                arg.putString("toUserId", StringUtils.asString(like.getLinkUserId()));
                FragmentContainerActivity.startWithBundle(activity, arg, ShortVideoMineFragment.class);
            }
        });

        // Further pages come only from the adapter's load-more, which reuses the current pageNum.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadLikes(false);
            }
        }, rvLike);

        // Swipe refresh and push-to-load are off; paging runs only through the adapter.
        swp.setPullDownRefreshEnable(false);
        swp.setPushUpLoadMoreEnable(false);
    }

    private void setErrorVisible(boolean visible) {
        swp.setVisibility(visible ? View.GONE : View.VISIBLE);
        layError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * When show is true, a loading indicator appears before the request. Page size comes from the
     * inherited pageSize field, and the type value 4 is sent unchanged.
     */
    public void loadLikes(boolean show) {
        if (show) {
            showLoading(false, true);
        }

        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        param.put("id", StringUtils.asString(shakeId));
        param.put("type", 4);

        // Subscribing on the request pool keeps the network call off the main thread, and results
        // are handled back on the main thread.
        RequestManager.getInstance().createRequestService(ShortVideoServices.class)
                .getLikedByShake(param).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<BasePageBean<ShortVideoLikeBean>>((BaseActivity) getActivity()) {
            @Override
            public void onFail(int errorCode, String msg) {
                // Once the host activity is gone or finishing, or the views are unbound, a failure
                // is dropped entirely, including the base handling, because everything after it
                // touches views.
                if (ShortVideoLikeListFragment.this.getActivity() != null
                        && !ShortVideoLikeListFragment.this.getActivity().isFinishing()
                        && swp != null) {
                    super.onFail(errorCode, msg);
                    ShortVideoLikeListFragment.this.hideLoading();
                    swp.setRefreshing(false);
                    adapter.loadMoreFail();
                    // An error state replaces the list only when the first page fails; later
                    // failures leave the list and flag load-more.
                    if (pageNum == 1) {
                        setErrorVisible(true);
                    }
                }
            }

            @Override
            public void onSuccess(BasePageBean<ShortVideoLikeBean> data) {
                // Returns without touching views once the activity is gone or finishing, or the
                // views are unbound.
                if (ShortVideoLikeListFragment.this.getActivity() == null
                        || ShortVideoLikeListFragment.this.getActivity().isFinishing()
                        || swp == null) {
                    return;
                }
                ShortVideoLikeListFragment.this.hideLoading();
                swp.setRefreshing(false);
                swp.setLoadMore(false);

                if (data != null) {
                    // The total is broadcast whenever a page object arrives, even if its list is
                    // empty.
                    EventBusHelper.post(new LikeCountEvent(data.total, StringUtils.toLong(shakeId)));
                }
                if (data == null || data.list == null || data.list.isEmpty()) {
                    // An empty first page shows the error layout, while an empty later page just
                    // ends load-more.
                    if (pageNum == 1) {
                        setErrorVisible(true);
                    }
                    adapter.loadMoreEnd();
                } else {
                    setErrorVisible(false);
                    // Page 1 replaces the list and later pages append. For example, after page 1
                    // succeeds pageNum becomes 2, and the next load-more appends page 2.
                    if (pageNum == 1) {
                        adapter.setNewData(data.list);
                    } else {
                        adapter.addData(data.list);
                    }
                    pageNum++;
                    adapter.loadMoreComplete();
                }


            }
        });
    }
}
