/*
 * Mirrors a paged JSON response of chat messages, as in the sample documented below. It holds
 * paging ints and a datas list of DatasBean rows. Each row has message type and text, a time
 * string, sender and receiver ids, and the target's name and head picture. Every value is stored
 * as received and nothing is computed.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class ChatListBean implements Serializable {


    /**
     * datas : [{"customeType":"string","detail":"string","msgTime":"string","msgType":0,"receiveUserId":0,"senderUserId":0,"targetHeadPic":"string","targetName":"string"}]
     * pageNo : 0
     * pageSize : 0
     * rowCount : 0
     * startIndex : 0
     * totalPage : 0
     */

    private int pageNo;
    /**
     * The paging fields are independent ints that default to 0. Nothing checks that pageNo stays
     * within totalPage.
     */
    private int pageSize;
    private int rowCount;
    private int startIndex;
    private int totalPage;
    /**
     * Null until set, so callers should check for null as well as for an empty list.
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
     * A different type from AllMessageBean.DatasBean despite the same simple name. Code that uses
     * both must qualify the names.
     */
    public static class DatasBean {
        /**
         * customeType : string
         * detail : string
         * msgTime : string
         * msgType : 0
         * receiveUserId : 0
         * senderUserId : 0
         * targetHeadPic : string
         * targetName : string
         */

        private String customeType;
        /**
         * detail is the message text as a plain string.
         */
        private String detail;
        /**
         * msgTime is a String here, while AllMessageBean.LastMsgBean keeps msgTime as a long.
         * Values from the two beans need converting before they can be compared.
         */
        private String msgTime;
        private int msgType;
        /**
         * receiveUserId and senderUserId are ints and are set independently of the target name and
         * picture fields.
         */
        private int receiveUserId;
        private int senderUserId;
        /**
         * targetHeadPic and targetName describe the other party and are not derived from either
         * user id.
         */
        private String targetHeadPic;
        private String targetName;

        public String getCustomeType() {
            return customeType;
        }

        public String getDetail() {
            return detail;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getReceiveUserId() {
            return receiveUserId;
        }

        public int getSenderUserId() {
            return senderUserId;
        }

        public String getTargetHeadPic() {
            return targetHeadPic;
        }

        public String getTargetName() {
            return targetName;
        }

        public void setCustomeType(String customeType) {
            this.customeType = customeType;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setReceiveUserId(int receiveUserId) {
            this.receiveUserId = receiveUserId;
        }

        public void setSenderUserId(int senderUserId) {
            this.senderUserId = senderUserId;
        }

        public void setTargetHeadPic(String targetHeadPic) {
            this.targetHeadPic = targetHeadPic;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }
    }
}
