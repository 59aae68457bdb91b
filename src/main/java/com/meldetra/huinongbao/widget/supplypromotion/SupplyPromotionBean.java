/*
 * Wraps either one supply record or one ad so both can share a single typed list, and builds that
 * list from a server response. The type fixed at construction decides which of the two fields is
 * filled, and the adapter uses it to pick a layout. The builder adds the supply records in order
 * first, then places each ad by its page index.
 */
package com.meldetra.huinongbao.widget.supplypromotion;

import com.meldetra.huinongbao.home.model.bean.AdvertsBean;
import com.meldetra.huinongbao.home.model.bean.NetSupplyBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * 供应信息及推广数据模型：一项为供应数据或广告数据。
 */
public class SupplyPromotionBean implements MultiItemEntity {


    public static final int TYPE_SUPPLY = 1;
    public static final int TYPE_AD = 2;

    /**
     * Fixed at construction; only the field matching this type is ever set by the constructor.
     */
    public final int itemType;

    public AdvertsBean advertsBean;

    public SupplyBean supplyBean;

    public SupplyPromotionBean(int type, Object obj) {
        this.itemType = type;
        switch (itemType) {
            case TYPE_SUPPLY:
                //供应数据
                this.supplyBean = obj instanceof SupplyBean ? (SupplyBean) obj : null;
                break;
            case TYPE_AD:
                //广告数据
                this.advertsBean = obj instanceof AdvertsBean ? (AdvertsBean) obj : null;
                break;
            // Other type values keep both fields null.
            default:
                //预留
                break;

        }
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }


    /**
     * Returns an empty, non-null list for a null response, and skips a null supply list.
     */
    public static List<SupplyPromotionBean> buildSupplyListData(NetSupplyBean netSupplyBean) {
        List<SupplyPromotionBean> list = new ArrayList<>();
        if (netSupplyBean == null) {
            return list;
        }
        //数据有序处理
        List<SupplyBean> supplyBeans = netSupplyBean.datas;
        if (supplyBeans != null) {
            for (SupplyBean item : supplyBeans) {
                SupplyPromotionBean supplyPromotionBean = new SupplyPromotionBean(TYPE_SUPPLY, item);
                list.add(supplyPromotionBean);
            }
        }

        //AD广告插入指定位置
        List<AdvertsBean> advertsBeans = netSupplyBean.adverts;
        if (advertsBeans != null && advertsBeans.size() > 0) {
            for (AdvertsBean item : advertsBeans) {
                // Ads are placed in order against the list as it grows, so earlier ads shift later
                // rows: with 4 supplies and ads at pageIndex 1 and 10, the first goes to index 1
                // (size 5) and the second, 10 being out of range, is appended; negative indexes
                // also append, and null ads are skipped.
                if (item != null && item.pageIndex >= 0 && item.pageIndex < list.size()) {
                    SupplyPromotionBean supplyPromotionBean = new SupplyPromotionBean(TYPE_AD, item);
                    list.add(item.pageIndex, supplyPromotionBean);
                } else {
                    if (item != null) {
                        SupplyPromotionBean supplyPromotionBean = new SupplyPromotionBean(TYPE_AD, item);
                        list.add(supplyPromotionBean);
                    }
                }
            }
        }
        return list;
    }
}
