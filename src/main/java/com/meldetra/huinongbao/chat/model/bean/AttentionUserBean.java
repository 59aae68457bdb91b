/*
 * Holds one contact entry as plain fields with accessors and no logic. It mirrors the JSON sample
 * in the block comment below, including a list of DictEntity items. It implements Serializable, so
 * the lists stored in it must be serializable as well for Java serialization to succeed.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.meldetra.huinongbao.entity.DictEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 联系人
 */
public class AttentionUserBean implements Serializable {

//    "certificationInfo": [],
//            "followUserId": 0,
//            "id": 0,
//            "isMutual": 0,
//            "isPartner": true,
//            "linkMan": "string",
//            "mainUserId": 0,
//            "remarksName": "string",
//            "safeguard": true,
//            "shopLogo": "string",
//            "shopName": "string",
//            "userExtList": [
//        {
//            "format": 0,
//                "isEmpty": true,
//                "name": "string"
//        }
//  ]

    private List<Integer> certificationInfo;// [1,2] 1-芯片,2-实名
    /**
     * followUserId, id and mainUserId are longs here, unlike the int user ids used by several
     * other beans in this package.
     */
    private long followUserId;// 好友关系用户号
    private long id;// 主键
    /**
     * isMutual is an int, not a boolean, so callers compare it with a number.
     */
    private int isMutual;
    /**
     * The field is isPartner, but its accessors are isPartner() and setPartner(). Accessor-based
     * JSON mapping therefore sees a property named partner, while field-based mapping sees
     * isPartner, which is the name the sample uses.
     */
    private boolean isPartner;// 是否我方服务方，否表示我方用户
    private String linkMan;//联系人
    private long mainUserId;
    private String remarksName;// 备注
    private boolean safeguard;// 是否启用平台担保
    private String shopLogo;//头像地址
    private String shopName;// 店铺名称
    /**
     * Null when the key is absent; the list is stored and returned as given, without copying.
     */
    private List<DictEntity> userExtList;// 采购品种

    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public long getFollowUserId() {
        return followUserId;
    }

    public long getId() {
        return id;
    }

    public int getIsMutual() {
        return isMutual;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public long getMainUserId() {
        return mainUserId;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public List<DictEntity> getUserExtList() {
        return userExtList;
    }

    public boolean isPartner() {
        return isPartner;
    }

    public boolean isSafeguard() {
        return safeguard;
    }

    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public void setFollowUserId(long followUserId) {
        this.followUserId = followUserId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsMutual(int isMutual) {
        this.isMutual = isMutual;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMainUserId(long mainUserId) {
        this.mainUserId = mainUserId;
    }

    /**
     * Assigns the isPartner field. The bean property name derived from this setter is partner.
     */
    public void setPartner(boolean partner) {
        isPartner = partner;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public void setSafeguard(boolean safeguard) {
        this.safeguard = safeguard;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setUserExtList(List<DictEntity> userExtList) {
        this.userExtList = userExtList;
    }
}
