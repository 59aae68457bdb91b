/*
 * Links a quotation detail screen to a presenter. The presenter loads the detail by publish id and
 * can then load a related user by numeric id. Each load has its own display callback on the view.
 */
package com.meldetra.huinongbao.contract2;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;

/** 报价详情契约 */
public interface PriceDetailsContract {

    interface PriceDetailsView extends LoadingView {
        void showPriceDetails(PriceDetailsDTO dto);

        void showPurchaseUser(HnUserBean user);
    }

    abstract class PriceDetailsPresenter extends BasePresenter<PriceDetailsView> {
        public abstract void loadPriceDetails(android.app.Activity activity, String publishId);

        public abstract void loadPurchaseUser(long userId);
    }
}
