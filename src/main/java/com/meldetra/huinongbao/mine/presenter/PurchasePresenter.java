/*
 * Drives the purchase list screen. Each public method builds a parameter map, creates a
 * PurchaseNewApiService from the RequestManager singleton, runs the call on the manager's request
 * thread pool and delivers the result on the Android main thread. There the view is updated only
 * if it is still attached. Every request carries its own tag, and onDetach cancels all five of
 * those tags. submitPurchase and savePurchase may also remove an item from the caller's list in
 * place before redrawing it. In the other three methods, failure codes up to 500000 go to the
 * shared handling in BaseHttpObserver.
 */
package com.meldetra.huinongbao.mine.presenter;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.contract.PurchaseContract;
import com.meldetra.huinongbao.sale.model.bean.MyPurchaseBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购列表的相关操作
 */
public class PurchasePresenter extends BasePresenter<PurchaseContract.PurchaseView> implements PurchaseContract.PurchasePresenter {


    @Override
    public void onDetach() {
        super.onDetach();
        // There is one cancelRequest per tag used below, covering all five request methods; a new
        // request method needs its tag added here too.
        RequestManager manager = RequestManager.getInstance();
        manager.cancelRequest(AppConstants.RequestTag.GET_MY_PURCHASE_LIST_NEW.tagName);
        manager.cancelRequest(AppConstants.RequestTag.GET_PURCHASE_REFRESH_TIME.tagName);
        manager.cancelRequest(AppConstants.RequestTag.DELETE_PURCHASE.tagName);
        manager.cancelRequest(AppConstants.RequestTag.STOP_PURCHASE.tagName);
        manager.cancelRequest(AppConstants.RequestTag.SAVE_PUBLISH_REPURCHASE.tagName);
    }

