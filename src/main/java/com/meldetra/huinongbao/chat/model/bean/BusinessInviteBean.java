/*
 * Plain holder for a message record. It stores sender, content, picture and count fields, an array
 * of MsgDetail entries, and an isCheck flag. It has no logic of its own and does not implement
 * Serializable, unlike the neighbouring list beans.
 */
package com.meldetra.huinongbao.chat.model.bean;

public class BusinessInviteBean {

    private String cardPic;
    /**
     * createTime and sendTime are kept as unparsed strings, and nothing orders or validates them.
     */
    private String createTime;
    private String description;
    private String headPic;
    private int hnUserId;
    private int id;
    private int msgCategory;
    private String msgContent;
    private String msgTitle;
    private int msgType;
    private String picKey;
    private String picLink;
    private String recNames;
    private String sendTime;
    private String senderId;
    private String senderName;
    private int state;
    /**
     * Spelled sucessNum to match its mapped key. Nothing here keeps sucessNum or unReadNum at or
     * below totalNum.
     */
    private int sucessNum;
    /**
     * systemTime is a long while the other counters are ints, so it can hold values beyond the int
     * range.
     */
    private long systemTime;
    private int totalNum;
    private int unReadNum;
    private String unionParam;
    /**
     * The array is stored and returned by reference. Changing its elements through
     * getUserMsgDetails changes this bean as well.
     */
    private MsgDetail[] userMsgDetails;
    /**
     * The field is isCheck with accessors isCheck() and setCheck(), so accessor-based mapping
     * calls the property check.
     */
    private boolean isCheck;

    public String getCardPic() {
        return cardPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getHnUserId() {
        return hnUserId;
    }

    public int getId() {
        return id;
    }

    public int getMsgCategory() {
        return msgCategory;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getPicKey() {
        return picKey;
    }

    public String getPicLink() {
        return picLink;
    }

    public String getRecNames() {
        return recNames;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getState() {
        return state;
    }

    public int getSucessNum() {
        return sucessNum;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getUnionParam() {
        return unionParam;
    }

    public MsgDetail[] getUserMsgDetails() {
        return userMsgDetails;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    /**
     * Writes the isCheck field; the property name implied by this setter is check.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgCategory(int msgCategory) {
        this.msgCategory = msgCategory;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPicKey(String picKey) {
        this.picKey = picKey;
    }

    public void setPicLink(String picLink) {
        this.picLink = picLink;
    }

    public void setRecNames(String recNames) {
        this.recNames = recNames;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSucessNum(int sucessNum) {
        this.sucessNum = sucessNum;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setUnionParam(String unionParam) {
        this.unionParam = unionParam;
    }

    public void setUserMsgDetails(MsgDetail[] userMsgDetails) {
        this.userMsgDetails = userMsgDetails;
    }

    /**
     * Static nested, with public fields and no accessors. contentJson is kept as a raw string, and
     * nothing here parses it.
     */
    public static class MsgDetail {

        public String contentJson;
        /**
         * id is a long here, while the enclosing bean's id is an int.
         */
        public long id;
        public int msgCategory;
//              {
//                    "contentJson": "string",
//                    "id": 0,
//                    "msgCategory": 0
//                }
    }

}
