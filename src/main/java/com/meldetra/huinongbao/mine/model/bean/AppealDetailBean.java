/*
 * Holds the detail of one appeal as public fields. These are ids, names and mobiles for the hnUser
 * and beHnUser sides, the linked order and supply, a type and a numeric status. Nested lists hold
 * per-user appeal entries with their proof images and the appeal reasons. statusText() turns the
 * numeric status into a display label; the three static nested classes only carry data for the
 * list elements.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

public class AppealDetailBean implements Serializable {
    public List<AppealInfoDomainBean> appealInfoDomain;
    public long id;
    public long arbitrationTime;
    public String appealNum;
    public long supplyId;
    public long orderId;
    public String orderNo;
    public String processResult;
    public long hnUserId;
    public String hnUserName;
    public String hnUserMobile;
    public String beHnUserName;
    public String beHnUserMobile;
    public long beHnUserId;
    public List<AppealReasonListBean> appealReasonList;
    public int type;
    public String typeName;
    public int status;
    public String statusName;
    public String orderCode;
    public long appealId;

    /**
     * Maps status 1, 2 and 3 to their labels. Any other value, including the default 0 or a 4,
     * falls out of the switch and yields an empty string.
     */
    public String statusText() {
        switch (status) {
            case 1:
                return "申诉中";
            case 2:
                return "申诉完成";
            case 3:
                return "申诉取消";
        }
        return "";
    }

    public static class AppealInfoDomainBean {
        public long createTime;        //创建时间
        public String description;    //描述
        public String headUrl;        //用户头像
        public long hnUserId;       //用户id
        public String linkMan;        //姓名
        public String reason;    //原因
        public String reasonName;    //原因
        public List<ProofsBean> proofs;
        public int type;
        public String typeName;
        public int isAppealCustomer;
    }

    public static class ProofsBean {
        public int type;        //类型 1 为只为位图 2为位图和文字
        public String path;        //原图地址
        public String pathWith;    // 带文字地址

        public ProofsBean() {
        }

        /**
         * Sets only type and path, so pathWith stays null.
         */
        public ProofsBean(int type, String path) {
            this.type = type;
            this.path = path;
        }
    }

    public static class AppealReasonListBean {
        public int typeId;
        public String createTime;
        public int id;
        public int status;
        public long modifyTime;
        public String reasonName;
        public String typeName;
    }
}
