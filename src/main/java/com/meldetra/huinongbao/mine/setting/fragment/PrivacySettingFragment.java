/*
 * Shows and edits the user's privacy switches: five checkboxes for follow, fan and like
 * visibility, plus a personalised-recommendation toggle drawn as an image. On view creation it
 * fetches a SettingInfoBean, copies it into the views and keeps it in settingInfo. Every later
 * edit changes settingInfo first and then submitSwitch posts the whole bean; if that fails,
 * revertCheckbox flips the control back. The flags initialLoad and ignoreChange stop setChecked
 * calls made in code from being submitted as user edits.
 */
package com.meldetra.huinongbao.mine.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.mine.mvvm.PrivacySettingCueMeAct;
import com.meldetra.huinongbao.moments.model.bean.SettingInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置-隐私设置
 */
public class PrivacySettingFragment extends BaseFragment
{
    /**
     * These keys are never sent to the server; they only tell revertCheckbox which control to undo
     * after a failed submit.
     */
    private static final String circleFollowKey = "circleFollow";
    private static final String circleFansKey = "circleFans";
    private static final String shakeFollowKey = "shakeFollow";
    private static final String shakeFansKey = "shakeFans";
    private static final String shakeLikesKey = "shakeLikes";
    private static final String personalKey = "personal";

