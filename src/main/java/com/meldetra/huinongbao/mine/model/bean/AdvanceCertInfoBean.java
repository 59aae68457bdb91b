/*
 * Serializable holder of a success flag, three counts and two strings. remainderCount is declared
 * after its accessors, which Java allows. It is stored on its own, so nothing keeps it equal to
 * totalCount minus verfiedCount. Example: totalCount 5 and verfiedCount 2 still read
 * remainderCount 0 until setRemainderCount is called.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class AdvanceCertInfoBean implements Serializable{

    /**
     * isCerSuccess : true
     * totalCount : 0
     * verfiedCount : 0
     * reason : string
     * code : string
     */

    private boolean isCerSuccess;
    private int totalCount;
    private int verfiedCount;
    private String reason;
    private String code;
    public boolean isCerSuccess() {
        return isCerSuccess;
    }

    /**
     * The field keeps its is-prefix, while the setter drops it and pairs with isCerSuccess() as
     * the getter.
     */
    public void setCerSuccess(boolean cerSuccess) {
        isCerSuccess = cerSuccess;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getVerfiedCount() {
        return verfiedCount;
    }

    public void setVerfiedCount(int verfiedCount) {
        this.verfiedCount = verfiedCount;
    }

    public int getRemainderCount() {
        return remainderCount;
    }

    public void setRemainderCount(int remainderCount) {
        this.remainderCount = remainderCount;
    }

    /**
     * Serialized along with the other fields, since it is neither static nor transient.
     */
    private int remainderCount;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
