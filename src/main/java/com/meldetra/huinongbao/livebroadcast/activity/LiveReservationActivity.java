/*
 * Lets a user publish, edit, close, delete and share a scheduled live broadcast reservation.
 * launch puts the caller's Bundle into the Intent. onCreate binds views, registers for events,
 * creates the view model and its observers, then initData reads the status and initView shapes the
 * screen for it. Edits to the time, cover, title, goods, display checkbox and fan-notice icon set
 * change flags that updateReleaseButton turns into an active button. Publishing validates the
 * inputs, uploads the cover bytes, and builds the request map in createLive or updateLive.
 * LiveData observers then update state, store the one-time time-change lock in SharedPreferences,
 * open the share panel or finish the screen.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.event3.LiveRoomState;
import com.meldetra.huinongbao.goods.adapter.BaseSelectGoodsAdapter;
import com.meldetra.huinongbao.live.util.GoodsViewFactory;
import com.meldetra.huinongbao.live.util.LiveAnalytics;
import com.meldetra.huinongbao.livebroadcast.bean.LiveLinkInfosBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.dialog.GoodsShowGuideDialog;
import com.meldetra.huinongbao.livebroadcast.liveviewmodel.LiveReservationViewModel;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.bean.LivePosterInfoBean;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.TimeBottomDialog;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.rxgalleryfinal.GalleryHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The four status codes arrive in the launch bundle under "status", and a missing value means 1,
 * unreleased. The status decides which bottom buttons appear, whether fields stay editable and
 * which request a publish sends. After a successful first publish the screen switches itself from
 * unreleased to reserving without being relaunched.
 */
public class LiveReservationActivity extends BaseActivity {
    /**
     * 未发布
     */
    public static final int STATUS_UNRELEASED = 1;
    /**
     * 预约中
     */
    public static final int STATUS_RESERVING = 2;
    /**
     * 预约过期
     */
    public static final int STATUS_EXPIRED = 3;
    /**
     * 预约关闭
     */
    public static final int STATUS_CLOSED = 4;

