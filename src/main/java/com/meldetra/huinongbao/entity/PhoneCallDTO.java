/*
 * Describes how to place a call. Per the class comment, callType 1 is a direct call and 2 goes
 * through the 400 number. It holds the target phone, the 400 number, a phone list, the user's own
 * phone, the dialog texts and a showFlag. The class only holds values; it does not choose a number
 * from callType.
 */
package com.meldetra.huinongbao.entity;

import java.util.List;


/**
 * How a phone call is placed: call type (1 direct, 2 via the 400 number), numbers and the dialog texts.
 */
public class PhoneCallDTO implements java.io.Serializable {

    /**
     * Primitive, so an unset object reads 0. That matches neither 1 nor 2 from the class comment,
     * so it falls under no described call type.
     */
    private int callType;
    private String phone;
    private String no400;
    /**
     * Stored and returned as the same list instance, which may be null.
     */
    private List<String> phoneNums;
    private String minePhone;
    /**
     * messageTitle, message, message1 and message2 are independent strings; none has a default,
     * and each stays null until set.
     */
    private String messageTitle;
    private String message;
    private String message1;
    private String message2;
    /**
     * Reads false until set.
     */
    private boolean showFlag;

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNo400() {
        return no400;
    }

    public void setNo400(String no400) {
        this.no400 = no400;
    }

    public List<String> getPhoneNums() {
        return phoneNums;
    }

    public void setPhoneNums(List<String> phoneNums) {
        this.phoneNums = phoneNums;
    }

    public String getMinePhone() {
        return minePhone;
    }

    public void setMinePhone(String minePhone) {
        this.minePhone = minePhone;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage1() {
        return message1;
    }

    public void setMessage1(String message1) {
        this.message1 = message1;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }


}
