/*
 * Copies the fields of a ShareBean into a flat bean for a supply-detail share; a null ShareBean
 * gives null.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.share.bean.ShareBean;

public class SupplyDetaileShareBean {
    public String endTime;
    public double price;
    public String startTime;
    public String activitieName;//活动名称
    public String supplyImage;
    public String supplyName;
    public double originPrice;
    public String tagName;
    public String unit;
    public String qrCode;

    public static SupplyDetaileShareBean ShareBeanToSupplyDetaileShareBean(ShareBean result) {
        SupplyDetaileShareBean supplyDetaileShareBean = null;
        if (result != null) {
            supplyDetaileShareBean = new SupplyDetaileShareBean();
            supplyDetaileShareBean.supplyName = result.getTitle();
            // The image is taken from getMainUrl650.
            supplyDetaileShareBean.supplyImage = result.getMainUrl650();
            supplyDetaileShareBean.tagName = result.getTagName();
            supplyDetaileShareBean.startTime = result.getStartTime();
            supplyDetaileShareBean.endTime = result.getEndTime();
            supplyDetaileShareBean.price = result.getPrice();
            // originPrice is filled from the activity price, while price comes from getPrice.
            supplyDetaileShareBean.originPrice = result.getActivitiePrice();
            supplyDetaileShareBean.unit = result.getUnit();
            supplyDetaileShareBean.activitieName = result.getActivitieName();
            supplyDetaileShareBean.qrCode = result.getQrCode();
        }
        return supplyDetaileShareBean;
    }
}
