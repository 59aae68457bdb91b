/*
 * Shows two notification switches, grain sign and supply, loads their states from the server when
 * the view is created, and sends each later change back one switch at a time. A click flips the
 * local flag, repaints its check icon and copies the value into settingInfo, then submits only
 * that switch's key. If the submit fails, the same toggle runs again to restore the earlier state.
 * Both flags start true until the query result replaces them, and the network callbacks act only
 * while the activity is not finishing.
 */
package com.meldetra.huinongbao.mine.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.moments.model.bean.SettingInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SettingMessageReceivedManagerFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.iv_lp_notice)
    ImageView ivLpNotice;
    @BindView(R.id.rl_lp_notice)
    RelativeLayout rlLpNotice;
    @BindView(R.id.iv_supply_notice)
    ImageView ivSupplyNotice;//供求通知
    @BindView(R.id.rl_supply_notice)
    RelativeLayout rlSupplyNotice;
    /**
     * These flags are the local state behind the icons; both stay true until loadSwitchInfo
     * replaces them.
     */
    private boolean grainSignEnabled=true;
    private boolean supplyEnabled=true;
    /**
     * Type tags passed from the click handlers to submitSwitch and revertSwitch to name which
     * switch is meant.
     */
    private static final String SUPPLY_TYPE="supply";
    private static final String GRAIN_SIGN_TYPE="grainSign";
    private SettingInfoBean  settingInfo= new SettingInfoBean();

    /**
     * The icon changes before the server answers, and revertSwitch undoes the change if the submit
     * fails.
     */
    @OnClick(R.id.iv_lp_notice)
    public void clickSwitchGrainSign(){
        toggleGrainSign();
        submitSwitch(GRAIN_SIGN_TYPE);
    }
    private void toggleGrainSign() {
        grainSignEnabled=!grainSignEnabled;
        updateSwitchIcon(ivLpNotice,grainSignEnabled);
        // settingInfo starts as an empty bean and is later replaced by the server response; this
        // keeps the bean in step with the flag.
        if (settingInfo!=null) settingInfo.setGrainSign(grainSignEnabled);
    }

    //供求
    @OnClick(R.id.iv_supply_notice)
    public void clickSwitchSupply(){
        toggleSupply();
        submitSwitch(SUPPLY_TYPE);
    }
    private void toggleSupply() {
        supplyEnabled=!supplyEnabled;
        updateSwitchIcon(ivSupplyNotice,supplyEnabled);
        if (settingInfo!=null) settingInfo.setSupplyRefresh(supplyEnabled);
    }

    private void loadSwitchInfo() {
        // The query runs on the io scheduler and the result is delivered on the main thread, where
        // the ImageViews may be changed. The observer is built with activity cast to BaseActivity,
        // so the host must be one.
        RequestManager.getInstance().createRequestService(CommonNewApiService.class).querySwitchInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<SettingInfoBean>(((BaseActivity) activity)) {
            @Override
            public void onSuccess(SettingInfoBean response) {
                // Skips the update once the activity is gone, since the views may no longer be
                // usable.
                if (activity != null && !activity.isFinishing()) {
                    if (response!=null){
                        settingInfo=response;
                        supplyEnabled=response.getSupplyRefresh();
                        grainSignEnabled= response.getGrainSign();
                        updateSwitchIcon(ivSupplyNotice,supplyEnabled);
                        updateSwitchIcon(ivLpNotice,grainSignEnabled);
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                UiUtil.showMessage(errorMessage);
            }
        });
    }
    private void submitSwitch(String type) {
        // Only the changed switch is sent. For "supply" the key is "supplyRefresh" with
        // supplyEnabled; any other type sends "grainSign" with grainSignEnabled. For example,
        // turning supply off sends {supplyRefresh=false}.
        Map map = new HashMap();
        boolean enabled=supplyEnabled;
        String key="supplyRefresh";
        if (!type.equals(SUPPLY_TYPE)){
            enabled =grainSignEnabled;
            key=GRAIN_SIGN_TYPE;
        }
        map.put(key,enabled);
        RequestManager.getInstance().createRequestService(CommonNewApiService.class).submitSwitchInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<String>(((BaseActivity) activity)) {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFail(int code, String errorMessage) {
                UiUtil.showMessage(errorMessage);
                // The click flipped the flag exactly once, so toggling again restores the value
                // from before the click.
                revertSwitch(type);
            }
        });
    }


    private void initView() {
        loadSwitchInfo();
    }

    public void revertSwitch(String type) {
        // Does nothing once the activity is finishing, so the flag and icon keep the clicked
        // value.
        if (activity == null || activity.isFinishing()) return;
        if (type.equals(SUPPLY_TYPE)){
            toggleSupply();
        }else if (type.equals(GRAIN_SIGN_TYPE)){
            toggleGrainSign();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting_message_received_manager, container, false);
        // Views are bound before initView starts the load, because the load's callback writes to
        // the bound ImageViews.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never ran.
        if (unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void updateSwitchIcon(ImageView iv, boolean checked) {
        // The field is null after unbind has cleared it, for example when a network callback
        // arrives late.
        if (iv == null) return;
        iv.setImageResource(checked ? R.drawable.ic_check_selected : R.drawable.ic_check_normal);
    }
}
