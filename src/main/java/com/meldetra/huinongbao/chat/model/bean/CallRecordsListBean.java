/*
 * Holds a list of CallRecordBean entries together with the flag and counts that came with it. The
 * values are stored as given, and no field is computed from another.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class CallRecordsListBean implements Serializable {

    /**
     * data : [{"callDurationStr":"string","callTime":0,"callType":0,"headPic":"string","redDot":true,"remarksName":"string","shopName":"string","userHnId":0,"userId":0}]
     * redDot : true
     * redDotNum : 0
     * totalRecord : 0
     */

    private boolean redDot;
    /**
     * redDotNum and redDot are independent fields. Nothing forces redDot to be true when redDotNum
     * is above 0.
     */
    private int redDotNum;
    /**
     * totalRecord is stored separately and is not derived from the size of data.
     */
    private int totalRecord;
    private List<CallRecordBean> data;

    public List<CallRecordBean> getData() {
        return data;
    }

    public int getRedDotNum() {
        return redDotNum;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public void setData(List<CallRecordBean> data) {
        this.data = data;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setRedDotNum(int redDotNum) {
        this.redDotNum = redDotNum;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
