/*
 * Backs the pre-broadcast screen where an anchor sets a title, a cover image and goods before
 * going live. The start button runs validateInput, which checks the title, cover, goods and Wi-Fi
 * in turn; each failure opens a dialog or toast, and several dialog buttons resume the flow. A
 * passing check calls uploadCover with the bytes prepared by loadCoverBytes; upload success stores
 * the URL and calls startLive, which sends everything to the server and posts a CountdownEvent
 * carrying the response in a Bundle. Goods, coupons, word lists and title edits arrive through
 * EventBus in selectGoodsResult, registered in onCreateView, while camera and guide flags persist
 * in the "livemore" SharedPreferences.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.im.kit.common.util.net.NetworkChecker;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.live.SensitiveWords;
import com.meldetra.huinongbao.live.callback.LiveRoomCallback;
import com.meldetra.huinongbao.event3.CountdownEvent;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.event3.LiveRoomState;
import com.meldetra.huinongbao.livebroadcast.activity.LiveGoodsActivity;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.LiveCouponBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveLinkInfosBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.bean.StartLiveBean;
import com.meldetra.huinongbao.livebroadcast.dialog.LiveBeautyDialog;
import com.meldetra.huinongbao.livebroadcast.dialog.LiveMoreDialog;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.rxgalleryfinal.GalleryHelper;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：准备页面
 */