    @BindView(R.id.iv_show_npt_explain)
    ImageView ivShowNptExplain;
    @BindView(R.id.tb_toobar)
    Toolbar tbToobar;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_cover_background)
    ImageView ivCoverBackground;
    @BindView(R.id.tv_cover_background)
    TextView tvCoverBackground;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.rl_add_goods)
    RelativeLayout rlAddGoods;
    @BindView(R.id.button_release)
    Button buttonRelease;
    @BindView(R.id.tv_reservation_time)
    TextView tvReservationTime;
    @BindView(R.id.tv_add_title)
    TextView tvAddTitle;
    @BindView(R.id.tv_goods_size)
    TextView tvGoodsSize;
    @BindView(R.id.iv_time_go)
    ImageView ivTimeGo;
    @BindView(R.id.ll_reservated)
    LinearLayout llReservated;
    @BindView(R.id.ll_button_release)
    LinearLayout llButtonRelease;
    @BindView(R.id.rl_select_reservation_time)
    RelativeLayout rlSelectReservationTime;
    @BindView(R.id.button_cancel_reservation)
    Button buttonCancelReservation;
    @BindView(R.id.button_release_again)
    Button buttonReleaseAgain;
    @BindView(R.id.button_share)
    Button buttonShare;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.iv_live_cover)
    RoundedImageView ivLiveCover;
    @BindView(R.id.rl_select_cover)
    RelativeLayout rlSelectCover;
    @BindView(R.id.iv_select_goods)
    ImageView ivSelectGoods;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.ll_live_root_content)
    LinearLayout llLiveRootContent;
    @BindView(R.id.cb_check_npt)
    CheckBox cbCheckNpt;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_npt_content)
    TextView tvNptContent;
    @BindView(R.id.tv_npt_end)
    TextView tvNptEnd;
    /**
     * The background of this icon is the only display of pushFans: the selected drawable means
     * fans will be notified and the normal drawable means they will not. The click handler and the
     * reservation-rule observer both keep the icon and the flag in step.
     */
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.rl_npt)
    RelativeLayout rlNpt;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitile;


    /**
     * Holds the cover to display and to validate. checkInputs rejects an empty value, and
     * updateLive falls back to it when nothing was uploaded on this screen. It is package-private,
     * like coverChanged, so code in the same package can set it.
     */
    String coverImageUrl;//状态为预约的时候 默认值
    /**
     * Set only by a successful upload. createLive always sends it, and updateLive prefers it over
     * coverImageUrl whenever it is non-empty.
     */
    private String uploadedImageUrl;//七牛上传后返回的地址 ，用于提交服务器
    /**
     * Filled on the main thread by loadCoverBytes after compression and reset to null if
     * compression throws. uploadCover refuses a null or empty array.
     */
    private byte[] coverImageBytes;//用于上传七牛的图片数据
    /**
     * Stays zero until it is read from the bundle or returned by a publish. The reservationBefore
     * observer treats any value above zero as an already published reservation.
     */
    private long liveId;//为预约状态的liveId
    /**
     * The adapter's current list. Goods events and the loaded detail replace it as a whole rather
     * than editing it in place, so the adapter is handed the new list each time.
     */
    private List<SelectGoodsBean> selectedGoods = new ArrayList<>();
    /**
     * Snapshot of the goods loaded from the server, used by updateLive to find the goods the user
     * dropped. updateLive removes every kept item from it, so after that call it holds only the
     * removed ones.
     */
    private List<SelectGoodsBean> originalGoods = new ArrayList<>();
    /**
     * Epoch milliseconds. On an unreleased screen it stays null until the picker sets it, and
     * checkInputs compares it against the current clock.
     */
    private Long startTime;
    private String title;
    private long roomId;
    private boolean isNpt;
    private BaseSelectGoodsAdapter goodsAdapter;
    private int status;//预约状态 STATUS_RESERVING 预约中，STATUS_EXPIRED 预约过期，STATUS_UNRELEASED 未发布， STATUS_CLOSED 预约关闭
    private int liveStatus;//直播状态，用于分享卡片
    private boolean timeChanged;//时间是否改变
    private boolean titleFilled;//标题是否填写了
    boolean coverChanged;//封面是否设置了
    private boolean infoChanged;//信息是否修改 用于判断发布按钮是否可以点击
    private boolean isOffice;
    private LiveReservationViewModel viewModel;
    /**
     * Either 0 or 1 when set from the checkbox; otherwise it is whatever the bundle or a goods
     * event supplies. The checkbox shows as checked for any non-zero value.
     */
    private int showType = 0;
    private boolean timeFixed = false;//时间是否固定 修改过一次时间就 变成true
    /**
     * Stores "LiveId" and "fixedTime" side by side, so the one-time change lock applies only to
     * the reservation it was recorded for.
     */
    private SharedPreferences prefs;


    /**
     * 是否推送给粉丝。
     */
    private boolean pushFans;
    /**
     * Cleared when the view model reports the weekly allowance as used up, or when the reservation
     * is expired or closed. While it is false, clicking the notice icon only shows a toast.
     */
    private boolean pushFansAllowed = true;
    /**
     * Shared by all three prompt builders. Each listener dismisses through this field, so the
     * dialog built most recently is the one that gets dismissed.
     */
    private ButtonDialog dialog;

    /**
     * Without a bundle every field keeps its default, so status stays 0 and matches none of the
     * four codes. Must run after the view model exists and before initView, which branches on
     * status.
     */
    private void initData() {
        prefs = getSharedPreferences("Livereservation", Context.MODE_PRIVATE);
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        if (bundle != null) {
            liveStatus = bundle.getInt("LiveStatus", 0);
            roomId = bundle.getLong("RoomId", 0l);
            isNpt = bundle.getBoolean("isNpt", false);
            isOffice = bundle.getBoolean("isOffice");
            status = bundle.getInt("status", 1);
            liveId = bundle.getLong("LiveId");
            if (status != STATUS_UNRELEASED) {
                // A missing "reservatime" falls back to the current moment. checkInputs then
                // rejects that time as not in the future unless the user picks another one.
                startTime = bundle.getLong("reservatime", System.currentTimeMillis());
                title = bundle.getString("title");
                coverImageUrl = bundle.getString("imageUrl");
                showType = bundle.getInt("showType");
                if (status == STATUS_RESERVING) {
                    // The stored lock is honoured only for the same reservation. For example, a
                    // stored LiveId of 42 with a bundle LiveId of 42 restores the flag, while a
                    // bundle LiveId of 43 resets it to false so the new reservation gets its
                    // single change.
                    long localLiveId = prefs.getLong("LiveId", -1);
                    if (localLiveId == liveId) {
                        timeFixed = prefs.getBoolean("fixedTime", false);
                    } else {
                        prefs.edit().putBoolean("fixedTime", false).commit();
                    }
                }
            }
        }
        // Called whatever the status. The answer reaches the reservationBefore observer, which
        // writes the weekly push count and sets pushFansAllowed.
        viewModel.loadReservationBefore();
    }

    private void initView() {
        tbToobar.setNavigationIcon(R.drawable.img_black_back_icon);
        tbToobar.setNavigationOnClickListener(v -> finish());
        // An unreleased screen keeps the layout's own toolbar text; only the three published
        // states overwrite it.
        if (status == STATUS_RESERVING) {
            tvToolbarTitile.setText("预约中");
        } else if (status == STATUS_EXPIRED) {
            tvToolbarTitile.setText("预约过期");
        } else if (status == STATUS_CLOSED) {
            tvToolbarTitile.setText("预约关闭");
        }


        rvRecyclerview.setHasFixedSize(true);
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        rvRecyclerview.setNestedScrollingEnabled(false);
        // The adapter receives selectedGoods at once, so an empty list shows until loadDetail's
        // result or a goods event replaces it.
        goodsAdapter = GoodsViewFactory.createGoodsView(this, GoodsViewFactory.normalGoodsType, 4);
        goodsAdapter.setNewData(selectedGoods);
        rvRecyclerview.setAdapter(goodsAdapter);
        if (status != STATUS_UNRELEASED) {
            llReservated.setVisibility(View.VISIBLE);
            llButtonRelease.setVisibility(View.GONE);
            // A published reservation starts with a non-clickable "published" button.
            // updateReleaseButton turns it back into an active publish button once any change flag
            // is set.
            buttonReleaseAgain.setText("已发布");
            buttonReleaseAgain.setClickable(false);
            //加载详情
            loadDetail(liveId);
            //关闭 和 过期状态 底部按钮
            if (status == STATUS_EXPIRED || status == STATUS_CLOSED) {
                // Expired and closed reservations become read-only: the pickers and goods entry
                // stop responding, cancel and share disappear, and the one remaining button
                // becomes a delete button that onAllClick routes to cancelReservation.
                ivTimeGo.setVisibility(View.INVISIBLE);
                ivSelectGoods.setVisibility(View.INVISIBLE);
                etTitle.setFocusable(false);
                etTitle.setFocusableInTouchMode(false);
                rlSelectCover.setClickable(false);
                cbCheckNpt.setClickable(false);
                rlAddGoods.setClickable(false);
                buttonCancelReservation.setVisibility(View.INVISIBLE);
                buttonShare.setVisibility(View.INVISIBLE);
                buttonReleaseAgain.setBackgroundResource(R.drawable.bg_white_coner100_stoke_ccc);
                buttonReleaseAgain.setText("删除");
                buttonReleaseAgain.setTextColor(ContextCompat.getColor(this, R.color.gray_646464));
                buttonReleaseAgain.setClickable(true);
                tvGoodsSize.setTextColor(Color.parseColor("#909090"));
                etTitle.setTextColor(Color.parseColor("#909090"));
            }
            ivCoverBackground.setVisibility(View.GONE);
            tvCoverBackground.setVisibility(View.GONE);
            Glide.with(this).load(FilePrefixUtil.getImageUrl(coverImageUrl)).into(ivLiveCover);
            // Title and checkbox state are restored before their listeners are attached below.
            // Loading saved values therefore neither sets titleFilled or infoChanged nor shows the
            // eligibility toast.
            if (!TextUtils.isEmpty(title)) {
                etTitle.setText(title);
            }
            if (startTime != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = format.format(new Date(startTime));
                tvReservationTime.setText(time);
            }
            cbCheckNpt.setChecked(showType != 0);//更改直播显示形式的商品
        } else {
            llReservated.setVisibility(View.GONE);
            llButtonRelease.setVisibility(View.VISIBLE);
        }
        // Each edit stores the trimmed text as title. Non-empty text sets both titleFilled and
        // infoChanged, and empty text clears both, so typing only spaces counts as empty and
        // clears any earlier infoChanged.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                title = s.toString().trim();
                if (!TextUtils.isEmpty(title)) {
                    titleFilled = true;
                    infoChanged = true;
                } else {
                    titleFilled = false;
                    infoChanged = false;
                }
                updateReleaseButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The click handlers drop focus from the title, and touching it makes it focusable again.
        // Returning false lets the EditText still handle the touch. Expired and closed screens
        // never get this listener, so their title stays unfocusable.
        if (status == STATUS_UNRELEASED || status == STATUS_RESERVING) {
            etTitle.setOnTouchListener((v, event) -> {
                etTitle.setFocusable(true);
                etTitle.setFocusableInTouchMode(true);
                etTitle.requestFocus();
                return false;
            });
        }
        // Only users flagged isNpt or isOffice can switch showType, and for them a change counts
        // as an edit. For anyone else the box is forced back to unchecked with showType 0 and a
        // toast.
        cbCheckNpt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            etTitle.setFocusable(false);
            if (isNpt || isOffice) {
                showType = isChecked ? 1 : 0;
                infoChanged = true;
                updateReleaseButton();
            } else {
                showType = 0;
                cbCheckNpt.setChecked(false);
                ToastUtils.showToast(this, "仅农批通用户使用");
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its toast. Title length
     * counts characters of the trimmed text: 4 is rejected, 5 and 20 pass, 21 is rejected. Cover
     * presence is judged by coverImageUrl, not by coverImageBytes.
     */
    private boolean checkInputs() {
        if (TextUtils.isEmpty(tvReservationTime.getText().toString().trim())) {
            ToastUtils.showToast(this, "请先选择时间");
            return false;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, "标题不可为空");
            return false;
        }
        if (title.length() < 5) {
            ToastUtils.showToast(this, "标题字数不能少于5个字");
            return false;
        }
        if (title.length() > 20) {
            ToastUtils.showToast(this, "标题字数不能多于20个字");
            return false;
        }
        if (TextUtils.isEmpty(coverImageUrl)) {
            ToastUtils.showToast(this, "请选择封面");
            return false;
        }
        // The time check runs last. For example, a start one minute in the past gives a negative
        // difference and is rejected, and a start exactly at the current millisecond is rejected
        // as well.
        long timeBetween = startTime - System.currentTimeMillis();
        if (timeBetween <= 0) {
            ToastUtils.showToast(this, "选择时间应大于当前时间");
            return false;
        }
        return true;
    }

    //点击取消 预约的
    private void showCancelReservationDialog() {
        // Back and the left button only dismiss. Only the right button shows loading and sends
        // reserveLive for the current liveId; a result observer below finishes the screen when it
        // reports true.
        dialog = ButtonDialog.createTwoButtonFull(this, "提示", "观众正在预约中，确定要关闭预约吗？", "考虑一下", "确定关闭", new ButtonDialog.TwoButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onClickLeftButton() {
                dialog.dismiss();
            }

            @Override
            public void onClickRightButton() {
                dialog.dismiss();
                showLoading(false);
                viewModel.reserveLive(liveId);
            }
        });
        dialog.show();
    }

    //点击修改时间的dialog
    private void showChangeTimeDialog() {
        // Confirming goes straight to the picker. timeFixed is set later by the reservationCreated
        // observer, not here, so backing out of the picker leaves the single change still
        // available.
        dialog = ButtonDialog.createTwoButtonFull(this, "提示", "直播时间只能修改一次，且修改后将通知预约观众，您确定要修改吗？", "取消", "确定", new ButtonDialog.TwoButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onClickLeftButton() {
                dialog.dismiss();
            }

            @Override
            public void onClickRightButton() {
                dialog.dismiss();
                showTimePicker();
            }
        });
        dialog.show();
    }

    //点击修改时间 直播修改一次 用完 弹出dialog
    private void showTimeChangeLimitDialog() {
        // Shown when timeFixed is true. It only informs and never opens the picker.
        dialog = ButtonDialog.createOneButtonWithTitle(this, "提示", "直播时间只能修改一次，您已经使用完次数", "我知道了", new ButtonDialog.SingleButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onClickButton() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 修改预约
     */
    private void updateLive() {
        // Builds the edit request for an existing reservation and hands it to
        // viewModel.createReservation. The image is the newly uploaded URL when there is one,
        // otherwise the existing coverImageUrl.
        Map<Object, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        params.put("image", TextUtils.isEmpty(uploadedImageUrl) ? coverImageUrl : uploadedImageUrl);
        params.put("roomId", roomId);
        params.put("startTime", startTime);
        params.put("title", title);
        params.put("liveId", liveId);
        params.put("showType", showType);
        params.put("pushFans", pushFans);
        // liveLinkInfos is left out only when there are neither selected nor previously linked
        // goods.
        if ((selectedGoods != null && selectedGoods.size() > 0) || originalGoods.size() > 0) {
            // Goods are sent as a diff. With originalGoods [A, B, C] and selectedGoods [B, D], the
            // first loop sends B with sort 1 and D with sort 2, both with remove false, and takes
            // B out of originalGoods. The second loop then sends A and C with remove true and
            // their loaded sort values.
            List<LiveLinkInfosBean> liveLinkInfos = new ArrayList<>();
            for (int i = 0; selectedGoods != null && i < selectedGoods.size(); i++) {
                LiveLinkInfosBean linkInfosBean = new LiveLinkInfosBean();
                SelectGoodsBean goodsBean = selectedGoods.get(i);
                // contains and remove rely on SelectGoodsBean equality. Taking kept items out here
                // is what leaves only the dropped goods for the second loop.
                if (originalGoods.contains(goodsBean)) {
                    originalGoods.remove(selectedGoods.get(i));
                }
                linkInfosBean.setId(selectedGoods.get(i).id);
                linkInfosBean.setLinkId(Long.valueOf(selectedGoods.get(i).supplyId));
                linkInfosBean.setLinkType(0);
                // Kept and new goods are renumbered 1, 2, 3 in their current order. Removed goods
                // keep the sort they were loaded with.
                linkInfosBean.setSort(i + 1);
                linkInfosBean.setRemove(false);
                linkInfosBean.setLiveId(liveId);
                liveLinkInfos.add(linkInfosBean);
            }
            for (int i = 0; i < originalGoods.size(); i++) {
                LiveLinkInfosBean linkInfosBean = new LiveLinkInfosBean();
                linkInfosBean.setId(originalGoods.get(i).id);
                linkInfosBean.setLinkId(Long.valueOf(originalGoods.get(i).supplyId));
                linkInfosBean.setLinkType(0);
                linkInfosBean.setRemove(true);
                linkInfosBean.setLiveId(liveId);
                linkInfosBean.setSort(originalGoods.get(i).sort);
                liveLinkInfos.add(linkInfosBean);
            }
            params.put("liveLinkInfos", liveLinkInfos);
        }
        viewModel.createReservation(params);
    }

    /**
     * 更新发布按钮状态 Color
     */
    final void updateReleaseButton() {
        // Only ever enables a button and never disables one. Reserving needs any one of the three
        // flags. Unreleased needs time, cover and title all at once, so a title and time without a
        // cover leave the release button inert. Other statuses change nothing.
        if (status == STATUS_RESERVING) {
            if (coverChanged || infoChanged || timeChanged) {
                buttonReleaseAgain.setText("发布");
                buttonReleaseAgain.setBackgroundResource(R.drawable.green_btn_radius_bg);
                buttonReleaseAgain.setClickable(true);
            }
        } else if (status == STATUS_UNRELEASED) {//状态未发布
            if (timeChanged && coverChanged && titleFilled) {
                buttonRelease.setBackgroundResource(R.drawable.green_btn_radius_bg);
                buttonRelease.setClickable(true);
            }
        }
    }

    /**
     * 获取封面
     *
     * @param filePath 封面本地路径
     */
    final void loadCoverBytes(String filePath) {
        // Compression runs on the computation scheduler and the result is stored on the main
        // thread. Any exception, including one from stripUrlPrefix on a short path, reaches the
        // error consumer and leaves coverImageBytes null; uploadCover answers that with a failure
        // toast.
        Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            byte[] bytes = BitmapUtil.compressImageFile(stripUrlPrefix(filePath));
            emitter.onNext(bytes);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> coverImageBytes = bytes, throwable -> coverImageBytes = null);
    }

    /**
     * URL前缀
     */
    private String stripUrlPrefix(String localUrl) {
        // Drops the first seven characters, so "abcdefg/x.png" becomes "/x.png". A string shorter
        // than seven characters throws StringIndexOutOfBoundsException.
        return localUrl.substring(7, localUrl.length());
    }


    private void createLive() {
        // Builds the first-publish request and sends it through viewModel.updateReservation. It is
        // reached only from the upload success callback, so uploadedImageUrl is always set by
        // then. Goods carry only the link id, type 0 and a sort from 1, because no record ids or
        // liveId exist yet.
        Map<Object, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        params.put("image", uploadedImageUrl);
        params.put("roomId", roomId);
        params.put("startTime", startTime);
        params.put("title", title);
        params.put("showType", showType);
        params.put("pushFans", pushFans);
        if (selectedGoods != null && selectedGoods.size() > 0) {
            List<LiveLinkInfosBean> liveLinkInfos = new ArrayList<>();
            for (int i = 0; i < selectedGoods.size(); i++) {
                LiveLinkInfosBean linkInfosBean = new LiveLinkInfosBean();
                linkInfosBean.setLinkId(Long.valueOf(selectedGoods.get(i).supplyId));
                linkInfosBean.setLinkType(0);
                linkInfosBean.setSort(i + 1);
                liveLinkInfos.add(linkInfosBean);
            }
            params.put("liveLinkInfos", liveLinkInfos);
        }
        viewModel.updateReservation(params);
    }

    private void showTimePicker() {
        // The picker opens at the current time. The chosen fields are zero-padded into "yyyy-MM-dd
        // HH:mm", parsed to epoch milliseconds in the device's default time zone, and formatted
        // again for the label. A ParseException leaves startTime, the label and timeChanged
        // unchanged.
        TimeBottomDialog.newInstance(System.currentTimeMillis())
                .setOnChooseUnitListener((year, month, day, hour, minute) -> {
                    try {
                        final String select = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        startTime = format.parse(select).getTime();
                        Log.i("LiveReservation", "onChooseDate: curSelectDay : " + startTime);
                        StringBuilder date = new StringBuilder();
                        date.append(format.format(new Date(startTime)));
                        tvReservationTime.setText(date.toString());
                        Log.i("LiveReservation", "onChooseDate: StringBuilder : " + date.toString());
                        timeChanged = true;
                        updateReleaseButton();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                })
                .show(getSupportFragmentManager(), "TimeBottomDialog");
    }

    private void openGoodsSelection() {
        // Passes the current selection to the goods screen inside a LiveRoomState: status 1, mic
        // off, isNpt in the camera field and isOffice in the beauty field. The new selection comes
        // back as a LiveEvent handled by receviceEvent, not as an activity result.
        LiveRoomState liveRoomState = new LiveRoomState();
        liveRoomState.setStatus(1);
        liveRoomState.setMicEnabled(false);
        liveRoomState.setCameraEnabled(isNpt);
        liveRoomState.setBeautyEnabled(isOffice);
        liveRoomState.setGoods(selectedGoods); // 传入已经选择过的.
        LiveGoodsActivity.start(this, liveRoomState);
    }

    private void pickCoverImage() {
        // The gallery opens only after both the camera and storage groups are granted, with a
        // limit of one image; CoverPickSubscriber receives the pick. A denial goes to
        // PermissionHelper with the camera type.
        AndPermission.with(this).runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .onGranted(per -> {
                    GalleryHelper.init(LiveReservationActivity.this);
                    GalleryHelper.openGallery(LiveReservationActivity.this, 1, new CoverPickSubscriber(this));
                })
                .onDenied(per -> PermissionHelper.handleDenied(this, per, ApplyPermissionType.PERMISSION_CAMERA))
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA)).start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only presses are checked, so the keyboard hides once per gesture when a press lands
        // outside the focused EditText. The event is always passed on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                UiUtil.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    public void sendShareMessage(String account) {
        // Callback for the image share item: the chosen account becomes the P2P session id. The
        // card uses coverImageUrl rather than uploadedImageUrl, and its end time is 0.
        sendLiveCardMessage(coverImageUrl, liveStatus, title, startTime, 0, account);
    }

    @OnClick({R.id.button_cancel_reservation, R.id.button_release, R.id.button_release_again, R.id.button_share,
            R.id.iv_notice, R.id.iv_show_npt_explain, R.id.rl_add_goods, R.id.rl_select_cover, R.id.rl_select_reservation_time
    })
    public void onAllClick(View view) {
        // Most branches first clear the title's focusability so it gives up focus. The notice icon
        // branch does not.
        switch (view.getId()) {
            case R.id.button_cancel_reservation: {
                etTitle.setFocusable(false);
                showCancelReservationDialog();
                break;
            }
            // Validation comes first, then the upload. createLive runs only from the upload
            // success callback, so a failed upload sends no request.
            case R.id.button_release: {//未发布状态下发布
                etTitle.setFocusable(false);
                if (checkInputs()) {
                    uploadCover(coverImageBytes);
                }
                break;
            }
            case R.id.button_release_again: {
                etTitle.setFocusable(false);
                // On expired or closed screens this button deletes. On a reserving screen it
                // republishes, and a changed cover must be uploaded before updateLive runs.
                if (status == STATUS_EXPIRED || status == STATUS_CLOSED) {//删除
                    showLoading(false);
                    viewModel.cancelReservation(liveId);
                } else if (status == STATUS_RESERVING) {//重新发布
                    // Without a new cover, updateLive sends the last uploaded cover, or the
                    // existing cover URL when nothing was uploaded on this screen.
                    if (coverChanged) {//封面改变后需要重新上传
                        if (checkInputs()) {
                            uploadCover(coverImageBytes);
                        }
                    } else if (checkInputs()) {
                        showLoading(false);
                        updateLive();
                    }
                }
                break;
            }
            case R.id.button_share: {
                etTitle.setFocusable(false);
                showLoading(true);
                // The result reaches the shareInfo observer, which builds the panel and hides the
                // loading shown here.
                viewModel.shareReservation(12, liveId);
                break;
            }
            case R.id.iv_notice: {
                // Switching notification on counts as an edit. Switching it off only changes the
                // icon, so on its own it does not enable the publish button.
                if (pushFansAllowed) {//本周次数未用完
                    pushFans = !pushFans;
                    if (pushFans) {
                        ivNotice.setBackgroundResource(R.drawable.ic_check_selected);
                        infoChanged = true;
                        updateReleaseButton();
                    } else {
                        ivNotice.setBackgroundResource(R.drawable.ic_check_normal);
                    }
                } else {
                    ToastUtils.showToast(this, "本周次数已用完，下周再试吧！");
                }
                break;
            }
            case R.id.iv_show_npt_explain: {//说明弹框
                etTitle.setFocusable(false);
                GoodsShowGuideDialog goodsShowGuideDialog = new GoodsShowGuideDialog(this);
                goodsShowGuideDialog.show();
                break;
            }
            case R.id.rl_add_goods: {
                etTitle.setFocusable(false);
                openGoodsSelection();
                break;
            }
            case R.id.rl_select_cover: {
                etTitle.setFocusable(false);
                pickCoverImage();
                break;
            }
            case R.id.rl_select_reservation_time: {
                etTitle.setFocusable(false);
                // Expired and closed screens match neither branch, so tapping the time row does
                // nothing.
                if (status == STATUS_RESERVING) {//预约中 点击可以修改时间，只能修改1次
                    if (timeFixed) {
                        showTimeChangeLimitDialog();
                    } else {
                        showChangeTimeDialog();
                    }
                } else if (status == STATUS_UNRELEASED) {
                    showTimePicker();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before anything touches them. The view model and its observers come
        // before initData because initData calls loadReservationBefore. initData comes before
        // initView because initView branches on status and fills fields from the values read
        // there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_reservation);
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        viewModel = new LiveReservationViewModel(this);
        observeViewModel();
        initImmersionBar();
        initData();//获取值
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach a destroyed screen.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceEvent(LiveEvent event) {
        // Only type 5 is handled. The event's list replaces selectedGoods, the counter shows the
        // count out of 20, and showType comes from the event. Setting the checkbox fires its
        // listener when the state changes, so for a non-eligible user a non-zero showType is
        // forced back to 0. originalGoods is left alone, so the diff in updateLive still runs
        // against the loaded goods.
        if (event.type == 5) {
            selectedGoods = event.goods;
            if (goodsAdapter != null && selectedGoods != null) {
                goodsAdapter.setNewData(selectedGoods);
                tvGoodsSize.setText(selectedGoods.size() + "/20");
                showType = event.showType;
                cbCheckNpt.setChecked(showType != 0);//更改直播显示形式的商品
                infoChanged = true;
                updateReleaseButton();
            }
        }
    }

    private void loadDetail(long liveId) {
        // Runs 200 ms later through the toolbar's message queue on the main thread. The result
        // reaches the selectedGoods observer, which also resets the originalGoods baseline.
        tbToobar.postDelayed(
                () -> {
                    showLoading(true);
                    viewModel.loadSelectedGoods(liveId);
                },
                200
        );
    }

    /**
     * 点击EditText以外的区域
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        // Compares the press with the view's bounds in window coordinates. For an EditText at (40,
        // 300) that is 600 wide and 100 high, a press counts as inside only when 40 < x < 640 and
        // 300 < y < 400. A press at y = 450, or exactly on an edge, returns true.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void uploadCover(byte[] bytes) {
        // Null bytes only show the failure toast. For non-null bytes the loading indicator is
        // shown first, and an empty array then hides it again with the same toast. The bytes are
        // uploaded with a ".png" suffix.
        if (bytes != null) {
            showLoading(false);
            byte[] imgBytes = bytes;
            if (imgBytes == null || imgBytes.length == 0) {
                UiUtil.showToast(R.string.png_upload_failed);
                hideLoading();
                return;
            }
            UploadFileUtil.getInstance().requestBytesToken(imgBytes, ".png", 1, 0,
                    new UploadFileUtil.UploadCallback() {
                        @Override
                        public void onSuccess(String key, String url) {
                            Log.i("LiveReservation", "uploadPhoto onSuccess: ");
                            // Which request follows depends on the status. The loading indicator
                            // stays up until one of the view model observers hides it.
                            uploadedImageUrl = url;
                            if (status == STATUS_UNRELEASED) {//如果是未发布状态下点击发布
                                createLive();
                            } else if (status == STATUS_RESERVING) {//如果是预约中状态
                                updateLive();
                            }
                        }

                        @Override
                        public void onFail(String reason) {
                            ToastUtils.showToast(LiveReservationActivity.this, reason);
                            hideLoading();
                        }

                        @Override
                        public void onProgress(double percentage) {
                            // Converts the fraction to a whole percent by truncation, so 0.429
                            // logs 42%.
                            int result = (int) (percentage * 100);
                            LogUtil.error("qiniu", "byte-progress:" + result + "%");
                        }
                    });
        } else {
            UiUtil.showToast(R.string.png_upload_failed);
        }
    }

    public static void launch(Context context, Bundle bundle) {
        // The Bundle is stored under the "Bundle" key that initData reads back.
        Intent intent = new Intent(context, LiveReservationActivity.class);
        intent.putExtra("Bundle", bundle);
        context.startActivity(intent);
    }

    private void observeViewModel() {
        if (viewModel == null) {
            return;
        }
        // Reloads the goods and picks the toast text from timeChanged. It restyles the button as
        // inert without changing its text, locks further time changes, stores the lock with this
        // liveId so a reopened screen honours it, and clears all change flags.
        viewModel.reservationCreated.observe(this, reservationBean -> {
            hideLoading();
            if (reservationBean != null) {
                liveId = (int) reservationBean.getId();
                loadDetail(liveId);
                if (timeChanged) {
                    ToastUtils.showToast(this, "修改信息已发送给预约观众");
                } else {
                    ToastUtils.showToast(this, "发布成功");
                }
                buttonReleaseAgain.setBackgroundResource(R.drawable.common_white_green_button_background);
                buttonReleaseAgain.setClickable(false);
                timeFixed = true;
                prefs.edit().putLong("LiveId", liveId).commit();
                prefs.edit().putBoolean("fixedTime", timeFixed).commit();
                coverChanged = false;
                timeChanged = false;
                infoChanged = false;
            }
        });
        // Switches the screen to the reserving layout and records the returned status and start
        // time. It opens sharing at once, reloads the push rules after 300 ms now that liveId is
        // above zero, clears the time lock and stores that state with the new liveId.
        viewModel.reservationUpdate.observe(this, reservationBean -> {
            hideLoading();
            if (reservationBean != null) {
                liveId = (int) reservationBean.getId();
                ToastUtils.showToast(this, "发布成功，快去聊生意用工具【直播看货】分享吧！");

                loadDetail(liveId);
                status = STATUS_RESERVING;
                liveStatus = reservationBean.getStatus();
                startTime = reservationBean.getStartTime();
                llReservated.setVisibility(View.VISIBLE);
                llButtonRelease.setVisibility(View.GONE);
                viewModel.shareReservation(12, liveId);
                //重新加载预约规则
                llButtonRelease.postDelayed(() -> viewModel.loadReservationBefore(), 300);

                coverChanged = false;
                timeChanged = false;
                infoChanged = false;
                buttonReleaseAgain.setBackgroundResource(R.drawable.common_white_green_button_background);
                buttonReleaseAgain.setText("已发布");
                buttonReleaseAgain.setClickable(false);
                timeFixed = false;
                prefs.edit().putLong("LiveId", liveId).commit();
                prefs.edit().putBoolean("fixedTime", timeFixed).commit();
            }
        });
        viewModel.selectedGoods.observe(this, goodsBean -> {
            hideLoading();
            if (goodsBean != null && goodsAdapter != null) {
                selectedGoods = goodsBean.getSupplies();
                // Keeps a separate copy, so the removals made by updateLive never change the list
                // the adapter shows.
                originalGoods = new ArrayList<>(selectedGoods);
                goodsAdapter.setNewData(selectedGoods);
                tvGoodsSize.setText(selectedGoods.size() + "/20");
            }
        });
        viewModel.shareInfo.observe(this, shareBean -> {
            hideLoading();
            if (shareBean != null) {
                // The panel offers three items: WeChat, an image item that sends a live card
                // through sendShareMessage to the chosen account, and a poster tied to liveId.
                // Each time the panel is shown, the share is also recorded for analytics.
                LivePosterInfoBean livePosterInfoBean = new LivePosterInfoBean();
                livePosterInfoBean.setLiveId(liveId);
                CustomSharePanel share = new CustomSharePanel.Builder(shareBean)
                        .addWechatItem()
                        .addImageItem(this::sendShareMessage)
                        .addLivePosterItem(livePosterInfoBean)
                        .build();
                share.show(getSupportFragmentManager());
                LiveAnalytics.trackShare(String.valueOf(liveId), "直播预约");
            }
        });
        viewModel.cancelResult.observe(this, aBoolean -> {
            hideLoading();
            // A true result shows the delete message and closes the screen. A false result only
            // hides the loading.
            if (aBoolean) {
                ToastUtils.showToast(this, "删除成功");
                finish();
            }
        });
        //预约关闭
        viewModel.reserveResult.observe(this, aBoolean -> {
            hideLoading();
            // A true result shows the close message and closes the screen. A false result only
            // hides the loading.
            if (aBoolean) {
                ToastUtils.showToast(this, "关闭成功");
                finish();
            }
        });
        viewModel.reservationBefore.observe(this, reservationBeforeParam -> {
            hideLoading();
            if (reservationBeforeParam != null) {
                tvNoticeContent.setText("最多5000名，本周剩" + reservationBeforeParam.getPushFansTimes() + "次机会");
                // For a published reservation, when no pushes remain the icon shows checked only
                // if pushLiveIds already contains this liveId, and it stays locked either way.
                // When pushes remain it starts unchecked and allowed. An unpublished reservation
                // always starts unchecked and is allowed only when the count is above zero.
                if (liveId > 0) {
                    if (reservationBeforeParam.getPushFansTimes() <= 0) {//次数用完
                        List<Long> pushLiveIds = reservationBeforeParam.getPushLiveIds();
                        boolean isLiveInclude = false;
                        if (pushLiveIds != null && pushLiveIds.size() > 0) {
                            for (Long shopLiveId : pushLiveIds) {
                                //判断 已经发送过的 列表中有没有当前  预约
                                if (liveId == shopLiveId) {
                                    isLiveInclude = true;
                                    break;
                                }
                            }
                        }
                        if (isLiveInclude) {//如果列表中包含 当前直播
                            pushFans = true;
                            ivNotice.setBackgroundResource(R.drawable.ic_check_selected);
                        } else {//如果不包含 设置为false 表示不选中
                            pushFans = false;
                            ivNotice.setBackgroundResource(R.drawable.ic_check_normal);
                        }
                        pushFansAllowed = false;
                    } else {
                        pushFans = false;
                        pushFansAllowed = true;
                        ivNotice.setBackgroundResource(R.drawable.ic_check_normal);
                    }
                } else {//未发布
                    pushFans = false;
                    ivNotice.setBackgroundResource(R.drawable.ic_check_normal);
                    if (reservationBeforeParam.getPushFansTimes() <= 0) {//次数用完
                        pushFansAllowed = false;
                    } else {
                        pushFansAllowed = true;
                    }
                }

                // Expired and closed reservations are locked whatever count the server reports.
                if (status == STATUS_EXPIRED || status == STATUS_CLOSED) {
                    pushFansAllowed = false;
                }
            }
        });
    }

    /**
     * 发送直播卡片给对方
     *
     * @param cover String 直播封面
     */
    protected void sendLiveCardMessage(String cover, int liveStatus, String title, long startTime, long endTime, String sessionId) {
        // A null session id sends nothing. The card's id comes from the liveId field, not from a
        // parameter, and it is sent as a one-to-one custom message.
        if (sessionId != null) {
            LiveCardAttachment attachment = new LiveCardAttachment();
            attachment.setId(liveId);
            attachment.setImage(cover);
            attachment.setStatus(liveStatus);
            attachment.setTitle(title);
            attachment.setStartTime(startTime);
            attachment.setEndTime(endTime);
            IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, attachment);
            MessageHelper.getInstance().sendMessageSimple(message);
        }
    }

}
