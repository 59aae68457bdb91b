/*
 * Holds one warning record as public fields that callers read and write directly, with no
 * accessors or checks.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

/**
 * 警告弹窗实体类
 */
public class WarnDialogBean {

    public String createTime;
    public String createUser;
    public String hnUserId;
    public long id;
    public long liveId;
    public String remark;
    public int type;
}
