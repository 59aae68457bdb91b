/*
 * Serializable holder of public fields for a forwarded-message detail, with no logic; callers read
 * and set the fields directly.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

public class GroupForwardDetailBean implements Serializable {
    public boolean existOrder;
    public int status;
    public String headPic;
    public int state;
    public int recId;
    public String recName;
    public int senderId;
    public long id;
    public long createTime;

}
