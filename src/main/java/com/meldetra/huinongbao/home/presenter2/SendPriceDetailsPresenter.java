/*
 * Drives a quotation-detail screen. It loads the quotation and the buyer's profile, runs a
 * pre-quotation check before an order is submitted, loads the linked purchase when that check's
 * dialog asks for it, and checks contact permission before a status change. Each request is tagged
 * with an AppConstants.RequestTag name and observed on the main thread. onDetach cancels four of
 * those tags before the base detach. submitOrder hands its result to PreQuoteStatusObserver, which
 * may call back into loadPurchaseDetail through PreQuoteDialogListener, so that method is
 * package-visible.
 */
package com.meldetra.huinongbao.home.presenter2;

import android.app.Activity;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.contract2.PurchaseOrderContract;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDetailResponseDTO45;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SendPriceDetailsPresenter extends PurchaseOrderContract.PurchaseOrderPresenter {


    @Override
    public void onDetach() {
        // Pending requests are cancelled by their tags before the base detach runs.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_QUOTATION_INFO.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_USER_INFO.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.JUDGE_PRE_QUOTE_STATUS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.VISITOR_CONTACT_PERMISSION.tagName);
        super.onDetach();
    }

    /**
     * Fetches the quotation user's profile for buyId without a loading indicator. A null result is
     * ignored, and failures get only the base handling.
     */
    @Override
    public void loadOrderDetail(long buyId) {
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getQuotationUserInfo(buyId)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<HnUserBean>(AppConstants.RequestTag.GET_USER_INFO.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(HnUserBean result) {
                        if (result == null) return;

                        mView.showBuyerInfo(result);
                    }
                });
    }

    @Override
    public void loadOrder(final Activity activity, String quotationInfoId) {

        mView.showLoading(true, true);

        Map<String, Object> param = new HashMap<>();
        // The quotation id goes as a one-entry map under the quotationId key.
        param.put("quotationId", quotationInfoId);

        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getQuotationDetail(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PriceDetailsDTO>(AppConstants.RequestTag.GET_QUOTATION_INFO.tagName) {

                    @Override
                    public void onSuccess(PriceDetailsDTO body) {
                        if (null != body) {
                            Logger.debug("doveInfo", "获取报价详情成功，SendPriceDetailsActivity：" + body.toString());
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showOrderPrice(body);
                            }

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // The base failure handling runs before the loading indicator is hidden.
                        mView.hideLoading();
                        Logger.debug("doveInfo", "获取报价详情接口失败code：" + code + ",msg:" + msg);
                    }
                });
    }

    /**
     * A request is sent only when the supply info has a category id above zero. For example, a
     * cateId of 0 or missing supply info gives the "获取类目失败。" toast and no request. A null DTO
     * returns without any feedback.
     */
    @Override
    public void submitOrder(final Activity activity, final PriceDetailsDTO mQuotationDto) {
        if (null == mQuotationDto) return;

        PriceDetailsDTO.SupplyInfoBean supplyInfo = mQuotationDto.getSupplyInfo();

        if (null != supplyInfo && supplyInfo.getCateId() > 0) {
            mView.showLoading(true, true);

            Map<String, Object> param = new HashMap<>();

            param.put("ticket", HnUserInfoManager.getLoginTicket());

            // cateId is sent as a string, breedId as the long 0, and purchaseId as the raw id from
            // getPurchaseInfo(). That call is dereferenced directly, so the purchase info must be
            // present.
            param.put("cateId", String.valueOf(supplyInfo.getCateId()));
            param.put("breedId", 0l);
            param.put("purchaseId", mQuotationDto.getPurchaseInfo().getId());

            // The observer keeps this presenter, the activity and the DTO, so its dialog can later
            // call loadPurchaseDetail with the same quotation.
            RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                    .checkQuotationPre(param)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PreQuoteStatusObserver(this, AppConstants.RequestTag.JUDGE_PRE_QUOTE_STATUS.tagName, activity, mQuotationDto));

        } else {
            ToastUtils.showToast(activity, "获取类目失败。");
        }
    }

    /**
     * Called from PreQuoteDialogListener when the user picks the dialog's right button. It looks
     * up the purchase linked to the quotation, and a purchaseInfoId of 0 counts as absent: it
     * shows a toast and sends no request.
     */
    final void loadPurchaseDetail(final PriceDetailsDTO quotationDto) {

        if (null == quotationDto) return;

        final PriceDetailsDTO.QuotationInfoBean quotationInfo = quotationDto.getQuotationInfo();

        if (quotationInfo.getPurchaseInfoId() == 0l) {
            UiUtil.showToast("没有找到采购Id。");
            return;
        }

        mView.showLoading(true, true);
        Map<String, Object> param = new HashMap<>();
        // Here the purchase id is sent as a string.
        param.put("purchaseId", String.valueOf(quotationInfo.getPurchaseInfoId()));

        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getPurchaseDetail(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PurchaseDetailResponseDTO45>(AppConstants.RequestTag.GET_PURCHASE_DETAIL_DATA.tagName) {
                    @Override
                    public void onSuccess(PurchaseDetailResponseDTO45 body) {
                        // A null body hides the loading indicator and shows a toast instead of
                        // reaching the view.
                        if (body == null) {
                            mView.hideLoading();
                            UiUtil.showToast("获取详情失败。");
                            return;
                        }

                        if (null != body.getPurchaseDto()) {
                            PurchaseDTO purchase = body.getPurchaseDto();
                            // The purchase is stamped with this quotation's id before it goes to
                            // the view, so the view receives the purchase tied to the quotation
                            // that triggered the dialog.
                            purchase.setQuotationId(quotationInfo.getId());
                            mView.showOrderDetail(purchase);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        mView.hideLoading();
                    }
                });


    }

    /**
     * Asks the server whether contact with toUserId is allowed. Only on success does it report the
     * status and user to the view. status is never sent in the request, and this call runs on
     * Schedulers.io() rather than the RequestManager pool.
     */
    @Override
    public void updateOrderStatus(final String status, final long toUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        params.put("toUserId", toUserId + "");
        params.put("type", 2);

        RequestManager.getInstance().createRequestService(ApiService.class).checkEnquiry(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.VISITOR_CONTACT_PERMISSION.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        // Codes 60001 and 60002 go to the view as a message keyed by the code in
                        // text form. Every other failure, or any failure with no view attached,
                        // only shows msg as a toast. The base onFail is not called.
                        if (mView != null && (code == 60001 || code == 60002)) {
                            mView.showOrderMessage(code + "", msg);
                        } else {
                            UiUtil.showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            mView.onStatusChanged(status, toUserId);
                        }
                    }
                });
    }
}
