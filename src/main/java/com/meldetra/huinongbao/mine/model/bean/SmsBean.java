/*
 * Holds the result of an SMS-related request: a code and a message, the response as plain text,
 * and the value txSNBinding; all four are strings with plain accessors.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class SmsBean {
    private String code;
    private String message;
    private String responsePlainText;
    private String txSNBinding;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponsePlainText() {
        return responsePlainText;
    }

    public String getTxSNBinding() {
        return txSNBinding;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsePlainText(String responsePlainText) {
        this.responsePlainText = responsePlainText;
    }

    public void setTxSNBinding(String txSNBinding) {
        this.txSNBinding = txSNBinding;
    }

    @Override
    public String toString() {
        // Prints all four fields in single quotes, so a null value appears as 'null', the same as
        // the text null.
        return "SmsBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", responsePlainText='" + responsePlainText + '\'' +
                ", txSNBinding='" + txSNBinding + '\'' +
                '}';
    }
}
