/*
 * Holds the fields of a request to send an SMS code: device number, from, mobile number,
 * signature, source channel and type. Each is a plain String behind a getter and setter with no
 * checks, so any field left unset stays null.
 */
package com.meldetra.huinongbao.user.model.bean;

/**
 * Setters store whatever they are given, including null or empty text, without trimming or
 * validation.
 */
public class SendSmsCodeRequestParam {

    private String deviceNo;
    private String from;
    private String mobile;
    private String signature;
    private String sourceChannel;
    private String type;

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getFrom() {
        return from;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSignature() {
        return signature;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public String getType() {
        return type;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public void setType(String type) {
        this.type = type;
    }
}
