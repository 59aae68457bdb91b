/*
 * Models the response that sorts a user's qualifications into three lists (auditing, noraml and
 * pass) plus a business licence state and the time the licence was rejected. All three lists share
 * the AuditingBean type: one qualification with category and breed ids and names, status,
 * validity, update time, whether it is a licence, whether a replenish button applies, and its
 * pictures. Each PicturesBean holds one uploaded or example picture with its group, position,
 * required flag and state. Only field storage is done here; which list a qualification lands in is
 * decided by the data received.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.util.List;

public class QualificationNewResponseBean {


    /**
     * auditing : [{"breedName":"string","isLicense":true,"pictures":[{"caption":"string","examplePath":"string","group":0,"num":0,"picturePath":"string","required":0,"state":0}],"status":-2,"uqId":0,"valid":0}]
     * businessLicenseState : 4
     * noraml : [{"breedName":"string","isLicense":true,"pictures":[{"caption":"string","examplePath":"string","group":0,"num":0,"picturePath":"string","required":0,"state":0}],"status":0,"uqId":0,"valid":0}]
     * pass : [{"breedName":"string","isLicense":true,"pictures":[{"caption":"string","examplePath":"string","group":0,"num":0,"picturePath":"string","required":0,"state":0}],"status":1,"uqId":0,"valid":0}]
     */

    private List<AuditingBean> auditing;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from a sent 0; the
     * class comment's sample shows 4.
     */
    private int businessLicenseState;
    /**
     * The list name is spelled "noraml" as it stands; renaming the field or accessors would change
     * how it is mapped to the received data.
     */
    private List<AuditingBean> noraml;
    /**
     * The sample shows status -2 in auditing, 0 in noraml and 1 in pass, but nothing here checks
     * that an item's status matches its list.
     */
    private List<AuditingBean> pass;

    //营业执照被拒绝的时间
    public long businessLicenseRejectTime;

    public List<AuditingBean> getAuditing() {
        return auditing;
    }

    public int getBusinessLicenseState() {
        return businessLicenseState;
    }

    public List<AuditingBean> getNoraml() {
        return noraml;
    }

    public List<AuditingBean> getPass() {
        return pass;
    }

    public void setAuditing(List<AuditingBean> auditing) {
        this.auditing = auditing;
    }

    public void setBusinessLicenseState(int businessLicenseState) {
        this.businessLicenseState = businessLicenseState;
    }

    public void setNoraml(List<AuditingBean> noraml) {
        this.noraml = noraml;
    }

    public void setPass(List<AuditingBean> pass) {
        this.pass = pass;
    }

    /**
     * Used for all three lists, so a single item type serves pending, normal and passed
     * qualifications.
     */
    public static class AuditingBean {
        /**
         * breedName : string
         * isLicense : true
         * pictures : [{"caption":"string","examplePath":"string","group":0,"num":0,"picturePath":"string","required":0,"state":0}]
         * qualificationId : 74
         * status : -2
         * uqId : 0
         * valid : 0
         */
        //资质子分类子名称
        private String breedName;

        //是否是营业执照
        public boolean isLicense;

        /**
         * May be null or empty when a qualification has no pictures.
         */
        private List<PicturesBean> pictures;
        /**
         * qualificationId is a long while uqId is an int, so the two ids hold different ranges.
         */
        private long qualificationId;
        private int status;
        /**
         * Stored as a long with no unit defined here; 0 when absent.
         */
        private long updateTime;
        private int uqId;
        /**
         * A primitive int validity flag; unset reads as 0, the same as the sample value.
         */
        private int valid;
        private long breedId;
        private long cateId;
        private String cateName;
        private String intro;


        //        是否需要补充资质
        private boolean hasReplenishBtn;

        public long getBreedId() {
            return breedId;
        }

        public String getBreedName() {
            return breedName;
        }

        public long getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public String getIntro() {
            return intro;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public long getQualificationId() {
            return qualificationId;
        }

        public int getStatus() {
            return status;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getUqId() {
            return uqId;
        }

        public int getValid() {
            return valid;
        }

        /**
         * Getter named in the "isHas" form for the hasReplenishBtn field; the field defaults to
         * false.
         */
        public boolean isHasReplenishBtn() {
            return hasReplenishBtn;
        }

        public void setBreedId(long breedId) {
            this.breedId = breedId;
        }

        public void setBreedName(String breedName) {
            this.breedName = breedName;
        }

        public void setCateId(long cateId) {
            this.cateId = cateId;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setHasReplenishBtn(boolean hasReplenishBtn) {
            this.hasReplenishBtn = hasReplenishBtn;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setPictures(List<PicturesBean> pictures) {
            this.pictures = pictures;
        }

        public void setQualificationId(long qualificationId) {
            this.qualificationId = qualificationId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUqId(int uqId) {
            this.uqId = uqId;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        /**
         * Same shape as QualificationDetailResponseBean.QualificationItemBean's picture fields,
         * but every number here is a primitive int, so absent values read as 0 rather than null.
         */
        public static class PicturesBean {
            /**
             * caption : string
             * examplePath : string
             * group : 0
             * num : 0
             * picturePath : string
             * required : 0
             * state : 0
             */



            private String caption;
            private String examplePath;
            /**
             * A primitive int here, while other beans hold exampleType as a nullable Integer.
             */
            private int exampleType;
            private int group;
            private int num;
            private String picturePath;
            private int required;
            private int state;

            public String getCaption() {
                return caption;
            }

            public String getExamplePath() {
                return examplePath;
            }

            public int getExampleType() {
                return exampleType;
            }

            public int getGroup() {
                return group;
            }

            public int getNum() {
                return num;
            }

            public String getPicturePath() {
                return picturePath;
            }

            public int getRequired() {
                return required;
            }

            public int getState() {
                return state;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public void setExamplePath(String examplePath) {
                this.examplePath = examplePath;
            }

            public void setExampleType(int exampleType) {
                this.exampleType = exampleType;
            }

            public void setGroup(int group) {
                this.group = group;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }

            public void setRequired(int required) {
                this.required = required;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
