/*
 * Lets the user switch two reminder options, attention and fans, for either the shake or the
 * circle settings picked by the "key_type" extra, and sends each change to the server. initData
 * fills both checkboxes from the SettingInfoBean passed in the extras. Each checkbox listener
 * writes its new value into that same bean and sends the whole bean through the view model. When
 * that request fails, onToastMessage calls getActivityName, which flips the last changed checkbox
 * back and restores the bean; skipNextChange is shared with the listeners so that flip is not sent
 * again.
 */
package com.meldetra.huinongbao.mine.mvvm;

import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.databinding.ActPrivacySettingCueMeBinding;
import com.meldetra.huinongbao.moments.model.bean.SettingInfoBean;
import com.meldetra.huinongbao.mvvm.base.BaseMvvmAct;

public class PrivacySettingCueMeAct extends BaseMvvmAct<ActPrivacySettingCueMeBinding, PrivacySettingViewModel> {

    /**
     * Both keys are compile-time constants, which the switch in getActivityName needs for its case
     * labels.
     */
    private final String attentionKey = "key_attention";
    private final String fansKey = "key_fans";

    private SettingInfoBean settingInfo;
    /**
     * Set by a listener just before a request is sent, so it names the checkbox to revert if that
     * request fails; null until the first user change.
     */
    private String currentKey;
    // 默认为朋友圈
    // 1 为摇一摇
    // 2 为朋友圈
    private int type = 0;
    /**
     * Raised only around a programmatic revert; the next listener call clears it and returns
     * without sending anything.
     */
    private boolean skipNextChange;

    /**
     * setChecked with the opposite value always changes the state, so one listener call follows
     * and consumes skipNextChange. For example, a failed switch of fans to true flips the box back
     * to false and stores false in the matching shake or circle flag.
     */
    private void getActivityName() {
        skipNextChange = true;
        switch (currentKey) {
            case attentionKey:
                binding.cbAttention.setChecked(!binding.cbAttention.isChecked());
                if (type == 1) {
                    settingInfo.setShakeFollowRemind(binding.cbAttention.isChecked());
                } else {
                    settingInfo.setCircleFollowRemind(binding.cbAttention.isChecked());
                }
                break;
            case fansKey:
                binding.cbFans.setChecked(!binding.cbFans.isChecked());
                if (type == 1) {
                    settingInfo.setShakeFansRemind(binding.cbFans.isChecked());
                } else {
                    settingInfo.setCircleFansRemind(binding.cbFans.isChecked());
                }
                break;
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        binding.cbAttention.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (skipNextChange) {
                skipNextChange = false;
                return;
            }
            // Changes before a bean has been loaded are ignored and nothing is sent.
            if (settingInfo == null) {
                return;
            }
            if (type == 1) {
                settingInfo.setShakeFollowRemind(isChecked);
            } else {
                settingInfo.setCircleFollowRemind(isChecked);
            }
            // Recorded before the request so that a failure reverts this box and not the other
            // one.
            currentKey = attentionKey;
            viewModel.updateSettingInfo(settingInfo);
        });
        binding.cbFans.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (skipNextChange) {
                skipNextChange = false;
                return;
            }
            if (settingInfo == null) {
                return;
            }
            if (type == 1) {
                settingInfo.setShakeFansRemind(isChecked);
            } else {
                settingInfo.setCircleFansRemind(isChecked);
            }
            currentKey = fansKey;
            viewModel.updateSettingInfo(settingInfo);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_privacy_setting_cue_me;
    }

    @Override
    protected void initData() {
        super.initData();
        binding.setLifecycleOwner(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("key_type");
            settingInfo = (SettingInfoBean) bundle.getSerializable("key_bean");
            // type 1 reads the shake flags; any other value, including the default 0, reads the
            // circle flags.
            boolean isSelectedAttention = type == 1 ? settingInfo.getShakeFollowRemind() : settingInfo.getCircleFollowRemind();
            boolean isSelectedFans = type == 1 ? settingInfo.getShakeFansRemind() : settingInfo.getCircleFansRemind();
            binding.cbAttention.setChecked(isSelectedAttention);
            binding.cbFans.setChecked(isSelectedFans);
        }
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public Class getViewModelClass() {
        return PrivacySettingViewModel.class;
    }


    @Override
    public void initToolbarConfig() {
        super.initToolbarConfig();
        setToolbarTitle("可以@我");
    }

    @Override
    public void onToastMessage(int requestCode, ApiException error) {
        super.onToastMessage(requestCode, error);
        // Only failures of the setting update trigger a revert; other request codes get just the
        // base handling.
        if (requestCode == viewModel.settingRequestCode) {
            getActivityName();
        }
    }
}
