/*
 * Shows the coupons of one live broadcast in a dialog anchored to the bottom of the screen.
 * onCreateView binds the view, sets up the window, creates the API client and calls initData,
 * which reads the live id and anchor user id from the arguments and starts loadCoupons. That
 * request returns the broadcast's coupon list, which is kept in coupons; loadCouponDetails then
 * fetches full details for those ids and hands them to the adapter. Tapping a coupon's button
 * either claims it, which re-runs the detail fetch with the stored list, or opens a page that
 * depends on the coupon's fields. One loading dialog is shown at the start of a request chain and
 * hidden when the chain fails or finishes, and all three tagged requests are cancelled in
 * onDestroyView.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.goods.adapter.CouponReceiverAdapter;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.LiveCouponBean;
import com.meldetra.huinongbao.mine.model.bean.SendCouponBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.tools.ScreenUtils;

import app.dialog.BaseBottomDialog;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.List;

public class LiveCouponDialogFragment extends BaseBottomDialog {

    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    private LiveBroadcastApi apiManager;
    private Unbinder unbinder;
    private long liveId;
    private String anchorUserId;
    private CouponReceiverAdapter couponAdapter;
    private Context context;
    protected Dialog loadingDialog;
    /**
     * List from the first request, kept so that after a coupon is claimed the same ids can be
     * fetched again.
     */
    private List<LiveCouponBean> coupons;
    private int windowAnimStyle = R.style.bottomDialogAnimStyle;

    /**
     * Loading stays visible on success, because loadCouponDetails hides it only after the second
     * request ends; a null list hides it here.
     */
    private void loadCoupons() {
        showLoading();
        apiManager.getLiveCoupons(liveId, new BaseHttpObserver<List<LiveCouponBean>>("CouponsByLiveId") {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                hideLoading();
            }

            @Override
            public void onSuccess(List<LiveCouponBean> loadedCoupons) {
                if (loadedCoupons != null) {
                    coupons = loadedCoupons;
                    loadCouponDetails(coupons);
                } else {
                    hideLoading();
                }
            }
        });
    }

    private void setupRecyclerView() {
        int windowsWidth = UiUtil.getScreenWidth();
        // Height is two thirds of the screen width: a width of 1080 px gives 720 px. With a width
        // of zero or less, the layout height is left unchanged.
        int rvRecyclerviewMaxHeight = 0;
        if (windowsWidth > 0) {
            rvRecyclerviewMaxHeight = (windowsWidth * 2) / 3;
            ViewGroup.LayoutParams layoutParams = rvRecyclerview.getLayoutParams();
            layoutParams.height = rvRecyclerviewMaxHeight;
        }

        couponAdapter = new CouponReceiverAdapter(CouponReceiverAdapter.MODE_USE);

        // Transparent divider, so items are separated only by a 9 dp gap.
        DividerBuilder itemDecoration = DividerBuilder.with(getActivity()).color(ContextCompat.getColor(context, R.color.transparent))
                .size(ScreenUtils.dip2px(context, 9.0F))
                .build();
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        rvRecyclerview.setHasFixedSize(true);
        rvRecyclerview.addItemDecoration(itemDecoration);
        rvRecyclerview.setAdapter(couponAdapter);

        // Only clicks on the item's hrb_button are handled; other child clicks are ignored.
        couponAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.hrb_button) {
                SendCouponBean.CouponBean entity = baseQuickAdapter.getItem(i);
                // isGet equal to 1 means the coupon can still be claimed; any other value sends
                // the user to where the coupon can be used.
                if (entity.getIsGet() == 1) {
                    receiveCoupon(entity.getActivitySn());
                } else {
                    // Platform type 0 with type 3 opens the coupon's jump URL, or the trade pay
                    // page when that URL is empty; other types open the supply list. Any non-zero
                    // platform type opens the anchor's shop page.
                    if (entity.getPlatformType() == 0) {
                        if (entity.getType() == 3) {
                            if (!TextUtils.isEmpty(entity.getJumpUrl())) {
                                RedirectActivityUtil.redirectActivity(context, entity.getJumpUrl());
                            } else {
                                RedirectActivityUtil.redirectActivity(context, "web", ServerUrls.tradePayUrl);
                            }
                        } else {
                            Intent intent = new Intent(context, SupplyListActivity.class);
                            context.startActivity(intent);
                        }

                    } else {
                        // The shop URL is built from the anchor id, fixed tab parameters and this
                        // coupon's id in couponId.
                        String url = ServerUrls.shopIndexUrl + StringUtils.valueOf((Object) anchorUserId) + "&tab=1&subTab=3&f=1&screen=3&couponId=" + entity.getCouponId();
                        RedirectActivityUtil.redirectActivity(context, "web", url);
                    }
                }
            }
        });
    }

    /**
     * Builds a comma-separated id list with no trailing comma: ids 11, 12 and 13 give "11,12,13".
     * A null or empty list only hides the loading dialog.
     */
    private void loadCouponDetails(List<LiveCouponBean> coupons) {
        if (coupons == null || coupons.size() <= 0) {
            hideLoading();
            return;
        }
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < coupons.size(); i++) {
            ids.append(coupons.get(i).getCouponId());
            if (i != coupons.size() - 1) {
                ids.append(",");
            }
        }
        apiManager.getCouponsByIds(ids.toString(), new BaseHttpObserver<List<SendCouponBean.CouponBean>>("batchGetCouponByIds") {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                hideLoading();
            }

            @Override
            public void onSuccess(List<SendCouponBean.CouponBean> couponList) {
                // Loading is hidden before the data is checked, so a null result still ends the
                // spinner and leaves the adapter's current items in place.
                hideLoading();
                if (couponList != null) {
                    couponAdapter.setNewData(couponList);
                }
            }
        });
    }

    /**
     * Success does not hide loading itself. It refreshes the details from the stored list so the
     * claimed state shows, and that call hides the dialog.
     */
    private void receiveCoupon(String activitySn) {
        showLoading();
        apiManager.receiveBroadcastCoupon(activitySn, new BaseHttpObserver<Object>("broadcastChanneReceive") {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                hideLoading();
            }

            @Override
            public void onSuccess(Object responseBean) {
                loadCouponDetails(coupons);
            }
        });

    }

    /**
     * Without arguments nothing is loaded and liveId stays 0.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            liveId = args.getLong("liveId", 0);
            anchorUserId = args.getString("anchorUserId");
            loadCoupons();

        }
    }

    /**
     * Clearing the reference makes the next showLoading build a new dialog. Exceptions during
     * dismissal are only printed.
     */
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        setupRecyclerView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.bottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_coupon_dialog, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // With no dialog, the view is returned without any window setup or data loading.
        if (getDialog() == null)
            return rootView;
        // Tapping outside the dialog closes it.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(windowAnimStyle);
        }

        if (window != null && getActivity() != null) {
            // Removing the decor padding together with MATCH_PARENT lets the sheet span the whole
            // screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // A height of zero or less falls back to wrap content.
            params.height = height <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            window.setAttributes(params);
        }
        // Must be created before initData, because loadCoupons uses it at once.
        apiManager = new LiveBroadcastApi();
        initData();
        return rootView;
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // These tags match the ones given to each observer, so pending callbacks cannot reach the
        // unbound view.
        RequestManager.getInstance().cancelRequest("CouponsByLiveId");
        RequestManager.getInstance().cancelRequest("batchGetCouponByIds");
        RequestManager.getInstance().cancelRequest("broadcastChanneReceive");
    }

    protected void showLoading() {
        // Nothing is shown once the host activity is gone or finishing.
        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }

        // One dialog is reused while it exists. It can be closed with back or an outside tap, but
        // the empty cancel listener leaves the request running.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity(), R.style.Dialog_ContentOverlay);
            loadingDialog.setContentView(R.layout.progress_dialog);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
