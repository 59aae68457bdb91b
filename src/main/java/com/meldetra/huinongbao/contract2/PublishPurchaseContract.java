/*
 * Declares the contract for publishing a purchase. Every presenter call except checkAgreement
 * takes an Activity or a BaseActivity, covering category choice, breed and specification loading,
 * drafts, preview and publishing. The view receives specification data, a saved draft, category
 * changes, and start, end, success and failure callbacks for a publish.
 */
package com.meldetra.huinongbao.contract2;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.sale.model.bean.PublishPurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.PublishPurchaseResponseBean;

/** Publishing purchase information */
public interface PublishPurchaseContract {

    interface PublishPurchaseView extends LoadingView {
        /**
         * The two flags travel with the data on every delivery, so each caller must state isEdit
         * and clearSpecs explicitly.
         */
        void showBreedSpecs(BreedAndSpecificationResponseDTO data, boolean isEdit, boolean clearSpecs);

        void showDraft(PublishPurchaseDTO draft);

        /**
         * Reports the chosen category id together with whether it is a leaf node.
         */
        void onCategoryChanged(int categoryId, boolean isLeafNode);

        void onPublishStart();

        void onPublishEnd();

        void onPublishSuccess(PublishPurchaseResponseBean response);

        void onPublishFailed();
    }

    abstract class PublishPurchasePresenter extends BasePresenter<PublishPurchaseView> {
        public abstract void loadBreedSpecs(android.app.Activity activity, String categoryId);

        public abstract void chooseCategory(com.meldetra.huinongbao.base.BaseActivity activity, int requestCode);

        public abstract void loadSpecifications(android.app.Activity activity, String categoryLabel);

        public abstract void saveDraft(android.app.Activity activity, PublishPurchaseDTO dto);

        public abstract void previewPurchase(android.app.Activity activity, PublishPurchaseDTO dto);

        public abstract void publishPurchase(android.app.Activity activity, PublishPurchaseDTO dto);

        /**
         * Takes the same inputs as publishPurchase plus a purchaseInfoId, as a separate entry
         * point for when that id is known.
         */
        public abstract void publishPurchaseWithId(android.app.Activity activity, PublishPurchaseDTO dto, String purchaseInfoId);

        public abstract void checkAgreement(String terms, boolean agreed);
    }
}
