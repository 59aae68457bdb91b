/*
 * Carries one API reply: numeric code, message, trace id, page-auth string and typed payload. Two
 * spellings of the code and message are folded together by the setters: setCode writes both code
 * and errorCode, and setMsg copies a non-empty msg into message. So when these setters are used,
 * getErrorCode and getMessage are filled whichever key was set.
 */
package com.dalvetro.common.http.retrofit.base;

import com.dalvetro.common.utils.StringUtils;

public class BaseHttpResult<T> {

    private int errorCode;
    private String traceId;

    private String message;
    private String msg;
    private String pageAuth;

    private T data;

    private int code;

    @Deprecated
    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getPageAuth() {
        return pageAuth;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * Same rule as BaseHttpObserver.onNext: only code 0 is success.
     */
    public boolean isSuccess() {
        return this.errorCode == 0;
    }

    public void setCode(int code) {
        this.errorCode = code;
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorCode(int mError_code) {
        this.errorCode = mError_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * An empty msg never clears message; e.g. message "a" then setMsg("") keeps "a". A later
     * setMessage still overwrites the copy.
     */
    public void setMsg(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            this.message = msg;
        }
        this.msg = msg;
    }

    public void setPageAuth(String pageAuth) {
        this.pageAuth = pageAuth;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
