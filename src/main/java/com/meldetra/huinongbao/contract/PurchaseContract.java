/*
 * Pairs PurchaseView, a LoadingView that shows a purchase list with a code and page size, errors,
 * a count, refreshing state, a status for a purchase id and saved and deleted signals, with
 * PurchasePresenter, a plain interface for load, status update, delete, save and submit.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;

import java.util.List;

public interface PurchaseContract {

    interface PurchaseView extends LoadingView {


        void showPurchaseList(String code, List<PurchaseDTO> purchaseDTOList, int pageSize);

        void showPurchaseError(String errorMsg);

        void showCount(int count);

        void setRefreshing(boolean refreshing);

        void showPurchaseStatus(int status, long purchaseId);

        void onPurchaseSaved();

        void onPurchaseDeleted();
    }

    interface PurchasePresenter {

        void loadPurchase(String type, Long purchaseType, int status);

        void updatePurchaseStatus(String status, String type, int expired, boolean statusParam);

        void deletePurchase(String status, Long type, int expired);

        /**
         * savePurchase and submitPurchase share one six-parameter signature; the arguments are
         * positional, so the types decide what each slot holds.
         */
        void savePurchase(String status, PurchaseDTO type, List<PurchaseDTO> expired, String statusParam, int typeParam, int expiredParam);

        void submitPurchase(String status, PurchaseDTO type, List<PurchaseDTO> expired, String statusParam, int typeParam, int expiredParam);
    }
}
