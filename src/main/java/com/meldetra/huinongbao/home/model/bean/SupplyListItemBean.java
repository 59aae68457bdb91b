/*
 * Wraps each row of a supply list in one item class that a multi-type adapter can tell apart
 * through getItemType. Each constructor fills at most one payload field and nulls the rest, so the
 * item type decides which payload may be read. Static factories create payload-free rows such as
 * the title, no-data, VIP and service-error rows. wrapperSupplyList turns a page of supplies into
 * rows that all share one type.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

public class SupplyListItemBean implements MultiItemEntity {
    /**
     * Row-type codes returned by getItemType. The value 2 is not used, and 0 appears only for a
     * search-recommend row with neither pictures nor labels.
     */
    public static final int RELATIVE_TITLE = 1;
    public static final int NO_DATA = 3;
    public static final int YX_DATA = 4;
    public static final int BIZ_DATA_1 = 5;
    public static final int BIZ_DATA_2 = 6;
    public static final int SUPPLY_ITEM_B = 7;
    public static final int SUPPLY_VIDEO_ITEM = 8;
    public static final int SUPPLY_VIP = 9;
    public static final int TYPE_AD = 10;
    public static final int SERVICE_ERROR = 11;

    /**
     * Fixed at construction, and it tells which payload field is non-null.
     */
    public final int itemType;
    public final SupplyBean supplyBean;
    public final SearchRecommendBean searchRecommendBean;
    public final YXDataBean yxBean;
    public final AdvertsBean advertsBean;

    /**
     * Accepts any type code, so the caller must pass one that matches a supply row.
     */
    public SupplyListItemBean(SupplyBean supplyBean, int type) {
        this.supplyBean = supplyBean;
        this.itemType = type;
        this.yxBean = null;
        this.advertsBean = null;
        this.searchRecommendBean = null;
    }

    /**
     * Private, so payload-free rows are made only through the factory methods below. All payloads
     * are null.
     */
    private SupplyListItemBean(int supplyVip) {
        this.itemType = supplyVip;
        this.supplyBean = null;
        this.yxBean = null;
        this.advertsBean = null;
        this.searchRecommendBean = null;
    }

    public SupplyListItemBean(YXDataBean yxBean) {
        this.yxBean = yxBean;
        this.supplyBean = null;
        this.itemType = YX_DATA;
        this.advertsBean = null;
        this.searchRecommendBean = null;
    }

    public SupplyListItemBean(AdvertsBean advertsBean) {
        this.advertsBean = advertsBean;
        this.yxBean = null;
        this.supplyBean = null;
        this.itemType = TYPE_AD;
        this.searchRecommendBean = null;
    }

    /**
     * Reads fields of searchRecommendBean, so the argument must not be null.
     */
    public SupplyListItemBean(SearchRecommendBean searchRecommendBean) {
        this.searchRecommendBean = searchRecommendBean;
        // Pictures are checked first, so a bean with both pictures and labels becomes BIZ_DATA_2.
        if (searchRecommendBean.recommendPics != null) {
            this.itemType = BIZ_DATA_2;
        } else if (searchRecommendBean.recommendLabels != null) {
            this.itemType = BIZ_DATA_1;
        } else {
            // 0 matches none of the declared constants.
            this.itemType = 0;
        }
        this.yxBean = null;
        this.supplyBean = null;
        this.advertsBean = null;
    }

    public static SupplyListItemBean newRelativeTitleItem() {
        return new SupplyListItemBean(RELATIVE_TITLE);
    }

    public static SupplyListItemBean newNoDataItem() {
        return new SupplyListItemBean(NO_DATA);
    }

    public static SupplyListItemBean newSupplyVIPItem() {
        return new SupplyListItemBean(SUPPLY_VIP);
    }

    public static SupplyListItemBean newServiceErrorItem() {
        return new SupplyListItemBean(SERVICE_ERROR);
    }

    /**
     * Always returns a new list, never null. A null or empty input gives an empty list. Otherwise
     * each supply becomes one row in the same order, and every row is either SUPPLY_VIDEO_ITEM or
     * SUPPLY_ITEM_B, depending on isVideo.
     */
    public static List<SupplyListItemBean> wrapperSupplyList(List<SupplyBean> supplyList, boolean isVideo) {
        List<SupplyListItemBean> resultList = new ArrayList<>();

        if (supplyList != null && !supplyList.isEmpty()) {
            for (SupplyBean bean : supplyList) {
                if (isVideo) {
                    resultList.add(new SupplyListItemBean(bean, SUPPLY_VIDEO_ITEM));
                } else {
                    resultList.add(new SupplyListItemBean(bean, SUPPLY_ITEM_B));
                }
            }
        }
        return resultList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
