package com.meldetra.huinongbao.thirdparty.liveness.model;

import java.io.Serializable;

/**
 * Why a real-person check failed: the check service's answer (status, reason, request_id), the
 * attempts counted by the server, and __bzFlag: 1 attempt failed, 2 commit failed, 3 server reason.
 */
public class ErrorBean implements Serializable {
    public String status;
    public String reason;
    public String request_id;
    public String failTips;
    public int remainderCount;
    public int verfiedCount;
    public int totalCount;
    public int __bzFlag;

    public ErrorBean() {
    }

    public ErrorBean(int bzFlag) {
        this.__bzFlag = bzFlag;
    }

    public ErrorBean(int bzFlag, String reason) {
        this.__bzFlag = bzFlag;
        this.reason = reason;
    }
}
