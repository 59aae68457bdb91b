/*
 * Lets a signed-in user choose a province, city and area for their business place, enter a
 * detailed address, and save both to the server. onCreate binds the views, loadUserAddress fills
 * them from the cached user, and bindListeners wires the area picker and the submit button. The
 * picker's result comes back in onActivityResult as a flat string list that fills the six id and
 * name fields. saveAddress sends those fields and, on success, copies them into the cached user
 * and finishes with RESULT_OK. The pending request is cancelled by tag in onDestroy.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.HnUserInfoBean;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalBusinessPlaceActivity extends BaseActivity {

    /**
     * The intent carries no extras, because the screen reads its starting values from the cached
     * user in loadUserAddress.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, PersonalBusinessPlaceActivity.class);
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by unbind in
     * onDestroy, so they can be used only between those two calls.
     */
    @BindView(R.id.business_place)
    TextView businessPlace;
    @BindView(R.id.lay_business_place)
    LinearLayout layBusinessPlace;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.edit_detail_address)
    EditText editDetailAddress;
    @BindView(R.id.lay_category)
    RelativeLayout layCategory;
    @BindView(R.id.tv_submit)
    View tvSubmit;

    /**
     * Only onActivityResult sets the ids, while the names can also come from the cached user. If
     * the user submits the prefilled place without picking again, the ids stay null and
     * saveAddress leaves the id keys out of the request.
     */
    private String provinceId;
    private String areaId;
    private String cityId;
    private String areaName;
    private String provinceName;
    private String cityName;

    /**
     * Applies EmojiInputFilter and LengthFilter(50) to the detail field, then prefills it from the
     * cached user. This touches bound views, so it must run after ButterKnife.bind.
     */
    private void loadUserAddress() {
        ToolbarHelper.initHnToolbar(this, "经营地址");
        editDetailAddress.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(50)});
        //加载用户地址
        if (HnUserInfoManager.isLoggedIn()) {
            // This snapshot decides later whether saveAddress calls updateHnUserInfo or
            // saveHnUserInfo; it stays null when nobody is logged in.
            user = HnUserInfoManager.getCurrentUser();
            if (user != null && user.getHnUserInfo() != null) {
                HnUserInfoBean userInfo = user.getHnUserInfo();
                // The place line is filled only when a province name exists. Its text is what the
                // submit check reads, so a prefilled place passes validation without a new pick.
                if (!TextUtils.isEmpty(userInfo.getManageProvinceName())) {
                    areaName = userInfo.getManageAreaName();
                    cityName = userInfo.getManageCityName();
                    provinceName = userInfo.getManageProvinceName();
                    businessPlace.setText(provinceName+" "+cityName+" "+areaName);
                }
                if (!TextUtils.isEmpty(userInfo.getAddress())) {
                    editDetailAddress.setText(userInfo.getAddress());
                    // Moves the caret to the end of the prefilled text so the user can keep
                    // typing.
                    editDetailAddress.setSelection(editDetailAddress.length());
                }
                }
        }
    }

    private void bindListeners() {
        layBusinessPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardAddSelecter forwardAddSelecter = new ForwardAddSelecter();
                // The chosen area is not returned here; it arrives later through onActivityResult.
                forwardAddSelecter.selectPersonalArea(PersonalBusinessPlaceActivity.this, 3, 2, false);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The place is checked before the detail. An empty place shows "请选择经营地" whatever
                // the detail holds, and the detail is checked only once a place is present.
                CharSequence charSequence = businessPlace.getText();
                if (charSequence != null&&!StringUtils.isEmpty(charSequence.toString())) {
                    if (StringUtils.isEmpty(editDetailAddress)) {
                        UiUtil.showToast("请输入详细地址");
                        return;
                    }
                }else {
                    UiUtil.showToast("请选择经营地");
                    return;
                }
                saveAddress();
            }
        });
    }



    /**
     * This is the cached user read in loadUserAddress; onSuccess does not use it and reads the
     * current user again.
     */
    private HnUserBean user;

    /**
     * 保存用户地址
     */
    public void saveAddress() {
        // Builds the request map. Each id is added only when non-empty, and each must be a numeric
        // string, because Long.valueOf throws NumberFormatException otherwise.
        UserBasicApiService userApiService = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        Map<String, Object> map = new HashMap<>();

        if (StringUtils.isNotEmpty(areaId)) {
            map.put("manageAreaId", Long.valueOf(areaId));
        }
        if (StringUtils.isNotEmpty(cityId)) {
            map.put("manageCityId", Long.valueOf(cityId));
        }
        if (StringUtils.isNotEmpty(provinceId)) {
            map.put("manageProvinceId", Long.valueOf(provinceId));
        }
        // The names are put in the map even when they are null or empty, for example after a pick
        // that had no area.
        map.put("manageAreaName", areaName);
        map.put("manageCityName", cityName);
        map.put("manageProvinceName", provinceName);
        // The address is sent untrimmed. The request runs on the RequestManager pool, is observed
        // on the main thread, and carries the SAVE_USER_ADDRESS tag that onDestroy cancels.
        if (editDetailAddress.getText() != null) {
            map.put("address", editDetailAddress.getText().toString());
        }
        (user != null && user.getHnUserInfo() != null
                ? userApiService.updateHnUserInfo(map)
                : userApiService.saveHnUserInfo(map))
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SAVE_USER_ADDRESS.tagName) {
                    // Failures go only through the base observer's handling, and the screen stays
                    // open.
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Reads the current cached user instead of the field. If none exists, it
                        // returns without updating anything or closing the screen.
                        HnUserBean hnUserBean = HnUserInfoManager.getCurrentUser();
                        if (hnUserBean == null) {
                            return;
                        }
                        HnUserInfoBean hnUserInfoBean = hnUserBean.getHnUserInfo();
                        // Creates and attaches an info bean when the user has none, so that a
                        // first-time save is also stored in the cache.
                        if (hnUserInfoBean == null) {
                            hnUserInfoBean = new HnUserInfoBean();
                            hnUserBean.setHnUserInfo(hnUserInfoBean);
                        }
                        if (hnUserInfoBean != null) {
                            // An id that was not picked this session is skipped, so the cached
                            // user keeps its previous id while its name is overwritten.
                            if (StringUtils.isNotEmpty(areaId)) {
                                hnUserInfoBean.setManageAreaId(Long.valueOf(areaId));
                            }
                            if (StringUtils.isNotEmpty(cityId)) {
                                hnUserInfoBean.setManageCityId(Long.valueOf(cityId));
                            }
                            if (StringUtils.isNotEmpty(provinceId)) {
                                hnUserInfoBean.setManageProvinceId(Long.valueOf(provinceId));
                            }
                            hnUserInfoBean.setManageAreaName(areaName);
                            hnUserInfoBean.setManageCityName(cityName);
                            hnUserInfoBean.setManageProvinceName(provinceName);
                            if (editDetailAddress != null && editDetailAddress.getText() != null) {
                                hnUserInfoBean.setAddress(editDetailAddress.getText().toString());
                            }
                            // Writes the updated bean back so that other screens reading
                            // HnUserInfoManager see the new place.
                            HnUserInfoManager.setCurrentUser(hnUserBean);
                        }
                        Intent intent=new Intent();
                        // The result intent is empty, so the caller must read the new address from
                        // the cached user.
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        if (mIntent == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (mIntent != null) {
                Bundle bundle = mIntent.getExtras();
                ArrayList<String> arr = bundle.getStringArrayList("multiAddres");
                if (arr != null && arr.size() > 0) {
                    provinceId = arr.get(0);
                    if (arr.size() > 1) {
                        provinceName = arr.get(1);
                    }
                    if (arr.size() > 2) {
                        cityId = arr.get(2);
                    }
                    if (arr.size() > 3) {
                        cityName = arr.get(3);
                    }
                    // The area is cleared before reading it. For example, a four-item list
                    // (province and city only) leaves areaId and areaName empty instead of keeping
                    // an earlier area.
                    areaId = "";
                    areaName = "";

                    if (arr.size() > 4) {
                        areaId = arr.get(4);
                    }
                    if (arr.size() > 5) {
                        areaName = arr.get(5);
                    }
                }
                // nullToEmpty keeps the word "null" out of the label. The label is rebuilt even
                // when the list is empty or null, using whatever values the fields already hold.
                businessPlace.setText(StringUtils.nullToEmpty(provinceName) + " " + StringUtils.nullToEmpty(cityName) + " " + StringUtils.nullToEmpty(areaName));
            }
        }
    }

    private Unbinder unbinder;
    /**
     * The layout must be set and the views bound before loadUserAddress and bindListeners run,
     * because both of them use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_business_place);
        unbinder=ButterKnife.bind(this);
        loadUserAddress();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending save by its tag before the view bindings are released just below.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SAVE_USER_ADDRESS.tagName);
        if (unbinder!=null){
            unbinder.unbind();
        }
    }
}
