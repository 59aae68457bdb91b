/*
 * Wraps one row of a mixed list: an item type code plus one typed payload, so a single list can
 * hold supplies, ads, empty placeholders, orders, history entries and more. The constructor takes
 * the type and an untyped object, checks the object's class against what that type expects, and
 * stores it in the field for that type. buildSupplyListData turns a supply response into such
 * rows, putting supplies first and then splicing ads in by their pageIndex. Readers pick the field
 * to use from getItemType.
 */
package com.meldetra.huinongbao.common.model.bean;

import com.meldetra.huinongbao.chat.model.bean.AttentionUserBean;
import com.meldetra.huinongbao.db.bean.ShopHistoryDTO;
import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;
import com.meldetra.huinongbao.home.model.bean.AdvertsBean;
import com.meldetra.huinongbao.home.model.bean.CollectItemBean;
import com.meldetra.huinongbao.home.model.bean.NetSupplyBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.scenegoods.model.OfflineGoodsDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢列表通用Bean
 *
 */
public class InterestGoodsListBean implements MultiItemEntity {
    /**
     * Type codes returned by getItemType; TYPE_INTEREST_CATE_TOP_LINE has no case in the
     * constructor, so a row built with it carries no payload.
     */
    public static final int TYPE_INTEREST_CATE = 1;
    public static final int TYPE_INTEREST_CATE_TOP_LINE = 2;
    public static final int TYPE_SUPPLY = 3;
    public static final int TYPE_AD = 4;
    public static final int TYPE_EMPTY = 5;//附近供应为空的时候显示
    public static final int TYPE_FAVORITE = 6; //我的--》我的收藏
    public static final int TYPE_EVALUATE_SUCCESS = 7;//我的--》待评价
    public static final int TYPE_MY_SIGHT_LIST = 8; //我的--》主要销售（我的供应）
    public static final int TYPE_ORDER_LIST = 9; //我的--》我的订单
    public static final int TYPE_SUPPLY_BROWSING_HISTORY = 10;//我的--》最近浏览的供应
    public static final int TYPE_SHOP_BROWSING_HISTORY = 11;//我的--》最近浏览的店铺
    public static final int TYPE_ATTENTION_USER = 12;
    public static final int TYPE_MY_PURCHASE_LIST = 13;

    /**
     * none bean model list item type
     */
    public final int itemType;

    /**
     * Payload fields filled by the constructor according to itemType; a reader must use the field
     * that matches the type and expect null in the others.
     */
    public List<NewHomeBuyerHeaderInfoBean.SupplyCateBean> supplyCateList;
    public SupplyBean supplyBean;
    public AdvertsBean advertsBean;
    public EmptyDataBean emptyDataBean;
    public CollectItemBean collectItemBean;
    public OrderDetailBean orderDetailBean;
    public OfflineGoodsDetailBean offlineGoodsDetailBean;
    public SupplyHistoryDTO supplyHistoryBean;
    public ShopHistoryDTO shopHistoryBean;
    public AttentionUserBean attentionUserBean;
    public PurchaseDTO purchaseBean;

