/*
 * Shows a user's published videos as a two-column grid that pages in 12 at a time. onCreateView
 * binds the views and registers for events. It then builds the list and its listeners, attaches
 * the LiveData observer, and asks for page 1 through setUserId. Each load-more trigger raises
 * pageIndex and asks the view model for that page, and the observer reads pageIndex to decide
 * whether the result replaces or extends the list. Tapping a video opens the player and hands it
 * the loaded list as a sticky event; a VisibilityCount event removes one entry by index.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.view.ShortVideosGridLayoutManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.shortvideo.adapter.MineVideoAdapter;
import com.meldetra.huinongbao.shortvideo.event.VisibilityCount;
import com.meldetra.huinongbao.shortvideo.event.PagedList;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.shortvideo.viewmodel.UserHomeViewModel;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我发布的视频
 */
public class MinePublishVideosFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife in onCreateView; it stays null until then and after unbind.
     */
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;

    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    /**
     * Created in initView; addHeaderSpace and clearList do nothing while it is still null.
     */
    private MineVideoAdapter adapter;
    private UserHomeViewModel presenter;

    @BindView(R.id.hl_error_data)
    HnErrorLayout hlErrorData;

    private Unbinder unbinder;

    /**
     * 默认值，一次性拿12条数据
     */
    private static int pageSize = 12;
    /**
     * Page that is currently requested or shown, starting at 1; the observer reads it to choose
     * between replacing and appending.
     */
    private int pageIndex = 1;

    /**
     * Defaults to the signed-in user; initView replaces it with the "toUserId" argument whenever
     * arguments exist.
     */
    private String userId = HnUserInfoManager.getUserId();
    private boolean isSelf;

    @BindView(R.id.ll_error)
    LinearLayout llError;

    /**
     * Adds a 10 dp empty header above the grid as top spacing; it must run after the adapter has
     * been created.
     */
    private void addHeaderSpace() {
        if (adapter != null) {
            View headerView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.height = DensityUtils.dp2px(10.0F);
            headerView.setLayoutParams(lp);
            adapter.addHeaderView(headerView);
        }
    }

    /**
     * Bound to the view lifecycle, so results stop arriving once the view is destroyed.
     */
    private void observeVideos() {
        presenter.userVideosByPage.observe(getViewLifecycleOwner(), userHomeVideos -> {
            hideLoading();

            // The grid is made visible on every result, including an empty one.
            rvRecyclerview.setVisibility(View.VISIBLE);
            // Page 1 replaces the list: with data it fills the grid, and with none it shows the
            // empty row and ends load-more.
            if (pageIndex == 1) {
                if (userHomeVideos != null && userHomeVideos.size() > 0) {
                    // Passing true hides the empty-state row.
                    setErrorVisible(true);
                    adapter.setNewData(userHomeVideos);
                    adapter.loadMoreComplete();
                } else {
                    setErrorVisible(false);
                    adapter.loadMoreEnd();
                }
            } else {
                // Later pages append. An empty later page only ends load-more and leaves the rows
                // already loaded and the empty row as they are.
                if (userHomeVideos != null && userHomeVideos.size() > 0) {
                    setErrorVisible(true);
                    adapter.addData(userHomeVideos);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * A null bundle leaves the fragment without arguments, so userId keeps its signed-in-user
     * default.
     */
    public static MinePublishVideosFragment newInstance(Bundle bundle) {
        MinePublishVideosFragment fragment = new MinePublishVideosFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * The flag is inverted: true sets llError to GONE and false sets it to VISIBLE.
     */
    private void setErrorVisible(boolean visible) {
        llError.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        if (getArguments() != null) {
            // If arguments exist but lack "toUserId", this yields null, and setUserId then skips
            // loading.
            userId = getArguments().getString("toUserId");
        }
        isSelf = ShortVideoUtils.isCurrentUser(userId);
        rvRecyclerview.setHasFixedSize(true);
        rvRecyclerview.setLayoutManager(new ShortVideosGridLayoutManager(activity, 2));

        RecyclerView.ItemDecoration itemDecoration = DividerBuilder.with(activity)
                .color(ContextCompat.getColor(activity, R.color.white))
                .size(UiUtil.dp2px(8.0F))
                .build();
        rvRecyclerview.addItemDecoration(itemDecoration);
        adapter = new MineVideoAdapter(activity);
        rvRecyclerview.setAdapter(adapter);

        // Both swipe gestures are off, so paging comes only from the adapter's load-more callback
        // below.
        swp.setPullDownRefreshEnable(false);
        swp.setPushUpLoadMoreEnable(false);

        adapter.setEnableLoadMore(true);
        // Raises pageIndex before the request, so the observer treats the result as an appended
        // page.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadPage(pageIndex);
        }, rvRecyclerview);

        // Starts the player screen with type 5 and the owner's id, then posts a sticky PagedList.
        // Because the event is sticky, the new screen can still receive it after it registers.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            Bundle playArgs = new Bundle();
            playArgs.putInt("videoPlayType", 5);
            playArgs.putInt("from", 1);
            playArgs.putString("toUserId", userId);
            FragmentContainerActivity.startWithType(activity, 5, playArgs);

            PagedList pageModel = new PagedList();
            pageModel.setItems(adapter1.getData());
            pageModel.setPage(pageIndex);
            // The tapped position travels in the PagedList page-size slot.
            pageModel.setPageSize(position);
            EventBusHelper.postSticky(pageModel);
        });

        hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "暂无作品");
        addHeaderSpace();
    }

    /**
     * Empties the grid without changing pageIndex; it does nothing before initView has run.
     */
    public void clearList() {
        if (adapter != null) {
            adapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Delivered on the main thread. It removes the entry at item.count only when item.visible is
     * set and the index is below the list size, so with 5 rows an index of 5 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverDelete(VisibilityCount item) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        hideLoading();
        if (item.visible) {
            int index = item.count;
            if (adapter.getDataSize() > 0 && index < adapter.getDataSize()) {
                adapter.remove(index);
            }
        }
    }

    /**
     * Any non-empty id restarts from page 1. A null or empty id stores the value but loads
     * nothing.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        if (!TextUtils.isEmpty(this.userId)) {
            pageIndex = 1;
            loadPage(pageIndex);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The views are bound right after inflation, so the fields used by initView are non-null.
        rootView = inflater.inflate(R.layout.fragment_mine_publish_videos, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        EventBusHelper.register(this);
        // The presenter must exist before observeVideos and setUserId, because both use it.
        presenter = new UserHomeViewModel((BaseActivity) activity);
        initView();
        observeVideos();
        // Triggers the first page load with the id that initView resolved.
        setUserId(userId);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so the bus stops delivering events once the views are unbound.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadPage(int page) {
        presenter.loadUserVideosByPage(userId, page, pageSize);
    }
}
