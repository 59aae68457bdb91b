/*
 * Bottom-sheet dialog that lists a user's coupons on two tabs, usable and unusable, and reports
 * the coupon the user picks. newInstance packs the coupon lists, the id to preselect and a type
 * value into the arguments, and onCreate reads them back. onCreateView binds views and wires the
 * close and confirm buttons. onViewCreated builds the adapter, labels the tabs with counts and
 * shows the usable tab. Each tab click calls reloadCoupons, which goes through showCoupons to pick
 * the list, set the checked flags and switch between the list and the empty-state panel.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.adapter.DiscountCouponAdapter;
import com.meldetra.huinongbao.transaction.model.bean.DiscountCouponBean;
import com.meldetra.huinongbao.transaction.model.bean.DiscountCouponListBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class ChooseDiscountCouponDialog extends BottomSheetDialogFragment {

    private static final String KEY_COUPON_LIST = "coupon_list";
    private static final String KEY_COUPON_ID = "coupon_id";
    private static final String KEY_COUPON_TYPE = "coupon_type";
    @BindView(R.id.radio_usable_coupon)
    RadioButton radioUsableCoupon;
    @BindView(R.id.radio_un_usable_coupon)
    RadioButton radioUnUsableCoupon;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.no_data_icon)
    ImageView noDataIcon;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Coupon data read from the arguments in onCreate; showCoupons changes the checked flags of
     * its usable beans in place.
     */
    private DiscountCouponListBean couponList;
    /**
     * Id of the coupon to mark checked each time the usable list is shown; 0 when the argument is
     * missing.
     */
    private long selectedCouponId;
    private DiscountCouponAdapter couponAdapter;
    private Unbinder unbinder;
    private OnCouponSelectedListener listener;

    /**
     * Passed to the adapter's constructor and defaults to 1, both here and when the argument is
     * missing.
     */
    private int couponType = 1;

    /**
     * 创建对话框实例
     *
     * @param selectedCouponId 已选中的优惠券id，init时选中
     * @return dialog
     */
    public static ChooseDiscountCouponDialog newInstance(DiscountCouponListBean couponList, long selectedCouponId, int couponType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COUPON_LIST, couponList);
        bundle.putLong(KEY_COUPON_ID, selectedCouponId);
        bundle.putInt(KEY_COUPON_TYPE, couponType);
        ChooseDiscountCouponDialog fragment = new ChooseDiscountCouponDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 返回优惠券完成后的回调
     */
    public ChooseDiscountCouponDialog setOnCouponSelectedListener(OnCouponSelectedListener
                                                                          listener) {
        this.listener = listener;
        // Returns this so the call can be chained onto newInstance(); the listener is not saved in
        // the arguments.
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // The arguments are always set by newInstance, so getArguments() is not null when the
        // dialog is created through it.
        couponList = (DiscountCouponListBean)getArguments().getSerializable(KEY_COUPON_LIST);
        selectedCouponId = getArguments().getLong(KEY_COUPON_ID, 0L);
        couponType = getArguments().getInt(KEY_COUPON_TYPE, 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_choose_discount_coupon_lay, container, false);
        unbinder = ButterKnife.bind(this, view);
        rvCoupon.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvCoupon.setHasFixedSize(true);
        radioUsableCoupon.setText("可用优惠券");
        radioUnUsableCoupon.setText("不可用优惠券");
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; the listener gets whatever
                // coupon the adapter reports as checked. couponAdapter exists at this point
                // because onViewCreated runs before any click can happen.
                dismiss();
                DiscountCouponBean selectedCoupon = couponAdapter.getCheckedCoupon();
                if (listener != null) {
                    listener.onCouponSelected(selectedCoupon);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.radio_usable_coupon, R.id.radio_un_usable_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_usable_coupon:
                // By the time this runs the clicked radio is already checked, so reloadCoupons
                // reads the new tab from radioUsableCoupon.isChecked().
                reloadCoupons();
                tvConfirm.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_un_usable_coupon:
                reloadCoupons();
                // Confirm is hidden on the unusable tab, so a selection can be confirmed only from
                // the usable list.
                tvConfirm.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 重新加载优惠券
     */
    private void reloadCoupons() {
        // Returns early while the adapter has not been created yet, meaning before onViewCreated.
        if (couponAdapter == null) {
            return;
        }
        showCoupons(couponList, radioUsableCoupon.isChecked());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checking the usable tab before the first reloadCoupons call makes the initial load show
        // usable coupons.
        radioUsableCoupon.setChecked(true);
        couponAdapter = new DiscountCouponAdapter(couponType);
        rvCoupon.setAdapter(couponAdapter);
        if (couponList != null){
            int allNum = couponList.getAvailableList() == null? 0 : couponList.getAvailableList().size();
            int disableNum = couponList.getDisableList() == null? 0 : couponList.getDisableList().size();
            // Tab labels add the list sizes, e.g. 3 usable and 2 unusable coupons give "可用优惠券(3)"
            // and "不可用优惠券(2)"; a null list counts as 0.
            radioUsableCoupon.setText(new StringBuilder().append("可用优惠券").append("(").append(allNum).append(")"));
            radioUnUsableCoupon.setText(new StringBuilder().append("不可用优惠券").append("(").append(disableNum).append(")"));
        }

        couponAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<DiscountCouponBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<DiscountCouponBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Taps toggle a coupon only on the usable tab; on the unusable tab they do
                // nothing.
                if (radioUsableCoupon.isChecked()) {
                    couponAdapter.toggleChecked(position);
                }
            }
        });
        reloadCoupons();
    }

    public void showCoupons(DiscountCouponListBean discountCouponListBean, boolean isUsable) {
        // Checkability follows the tab, and the list is made visible again here so that an earlier
        // empty state does not stay on screen.
        couponAdapter.setCheckable(isUsable);
        rvCoupon.setVisibility(View.VISIBLE);
        layNoData.setVisibility(View.GONE);
        // A null bean shows the empty-state text for whichever tab is currently checked.
        if (discountCouponListBean == null) {
            showEmptyState();
            return;
        }
        if (isUsable) {
            List<DiscountCouponBean> availableCoupons = discountCouponListBean.getAvailableList();
            if (availableCoupons == null || availableCoupons.size() == 0) {
                showEmptyState();
                return;
            }
            // Checked flags are rebuilt from selectedCouponId on every reload, so with
            // selectedCouponId 42 only the coupon with id 42 starts checked, and no coupon is
            // checked when no id matches.
            for (int i = 0; i < availableCoupons.size(); i++) {
                if (availableCoupons.get(i).getCouponId() == selectedCouponId) {
                    availableCoupons.get(i).setChecked(true);
                } else {
                    availableCoupons.get(i).setChecked(false);
                }
            }
            couponAdapter.setNewData(availableCoupons);
        } else if (!isUsable) {
            List<DiscountCouponBean> availableCoupons = discountCouponListBean.getDisableList();
            if (availableCoupons == null || availableCoupons.size() == 0) {
                showEmptyState();
                return;
            }
            // Unusable coupons are handed over without any change to their checked flags.
            couponAdapter.setNewData(availableCoupons);
        }
    }

    private void showEmptyState() {
        rvCoupon.setVisibility(View.GONE);
        layNoData.setVisibility(View.VISIBLE);
        // The tip text comes from the radio state rather than the isUsable argument, so the two
        // need to agree.
        tvTips.setText(radioUsableCoupon.isChecked() ? "暂无可用优惠券" : "暂无不可用优惠券");
    }

    public interface OnCouponSelectedListener {
        /**
         * 选中优惠券的回调
         *
         * @param discountCouponBean 选中的优惠券
         */
        void onCouponSelected(DiscountCouponBean discountCouponBean);
    }
}
