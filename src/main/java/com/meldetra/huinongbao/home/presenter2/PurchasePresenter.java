/*
 * Backs the purchase detail screen, with most methods sending one request through a service that
 * RequestManager creates and handing the result to mView. Each request runs on the RxJava IO
 * scheduler, and its BaseHttpObserver callbacks run on the Android main thread. Every callback
 * checks mView for null before using it, because the answer can arrive after the view is gone.
 * Each observer is built with a tag string, and onDetach cancels requests under a fixed list of
 * tag names. closePurchase writes a history row to the local database, and closePurchaseWithReason
 * starts a phone call; neither sends a request of its own here.
 */
package com.meldetra.huinongbao.home.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.PurchaseHistoryDTO;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.contract2.PurchaseDetailContract;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseCheckVipBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDetailResponseDTO45;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.sale.model.http.QuotationApiService;
import com.meldetra.huinongbao.home.model.bean.PurchaseWebEntity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Method names come from PurchaseDetailContract and often differ from the request each one sends.
 * The comments below name the service call each method actually makes.
 */
public class PurchasePresenter extends PurchaseDetailContract.PurchaseDetailPresenter {

    /**
     * Set by the constructor and cleared by onDetach; only closePurchaseWithReason reads it, for
     * string resources and for CallPhoneHelper.
     */
    private Context context;
    /**
     * Passed to mView.showStepIndex when a call is attempted while the user is logged out.
     */
    public static final int LOGIN_REQUEST_CODE = 1234;
    /**
     * The two codes below are the first argument to mView.showOfferState, and tell its callers
     * apart: 7000 follows the VIP identity check in cancelOffer, and 7001 follows the buy check in
     * refreshPurchase.
     */
    public final int vipCheckCode = 7000;
    public final int buyQuotationCode = 7001;

    public PurchasePresenter(Context context) {
        this.context = context;
    }

    /**
     * Cancels pending requests by tag, then drops the Context, so methods that use context
     * (closePurchaseWithReason) need the presenter still attached.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Each name here must match the tag string passed to a BaseHttpObserver below for that
        // request to be cancelled, for example the "Quotation" suffix used by loadQuotationDetail.
        RequestManager.getInstance().cancelRequest(RequestTag.GET_SUPPLY_SUCCESS_DATA.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.GET_PURCHASE_DETAIL_DATA.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.GET_PURCHASE_DETAIL_DATA.tagName + "Quotation");
        RequestManager.getInstance().cancelRequest(RequestTag.GET_QUOTE_DETAIL.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.JUDGE_PRE_QUOTE_STATUS.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.GET_MY_PURCHASE_LIST.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.STOP_PURCHASE.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.DELETE_PURCHASE.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.VISITOR_CONTACT_PERMISSION.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.PURCHASE_CHECK_VIP_IDENTITY.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.PURCHASE_BUY_PURCHASE_QUOTATION.tagName);
        context = null;
    }

    /**
     * Sends republishPurchase, not a detail query, and tells the view through onOfferSubmitted
     * when the server returns a non-null body.
     */
    @Override
    public void loadPurchaseDetail(String ticket, Long purchaseId) {
        if (mView != null) {
            mView.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        // toSafeString turns the Long id into a string, so a null purchaseId still yields a value
        // for the map.
        map.put("purchaseId", StringUtils.toSafeString(purchaseId));
        map.put("ticket", ticket);
        // wakeUpId is the province id of the last known location, converted to a long; the key is
        // left out entirely when no location has been recorded yet.
        LocationDTO locationDTO = LocationManager2.getInstance().getLastLocation();
        if (locationDTO != null) {
            map.put("wakeUpId", StringUtils.toLong(locationDTO.getProvinceId()));
        }
        // The observer tag is GET_MY_PURCHASE_LIST, so onDetach cancels this request under that
        // name.
        RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .republishPurchase(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(RequestTag.GET_MY_PURCHASE_LIST.tagName) {
                    // Codes up to 500000 get the base observer's default handling; larger codes
                    // skip it. In both cases loading is hidden and msg is shown as a toast, so a
                    // base-handled code such as 401 may produce both the default reaction and this
                    // toast.
                    @Override
                    public void onFail(int code, String msg) {
                        if (code <= 500000) {
                            super.onFail(code, msg);
                        } else {
                            // Only 716063 among the large codes triggers a refresh of the view
                            // before the toast.
                            if (code == 716063) {
                                if (mView != null) {
                                    mView.onRefresh();
                                }
                            }
                        }
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showToast(msg);
                        }
                        LogUtil.debug("doveInfo", "code:" + code + ",msg:" + msg);
                    }

                    @Override
                    public void onSuccess(Object date) {
                        if (mView != null) {
                            mView.hideLoading();
                            // A null body counts as no result: loading is hidden but
                            // onOfferSubmitted is not called.
                            if (date != null) {
                                mView.onOfferSubmitted(purchaseId);
                            }
                        }
                    }
                });
    }

