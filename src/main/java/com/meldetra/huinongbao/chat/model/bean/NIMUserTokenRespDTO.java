/*
 * Holds a response with accid and token strings, matching send and receive fields (accid, Sn and
 * user id on each side, plus a send token), an appKey, hnUserId and an integer type, all added on
 * top of Entity. Accessors store and return fields directly with no checks.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class NIMUserTokenRespDTO extends Entity {

    /**
     * accid : string
     * appKey : <APP_KEY>
     * hnUserId : 0
     * receiveAccid : string
     * receiveSn : string
     * receiveUserId : 0
     * sendAccid : string
     * sendSn : string
     * sendToken : <TOKEN>
     * sendUserId : 0
     * token : <TOKEN>
     * type : 0
     */

    private String accid;
    private String appKey;
    /**
     * Every numeric field uses boxed Long or Integer, so each starts as null and can carry an
     * absent value. Unboxing an unset hnUserId, receiveUserId, sendUserId or type into a primitive
     * throws NullPointerException.
     */
    private Long hnUserId;
    private String receiveAccid;
    private String receiveSn;
    private Long receiveUserId;
    /**
     * The send-side fields sendAccid, sendSn, sendToken and sendUserId sit beside the receive-side
     * trio receiveAccid, receiveSn and receiveUserId. The receive side has no token field of its
     * own here.
     */
    private String sendAccid;
    private String sendSn;
    private String sendToken;
    private Long sendUserId;
    /**
     * token and accid stand apart from the send and receive fields. No code here links token to
     * sendToken or accid to sendAccid.
     */
    private String token;
    private Integer type;


    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public String getReceiveAccid() {
        return receiveAccid;
    }

    public void setReceiveAccid(String receiveAccid) {
        this.receiveAccid = receiveAccid;
    }

    public String getReceiveSn() {
        return receiveSn;
    }

    public void setReceiveSn(String receiveSn) {
        this.receiveSn = receiveSn;
    }

    public Long getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(Long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getSendAccid() {
        return sendAccid;
    }

    public void setSendAccid(String sendAccid) {
        this.sendAccid = sendAccid;
    }

    public String getSendSn() {
        return sendSn;
    }

    public void setSendSn(String sendSn) {
        this.sendSn = sendSn;
    }

    public String getSendToken() {
        return sendToken;
    }

    public void setSendToken(String sendToken) {
        this.sendToken = sendToken;
    }

    public Long getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(Long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
