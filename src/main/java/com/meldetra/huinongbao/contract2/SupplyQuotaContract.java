/*
 * Declares the supply auto-quotation contract whose implementation is SupplyQuotaPresenterImpl.
 * Supplies are loaded by page, units by category, and a single auto quotation by id. The view gets
 * each result plus a save-success callback.
 */
package com.meldetra.huinongbao.contract2;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.sale.model.bean.AutoQuotaBean;

import java.util.List;

/** 供货自动报价：查询供应列表、按分类查询单位、查询并保存自动报价。 */
public interface SupplyQuotaContract {

    interface SupplyQuotaView extends LoadingView {
        /**
         * pageSizeRequested is the pageSize given to loadSupplies, which SupplyQuotaPresenterImpl
         * passes back unchanged alongside the returned list.
         */
        void showSupplies(List<MySupplyItemBeanNew> data, int pageSizeRequested);

        /**
         * selectedUnitName is handed back exactly as it was given to loadCategoryUnits, so the
         * view can relate it to the returned units.
         */
        void showCategoryUnits(List<PublishSellPriceUnitBean> units, String selectedUnitName);

        void showAutoQuota(AutoQuotaBean bean);

        void onSaveSuccess();
    }

    abstract class SupplyQuotaPresenter extends BasePresenter<SupplyQuotaView> {
        public abstract void loadSupplies(int pageSize, int pageNum);

        public abstract void loadCategoryUnits(long categoryId, String selectedUnitName);

        /**
         * Quantities and price are strings. In SupplyQuotaPresenterImpl, conditionType 1 drops
         * maxNum and minNum, and a null or -1 priceId selects insert rather than update.
         */
        public abstract void saveAutoQuota(String maxNum, String minNum, String price, String unit, long supplyId, int conditionType, Long priceId);

        public abstract void loadAutoQuota(long categoryId);
    }
}