    @Override
    @Deprecated
    public void rejectPurchase(String ticket, String purchaseId) {

    }

    /**
     * Builds a PurchaseHistoryDTO from the purchase for the current user and saves it through
     * DaoUtils, stamping it with the current time. No request is sent. purchase must be non-null,
     * because it is read before any null check.
     */
    @Override
    public void closePurchase(PurchaseDTO purchase) {
        PurchaseHistoryDTO history = new PurchaseHistoryDTO();
        history.setHnUserId(StringUtils.toLong(HnUserInfoManager.getUserId()));
        history.setPurchaseId(purchase.getPurchaseId());
        // The category name is used as the title when it holds more than whitespace; otherwise
        // buyTitle is used.
        if (StringUtils.toSafeString((Object) purchase.getCateName()).trim().length() > 0) {
            history.setBuyTitle(purchase.getCateName());
        } else {
            history.setBuyTitle(purchase.getBuyTitle());
        }

        // getQty must not return null, since NumberFormat.format(Object) rejects null. Up to two
        // fraction digits are kept with locale grouping, so 1234.5678 becomes "1,234.57" in a
        // locale such as zh-CN.
        Double qty = purchase.getQty();
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        history.setQty(numberFormat.format(qty));
        // Unit fallback order is measureUnit, then unit, then the fixed "斤".
        if (!TextUtils.isEmpty(purchase.getMeasureUnit())) {
            history.setUnit(purchase.getMeasureUnit());
        } else if (!TextUtils.isEmpty(purchase.getUnit())) {
            history.setUnit(purchase.getUnit());
        } else {
            history.setUnit("斤");
        }
        // Empty values of these optional fields are stored as null rather than "", so the saved
        // row holds no empty strings for them.
        history.setBreedName("".equals(StringUtils.toSafeString((Object) purchase.getBreedName())) ? null
                : purchase.getBreedName());
        history.setOfferCount("".equals(StringUtils.toSafeString((Object) purchase.getOfferCount())) ? null : purchase.getOfferCount());
        history.setTradeTypeStr("".equals(StringUtils.toSafeString((Object) purchase.getTradeTypeStr())) ? null : purchase.getTradeTypeStr());
        // Province and city names are joined with no separator, and a missing part counts as
        // empty. Only when both are missing does the full place name replace the result.
        String address = (purchase.getProvinceName() == null ? "" : purchase.getProvinceName())
                + (purchase.getCityName() == null ? "" : purchase.getCityName());
        if (address == null || address.equals("")) {
            address = purchase.getPlaceFullName();
        }
        // Both the letter codes D, W and M and the already-translated labels map to the daily,
        // weekly and monthly labels. Empty or unrecognised values fall back to "不限" (no limit).
        String frequent = purchase.getFrequent();
        if (TextUtils.isEmpty(frequent)) history.setFrequency("不限");
        else if (frequent.equals("D") || frequent.equals("每天")) {
            history.setFrequency("每天");
        } else if (frequent.equals("W") || frequent.equals("每周")) {
            history.setFrequency("每周");
        } else if (frequent.equals("M") || frequent.equals("每月")) {
            history.setFrequency("每月");
        } else history.setFrequency("不限");
        // Joins each accepted scope's province and city with a full-width comma, so scopes {A,A}
        // and {B,C} give "A，BC". A null or empty list, or one whose entries are all null or blank,
        // yields "全国" (nationwide).
        String scopeFullName = "";
        if (purchase != null && purchase.getScopeList() != null && purchase.getScopeList().size() > 0) {
            for (int i = 0; i < purchase.getScopeList().size(); i++) {
                ExpectAddressBean expectAddressBean = purchase.getScopeList().get(i);

                if (expectAddressBean == null) continue;

                String provinceName = StringUtils.toSafeString((Object) expectAddressBean.getScopeProvinceName());
                String cityName = StringUtils.toSafeString((Object) expectAddressBean.getScopeCityName());

                // When the city equals the province, as for province-level regions, it is dropped
                // so the name is not written twice.
                if (provinceName.equals(cityName)) {
                    cityName = "";
                }
                // Entries with neither name add nothing, so no stray separators appear.
                if (!(provinceName + cityName).isEmpty()) {
                    scopeFullName += (scopeFullName.isEmpty() ? "" : "，") + provinceName + cityName;
                }
            }
            if (TextUtils.isEmpty(scopeFullName)) {
                scopeFullName = "全国";
            }
        } else {
            scopeFullName = "全国";
        }
        history.setScopeFullName(scopeFullName);
        history.setAddress(address);
        history.setEndTime(purchase.getEndTime());
        // Last visit time is the current wall-clock time in milliseconds.
        history.setLastVisitTime(System.currentTimeMillis());
        // Null ids are stored as 0.
        history.setBreedId(purchase.getBreedId() == null ? 0 : purchase.getBreedId());
        history.setCateId(purchase.getCateId() == null ? 0 : purchase.getCateId());
        history.setCateName("".equals(StringUtils.toSafeString((Object) purchase.getCateName())) ? null : purchase
                .getCateName());
        DaoUtils.getCommDbManager().insertUpdatePurchase(history);
    }

