/*
 * Hosts a short-video list and a record button. onCreateView inflates the layout, binds the click
 * handler, and then places a BaseShortVideoListsFragment into fl_fragment_content through the
 * child fragment manager. A tap on the record view starts recording through MomentsHelper2 only
 * for a logged-in user; otherwise the login screen opens instead.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.util.MomentsHelper2;
import com.meldetra.huinongbao.shortvideo.presenter.ShortVideoListPresenter;
import com.meldetra.huinongbao.shortvideo.fragment.BaseShortVideoListsFragment;
import com.meldetra.huinongbao.user.activity.LoginActivity;

public class MementShortVideoFragment extends BaseFragment {
    private Unbinder unbinder;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mement_shortvideo, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        initShortVideoFragment();
        return rootView;
    }

    private void initShortVideoFragment() {
            // commitNow runs the transaction at once, so the child list is attached before
            // onCreateView returns. The presenter casts activity to BaseActivity, so the host must
            // be one.
            BaseShortVideoListsFragment shortVideoFragment =new BaseShortVideoListsFragment<>(new ShortVideoListPresenter((BaseActivity) activity));
            FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_fragment_content,shortVideoFragment);
            transaction.commitNow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here removes the record click listener together with the view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.iv_record)
    public void goRecord() {
        if (checkLogin()) {
            MomentsHelper2.ActivityLauncher.launch(activity, false, null);
        }
    }

    /**
     * 未登录时跳转到登录页面
     */
    private boolean checkLogin() {
        // Returns false after opening LoginActivity when no user is logged in, so goRecord
        // launches nothing.
        if (!HnUserInfoManager.isLoggedIn()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }
}
