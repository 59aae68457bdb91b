/*
 * Carries a user's chosen identity and purpose together with the user id and device id, as a
 * subclass of Entity. Fields are set and read only through plain setters and getters, and a fixed
 * serialVersionUID pins the class version used by Java serialization.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class PurposeAndIdentityEntity extends Entity {

    /**
     * Java serialization compares this number when reading stored data; changing it makes earlier
     * serialized instances fail to load.
     */
    private static final long serialVersionUID = 4803617562348398619L;

    /**
     * hnuserid and identityid are primitives, so an unset user or identity reads as 0.
     */
    private long hnuserid;
    private String deviceId;
    private int identityid;
    private String identityName;
    /**
     * The "other" identity is held as a String id and name, separate from the int identityid.
     */
    private String identityOtherId;
    private String identityOtherName;
    private String purpose;

    public PurposeAndIdentityEntity() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public long getHnuserid() {
        return this.hnuserid;
    }

    public String getIdentityName() {
        return this.identityName;
    }

    public String getIdentityOtherId() {
        return this.identityOtherId;
    }

    public String getIdentityOtherName() {
        return this.identityOtherName;
    }

    public int getIdentityid() {
        return this.identityid;
    }

    public String getPurpose() {
        return this.purpose;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHnuserid(long hnuserid) {
        this.hnuserid = hnuserid;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setIdentityOtherId(String identityOtherId) {
        this.identityOtherId = identityOtherId;
    }

    public void setIdentityOtherName(String identityOtherName) {
        this.identityOtherName = identityOtherName;
    }

    public void setIdentityid(int identityid) {
        this.identityid = identityid;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * Static, so the serialization version can be read without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