    /**
     * Precondition: item must be of the class expected for itemType. A mismatched or null item is
     * not an error; the matching field just stays null. For example, TYPE_SUPPLY with an
     * AdvertsBean leaves supplyBean null. Unknown codes reach the default branch and set nothing
     * but itemType.
     */
    public InterestGoodsListBean(int itemType, Object item) {
        this.itemType = itemType;
        // Locals start null so that each case assigns null to its field when the instanceof check
        // fails.
        List<NewHomeBuyerHeaderInfoBean.SupplyCateBean> supplyCateList = null;
        SupplyBean supplyBean = null;
        AdvertsBean advertsBean = null;
        EmptyDataBean emptyDataBean = null;
        CollectItemBean collectItemBean = null;
        OrderDetailBean orderDetailBean = null;
        OfflineGoodsDetailBean offlineGoodsDetailBean = null;
        SupplyHistoryDTO supplyHistoryBean = null;
        ShopHistoryDTO shopHistoryBean = null;
        PurchaseDTO purchaseBean = null;
        switch (itemType) {
            case TYPE_INTEREST_CATE:
                // Only the List class is checked, not its elements, so the unchecked cast accepts
                // any list and a wrong element type fails later, when an element is read.
                if (item instanceof List) {
                    supplyCateList = (List<NewHomeBuyerHeaderInfoBean.SupplyCateBean>) item;
                }
                this.supplyCateList = supplyCateList;
                break;
            case TYPE_SUPPLY:
                if (item instanceof SupplyBean) {
                    supplyBean = (SupplyBean) item;
                }
                this.supplyBean = supplyBean;
                break;

            case TYPE_AD:
                if (item instanceof AdvertsBean) {
                    advertsBean = (AdvertsBean) item;
                }
                this.advertsBean = advertsBean;
                break;
            case TYPE_EMPTY:
                if (item instanceof EmptyDataBean) {
                    emptyDataBean = (EmptyDataBean) item;
                }
                this.emptyDataBean = emptyDataBean;
                break;
            case TYPE_FAVORITE:
                if (item instanceof CollectItemBean) {
                    collectItemBean = (CollectItemBean) item;
                }
                this.collectItemBean = collectItemBean;
                break;
            // Both order types share the orderDetailBean field, so only itemType tells them apart.
            case TYPE_EVALUATE_SUCCESS:
            case TYPE_ORDER_LIST:
                if (item instanceof OrderDetailBean) {
                    orderDetailBean = (OrderDetailBean) item;
                }
                this.orderDetailBean = orderDetailBean;
                break;
            case TYPE_MY_SIGHT_LIST:
                if (item instanceof OfflineGoodsDetailBean) {
                    offlineGoodsDetailBean = (OfflineGoodsDetailBean) item;
                }
                this.offlineGoodsDetailBean = offlineGoodsDetailBean;
                break;
            case TYPE_SUPPLY_BROWSING_HISTORY:
                if (item instanceof SupplyHistoryDTO) {
                    supplyHistoryBean = (SupplyHistoryDTO) item;
                }
                this.supplyHistoryBean = supplyHistoryBean;
                break;
            case TYPE_SHOP_BROWSING_HISTORY:
                if (item instanceof ShopHistoryDTO) {
                    shopHistoryBean = (ShopHistoryDTO) item;
                }
                this.shopHistoryBean = shopHistoryBean;
                break;
            case TYPE_ATTENTION_USER:
                if (item instanceof AttentionUserBean) {
                    this.attentionUserBean = (AttentionUserBean) item;
                }
            case TYPE_MY_PURCHASE_LIST:
                if (item instanceof PurchaseDTO) {
                    purchaseBean = (PurchaseDTO) item;
                }
                this.purchaseBean = purchaseBean;
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns a new mutable list, empty for a null response; a null datas or adverts list is
     * treated as having no entries.
     */
    public static List<InterestGoodsListBean> buildSupplyListData(NetSupplyBean netBox) {
        List<InterestGoodsListBean> list = new ArrayList<>();
        if (netBox == null) {
            return list;
        }

        List<SupplyBean> supply = netBox.datas;
        List<AdvertsBean> adverts = netBox.adverts;

        // Supplies go in first and keep their response order, so ad positions are counted against
        // this list.
        if (supply != null) {
            for (SupplyBean bean : supply) {
                list.add(new InterestGoodsListBean(TYPE_SUPPLY, bean));
            }
        }

        /**
         * 根据广告数据中的pageIndex字段确定在列表中的位置，放在目标pageIndex的位置，
         * 如果pageIndex不在列表范围内，放在最后。
         */
        if (adverts != null && adverts.size() > 0) {
            // Ads are placed one by one and each insert shifts the later rows, so an ad's
            // pageIndex also counts earlier ads. Example: five supplies, then ads with pageIndex 2
            // and 9. The first ad goes to index 2, making six rows; the second fails 9 < 6 and is
            // appended as the seventh row. A negative pageIndex is appended, and null ads are
            // skipped.
            for (AdvertsBean bean : adverts) {
                if (bean != null && bean.pageIndex >= 0 && bean.pageIndex < list.size()) {
                    list.add(bean.pageIndex, new InterestGoodsListBean(TYPE_AD, bean));
                } else if (bean != null) {
                    list.add(new InterestGoodsListBean(TYPE_AD, bean));
                }
            }
        }
        return list;
    }
}
