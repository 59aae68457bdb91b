package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 文件：MinePictureReasonBean.java
 * 说明：我的头像审核
 */

public class MinePictureReasonBean implements Serializable
{
    public int id;                     //审核记录id
    /**
     * The default 0 matches neither 1 (read) nor 2 (unread). Likewise, status 0 is none of 1 to 3.
     */
    public int isLook;                 //是否已读：1已读  2 未读
    public String operator;            //审核人
    public String pictureUrl;          //头像url
    public String reasons;             //原因
    public int status;                 //状态：1 审核中  2通过 3 未通过

}
