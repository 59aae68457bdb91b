/*
 * Holds the detail for one visitor: two separate paged lists of ProductSupplyVistorDTO, a row
 * count, and the visitor's address, name and mobile. The getters and setters only store and return
 * values, and nothing ties rowCount to either page.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;

/**
 * @ClassName:SingleVisitDetailResponseDTO
 * @PackageName:com.meldetra.huinongbao.mine.model.bean
 */

public class SingleVisitDetailResponseDTO extends Entity {

    private static final long serialVersionUID = 3923134079194140657L;
    private BasePageBean<ProductSupplyVistorDTO> lastBrowseList;
    private BasePageBean<ProductSupplyVistorDTO> userBrowseList;
    private int rowCount;
    private String addressFull;
    private String visitorName;
    private String mobile;


    public String getAddressFull() {
        return addressFull;
    }

    public BasePageBean<ProductSupplyVistorDTO> getLastBrowseList() {
        return lastBrowseList;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRowCount() {
        return rowCount;
    }

    public BasePageBean<ProductSupplyVistorDTO> getUserBrowseList() {
        return userBrowseList;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setAddressFull(String addressFull) {
        this.addressFull = addressFull;
    }

    public void setLastBrowseList(BasePageBean<ProductSupplyVistorDTO> lastBrowseList) {
        this.lastBrowseList = lastBrowseList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setUserBrowseList(BasePageBean<ProductSupplyVistorDTO> userBrowseList) {
        this.userBrowseList = userBrowseList;
    }

    /**
     * With fastjson, this annotation makes the JSON key linkMan fill visitorName when parsing.
     * Only the setter carries it, so serializing through getVisitorName still writes the key
     * visitorName, and a round trip changes the key name.
     */
    @JSONField(name = "linkMan")
    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }
}
