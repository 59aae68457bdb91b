/*
 * Drives the visitor detail screen: loadVisitorDetail fires the header request and the first page
 * of browse records in parallel, and each success pushes its data to the bound view. Three load
 * flags plus dataShown act as a gate, so showDetailEmpty runs once per load, only after every part
 * has arrived. followUser and followVisitor are separate one-shot requests for adding an attention
 * and checking contact permission. Each request carries a RequestTag, and onDetach cancels them by
 * tag so no callback lands after detaching.
 */
package com.meldetra.huinongbao.mine.presenter;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.contract.VisitorDetailContract;
import com.meldetra.huinongbao.mine.model.bean.VisitoDetailUserBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorDetailsTabDataBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 访客详情的presenter
 */

public class VisitorDetailsPresenter extends BasePresenter<VisitorDetailContract.VisitorDetailView>
        implements VisitorDetailContract.VisitorDetailPresenter {
    // 是否显示数据的标志 三个加载标志都为true才显示
    private volatile boolean topLoaded;
    /**
     * No request in this class sets this flag; loadVisitorDetail sets it true up front, so the
     * gate waits only on the header and the tab list.
     */
    private volatile boolean permissionLoaded;
    private volatile boolean tabDataLoaded;
    /**
     * Set once the gate has fired; callbacks check it so a later success, such as a second tab
     * page, does not call showDetailEmpty again until loadVisitorDetail resets it.
     */
    private volatile boolean dataShown;

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancellation is by tag name, and every tag handed to a BaseHttpObserver in this class
        // appears in this list.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.VISITOR_DETAILS_TOP.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.VISITOR_DETAILS_Tab.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.VISITOR_DETAILS_DATA.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.FOLLOW_USER.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.VISITOR_CONTRIBUTION.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.VISITOR_CONTACT_PERMISSION.tagName);
    }

    // 加载头部信息
    private void loadVisitorTop(BaseActivity baseActivity, String ticket, String accout, int accoutType, int visitCount) {
        // The ticket plus the visitor's account and account type identify the relation;
        // shareVisitorsCount is passed through from visitCount.
        Map<String, Object> map = new HashMap<>();
        map.put("ticket", ticket);
        map.put("visitorAccount", accout);
        map.put("visitorAccountType", accoutType);
        map.put("shareVisitorsCount", visitCount);
        // Runs on RequestManager's shared pool rather than Schedulers.io(), and delivers callbacks
        // on the main thread, so mView is only touched there.
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getVisitorRelation(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<VisitoDetailUserBean>(AppConstants.RequestTag.VISITOR_DETAILS_TOP.tagName) {
                    @Override
                    public void onSuccess(VisitoDetailUserBean bean) {
                        // A null view or body skips rendering but still falls through to set
                        // topLoaded, so the gate can still open.
                        if (mView == null || bean == null) {
                        } else {
                            //加载头部信息
                            mView.showVisitorUser(bean);
                            //加载访客行为列表
                            if (bean.getVisitorBehaviorList() != null && bean.getVisitorBehaviorList().size() > 0) {
                                mView.showBehaviorList(bean.getVisitorBehaviorList());
                            }

                            if (null != bean.shareVisitorList) {
                                mView.showContributionList(bean.shareVisitorList);
                            }
                        }
                        // 设置标志 尝试显示数据
                        topLoaded = true;
                        if (!dataShown) {
                            showDataIfReady();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        Logger.error("访客详情top--code：" + code + "message" + message);
                        // Failure only hides the loading state; topLoaded stays false, so
                        // showDetailEmpty is not reached for this load.
                        baseActivity.hideLoading();
                        return;
                    }
                });
    }

    // 尝试显示数据
    private synchronized void showDataIfReady() {
        // Example: header succeeds first, giving true, true, false, so nothing happens; when the
        // tab list then succeeds all three are true and showDetailEmpty is called.
        if (topLoaded && permissionLoaded && tabDataLoaded) {
            if (null != mView) {
                // dataShown is set only when a view exists; with mView null the gate stays open
                // and the next success retries.
                dataShown = true;
                Logger.debug("---显示数据---");
                mView.showDetailEmpty();
            }
        }
    }

    @Override
    public void loadVisitorDetail(BaseActivity baseActivity, String ticket, String accout, int accoutType, int visitCount) {
        // In this class the loading state is hidden again only in the failure callbacks of the two
        // requests below.
        baseActivity.showLoading(true);
        //初始化加载标志
        topLoaded = false;
        permissionLoaded = true;
        tabDataLoaded = false;
        dataShown = false;

        //加载详情头部
        loadVisitorTop(baseActivity, ticket, accout, accoutType, visitCount);

        //加载列表数据
        loadVisitorTabs(baseActivity, ticket, accout, 0 , 1);
    }

    /**
     * 加载列表数据
     */
    public void loadVisitorTabs(final BaseActivity baseActivity, String ticket, String accout, int businessType, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("visitorAccount", accout);
        params.put("businessType", businessType);
        params.put("pageNum", pageNo);
        // Page size is fixed at 10; pageNum comes from the caller, 1 for the initial load.
        params.put("pageSize", 10);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getVisitorBrowseList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<VisitorDetailsTabDataBean>>(AppConstants.RequestTag.VISITOR_DETAILS_DATA.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        Logger.error("访客详情列表数据code：" + code + "message" + message);
                        super.onFail(code, message);
                        baseActivity.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<VisitorDetailsTabDataBean> bean) {
                        // Unlike the header callback, the flag is set before the null check;
                        // either way a null body still lets the gate open.
                        tabDataLoaded = true;
                        if (mView == null || bean == null) {

                        } else {
                            mView.showDetailTabData(bean);
                        }
                        if (!dataShown) {
                            showDataIfReady();
                        }
                    }
                });
    }

    public void followUser(BaseActivity baseActivity, String followUserId, String unused) {
        baseActivity.showLoading(true);
        Map<String, Object> params = new HashMap<>();
        // Uses the current session's stored ticket and user id, not values passed in.
        params.put("ticket", HnUserInfoManager.getLoginTicket());
        params.put("followUserId", followUserId);
        //当前用户Id
        params.put("hnUserId", HnUserInfoManager.getUserId());
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .addAttention(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.FOLLOW_USER.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        baseActivity.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        // Success hides both the activity loading and the view's detail loading.
                        baseActivity.hideLoading();
                        if (mView == null) {
                        } else {
                            mView.hideDetailLoading();
                        }
                    }
                });
    }

    @Override
    public void followVisitor(final String followUser, final String followUserId) {
        Map<String, Object> params = new HashMap<>();
        // The ticket is read from the application context here; toUserId is the followed user and
        // type is fixed at 1.
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        params.put("toUserId", followUserId);
        params.put("type", 1);
        RequestManager.getInstance().createRequestService(ApiService.class)
                .checkEnquiry(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.VISITOR_CONTACT_PERMISSION.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        // Codes 60001 and 60002 go to the view as a detail error with the code as
                        // text, so 60001 becomes "60001"; any other code, or a missing view, shows
                        // a toast instead. super.onFail is not called here, unlike the other
                        // callbacks.
                        if (mView != null && (code == 60001 || code == 60002)) {
                            mView.showDetailError(String.valueOf(code), message);
                        } else {
                            UiUtil.showToast(message);
                        }
                    }

                    @Override
                    public void onSuccess(String bean) {
                        // Both arguments are handed back to the view unchanged.
                        if (null != mView) {
                            mView.showFollowState(followUser , followUserId);
                        }
                    }
                });

    }
}
