/*
 * Shows the pending-review screen for personal and company certification. It plays an animated
 * waiting image and, when the server returns a positive coupon amount, shows a coupon panel.
 * onCreateView starts both right after binding. The coupon request is tagged getVipCoupon so that
 * onDestroyView can cancel it by that tag after unbinding the views.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.AdvCouponBean;
import com.meldetra.huinongbao.mine.view.widget.CertCouponViewLayout;
import com.meldetra.huinongbao.userapi.UserBasicRepository;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

/**
 * 个人认证及企业认证-待审核
 */
public class WaitingCertificationFragment extends Fragment {

    /**
     * Holds the binding made in onCreateView. onDestroyView unbinds it.
     */
    Unbinder unbinder;

    @BindView(R.id.iv_waiting)
    ImageView ivWaiting;

    @BindView(R.id.cert_coupon_view)
    CertCouponViewLayout couponView;

    private void loadCoupon(){
        // The tag given to the observer must match the tag cancelled in onDestroyView.
        UserBasicRepository.getInstance().fetchUserProfile(new BaseHttpObserver<AdvCouponBean>("getVipCoupon") {
            @Override
            public void onSuccess(AdvCouponBean result) {
                // couponView is null once the view has been unbound, so a late response is dropped
                // here. A response that arrives while the fragment is detached is also ignored.
                if(result == null || couponView == null) return;
                if(getActivity() == null) return;

                // A zero or negative amount leaves the panel as the layout set it. For example, an
                // amount of 0 shows nothing, while 5 makes the panel visible and fills it.
                if(result.amount <= 0) return;
                couponView.setVisibility(View.VISIBLE);
                couponView.setViewData(result);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        });
    }

    private void showWaitingGif() {
        // Decodes the GIF in full ARGB_8888 colour and turns off Glide's disk cache for this
        // request.
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this).asGif().load(R.drawable.gif_wait_certification).apply(requestOptions).into(ivWaiting);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_certification_result, null);
        unbinder = ButterKnife.bind(this, view);

        showWaitingGif();
        loadCoupon();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels a pending coupon request by the same tag that loadCoupon used.
        RequestManager.getInstance().cancelRequest("getVipCoupon");
    }
}
