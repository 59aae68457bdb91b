/*
 * A Serializable record holding content, sender and receiver details, a long createTime and an int
 * type, plus a boolean isChecked flag, with a static nested CollectVideoBean that holds three
 * strings.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

public class IMCollectBean implements Serializable {

    private String content;
    /**
     * A long here, unlike the String createTime in HnUserInfoBean; no unit or conversion is
     * applied in this class.
     */
    private long createTime;
    /**
     * The three user-id fields are Strings here, while HnUserInfoBean keeps hnUserId as an int, so
     * values moving between the two need conversion.
     */
    private String hnUserId;
    private int id;
    private String receiveUserId;
    private String sendUserHeadPic;
    private String sendUserName;
    private String senderUserId;
    private int type;

    /**
     * Defaults to false; the field is named isChecked, but the accessor pair is isChecked and
     * setChecked, so JavaBeans-style tools see a property named checked.
     */
    private boolean isChecked;
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHnUserId() {
        return hnUserId;
    }

    public int getId() {
        return id;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getSendUserHeadPic() {
        return sendUserHeadPic;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHnUserId(String hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setSendUserHeadPic(String sendUserHeadPic) {
        this.sendUserHeadPic = sendUserHeadPic;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setType(int type) {
        this.type = type;
    }



    /**
     * Static nested, so it can be created without an IMCollectBean; unlike the outer class it does
     * not implement Serializable, so Java serialization of an object that holds one throws
     * NotSerializableException.
     */
    public static class CollectVideoBean{

        private String duration;
        private String file;
        private String image;

        public String getDuration() {
            return duration;
        }

        public String getFile() {
            return file;
        }

        public String getImage() {
            return image;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
