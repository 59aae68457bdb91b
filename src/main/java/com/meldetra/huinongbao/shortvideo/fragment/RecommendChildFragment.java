/*
 * Plays the recommended short-video feed and shows a horizontal strip of live rooms above it.
 * loadData requests the top videos, and onPageChanged asks for the next page once the viewer is
 * five items from the end, guarded by lastPrefetchSize and noMoreData. When the live-list LiveData
 * delivers rooms, pausePlayback pushes the video panel down and makes it intercept taps; the next
 * tap runs checkLogin, which animates the panel back up and hides the strip. onDataReceived and
 * onHiddenChanged post a FlagHolder that tells whether the first page had any videos.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoLivesBean;
import com.meldetra.huinongbao.shortvideo.view.ShortVideosTouchLinearLayout;
import com.meldetra.huinongbao.shortvideo.adapter.ShortVideoLivesAdapter;
import com.meldetra.huinongbao.shortvideo.helper.VideoAnalytics;
import com.meldetra.huinongbao.shortvideo.viewmodel.ShortVideoListViewModel;
import com.meldetra.huinongbao.shortvideo.event.FlagHolder;
import com.dalvetro.common.utils.PrefsUtils2;

import java.util.List;

public class RecommendChildFragment extends BaseShortVideoPlayFragment<ShortVideoBean> {

    @BindView(R.id.ll_living_lists)
    LinearLayout llLivingLists;

    @BindView(R.id.rlv_horizontal_recyclerview)
    RecyclerView rlvHorizontalRecyclerview;
    private ShortVideoLivesAdapter livingAdapter;
    /**
     * Stays false only when page 1 came back empty; onHiddenChanged re-posts it whenever the
     * fragment is shown again.
     */
    private boolean hasData;
    @BindView(R.id.ll_videos)
    ShortVideosTouchLinearLayout llVideos;
    /**
     * Set while the slide-up animation runs, so repeated taps do not start a second animator.
     */
    private boolean isAnimating;
    /**
     * Distance in dp by which the video panel is shifted down while the live strip is shown.
     */
    private static int hideOffsetDp = 171;
    /** List size at which the last next-page request was made, so one page is asked for once. */
    private int lastPrefetchSize = -1;


    /**
     * Clears noMoreData on every call. Only page 1 resets lastPrefetchSize, so a fresh feed can
     * prefetch again at sizes already seen.
     */
    @Override
    public void loadData() {
        noMoreData = false;
        if (page == 1) {
            lastPrefetchSize = -1;
        }
        // Only PAGE_SIZE is passed; page is not an argument of this call.
        presenter.loadTopVideos(PAGE_SIZE);
    }

    @Override
    public void onNearbyGuideConfirmed() {
        super.onNearbyGuideConfirmed();
        // Live rooms are requested only after the stored "shortvideo_guide" flag has become true.
        if ((Boolean) PrefsUtils2.get(activity, "shortvideo_guide", Boolean.valueOf(false))) {
            presenter.loadLives();
        }
    }

    @Override
    public void onPageChanged(int position, int pageSize) {
        // Prefetches the next page when five items remain. For example, with pageSize 20 it loads
        // at position 15, once for that list size, until noMoreData is set.
        if (position >= pageSize - 5) {
            if (!noMoreData && pageSize != lastPrefetchSize) {
                lastPrefetchSize = pageSize;
                page++;
                loadData();
            }
        }
    }

    /**
     * Animates the top margin from the hide offset down to 0 over 300 ms, with the bottom margin
     * set to its negative. The panel therefore slides up while its height stays fixed.
     */
    private void checkLogin() {
        isAnimating = true;
        final int endVal = DensityUtils.dp2px(hideOffsetDp);
        final RelativeLayout.LayoutParams llParams =
                (RelativeLayout.LayoutParams) llVideos.getLayoutParams();
        final ValueAnimator animator = ValueAnimator.ofInt(endVal, 0);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            int animatedValue = (Integer) animation.getAnimatedValue();
            llParams.setMargins(0, animatedValue, 0, animatedValue * -1);
            llVideos.setLayoutParams(llParams);
            // Only at the final frame does it hide the live strip and stop intercepting touches.
            // If the activity is finishing by then, isAnimating stays true.
            if (animatedValue == 0) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                isAnimating = false;
                llLivingLists.setVisibility(View.GONE);
                llVideos.setInterceptTouchEvent(false);
            }
        });
        animator.start();
    }

    @Override
    public void onDataReceived(List<ShortVideoBean> videos) {
        // A null or empty result counts as no data only on page 1; an empty later page still posts
        // true.
        if (page == 1 &&
                (videos == null || videos.size() == 0)) {
            hasData = false;
            EventBusHelper.post(new FlagHolder(false));
        } else {
            hasData = true;
            EventBusHelper.post(new FlagHolder(true));
        }
    }

    /**
     * Shows the live strip and shifts the video panel down by the hide offset at once, without
     * animation.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void pausePlayback() {
        llLivingLists.setVisibility(View.VISIBLE);

        final int endVal = DensityUtils.dp2px(hideOffsetDp);
        final RelativeLayout.LayoutParams llParams =
                (RelativeLayout.LayoutParams) llVideos.getLayoutParams();
        llParams.setMargins(0, endVal, 0, endVal * -1);
        llVideos.setLayoutParams(llParams);

        // While interception is on, a finger-up on the panel, with the strip still visible, is
        // consumed and starts checkLogin. Every other event is passed on.
        llVideos.setInterceptTouchEvent(true);
        llVideos.setOnTouchListener((view, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                if (llLivingLists.getVisibility() == View.VISIBLE) {
                    if (!isAnimating) {
                        checkLogin();
                    }
                    return true;
                }
            }

            return false;
        });
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        hlErrorData.setOnClickCentreButtonListener(view -> {
            showLoading();
            loadData();
        });
        // liveList is reached through the view-model class and observed with this fragment's
        // lifecycle. A non-empty list fills the strip and calls pausePlayback; null or empty data
        // hides the strip.
        ShortVideoListViewModel.liveList.observe(this, shortVideoLivesBean -> {
            if (shortVideoLivesBean != null && shortVideoLivesBean.getDatas() != null
                    && shortVideoLivesBean.getDatas().size() > 0) {
                List<ShortVideoLivesBean.ShortVideoLiveListsBean> livings = shortVideoLivesBean.getDatas();
                livingAdapter.setNewData(livings);
                pausePlayback();
            } else {
                llLivingLists.setVisibility(View.GONE);
            }
        });

            // Creates livingAdapter, which the live-list observer above writes into.
            openCommentIfPending();
        if ((Boolean) PrefsUtils2.get(activity, "shortvideo_guide", Boolean.valueOf(false))) {
            presenter.loadLives();
        }
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again while visible to the user, it reports the current
            // view and re-posts the last data flag.
            if (visibleToUser && adapter != null) {
                adapter.reportCurrentView();
            }
            if (visibleToUser) {
                EventBusHelper.post(new FlagHolder(hasData));
            }
        }
    }


    /**
     * 初始化直播中列表
     */
    private void openCommentIfPending() {
        // Sets up the horizontal live strip. Tapping an item opens that room by its id through
        // playVideo.
        final LinearLayoutManager horizontalLayoutManager =
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rlvHorizontalRecyclerview.setLayoutManager(horizontalLayoutManager);
        livingAdapter = new ShortVideoLivesAdapter(activity);
        rlvHorizontalRecyclerview.setAdapter(livingAdapter);
        livingAdapter.setOnItemClickListener((adapter, view, position) -> {
            playVideo(adapter.getItem(position).getId());
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void playVideo(long videoId) {
        showLoading();

        // Keeps the loading indicator up until the callback returns. Only a non-null result opens
        // the audience screen and reports the click with the room id.
        LiveNavigator.playLiveWithCallback(activity, videoId, 2, new LiveNavigator.AudienceCallback() {
            @Override
            public void onFail() {
                hideLoading();
            }

            @Override
            public void onSuccess(AudiencePlayBean audienceBean) {
                hideLoading();
                if (audienceBean != null) {
                    LiveNavigator.openAudiencePlay(activity, audienceBean, null);
                    VideoAnalytics.reportLiveClick(String.valueOf(videoId));
                }
            }
        });
    }
}
