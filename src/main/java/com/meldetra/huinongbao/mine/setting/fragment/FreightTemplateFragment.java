/*
 * Settings page for freight templates with two rows: one opens the template manager screen, and
 * the other opens a web page built from a server URL. ButterKnife binds only the click handler, so
 * the page has no view fields.
 */
package com.meldetra.huinongbao.mine.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.activity.FreightTemplateManagerActivity;

public class FreightTemplateFragment extends BaseFragment {

    /**
     * Held from onCreateView to onDestroyView so the click listeners can be removed.
     */
    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_setting_freight_template, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Runs after binding, so any view set up here is already in place.
        initView();

        return rootView;
    }

    private void initView() {
    }

    /**
     * Releases the click bindings once the view hierarchy is gone. The null check skips unbinding
     * if onCreateView never bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.rl_now_goods, R.id.rl_one_goods})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_now_goods:
                startActivity(FreightTemplateManagerActivity.buildIntent(activity));
                break;
            case R.id.rl_one_goods:
                // The URL is formatted with an empty string as its argument and opened through the
                // redirect helper's web route.
                RedirectActivityUtil.redirectActivity(activity, "web", String.format(ServerUrls.freightFromSystemUrl, ""));
                break;
            default:
                break;
        }
    }

}
