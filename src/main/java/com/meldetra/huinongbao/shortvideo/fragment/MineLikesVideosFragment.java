/*
 * Shows a user's liked short videos in a two-column grid, paged by a cursor. The lastId of the
 * last loaded item is passed to UserHomeViewModel, whose LiveData result is observed with the view
 * lifecycle and either replaces or appends the list. Whether the list is the viewer's own and
 * whether likes are shown decide between a tip header, a blank spacer header, or a privacy or
 * empty message. Tapping a video opens a player screen and posts the current list over EventBus,
 * and a PositionHolder event removes an item. The view model, views and EventBus subscription are
 * set up in onCreateView and released in onDestroyView.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.meldetra.huinongbao.shortvideo.adapter.MineVideoAdapter;
import com.meldetra.huinongbao.shortvideo.event.PagedList;
import com.meldetra.huinongbao.shortvideo.event.PositionHolder;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.shortvideo.view.ShortVideosGridLayoutManager;
import com.meldetra.huinongbao.shortvideo.viewmodel.UserHomeViewModel;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineLikesVideosFragment extends BaseFragment {


    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;

    @BindView(R.id.hl_error_data)
    HnErrorLayout hlErrorData;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    private Unbinder unbinder;

    private TextView emptyHeader;

    private MineVideoAdapter adapter;

    /**
     * A view model despite its name; a new one is created each time the view is created.
     */
    private UserHomeViewModel presenter;
    private static int pageSize = 12;
    private boolean isSelf;
    private boolean showLikes;

    /**
     * page only tells the observer whether to replace or append; lastId is the cursor actually
     * sent with each request.
     */
    private int page = 1;
    private long lastId = 0;
    /**
     * Defaults to the signed-in user and is replaced by the toUserId argument whenever arguments
     * exist.
     */
    private String toUserId = HnUserInfoManager.getUserId();


    /**
     * Adds the tip as a header view; it runs once from initView, after the adapter exists.
     */
    private void addHeaderTip() {
        if (adapter != null) {
            emptyHeader = new TextView(activity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int dp10 = DensityUtils.dip2px(10.0F);
            lp.setMargins(dp10, dp10, dp10, dp10);
            emptyHeader.setLayoutParams(lp);
            emptyHeader.setText("只有你能看到自己赞过的视频列表");
            emptyHeader.setTextSize(14);
            emptyHeader.setGravity(Gravity.CENTER);
            emptyHeader.setTextColor(Color.parseColor("#444444"));
            adapter.addHeaderView(emptyHeader);
        }
    }

    /**
     * Shows the tip only for the viewer's own list with likes hidden. In every other case, the
     * header becomes a blank row 10dp tall with no margins and no text.
     */
    private void updateHeaderTip() {
        if (emptyHeader == null) {
            return;
        }
        LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams) emptyHeader.getLayoutParams();
        if (showLikes || !isSelf) {
            lp.setMargins(0, 0, 0, 0);
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtils.dip2px(10.0F);
            emptyHeader.setText("");
        } else {
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            int dp10 = DensityUtils.dip2px(10.0F);
            lp.setMargins(dp10, dp10, dp10, dp10);
            emptyHeader.setLayoutParams(lp);
            emptyHeader.setText("只有你能看到自己赞过的视频列表");
            emptyHeader.setTextSize(14);
            emptyHeader.setGravity(Gravity.CENTER);
            emptyHeader.setTextColor(Color.parseColor("#444444"));
        }

    }

    private void initDataObserver() {

        // Each emission is one page. An empty first page shows the empty state and ends loading;
        // an empty later page only ends loading. The cursor moves to the last item's lastId before
        // the data is added, so the next load-more continues from there.
        presenter.userVideosByLastId.observe(getViewLifecycleOwner(), list -> { // 更新UI
            hideLoading();
            rvRecyclerview.setVisibility(View.VISIBLE);
            if (page == 1) {
                if (list != null && list.size() > 0) {
                    showEmptyState(true);
                    lastId = list.get(list.size() - 1).getLastId();
                    adapter.setNewData(list);
                    adapter.loadMoreComplete();
                } else {
                    showEmptyState(false);
                    adapter.loadMoreEnd();
                }
            } else {
                if (list != null && list.size() > 0) {
                    showEmptyState(true);
                    lastId = list.get(list.size() - 1).getLastId();
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Arguments are attached only for a non-null bundle. Without them, initView keeps the default
     * user and showLikes stays false.
     */
    public static MineLikesVideosFragment newInstance(Bundle bundle) {

        MineLikesVideosFragment fragment = new MineLikesVideosFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * true means data arrived: showLikes hides the error panel, the viewer's own list updates the
     * header, and another user's hidden likes still show the privacy message. false picks an empty
     * or privacy message from the same two flags and always shows the panel.
     */
    private void showEmptyState(boolean hasState) {

        if (hasState) {
            if (showLikes) {
                llError.setVisibility(View.GONE);
            } else if (isSelf) {
                updateHeaderTip();
            } else {
                hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "该用户已经将自己赞过的视频\n设置为隐私");
                llError.setVisibility(View.VISIBLE);
            }
        } else {
            if (showLikes) {
                if (isSelf) {
                    hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "你还未点赞任何视频");
                } else {
                    hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "ta还未点赞任何视频");
                }

            } else {
                if (isSelf) {
                    hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "你还未点赞任何视频");
                } else {
                    hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "该用户已经将自己赞过的视频\n设置为隐私");
                }
            }

            llError.setVisibility(View.VISIBLE);
        }

    }


    private void requestLikes(long lastid) {
        presenter.loadUserVideosByLastId(toUserId, lastid, pageSize);
    }

    private void initView() {
        if (getArguments() != null) {
            toUserId = getArguments().getString("toUserId");
            showLikes = getArguments().getBoolean("showLikes");
        }
        // isSelf is fixed here from the argument user; reloadForUser changes toUserId without
        // recomputing it.
        isSelf = ShortVideoUtils.isCurrentUser(toUserId);
        rvRecyclerview.setHasFixedSize(true);
        rvRecyclerview.setLayoutManager(new ShortVideosGridLayoutManager(activity, 2));
        DividerBuilder divider = DividerBuilder.with(activity).color(ContextCompat.getColor(activity, R.color.white)).size(UiUtil.dp2px(8.0F)).build();
        rvRecyclerview.addItemDecoration(divider);

        adapter = new MineVideoAdapter(activity);
        rvRecyclerview.setAdapter(adapter);

        // The swipe layout's own refresh and load-more are off; paging runs through the adapter's
        // load-more listener tied to the RecyclerView.
        swp.setPullDownRefreshEnable(false);
        swp.setPushUpLoadMoreEnable(false);

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            requestLikes(lastId);
        }, rvRecyclerview);

        adapter.setOnItemClickListener((adapter, view, position) ->
        {
            Bundle mBundle = new Bundle();
            mBundle.putInt("videoPlayType", 5);
            mBundle.putInt("from", 1);
            mBundle.putString("toUserId", toUserId);
            // The player screen is started with type 5 first. The list event is posted afterwards,
            // carrying the adapter's current items, page and tapped position.
            FragmentContainerActivity.startWithType(activity, 5, mBundle);

            PagedList pagedList = new PagedList<>();
            pagedList.setItems(adapter.getData());
            pagedList.setPage(page);
            pagedList.setPosition(position);
            EventBusHelper.post(pagedList);
        });

        addHeaderTip();
    }


    /**
     * Replaces the data with an empty list; page and lastId are left unchanged.
     */
    public void clearList() {
        if (adapter != null) {
            adapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Runs on the main thread. The position is removed only when it is below the data size, so an
     * index past the end is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverCancelLikes(PositionHolder positionHolder) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        hideLoading();

        if (positionHolder != null) {
            int position = positionHolder.position;
            int size = adapter.getDataSize();
            if (size > 0 && position < size) {
                adapter.remove(position);
            }
        }
    }

    public void setShowLikes(boolean iShowLikes) {
        showLikes = iShowLikes;
        updateHeaderTip();
    }

    /**
     * Stores the id, then resets to page 1 with cursor 0 and requests. A null or empty id skips
     * the request and leaves the counters as they were.
     */
    public void reloadForUser(String toUserId) {
        this.toUserId = toUserId;
        if (!TextUtils.isEmpty(this.toUserId)) {
            page = 1;
            lastId = 0;
            requestLikes(lastId);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound and the view model is created before initView and initDataObserver,
        // which use both. The observer is in place before reloadForUser sends the first request.
        rootView = inflater.inflate(R.layout.fragment_mine_publish_videos, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        presenter = new UserHomeViewModel((BaseActivity) activity);

        initView();
        initDataObserver();

        reloadForUser(this.toUserId);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus to match the register call in onCreateView.
        EventBusHelper.unregister(this);
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
