/*
 * Runs a bottom-sheet panel where a broadcaster turns the live-room coupon switch on or off, ticks
 * coupons and picks a cover image, then hands the result to a LiveRoomCallback. onCreateView
 * builds the header (switch and horizontal cover list) and the coupon list. initData then takes
 * the starting state either from fragment arguments or from the user's live info, and fetches the
 * coupon list and cover icons separately. On confirm, buildCouponList turns the ticked ids and the
 * previously bound coupons into add and remove records; a cover that is a local file is read and
 * uploaded before submitCover passes everything on. Close, back and outside taps first ask the
 * callback whether it handles them itself, and couponOff, coupons, couponCover and selectedCoupons
 * carry state between these steps.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.goods.adapter.CouponCoverAdapter;
import com.meldetra.huinongbao.goods.adapter.CouponReceiverAdapter;
import com.meldetra.huinongbao.live.callback.LiveRoomCallback;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.CouponCoverBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveCouponBean;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean.LiveInfoBean;
import com.meldetra.huinongbao.mine.model.bean.SendCouponBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.tools.ScreenUtils;
import com.dalvetro.widget.rxgalleryfinal.GalleryHelper;
import com.yanzhenjie.permission.AndPermission;

import app.dialog.BaseBottomDialog;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import com.dalvetro.widget.misc.DividerBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间优惠券设置面板
 */
public class LiveCouponSettingDialogFragment extends BaseBottomDialog {
    /**
     * Released in onDestroyView; the binding holds the views and click listeners injected below.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R.id.rv_recyclerview_coupon)
    RecyclerView rvRecyclerviewCoupon;

    /**
     * Optional, and every use is null-checked. It can veto closing through onFragmentIntercept,
     * where true keeps the panel open, and it receives the confirmed settings.
     */
    private LiveRoomCallback callback;
    private RecyclerView coverRecyclerView;
    private CheckBox checkBox;
    /**
     * Follows the header checkbox; also set from arguments or live info before the view shows it.
     */
    private boolean couponOff;
    CouponCoverAdapter coverAdapter;
    private CouponReceiverAdapter couponAdapter;
    private long liveId;
    private LiveBroadcastApi apiManager;
    private View headerView;
    /**
     * Coupons already bound to the live, from arguments or the live-info fetch. buildCouponList
     * removes from it each entry that matches a ticked coupon, so what is left is what gets marked
     * for removal.
     */
    private List<LiveCouponBean> coupons;
    /**
     * Starting cover; a non-empty value not starting with "http" is treated as a custom local
     * image and placed in the last cover slot.
     */
    private String couponCover;
    private Context context;
    /**
     * True means the arguments already hold the starting state, so loadLiveInfo is skipped.
     */
    private boolean fromOutside;
    private View emptyView;
    /**
     * The background read of a local cover image; disposed in onDestroyView.
     */
    private Disposable subscription;
    /**
     * Result of the last buildCouponList, kept because submitCover may run later, after an upload
     * finishes.
     */
    private java.util.List<LiveCouponBean> selectedCoupons;
    private int animStyle = R.style.bottomDialogAnimStyle;


    @Override
    public void initView() {

    }