    @Override
    public void loadPurchase(String passport, Long purchase, final int count) {
        Map<String, Object> myPurchasesParam = new HashMap<>();
        myPurchasesParam.put("purchaseId", StringUtils.longToString(purchase));
        myPurchasesParam.put("ticket", passport);
        // The province id is sent as wakeUpId only when a last location is known; with none, the
        // map holds just purchaseId and ticket.
        LocationDTO location = LocationManager2.getInstance().getLastLocation();
        if (location != null) {
            myPurchasesParam.put("wakeUpId", StringUtils.toIdString(location.getProvinceId()));
        }
        RequestManager manager = RequestManager.getInstance();
        PurchaseNewApiService service = manager.createRequestService(PurchaseNewApiService.class);

        // Sends the republish request under the SAVE_PUBLISH_REPURCHASE tag, the one onDetach
        // cancels for this call.
        Observable<BaseHttpResult<Object>> observable = service.republishPurchase(myPurchasesParam);
        //强制将请求执行在请求线程池的任一线程
        observable.subscribeOn(Schedulers.from(manager.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SAVE_PUBLISH_REPURCHASE.tagName) {
                    @Override
                    public void onSuccess(Object data) {
                        // showCount receives the caller's count unchanged, and only when the
                        // response body is non-null; a null body leaves the view untouched.
                        if (data != null) {
                            if (PurchasePresenter.this.mView != null)
                                PurchasePresenter.this.mView.showCount(count);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Codes up to 500000 get the shared handling. Above that, only 716063 is
                        // acted on here, by telling the view the purchase is deleted; any other
                        // large code is only logged. Example: 401 goes to super.onFail, 716063
                        // calls onPurchaseDeleted, and 600000 is just logged.
                        if (code <= 500000) {
                            //全局统一处理
                            super.onFail(code, msg);
                        } else if (code == 716063) {
                            if (PurchasePresenter.this.mView != null) {
                                PurchasePresenter.this.mView.onPurchaseDeleted();
                            }
                        }
                        // This is logged after either branch, so every failure reaches the debug
                        // log.
                        Logger.debug("doveInfo", "code:" + code + ",msg:" + msg);
                    }
                });
    }

    @Override
    public void deletePurchase(String passport, Long purchase, final int count) {
        Map<String, Object> myPurchasesParam = new HashMap<>();
        myPurchasesParam.put("purchaseId", StringUtils.longToString(purchase));
        myPurchasesParam.put("ticket", passport);
        LocationDTO location = LocationManager2.getInstance().getLastLocation();
        if (location != null) {
            myPurchasesParam.put("wakeUpId", StringUtils.toIdString(location.getProvinceId()));
        }
        RequestManager manager = RequestManager.getInstance();
        PurchaseNewApiService service = manager.createRequestService(PurchaseNewApiService.class);

        // Sends the refresh request under the GET_PURCHASE_REFRESH_TIME tag; the body is a JSON
        // string read below.
        Observable<BaseHttpResult<String>> observable = service.refreshPurchase(myPurchasesParam);
        //强制将请求执行在请求线程池的任一线程
        observable.subscribeOn(Schedulers.from(manager.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.GET_PURCHASE_REFRESH_TIME.tagName) {
                    @Override
                    public void onSuccess(String data) {
                        // The body is parsed into a map, and its now entry is turned to text and
                        // parsed as a long, so 12345 becomes 12345L. That value goes to
                        // showPurchaseStatus together with the caller's count.
                        Map<String, Object> map = JsonUtil.toMap(data);
                        long now = Long.valueOf(String.valueOf(map.get("now")));
                        if (data != null) {
                            if (PurchasePresenter.this.mView != null)
                                PurchasePresenter.this.mView.showPurchaseStatus(count, now);
                        }
                    }

                    // Same split as in loadPurchase: shared handling up to 500000,
                    // onPurchaseDeleted for 716063, and otherwise just the log.
                    @Override
                    public void onFail(int code, String msg) {
                        if (code <= 500000) {
                            //全局统一处理
                            super.onFail(code, msg);
                        } else if (code == 716063) {
                            if (PurchasePresenter.this.mView != null) {
                                PurchasePresenter.this.mView.onPurchaseDeleted();
                            }
                        }
                        Logger.debug("doveInfo", "code:" + code + ",msg:" + msg);
                    }
                });
    }

    @Override
    public void updatePurchaseStatus(String passport, final String status, final int page, boolean showLoading) {
        // The refresh indicator is set only when asked for and a view exists; both callbacks clear
        // it, so a load started without it still sends setRefreshing(false).
        if (showLoading && this.mView != null) {
            this.mView.setRefreshing(true);
        }
        Map<String, Object> myPurchasesParam = new HashMap<>();
        myPurchasesParam.put("state", status);
        myPurchasesParam.put("pageNum", page);
        // Page size is fixed at 10; page and status are handed back to showPurchaseList together
        // with the result.
        myPurchasesParam.put("pageSize", 10);
        RequestManager manager = RequestManager.getInstance();
        PurchaseNewApiService service = manager.createRequestService(PurchaseNewApiService.class);

        Observable<BaseHttpResult<MyPurchaseBean>> observable = service.getMyPurchases(myPurchasesParam);
        //强制将请求执行在请求线程池的任一线程
        observable.subscribeOn(Schedulers.from(manager.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyPurchaseBean>(AppConstants.RequestTag.GET_MY_PURCHASE_LIST_NEW.tagName) {
                    @Override
                    public void onSuccess(MyPurchaseBean data) {
                        if (PurchasePresenter.this.mView != null) {
                            PurchasePresenter.this.mView.setRefreshing(false);
                            // A null body reaches the view as a null list rather than being
                            // skipped.
                            PurchasePresenter.this.mView.showPurchaseList(status, data == null ? null : data.getList(), page);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // There is no 716063 branch here: codes above 500000 are only logged, and
                        // the indicator is cleared on every failure.
                        if (code <= 500000) {
                            //全局统一处理
                            super.onFail(code, msg);
                        }
                        Logger.debug("doveInfo", "code:" + code + ",msg:" + msg);
                        if (PurchasePresenter.this.mView != null)
                            PurchasePresenter.this.mView.setRefreshing(false);
                    }
                });
    }

    @Override
    public void submitPurchase(String passport, final PurchaseDTO mPurchase,
                               final List<PurchaseDTO> purchases, final String emptyText2,
                               final int currentPage, final int totalPages) {
        // Without a purchase id there is nothing to send, so the method returns before showing
        // loading or starting a request.
        if (mPurchase == null || mPurchase.getId() == null) {
            return;
        }
        if (mView != null) mView.showLoading(true, true);
        String purchaseId = StringUtils.longToString(mPurchase.getId());
        Map<String, Object> myPurchasesParam = new HashMap<>();
        myPurchasesParam.put("purchaseId", purchaseId);
        RequestManager manager = RequestManager.getInstance();
        PurchaseNewApiService service = manager.createRequestService(PurchaseNewApiService.class);
        // Sends the delete request for this one id under the DELETE_PURCHASE tag; only purchaseId
        // is put in the map.
        Observable<BaseHttpResult<Object>> observable = service.deletePurchase(myPurchasesParam);
        //强制将请求执行在请求线程池的任一线程
        observable.subscribeOn(Schedulers.from(manager.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.DELETE_PURCHASE.tagName) {
                    @Override
                    public void onSuccess(Object data) {
                        Logger.debug("doveInfo", "删除采购成功");
                        // Loading is hidden first, whichever way the list is refreshed below.
                        if (mView != null) mView.hideLoading();
                        // On page 1 of a multi-page list, the view shows emptyText2 instead of
                        // applying a local edit; otherwise the item is dropped from the shown
                        // list. Example: currentPage 1 with totalPages 3 shows emptyText2, while
                        // currentPage 2 with totalPages 3, or any single-page list, removes the
                        // item and redraws.
                        if (currentPage == 1 && totalPages > 1) {
                            if (mView != null) {
                                mView.showPurchaseError(emptyText2);
                            }
                        } else {
                            // Removes by equals from the caller's own list, which must therefore
                            // be mutable; that same list object is then redrawn with status "5"
                            // and the current page.
                            purchases.remove(mPurchase);
                            if (mView != null) {
                                mView.showPurchaseList("5", purchases, currentPage);
                            }
                        }
                        // The toast shows in both branches.
                        UiUtil.showToast("删除成功。");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Logger.debug("doveInfo", "删除采购失败，code：" + code + ",msg:" + msg);
                        // RESPONSE_NO_AUTHORIZATION skips the shared handling and calls the view's
                        // onPurchaseSaved; every other code goes to super.onFail. Loading is
                        // hidden afterwards in both cases.
                        if (code == RESPONSE_NO_AUTHORIZATION) {
                            if (mView != null) mView.onPurchaseSaved();
                        } else {
                            super.onFail(code, msg);
                        }
                        if (mView != null) mView.hideLoading();
                    }
                });
    }

    /**
     * Mirrors submitPurchase, but sends the stop request under the STOP_PURCHASE tag, redraws with
     * status "1" and shows no toast.
     */
    @Override
    public void savePurchase(String passport, final PurchaseDTO mPurchase,
                             final List<PurchaseDTO> purchases, final String emptyText2,
                             final int currentPage, final int totalPages) {
        if (mPurchase == null || mPurchase.getId() == null) {
            return;
        }
        if (mView != null) mView.showLoading(true, true);
        String purchaseId = StringUtils.longToString(mPurchase.getId());
        Map<String, Object> myPurchasesParam = new HashMap<>();
        myPurchasesParam.put("purchaseId", purchaseId);
        RequestManager manager = RequestManager.getInstance();
        PurchaseNewApiService service = manager.createRequestService(PurchaseNewApiService.class);
        Observable<BaseHttpResult<Object>> observable = service.stopPurchase(myPurchasesParam);
        //强制将请求执行在请求线程池的任一线程
        observable.subscribeOn(Schedulers.from(manager.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.STOP_PURCHASE.tagName) {
                    @Override
                    public void onSuccess(Object data) {
                        Logger.debug("doveInfo", "停止采购成功");
                        if (mView != null) mView.hideLoading();
                        // Same page rule as submitPurchase: page 1 of several shows emptyText2,
                        // and any other case removes the item from the caller's list.
                        if (currentPage == 1 && totalPages > 1) {
                            if (mView != null) {
                                mView.showPurchaseError(emptyText2);
                            }
                        } else {
                            purchases.remove(mPurchase);
                            if (mView != null) {
                                mView.showPurchaseList("1", purchases, currentPage);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Logger.debug("doveInfo", "停止采购失败，code：" + code + ",msg:" + msg);
                        // As in submitPurchase, RESPONSE_NO_AUTHORIZATION routes to
                        // onPurchaseSaved instead of the shared handling, and loading is hidden
                        // either way.
                        if (code == RESPONSE_NO_AUTHORIZATION) {
                            if (mView != null) mView.onPurchaseSaved();
                        } else {
                            super.onFail(code, msg);
                        }
                        if (mView != null) mView.hideLoading();
                    }
                });
    }
}
