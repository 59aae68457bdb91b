/*
 * Shows short videos near the device as a two-column grid that pages in 12 at a time, with
 * pull-to-refresh. On creation it looks up the system LocationManager, attaches the observer and
 * the list, and then starts the location-permission flow. A grant starts LocationManager2 with an
 * AreaLocationCallback; a denial loads page 1 with the current longitude and latitude. A banner
 * appears when both GPS and network location are off, and is re-checked on resume and on refresh.
 * Analytics page start and end are driven by TextFlag events and by hiding the fragment.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.shortvideo.event.IndexHolder;
import com.meldetra.huinongbao.shortvideo.event.PagedList;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.shortvideo.adapter.AreaVideoAdapter;
import com.meldetra.huinongbao.shortvideo.viewmodel.AreaVideoViewModel;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.yanzhenjie.permission.AndPermission;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import com.dalvetro.widget.misc.DividerBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoAreaFragment extends BaseFragment {
    private AreaVideoAdapter adapter;
    private AreaVideoViewModel viewModel;

    @BindView(R.id.hl_error_data)
    HnErrorLayout hlErrorData;

    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;

    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;

    @BindView(R.id.hrb_open)
    HnUIRoundButton hrbOpen;

    @BindView(R.id.rl_point)
    RelativeLayout rlPoint;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    private Unbinder unbinder;

    /**
     * 默认值，一次性拿12条数据
     */
    private static int pageSize = 12;
    /**
     * Current page; load-more raises it, and the retry button and the denial path reset it to 1.
     */
    int pageIndex = 1;
    /**
     * Sent with every request and to the player screen; they hold 0.0 until something assigns
     * them.
     */
    double longitude, latitude;

    private LocationManager locationManager;

    /**
     * Consumes the back press and posts IndexHolder(0) instead of letting the default handling
     * run.
     */
    @Override
    public boolean onBackPressed() {
        EventBusHelper.post(new IndexHolder(0));
        return true;
    }

    /**
     * The banner is shown only when neither the GPS nor the network provider is enabled.
     */
    private void updateLocationHint() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            rlPoint.setVisibility(View.VISIBLE);
        } else {
            rlPoint.setVisibility(View.GONE);
        }
    }

    private void updateStatusBar() {
        ShortVideoUtils.setStatusBarStyle(activity, true);
    }

    /**
     * Package-private, so code outside this class, such as the location callback, can trigger a
     * load with the current page and coordinates.
     */
    final void loadVideos() {
        viewModel.loadAreaVideos(pageIndex, pageSize, longitude, latitude);
    }

    //申请定位权限
    private void requestLocationPermission() {
        // Requests the location permission group. A grant starts a location fix through
        // LocationManager2, passing this fragment to the callback.
        AndPermission.with(getActivity().getApplicationContext()).runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION)
                //权限申请成功之后执行操作
                .onGranted(list -> LocationManager2.getInstance().startLocation(getActivity(), new AreaLocationCallback(this)))
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
                .onDenied(list -> {
                    // A denial is ignored if the activity is gone. Otherwise it shows the denial
                    // handling and loads page 1 without a new location fix.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        PermissionHelper.handleDenied(getActivity(), list, ApplyPermissionType.PERMISSION_LOCATION);
                        pageIndex = 1;
                        loadVideos();
                    }
                })
                .start();
    }

    //开始定位
    private void requestLocation() {
        requestLocationPermission();
    }

    /**
     * Uses the fragment lifecycle, so results arrive only once it is started, after initView has
     * created the adapter.
     */
    private void observeVideos() {
        viewModel.areaVideoList.observe(this, shortVideoLiveBeans -> {
            hideLoading();
            // Stops the refresh spinner on every result, whether it is empty or not.
            swp.setRefreshing(false);
            // Page 1 replaces the grid or shows the error layout. A later page appends, or only
            // ends load-more when it is empty.
            if (pageIndex == 1) {
                if (shortVideoLiveBeans != null && shortVideoLiveBeans.size() > 0) {
                    Log.i("dev--", "initViewModel: size : "+shortVideoLiveBeans.size());
                    showContent(true);
                    adapter.setNewData(shortVideoLiveBeans);
                    adapter.loadMoreComplete();
                } else {
                    showContent(false);
                    adapter.loadMoreEnd();
                }
            } else {
                if (shortVideoLiveBeans != null && shortVideoLiveBeans.size() > 0) {
                    showContent(true);
                    adapter.addData(shortVideoLiveBeans);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    private void initView() {
        rvRecyclerview.setHasFixedSize(true);
        // Nested scrolling is turned off, so scroll gestures reach the swipe layout that wraps the
        // grid.
        rvRecyclerview.setNestedScrollingEnabled(false);
        rvRecyclerview.setLayoutManager(new GridLayoutManager(activity, 2));

        RecyclerView.ItemDecoration itemDecoration = DividerBuilder.with(activity)
                .color(ContextCompat.getColor(activity, R.color.white))
                .size(UiUtil.dp2px(8.0F))
                .build();
        rvRecyclerview.addItemDecoration(itemDecoration);
        adapter = new AreaVideoAdapter(activity);
        rvRecyclerview.setAdapter(adapter);

        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(false);

        adapter.setEnableLoadMore(true);

        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                Log.i("dev--", "onPullDownToRefresh: ");
                updateLocationHint();
                requestLocationPermission();
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });

        // Raises pageIndex before requesting, so the observer treats the result as an appended
        // page.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadVideos();
        }, rvRecyclerview);

        hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA,
                "暂时没有短视频哦", "", "重新加载", v -> {
                    showLoading();
                    pageIndex = 1;
                    loadVideos();
                });

        // Opens the player with type 6 and the same coordinates, then posts the loaded list as a
        // sticky PagedList, carrying the tapped position in its page-size slot.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            Bundle playArgs = new Bundle();
            playArgs.putInt("videoPlayType", 5);
            playArgs.putDouble("lng", longitude);
            playArgs.putDouble("lat", latitude);
            FragmentContainerActivity.startWithType(activity, 6, playArgs);

            PagedList pageModel = new PagedList();
            pageModel.setItems(adapter1.getData());
            pageModel.setPage(pageIndex);
            pageModel.setPageSize(position);
            EventBusHelper.postSticky(pageModel);
        });
    }

    /**
     * Acts only on TextFlag events carrying this class's simple name. A false flag starts page
     * tracking and a true flag ends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag textFlag) {
        if (textFlag != null && textFlag.getText().equals(ShortVideoAreaFragment.class.getSimpleName())) {
            Log.i("dev", "ObserverBuryingPoint: name :" + textFlag.getText() + " onStop : " + textFlag.getEnabled());
            if (!textFlag.getEnabled()) {
                StatisticsHelper.onPageStart(activity, ShortVideoAreaFragment.class.getSimpleName());
            } else {
                StatisticsHelper.onPageEnd(activity, ShortVideoAreaFragment.class.getSimpleName());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view gets no layout params from the container.
        rootView = inflater.inflate(R.layout.fragment_shortvideo_area, null);
        unbinder = ButterKnife.bind(this, rootView);

        EventBusHelper.register(this);
        viewModel = new AreaVideoViewModel((BaseActivity) activity);

        Application application = HnApplicationLike.getApp();
        HnApplicationLike.getApp();
        // The system location service is taken from the application context, not from the
        // activity.
        locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);

        updateStatusBar();
        // The observer is attached before initView, but it cannot receive a result until the
        // fragment is started, and initView has run by then.
        observeVideos();
        initView();
        // Starts the first load through the permission flow.
        requestLocation();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared LocationManager2 instance when the fragment itself is destroyed, not
        // just its view.
        LocationManager2.getInstance().destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reapplies the status-bar style; hiding it ends page tracking.
        if (!hidden) {
            updateStatusBar();
        } else {
            StatisticsHelper.onPageEnd(activity, ShortVideoAreaFragment.class.getSimpleName());
        }
        Log.i("dev--", "Area- onHiddenChanged: hidden : " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the providers, so the banner disappears after the user has switched location
        // on in settings.
        updateLocationHint();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Tapping iv_close opens the system location settings screen.
     */
    @OnClick(R.id.iv_close)
    public void openLocation() {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

            activity.startActivity(intent);
        }
    }

    /**
     * Shows either the error layout or the swipe layout with the grid, never both.
     */
    private void showContent(boolean hasData) {
        hlErrorData.setVisibility(hasData ? View.GONE : View.VISIBLE);
        swp.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

}