public class ReadyLiveFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Set to the hosting activity in onAttach, so it serves as a Context everywhere and is cast to
     * Activity in onTouch.
     */
    private Context hostContext;

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.et_add_title)
    EditText etAddTitle;
    @BindView(R.id.iv_add_image)
    RoundedImageView ivAddImage;
    @BindView(R.id.button_start_live)
    Button buttonStartLive;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_switchcamera)
    TextView tvSwitchcamera;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    /**
     * Guide hint that shows until the goods entry is tapped once; its visibility follows the
     * "guideFirst" preference.
     */
    @BindView(R.id.tv_read_live_guide)
    TextView tvReadLiveGuide;

    /**
     * Trimmed title text, kept current by the TextWatcher in initView and overwritten by LiveEvent
     * type 32; validateInput measures its length.
     */
    private String title;
    /**
     * Only checked for emptiness in validateInput; the upload itself reads coverBytes, not this
     * path.
     */
    String coverPath;
    /**
     * Suffixed URL returned by the upload, sent as "image" by startLive.
     */
    private String coverUrl;
    /**
     * Read from the "RoomId" argument (capital R) in initView and sent with the start request.
     */
    private long roomId;
    /**
     * Defaults to -1 when the argument is absent and is only forwarded in the success Bundle.
     */
    private long anchorId;

    /**
     * Filled asynchronously by loadCoverBytes; it stays null until compression finishes and is
     * reset to null if compression fails, in which case uploadCover only shows the failure toast.
     */
    private byte[] coverBytes;
    private LiveBroadcastApi liveApi;

    /**
     * Both flags come from the fragment arguments and are passed unchanged to the goods page and
     * to the live Bundle.
     */
    private boolean isNpt;
    private boolean isOffice;

    /**
     * Replaced only by LiveEvent type 5 with a non-empty list; showType travels with it.
     */
    private List<SelectGoodsBean> selectedGoods;
    private int showType = 0;

    //优惠券开关
    private boolean couponOff;
    //优惠券图片
    private String couponIcon;
    //优惠券
    private List<LiveCouponBean> coupons;
    //优惠券弹窗
    private LiveCouponSettingDialogFragment CouponDialog;

    private Unbinder unbinder;
    private SharedPreferences preferences;
    /**
     * One slot shared by every ButtonDialog here; the listeners dismiss through this field, so
     * they act on the dialog created most recently.
     */
    private ButtonDialog dialog;

    /**
     * 判断填写信息加配置是否ok
     */
    private boolean validateInput() {
        // Checks stop at the first failure, so an empty title opens the title dialog even when the
        // cover is also missing. The trimmed title must be 5 to 20 characters: "abcd" (4) or a
        // 21-character title gets a toast.
        if (TextUtils.isEmpty(title)) {
            showTitleDialog();
            return false;
        } else if (title.length() < 5) {
            ToastUtils.show(hostContext, "标题字数不能少于5个字");
            return false;
        } else if (title.length() > 20) {
            ToastUtils.show(hostContext, "标题字数不能多于20个字");
            return false;
        } else if (TextUtils.isEmpty(coverPath)) {
            showCoverDialog();
            return false;
        } else if (selectedGoods == null || selectedGoods.size() == 0) {
            showAddGoodsDialog();
            return false;
        } else if (!checkNetwork()) {
            return false;
        }
        return true;
    }

    /**
     * 判断网络
     */
    private boolean checkNetwork() {
        // Three outcomes: no network gives a toast, a non-Wi-Fi connection opens the mobile data
        // dialog, and only Wi-Fi returns true.
        boolean availableNetwork = NetworkChecker.isNetworkAvailable(getActivity());
        if (availableNetwork) {
            if (!NetworkUtils.isWifi(getActivity())) {
                showMobileDataDialog();
                return false;
            }
            return true;
        } else {
            ToastUtils.show(hostContext, "当前网络不可用，请检查你的网络设置");
            return false;
        }
    }

    /**
     * 展示网络
     */
    private void showMobileDataDialog() {
        dialog = ButtonDialog.createTwoButtonFull(activity, "温馨提示",
                "您正在使用非 WiFi 网络，直播将产生流量费用", "取消", "继续直播",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightButton() {
                        dialog.dismiss();
                        // Continuing skips re-validation and uploads the cover bytes already
                        // prepared.
                        uploadCover(coverBytes);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.show();
    }

    /**
     * 展示标题
     */
    private void showTitleDialog() {
        dialog = ButtonDialog.createTwoButtonFull(activity, "请填写直播标题",
                "一个好的标题，能吸引更多的人来观看您的直播哦～", "取消", "立即添加",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightButton() {
                        dialog.dismiss();
                        // Delayed by 300 ms so the keyboard request comes after the dialog has
                        // been dismissed.
                        etAddTitle.postDelayed(() -> showKeyboard(etAddTitle), 300);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.show();
    }

    /**
     * Makes the field focusable, focuses it, then asks the input method service to show the soft
     * keyboard for it with no flags.
     */
    public void showKeyboard(EditText mEtMsg) {
        mEtMsg.setFocusable(true);
        mEtMsg.setFocusableInTouchMode(true);
        mEtMsg.requestFocus();
        ((InputMethodManager) mEtMsg.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mEtMsg, 0);
    }

    /**
     * 展示封面
     */
    private void showCoverDialog() {
        dialog = ButtonDialog.createTwoButtonFull(activity, "请上传直播直播封面！",
                "一个好的封面，能吸引更多的人来观看您的直播哦！", "取消", "立即添加",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightButton() {
                        dialog.dismiss();
                        // Goes through the same storage permission request as tapping the cover
                        // image.
                        pickCoverImage();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.show();
    }

    /**
     * 展示直播货品
     */
    private void showAddGoodsDialog() {
        dialog = ButtonDialog.createTwoButtonFull(activity, "添加直播货品",
                "添加直播的货品，可以让买家边看边购买哦～", "暂不添加", "立即添加",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        dialog.dismiss();
                        // Only the network check is repeated, because this dialog is reached from
                        // validateInput after the title and cover checks have passed.
                        if (checkNetwork()) {
                            uploadCover(coverBytes);
                        }
                    }

                    @Override
                    public void onClickRightButton() {
                        dialog.dismiss();
                        openGoodsPage();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.show();
    }

    /**
     * 展示被禁的对话框
     */
    private void showBannedDialog() {
        dialog = ButtonDialog.createOneButtonWithTitle(activity, "提示",
                "您因违反直播协议已被取消资格，请联系客服", "我知道了",
                new ButtonDialog.SingleButtonListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickButton() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * 优惠券
     */
    private void showCouponDialog() {
        // A new dialog fragment is built each time from the current coupon state, with LiveId 0
        // and fromOutside true.
        CouponDialog = new LiveCouponSettingDialogFragment();
        Bundle args = new Bundle();
        args.putLong("LiveId", 0);
        args.putBoolean("fromOutside", true);
        args.putBoolean("couponOff", couponOff);
        // The cast assumes the stored list is an ArrayList or null; whatever onCouponsReceived
        // stored last is handed in here.
        args.putSerializable("couponLists", (ArrayList<LiveCouponBean>) coupons);
        args.putString("couponCover", couponIcon);
        CouponDialog.setArguments(args);
        CouponDialog.setCallback(new LiveRoomCallback() {
            @Override
            public void onLiveFinished() {
                // Shows the loading indicator; onCouponsReceived hides it again.
                showLoading();
            }

            @Override
            public void onCouponsReceived(
                    boolean off, String couponIcon, List<LiveCouponBean> coupons) {
                hideLoading();
                // Received values replace the coupon state wholesale, so the next dialog opens
                // with them and startLive sends them.
                couponOff = off;
                ReadyLiveFragment.this.couponIcon = couponIcon;
                ReadyLiveFragment.this.coupons = coupons;
                if (CouponDialog != null) {
                    CouponDialog.dismiss();
                }
            }
        });
        CouponDialog.show(getChildFragmentManager(), CouponDialog.getClass().getSimpleName());
    }

    /**
     * 打开设置货品
     */
    private void openGoodsPage() {
        // Hands the current goods, showType and both flags to the goods page, with the mic flag
        // fixed to false and status fixed to 1.
        LiveRoomState liveRoomState = new LiveRoomState();
        liveRoomState.setGoods(selectedGoods);
        liveRoomState.setCount(showType);
        liveRoomState.setBeautyEnabled(isOffice);
        liveRoomState.setCameraEnabled(isNpt);
        liveRoomState.setMicEnabled(false);
        liveRoomState.setStatus(1);
        LiveGoodsActivity.start(hostContext, liveRoomState);
    }

    /**
     * 开始直播
     */
    private void startLive() {
        // startTime is the device clock in milliseconds at request time.
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        params.put("image", coverUrl);
        params.put("roomId", roomId);
        params.put("startTime", System.currentTimeMillis());
        params.put("title", title);
        params.put("showType", showType);

        // Each word list is sent only when non-empty; initView resets both to empty, so only words
        // set after the view is created are sent.
        String sensitiveWords = SensitiveWords.sensitiveWords;
        String prohibitedWords = SensitiveWords.prohibitedWords;
        if (!TextUtils.isEmpty(sensitiveWords)) {
            params.put("sensivtiveword", sensitiveWords);
        }
        if (!TextUtils.isEmpty(prohibitedWords)) {
            params.put("prohibitedword", prohibitedWords);
        }
        //判断选中的货品
        if (selectedGoods != null && selectedGoods.size() > 0) {
            // Each good becomes a link entry with type 0 and a 1-based sort in list order, so
            // three goods get sorts 1, 2 and 3.
            List<LiveLinkInfosBean> linkInfos = new ArrayList<>();
            for (int i = 0; i < selectedGoods.size(); i++) {
                LiveLinkInfosBean bean = new LiveLinkInfosBean();
                bean.setLinkId(Long.valueOf(selectedGoods.get(i).supplyId));
                bean.setLinkType(0);
                bean.setSort(i + 1);
                bean.setSupplyShowStyle(selectedGoods.get(i).supplyShowStyle);
                linkInfos.add(bean);
            }
            params.put("liveLinkInfos", linkInfos);
        }
        //直播优惠券图片
        if (!TextUtils.isEmpty(couponIcon)) {
            params.put("couponIcon", couponIcon);
        }
        //直播优惠券开关
        params.put("couponOff", couponOff);
        //直播优惠券
        if (coupons != null && coupons.size() > 0) {
            params.put("liveCoupons", coupons);
        }

        // The loading indicator shown in uploadCover is hidden in both callbacks here.
        liveApi.startLive(params, new BaseHttpObserver<StartLiveBean>("startLive") {
            @Override
            public void onSuccess(StartLiveBean response) {
                Log.i("zxy--", "onSuccess: response : " + response);
                hideLoading();
                // A null response only hides the loading. Otherwise anchorId, isNpt, isOffice and
                // title come from this fragment and the other Bundle values come from the server
                // response.
                if (response != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("startTime", Long.valueOf(response.getStartTime()));
                    bundle.putString("chatRoomId", response.getChatRoomId());
                    bundle.putString("pushUrl", response.getPushUrl());
                    bundle.putString("LiveId", String.valueOf(response.getId()));
                    bundle.putLong("likeCount", response.getCountLike());
                    bundle.putString("announcement", response.getAnnouncement());
                    bundle.putInt("linkNums", response.getLinkNums());
                    bundle.putLong("roomId", response.getRoomId());
                    bundle.putLong("anchorId", anchorId);
                    bundle.putBoolean("isNpt", isNpt);
                    bundle.putBoolean("isOffice", isOffice);
                    bundle.putString("title", title);
                    bundle.putString("couponIcon", response.getCouponIcon());
                    bundle.putBoolean("couponOff", response.isCouponOff());
                    bundle.putInt("peopleWatchedCount", response.getCountClick());
                    // The Bundle reaches the CountdownEvent subscribers; this fragment does not
                    // navigate by itself.
                    EventBusHelper.post(new CountdownEvent(2, bundle));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                hideLoading();
                // Two server codes get local handling: 17161 shows a toast about forbidden words
                // in the title and 17157 shows the disqualification dialog; any other code falls
                // back to the observer's default handling.
                if (errorCode == 17161) {
                    ToastUtils.show(hostContext, "标题存在敏感词或违禁词！");
                } else if (errorCode == 17157) {
                    showBannedDialog();
                } else {
                    super.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 选择封面
     */
    private void pickCoverImage() {
        // Requests the storage permission group at runtime. On grant it opens the gallery with a
        // ReadyLivePhotoCallback bound to this fragment; on denial it defers to PermissionHelper,
        // which also supplies the rationale.
        AndPermission.with(hostContext)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .onGranted(permissions -> {
                    // The gallery helper is initialised before each openGallery call.
                    GalleryHelper.init(getActivity());
                    GalleryHelper
                            .openGallery(getActivity(), 1, new ReadyLivePhotoCallback(
                                    ReadyLiveFragment.this));
                })
                .onDenied(permissions -> {
                    PermissionHelper
                            .handleDenied(hostContext, permissions,
                                    ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);

                })
                .rationale(new PermissionHelper(
                        ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                .start();

    }

    /**
     * 初始化
     */
    private void initView() {
        // Runs from onCreateView after binding and after the preferences are loaded, because it
        // touches the bound views and reads the preferences.
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getLong("RoomId");
            anchorId = bundle.getLong("anchorId", -1L);
            isNpt = bundle.getBoolean("isNpt", false);
            // Falls back to the field's current value, which is false on a fresh instance.
            isOffice = bundle.getBoolean("isOffice", isOffice);
        }
        // Clears the static word lists so that words left from an earlier screen are not sent with
        // this start request.
        SensitiveWords.sensitiveWords = "";
        SensitiveWords.prohibitedWords = "";

        etAddTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the trimmed text on every change, so "  abc  " counts as 3 characters in
                // validateInput.
                title = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The guide stays visible until the goods button writes guideFirst as false.
        if (preferences.getBoolean("guideFirst", true)) {
            tvReadLiveGuide.setVisibility(View.VISIBLE);
        } else {
            tvReadLiveGuide.setVisibility(View.GONE);
        }
    }

    /**
     * 事件监听
     */
    @OnClick({
            R.id.ib_close, R.id.iv_add_image, R.id.button_start_live,
            R.id.tv_more, R.id.tv_switchcamera, R.id.tv_beauty, R.id.tv_goods
    })
    public void onAllClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                // Hides the keyboard before finishing the host activity.
                UiUtil.hideKeyboard(getActivity());
                getActivity().finish();
                break;
            case R.id.iv_add_image:
                pickCoverImage();
                break;
            case R.id.button_start_live:
                // A failed validation opens its own dialog, and some of those dialogs start the
                // upload themselves.
                if (validateInput()) {
                    uploadCover(coverBytes);
                }
                break;
            case R.id.tv_more:
                LiveMoreDialog dialog = new LiveMoreDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLive", false);
                dialog.setArguments(bundle);
                dialog.showDialog(getChildFragmentManager());
                break;
            case R.id.tv_switchcamera:
                // The preference defaults to true and is flipped, then written synchronously with
                // commit. Turning it to false also clears isTurnFlashLight, and LiveEvent(1) is
                // then posted to subscribers.
                boolean switchcamera = preferences.getBoolean("switchcamera", true);
                switchcamera = !switchcamera;
                preferences.edit().putBoolean("switchcamera", switchcamera).commit();
                if (!switchcamera) {
                    preferences.edit().putBoolean("isTurnFlashLight", false).commit();
                }
                EventBusHelper.post(new LiveEvent(1));
                break;
            case R.id.tv_beauty:
                new LiveBeautyDialog(activity).show();
                break;
            case R.id.tv_goods:
                tvReadLiveGuide.setVisibility(View.GONE);
                // Written with apply, so the write happens asynchronously, unlike the commit calls
                // above.
                preferences.edit().putBoolean("guideFirst", false).apply();
                openGoodsPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores getActivity() rather than the passed context.
        hostContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout_ attributes on the layout's root are not
        // applied against a container.
        View view = inflater.inflate(R.layout.fragment_ready_live, null);
        // Touches on the background reach onTouch, which hides the keyboard.
        view.setOnTouchListener(this);

        // Binding must come before initView, which reads the views; this EventBus registration
        // pairs with the unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        EventBusHelper.register(this);
        preferences = hostContext.getSharedPreferences("livemore", Context.MODE_PRIVATE);
        initView();
        // The API object is created here and is only used by startLive.
        liveApi = new LiveBroadcastApi();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so the touch is not consumed and still reaches the views.
        UiUtil.hideKeyboard((Activity) hostContext);
        return false;
    }

    /**
     * Runs on the main thread because several cases touch views or show dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectGoodsResult(LiveEvent event) {
        switch (event.type) {
            case 65:    //添加优惠券
                showCouponDialog();
                break;
            case 25: // 違禁詞添加
                // The list is stored joined with commas; a null or empty list stores "", which
                // startLive then leaves out of the request.
                List<String> words = event.words;
                String prohibitedWords = joinStrings(words);
                SensitiveWords.prohibitedWords = prohibitedWords;
                break;
            case 24: //敏感詞添加
                List<String> sensitiveWordList = event.words;
                String sensitiveWord = joinStrings(sensitiveWordList);
                SensitiveWords.sensitiveWords = sensitiveWord;
                break;
            case 32: //关联标题
                title = event.title;
                // Setting the text fires the TextWatcher, which replaces title with its trimmed
                // form.
                etAddTitle.setText(title);
                break;
            case 5:
                List<SelectGoodsBean> goods = event.goods;
                // An empty or null list keeps the previous goods and showType.
                if (goods != null && goods.size() > 0) {
                    selectedGoods = event.goods;
                    showType = event.showType;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将list集合里面的字符串用逗号拼接成字符串
     */
    private String joinStrings(List<String> words) {
        // Joins without a trailing comma and without escaping commas inside words, so [a, b, c]
        // becomes "a,b,c".
        if (words != null && words.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < words.size(); i++) {
                sb.append(words.get(i));
                if (i != words.size() - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Compresses the image file on the computation scheduler and stores the bytes on the main
     * thread; an error sets coverBytes to null and logs it. A start tap made before this finishes
     * still sees the previous value.
     */
    final void loadCoverBytes(String path) {
        io.reactivex.Observable
                .<byte[]>create(e -> e.onNext(BitmapUtil.compressImageFile(path)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bytes -> coverBytes = bytes, throwable -> {
                    coverBytes = null;
                    Logger.error("ReadyLiveFragment", "compress cover: " + throwable);
                });
    }

    /**
     * 七牛云图片上传
     */
    public void uploadCover(byte[] bytes) {
        // A null array shows the failure toast without any loading indicator; a zero-length array
        // shows the loading indicator, then the toast, then hides it.
        if (bytes != null) {
            showLoading();
            if (bytes == null || bytes.length == 0) {
                UiUtil.showToast(R.string.png_upload_failed);
                hideLoading();
                return;
            }
            // Uploads with a ".png" suffix and the arguments 1 and 0. Success stores the suffixed
            // URL and chains into startLive, which leaves loading up until its own response
            // arrives; failure shows the error message and hides loading.
            UploadFileUtil.getInstance()
                    .requestBytesToken(bytes, ".png", 1, 0,
                            new UploadFileUtil.UploadCallback() {

                                @Override
                                public void onSuccess(String url, String urlWithSuff) {
                                    coverUrl = urlWithSuff;
                                    startLive();
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    ToastUtils.show(hostContext, errorMsg);
                                    hideLoading();
                                }

                                @Override
                                public void onProgress(double percent) {
                                    // Converts the fraction to a whole percent for the log, so
                                    // 0.427 is logged as 42%.
                                    Logger.error("qiniu", "byte-progress:" + (int) (percent * 100) + "%");
                                }
                            });
        } else {
            UiUtil.showToast(R.string.png_upload_failed);
        }
    }
}
