/*
 * Mirrors a paged JSON response of conversation entries, as in the sample documented below. The
 * paging ints sit beside the datas list of DatasBean rows. Each row links to a LastMsgBean for its
 * latest message and to a PropsBean, which in turn holds a VipInfoBean. All of these except
 * WelcomeBean implement Serializable, so a whole AllMessageBean graph can go through Java
 * serialization. The list instance stored in datas must itself be serializable, as ArrayList is.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class AllMessageBean implements Serializable {

    /**
     * datas : [{"hnUserId":0,"id":"string","lastId":0,"lastMsg":"string","lastMsgBean":{"businessType":0,"customeType":"string","detail":"string","fullSessionId":"string","id":0,"isProxy":0,"isRead":0,"isWithdraw":0,"msgId":"string","msgTime":0,"msgTimestamp":"string","msgType":0,"platform":0,"receiveId":"string","receiveState":0,"receiveUserId":0,"senderId":"string","senderUserId":0,"sessionId":"string"},"lastMsgId":"string","lastMsgTime":0,"props":{"excellent":true,"safeguard":true,"vipInfo":{"expireDate":"string","startDate":"string","vip":true,"year":0}},"systemTime":0,"toUserHeadPic":"string","toUserId":0,"toUserName":"string"}]
     * pageNo : 0
     * pageSize : 0
     * rowCount : 0
     * startIndex : 0
     * totalPage : 0
     */

    private int pageNo;
    /**
     * pageNo, pageSize, rowCount, startIndex and totalPage are stored exactly as received. Nothing
     * here derives one from another or checks that they agree, and a key missing from the source
     * leaves its field at 0.
     */
    private int pageSize;
    private int rowCount;
    private int startIndex;
    private int totalPage;
    /**
     * Stays null when no datas value is set, so callers should check for null as well as for an
     * empty list.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One row of datas. It pairs the other party's id, name and head picture with the latest
     * message, held both as plain text in lastMsg and as a structured LastMsgBean. It is static
     * nested, so it can be created without an enclosing AllMessageBean, as reflective JSON mapping
     * requires.
     */
    public static class DatasBean implements Serializable {
        /**
         * hnUserId : 0
         * id : string
         * lastId : 0
         * lastMsg : string
         * lastMsgBean : {"businessType":0,"customeType":"string","detail":"string","fullSessionId":"string","id":0,"isProxy":0,"isRead":0,"isWithdraw":0,"msgId":"string","msgTime":0,"msgTimestamp":"string","msgType":0,"platform":0,"receiveId":"string","receiveState":0,"receiveUserId":0,"senderId":"string","senderUserId":0,"sessionId":"string"}
         * lastMsgId : string
         * lastMsgTime : 0
         * props : {"excellent":true,"safeguard":true,"vipInfo":{"expireDate":"string","startDate":"string","vip":true,"year":0}}
         * systemTime : 0
         * toUserHeadPic : string
         * toUserId : 0
         * toUserName : string
         */

        private int hnUserId;
        /**
         * Here id is a String, while LastMsgBean.id is an int, so the two cannot be compared
         * without converting one of them.
         */
        private String id;
        private int lastId;
        private String lastMsg;
        /**
         * Refers to the LastMsgBean declared directly in AllMessageBean, not one nested inside
         * DatasBean. It is null when the row carries no lastMsgBean object.
         */
        private LastMsgBean lastMsgBean;
        private String lastMsgId;
        /**
         * Declared long so that values beyond the int range fit, for example 3,000,000,000, which
         * would overflow an int.
         */
        private long lastMsgTime;
        /**
         * Null when the row has no props object; read isExcellent or getVipInfo only after
         * checking it.
         */
        private PropsBean props;
        private long systemTime;
        private String toUserHeadPic;
        /**
         * toUserId is an int, while hnUserId and the id fields on LastMsgBean have their own types
         * and are set independently of it.
         */
        private int toUserId;
        private String toUserName;

        public int getHnUserId() {
            return hnUserId;
        }

        public String getId() {
            return id;
        }

        public int getLastId() {
            return lastId;
        }

        public String getLastMsg() {
            return lastMsg;
        }

        public LastMsgBean getLastMsgBean() {
            return lastMsgBean;
        }

        public String getLastMsgId() {
            return lastMsgId;
        }

        public long getLastMsgTime() {
            return lastMsgTime;
        }

        public PropsBean getProps() {
            return props;
        }

        public long getSystemTime() {
            return systemTime;
        }

        public String getToUserHeadPic() {
            return toUserHeadPic;
        }

        public int getToUserId() {
            return toUserId;
        }

        public String getToUserName() {
            return toUserName;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastId(int lastId) {
            this.lastId = lastId;
        }

        public void setLastMsg(String lastMsg) {
            this.lastMsg = lastMsg;
        }

        public void setLastMsgBean(LastMsgBean lastMsgBean) {
            this.lastMsgBean = lastMsgBean;
        }

        public void setLastMsgId(String lastMsgId) {
            this.lastMsgId = lastMsgId;
        }

        public void setLastMsgTime(long lastMsgTime) {
            this.lastMsgTime = lastMsgTime;
        }

        public void setProps(PropsBean props) {
            this.props = props;
        }

        public void setSystemTime(long systemTime) {
            this.systemTime = systemTime;
        }

        public void setToUserHeadPic(String toUserHeadPic) {
            this.toUserHeadPic = toUserHeadPic;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        /**
         * Two flags plus nested VIP details. Both flags default to false when their keys are
         * absent, so false cannot be told apart from missing.
         */
        public static class PropsBean implements Serializable {
            /**
             * excellent : true
             * safeguard : true
             * vipInfo : {"expireDate":"string","startDate":"string","vip":true,"year":0}
             */

            private boolean excellent;
            private boolean safeguard;
            /**
             * Null unless a vipInfo object was supplied, so check it before use.
             */
            private VipInfoBean vipInfo;

            public VipInfoBean getVipInfo() {
                return vipInfo;
            }

            public boolean isExcellent() {
                return excellent;
            }

            public boolean isSafeguard() {
                return safeguard;
            }

            public void setExcellent(boolean excellent) {
                this.excellent = excellent;
            }

            public void setSafeguard(boolean safeguard) {
                this.safeguard = safeguard;
            }

            public void setVipInfo(VipInfoBean vipInfo) {
                this.vipInfo = vipInfo;
            }

            /**
             * Holds the start and expiry as unparsed strings and year as an int. Nothing here
             * compares the dates, or checks them against vip or year.
             */
            public static class VipInfoBean implements Serializable {
                /**
                 * expireDate : string
                 * startDate : string
                 * vip : true
                 * year : 0
                 */

                private String expireDate;
                private String startDate;
                /**
                 * The vip flag is set on its own and is not derived from expireDate.
                 */
                private boolean vip;
                private int year;

                public String getExpireDate() {
                    return expireDate;
                }

                public String getStartDate() {
                    return startDate;
                }

                public int getYear() {
                    return year;
                }

                public boolean isVip() {
                    return vip;
                }

                public void setExpireDate(String expireDate) {
                    this.expireDate = expireDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public void setVip(boolean vip) {
                    this.vip = vip;
                }

                public void setYear(int year) {
                    this.year = year;
                }
            }
        }
    }

    /**
     * Holds a single string. Unlike the other beans in this class it does not implement
     * Serializable, so Java serialization of any object holding one fails with
     * NotSerializableException.
     */
    public static class WelcomeBean {
        private String welcomeStr;

        public String getWelcomeStr() {
            return welcomeStr;
        }

        public void setWelcomeStr(String welcomeStr) {
            this.welcomeStr = welcomeStr;
        }
    }

    /**
     * Declared at the top level of AllMessageBean, so other code names it
     * AllMessageBean.LastMsgBean. DatasBean.lastMsgBean uses the same type.
     */
    public static class LastMsgBean implements Serializable {
        /**
         * businessType : 0
         * customeType : string
         * detail : string
         * fullSessionId : string
         * id : 0
         * isProxy : 0
         * isRead : 0
         * isWithdraw : 0
         * msgId : string
         * msgTime : 0
         * msgTimestamp : string
         * msgType : 0
         * platform : 0
         * receiveId : string
         * receiveState : 0
         * receiveUserId : 0
         * senderId : string
         * senderUserId : 0
         * sessionId : string
         */

        private int businessType;
        /**
         * The field name must match the JSON key customeType, spelling included. Renaming it
         * breaks name-based mapping.
         */
        private String customeType;
        private String detail;
        private String fullSessionId;
        private int id;
        /**
         * isProxy, isRead and isWithdraw are ints, matching the numeric 0 in the sample, not
         * booleans, so callers compare them as numbers.
         */
        private int isProxy;
        private int isRead;
        private int isWithdraw;
        private String msgId;
        /**
         * msgTime is a long number and msgTimestamp a string. They are set separately, and nothing
         * keeps the two in step.
         */
        private long msgTime;
        private String msgTimestamp;
        private int msgType;
        private int platform;
        /**
         * receiveId and senderId are strings, while receiveUserId and senderUserId are ints. Each
         * pair is stored independently, so a sender or receiver has two unrelated ids here.
         */
        private String receiveId;
        private int receiveState;
        private int receiveUserId;
        private String senderId;
        private int senderUserId;
        private String sessionId;

        public int getBusinessType() {
            return businessType;
        }

        public String getCustomeType() {
            return customeType;
        }

        public String getDetail() {
            return detail;
        }

        public String getFullSessionId() {
            return fullSessionId;
        }

        public int getId() {
            return id;
        }

        public int getIsProxy() {
            return isProxy;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getIsWithdraw() {
            return isWithdraw;
        }

        public String getMsgId() {
            return msgId;
        }

        public long getMsgTime() {
            return msgTime;
        }

        public String getMsgTimestamp() {
            return msgTimestamp;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getPlatform() {
            return platform;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public int getReceiveState() {
            return receiveState;
        }

        public int getReceiveUserId() {
            return receiveUserId;
        }

        public String getSenderId() {
            return senderId;
        }

        public int getSenderUserId() {
            return senderUserId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setCustomeType(String customeType) {
            this.customeType = customeType;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setFullSessionId(String fullSessionId) {
            this.fullSessionId = fullSessionId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsProxy(int isProxy) {
            this.isProxy = isProxy;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setIsWithdraw(int isWithdraw) {
            this.isWithdraw = isWithdraw;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setMsgTime(long msgTime) {
            this.msgTime = msgTime;
        }

        public void setMsgTimestamp(String msgTimestamp) {
            this.msgTimestamp = msgTimestamp;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public void setReceiveState(int receiveState) {
            this.receiveState = receiveState;
        }

        public void setReceiveUserId(int receiveUserId) {
            this.receiveUserId = receiveUserId;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public void setSenderUserId(int senderUserId) {
            this.senderUserId = senderUserId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
