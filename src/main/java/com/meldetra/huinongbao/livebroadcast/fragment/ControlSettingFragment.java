/*
 * Runs a live-room control panel with four rows (coupons, forbidden words, shielded words and
 * title), each of which opens a dialog, and pushes the resulting settings to the server and into
 * the live room. onCreateView binds views, registers on the EventBus, reads the live id, creates
 * the view model and subscribes to its results. LiveEvent messages trigger word and title updates,
 * and coupon choices come back through a callback on the coupon dialog. Successful forbidden-word
 * and coupon results are wrapped in a LiveControlBean, serialized with Gson and reported through
 * sendControl. liveId and viewModel are shared by every path, so initData must run before any
 * click or event.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.live.callback.LiveRoomCallback;
import com.meldetra.huinongbao.livebroadcast.bean.LiveControlBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveCouponBean;
import com.meldetra.huinongbao.livebroadcast.dialog.ShieldWordDialog;
import com.meldetra.huinongbao.livebroadcast.dialog.TitleChangeDialog;
import com.meldetra.huinongbao.livebroadcast.liveviewmodel.PushLivingViewModel;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.UiUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间控制面板
 */
public class ControlSettingFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.cl_title_setting)
    ConstraintLayout clTitleSetting;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.cl_screen_setting)
    ConstraintLayout clScreenSetting;
    @BindView(R.id.iv_forbidden)
    ImageView ivForbidden;
    @BindView(R.id.cl_forbidden_setting)
    ConstraintLayout clForbiddenSetting;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.cl_coupon_setting)
    ConstraintLayout clCouponSetting;
    /**
     * One Gson instance, reused to serialize every control message.
     */
    private Gson gson = new Gson();
    /**
     * Kept so a successful coupon save can dismiss it; it is replaced on each tap of the coupon
     * row.
     */
    private LiveCouponSettingDialogFragment couponDialog;
    private SharedPreferences preferences;
    private PushLivingViewModel viewModel;
    /**
     * Comes from the "LiveId" argument and stays 0 when no arguments were given. That 0 is then
     * sent in every request and control message.
     */
    private long liveId;

    /**
     * Each observer uses the fragment as its owner and is registered once from onCreateView.
     */
    private void observeViewModel() {
        viewModel.titleCheckResult.observe(this, aBoolean -> {
            hideLoading();
            if (aBoolean) {
                UiUtil.showToast("修改成功");
            } else {
                UiUtil.showToast("修改失败");
            }
        });
        viewModel.forbiddenWordResult.observe(this, screenForbiddenBean -> {
            // Only a non-null result is wrapped as a "controlScreenForbidden" message and relayed
            // to the room.
            if (screenForbiddenBean != null) {
                LiveControlBean controlBean = new LiveControlBean();
                controlBean.setControl("controlScreenForbidden");
                controlBean.setScreenForbiddenBean(screenForbiddenBean);
                sendControl(gson.toJson(controlBean));
            }
        });
        viewModel.savedMap.observe(this, bundle -> {
            hideLoading();
            // A non-empty bundle counts as success. For example, a bundle holding couponIcon and
            // couponOff=true dismisses the dialog and sends "controlCoupon" with that icon and
            // true. A null or empty bundle only shows the failure toast.
            if (bundle != null && bundle.size() > 0) {
                UiUtil.showToast("设置成功");
                if (couponDialog != null) {
                    couponDialog.dismiss();
                }
                LiveControlBean controlBean = new LiveControlBean();
                String couponIcon = (String) bundle.get("couponIcon");
                // Unboxes the stored value, so the bundle must hold a Boolean under "couponOff"
                // for this line to succeed.
                boolean couponOff = (Boolean) bundle.get("couponOff");
                controlBean.setCouponCover(couponIcon);
                controlBean.setCouponOff(couponOff);
                controlBean.setControl("controlCoupon");
                sendControl(gson.toJson(controlBean));
            } else {
                UiUtil.showToast("设置失败");
            }
        });
    }

    // Reports the control JSON to the live room after 500 ms
    private void sendControl(String json) {
        // Posted on a view's handler, so the body runs on the main thread and reads liveId and the
        // user id when it runs, not when it was scheduled.
        clTitleSetting.postDelayed(() -> {
            String userId = HnUserInfoManager.getUserId();
            // The sender account id is the configured prefix joined to the current user id.
            String accid = ServerUrls.accidPrefix + userId;
            // A null or empty json is sent as "".
            String jsonValue = (TextUtils.isEmpty(json)) ? "" : json;
            Map<String, String> datas = new HashMap<>();
            datas.put("liveId", String.valueOf(liveId));
            datas.put("key", "FROM_CONTROL");
            datas.put("jsonValue", jsonValue);
            datas.put("senderAccid", accid);
            viewModel.reportLiveData(datas);
        }, 500);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key "LiveId" matches the one onAllClick puts when it hands the live id to the
            // coupon dialog.
            this.liveId = bundle.getLong("LiveId", 0);
        }
        preferences = activity.getSharedPreferences("livemore", Context.MODE_PRIVATE);
        // Builds its own view model from the host activity, which is cast to BaseActivity, so the
        // host must be one.
        viewModel = new PushLivingViewModel((BaseActivity) activity);
    }

    @OnClick({R.id.cl_coupon_setting, R.id.cl_forbidden_setting, R.id.cl_screen_setting, R.id.cl_title_setting})
    public void onAllClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cl_coupon_setting: {
                //优惠券设置
                couponDialog = new LiveCouponSettingDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("LiveId", liveId);
                couponDialog.setArguments(bundle);
                // onLiveFinished is used here to show the loading indicator. onCouponsReceived
                // submits the chosen settings, and their result comes back through the savedMap
                // observer.
                couponDialog.setCallback(new LiveRoomCallback() {
                    @Override
                    public void onLiveFinished() {
                        showLoading();
                    }

                    @Override
                    public void onCouponsReceived(boolean couponOff, String couponIcon, List<LiveCouponBean> coupons) {
                        submitCoupon(couponOff, couponIcon, coupons);
                    }
                });
                couponDialog.show(getChildFragmentManager(), couponDialog.getClass().getSimpleName());
                break;
            }
            case R.id.cl_forbidden_setting: {
                // The forbidden-word and shielded-word rows open the same dialog class and differ
                // only by the type string passed in.
                ShieldWordDialog dialog = new ShieldWordDialog(activity);
                dialog.setLiveId(liveId);
                dialog.setLive(true);
                dialog.setType("禁言词");
                dialog.setFromLiveMore(true);
                dialog.show();
                break;
            }
            case R.id.cl_screen_setting: {
                ShieldWordDialog dialog = new ShieldWordDialog(activity);
                dialog.setType("屏蔽词");
                dialog.setLiveId(liveId);
                dialog.setLive(true);
                dialog.setFromLiveMore(true);
                dialog.show();
                break;
            }
            case R.id.cl_title_setting: {
                // Only the activity is passed; this dialog is given no live id.
                TitleChangeDialog titleChangeDialog = new TitleChangeDialog(activity);
                titleChangeDialog.show();
                break;
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_control_setting, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        EventBusHelper.register(this);
        // Must run before observeViewModel, because the observers use the viewModel created here.
        initData();
        observeViewModel();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the bindings exist only after onCreateView has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceEvent(LiveEvent event) {
        // Types 24 and 25 both add the words in event.words, with kind 1 and 2 respectively. Type 32
        // sets the title from event.content, and other types are ignored.
        switch (event.type) {
            case 24: {
                String json = viewModel.joinWithComma(event.words);
                viewModel.addForbiddenWord(Long.valueOf(liveId), 1, json);
                break;
            }
            case 25: {
                String json = viewModel.joinWithComma(event.words);
                viewModel.addForbiddenWord(Long.valueOf(liveId), 2, json);
                break;
            }
            case 32: {
                //修改直播标题
                viewModel.updateTitle(Long.valueOf(liveId), event.content);
                break;
            }
        }
    }

    /**
     * Arguments are set only when non-null; passing null leaves liveId at 0 in initData.
     */
    public static ControlSettingFragment newInstance(Bundle args) {
        ControlSettingFragment fragment = new ControlSettingFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Builds the request fields for updateLiveParams, putting the coupon list in unchanged. The
     * outcome drives the savedMap observer.
     */
    private void submitCoupon(boolean couponOff, String couponIcon, List<LiveCouponBean> coupons) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("liveCoupons", coupons);
        fields.put("liveId", liveId);
        fields.put("couponOff", couponOff);
        fields.put("couponIcon", couponIcon);
        viewModel.updateLiveParams(fields);
    }
}
