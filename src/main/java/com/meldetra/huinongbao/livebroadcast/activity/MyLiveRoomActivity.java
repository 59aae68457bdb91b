/*
 * Runs the anchor's own live-room screen: a header showing the anchor's profile and badges,
 * buttons to start a live now or book one, and a paged list of the anchor's lives. Clicks and
 * lifecycle calls go to MyLiveRoomViewModel, and the LiveData observers registered in onCreate
 * take the results, fill roomId, anchorId, isOffice and isNpt, and open the push, reservation,
 * replay or detail screens. Starting and booking first pass the runtime permission check (request
 * codes 100 to 102) and then a stored agreement flag. When that flag is unset, the agreement web
 * page opens and actionType records which action an agreement-accepted EventBus event should
 * resume. List rows are drawn by live status, and all of their clicks, including the delete menu,
 * arrive in one item-child click listener.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.certbadge.CertBadgeViews;
import com.meldetra.huinongbao.chat.session.NimSdkInitializer;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.ViewTypeHolder;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean.LiveInfoBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean.DatasBean.LiveReplayBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean;
import com.meldetra.huinongbao.livebroadcast.bean.StartLiveBean;
import com.meldetra.huinongbao.livebroadcast.fragment.ReplayAnchorFragment;
import com.meldetra.huinongbao.livebroadcast.liveviewmodel.MyLiveRoomViewModel;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.swipemenulib.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的直播间
 */
public class MyLiveRoomActivity extends BaseActivity {
    /**
     * Shared by every show*Dialog method; each one overwrites it before showing, so its button
     * callbacks dismiss whichever dialog was created most recently.
     */
    private ButtonDialog dialog;
    /**
     * Values compared with getLiveInfo().getStatus() both in the row click handler and in the
     * adapter's convert, which picks the tag text, background and visible buttons from them.
     */
    public static final int STATUS_0 = 0; // 预约中
    public static final int STATUS_1 = 1; // 直播中
    public static final int STATUS_2 = 2; // 直播回看
    public static final int STATUS_3 = 3; // 违规下架
    public static final int STATUS_4 = 4; // 预约已关闭

    @BindView(R.id.tv_live_title) TextView tvLiveTitle;
    @BindView(R.id.civ_head_image) CircleImageView civHeadImage;
    @BindView(R.id.tv_room_number) TextView tvRoomNumber;
    @BindView(R.id.ll_cert_layout) LinearLayout llCertLayout;
    @BindView(R.id.tv_likescount) TextView tvLikescount;
    @BindView(R.id.ll_like_count) LinearLayout llLikeCount;
    @BindView(R.id.tv_watchman) TextView tvWatchman;
    @BindView(R.id.button_control_live) TextView buttonControlLive;
    @BindView(R.id.button_immediately_live) TextView buttonImmediatelyLive;
    @BindView(R.id.button_reservation_live) TextView buttonReservationLive;
    @BindView(R.id.rl_live_guide) RelativeLayout rlLiveGuide;

    @BindView(R.id.tv_livelist_title) TextView tvLivelistTitle;

    @BindView(R.id.rl_recycleview) RecyclerView rlRecycleview;
    @BindView(R.id.vs_nodata) ViewStub vsNodata;
    @BindView(R.id.hn_swipe_refresh_layout) HnSwipeRefreshLayout hnSwipeRefreshLayout;

    private MyLiveRoomAdapter adapter;
    private MyLiveRoomViewModel viewModel;

    /**
     * -1 means no room is known yet; the anchorInfo and anchorDetail observers replace it, and
     * startLive, reserveLive and row clicks refuse to act with a toast while it is still -1.
     */
    private long roomId = -1;
    private long anchorId = -1;
    /**
     * Copied from the reservationBefore result and passed to the reservation screen by
     * openReservationPage.
     */
    private int pushFansTimes;
    /**
     * Written by openProtocolPage and read when the agreement-accepted event arrives: 1 resumes
     * startLive, 2 resumes reserveLive, and the toolbar's value 3 resumes neither.
     */
    private int actionType = 1; // 1：立即开启直播，2：预约直播
    /**
     * Both are set by bindAnchorDetail from the anchor detail and forwarded in the bundles for the
     * push and reservation screens.
     */
    private boolean isNpt, isOffice;

    /**
     * List page number starting at 1; reset to 1 by onStart and after a top toggle, raised by
     * load-more and lowered again when a later page fails to load.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Id of the anchor's current live from the liveInfo observer; the control button opens the
     * controller screen for this id.
     */
    private long liveId;
    /**
     * Live id of the reservation row whose start-now tap waits for permissions (code 100).
     */
    private long pendingRestartLiveId;

