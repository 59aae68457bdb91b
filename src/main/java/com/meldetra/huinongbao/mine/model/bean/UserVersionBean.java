/*
 * Holds the appVersion and imVersion strings for a user's device, with the device and client ids,
 * the user id, creation, modification and last-login times, and three int markers: isExit, offline
 * and source. The accessors store and return values without checks or derived state.
 */
package com.meldetra.huinongbao.mine.model.bean;

//用户版本Bean
public class UserVersionBean {
    
    private String appVersion;
    
    private String clientId;
    
    private long createTime;
    
    private String deviceId;
    
    private long hnUserId;
    
    /**
     * An int, while hnUserId is a long, so the two ids do not share a type.
     */
    private int id;
    
    private String imVersion;
    
    /**
     * Held as an int rather than a boolean, like offline and source; the meaning of particular
     * values is not defined in this class.
     */
    private int isExit;
    
    /**
     * A primitive long like createTime and modifyTime, so each reads as 0 when unset.
     */
    private long lastLoginTime;
    
    private long modifyTime;
    
    private int offline;
    
    private int source;

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientId() {
        return clientId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public int getId() {
        return id;
    }

    public String getImVersion() {
        return imVersion;
    }

    public int getIsExit() {
        return isExit;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getOffline() {
        return offline;
    }

    public int getSource() {
        return source;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImVersion(String imVersion) {
        this.imVersion = imVersion;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