    @Override
    public int getLayoutResId() {
        // Returns 0 because the layout is inflated directly in onCreateView.
        return 0;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * A true result from onFragmentIntercept means the callback took over, so the panel is not
     * dismissed.
     */
    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onAllClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (callback != null && callback.onFragmentIntercept(this)) {
                    return;
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                onConfirm();
                break;
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflation, adapters and dividers in the setup code below.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dialog_live_coupon_setting, container, false);
        unbinder = ButterKnife.bind(LiveCouponSettingDialogFragment.this, rootView);
        // Without a dialog the bare view is returned, with no list setup or data loading.
        if (getDialog() == null) {
            return rootView;
        }
        //外部点击取消
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(animStyle);
        }
        if (window != null && getActivity() != null) {
            View view = window.getDecorView();
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // A non-positive inherited height falls back to wrapping the content.
            params.height = height <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            window.setAttributes(params);
        }
        //监听返回键
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Only the release (ACTION_UP) is offered to the callback. Returning false
            // lets the dialog's default back handling proceed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (callback != null) {
                    //分发处理
                    return callback.onFragmentIntercept(LiveCouponSettingDialogFragment.this);
                }
            }
            return false;
        });
        // Tapping the area outside the panel follows the same intercept-then-dismiss rule as the
        // close button.
        View viewOutside = rootView.findViewById(R.id.view_outside);
        viewOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && callback.onFragmentIntercept(LiveCouponSettingDialogFragment.this)) {
                    return;
                }
                dismiss();
            }
        });

        // Must exist before initData starts the requests.
        apiManager = new LiveBroadcastApi();

        // setupCoverList must run first: it inflates headerView, which setupCouponList then
        // attaches as the coupon list header; the other order would attach null.
        setupCoverList();
        setupCouponList();
        // Runs last because its callbacks write into both adapters.
        initData();
        return rootView;
    }

    /**
     * The adapter keeps selected coupons as string ids, and a tap toggles one. Example: with
     * selection ["3"], tapping coupon 3 gives [] and tapping coupon 5 gives ["3","5"]. The list
     * from getSelectedIds is edited in place and then handed back to the adapter.
     */
    private void setupCouponList() {
        couponAdapter = new CouponReceiverAdapter(CouponReceiverAdapter.MODE_CHECK);
        DividerBuilder myDividerItemDecoration = DividerBuilder.with(getActivity())
                .color(ContextCompat.getColor(context, R.color.transparent))
                .size(ScreenUtils.dip2px(context, 9f)).build();
        rvRecyclerviewCoupon.setLayoutManager(new LinearLayoutManager(context));
        rvRecyclerviewCoupon.setHasFixedSize(true);
        rvRecyclerviewCoupon.addItemDecoration(myDividerItemDecoration);
        rvRecyclerviewCoupon.setAdapter(couponAdapter);
        couponAdapter.setHeaderView(headerView);
        couponAdapter.setHeaderFooterEmpty(true, true);  //若有HeaderView，请加上
        couponAdapter.bindToRecyclerView(rvRecyclerviewCoupon);
        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> ids = couponAdapter.getSelectedIds();
            String couponId = String.valueOf(adapter.getItem(position).getId());
            if (ids.contains(couponId)) {
                ids.remove(couponId);
            } else {
                ids.add(couponId);
            }
            couponAdapter.setSelectedIds(ids);
        });
    }

    /**
     * Inflates the header shared with the coupon list, which holds the switch and a horizontal
     * cover list, plus the empty view sized to the screen width. Once icons load, the cover list
     * ends with one custom slot (see buildCoverBeans).
     */
    private void setupCoverList() {
        headerView = LayoutInflater.from(context).inflate(R.layout.header_live_coupon_setting, null, false);
        emptyView = LayoutInflater.from(context).inflate(R.layout.emptyview_coupon_setting, null, false);
        LinearLayout llEmpty = emptyView.findViewById(R.id.ll_empty);
        int screenWidth = DensityUtils.getScreenWidth();
        llEmpty.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        coverRecyclerView = headerView.findViewById(R.id.rv_recyclerview_coupon_cover);
        checkBox = headerView.findViewById(R.id.cb_check);

        coverAdapter = new CouponCoverAdapter();
        DividerBuilder myDividerItemDecoration = DividerBuilder.with(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.transparent))
                .size(ScreenUtils.dip2px(getActivity(), 11f)).horizontal().build();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        coverRecyclerView.setLayoutManager(layoutManager);
        coverRecyclerView.setHasFixedSize(true);
        coverRecyclerView.addItemDecoration(myDividerItemDecoration);
        coverRecyclerView.setAdapter(coverAdapter);
        coverAdapter.setOnItemClickListener((adapter, view, position) -> {
            String selectedCoverUrl = coverAdapter.getSelectedCoverUrl();
            String coverUrl = adapter.getItem(position).getCoverUrl();
            // A non-custom item with an empty URL, or the item already selected, is ignored.
            if (adapter.getItem(position).isCustomed() && TextUtils.isEmpty(coverUrl)) {
                //添加封面，打开图库
                pickCoverImage();
            } else if (!TextUtils.isEmpty(coverUrl) && !coverUrl.equals(selectedCoverUrl)) {
                //选择封面
                coverAdapter.setSelectedCoverUrl(coverUrl);
            }
        });
        coverAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Delete always clears the last item, the custom slot, whatever position was tapped,
            // and moves the selection to the first item. If the custom slot is the only item, that
            // first item is the one just cleared, so the selection takes the cleared value.
            if (view.getId() == R.id.iv_delete) {
                //删除自定义图标
                int lastPostion = coverAdapter.getDataSize() - 1;
                coverAdapter.getItem(lastPostion).setCoverUrl(null);
                String coverUrl = coverAdapter.getItem(0).getCoverUrl();
                coverAdapter.setSelectedCoverUrl(coverUrl);
            }
        });
        // couponOff takes the checked state directly; applyInitialData calling setChecked also
        // fires this.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //开关
            couponOff = isChecked;
        });

    }

    /**
     * Asks for the storage permission group. Only when it is granted is the gallery opened for a
     * single image, with CouponCoverPhotoCallback receiving the pick; denial is reported through
     * PermissionHelper, which also supplies the rationale.
     */
    private void pickCoverImage() {
        AndPermission.with(context).runtime().permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE).onGranted(permissions -> {
            GalleryHelper.init(getActivity());
            GalleryHelper.openGallery(getActivity(), 1, new CouponCoverPhotoCallback(LiveCouponSettingDialogFragment.this));
        }).onDenied(permissions -> {
            PermissionHelper.handleDenied(context, permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
        }).rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE)).start();
    }

    /**
     * Builds one record per ticked id with remove false. When bound coupons exist, the result is
     * the ticked records followed by a remove-true record for every bound coupon that no ticked
     * record matched. Example: bound [X, Y] and ticked [P, Q], where P matches X, give P, Q, then
     * Y with remove true. With the switch off and nothing ticked, every bound coupon comes back
     * marked for removal. The coupons field itself shrinks by the matches.
     */
    private List<LiveCouponBean> buildCouponList() {
        List<LiveCouponBean> list = new ArrayList<>();
        if (couponAdapter != null) {
            List<String> selectedIds = couponAdapter.getSelectedIds();
            if (selectedIds != null && selectedIds.size() > 0) {
                for (String selectedId : selectedIds) {
                    LiveCouponBean bean = new LiveCouponBean();
                    bean.setCouponId(selectedId);
                    bean.setLiveId(liveId);
                    bean.setRemove(false);
                    list.add(bean);
                }
            }
        }
        // onConfirm relies on this empty result to show its prompt.
        if (couponOff && list.size() == 0) {
            //开关打开且没有选中优惠券
            return new ArrayList<>();
        }
        if (coupons != null && coupons.size() > 0) {
            List<LiveCouponBean> updateCoupons=new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {

                LiveCouponBean  updateCoupon=new LiveCouponBean();
                // Matching uses LiveCouponBean equality; a matched bound entry is dropped from
                // coupons so the loop below does not mark it for removal.
                if(coupons.contains(list.get(i))){
                    coupons.remove(list.get(i));
                }
                updateCoupon.setId(list.get(i).getId());
                updateCoupon.setCouponId(list.get(i).getCouponId());
                updateCoupon.setRemove(false);
                updateCoupon.setLiveId(liveId);
                updateCoupons.add(updateCoupon);
            }
            // Whatever bound coupons remain were unticked, so each is sent with remove true.
            for (int i = 0; i < coupons.size(); i++) {
                LiveCouponBean  updateCoupon=new LiveCouponBean();
                updateCoupon.setId(coupons.get(i).getId());
                updateCoupon.setCouponId(coupons.get(i).getCouponId());
                updateCoupon.setRemove(true);
                updateCoupon.setLiveId(liveId);
                updateCoupons.add(updateCoupon);
            }
            return updateCoupons;
        }
        return list;
    }


    /**
     * Order: build the coupon list, stop with a prompt if the switch is on and nothing is ticked,
     * notify onLiveFinished, then submit the cover. A selected URL containing "storage" or
     * "emulated" is taken as a local file and uploaded first; any other value, including null, is
     * submitted as is.
     */
    private void onConfirm() {

        selectedCoupons = buildCouponList();
        if (couponOff && selectedCoupons.size()==0) {
            //开关打开但是优惠券未选中
            UiUtil.showToast("请选择优惠券");
            return;
        }
        if (callback != null) {
            callback.onLiveFinished();
        }

        //根据url地址判断是否是本地图片
        if (coverAdapter != null) {
            String selectedCoverUrl = coverAdapter.getSelectedCoverUrl();

            if (selectedCoverUrl != null && (selectedCoverUrl.contains("storage") || selectedCoverUrl.contains("emulated"))) {
                uploadLocalCover(selectedCoverUrl);
            }else {
                submitCover(selectedCoverUrl);
            }
        }
    }

    /**
     * Also reached from the upload callback, so the empty-selection check is repeated before
     * onCouponsReceived gets the switch, the cover URL and selectedCoupons.
     */
    private void submitCover(String couponCover) {
        if (couponOff && selectedCoupons != null && selectedCoupons.size() == 0) {
            //开关打开但是优惠券未选中
            UiUtil.showToast("请选择优惠券");
            return;
        }
        if (callback != null) {
            callback.onCouponsReceived(couponOff, couponCover,selectedCoupons);
        }
    }

    /**
     * The argument keys are "LiveId", "couponOff", "fromOutside", "couponCover" and "couponLists"
     * (a serialized ArrayList). The coupon list and cover icons load in either case, and because
     * couponCover is set here, buildCoverBeans restores a custom cover into the last slot once the
     * icons arrive.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveId = arguments.getLong("LiveId");
            couponOff = arguments.getBoolean("couponOff", false);
            fromOutside = arguments.getBoolean("fromOutside", false);
            couponCover = arguments.getString("couponCover", "");
            coupons = (ArrayList<LiveCouponBean>) arguments.getSerializable("couponLists");
        }

        if (fromOutside) {
            applyInitialData(couponOff,couponCover, coupons);
        } else {
            loadLiveInfo();
        }
        loadCouponList();
        loadCoverIcons();
    }

    /**
     * On success the cover list is replaced by the icons plus a trailing custom slot; a null list
     * leaves it unchanged. The "CouponIcon" tag lets onDestroyView cancel the request.
     */
    public void loadCoverIcons() {
        apiManager.getCouponIcons(new BaseHttpObserver<java.util.List<String>>("CouponIcon") {

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onSuccess(List<String> stringList) {
                if (stringList != null) {
                    coverAdapter.setNewData(buildCoverBeans(stringList));
                }
            }
        });
    }

    /**
     * Skipped when there is no user id; the id is parsed with Long.valueOf, which throws on a
     * non-numeric string. A null or empty result shows emptyView instead of coupons.
     */
    public void loadCouponList() {
        String userId = HnUserInfoManager.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            apiManager.listBroadcastCoupons(Long.valueOf(userId), new BaseHttpObserver<List<SendCouponBean.CouponBean>>("broadcastChanneCouponList") {
                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                }

                @Override
                public void onSuccess(List<SendCouponBean.CouponBean> couponBeans) {
                    if (couponBeans != null && couponBeans.size() > 0) {
                        couponAdapter.setNewData(couponBeans);
                    }else {
                        couponAdapter.setEmptyView(emptyView);
                    }
                }
            });
        }
    }


    /**
     * Stores the server's bound coupons in coupons so buildCouponList can work out removals, then
     * applies the switch, cover icon and preselection.
     */
    public void loadLiveInfo() {
        String userId = HnUserInfoManager.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            apiManager.getSupplyLiveByUser(Long.valueOf(userId), new BaseHttpObserver<LiveInfoBean>("SupplyLiveByUser") {

                @Override
                public void onSuccess(LiveInfoBean liveInfoBean) {
                    if (liveInfoBean != null) {
                        coupons = liveInfoBean.getLiveCoupons();
                        applyInitialData(liveInfoBean.isCouponOff(), liveInfoBean.getCouponIcon(), liveInfoBean.getLiveCoupons());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                }
            });
        }
    }


    /**
     * Each cancelled tag matches the tag of one loader's observer above.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        RequestManager.getInstance().cancelRequest("broadcastChanneCouponList");
        RequestManager.getInstance().cancelRequest("CouponIcon");
        RequestManager.getInstance().cancelRequest("SupplyLiveByUser");
    }

    /**
     * Reads the image bytes on the computation scheduler and delivers them on the main thread. A
     * null read becomes an empty array and an error becomes null, and onImageBytes shows the
     * failure toast for both.
     */
    private void uploadLocalCover(String selectedCoverUrl) {
        Observable<byte[]> pngByte = Observable.create(emitter -> {
            byte[] bytes = BitmapUtil.getBytes(selectedCoverUrl);
            emitter.onNext(bytes != null ? bytes : new byte[0]);
        });
        subscription = pngByte.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onImageBytes, throwable -> onImageBytes(null));
    }

    /**
     * Makes one non-custom bean per URL, then one custom bean last. Example: ["u1","u2"] with
     * couponCover "/p.png" gives u1, u2, then custom "/p.png"; with a couponCover starting with
     * "http" the custom slot stays empty. Null input gives an empty list with no custom slot.
     */
    private java.util.List<CouponCoverBean> buildCoverBeans(List<String> stringList) {
        java.util.List<CouponCoverBean> list = new ArrayList<>();
        if (stringList != null) {
            for (String s : stringList) {
                CouponCoverBean bean = new CouponCoverBean();
                bean.setCoverUrl(s);
                bean.setCustomed(false);
                list.add(bean);
            }
            CouponCoverBean bean = new CouponCoverBean();
            bean.setCustomed(true);
            if (!TextUtils.isEmpty(couponCover)&&!couponCover.startsWith("http")) {
                bean.setCoverUrl(couponCover);
            }
            list.add(bean);
        }

        return list;
    }

    /**
     * Set this before the user acts; until then closes are not intercepted and confirm results go
     * nowhere.
     */
    public void setCallback(LiveRoomCallback callback) {
        this.callback = callback;
    }

    /**
     * Null or empty bytes show the upload-failed toast. Otherwise the bytes are uploaded as a
     * ".png" file and the returned URL goes to submitCover; upload errors show the message from
     * UploadFileUtil, and progress is ignored.
     */
    public void onImageBytes(byte[] bytes) {
        if (bytes != null) {
            if (bytes == null || bytes.length == 0) {
                UiUtil.showToastRes(R.string.png_upload_failed);
                return;
            }
            UploadFileUtil.getInstance().uploadBytes(bytes, ".png", 1, 0, new UploadFileUtil.UploadCallback() {
                @Override
                public void onProgress(double progress) {

                }

                @Override
                public void onSuccess(String key, String imageUrl) {
                    submitCover(imageUrl);
                }

                @Override
                public void onFail(String errorMessage) {
                    ToastUtils.show(context, errorMessage);
                }
            });
        } else {
            UiUtil.showToastRes(R.string.png_upload_failed);
        }
    }


    /**
     * Sets the switch, then the cover. A non-empty value not starting with "http" is kept as
     * couponCover and written into the last cover slot if the list is already loaded; either way
     * the value becomes the selected cover. Bound coupons, when any exist, replace the coupon
     * selection with their coupon ids, while an empty or null list leaves the selection alone.
     */
    private void applyInitialData(boolean couponOff, String couponCover, List<LiveCouponBean> coupons) {
        this.couponOff = couponOff;
        checkBox.setChecked(this.couponOff);
        if (coverAdapter != null) {
            if (!TextUtils.isEmpty(couponCover)&&!couponCover.startsWith("http")) {
                this.couponCover=couponCover;
                if (coverAdapter.getDataSize() > 0) {
                    int lastPostion = coverAdapter.getDataSize() - 1;
                    coverAdapter.getItem(lastPostion).setCoverUrl(couponCover);
                }
            }
            coverAdapter.setSelectedCoverUrl(StringUtils.stringOf(couponCover));
        }
        if (couponAdapter != null && coupons != null && coupons.size() > 0) {
            List<String> ids = new ArrayList<>();
            for (LiveCouponBean coupon : coupons) {
                ids.add(coupon.getCouponId());
            }
            couponAdapter.setSelectedIds(ids);
        }
    }
}
