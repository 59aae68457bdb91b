/*
 * Holds profile and chat-setting data for two sides of a message thread. It has a flat set of
 * flags, names and ids, plus nested beans for a tip, each side's icon info with VIP dates, and a
 * list of id/name tags. Every type here is a plain mutable bean whose setter stores a field and
 * whose getter returns that same field, with no validation and no derived values. Each class
 * implements Serializable, so the whole object graph can pass through Java serialization when its
 * fields are set.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Before any setter runs, booleans are false and ints are 0. Every String, nested bean and list is
 * null, and so is receiveId, so callers reading nested fields must check for null first.
 */
public class MessageUserInfoDTO implements Serializable {

    /**
     * anchorId : 0
     * autoReply : false
     * block : false
     * categoryNames : string
     * cert : false
     * certificationOff : 0
     * cityName : string
     * headPic : string
     * identityTag : [{"id":0,"name":"string"}]
     * isConcerns : 0
     * isNormal : 0
     * isShield : 0
     * liveId : 0
     * msgTip : {"id":0,"keyword":"string","level":0,"name":"string","receiveTipsContent":"string","tipsContent":"string","typeTitle":"string"}
     * msiteImOff : 0
     * msiteImgCertificationOff : 0
     * msiteSendImgOff : 0
     * nickName : string
     * protection : false
     * provinceName : string
     * receiveId : 0
     * receiveUserIconInfo : {"certificationInfo":[0],"isCert":false,"safeguard":false,"safeguardYear":0,"vipInfo":{"expireDate":"string","startDate":"string","vip":false,"year":0},"yxUser":false}
     * riskLevel : 0
     * senderId : 0
     * senderRiskLevel : 0
     * senderUserIconInfo : {"certificationInfo":[0],"isCert":false,"safeguard":false,"safeguardYear":0,"vipInfo":{"expireDate":"string","startDate":"string","vip":false,"year":0},"yxUser":false}
     * status : 0
     * tipsContent : string
     */

    private int anchorId;
    /**
     * Each boolean from the sample block maps to one boolean field with an isX getter, so a value
     * set to false and a value never set read the same.
     */
    private boolean autoReply;
    private boolean block;
    private String categoryNames;
    private boolean cert;
    /**
     * Several flags from the sample block, such as certificationOff and msiteImOff, are kept as
     * int rather than boolean. Any integer is stored unchanged instead of being squeezed to true
     * or false, and an unset one reads 0.
     */
    private int certificationOff;
    private String cityName;
    private String headPic;
    private int isConcerns;//是否关注
    private int isNormal;
    private int isShield;
    private int liveId;
    /**
     * msgTip holds one nested MsgTipBean. Its own tipsContent is separate from this class's
     * tipsContent field, so setting one does not touch the other.
     */
    private MsgTipBean msgTip;
    private int msiteImOff;
    private int msiteImgCertificationOff;
    private int msiteSendImgOff;
    private String nickName;
    private boolean protection;
    private String provinceName;
    /**
     * receiveId is the only boxed number among the top-level fields. It starts as null while
     * senderId starts at 0, so an unset receiver can be told apart from id 0, but an unset sender
     * cannot.
     */
    private Integer receiveId;
    /**
     * Receiver and sender icon info use two separate nested types with identical fields. A
     * ReceiveUserIconInfoBean therefore cannot be passed to setSenderUserIconInfo, nor the
     * reverse.
     */
    private ReceiveUserIconInfoBean receiveUserIconInfo;
    /**
     * riskLevel and senderRiskLevel are separate ints with no range check, so negative or large
     * values are stored unchanged.
     */
    private int riskLevel;
    private int senderId;
    private int senderRiskLevel;
    private SenderUserIconInfoBean senderUserIconInfo;
    private int status;
    private String tipsContent;
    /**
     * identityTag stays null until it is set, so callers may need to handle both an empty list and
     * no list at all.
     */
    private List<IdentityTagBean> identityTag;

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public boolean isAutoReply() {
        return autoReply;
    }

