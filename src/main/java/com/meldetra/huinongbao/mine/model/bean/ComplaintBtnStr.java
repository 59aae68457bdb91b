package com.meldetra.huinongbao.mine.model.bean;

/**
 * des    申诉界面按钮上的字符串
 */

public interface ComplaintBtnStr {
    /**
     * 补充凭证
     */
    String ADD_VOUCHER = "补充凭证";
    /**
     * 补充说明
     */
    String ADD_DESC = "补充说明";
    /**
     * 取消申诉
     */
    String CANCEL_APPEAL = "取消申诉";
    /**
     * 联系买家
     */
    String LINK_BUYER = "联系买家";
    /**
     * 联系卖家
     */
    String LINK_SELLER = "联系卖家";
}
