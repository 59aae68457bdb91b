/*
 * Shows and edits the signed-in user's profile: avatar, bound phone, WeChat binding, identity,
 * birthplace, business place, signature, category preferences, team size and years in business.
 * onCreate looks up the views, then init starts the completion-percentage and WeChat-state
 * requests and paints cached user data. onResume repaints phone, name and identity, and reloads
 * the percentage until it reads "100". Edits return through onActivityResult or EventBus handlers,
 * are sent by saveAddress, saveBusinessInfo or saveHeadUrl, and on success are written into the
 * cached user held by HnUserInfoManager. The category picker (gridDialog, selectData,
 * categoryList) and the pending area fields are state shared between click handlers, result
 * handling and the save calls.
 */
package com.meldetra.huinongbao.mine.setting;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PanelEvent;
import com.meldetra.huinongbao.event.PhoneHolder;
import com.meldetra.huinongbao.event.TitleHolder;
import com.meldetra.huinongbao.event.WechatResultEvent;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.activity.CategorysActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.entity.DictEntity;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.mine.activity.ChooseReceiveAddressActivity;
import com.meldetra.huinongbao.mine.activity.MySignatureActivity;
import com.meldetra.huinongbao.mine.activity.PersonalBusinessPlaceActivity;
import com.meldetra.huinongbao.mine.activity.PersonalInfoActivity;
import com.meldetra.huinongbao.mine.activity.WeChatBindingActivity;
import com.meldetra.huinongbao.mine.model.bean.EventPicBean;
import com.meldetra.huinongbao.mine.model.bean.IndustryEntity;
import com.meldetra.huinongbao.mine.model.bean.InfoCategoryListBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.home.MomentsSettingsActivity;
import com.meldetra.huinongbao.mvvm.bean.SelectDataBean;
import com.meldetra.huinongbao.mvvm.dialog.SelectBottomGridDialog;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.meldetra.huinongbao.supply.activity.FreightTemplateManagerActivity;
import com.meldetra.huinongbao.adapter2.SimpleStringAdapter;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.user.activity.EditBindPhoneActivity;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.activity.MobileVerifyActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.HnUserInfoBean;
import com.meldetra.huinongbao.user.model.http.UserNewApiService;
import com.meldetra.huinongbao.user.mvvm_user.UserIdentityListAct;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import com.dalvetro.widget.rxgalleryfinal.GalleryHelper;
import com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageResultEvent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every clickable row is routed by view id through the single onClick below. findViews, init and
 * refreshUserInfo attach this instance as the listener, so a row whose listener is never set, or
 * is cleared as refreshUserInfo does for the personal info row, does nothing on tap.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "PersonalActivity";
    /**
     * Request codes that tell the launched screens' results apart in onActivityResult.
     * REQUEST_BUSINESS_PLACE is declared further down, and the area list result is matched on the
     * bare code 10088.
     */
    private static final int REQUEST_INDUSTRY = 2333;
    private static final int REQUEST_SIGNATURE = 2444;
    private static final int REQUEST_CATEGORY = 2555;

    /**
     * Identity entries from the last industry result; only the first entry's name is ever shown.
     */
    private List<DictEntity> industryList;
    private ImageView headImage;
    /**
     * Decoded avatar from the last crop. uploadHeadImage returns early while this is null, but the
     * bytes it actually sends are headBytes.
     */
    private Bitmap headBitmap;
    /**
     * Compressed avatar bytes made in cropAfter; both the preview and the upload use these bytes.
     */
    private byte[] headBytes;
    private TextView bindPhoneTitleTv;
    private TextView boundPhoneTv;
    private RelativeLayout modifyPwdLayout;
    /**
     * Last completion percentage string from the server, null until the first success. Every
     * reload point compares it with "100", so once the server reports 100 this screen stops asking
     * for it.
     */
    private String infoPercent;
    /**
     * Last team-size option picked in the option dialog.
     */
    private String memberChoice;

    private View birthplaceLayout; // 籍贯
    private View businessPlaceLayout;  // 经营场地
    private View signatureLayout;   // 我的签名
    private static final int REQUEST_BUSINESS_PLACE = 2777;
    private View memberLayout;     // 团队人员
    private View businessYearLayout;    // 经营年限
    private View myCardLayout;
    /**
     * Category picker state. selectData is the list the dialog was built with, ending in the ADD
     * entry. categoryList holds the categories in the same order, so a position removed from the
     * dialog can be removed from categoryList as well.
     */
    private SelectBottomGridDialog gridDialog;
    private ArrayList<SelectDataBean> selectData;
    private List<InfoCategoryListBean> categoryList;
    private RelativeLayout boundPhoneLayout;
    private RelativeLayout wechatLayout;
    private TextView wechatStateTv;
    /**
     * Snapshot of the cached user taken by refreshUserInfo. showBasicInfo, showHeadImage,
     * showCategoryPicker and saveAddress read this field, not the cache.
     */
    private HnUserBean hnUser;
    private RelativeLayout industryLayout;
    private RelativeLayout personInfoLayout;
    private TextView industryTv;
    private TextView birthplaceTv;
    private TextView businessPlaceTv;
    private TextView signatureTv;
    private TextView categoryTv;
    private TextView infoPercentageTv;
    private TextView userNameTv;
    private TextView memberTv;
    /**
     * Marker next to the user name, visible only while the personal info row can still be opened.
     */
    ImageView userNameLine;
    private TextView yearTv;

    /**
     * Pending birthplace ids and names for province, city and area, filled from the area result.
     * saveAddress(1) sends them and copies them into the cache on success.
     */
    private String birthProvinceName;
    private String birthProvinceId;
    private String birthCityName;
    private String birthCityId;
    private String birthAreaName;
    private String birthAreaId;

    /**
     * Pending business place, filled the same way. saveAddress sends these for any type other than
     * 1 or 2.
     */
    private String manageProvinceName;
    private String manageProvinceId;
    private String manageCityName;
    private String manageCityId;
    private String manageAreaName;
    private String manageAreaId;
    /**
     * Set to true when an industry result with at least one entry comes back.
     */
    private boolean industryChanged = false;

    /**
     * Receives WeChat profile data from getPlatformInfo and starts the server-side bind.
     */
    UMAuthListener wechatLoginListener = new UMAuthListener() {

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Feedback appears only when the error message contains 2008, as a prompt naming the
            // platform. Other errors and other platforms show nothing.
            if (t != null && t.getMessage() != null && t.getMessage().contains("2008")) {
                if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    UiUtil.showToast("请先安装微信");
                } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
                    UiUtil.showToast("请先安装QQ");
                }
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only WeChat results are handled, and openid and name must both be present. unionid
            // is passed on unchecked; bindWechat drops the request when it is blank, so a missing
            // unionid ends silently with no toast.
            if (platform == SHARE_MEDIA.WEIXIN) {
                String name = data.get("name");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String iconurl = data.get("iconurl");
                if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(name)) {
                    bindWechat(openid, unionid);
                } else {
                    UiUtil.showToast("微信获取信息失败");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };
    // 绑定微信获取openId回调
    UMAuthListener wechatUnbindListener = new UMAuthListener() {

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        // Runs after the earlier WeChat authorization has been deleted. It asks for the profile
        // again so that wechatLoginListener receives fresh data.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                UMShareAPI.get(PersonalActivity.this).getPlatformInfo(PersonalActivity.this, SHARE_MEDIA.WEIXIN, wechatLoginListener);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * 选择用户头像
     */
    private void selectHeadImage() {
        // The crop listener is registered through a static GalleryHelper call before the gallery
        // opens. It is cleared at the end of every cropAfter run and again in onDestroy.
        GalleryHelper.setRadioImageCheckedListener(new GalleryHelper.RadioImageCheckedListener() {

            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object o) {
                // Results that arrive after the activity began finishing are ignored, but the
                // listener is still cleared below.
                if (!isFinishing()) {
                    if (o instanceof File) {
                        try {
                            String path = ((File) o).getAbsolutePath();
                            // A file that fails to decode leaves the avatar, the bytes and the
                            // temp file untouched.
                            Bitmap bm = BitmapFactory.decodeFile(path);
                            if (null != bm) {
                                headBitmap = bm;
                                // The bitmap is compressed first and the preview is decoded back
                                // from those bytes, so the image shown matches what
                                // uploadHeadImage sends rather than the full crop.
                                headBytes = BitmapUtil.compressBitmap(headBitmap);
                                bm = BitmapFactory.decodeStream(new ByteArrayInputStream(headBytes), null, null);
                                InputMethodManager inputMethodManager = (InputMethodManager) PersonalActivity.this
                                        .getSystemService(INPUT_METHOD_SERVICE);
                                inputMethodManager.showSoftInput(headImage, InputMethodManager.SHOW_IMPLICIT);
                                headImage.setImageBitmap(bm);
                                // uploadHeadImage reads the headBitmap and headBytes set just
                                // above, so it must come after them. The cropped temp file is
                                // deleted only once the upload has been started.
                                uploadHeadImage();
                                FileUtils.deleteFile(((File) o).getAbsolutePath());
                            }
                        } catch (Exception e) {
                            // Failures in decoding, compressing or starting the upload are only
                            // logged; the user sees no message.
                            Logger.error(TAG, e.getMessage());
                        }
                    }
                }
                GalleryHelper.setRadioImageCheckedListener(null);
            }

        });
        GalleryHelper.init(this);
        // This subscriber only logs. The picked image is handled through the crop listener
        // registered above.
        GalleryHelper.openGallerySingle(this, new RxBusResultDisposable<ImageResultEvent>() {

            @Override
            protected void onEvent(ImageResultEvent bean) throws Exception {
                Logger.debug(TAG, "bean: " + bean.getResult().toString());
            }

        });
    }

    // 获取完成个人信息百分比
    private void loadInfoPercent() {
        // Signed-out users never request the percentage, so infoPercent stays null for them.
        if (!HnUserInfoManager.isLoggedIn()) {
            return;
        }
        UserBasicApiService service = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        service.getHnUserInfoPercentage().subscribeOn(io.reactivex.schedulers.Schedulers
                .from(RequestManager.getInstance().getRequestThreadPool())) // 在子线程执行
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 在主线程回调
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.GET_USER_HEAD_P.tagName) {

                    @Override
                    public void onSuccess(String infoPercent) {
                        // Callbacks can arrive after the screen starts finishing. An empty body
                        // keeps the previous value and view state.
                        if (isFinishing() || infoPercentageTv == null || TextUtils.isEmpty(infoPercent)) {
                            return;
                        }
                        PersonalActivity.this.infoPercent = infoPercent;
                        // Exactly "100" hides the line. Any other value, for example "85", shows
                        // the label with "85%" appended. The value is also posted as a TitleHolder
                        // so other subscribers can display it.
                        if ("100".equals(infoPercent)) {
                            infoPercentageTv.setVisibility(View.GONE);
                        } else {
                            infoPercentageTv.setVisibility(View.VISIBLE);
                            infoPercentageTv.setText("身份信息编辑已完善" + infoPercent + "%");
                        }
                        EventBusHelper.post(new TitleHolder(infoPercent));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (isFinishing() || infoPercentageTv == null) {
                            return;
                        }
                        // A failure hides the line instead of leaving an old percentage visible.
                        infoPercentageTv.setVisibility(View.GONE);
                    }
                });
    }

    // 加载微信绑定状态
    private void loadWechatBindState() {
        // Bound state is kept only as wechatStateTv's text. This request sets it when the server
        // returns true, bindWechat sets it on success, unbindWechat clears it, and the WeChat
        // row's click branch reads it. A false or failed reply leaves the text as the layout had
        // it.
        RequestManager.getInstance().createRequestService(UserNewApiService.class).wechatAuth()
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.GET_WECHAT_AUTH.tagName) {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    wechatStateTv.setText("已绑定");
                }
            }

            @Override
            public void onFail(int code, String message) {
            }

        });
    }

    // 刷新用户信息
    private void refreshUserInfo() {
        // When signed out nothing happens and hnUser keeps its previous value, which is null on
        // first run.
        if (HnUserInfoManager.isLoggedIn()) {
            hnUser = HnUserInfoManager.getCurrentUser();
            if (CertificationHelper.getInstance().isPhoneBound()) {
                if ("".equals(StringUtils.emptyIfNull((Object) hnUser.getMobile()))) {
                } else {
                }
            }
            // Verified and verifying users are treated the same way: the name marker is hidden and
            // the personal info row loses its click listener, so it cannot be opened. Every other
            // user gets the row routed to onClick.
            if (CertificationHelper.getInstance().isVerified()) {
                userNameLine.setVisibility(View.GONE);
                personInfoLayout.setOnClickListener(null);
            } else if (CertificationHelper.getInstance().isVerifying()) {
                userNameLine.setVisibility(View.GONE);
                personInfoLayout.setOnClickListener(null);
            } else {
                userNameLine.setVisibility(View.VISIBLE);
                personInfoLayout.setOnClickListener(this);
            }
            // 显示身份信息
            if (hnUser != null && hnUser.getHnUserInfo() != null) {
                // Each field is painted only when non-empty, so a blank server value keeps the
                // layout's default text rather than clearing it.
                HnUserInfoBean hnUserInfo = hnUser.getHnUserInfo();
                if (!TextUtils.isEmpty(hnUserInfo.getUserCategoryText())) {
                    categoryTv.setText(hnUserInfo.getUserCategoryText());
                }
                if (!TextUtils.isEmpty(hnUserInfo.getAutograph())) {
                    signatureTv.setText(hnUserInfo.getAutograph());
                }
                if (!TextUtils.isEmpty(hnUserInfo.getBirthProvinceName())) {
                    // The province alone decides whether the line is painted; city and area are
                    // joined after it with single spaces.
                    birthplaceTv.setText(hnUserInfo.getBirthProvinceName() + " "
                            + hnUserInfo.getBirthCityName() + " "
                            + hnUserInfo.getBirthAreaName());
                }
                if (!TextUtils.isEmpty(hnUserInfo.getManageProvinceName())) {
                    // The business place line adds the street address through emptyIfNull after
                    // the three region names.
                    businessPlaceTv.setText(hnUserInfo.getManageProvinceName() + " "
                            + hnUserInfo.getManageCityName() + " "
                            + hnUserInfo.getManageAreaName() + " "
                            + StringUtils.emptyIfNull((Object) hnUserInfo.getAddress()));
                }
                if (!TextUtils.isEmpty(hnUserInfo.getManageYear())) { // 经营年限
                    yearTv.setText(hnUserInfo.getManageYear());
                }
                if (!TextUtils.isEmpty(hnUserInfo.getMember())) {  // 团队人员
                    memberTv.setText(hnUserInfo.getMember());
                }
            }
        }
    }

    /**
     * Must run before init, which attaches listeners to views found here. The account, avatar,
     * password, receive address, shipping address, moments, short video and category rows get
     * their listener here. The remaining rows get theirs in init or refreshUserInfo.
     */
    public void findViews() {
        headImage = (ImageView) findViewById(R.id.header);
        ((RelativeLayout) findViewById(R.id.account)).setOnClickListener(this);
        headImage.setOnClickListener(this);
        boundPhoneTv = (TextView) findViewById(R.id.bound_phone);
        bindPhoneTitleTv = (TextView) findViewById(R.id.bound_phone_title);
        modifyPwdLayout = (RelativeLayout) findViewById(R.id.modify_pwd);
        boundPhoneLayout = (RelativeLayout) findViewById(R.id.lay_bound_phone);
        wechatLayout = (RelativeLayout) findViewById(R.id.lay_bindingWechat);
        wechatStateTv = (TextView) findViewById(R.id.bindingWechat_state);
        businessYearLayout = findViewById(R.id.lay_business_year);
        yearTv = (TextView) findViewById(R.id.business_year);
        memberLayout = findViewById(R.id.lay_business_member);
        memberTv = (TextView) findViewById(R.id.business_member);
        userNameLine = (ImageView) findViewById(R.id.line_user_name);
        modifyPwdLayout.setOnClickListener(this);
        findViewById(R.id.lay_receive_address).setOnClickListener(this);
        industryLayout = (RelativeLayout) findViewById(R.id.lay_industry);
        // 修改收发地址
        findViewById(R.id.modify_addre).setOnClickListener(this);
        // 朋友圈设置
        findViewById(R.id.lay_moments_settings).setOnClickListener(this);
        // 朋友圈短视频设置
        findViewById(R.id.lay_shortvideo_settings).setOnClickListener(this);
        // 类目选择
        findViewById(R.id.lay_category).setOnClickListener(this);
        // 个人信息所在layout
        personInfoLayout = (RelativeLayout) findViewById(R.id.lay_personinfo);
        // 身份信息
        industryTv = (TextView) findViewById(R.id.industry);
        userNameTv = (TextView) findViewById(R.id.tv_user_name);
        myCardLayout = findViewById(R.id.lay_my_card);
        birthplaceLayout = findViewById(R.id.lay_birthplace);
        businessPlaceLayout = findViewById(R.id.lay_business_place);
        signatureLayout = findViewById(R.id.lay_my_signature);
        birthplaceTv = (TextView) findViewById(R.id.birthplace_industry);
        businessPlaceTv = (TextView) findViewById(R.id.business_place);
        signatureTv = (TextView) findViewById(R.id.my_signature_tv);
        categoryTv = (TextView) findViewById(R.id.category_tv);
        infoPercentageTv = (TextView) findViewById(R.id.info_percentage);
    }

    /**
     * Order matters: refreshUserInfo fills hnUser before showHeadImage reads it. The two requests
     * are fired first and paint their views whenever they return.
     */
    public void init() {
        loadInfoPercent();
        loadWechatBindState();
        initHnToolbar();
        refreshUserInfo();
        // 修改行业
        industryLayout.setOnClickListener(this);
        // 手机号码
        boundPhoneLayout.setOnClickListener(this);
        //微信号
        wechatLayout.setOnClickListener(this);
        myCardLayout.setOnClickListener(this);
        // 籍贯
        birthplaceLayout.setOnClickListener(this);
        // 经营场地
        businessPlaceLayout.setOnClickListener(this);
        // 我的签名
        signatureLayout.setOnClickListener(this);
        // 团队人员
        memberLayout.setOnClickListener(this);
        // 经营年限
        businessYearLayout.setOnClickListener(this);
        //显示头像
        showHeadImage();
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "个人资料";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        //顶部工具条右边点击


        baseHnToolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup with chat, home, seller and other entries is built on every tap. It
                // is not shown while the activity is finishing.
                ToolbarMorePopup toolbarMorePopup = new ToolbarMorePopup(PersonalActivity.this);
                List<MenuItemType> menuTypes = new ArrayList<>();
                menuTypes.add(MenuItemType.CHAT);
                menuTypes.add(MenuItemType.HOME);
                menuTypes.add(MenuItemType.SELLER);
                menuTypes.add(MenuItemType.OTHER);
                if (!isFinishing()) {
                    toolbarMorePopup.showMenu(view, menuTypes);
                }
            }
        };

        // The base call is made only after the config has been filled in.
        super.initHnToolbar();

    }

    // 显示类目
    public void showCategoryPicker() {
        // Requires hnUser and its info to be loaded, since both are dereferenced. The category
        // list is copied, so removals in the dialog do not touch the list held in hnUser's info
        // until saveAddress succeeds and stores categoryList.
        selectData = new ArrayList<>();
        categoryList = new ArrayList<>(hnUser.getHnUserInfo().getHnUserInfoCategoryList());
        if (CollectionUtils.isNotEmpty(categoryList)) {
            for (int i = 0; i < categoryList.size(); i++) {
                // Each saved category becomes a selected green item tagged with its id as a
                // string; for example, id 37 gives tag "37". addCategory matches existing entries
                // on that tag.
                SelectDataBean selectBean = new SelectDataBean(categoryList.get(i).categoryName, R.color.colorGreen,
                        String.valueOf(categoryList.get(i).categoryId), true);
                selectData.add(selectBean);
            }
        }
        // This trailing entry, tagged ADD, opens the category screen and is added last.
        SelectDataBean selectBean = new SelectDataBean("选择品类", R.color.textColor_Black1, "ADD",
                false);
        selectData.add(selectBean);

        gridDialog = new SelectBottomGridDialog(PersonalActivity.this, selectData);
        gridDialog.setTitle("类目偏好");
        gridDialog.setOnItemSelectListener((position, tag, name) -> {
            if (tag == "ADD") {
                // The adapter data includes the ADD entry, so 10 items means 9 categories. With 9
                // already chosen, the toast shows and the category screen is not opened.
                if (gridDialog.getAdapter().getData().size() >= 10) {
                    ToastUtils.show(this, "最多添加9个品类");
                    return;
                }
                startActivityForResult(CategorysActivity.buildIntent(PersonalActivity.this, 118, 0), REQUEST_CATEGORY);
            } else {
                // Tapping a category removes it. The same position is removed from categoryList
                // because both lists hold the categories in the same order ahead of ADD.
                gridDialog.getAdapter().removeAt(position);
                categoryList.remove(position);
            }
        });
        // Save sends categoryList through saveAddress(2), which refuses an empty list.
        gridDialog.setSaveListener(v -> saveAddress(2));
    }

    // 更换头像后保存到服务器
    public void uploadHeadImage() {

        // Without a cropped avatar there is nothing to send.
        if (headBitmap == null) {
            return;
        }

        try {
            // Loading is shown here. It is hidden by the upload failure callback, or by
            // saveHeadUrl's callbacks after a successful upload.
            showLoading(true);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // The upload runs on a new plain thread using the compressed bytes. An
                        // exception thrown while starting it is only printed.
                        UploadFileUtil.getInstance().upload(headBytes, ".png", 1, 0, new UploadFileUtil.UploadCallback() {

                            @Override
                            public void onFail(String errorMsg) {
                                UiUtil.showToast(errorMsg);
                                hideLoading();
                            }

                            @Override
                            public void onProgress(double progress) {
                                // Progress is turned into a whole percent; for example, 0.42 logs
                                // 42%.
                                int percent = (int) (progress * 100);
                                Logger.error("qiniu", "byte-progress:" + percent + "%");
                            }

                            @Override
                            public void onSuccess(String url, String compressUrl) {
                                UiUtil.showToast("头像上传成功");
                                // The compressed URL, not the original one, is saved as the head
                                // picture. EventPicBean tells other subscribers that the avatar
                                // changed.
                                saveHeadUrl(compressUrl);
                                EventBusHelper.post(new EventPicBean());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e1) {
        }
    }

    /**
     * Finishes the screen on any PanelEvent, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountDeletedEvent(PanelEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without an Intent are dropped before the request code is checked. This includes
        // the business place result, which reads from the cache rather than from data.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_INDUSTRY:      // 身份选择返回
                    // An empty list changes nothing, and only the first identity's name is shown.
                    // onResume runs after this and calls showIdentityName, which repaints the same
                    // view from the cached user.
                    if (data.hasExtra("industry")) {
                        IndustryEntity industryIds = (IndustryEntity) data.getSerializableExtra("industry");
                        if (industryIds.getList() != null && industryIds.getList().size() > 0) {
                            industryList = industryIds.getList();
                            if (industryList != null && industryList.size() > 0) {
                                String value = industryList.get(0).getName();
                                industryTv.setText(value);
                            }
                            industryChanged = true;
                            if (!"100".equals(infoPercent)) {
                                loadInfoPercent();
                            }
                        }
                    }
                    break;
                case REQUEST_SIGNATURE:  // 我的签名返回
                    if (data != null) {
                        String signatureDesc = data.getStringExtra("signature_desc");
                        // The text is set even when empty, but the percentage is reloaded only for
                        // a non-empty signature.
                        signatureTv.setText(signatureDesc);
                        if (!"100".equals(infoPercent) && !TextUtils.isEmpty(signatureDesc)) {
                            loadInfoPercent();
                        }
                    }
                    break;
                case REQUEST_CATEGORY:
                    // addCategory edits the dialog's adapter, so the result is dropped if the
                    // picker was never built.
                    if (data != null && gridDialog != null) {
                        CategoryDTO cateDto = (CategoryDTO) data.getSerializableExtra("cateDto");
                        addCategory(cateDto);
                    }
                    break;

                case REQUEST_BUSINESS_PLACE:
                    // The business place screen returns nothing this code reads. The line is
                    // rebuilt from the cached user instead.
                    HnUserBean cachedUser = HnUserInfoManager.getCurrentUser();
                    if (cachedUser != null && cachedUser.getHnUserInfo() != null) {
                        HnUserInfoBean info = cachedUser.getHnUserInfo();
                        if (!TextUtils.isEmpty(info.getManageProvinceName())) {
                            businessPlaceTv.setText(info.getManageProvinceName() + " "
                                    + info.getManageCityName() + " "
                                    + info.getManageAreaName() + " "
                                    + StringUtils.emptyIfNull((Object) info.getAddress()));
                        }
                    }
                    break;
                case 10088:
                    if (data != null) {
                        // The list is read by position: 0 province id, 1 province name, 2 city id,
                        // 3 city name, 4 area id, 5 area name. Type 1 fills the birthplace fields;
                        // any other value fills the business place fields.
                        ArrayList<String> areaCodes = data.getExtras().getStringArrayList("multiAddres");
                        int type = data.getExtras().getInt("is_form_business_place", 0);       // 0经营场地选择 1籍贯地址选择
                        if (areaCodes != null && areaCodes.size() > 0) {
                            if (type == 1) { // 籍贯
                                birthProvinceId = areaCodes.get(0);
                            } else {  // 经营场地
                                manageProvinceId = areaCodes.get(0);
                            }
                            if (areaCodes.size() > 1) {
                                if (type == 1) {
                                    birthProvinceName = areaCodes.get(1);
                                } else {
                                    manageProvinceName = areaCodes.get(1);
                                }
                            }
                            if (areaCodes.size() > 2) {
                                if (type == 1) {
                                    birthCityId = areaCodes.get(2);
                                } else {
                                    manageCityId = areaCodes.get(2);
                                }
                            }
                            if (areaCodes.size() > 3) {
                                if (type == 1) {
                                    birthCityName = areaCodes.get(3);
                                } else {
                                    manageCityName = areaCodes.get(3);
                                }
                            }
                            // Area fields of both kinds are reset before refilling. A four-item
                            // list therefore leaves the chosen kind with empty area id and name,
                            // and saveAddress sends those empty strings.
                            birthAreaId = "";
                            birthAreaName = "";
                            manageAreaId = "";
                            manageAreaName = "";
                            if (areaCodes.size() > 4) {
                                if (type == 1) {
                                    birthAreaId = areaCodes.get(4);
                                } else {
                                    manageAreaId = areaCodes.get(4);
                                }
                            }
                            if (areaCodes.size() > 5) {
                                if (type == 1) {
                                    birthAreaName = areaCodes.get(5);
                                } else {
                                    manageAreaName = areaCodes.get(5);
                                }
                            }

                            // Missing parts are shown as blanks through emptyIfNull.
                            if (type == 1) {  //籍贯
                                birthplaceTv.setText(StringUtils.emptyIfNull((Object) birthProvinceName) + " "
                                        + StringUtils.emptyIfNull((Object) birthCityName) + " "
                                        + StringUtils.emptyIfNull((Object) birthAreaName));
                            } else {    // 经营场地
                                businessPlaceTv.setText(StringUtils.emptyIfNull((Object) manageProvinceName) + " "
                                        + StringUtils.emptyIfNull((Object) manageCityName) + " "
                                        + StringUtils.emptyIfNull((Object) manageAreaName));
                            }
                            // Type 1 saves the birthplace. Type 0 falls to saveAddress's last
                            // branch and saves the business place.
                            saveAddress(type);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Categories can also arrive over EventBus. This path has no gridDialog check, and addCategory
     * needs the picker to have been built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategorySelected (CategoryDTO categoryDTO){

        addCategory(categoryDTO);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 头像
            case R.id.account:
            // Both the account row and the avatar open the image picker, but only after the
            // permission request passes. The denial path is handled by the PermissionHelper calls as
            // shown.
            case R.id.header: {
                AndPermission.with(getApplicationContext()).runtime().permission(
                        com.yanzhenjie.permission.runtime.Permission.Group.CAMERA,
                        com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                        .onGranted(list -> selectHeadImage())
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                        .onDenied(list -> PermissionHelper.handleDenied(PersonalActivity.this, list, ApplyPermissionType.PERMISSION_CAMERA))
                        .start();
                break;
            }

            // 行业
            case R.id.lay_industry: {
                Intent intent = new Intent(PersonalActivity.this, UserIdentityListAct.class);
                startActivityForResult(intent, REQUEST_INDUSTRY);
                break;
            }
            // 手机号码
            case R.id.lay_bound_phone:
                UiUtil.startActivity(this, EditBindPhoneActivity.class);
                break;
            //    微信绑定
            case R.id.lay_bindingWechat:
                // Empty state text means not bound. If WeChat is already authorized with the SDK,
                // the old authorization is deleted first and wechatUnbindListener then fetches the
                // profile; otherwise the profile is fetched directly. Both paths end in
                // wechatLoginListener.
                if (TextUtils.isEmpty(wechatStateTv.getText())) {
                    // 微信绑定
                    if (UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.WEIXIN)) {
                        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, wechatUnbindListener);
                    } else {
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, wechatLoginListener);
                    }
                } else {
                    confirmUnbindWechat();
                }
                break;
            // 设置收货地址
            case R.id.lay_receive_address:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_person_settings", true);
                UiUtil.startActivityWithBundle(this, ChooseReceiveAddressActivity.class, bundle);

                break;
            case R.id.modify_pwd:        // 修改密码
                // Signed-in users without a mobile go to phone binding first. Those with a mobile
                // go to verification, tagged with fromPage personal. Signed-out users go to login.
                if (HnUserInfoManager.isLoggedIn()) {
                    if (TextUtils.isEmpty(HnUserInfoManager.getCurrentUser().getMobile())) {
                        Intent intent = new Intent(PersonalActivity.this, EditBindPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PersonalActivity.this, MobileVerifyActivity.class);
                        intent.putExtra("fromPage", "personal");
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(PersonalActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.modify_addre:    //发货地址
            {
                startActivity(FreightTemplateManagerActivity.buildIntent(this));
            }
            break;
            case R.id.lay_moments_settings: // 朋友圈设置
            case R.id.lay_shortvideo_settings:/*短视频设置*/ {
                Intent intent = new Intent(this, MomentsSettingsActivity.class);
                // One settings screen serves both rows: type 2 for the short video row and 1 for
                // moments.
                intent.putExtra("type", v.getId() == R.id.lay_shortvideo_settings ? 2 : 1);
                startActivity(intent);
            }
            break;

            case R.id.lay_personinfo:               // 个人信息
                UiUtil.startActivity(this, PersonalInfoActivity.class);
                break;
            case R.id.lay_my_card:                  // 我的名片
                // Taps by signed-out users do nothing.
                if (!HnUserInfoManager.isLoggedIn()) {

                } else {
                    Intent intent = new Intent(PersonalActivity.this, BaseWebViewActivity.class);
                    intent.putExtra("url", ServerUrls.businessCardUrl);
                    startActivity(intent);
                }
                break;
            case R.id.lay_category:                 // 类目选择
                showCategoryPicker();
                break;
            case R.id.lay_birthplace:               // 籍贯
                new ForwardAddSelecter().selectPersonalArea(PersonalActivity.this, 3, 1, false);
                break;
            case R.id.lay_business_place:           // 经营场地
                // The result is handled in onActivityResult by re-reading the cached user.
                UiUtil.startActivityForResult(this, PersonalBusinessPlaceActivity.class, REQUEST_BUSINESS_PLACE);
                break;
            case R.id.lay_my_signature:             // 我的签名
                Intent intent = new Intent(PersonalActivity.this, MySignatureActivity.class);
                // The current signature is passed in so the editor starts from it.
                if (signatureTv.getText() != null) {
                    intent.putExtra("signature_desc", signatureTv.getText().toString());
                }
                startActivityForResult(intent, REQUEST_SIGNATURE);
                break;
            case R.id.lay_business_member:          // 团队人员
                // Dialog type 0 is team size and saves as saveBusinessInfo type 2. Dialog type 1
                // is years in business and saves as type 1. The current text is passed as the
                // selected value.
                List<String> listData = Arrays.asList(getResources().getStringArray(R.array.user_manager_member));
                // This evaluates to 0.
                int type = Integer.parseInt(String.valueOf(0));
                showOptionDialog(listData, type, memberTv.getText().toString());
                break;
            case R.id.lay_business_year:            // 经营年限
                listData = Arrays.asList(getResources().getStringArray(R.array.user_manager_year));
                type = Integer.parseInt(String.valueOf(1));
                showOptionDialog(listData, type, yearTv.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then views, then init, because init and refreshUserInfo use the views that
        // findViews looks up.
        setContentView(R.layout.personal);
        EventBusHelper.register(this);
        findViews();
        init();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Unregisters from EventBus and cancels pending requests made under these tags. The
        // gallery crop listener is cleared and the helper released.
        EventBusHelper.unregister(this);

        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.UPDAET_USER_INFO.tagName);
        GalleryHelper.setRadioImageCheckedListener(null);
        GalleryHelper.release();

        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SAVE_USER_HEAD_IMG.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SAVE_USER_ADDRESS.tagName);

        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_USER_HEAD_P.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_WECHAT_AUTH.tagName);
    }

    /**
     * Writes the phone after a fixed label into the industry line. The empty PhoneHolder that
     * saveAddress posts after a birthplace save is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneHolder holder) {
        if (holder == null) {
            return;
        }
        if (!TextUtils.isEmpty(holder.getPhone())) {
            industryTv.setText("买家." + holder.getPhone());
        }
    }

    // 显示头像
    private void showHeadImage() {
        // A missing or empty URL shows the default photo. The same drawable is also passed three
        // times to the loader as its fallback images.
        if (hnUser != null && !StringUtils.safeString((Object) hnUser.getHeadPic()).equals("")) {
            ImageLoadUtil.displayImage(StringUtils.safeString((Object) hnUser.getHeadPic()), headImage,
                    R.drawable.default_member_photo, R.drawable.default_member_photo,
                    R.drawable.default_member_photo);
        } else {
            headImage.setImageResource(R.drawable.default_member_photo);
        }
    }

    // 显示身份类型
    private void showIdentityName() {
        // Reads the cache directly rather than hnUser, so identity changes made on other screens
        // show on resume. An empty name shows the not-selected label.
        HnUserBean currentUser = HnUserInfoManager.getCurrentUser();
        if (currentUser != null) {
            String identityName = HnUserInfoManager.getCurrentUser().getIdentityName();
            if (TextUtils.isEmpty(identityName)) {
                industryTv.setText("未选择");
            } else {
                industryTv.setText(identityName);
            }
        }
    }

    @Override
    protected void onResume() {
        // onResume runs after onActivityResult, so these calls repaint views that a result may
        // just have set.
        super.onResume();
        showBasicInfo();
        // 刷新身份
        showIdentityName();
        if (!"100".equals(infoPercent)) {
            loadInfoPercent();
        }
    }

    // 保存经营信息
    private void saveBusinessInfo(int type, String info) {
        // Types: 1 is years in business, 2 is team size, 3 is frequency. An empty value adds no
        // field, so only the ticket is sent.
        showLoading(true);
        final UserBasicApiService service =
                RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        Map<String, Object> params = new HashMap<>();
        // 1 经营年限 2 团队人员
        if (type == 1 && !TextUtils.isEmpty(info)) {
            params.put("manageYear", info);
        } else if (type == 2 && !TextUtils.isEmpty(info)) {
            params.put("member", info);
        } else if (type == 3 && !TextUtils.isEmpty(info)) {
            params.put("frequency", info);
        }
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));

        service.saveIdentityBuyer(params).subscribeOn(io.reactivex.schedulers.Schedulers
                .from(RequestManager.getInstance().getRequestThreadPool())) // 在子线程执行
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 在主线程回调
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SAVE_PURCHASE_IDENTITY_INFO.tagName) {

                    @Override
                    public void onSuccess(Object result) {
                        hideLoading();
                        // Only types 1 and 2 are copied into the cached user; type 3 is sent but
                        // not cached here.
                        if (type == 1 && !TextUtils.isEmpty(info)) {
                            HnUserInfoManager.getCurrentUser().getHnUserInfo().setManageYear(info);
                        } else if (type == 2 && !TextUtils.isEmpty(info)) {
                            HnUserInfoManager.getCurrentUser().getHnUserInfo().setMember(info);
                        }
                        if (!"100".equals(infoPercent)) {
                            loadInfoPercent();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        hideLoading();
                        // On failure, the option text already set by the dialog handler stays as
                        // picked.
                        ToastUtils.show(PersonalActivity.this, message);
                    }
                });
    }

    // 保存头像Url到服务器上
    private void saveHeadUrl(final String path) {
        // Runs on Schedulers.io, not on the request pool used by the other calls here.
        UserBasicApiService service = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        String ticket = HnUserInfoManager.readLoginTicket(this);
        Map<String, Object> params = new HashMap<>();
        params.put("headUrl", path);
        params.put("ticket", ticket);
        service.updateHeadPic(params).subscribeOn(io.reactivex.schedulers.Schedulers
                .io()) // 在子线程执行
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 在主线程回调
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SAVE_USER_HEAD_IMG.tagName) {

                    @Override
                    public void onSuccess(Object result) {
                        UiUtil.showToast("头像保存成功");
                        // 修改缓存中的HeadPic
                        HnUserBean hnUserBean = HnUserInfoManager.getCurrentUser();

                        // The cached user is updated in place and stored back, so other screens
                        // read the new URL. The loading started in uploadHeadImage ends here.
                        if (hnUserBean != null) {
                            hnUserBean.setHeadPic(path);
                            HnUserInfoManager.setCurrentUser(hnUserBean);
                        }
                        hideLoading();
                        if (!"100".equals(infoPercent)) {
                            loadInfoPercent();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoading();
                    }
                });
    }

    // 保存籍贯、类目偏好或经营场地
    public void saveAddress(int type) {
        // Types: 1 is birthplace, 2 is category preferences, anything else is business place.
        // Loading is shown with false here, unlike the true used by the other saves.
        showLoading(false);
        UserBasicApiService service = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        Map<String, Object> params = new HashMap<>();
        if (type == 1) {
            // Ids are sent as Long only when numeric. Names are always put into the map, even when
            // empty or null.
            if (StringUtils.isNumeric(birthAreaId)) {
                params.put("birthAreaId", Long.valueOf(birthAreaId));
            }
            if (StringUtils.isNumeric(birthCityId)) {
                params.put("birthCityId", Long.valueOf(birthCityId));
            }
            if (StringUtils.isNumeric(birthProvinceId)) {
                params.put("birthProvinceId", Long.valueOf(birthProvinceId));
            }

            params.put("birthAreaName", birthAreaName);
            params.put("birthCityName", birthCityName);
            params.put("birthProvinceName", birthProvinceName);
        } else if (type == 2) {
            // Category saves need the picker, and without one nothing is sent. An empty list is
            // refused with a toast and the dialog stays open.
            if (gridDialog == null) {
                hideLoading();
                return;
            }
            if (CollectionUtils.isEmpty(categoryList)) {
                hideLoading();
                ToastUtils.show(PersonalActivity.this, "至少选择一个品类");
                return;
            }
            params.put("hnUserInfoCategoryList", categoryList);
        } else {
            if (StringUtils.isNumeric(manageAreaId)) {
                params.put("manageAreaId", Long.valueOf(manageAreaId));
            }
            if (StringUtils.isNumeric(manageCityId)) {
                params.put("manageCityId", Long.valueOf(manageCityId));
            }
            if (StringUtils.isNumeric(manageProvinceId)) {
                params.put("manageProvinceId", Long.valueOf(manageProvinceId));
            }

            params.put("manageAreaName", manageAreaName);
            params.put("manageCityName", manageCityName);
            params.put("manageProvinceName", manageProvinceName);
        }
        // 已有身份信息时更新，否则新增
        (hnUser != null && null != hnUser.getHnUserInfo() ? service.updateHnUserInfo(params) : service.saveHnUserInfo(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers
                .from(RequestManager.getInstance().getRequestThreadPool())) // 在子线程执行
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 在主线程回调
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SAVE_USER_ADDRESS.tagName) {

                    @Override
                    public void onSuccess(Object result) {
                        // The category dialog is closed whether the save succeeds or fails.
                        hideLoading();
                        if (gridDialog != null && gridDialog.isShowing()) {
                            gridDialog.dismiss();
                        }
                        // If the user signed out during the request, nothing is cached and the
                        // percentage is not reloaded.
                        HnUserBean bean = HnUserInfoManager.getCurrentUser();
                        if (bean == null) {
                            return;
                        }
                        HnUserInfoBean hnUserInfo = bean.getHnUserInfo();
                        // A user without identity info gets a new empty info object, so the saved
                        // fields have somewhere to go.
                        if (hnUserInfo == null) {
                            hnUserInfo = new HnUserInfoBean();
                            bean.setHnUserInfo(hnUserInfo);
                        }
                        if (hnUserInfo != null) {
                            if (type == 1) {
                                if (StringUtils.isNumeric(birthAreaId)) {
                                    hnUserInfo.setBirthAreaId(Long.valueOf(birthAreaId));
                                }
                                if (StringUtils.isNumeric(birthCityId)) {
                                    hnUserInfo.setBirthCityId(Long.valueOf(birthCityId));
                                }
                                if (StringUtils.isNumeric(birthProvinceId)) {
                                    hnUserInfo.setBirthProvinceId(Long.valueOf(birthProvinceId));
                                }

                                hnUserInfo.setBirthAreaName(birthAreaName);
                                hnUserInfo.setBirthCityName(birthCityName);
                                hnUserInfo.setBirthProvinceName(birthProvinceName);
                            } else if (type == 2) {
                                // The category text is recomputed by the info bean from the list
                                // just saved.
                                hnUserInfo.setHnUserInfoCategoryList(categoryList);
                                categoryTv.setText(hnUserInfo.getUserCategoryText());
                            } else {
                                if (StringUtils.isNumeric(manageAreaId)) {
                                    hnUserInfo.setManageAreaId(Long.valueOf(manageAreaId));
                                }
                                if (StringUtils.isNumeric(manageCityId)) {
                                    hnUserInfo.setManageCityId(Long.valueOf(manageCityId));
                                }
                                if (StringUtils.isNumeric(manageProvinceId)) {
                                    hnUserInfo.setManageProvinceId(Long.valueOf(manageProvinceId));
                                }

                                hnUserInfo.setManageAreaName(manageAreaName);
                                hnUserInfo.setManageCityName(manageCityName);
                                hnUserInfo.setManageProvinceName(manageProvinceName);
                            }
                            HnUserInfoManager.setCurrentUser(bean);
                        }

                        // After a birthplace save, an empty PhoneHolder is posted, but only while
                        // the moments home screen is in the activity stack.
                        if (type == 1 && ActivityStackManager.getInstance().hasActivity(MomentsHomeActivity.class)) {
                            EventBusHelper.post(new PhoneHolder(""));
                        }
                        if (!"100".equals(infoPercent)) {
                            loadInfoPercent();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoading();
                        if (gridDialog != null && gridDialog.isShowing()) {
                            gridDialog.dismiss();
                        }
                    }
                });
    }

    // 绑定微信
    private void bindWechat(String openid, String uniqueid) {
        // Both ids must be non-blank, otherwise the request is dropped with no feedback. Loading
        // is shown only after this check.
        if (StringUtils.isBlank(openid) || StringUtils.isBlank(uniqueid)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("uniqueid", uniqueid);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        showLoading(true);
        RequestManager.getInstance().createRequestService(UserNewApiService.class).saveWechat(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.GET_WECHAT_AUTH.tagName) {
            @Override
            public void onSuccess(Boolean result) {
                hideLoading();
                // True marks the account bound and offers the notification setup dialog. False
                // leaves the state text unchanged and shows a failure toast.
                if (result) {
                    wechatStateTv.setText("已绑定");
                    showWechatBindSuccess();
                } else {
                    ToastUtils.show(PersonalActivity.this, "绑定失败");
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                hideLoading();
            }

        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatResultEvent event) {
        // Only SendAuth responses are read. errCode -2 shows the response's code field as a toast,
        // 0 only logs, and other codes are ignored.
        if (event == null || event.getResponse() == null) {
            return;
        }
        SendAuth.Resp resp = null;
        if (event.getResponse() instanceof SendAuth.Resp) {
            resp = (SendAuth.Resp) event.getResponse();
        }
        if (resp == null) {
            return;
        }
        switch (resp.errCode) {
            case -2:
                UiUtil.showToast(resp.code);
                break;
            case 0:
                Logger.debug("微信返回code");
                break;
        }
    }

    // 要求用户刷新个人信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Payload payload) {
        // Only payload code 10000 triggers a refresh. That repaints identity fields from the cache
        // but not the avatar or the phone line.
        if (payload.getCode() == 10000) {
            refreshUserInfo();
        }
    }

    // 显示手机号与联系人
    private void showBasicInfo() {
        // Uses the hnUser snapshot and does nothing until refreshUserInfo has set it.
        if (hnUser != null) {
            if (CertificationHelper.getInstance().isPhoneBound()) {
                String mobile = StringUtils.safeString((Object) hnUser.getMobile());
                if (mobile != null && !mobile.equals("")) {
                    boundPhoneTv.setText(mobile);
                }
                // 修改手机号码
                bindPhoneTitleTv.setText("修改手机号码");
            } else {
                // The unbound state also turns the phone text grey.
                boundPhoneTv.setText("未绑定");
                boundPhoneTv.setTextColor(getResources().getColor(R.color.gray_888888));
                // 未绑定手机号码
                bindPhoneTitleTv.setText("绑定手机号码");
            }
            // The contact name comes from the same snapshot, whether or not a phone is bound.
            userNameTv.setText(hnUser.getLinkMan());
        }
    }

    // 选择经营年限/选择团队人员
    /*************************
     * @param type        0为选团队人员，1为选工作年限
     */
    private void showOptionDialog(List<String> listData, final int type, String selectedVal) {
        // Builds a bottom sheet listing listData. The inflated view's parent is made transparent,
        // so only the layout's own background shows.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple_layout, null);
        dialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
        BaseQuickAdapter2<String, BaseViewHolder2> adapter
                = new SimpleStringAdapter(listData, selectedVal);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_id);
        View line = view.findViewById(R.id.title_view);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        View closeIv = view.findViewById(R.id.close_iv);
        line.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The height is fixed at five 44dp rows whatever the list length. Longer lists scroll and
        // shorter ones leave empty space.
        layoutParams.height = UiUtil.dp2px(44.0F) * 5;//固定高度5Item
        recyclerView.setLayoutParams(layoutParams);
        adapter.setNewData(listData);
        recyclerView.setAdapter(adapter);
        // Type 0 titles the dialog for team size; any other type titles it for years in business.
        titleTv.setText(type == 0 ? "团队人员数量" : "经营年限");
        dialog.show();
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
                // A tap paints the choice, saves it with the mapped type and closes the sheet. The
                // painted text is not rolled back if the save fails.
                String item = adapter.getItem(position);
                if (type == 0) {      // 团队人员
                    memberTv.setText(item);
                    memberChoice = item;
                    saveBusinessInfo(2, memberChoice);
                } else {        // 经营年限
                    yearTv.setText(item);
                    saveBusinessInfo(1, item);
                }
                dialog.dismiss();
            }
        });
    }

    // 解绑微信
    private void confirmUnbindWechat() {
        // Only the right-hand confirm button starts the server unbind; cancel just closes the
        // dialog.
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), "解除微信绑定，您将无法通过微信登录APP，且无法获取微信消息通知", getString(R.string.cancel), getString(R.string.confirm), new ButtonDialog.EmptyTwoButtonListener() {

            @Override
            public void onClickRightButton() {
                unbindWechat();
            }
        }).show();
    }

    /**
     * Clearing the state text on success puts the WeChat row back on its bind branch.
     */
    private void unbindWechat() {
        showLoading(true);
        RequestManager.getInstance().createRequestService(UserNewApiService.class).relieveWechat()
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.GET_WECHAT_AUTH.tagName) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                ToastUtils.show(PersonalActivity.this, "解绑成功");
                wechatStateTv.setText("");
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                hideLoading();
            }

        });
    }


    /**
     * 微信绑定结果弹窗
     */
    private void showWechatBindSuccess() {
        // Skipped while finishing. The right button opens the WeChat binding screen; the left one
        // only closes the dialog.
        if (isFinishing()) {
            return;
        }
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), "微信绑定成功！您还可以开通微信消息通知，不再错过重要的生意机会", getString(R.string.cancel), "去开通", new ButtonDialog.EmptyTwoButtonListener() {

            @Override
            public void onClickRightButton() {
                startActivity(WeChatBindingActivity.buildIntent(PersonalActivity.this));
            }
        }).show();
    }

    /**
     * 添加品类
     */
    private void addCategory(CategoryDTO cateDto) {
        // Null results are ignored. This needs gridDialog, categoryList and selectData, all set up
        // by showCategoryPicker.
        if (cateDto == null) {
            return;
        }
        List<SelectDataBean> list = new ArrayList<>();
        list.addAll(gridDialog.getAdapter().getData());
        // An entry already carrying this id is removed from both the dialog and categoryList
        // before re-adding, so picking an existing category moves it to the end instead of listing
        // it twice.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTag().equals(String.valueOf(cateDto.getId()))) {
                gridDialog.getAdapter().removeAt(i);
                categoryList.remove(i);
            }
        }
        InfoCategoryListBean infoCategoryListBean = new InfoCategoryListBean();
        infoCategoryListBean.categoryId = cateDto.getId();
        infoCategoryListBean.categoryName = cateDto.getName();
        categoryList.add(infoCategoryListBean);
        // Inserts at the last slot of selectData, where the ADD entry was placed, so ADD stays
        // last. For example, with 3 categories plus ADD the new item goes in at index 3.
        int index = selectData.size() - 1;
        SelectDataBean selectBean = new SelectDataBean(cateDto.getName(), R.color.colorGreen,
                String.valueOf(cateDto.getId()), true);
        gridDialog.getAdapter().addData(index, selectBean);
    }
}