    /**
     * Used by the adapter to print start times, and the values are passed to new Date as
     * milliseconds; it formats in the device's default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Collects only the permissions among the four checked here that are not yet granted, requests
     * them together under the caller's code and returns false so the caller stops; the flow
     * resumes in onRequestPermissionsResult under that same code. It returns true when nothing is
     * missing, and always on releases before M, where these permissions are granted at install.
     */
    private boolean checkPermissions(int code) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needPermissions = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(Manifest.permission.CAMERA);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            // An empty list means all four are already granted, so no request is made.
            if (needPermissions.size() != 0) {
                ActivityCompat.requestPermissions(this,needPermissions.toArray(new String[0]),code);
                return false;
            }
        }
        return true;
    }


    /**
     * The order matters: views must be bound before the observers touch them, and
     * initViewModelObservers creates the view model that initRecyclerView's load-more listener and
     * onStart both use.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live_room);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so agreement and kicked-out events are
        // still received while another screen covers this one.
        EventBusHelper.register(this);
        NimSdkInitializer.getInstance()
              .initIm(this);
        initHnToolbar();

        initViewModelObservers();
        initRecyclerView();
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    /**
     * Runs every time the screen becomes visible again, for example on return from the push or
     * reservation screen, so the anchor data and the first list page are reloaded fresh.
     */
    @Override protected void onStart() {
        super.onStart();
        viewModel.loadAnchor();
        pageIndex = 1;
        showLoading(true);
        viewModel.loadMyLiveRooms(pageIndex, pageSize);
    }

    /**
     * Resumes the flow that checkPermissions interrupted, matched by request code; it proceeds
     * only when checkPermissionAllGranted reports that nothing was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("zxy-", "onRequestPermissionsResult: ");
        switch (requestCode) {
            // Row start-now flow: it restarts the live that was saved in pendingRestartLiveId
            // before the request, because the row position is no longer available here.
            case 100:
                if (checkPermissionAllGranted(grantResults)) {
                    showLoading(false);
                    viewModel.restartLive(pendingRestartLiveId);
                } else {
                    UiUtil.showToast("直播开启失败，需要相应的权限哦");
                }
                break;

            // Booking flow: the same agreement-flag test as the booking button, so an unagreed
            // user sees the agreement page with actionType 2.
            case 101:
                boolean reserveGranted = checkPermissionAllGranted(grantResults);
                if (reserveGranted) {
                    if (!(boolean) PrefsUtils2.getValue(this,"is_agree_live_protocol",false)) {
                        openProtocolPage(2,0);
                    } else {
                        reserveLive();
                    }
                } else {
                    UiUtil.showToast("直播预约开启失败，需要相应的权限哦");
                }
                break;
            // Start-now flow: the same branch as the start button, with actionType 1 if the
            // agreement is still needed.
            case 102:
                boolean startGranted = checkPermissionAllGranted(grantResults);
                if (startGranted) {
                    if (!(boolean) PrefsUtils2.getValue(this,"is_agree_live_protocol",false)) {
                        openProtocolPage(1,0);
                    } else {
                        startLive();
                    }
                } else {
                    UiUtil.showToast("直播开启失败，需要相应的权限哦");
                }
                break;

        }
    }

    /**
     * Returns true only for a non-empty array with no denied entry, and stops at the first denial.
     * For example, {GRANTED, DENIED, GRANTED} sets true, then false at index 1 and breaks. A null
     * or empty array, which a cancelled request produces, returns false.
     */
    private boolean checkPermissionAllGranted(int[] grantResults) {
        boolean hasPermission = false;
        if (grantResults != null && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                } else if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasPermission = false;
                    break;
                }
            }
        }
        return hasPermission;
    }


    /**
     * Delivered on the main thread, so it may touch views and start screens directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceEvent(ViewTypeHolder viewTypeHolder) {
        int eventType = viewTypeHolder.type;
        switch (eventType) {
            // Fired after the user accepts the agreement page; it replays the action stored in
            // actionType by openProtocolPage.
            case ViewTypeHolder.TYPE_AGREEMENT_ACCEPTED:
                // 重新执行打开协议页前的操作
                if (actionType == 1) {
                    startLive();
                } else if(actionType == 2){
                    reserveLive();
                }


                break;
            // The dialog is posted 200 ms later on the bound head image view; the null check skips
            // it when that view is not bound.
            case ViewTypeHolder.TYPE_KICKED_OUT:
                if (civHeadImage != null) {
                    civHeadImage.postDelayed(() -> showKickedOutDialog(), 200);
                }
                break;
        }
    }


    /**
     * A true argument means rows exist and the empty view is hidden. A false argument clears the
     * adapter and shows the empty view with its tip text.
     */
    private void showNoData(boolean showStatus) {
        if (showStatus) {
            vsNodata.setVisibility(View.GONE);
        } else {
            adapter.setNewData(new ArrayList<>());
            // A ViewStub has a parent only until its first inflate, so inflating and setting the
            // tip text happen just once per activity.
            if (vsNodata.getParent() != null) {
                vsNodata.inflate();
                TextView tvTips = findViewById(R.id.tv_tips);
                tvTips.setText("暂无直播信息");
            } else {
                vsNodata.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A single handler for the header buttons and the guide banner; ButterKnife routes each listed
     * id here.
     */
    @OnClick({R.id.button_control_live, R.id.button_immediately_live, R.id.button_reservation_live, R.id.rl_live_guide})
    public void onAllClick(View view) {
        switch (view.getId()) {
            // Uses the liveId field that the liveInfo observer sets together with making this
            // button visible.
            case R.id.button_control_live:
                String hnUserId = HnUserInfoManager.getUserId();
                startActivity(LiveControllerActivity.newIntent(this, liveId, hnUserId));
                break;
            // Requires permissions (code 102) first and the agreement flag second; either step can
            // divert into its own callback, which then finishes the start.
            case R.id.button_immediately_live:
                if (!checkPermissions(102)) {
                    return;
                }

                if (!(boolean) PrefsUtils2.getValue(this,"is_agree_live_protocol",false)) {
                    openProtocolPage(1,0);
                } else {
                    startLive();
                }
                break;
            case R.id.button_reservation_live:
                if (!checkPermissions(101)) {
                    return;
                }
                if (!(boolean) PrefsUtils2.getValue(this,"is_agree_live_protocol",false)) {
                    openProtocolPage(2,0);
                } else {
                    reserveLive();
                }
                break;
            // Opens the guide as a web page through the shared redirect helper.
            case R.id.rl_live_guide:
                RedirectActivityUtil.redirectActivity(this, "web", ServerUrls.activityRkey83Url);
                break;
        }
    }

    /**
     * Its result arrives in the startLive observer, which either asks about a device conflict or
     * starts a session.
     */
    private void startLive() {
        if (roomId == -1) {
            UiUtil.showToast("直播权限已被禁用");
            return;
        }
        showLoading(true);
        viewModel.startLiveNow();
    }

    /**
     * Asks whether a reservation already exists; the reservationBefore observer then offers to
     * replace it or opens a new one.
     */
    private void reserveLive() {
        if (roomId == -1) {
            UiUtil.showToast("直播权限已被禁用");
            return;
        }
        showLoading(true);
        viewModel.loadReservationBefore();
    }



    /**
     * Fills the base class's toolbar config before calling super, which builds the toolbar from
     * it.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "我的直播间";
        baseHnToolbarConfig.rightText = "查看协议";
        // Type 1 with actionType 3 shows the agreement for reading only, since an accept event
        // afterwards matches neither the start branch nor the booking branch.
        baseHnToolbarConfig.rightClicklistener = view -> openProtocolPage(3, 1);
        super.initHnToolbar();
    }

    /**
     * 创建ViewModel并关联观察者
     */
    private void initViewModelObservers() {
        // One instance is created per activity creation, and every observer below is bound to this
        // activity's lifecycle.
        viewModel = new MyLiveRoomViewModel(this);

        // Saves the room and anchor ids, then starts three loads keyed by the user id: anchor
        // detail, follow status and current live info.
        viewModel.anchorInfo.observe(this, response -> {
            hideLoading();
            if (response != null) {
                Log.i("zxy--","onSuccess: response : "+response.getRoomId());
                roomId = response.getRoomId();
                anchorId = response.getId();
                viewModel.loadAnchorDetail(String.valueOf(response.getHnUserId()));
                viewModel.checkFollow(String.valueOf(response.getHnUserId()));
                viewModel.loadLiveInfo(response.getHnUserId());

            }
        });


        // Switches the start button label between the continue-live text (true) and the start-now
        // text (false).
        viewModel.followStatus.observe(this, isFollow -> {
            if(isFollow){
                buttonImmediatelyLive.setText("继续直播");
            }else{
                buttonImmediatelyLive.setText("立即开播");

            }
        });


        // Replaces roomId and anchorId with the values from the detail's anchor, then fills the
        // header through bindAnchorDetail.
        viewModel.anchorDetail.observe(this, bean -> {
            hideLoading();
            if (bean != null) {
                roomId = bean.getAnchor().getRoomId();
                anchorId = bean.getAnchor().getId();
                bindAnchorDetail(bean);

            }
        });

        // A non-null bean marked isRestart means another device is live, so the user must confirm
        // first. Any other non-null bean starts a session, whose result comes back through
        // startLiveResult.
        viewModel.startLive.observe(this, bean -> {
            hideLoading();
            if (bean != null) {
                if (bean.isRestart()) {
                    // 其他设备开启直播
                    showLiveConflictDialog(bean);
                } else {
                    viewModel.startLiveSession(bean.getId(), false);
                }
            } else {
                // A null bean opens the push screen in fragmentType 1, but only when both ids are
                // known.
                if (roomId == -1 || anchorId == -1) {
                    ToastUtils.show(this, "开启直播失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("fragmentType", 1);
                bundle.putLong("RoomId", roomId);
                bundle.putLong("anchorId", anchorId);
                bundle.putBoolean("isNpt", isNpt);
                bundle.putBoolean("isOffice", isOffice);
                LivePushActivity.start(MyLiveRoomActivity.this, bundle);
            }
        });

        // Answers restartLive from a reservation row: it opens the push screen in fragmentType 1
        // without the isNpt and isOffice flags.
        viewModel.restartLive.observe(this, bean -> {
            hideLoading();
            if (roomId == -1 || anchorId == -1) {
                ToastUtils.show(this, "开启直播失败");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("fragmentType", 1);
            bundle.putLong("RoomId", roomId);
            bundle.putLong("anchorId", anchorId);
            LivePushActivity.start(MyLiveRoomActivity.this, bundle);
        });

        // Stops both refresh indicators first, whatever the result is, so the spinner never stays
        // on.
        viewModel.myLiveRoom.observe(this, result -> {
            hideLoading();
            hnSwipeRefreshLayout.setLoadMore(false);
            hnSwipeRefreshLayout.setRefreshing(false);
            if (result != null) {
                tvLivelistTitle.setText("直播内容（" + result.getRowCount() + "）");
                // Page 1 replaces the whole list, or shows the empty view when there are no rows.
                if (pageIndex == 1) {
                    if (result.getDatas() != null && result.getDatas().size() > 0) {
                        showNoData(true);
                        adapter.setNewData(result.getDatas());
                    } else {
                        showNoData(false);
                    }
                } else {
                    // A later page appends its rows; an empty later page leaves the current list
                    // unchanged.
                    if (result.getDatas() != null && result.getDatas().size() > 0) {
                        showNoData(true);
                        adapter.addData(result.getDatas());
                    }
                }
                // For example, page 2 of 3 keeps load-more enabled, while page 3 of 3 disables it.
                hnSwipeRefreshLayout.setHasMoreData(pageIndex < result.getTotalPage());

            } else {
                showNoData(false);
            }
        });

        // When page 1 fails, the list is cleared and the empty view is shown.
        viewModel.listError.observe(this, errorMsg -> {
            hnSwipeRefreshLayout.setRefreshing(false);
            hnSwipeRefreshLayout.setLoadMore(false);
            if (pageIndex == 1) {
                adapter.setNewData(new ArrayList<>());
                showNoData(false);
            } else {
                // Steps back so the next pull loads the failed page again: a failed page 3 sets
                // pageIndex to 2, and load-more raises it back to 3.
                pageIndex--;
            }
        });

        // 获取开播信息
        viewModel.startLiveResult.observe(this, startLiveBean -> {
            // Carries the session data from startLiveSession and opens the push screen in
            // fragmentType 2.
            hideLoading();
            if (startLiveBean != null) {
                openPushPage(startLiveBean);
            }
        });

        // 禁止直播
        viewModel.startLiveError.observe(this, aVoid -> {
            // The start request was refused, so the dialog saying the anchor's qualification was
            // revoked is shown.
            hideLoading();
            showBannedDialog();
        });

        // 直播失败
        viewModel.restartError.observe(this, aVoid -> {
            showLiveFailedDialog();
        });

        // 是否可以创建新预约
        viewModel.reservationBefore.observe(this, result -> {
            // Stores pushFansTimes first, because openReservationPage forwards it on either path.
            hideLoading();
            if (result != null) {
                pushFansTimes = result.getPushFansTimes();
                if (result.isExistReservation()) {
                    showRecreateReservationDialog(result.getExistReservationId());
                } else {
                    openReservationPage();
                }
            }
        });


        // 创建新预约
        viewModel.reserveStatus.observe(this, success -> {
            // Answers reserveLive(id) from the replace-reservation dialog; on success the new
            // reservation page opens.
            hideLoading();
            if (success) {
                openReservationPage();
            } else {
                ToastUtils.show(this, "设置新预约失败，请稍后再试");
            }
        });

        // 回放
        viewModel.liveReplay.observe(this, replay -> {
            // openReplay itself handles a null replay or one with no URL yet by showing the
            // still-generating dialog.
            hideLoading();
            openReplay(replay);
        });

        // 删除
        viewModel.deleteResult.observe(this, deleteBean -> {
            // The bean's index is the adapter position that was passed to deleteLive, so that row
            // is removed locally without a reload.
            hideLoading();
            if (deleteBean != null && deleteBean.deleted) {
                UiUtil.showToast("删除成功");
                adapter.remove(deleteBean.index);
                adapter.notifyDataSetChanged();
            } else {
                UiUtil.showToast("删除失败，请重试");
            }
        });


        viewModel.errorMessage.observe(this, errorMsg -> {
            hideLoading();
        });


        // 置顶
        viewModel.toggleResult.observe(this, top -> {
            // Shows the toast for the new top flag, then reloads from page 1 so every row shows
            // the server's current top state.
            if (top) {
                UiUtil.showToast("已置顶");
            } else {
                UiUtil.showToast("取消置顶");
            }
            pageIndex = 1;
            showLoading(true);
            viewModel.loadMyLiveRooms(pageIndex, pageSize);
        });


        // A non-null live means the anchor currently has a live, so its id is kept for the control
        // button and the button is shown.
        viewModel.liveInfo.observe(this, new Observer<LiveInfoBean>() {
            @Override public void onChanged(LiveInfoBean liveInfoBean) {
                if(liveInfoBean != null){
                    liveId = liveInfoBean.getId();
                    buttonControlLive.setVisibility(View.VISIBLE);
                }else{
                    buttonControlLive.setVisibility(View.GONE);
                }
            }
        });



    }

    /**
     * Creates the adapter that row clicks use and sets up paging.
     */
    private void initRecyclerView() {
        adapter = new MyLiveRoomAdapter();
        rlRecycleview.setLayoutManager(new LinearLayoutManager(this));
        rlRecycleview.setNestedScrollingEnabled(false);
        rlRecycleview.setAdapter(adapter);

        // Only load-more is active; the first page is reloaded by onStart and by the top toggle
        // instead.
        hnSwipeRefreshLayout.setPullDownRefreshEnable(false);
        hnSwipeRefreshLayout.setPushUpLoadMoreEnable(true);
        hnSwipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override public void onPullDownToRefresh() {
            }

            @Override public void onPullUpToLoadMore() {
                pageIndex++;
                viewModel.loadMyLiveRooms(pageIndex, pageSize);

            }
        });
        // Also receives the delete menu taps that the adapter forwards by hand, with the position
        // already adjusted for header rows.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // This local liveId is the clicked row's live id and hides the liveId field inside
            // this listener.
            long liveId = ((MyLiveRoomAdapter) adapter).getItem(position).getLiveInfo().getId();
            switch (view.getId()) {
                case R.id.rl_item_root:
                    Log.i("zxy---","initRecyclerView: ");
                    // 房间id或主播id无效时不处理点击
                    if(roomId == -1 || anchorId == -1){
                        // Taps on a row are ignored with a toast until the anchor's room and
                        // anchor ids have loaded.
                        UiUtil.showToast("直播权限已被禁用");
                        return;
                    }
                    MyLiveRoomBean.DatasBean item = ((MyLiveRoomAdapter) adapter).getItem(position);
                    int status = item.getLiveInfo().getStatus();
                    // Reservation rows, both open and closed, open the reservation screen with
                    // that reservation's data filled in.
                    if (status == STATUS_0 || status == STATUS_4) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("RoomId", roomId);
                        bundle.putBoolean("isNpt", isNpt);
                        bundle.putBoolean("isOffice", isOffice);
                        bundle.putLong("LiveId",item.getLiveInfo().getId());
                        bundle.putLong("reservatime",item.getLiveInfo().getStartTime());
                        bundle.putString("title",item.getLiveInfo().getTitle());
                        bundle.putString("imageUrl",item.getLiveInfo().getImage());
                        bundle.putInt("showType",item.getLiveInfo().getShowType());
                        bundle.putInt("LiveStatus",item.getLiveInfo().getStatus());
                        // Maps the row state to the reservation screen's status: a closed
                        // reservation is 4, an open one is 3 once its start time has passed and 2
                        // otherwise; openReservationPage uses 1 for a new one.
                        if (status == STATUS_4) {
                            bundle.putInt("status", 4);
                        } else if (status == STATUS_0) {

                            // Compares two server values; for example, a start time of 1000
                            // against a system time of 1200 gives -200, which is at or below 0, so
                            // status 3.
                            if (item.getLiveInfo().getStartTime() - item.getLiveInfo().getSystemTime() <= 0) {
                                bundle.putInt("status", 3);
                            } else {
                                bundle.putInt("status", 2);
                            }
                        }
                        LiveReservationActivity.launch(this, bundle);

                    } else if (status == STATUS_1) {
                        // A live row follows the same permission and agreement path as the start
                        // button, so the start request decides whether this is a conflict or a new
                        // session.
                        if(!checkPermissions(102)){
                            return;
                        }
                        if (!(boolean) PrefsUtils2.getValue(this,"is_agree_live_protocol",false)) {
                            openProtocolPage(1,0);
                        } else {
                            startLive();
                        }

                    } else if (status == STATUS_2) {
                        // Rows with replay data load the replay through the view model; rows
                        // without it open the detail screen directly.
                        if (item.getLiveReplay() != null) { // 有回看
                            viewModel.loadLiveReplay(item.getLiveInfo().getId());
                        } else { // 无回看
                            startActivity(LiveDetailActivity.newIntent(this, item.getLiveInfo().getId()));
                        }
                    }

                    break;
                // The start-now button only becomes visible on open reservations whose start time
                // is still ahead.
                case R.id.tv_immediately_start: // 预约中的立即开播
                    // Saved before the permission check so that the code-100 callback can restart
                    // the same live after a permission dialog.
                    pendingRestartLiveId = liveId;
                    if(!checkPermissions(100)){
                        return;
                    }
                    showLoading(false);
                    viewModel.restartLive(liveId);

                    break;
                // Only shown on ended rows that have a replay; the view model call depends on the
                // row's current top flag.
                case R.id.tv_replay_top:
                    MyLiveRoomBean.DatasBean rowItem = ((MyLiveRoomAdapter) adapter).getItem(position);
                    if (rowItem.getLiveInfo().getTop() == 1) {
                        viewModel.cancelReservation(liveId);
                    } else {
                        viewModel.closeLive(liveId);
                    }
                    break;
                // Reached only through the adapter's manual forwarding, which already blocks
                // deleting a row that is live.
                case R.id.tv_menuDelete: // 删除
                    showDeleteDialog(position, liveId);
                    break;
            }
        });
        // A long press on a row offers deletion as well; returning true consumes the press, so no
        // normal click follows it.
        adapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_item_root:
                    long liveId = ((MyLiveRoomAdapter) adapter).getItem(position).getLiveInfo().getId();
                    showDeleteDialog(position, liveId);
                    return true;
            }
            return false;
        });
    }

    /**
     * The delete request is made only after the user confirms; position and liveId come back in
     * deleteResult for the local removal.
     */
    private void showDeleteDialog(int position, long liveId) {
        dialog = ButtonDialog.createTwoButtonFull(this, "提示", "确定要删除吗？", "取消",
                "删除", new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {

                    }


                    @Override
                    public void onClickLeftButton() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightButton() {
                        dialog.dismiss();
                        showLoading(true);
                        viewModel.deleteLive(position, liveId);
                    }
                });
        dialog.show();
    }


    /**
     * Shown when starting a live fails through startLiveError.
     */
    private void showBannedDialog() {
        dialog = ButtonDialog.createOneButtonWithTitle(this, "提示", "您因违反直播协议已被取消资格，请联系客服", "我知道了", new ButtonDialog.SingleButtonListener() {

            @Override public void onCancel() {
                dialog.dismiss();
            }

            @Override public void onClickButton() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown after the kicked-out event, once the 200 ms delay has run.
     */
    private void showKickedOutDialog() {
        dialog = ButtonDialog.createOneButtonWithTitle(this, "提示", "另一台设备开启了直播，您已被挤出直播间", "我知道了", new ButtonDialog.SingleButtonListener() {

            @Override public void onCancel() {
                dialog.dismiss();
            }

            @Override public void onClickButton() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown on restartError, that is, when a reservation row's restart is refused.
     */
    private void showLiveFailedDialog() {
        dialog = ButtonDialog.createOneButtonWithTitle(this, "直播失败通知", "抱歉，您的直播因存在违反直播协议内容，已取消直播资格！", "我知道了", new ButtonDialog.SingleButtonListener() {

            @Override public void onCancel() {
                dialog.dismiss();
            }

            @Override public void onClickButton() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Confirming opens the push screen directly with the bean from the start request, in
     * fragmentType 2, without calling startLiveSession.
     */
    public void showLiveConflictDialog(StartLiveBean liveBean) {
        dialog = ButtonDialog.createTwoButtonFull(this, "提示", "已有一台设备正在直播，进入直播间会将其挤下线，确定是否开启直播？", "取消", "确定",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {

                    }


                    @Override
                    public void onClickLeftButton() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightButton() {
                        // Dismisses before navigating so the dialog does not stay attached to this
                        // activity while the push screen is open.
                        dialog.dismiss();
                        openPushPage(liveBean);
                    }
                });
        dialog.show();
    }

    /**
     * The id is that of the existing reservation; the confirm button passes it to reserveLive,
     * whose answer arrives in reserveStatus.
     */
    public void showRecreateReservationDialog(Long id) {
        dialog = ButtonDialog.createTwoButtonFull(this, "提示", "已有一场预约直播，是否关闭并重新创建新的预约？", "取消", "创建新预约",
                new ButtonDialog.TwoButtonListener() {
                    @Override public void onCancel() {
                    }

                    @Override public void onClickLeftButton() {
                        dialog.dismiss();
                    }

                    @Override public void onClickRightButton() {
                        dialog.dismiss();
                        showLoading(true);
                        // The loading view stays up until the reserveStatus observer hides it.
                        viewModel.reserveLive(id);
                    }
                });
        dialog.show();
    }


    /**
     * Shown by openReplay when the replay bean is null or its URL is empty.
     */
    private void showReplayGeneratingDialog() {
        dialog = ButtonDialog.createOneButtonWithTitle(this, "提示", "正在生成为回放，请耐心等待!", "我知道了", new ButtonDialog.SingleButtonListener() {

            @Override public void onCancel() {
                dialog.dismiss();
            }

            @Override public void onClickButton() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * Opens the reservation screen for a new booking; status 1 sets it apart from the 2, 3 and 4
     * that row clicks send for existing reservations.
     */
    private void openReservationPage() {
        Bundle bundle = new Bundle();
        bundle.putLong("RoomId", roomId);
        bundle.putBoolean("isNpt", isNpt);
        bundle.putInt("pushFansTimes", pushFansTimes);
        // A fixed 1 for a new reservation.
        bundle.putInt("status", 1);
        bundle.putBoolean("isOffice", isOffice);
        LiveReservationActivity.launch(MyLiveRoomActivity.this, bundle);
    }

    /**
     * Needs a non-empty replay URL; otherwise the user sees that the replay is still being
     * generated.
     */
    private void openReplay(LiveReplayBean liveReplayBean) {
        if (liveReplayBean != null && !TextUtils.isEmpty(liveReplayBean.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("replayUrl", liveReplayBean.getUrl());
            bundle.putInt("countLike", liveReplayBean.getCountLike());
            bundle.putLong("LiveId", liveReplayBean.getLiveId());
            bundle.putLong("hnUserId", liveReplayBean.getHnUserId());
            LiveReplayActivity.start(MyLiveRoomActivity.this, bundle, ReplayAnchorFragment.class);
        } else {
            showReplayGeneratingDialog();
        }

    }

    /**
     * Builds the full session bundle for the push screen in fragmentType 2, as opposed to the
     * room-only fragmentType 1 bundles in the startLive and restartLive observers.
     */
    private void openPushPage(StartLiveBean liveBean) {
        Bundle bundle = new Bundle();
        bundle.putLong("startTime", Long.valueOf(liveBean.getStartTime()));
        bundle.putString("chatRoomId", liveBean.getChatRoomId());
        bundle.putString("pushUrl", liveBean.getPushUrl());
        // Here LiveId is put as a String, while row clicks put LiveId as a long for the
        // reservation screen.
        bundle.putString("LiveId", String.valueOf(liveBean.getId()));
        bundle.putLong("likeCount", liveBean.getCountLike());
        bundle.putString("announcement", liveBean.getAnnouncement());
        bundle.putInt("linkNums", liveBean.getLinkNums());
        bundle.putLong("anchorId", anchorId);
        // The room id in this bundle comes from the start bean under the key roomId, not from the
        // RoomId field key used by the other bundles.
        bundle.putInt("fragmentType", 2);
        bundle.putBoolean("isNpt", isNpt);
        bundle.putBoolean("isOffice", isOffice);
        bundle.putLong("roomId", liveBean.getRoomId());
        bundle.putString("title", liveBean.getTitle());
        bundle.putInt("peopleWatchedCount", liveBean.getCountClick());
        bundle.putString("couponIcon",liveBean.getCouponIcon());
        bundle.putBoolean("couponOff",liveBean.isCouponOff());
        LivePushActivity.start(MyLiveRoomActivity.this, bundle);
    }


    /**
     * An inner class, so convert can use this activity's dateFormat and status constants and pass
     * the activity as the Context for drawables.
     */
    public class MyLiveRoomAdapter extends BaseQuickAdapter2<MyLiveRoomBean.DatasBean, BaseViewHolder2> {

        public MyLiveRoomAdapter() {
            super(R.layout.item_my_live_room);
        }

        /**
         * Holders are recycled, so each call first resets the goods count, start button, tag icon,
         * reservation count and top button, and then applies the state for this row's status.
         */
        @Override
        protected void convert(BaseViewHolder2 holder, MyLiveRoomBean.DatasBean item) {
            // Closes any swipe menu left open by the row this holder showed before.
            SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.sl_swipeMenuLayout);
            if (null != swipeMenuLayout) {
                swipeMenuLayout.quickClose();
                swipeMenuLayout.scrollTo(0, 0);
            }
            // 侧滑状态处理
            swipeMenuLayout.setSwipeEnable(true);
            // The first image, title and start time are set the same way for every status.
            ImageView ivImage = holder.getView(R.id.ri_myliveroom_image);
            ImageLoadUtil.displayImage(item.getLiveInfo().getImage(), ivImage);
            holder.setText(R.id.tv_myliveroom_title, item.getLiveInfo().getTitle());
            // The start time is treated as epoch milliseconds; ended rows later overwrite it with
            // the real start time.
            holder.setText(R.id.tv_myliveroom_time, dateFormat.format(new Date(item.getLiveInfo().getStartTime())));
            // The goods count shows the number of link infos and is hidden when there are none.
            if (item.getLinkInfos() != null && item.getLinkInfos().size()>0) {
                holder.setVisible(R.id.tv_goods_count,true);
                holder.setText(R.id.tv_goods_count, String.valueOf(item.getLinkInfos().size()));
            } else {
                holder.setVisible(R.id.tv_goods_count,false);
            }
            holder.setVisible(R.id.tv_immediately_start, false);
            TextView tvTag = holder.getView(R.id.tv_good_number);
            tvTag.setCompoundDrawables(null, null, null, null);
            holder.setVisible(R.id.tv_reservation_people, false);
            holder.setVisible(R.id.tv_replay_top, false);
            final int status = item.getLiveInfo().getStatus();
            // An open reservation is tagged expired by the same start-time test the row click
            // uses; only a future one shows the start-now button and the booking count.
            if (status == STATUS_0) {
                if (item.getLiveInfo().getStartTime() - item.getLiveInfo().getSystemTime() <= 0) {
                    holder.setBackgroundRes(R.id.tv_good_number, R.drawable.bg_myliveroom_tagover_gradient);
                    holder.setText(R.id.tv_good_number, "预约已过期");
                } else {
                    holder.setVisible(R.id.tv_immediately_start, true);// 预约中 显示
                    holder.setBackgroundRes(R.id.tv_good_number, R.drawable.bg_myliveroom_tagreservation_gradient);
                    holder.setText(R.id.tv_good_number, "预约中");
                    holder.setVisible(R.id.tv_reservation_people, true);// 预约人数显示
                    holder.setText(R.id.tv_reservation_people, String.format("当前预约：%1$d人", item.getLiveInfo().getReservation()));

                }

            } else if (status == STATUS_1) {
                // A live row cannot be swiped, and its delete menu still answers with a toast if
                // it is reached.
                swipeMenuLayout.setSwipeEnable(false);
                holder.setBackgroundRes(R.id.tv_good_number, R.drawable.bg_myliveroom_tagliving_gradient);
                holder.setText(R.id.tv_good_number, "直播中");
                Drawable drawable = ContextCompat.getDrawable(MyLiveRoomActivity.this, R.drawable.img_live_myliveroom_tagliving);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView textView = holder.getView(R.id.tv_good_number);
                textView.setCompoundDrawables(drawable, null, null, null);
            } else if (status == STATUS_2) { // 真实开始时间无效时，使用预约时间

                long time;
               // A real start time of 0 or less is taken as absent, so the booked start time is
               // shown instead.
               long realTime = item.getLiveInfo().getRealStartTime();
                if(realTime<=0){
                    time = item.getLiveInfo().getStartTime();

                }else{
                    time = realTime;
                }
                holder.setText(R.id.tv_myliveroom_time,""+dateFormat.format(new Date(time)));

                // Only rows with replay data get the top button, whose text and icon follow the
                // top flag; rows without replay are tagged as ended.
                if (item.getLiveReplay() != null) { // 有回看
                    holder.setVisible(R.id.tv_replay_top, true);
                    TextView textView = holder.getView(R.id.tv_replay_top);
                    if (item.getLiveInfo().getTop() == 1) {
                        textView.setText("取消置顶");
                        textView.setCompoundDrawables(null, null, null, null);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(MyLiveRoomActivity.this, R.drawable.img_liveroom_replay_top);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                        textView.setText("置顶");
                    }
                    holder.setBackgroundRes(R.id.tv_good_number, R.drawable.bg_myliveroom_tagreplay_gradient);
                    holder.setText(R.id.tv_good_number, "直播回放");
                } else {
                    holder.setBackgroundRes(R.id.tv_good_number, R.drawable.bg_myliveroom_tagover_gradient);
                    holder.setText(R.id.tv_good_number, "已结束");
                }
            } else if (status == STATUS_3) {
                holder.setBackgroundRes(R.id.tv_good_number, R.drawable.bg_myliveroom_tagover_gradient);
                holder.setText(R.id.tv_good_number, "违规下架");
            } else if (status == STATUS_4) {
                holder.setBackgroundRes(R.id.tv_good_number, R.drawable.bg_myliveroom_tagover_gradient);
                holder.setText(R.id.tv_good_number, "预约已关闭");
            }
            // Registering these ids routes their clicks and long clicks to the item-child
            // listeners set in initRecyclerView.
            holder.addOnClickListener(R.id.tv_immediately_start);
            holder.addOnLongClickListener(R.id.rl_item_root);
            holder.addOnClickListener(R.id.rl_item_root);
            holder.addOnClickListener(R.id.tv_replay_top);
            // The delete menu gets a plain click listener that captures this row's status, so a
            // live row is refused before anything is forwarded.
            holder.getView(R.id.tv_menuDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(status == STATUS_1){
                       UiUtil.showToast("正在直播中，无法删除！");
                   }else{
                       SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.sl_swipeMenuLayout);
                       swipeMenuLayout.smoothClose();
                       // The position is computed when the tap happens and excludes header rows;
                       // for example, layout position 3 with 1 header gives item 2.
                       int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                       if (getOnItemChildClickListener() != null) {
                           getOnItemChildClickListener().onItemChildClick(MyLiveRoomAdapter.this, v, position);
                       }
                   }

                }
            });
        }
    }

    /**
     * Starts this screen from any Context.
     */
    public static void launch(Context from) {
        from.startActivity(new Intent(from, MyLiveRoomActivity.class));
    }

    /**
     * Records the action that the agreement-accepted event should resume, then opens the agreement
     * URL with type appended: 0 from the action flows, 1 from the toolbar.
     */
    private void openProtocolPage(int actionType, int type) {
        this.actionType = actionType;
        RedirectActivityUtil.redirectActivity(this, "web", ServerUrls.agreementLiveUrl + type);
    }

    /**
     * Fills the header from the anchor detail and sets isOffice, and sets isNpt when the VIP
     * condition holds.
     */
    private void bindAnchorDetail(AnchorDetailBean detailBean) {

        // 头像
        Glide.with(this)
                .load(FilePrefixUtil.getImageUrl(detailBean.getUserBaseInfo().getHeadPic()))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_member_photo)
                        .error(R.drawable.default_member_photo))
                .into(civHeadImage);
        // The room number comes from the detail's anchor, the same source the anchorDetail
        // observer uses for roomId.
        tvRoomNumber.setText("房间号：" + detailBean.getAnchor().getRoomId());
        tvLiveTitle.setText(detailBean.getUserBaseInfo().getLinkMan());
        tvLikescount.setText(String.valueOf(detailBean.getAnchor().getLikes()));
        tvWatchman.setText(String.valueOf(detailBean.getAnchor().getPlayCount()));

        // Cleared first, because onStart reloads the detail each time and the badges would
        // otherwise be added again.
        llCertLayout.removeAllViews();
        // Type 1 anchors get only the official badge; all other anchors may get the VIP, safeguard
        // and certification badges.
        if (detailBean.getAnchor().getType() == 1) {
            llCertLayout.addView(CertBadgeViews.createOfficialBadge(this, 12, 12));
            isOffice = true;
        } else {
            isOffice = false;
            List<Integer> certificationInfo = detailBean.getUserBaseInfo().getCertificationInfo();
            AnchorDetailBean.UserBaseInfoBean.HnUserVipInfoBean hnUserVipInfoBean = detailBean.getUserBaseInfo().getHnUserVipInfo();
            // The VIP badge and isNpt need a VIP info object that is marked VIP and has a year
            // count above 0.
            if (hnUserVipInfoBean != null && hnUserVipInfoBean.isVip() && hnUserVipInfoBean.getYear() > 0) {
                isNpt = true;
                View badge = CertBadgeViews.createVipBadge(this, hnUserVipInfoBean.getYear(), 7, 30, 12);
                llCertLayout.addView(badge);
            }

            if (detailBean.getUserBaseInfo().isSafeguard()) {
                llCertLayout.addView(CertBadgeViews.createSafeguardBadge(this, 12, 12));
            }
            CertBadgeViews.addCertBadges(this, llCertLayout, certificationInfo, 14, 14);
        }
    }

}
