/*
 * Holds one appeal history entry as public boxed fields, and any of them may be null.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 申诉历史列表
 *
 */
public class AppealResponseBean implements Serializable {
    public Long id;
    public Long hnUserId;
    public Long beHnUserId;
    public Long orderId;
    public Integer payStatus;
    public Integer type;
    public Integer optStatus;
    public String reason;
    public Integer status;
    public Integer isRead;

    /**
     * Returns 0 when status is null and the value otherwise, so 2 gives 2.
     */
    public int getStatus(){
        return status == null ? 0 : status;
    }
}
