/*
 * Serializable record for one shared-visitor entry; all fields are public and accessed directly,
 * ids are long, type codes are int, and dayTime is kept as text.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 分享访客列表
 */
public class VisitorContributionVisitorsListBean implements Serializable {
    public String businessInfoTitle;
    public String dayTime;
    public String imgUrl;
    public String linkMan;
    public String visitorAccount;
    public String shareAccount;
    public int businessType;
    public long businessInfoId;
    public long hnUserId;
    public int visitorAccountType;//访客用户类型1、个人用户2、认证用户3、承建服务商4、加盟服务商
    public int visitorSourceType;//访客用户来源1、分享（微信小程序）2、分享（朋友圈）3、分享（微信群）


}
