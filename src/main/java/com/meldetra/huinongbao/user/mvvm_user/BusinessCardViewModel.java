/*
 * Loads one user's business card from the purchase service and turns it into five labelled rows:
 * identity, category preference, years in business, team size and place of business. The rows are
 * published through businessCards, and the raw card is published through cardAttachment. loadPage
 * ignores paging and always calls loadBusinessCard, and hasMoreData is false, so the list is one
 * page. When the request fails, loadEmptyCards publishes the same five rows with blank values.
 * After a successful load, a deep copy of the current user's info is kept in userInfo, which
 * saveUserInfo later sends to the user service.
 */
package com.meldetra.huinongbao.user.mvvm_user;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.IMBusinessCardAttachment;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.LoadingObserver;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mvvm.base.PageListViewModel;
import com.meldetra.huinongbao.mvvm.bean.SelectDataBean;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.meldetra.huinongbao.mvvm.utils.DeepCopyUtils;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.HnUserInfoBean;
import com.meldetra.huinongbao.user.mvvm_user.vo.UserBusinessCardVo;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessCardViewModel extends PageListViewModel {

    //是否显示为"我的身份"
    boolean self = false;
    /**
     * Handed to the LoadingObserver in saveUserInfo, while both load paths pass Integer.MAX_VALUE
     * there instead; it is distinct from the requestFlag parameter of saveUserInfo.
     */
    public final int requestFlag = 1001;
    /**
     * Sent as the shopUserId request parameter; it starts null, and HashMap stores a null value as
     * is.
     */
    String shopUserId;

    /**
     * Editable copy of the current user's info. It stays null until a load succeeds with a
     * logged-in user, and saveUserInfo does nothing while it is null.
     */
    public HnUserInfoBean userInfo;
    /**
     * Always holds five rows in fixed order, with ids 0 to 4 matching their position.
     */
    public MutableLiveData<List<UserBusinessCardVo>> businessCards = new MutableLiveData<>();
    public MutableLiveData<HnUserBean> userBean = new MutableLiveData<>();

    public MutableLiveData<IMBusinessCardAttachment> cardAttachment = new MutableLiveData<>();


    public BusinessCardViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void loadPage(int page, int size, int msg) {
        // page, size and msg are ignored, because the whole card is always fetched at once.
        loadBusinessCard();
    }

    public void loadBusinessCard() {
        Map<String, Object> params = new HashMap<>();
        params.put("shopUserId", shopUserId);
        // flatMap comes after observeOn, so setValue on cardAttachment runs on the main thread, as
        // LiveData.setValue requires.
        getRequestManager().createRequestService(PurchaseNewApiService.class)
                .getMyBusinessCard(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    IMBusinessCardAttachment card = result.getData();
                    cardAttachment.setValue(card);
                    List<UserBusinessCardVo> businessCards = new ArrayList<>();
                    String category = card.getUserCategoryText();
                    // Manage address and detailed address are joined with no separator; for
                    // example "A" and "B" give "AB".
                    String address = StringUtils.valueOf((Object) card.getManageAddress()) + StringUtils.valueOf((Object) card.getAddress());
                    // The last argument is whether the row has a value. The label switches on self
                    // between the own-identity and other-person wording.
                    businessCards.add(new UserBusinessCardVo(0, self ? "我的身份" : "TA的身份", card.getIdentityName(), !TextUtils.isEmpty(card.getIdentityName())));
                    businessCards.add(new UserBusinessCardVo(1, "类目偏好", category, !TextUtils.isEmpty(category)));
                    businessCards.add(new UserBusinessCardVo(2, "经营年限", card.getManageYear(), !TextUtils.isEmpty(card.getManageYear())));
                    businessCards.add(new UserBusinessCardVo(3, "团队人数", card.getMember(), !TextUtils.isEmpty(card.getMember())));
                    businessCards.add(new UserBusinessCardVo(4, "经营地", address, !TextUtils.isEmpty(address)));
                    // The built rows are wrapped in a BaseHttpResult with error code 0, so the
                    // stream keeps the response shape that the LoadingObserver below consumes.
                    BaseHttpResult<List<UserBusinessCardVo>> baseHttpResult = new BaseHttpResult<>();
                    baseHttpResult.setErrorCode(0);
                    baseHttpResult.setData(businessCards);
                    return Observable.just(baseHttpResult);
                })
                .subscribe(new LoadingObserver<List<UserBusinessCardVo>>(this, 104, Integer.MAX_VALUE) {
                    @Override
                    public void handleError(ApiException exception) {
                        // Any request or mapping error falls back to the blank five-row layout
                        // instead of leaving the list unset.
                        loadEmptyCards();
                    }

                    @Override
                    public void handleData(List<UserBusinessCardVo> result) {
                        // The inherited list state is set before the LiveData is published, so
                        // observers see matching dataList and businessCards.
                        dataList = result;
                        loadThreshold = 1;
                        businessCards.setValue(dataList);
                        HnUserBean bean = HnUserInfoManager.getCurrentUser();
                        // Without a logged-in user, self is reset and userBean and userInfo keep
                        // their previous values, so userInfo may stay null.
                        if (bean == null) {
                            self = false;
                            return;
                        }
                        userBean.setValue(bean);
                        // A deep copy, so edits made through userInfo do not change the cached
                        // user object.
                        userInfo = DeepCopyUtils.copySerializable(bean.getHnUserInfo());
                    }
                });
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }

    /**
     * Publishes the five labels with empty values and every has-value flag false. Observable.just
     * has no scheduler here, so it is delivered synchronously on the calling thread.
     */
    public void loadEmptyCards() {
        List<UserBusinessCardVo> businessCards = new ArrayList<>();
        businessCards.add(new UserBusinessCardVo(0, self ? "我的身份" : "TA的身份", "", false));
        businessCards.add(new UserBusinessCardVo(1, "类目偏好", "", false));
        businessCards.add(new UserBusinessCardVo(2, "经营年限", "", false));
        businessCards.add(new UserBusinessCardVo(3, "团队人数", "", false));
        businessCards.add(new UserBusinessCardVo(4, "经营地", "", false));
        BaseHttpResult<List<UserBusinessCardVo>> baseHttpResult = new BaseHttpResult<>();
        baseHttpResult.setErrorCode(0);
        baseHttpResult.setData(businessCards);

        Observable.just(baseHttpResult).subscribe(new LoadingObserver<List<UserBusinessCardVo>>(this, 10, Integer.MAX_VALUE) {
            @Override
            public void handleError(ApiException exception) {
            }

            @Override
            public void handleData(List<UserBusinessCardVo> result) {
                dataList = result;
                loadThreshold = 1;
                // Qualified with the outer instance because the local list named businessCards
                // shadows the LiveData field.
                BusinessCardViewModel.this.businessCards.setValue(dataList);
            }
        });
    }

    /**
     * Builds one entry per string, using the index as its value and green for the entry equal to
     * name. For example, strings {"A","B"} with name "B" give A black "0" and B green "1".
     * TextUtils.equals accepts a null name.
     */
    public ArrayList<SelectDataBean> buildSelectData(String[] strings, String name) {
        ArrayList<SelectDataBean> data = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            data.add(new SelectDataBean(strings[i], TextUtils.equals(name, strings[i]) ? R.color.colorGreen : R.color.textColor_Black1, String.valueOf(i)));
        }
        return data;
    }

    public void saveUserInfo(int requestFlag) {
        if (userInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", userInfo.getHnUserId());
        // Flag 2 sends only the category list, and an empty list is rejected with a message. Any
        // other flag sends only manageYear and member.
        if (requestFlag == 2) {
            if (CollectionUtils.isEmpty(userInfo.getHnUserInfoCategoryList())) {
                postMessage("至少选择一个品类");
                return;
            }
            params.put("hnUserInfoCategoryList", userInfo.getHnUserInfoCategoryList());
        } else {
            params.put("manageYear", userInfo.getManageYear());
            params.put("member", userInfo.getMember());
        }

        getRequestManager().createRequestService(UserBasicApiService.class)
                .saveHnUserInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Object>(this, 104, this.requestFlag) {
                    @Override
                    public void handleError(ApiException exception) {
                    }

                    @Override
                    public void handleData(Object result) {
                    }
                });
    }
}
