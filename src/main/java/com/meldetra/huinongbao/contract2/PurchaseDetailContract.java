/*
 * Declares the purchase detail screen's contract. The presenter addresses a purchase by its id
 * string for loading, tracking, status, offers, and the confirm, reject and finish actions;
 * closing takes a PurchaseDTO instead. The view has many narrow callbacks. Several of them take a
 * field name with a text, count, flag or object value, so the field names agreed between presenter
 * and view become part of the contract.
 */
package com.meldetra.huinongbao.contract2;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.home.model.bean.PurchaseWebEntity;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDetailResponseDTO45;

import java.util.List;

/** Purchase details */
public interface PurchaseDetailContract {

    interface PurchaseDetailView extends LoadingView {
        void showPurchaseDetail(PurchaseDetailResponseDTO45 detail);

        void showWebEntities(List<PurchaseWebEntity> entities);

        /**
         * showTextResult, showCount, showFlag and showExtra all key their value by a field string.
         * A misspelled field name on either side compiles fine and simply fails to match.
         */
        void showTextResult(String field, String value);

        void showCount(String field, int count);

        void showFlag(String field, boolean flag);

        void showOfferState(int status, Object object);

        void showPriceInfo(PriceDetailsDTO detail);

        void showStepIndex(int step);

        void showHint(String message);

        void showTrack(String track);

        void showExtra(String field, Object value);

        void onCloseSuccess();

        void onFinishSuccess();

        void onOfferSubmitted(Long purchaseId);

        void onRefresh();

        void onLoadingDone();

        void onActionSuccess(String status, String message);

        void onActionFailed(String status, String message);

        /**
         * This no-argument showLoading sits beside the two-boolean showLoading that the
         * LoadingView hierarchy supplies, as SupplyQuotaPresenterImpl calls it, so implementers
         * provide both.
         */
        void showLoading();

        void showToast(String message);
    }

    abstract class PurchaseDetailPresenter extends BasePresenter<PurchaseDetailView> {
        public abstract void loadPurchaseDetail(String purchaseId, Long quoteId);

        public abstract void loadPurchaseTrack(String purchaseId);

        public abstract void loadPurchaseStatus(String purchaseId, String authOwner);

        /**
         * An offer carries the price as a string along with an optional boxed quoteId and a
         * productIds string.
         */
        public abstract void submitOffer(String purchaseId, String price, Long quoteId, String productIds);

        public abstract void cancelOffer(String purchaseId);

        public abstract void confirmPurchase(String purchaseId, String productIds);

        public abstract void rejectPurchase(String purchaseId, String productIds);

        public abstract void finishPurchase(String purchaseId, String productIds);

        public abstract void closePurchase(PurchaseDTO purchase);

        /**
         * Takes the same PurchaseDTO as closePurchase plus a reason string.
         */
        public abstract void closePurchaseWithReason(PurchaseDTO purchase, String reason);

        public abstract void refreshPurchase(String date);

        public abstract void sendPurchaseMessage(String message, String productIds);
    }
}