    private Unbinder unbinder;
    @BindView(R.id.cb_show_moment_follow)
    CheckBox cbShowMomentFollow;
    @BindView(R.id.cb_show_moment_followers)
    CheckBox cbShowMomentFollowers;
    @BindView(R.id.cb_show_shortvideo_follow)
    CheckBox cbShowShortvideoFollow;
    @BindView(R.id.cb_show_shortvideo_followers)
    CheckBox cbShowShortvideoFollowers;
    @BindView(R.id.cb_show_shortvideo_likes)
    CheckBox cbShowShortvideoLikes;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.viewCircleCueMe)
    View viewCircleCueMe;
    @BindView(R.id.viewVideoCueMe)
    View viewVideoCueMe;
    /**
     * Stays null until fetchSwitchInfo succeeds or an event supplies a bean; the listeners and row
     * clicks do nothing useful while it is null.
     */
    private SettingInfoBean settingInfo;

    /**
     * Set just before revertCheckbox calls setChecked, so the next checkbox listener call skips
     * the submit and clears the flag again.
     */
    private boolean ignoreChange;
    /**
     * Stays true until the first fetch that returns a bean; all checkbox changes are ignored while
     * it is set.
     */
    private boolean initialLoad = true;
    private boolean recommendEnabled = true;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which attaches listeners to the bound fields, and
        // before loadSettings, whose callback writes to them.
        rootView = inflater.inflate(R.layout.fragment_setting_privacy, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        initView();
        loadSettings();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        EventBusHelper.unregister(this);
    }

    private void loadSettings() {
        fetchSwitchInfo();
    }

    /**
     * Always flips recommendEnabled, but writes it into settingInfo and redraws the icon only when
     * settingInfo exists. A second call restores both, which the personalKey case of
     * revertCheckbox relies on.
     */
    private void toggleRecommend() {
        recommendEnabled = !recommendEnabled;
        if (settingInfo == null) {
            return;
        }
        settingInfo.setRecommend(recommendEnabled);
        if (recommendEnabled) {
            ivPersonal.setImageResource(R.drawable.ic_check_selected);
        } else {
            ivPersonal.setImageResource(R.drawable.ic_check_normal);
        }
    }

    private void showRecommendWarning() {
        // Only the right button changes anything: it switches recommendation from on to off and
        // submits. The left button and dismissal leave it on.
        ButtonDialog.createTwoButtonFull(activity, "温馨提示", "选择关闭个性化推荐，您仍会收到同等数量的推荐，但内容的精准度将会降低！", "我知道了", "确认关闭", new ButtonDialog.TwoButtonListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onClickLeftButton() {
            }

            @Override
            public void onClickRightButton() {
                toggleRecommend();
                submitSwitch(personalKey, recommendEnabled);
            }
        }).show();
    }

    /**
     * Runs on the main thread. A payload with code 20000 replaces settingInfo, but the checkboxes
     * are not redrawn from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Payload payload) {
        if (payload.getCode() == 20000) {
            settingInfo = (SettingInfoBean) payload.getData();
        }
    }

    @OnClick({R.id.viewCircleCueMe, R.id.viewVideoCueMe})
    public void onViewClicked(View view) {
        if (settingInfo == null) {
            ToastUtils.show(getContext(), "信息获取中...");
            return;
        }
        switch (view.getId()) {
            case R.id.viewCircleCueMe:
                Bundle bundle = new Bundle();
                // The bundle gets type 2 for the circle row and type 1 for the video row, along
                // with the current bean.
                bundle.putSerializable("key_type", 2);
                bundle.putSerializable("key_bean", settingInfo);
                startActivity(PrivacySettingCueMeAct.class, bundle);
                break;
            case R.id.viewVideoCueMe:
                bundle = new Bundle();
                bundle.putSerializable("key_type", 1);
                bundle.putSerializable("key_bean", settingInfo);
                startActivity(PrivacySettingCueMeAct.class, bundle);
                break;
        }
    }

    /**
     * Copies each switch from the bean to its control. fetchSwitchInfo keeps initialLoad true
     * until after this call, so these setChecked calls are not submitted.
     */
    private void applySettingInfo(SettingInfoBean bean) {
        cbShowMomentFollow.setChecked(bean.isCircleFollow());
        cbShowMomentFollowers.setChecked(bean.isCircleFans());
        cbShowShortvideoFollow.setChecked(bean.isShakeFollow());
        cbShowShortvideoFollowers.setChecked(bean.isShakeFans());
        cbShowShortvideoLikes.setChecked(bean.isShakeLikes());
        if (bean.getRecommend()) {
            ivPersonal.setImageResource(R.drawable.ic_check_selected);
        } else {
            ivPersonal.setImageResource(R.drawable.ic_check_normal);
        }
    }

    /**
     * The query runs on the io scheduler and the result is handled on the main thread. A null
     * result leaves settingInfo null and initialLoad true, so checkbox edits stay ignored.
     */
    private void fetchSwitchInfo() {
        RequestManager.getInstance().createRequestService(CommonNewApiService.class)
                .querySwitchInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<SettingInfoBean>((BaseActivity) activity) {
                    @Override
                    public void onSuccess(SettingInfoBean result) {
                        PrivacySettingFragment.this.hideLoading();
                        if (result != null) {
                            settingInfo = result;
                            applySettingInfo(result);
                            // Cleared only after applySettingInfo, so the listeners still ignore
                            // the changes it makes.
                            initialLoad = false;
                            recommendEnabled = result.getRecommend();
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg) {
                        PrivacySettingFragment.this.hideLoading();
                        UiUtil.showToast(errMsg);
                    }
                });
    }

    /**
     * The caller has already written the new value into settingInfo; only key is used here, and
     * only to undo the matching control if the submit fails.
     */
    private void submitSwitch(String key, boolean enabled) {
        RequestManager.getInstance().createRequestService(CommonNewApiService.class)
                .submitSwitchInfo(settingInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>((BaseActivity) activity) {
                    @Override
                    public void onFail(int code, String errMsg) {
                        PrivacySettingFragment.this.hideLoading();
                        UiUtil.showToast(errMsg);
                        revertCheckbox(key);
                    }

                    @Override
                    public void onSuccess(String result) {
                        PrivacySettingFragment.this.hideLoading();
                    }
                });
    }

    /**
     * Example: the user checks the follow box, so circleFollow becomes true, and the submit fails.
     * Here ignoreChange is set and setChecked(false) fires the listener, which sees the flag,
     * clears it and returns. circleFollow is then set back to false.
     */
    private void revertCheckbox(String key) {
        ignoreChange = true;
        switch (key) {
            case circleFollowKey:
                cbShowMomentFollow.setChecked(!cbShowMomentFollow.isChecked());
                settingInfo.setCircleFollow(cbShowMomentFollow.isChecked());
                break;
            case circleFansKey:
                cbShowMomentFollowers.setChecked(!cbShowMomentFollowers.isChecked());
                settingInfo.setCircleFans(cbShowMomentFollowers.isChecked());
                break;
            case shakeFollowKey:
                cbShowShortvideoFollow.setChecked(!cbShowShortvideoFollow.isChecked());
                settingInfo.setShakeFollow(cbShowShortvideoFollow.isChecked());
                break;
            case shakeFansKey:
                cbShowShortvideoFollowers.setChecked(!cbShowShortvideoFollowers.isChecked());
                settingInfo.setShakeFans(cbShowShortvideoFollowers.isChecked());
                break;
            case shakeLikesKey:
                cbShowShortvideoLikes.setChecked(!cbShowShortvideoLikes.isChecked());
                settingInfo.setShakeLikes(cbShowShortvideoLikes.isChecked());
                break;
            case personalKey:
                // ivPersonal has no checked-change listener to clear the flag, so it is reset
                // here, and toggleRecommend flips the recommendation back.
                ignoreChange = false;
                toggleRecommend();
                break;
        }
    }

    /**
     * All five checkbox listeners follow one pattern. They skip and clear ignoreChange during a
     * revert or before the first load, and skip when there is no bean. Otherwise they store the
     * value in settingInfo and submit under that box's key.
     */
    private void initView() {
        cbShowMomentFollow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreChange || initialLoad) {
                ignoreChange = false;
                return;
            }
            if (settingInfo == null) {
                return;
            }
            settingInfo.setCircleFollow(isChecked);
            submitSwitch(circleFollowKey, isChecked);
        });

        cbShowMomentFollowers.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreChange || initialLoad) {
                ignoreChange = false;
                return;
            }
            if (settingInfo == null) {
                return;
            }
            settingInfo.setCircleFans(isChecked);
            submitSwitch(circleFansKey, isChecked);
        });

        cbShowShortvideoFollow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreChange || initialLoad) {
                ignoreChange = false;
                return;
            }
            if (settingInfo == null) {
                return;
            }
            settingInfo.setShakeFollow(isChecked);
            submitSwitch(shakeFollowKey, isChecked);
        });

        cbShowShortvideoFollowers.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreChange || initialLoad) {
                ignoreChange = false;
                return;
            }
            if (settingInfo == null) {
                return;
            }
            settingInfo.setShakeFans(isChecked);
            submitSwitch(shakeFansKey, isChecked);
        });

        cbShowShortvideoLikes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreChange || initialLoad) {
                ignoreChange = false;
                return;
            }
            if (settingInfo == null) {
                return;
            }
            settingInfo.setShakeLikes(isChecked);
            submitSwitch(shakeLikesKey, isChecked);
        });

        // Turning recommendation off needs confirmation in a dialog; turning it on is toggled and
        // submitted at once.
        ivPersonal.setOnClickListener(v -> {
            if (recommendEnabled) {
                showRecommendWarning();
            } else {
                toggleRecommend();
                submitSwitch(personalKey, recommendEnabled);
            }
        });
    }
}