    /**
     * 已停止的采购：按采购 id 取相关推荐，交给 showWebEntities
     */
    public void loadRecommendByPurchaseId(String ticket, String purchaseId) {
        // Sends getInterestPurchases and passes only non-empty lists to the view. There is no
        // onFail override, so failures get BaseHttpObserver's default handling, and no loading
        // state is touched.
        RequestManager.getInstance()
                .createRequestService(QuotationApiService.class)
                .getInterestPurchases(ticket, purchaseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PurchaseWebEntity>>(RequestTag.GET_PURCHASE_DETAIL_DATA.tagName + "Recommend") {
                    @Override
                    public void onSuccess(List<PurchaseWebEntity> data) {
                        if (mView != null && data != null && data.size() > 0) {
                            mView.showWebEntities(data);
                        }
                    }
                });
    }

    /**
     * Sends getQuotationDetail and hides loading without showing it first. The context argument is
     * not used in the request.
     */
    public void loadQuotationDetail(Context context, String quotationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("quotationId", quotationId);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getQuotationDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PriceDetailsDTO>(RequestTag.GET_PURCHASE_DETAIL_DATA.tagName + "Quotation") {
                    @Override
                    public void onSuccess(PriceDetailsDTO data) {
                        // A null body is handled like a failure: both paths end in
                        // onFinishSuccess, and only real data reaches showPriceInfo.
                        if (mView == null) return;
                        mView.hideLoading();
                        if (data == null) {
                            mView.onFinishSuccess();
                        } else {
                            mView.showPriceInfo(data);
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView == null) return;
                        mView.hideLoading();
                        mView.onFinishSuccess();
                    }
                });
    }

    /**
     * Sends deletePurchase with a blocking loading state (showLoading(true, true)) and reports
     * success through onActionFailed.
     */
    @Override
    public void confirmPurchase(String ticket, String purchaseId) {
        if (mView != null) {
            mView.showLoading(true, true);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("purchaseId", purchaseId);
        RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .deletePurchase(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(RequestTag.DELETE_PURCHASE.tagName) {
                    // Loading is hidden first. The no-authorization code then goes to
                    // onLoadingDone with no toast, and any other code shows msg as a toast without
                    // calling super.onFail.
                    @Override
                    public void onFail(int code, String msg) {
                        LogUtil.debug("doveInfo", "删除采购失败，code：" + code + ",msg:" + msg);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        if (code == RESPONSE_NO_AUTHORIZATION) {
                            if (mView != null) {
                                mView.onLoadingDone();
                            }
                            return;
                        }
                        if (mView != null) {
                            mView.showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LogUtil.debug("doveInfo", "删除采购成功");
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        if (mView != null) {
                            // The view learns of the deletion through onActionFailed with action
                            // "3"; the stop request in sendPurchaseMessage uses the same callback
                            // with "2".
                            mView.onActionFailed("3", purchaseId);
                        }
                        UiUtil.showToast("删除成功。");
                    }
                });
    }

    /**
     * Sends getPurchaseDetail and passes the response to showPurchaseDetail. Loading is hidden on
     * every path that has a view, even though this method never shows it.
     */
    @Override
    public void finishPurchase(String ticket, String purchaseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("purchaseId", purchaseId);
        RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .getPurchaseDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PurchaseDetailResponseDTO45>(RequestTag.GET_PURCHASE_DETAIL_DATA.tagName) {
                    @Override
                    public void onSuccess(PurchaseDetailResponseDTO45 date) {
                        if (mView != null) {
                            mView.hideLoading();
                            // A null body shows a toast and stops, so showPurchaseDetail never
                            // receives null.
                            if (date == null) {
                                UiUtil.showToast("获取详情失败。");
                                return;
                            }
                            if (!date.isQuotation()) {
                                mView.hideLoading();
                            }
                            mView.showPurchaseDetail(date);
                        } else {
                            LogUtil.error("采购详情mView为空");
                        }
                    }

                    // Logs first, then hides loading. The no-authorization code ends at
                    // onLoadingDone, and every other code falls through to the base observer's
                    // handling.
                    @Override
                    public void onFail(int code, String msg) {
                        LogUtil.debug("采购详情doveInfo", "getPurchaseDetailData fail:code:" + code + ",msg:" + msg);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        if (code == RESPONSE_NO_AUTHORIZATION) {
                            if (mView != null) {
                                mView.onLoadingDone();
                            }
                            return;
                        }
                        super.onFail(code, msg);
                    }

                });
    }

    /**
     * Sends stopPurchase, blocking the view with a loading state until a callback hides it.
     */
    @Override
    public void sendPurchaseMessage(String ticket, String purchaseId) {
        if (mView != null) {
            mView.showLoading(true, true);
        }
        Map<String, Object> map = new HashMap<>();
        // A null id becomes a safe string rather than a null map value.
        map.put("purchaseId", StringUtils.toSafeString((Object) purchaseId));
        RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .stopPurchase(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(RequestTag.STOP_PURCHASE.tagName) {
                    // The no-authorization code goes to onLoadingDone and all others to the base
                    // handling. Loading is hidden last, after either branch, unlike the delete
                    // flow, which hides it first.
                    @Override
                    public void onFail(int code, String msg) {
                        LogUtil.debug("doveInfo", "停止采购失败，code：" + code + ",msg:" + msg);
                        if (code == RESPONSE_NO_AUTHORIZATION) {
                            if (mView != null) {
                                mView.onLoadingDone();
                            }
                        } else {
                            super.onFail(code, msg);
                        }
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LogUtil.debug("doveInfo", "停止采购成功");
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        if (mView != null) {
                            // Action "2" tells onActionFailed that the purchase was stopped; a
                            // toast follows.
                            mView.onActionFailed("2", purchaseId);
                        }
                        UiUtil.showToast("下架成功。");

                    }

                });
    }

    /**
     * Sends checkEnquiry for contact permission toward targetId, using the saved login ticket. The
     * request always sends type 2; the type argument is only echoed back to onActionSuccess.
     */
    @Override
    public void loadPurchaseStatus(String type, String targetId) {
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        params.put("toUserId", targetId);
        params.put("type", 2);
        RequestManager.getInstance()
                .createRequestService(ApiService.class)
                .checkEnquiry(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(RequestTag.VISITOR_CONTACT_PERMISSION
                        .tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        // Codes 60001 and 60002 go to the view as a text result with the code as a
                        // string. Any other code, or a missing view, falls back to a plain toast.
                        if (mView != null && (code == 60001 || code == 60002)) {
                            mView.showTextResult("" + code, msg);
                        } else {
                            UiUtil.showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (mView != null)
                            mView.onActionSuccess(type, targetId);
                    }
                });
    }

    @Override
    public void loadPurchaseTrack(String purchaseId) {
    }

    /**
     * Sends checkQuotationPre before an offer is made; the cookie is sent as ticket and buyId as
     * cateId. Success ends in onCloseSuccess.
     */
    @Override
    public void submitOffer(String cookie, String buyId, Long buyBreedId, String purchaseId) {
        if (mView != null) {
            mView.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ticket", cookie);
        map.put("cateId", buyId);
        map.put("breedId", buyBreedId);
        map.put("purchaseId", purchaseId);
        RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .checkQuotationPre(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(RequestTag.JUDGE_PRE_QUOTE_STATUS.tagName) {
                    // Each listed server code goes to its own view method. 716275 and 716278 call
                    // showFlag with false, and 716276 calls it with true. Unlisted codes use the
                    // base handling.
                    @Override
                    public void onFail(int code, String msg) {
                        if (mView == null)
                            return;
                        mView.hideLoading();
                        if (code == RESPONSE_NO_AUTHORIZATION) {
                            mView.onLoadingDone();
                        } else if (code == 716222) {
                            mView.showHint(msg);
                        } else if (code == 716252 || code == 716274) {
                            mView.showCount(msg, code);
                        } else if (code == 716269) {
                            mView.showTrack(msg);
                        } else if (code == 716275 || code == 716278) {
                            mView.showFlag(msg, false);
                        } else if (code == 716276) {
                            mView.showFlag(msg, true);
                        } else {
                            super.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object date) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onCloseSuccess();
                        }
                    }
                });
    }

    /**
     * 校验当前用户的VIP身份
     */
    @Override
    public void cancelOffer(String purchaseId) {
        // Sends checkAdviceVip for the current user and purchase. The result, which may be null,
        // is forwarded unchanged with vipCheckCode; a failure hides loading and shows msg as a
        // toast.
        if (mView != null) {
            mView.showLoading();
        }
        RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .checkAdviceVip(HnUserInfoManager.getUserId(), purchaseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PurchaseCheckVipBean>(RequestTag.PURCHASE_CHECK_VIP_IDENTITY.tagName) {
                    @Override
                    public void onSuccess(PurchaseCheckVipBean data) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showOfferState(vipCheckCode, data);

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        UiUtil.showToast(msg);
                    }
                });
    }

    /**
     * 购买采购单
     */
    @Override
    public void refreshPurchase(String purchaseId) {
        // Sends checkBuyPurchaseVip for the current user and purchase. The map built below is not
        // part of that request.
        if (mView != null) {
            mView.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("hnUserId", HnUserInfoManager.getUserId());
        map.put("purchaseId", purchaseId);
        RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .checkBuyPurchaseVip(HnUserInfoManager.getUserId(), purchaseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PurchaseCheckVipBean>(RequestTag.PURCHASE_BUY_PURCHASE_QUOTATION.tagName) {
                    // The response body is discarded: the view gets buyQuotationCode with null
                    // data.
                    @Override
                    public void onSuccess(PurchaseCheckVipBean data) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showOfferState(buyQuotationCode, null);
                        }
                    }

                    // The no-balance code goes to showExtra with this request's tag name so the
                    // view can react to it; other codes get the base handling, and loading is
                    // hidden afterwards either way.
                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null && code == RESPONSE_CODE_NO_BALANCE) {
                            mView.showExtra(RequestTag.PURCHASE_BUY_PURCHASE_QUOTATION.tagName
                                    , code);
                        } else {
                            super.onFail(code, msg);
                        }
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * 检测采购并拉起电话
     */
    @Override
    public void closePurchaseWithReason(PurchaseDTO mPurchaseDetail, String requestKey) {
        // The checks run in order: logged in, detail present, caller is not the publisher, phone
        // number non-empty. Only when all pass does CallPhoneHelper start a call, carrying
        // requestKey as the business id and the purchase-detail page type. A logged-out user is
        // sent to showStepIndex with LOGIN_REQUEST_CODE. A null detail and a missing phone number
        // both show the same tel_error message.
        if (HnUserInfoManager.isLoggedIn()) {
            if (mPurchaseDetail != null) {
                // Compares the logged-in user id with the publisher's id as strings; a match means
                // the user would be calling themselves, so only a toast is shown.
                if (HnUserInfoManager.getUserId().equals(StringUtils.toSafeString(mPurchaseDetail.getHnUserId()))) {//用户本人
                    if (mView != null) {
                        mView.showToast(context.getResources().getString(R.string.connt_contract_yourself));
                    }
                } else {
                    if (!"".equals(StringUtils.toSafeString((Object) mPurchaseDetail.getTelPhone()))) {
                        CallPhoneDTO callPhoneDTO = new CallPhoneDTO();
                        callPhoneDTO.setBusinessId(requestKey);
                        callPhoneDTO.setBusinessType(PageType.PURCHASEDETAIL.getCode());
                        callPhoneDTO.setHnUserId(String.valueOf(mPurchaseDetail.getHnUserId()));
                        callPhoneDTO.setMobile(StringUtils.toSafeString((Object) mPurchaseDetail.getTelPhone()));
                        CallPhoneHelper callPhoneHelper = new CallPhoneHelper(context, callPhoneDTO, StringUtils.toSafeString((Object) mPurchaseDetail
                                .getTelPhone()));
                        callPhoneHelper.start();
                    } else {
                        if (mView != null) {
                            mView.showToast(context.getResources().getString(R.string.tel_error));
                        }
                    }
                }
            } else {
                if (mView != null) {
                    mView.showToast(context.getResources().getString(R.string.tel_error));
                }
            }
        } else {//未登录
            if (mView != null) {
                mView.showStepIndex(LOGIN_REQUEST_CODE);
            }
        }

    }
}
