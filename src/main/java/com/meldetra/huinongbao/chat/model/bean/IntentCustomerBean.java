/*
 * Serializable record of one intended customer: ids, name, picture, a numeric type with its text
 * description, and a focus marker.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

public class IntentCustomerBean implements Serializable {
    private long id;
    private long hnUserId;
    private long imUserId;
    private String linkMan;
    private String hnUserPicture;
    /**
     * The numeric code and typeDescNa are set separately, and nothing here keeps them in step.
     */
    private int type;
    private String typeDescNa;
    /**
     * An int flag rather than a boolean, so it reads 0 when unset.
     */
    private int isFocus;

    public long getHnUserId() {
        return hnUserId;
    }

    public String getHnUserPicture() {
        return hnUserPicture;
    }

    public long getId() {
        return id;
    }

    public long getImUserId() {
        return imUserId;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public int getType() {
        return type;
    }

    public String getTypeDescNa() {
        return typeDescNa;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setHnUserPicture(String hnUserPicture) {
        this.hnUserPicture = hnUserPicture;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImUserId(long imUserId) {
        this.imUserId = imUserId;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeDescNa(String typeDescNa) {
        this.typeDescNa = typeDescNa;
    }
}
