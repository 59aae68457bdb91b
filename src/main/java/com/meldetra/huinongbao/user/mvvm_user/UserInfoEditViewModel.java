/*
 * Backs a user-info edit form with a deep copy of the logged-in user's info. loadUserInfo makes
 * the copy into infoBean and publishes it through userInfo. saveUserInfo validates infoBean and
 * sends every field to the user service. Call loadUserInfo first, or infoBean is a new empty bean.
 * saveUserInfo unboxes otherIdentityFlag, so setOtherIdentityFlag must have been called before it.
 * buildCommonVos prepares option lists with the current value marked.
 */
package com.meldetra.huinongbao.user.mvvm_user;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.LoadingObserver;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mvvm.base.BaseViewModel;
import com.meldetra.huinongbao.mvvm.bean.CommonVo;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.meldetra.huinongbao.mvvm.utils.DeepCopyUtils;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.HnUserInfoBean;
import com.dalvetro.common.http.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserInfoEditViewModel extends BaseViewModel {

    /**
     * Handed to the LoadingObserver as its request flag when saving.
     */
    public final int requestFlag = 1001;
    public MutableLiveData<Boolean> otherIdentityFlag = new MutableLiveData<>();//其它身份标识
    public MutableLiveData<HnUserBean> userBean = new MutableLiveData<>();
    public MutableLiveData<HnUserInfoBean> userInfo = new MutableLiveData<>();
    public MutableLiveData<String> messageText = new MutableLiveData<>();

    /**
     * Replaced by loadUserInfo; every saved field is read from this object, so form edits must go
     * into it.
     */
    public HnUserInfoBean infoBean = new HnUserInfoBean();

    public UserInfoEditViewModel(@NonNull Application application) {
        super(application);
    }

    public void setOtherIdentityFlag(boolean isOhter) {
        otherIdentityFlag.setValue(isOhter);
    }

    public void loadUserInfo() {
        HnUserBean bean = HnUserInfoManager.getCurrentUser();
        // With no logged-in user, only a message is posted; infoBean and the LiveData keep their
        // old values.
        if (bean == null) {
            postMessage("信息获取失败");
            return;
        }
        userBean.setValue(bean);
        //深度拷贝
        infoBean = DeepCopyUtils.copySerializable(bean.getHnUserInfo());
        userInfo.setValue(infoBean);
    }

    public void saveUserInfo() {
        // When the other-identity mode is on, a typed identity name is required.
        if (otherIdentityFlag.getValue() && TextUtils.isEmpty(infoBean.getOtherIdentityName())) {
            postMessage("请输入您的身份");
            return;
        }
        // At least one category is required whatever the identity.
        if (CollectionUtils.isEmpty(infoBean.getHnUserInfoCategoryList())) {
            postMessage("至少选择一个品类");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Unlike BusinessCardViewModel, this sends the full profile: categories, years, team size,
        // province, city and area ids and names, address and identity.
        params.put("hnUserId", infoBean.getHnUserId());

        params.put("hnUserInfoCategoryList", infoBean.getHnUserInfoCategoryList());
        params.put("manageYear", infoBean.getManageYear());
        params.put("member", infoBean.getMember());

        params.put("manageProvinceId", infoBean.getManageProvinceId());
        params.put("manageProvinceName", infoBean.getManageProvinceName());
        params.put("manageCityId", infoBean.getManageCityId());
        params.put("manageCityName", infoBean.getManageCityName());
        params.put("manageAreaId", infoBean.getManageAreaId());
        params.put("manageAreaName", infoBean.getManageAreaName());
        params.put("address", infoBean.getAddress());

        params.put("identityId", infoBean.getIdentityId());
        params.put("identityName", infoBean.getIdentityName());

        params.put("otherIdentityName", infoBean.getOtherIdentityName());

        getRequestManager().createRequestService(UserBasicApiService.class)
                .saveHnUserInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Object>(this, 104, requestFlag) {
                    @Override
                    public void handleError(ApiException exception) {
                    }

                    @Override
                    public void handleData(Object result) {
                        // On success only a message is posted; the cached user held by
                        // HnUserInfoManager is not updated here.
                        UserInfoEditViewModel.this.postMessage("保存成功");
                    }
                });
    }

    /**
     * Marks the entries equal to listStr as selected; for example, {"A","B"} with "B" gives
     * (0,"A",false) and (1,"B",true).
     */
    public ArrayList<CommonVo> buildCommonVos(String[] data, String listStr) {

        ArrayList<CommonVo> commonVos = new ArrayList<>();

        for (int i = 0; i < data.length; i++) {
            //选中标识
            boolean isSelected = TextUtils.equals(data[i], listStr);
            commonVos.add(new CommonVo(i, data[i], isSelected));
        }
        return commonVos;
    }


}