    public void setAutoReply(boolean autoReply) {
        this.autoReply = autoReply;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public boolean isCert() {
        return cert;
    }

    public void setCert(boolean cert) {
        this.cert = cert;
    }

    public int getCertificationOff() {
        return certificationOff;
    }

    public void setCertificationOff(int certificationOff) {
        this.certificationOff = certificationOff;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getIsConcerns() {
        return isConcerns;
    }

    public void setIsConcerns(int isConcerns) {
        this.isConcerns = isConcerns;
    }

    public int getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(int isNormal) {
        this.isNormal = isNormal;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public MsgTipBean getMsgTip() {
        return msgTip;
    }

    public void setMsgTip(MsgTipBean msgTip) {
        this.msgTip = msgTip;
    }

    public int getMsiteImOff() {
        return msiteImOff;
    }

    public void setMsiteImOff(int msiteImOff) {
        this.msiteImOff = msiteImOff;
    }

    public int getMsiteImgCertificationOff() {
        return msiteImgCertificationOff;
    }

    public void setMsiteImgCertificationOff(int msiteImgCertificationOff) {
        this.msiteImgCertificationOff = msiteImgCertificationOff;
    }

    public int getMsiteSendImgOff() {
        return msiteSendImgOff;
    }

    public void setMsiteSendImgOff(int msiteSendImgOff) {
        this.msiteSendImgOff = msiteSendImgOff;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isProtection() {
        return protection;
    }

    public void setProtection(boolean protection) {
        this.protection = protection;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Returns the boxed value as it is. When receiveId was never set this is null, and assigning
     * the result to an int unboxes it and throws NullPointerException.
     */
    public Integer getReceiveId() {
        return receiveId;
    }

    /**
     * Takes a primitive int that is autoboxed on assignment, so this setter can never store null.
     * For example, setReceiveId(42) stores Integer 42, and there is no way through this method to
     * go back to the unset state.
     */
    public void setReceiveId(int receiveId) {
        this.receiveId = receiveId;
    }

    public ReceiveUserIconInfoBean getReceiveUserIconInfo() {
        return receiveUserIconInfo;
    }

    public void setReceiveUserIconInfo(ReceiveUserIconInfoBean receiveUserIconInfo) {
        this.receiveUserIconInfo = receiveUserIconInfo;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public int getSenderRiskLevel() {
        return senderRiskLevel;
    }

    public void setSenderRiskLevel(int senderRiskLevel) {
        this.senderRiskLevel = senderRiskLevel;
    }

    public SenderUserIconInfoBean getSenderUserIconInfo() {
        return senderUserIconInfo;
    }

    public void setSenderUserIconInfo(SenderUserIconInfoBean senderUserIconInfo) {
        this.senderUserIconInfo = senderUserIconInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing tags through the
     * result changes this bean's list.
     */
    public List<IdentityTagBean> getIdentityTag() {
        return identityTag;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * show up here. For Java serialization of this bean to succeed, the list implementation must
     * also be serializable, as ArrayList is.
     */
    public void setIdentityTag(List<IdentityTagBean> identityTag) {
        this.identityTag = identityTag;
    }

    /**
     * Nested tip record referenced by msgTip. It implements Serializable so that serializing the
     * outer bean does not fail with NotSerializableException on this field when the field is
     * non-null.
     */
    public static class MsgTipBean implements Serializable {
        /**
         * id : 0
         * keyword : string
         * level : 0
         * name : string
         * receiveTipsContent : string
         * tipsContent : string
         * typeTitle : string
         */

        private int id;
        /**
         * These fields mirror the keys in the sample block above. id and level default to 0 and
         * every String defaults to null.
         */
        private String keyword;
        private int level;
        private String name;
        /**
         * receiveTipsContent and tipsContent are two independent strings, and nothing here fills
         * one from the other.
         */
        private String receiveTipsContent;
        private String tipsContent;
        private String typeTitle;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReceiveTipsContent() {
            return receiveTipsContent;
        }

        public void setReceiveTipsContent(String receiveTipsContent) {
            this.receiveTipsContent = receiveTipsContent;
        }

        public String getTipsContent() {
            return tipsContent;
        }

        public void setTipsContent(String tipsContent) {
            this.tipsContent = tipsContent;
        }

        public String getTypeTitle() {
            return typeTitle;
        }

        public void setTypeTitle(String typeTitle) {
            this.typeTitle = typeTitle;
        }
    }

    /**
     * Icon info for the receiving side, holding certification, safeguard and VIP data. The nested
     * VipInfoBean declared inside belongs to this class only.
     */
    public static class ReceiveUserIconInfoBean implements Serializable {
        /**
         * certificationInfo : [0]
         * isCert : false
         * safeguard : false
         * safeguardYear : 0
         * vipInfo : {"expireDate":"string","startDate":"string","vip":false,"year":0}
         * yxUser : false
         */

        private boolean isCert;
        private boolean safeguard;
        private int safeguardYear;
        private VipInfoBean vipInfo;
        private boolean yxUser;
        /**
         * certificationInfo holds boxed Integer values. Reading an element into an int unboxes it,
         * so a null element would throw NullPointerException at that point.
         */
        private List<Integer> certificationInfo;

        /**
         * The getter is named isIsCert because the field itself is named isCert. Under JavaBeans
         * naming, this pair exposes a boolean property called isCert, not cert.
         */
        public boolean isIsCert() {
            return isCert;
        }

        public void setIsCert(boolean isCert) {
            this.isCert = isCert;
        }

        public boolean isSafeguard() {
            return safeguard;
        }

        public void setSafeguard(boolean safeguard) {
            this.safeguard = safeguard;
        }

        public int getSafeguardYear() {
            return safeguardYear;
        }

        public void setSafeguardYear(int safeguardYear) {
            this.safeguardYear = safeguardYear;
        }

        public VipInfoBean getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(VipInfoBean vipInfo) {
            this.vipInfo = vipInfo;
        }

        public boolean isYxUser() {
            return yxUser;
        }

        public void setYxUser(boolean yxUser) {
            this.yxUser = yxUser;
        }

        /**
         * Returns the live list, so changes made through the result alter this bean.
         */
        public List<Integer> getCertificationInfo() {
            return certificationInfo;
        }

        public void setCertificationInfo(List<Integer> certificationInfo) {
            this.certificationInfo = certificationInfo;
        }

        /**
         * expireDate and startDate are plain Strings with no parsing or checking here, so any text
         * format is kept exactly as set. vip defaults to false and year to 0.
         */
        public static class VipInfoBean implements Serializable {
            /**
             * expireDate : string
             * startDate : string
             * vip : false
             * year : 0
             */

            private String expireDate;
            private String startDate;
            private boolean vip;
            private int year;

            public String getExpireDate() {
                return expireDate;
            }

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public boolean isVip() {
                return vip;
            }

            public void setVip(boolean vip) {
                this.vip = vip;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }

    /**
     * Has the same fields and accessors as ReceiveUserIconInfoBean but is a separate class. A
     * change to one type does not carry over to the other, so it must be made in both wherever the
     * two should match.
     */
    public static class SenderUserIconInfoBean implements Serializable {
        /**
         * certificationInfo : [0]
         * isCert : false
         * safeguard : false
         * safeguardYear : 0
         * vipInfo : {"expireDate":"string","startDate":"string","vip":false,"year":0}
         * yxUser : false
         */

        private boolean isCert;
        private boolean safeguard;
        private int safeguardYear;
        private VipInfoBean vipInfo;
        private boolean yxUser;
        private List<Integer> certificationInfo;

        /**
         * As in the receiver's class, isIsCert and setIsCert give the bean property the name
         * isCert.
         */
        public boolean isIsCert() {
            return isCert;
        }

        public void setIsCert(boolean isCert) {
            this.isCert = isCert;
        }

        public boolean isSafeguard() {
            return safeguard;
        }

        public void setSafeguard(boolean safeguard) {
            this.safeguard = safeguard;
        }

        public int getSafeguardYear() {
            return safeguardYear;
        }

        public void setSafeguardYear(int safeguardYear) {
            this.safeguardYear = safeguardYear;
        }

        public VipInfoBean getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(VipInfoBean vipInfo) {
            this.vipInfo = vipInfo;
        }

        public boolean isYxUser() {
            return yxUser;
        }

        public void setYxUser(boolean yxUser) {
            this.yxUser = yxUser;
        }

        public List<Integer> getCertificationInfo() {
            return certificationInfo;
        }

        public void setCertificationInfo(List<Integer> certificationInfo) {
            this.certificationInfo = certificationInfo;
        }

        /**
         * This is a distinct class from ReceiveUserIconInfoBean.VipInfoBean despite having the
         * same fields. To move VIP data from one side's bean to the other's, values must be copied
         * field by field.
         */
        public static class VipInfoBean implements Serializable {
            /**
             * expireDate : string
             * startDate : string
             * vip : false
             * year : 0
             */

            private String expireDate;
            private String startDate;
            private boolean vip;
            private int year;

            public String getExpireDate() {
                return expireDate;
            }

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public boolean isVip() {
                return vip;
            }

            public void setVip(boolean vip) {
                this.vip = vip;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }

    /**
     * One tag entry in identityTag, with a numeric id that defaults to 0 and a name that defaults
     * to null.
     */
    public static class IdentityTagBean implements Serializable {
        /**
         * id : 0
         * name : string
         */

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
