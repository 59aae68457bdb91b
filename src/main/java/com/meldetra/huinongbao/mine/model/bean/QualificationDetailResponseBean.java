/*
 * Models the response describing a user's qualification for one main category. It holds the
 * currently effective qualification as an EffectiveBean and a list of UnenforcedBean entries, each
 * with its own effective date. Both are built from QualificationItemBean entries, either in plain
 * lists (required or optional) or collected into GroupsBean sets under a group number. Items carry
 * their own group and num, so the same position data appears both on GroupsBean and on each
 * certificate inside it. QualificationItemBean is Serializable so it can sit inside
 * QualficationDetailsListBean rows.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

public class QualificationDetailResponseBean {
    /**
     * cateId: 主分类id
     * cateName: 规则说明
     * effective: 当前有效资质
     * groups: 资质组 group组编号  num组编号下的个数
     * requireds: 必要列表
     * hnUserId: 用户id
     * optional: 可选资质
     * intro
     * qualificationId
     */

    private int cateId;
    /**
     * Per the class comment this holds the rule text, not only a category name.
     */
    private String cateName;
    /**
     * Null when no effective qualification was sent; callers must check before reading its lists.
     */
    private EffectiveBean effective;
    //    用户编号
    private int hnUserId;
    private String intro;
    private int qualificationId;
    /**
     * Each entry has its own effectiveDate, groups and required items, so several such sets can be
     * held at once.
     */
    private List<UnenforcedBean> unenforced;
    //    资质编号
    private Long uqId;

    public QualificationDetailResponseBean() {
    }

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public EffectiveBean getEffective() {
        return effective;
    }

    public int getHnUserId() {
        return hnUserId;
    }

    public String getIntro() {
        return intro;
    }

    public int getQualificationId() {
        return qualificationId;
    }

    public List<UnenforcedBean> getUnenforced() {
        return unenforced;
    }

    /**
     * Boxed Long, so it is null when absent, unlike the int ids above that read 0.
     */
    public Long getUqId() {
        return uqId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setEffective(EffectiveBean effective) {
        this.effective = effective;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setQualificationId(int qualificationId) {
        this.qualificationId = qualificationId;
    }

    public void setUnenforced(List<UnenforcedBean> unenforced) {
        this.unenforced = unenforced;
    }

    public void setUqId(Long uqId) {
        this.uqId = uqId;
    }

    /**
     * Holds the certificates of one group; the item comment on QualficationDetailsListBean says
     * one of a group's items must be chosen.
     */
    public static class GroupsBean {
        /**
         * Certificates whose own group value should match this GroupsBean's group; nothing here
         * enforces that.
         */
        private List<QualificationItemBean> certificates;
        private int group;
        /**
         * Per the class comment, num is the count of items under this group number, while
         * QualificationItemBean.num is a position inside the group.
         */
        private int num;

        public GroupsBean() {
        }

        public List<QualificationItemBean> getCertificates() {
            return certificates;
        }

        public int getGroup() {
            return group;
        }

        public int getNum() {
            return num;
        }

        public void setCertificates(List<QualificationItemBean> certificates) {
            this.certificates = certificates;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * Serializable because QualficationDetailsListBean, which is Serializable, holds it in its
     * data field; without this, serializing a row with data set would throw
     * NotSerializableException.
     */
    public static class QualificationItemBean implements Serializable {
        //        审核描述
        private String auditDesc;
        //        标题
        private String caption;
        /**
         * 标记此条数据是否删除
         * 1=删除
         * 0=正常
         */
        public Long delete;
        //        到期时间
        private String effectiveDate;
        //        示例图
        private String examplePath;
        //示例图类型 0=图片 1=视频
        private Integer exampleType;
        //        组
        private int group;
        //        组内编号
        private int num;
        //        分类资质名称
        private Long partId;
        //        上传资质的路径
        private String picturePath;
        //是否必选
        private int required;
        //资质状态 0待审核 1通过 2拒绝
        private int state;

        public QualificationItemBean() {
        }

        public String getAuditDesc() {
            return auditDesc;
        }

        public String getCaption() {
            return caption;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public String getExamplePath() {
            return examplePath;
        }

        /**
         * Nullable Integer; the field comment gives 0 for picture and 1 for video, so a null needs
         * its own branch.
         */
        public Integer getExampleType() {
            return exampleType;
        }

        public int getGroup() {
            return group;
        }

        public int getNum() {
            return num;
        }

        /**
         * Despite the field comment naming a qualification name, this is a Long id and may be
         * null.
         */
        public Long getPartId() {
            return partId;
        }

        public String getPicturePath() {
            return picturePath;
        }

        /**
         * required and state are primitives, so absent values read as 0, which the field comment
         * maps to state "pending review".
         */
        public int getRequired() {
            return required;
        }

        public int getState() {
            return state;
        }

        public void setAuditDesc(String auditDesc) {
            this.auditDesc = auditDesc;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public void setExamplePath(String examplePath) {
            this.examplePath = examplePath;
        }

        public void setExampleType(Integer exampleType) {
            this.exampleType = exampleType;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPartId(Long partId) {
            this.partId = partId;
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

    /**
     * Unlike EffectiveBean it has no optional list, and it carries an effectiveDate of its own.
     */
    public static class UnenforcedBean {
        private String effectiveDate;
        private List<GroupsBean> groups;
        private List<QualificationItemBean> requireds;

        public UnenforcedBean() {
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public List<QualificationItemBean> getRequireds() {
            return requireds;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        public void setRequireds(List<QualificationItemBean> requireds) {
            this.requireds = requireds;
        }
    }

    /**
     * The currently effective qualification, split into grouped items, optional items and required
     * items.
     */
    public static class EffectiveBean {
        private List<GroupsBean> groups;
        private List<QualificationItemBean> optional;
        private List<QualificationItemBean> requireds;

        public EffectiveBean() {
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public List<QualificationItemBean> getOptional() {
            return optional;
        }

        public List<QualificationItemBean> getRequireds() {
            return requireds;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        public void setOptional(List<QualificationItemBean> optional) {
            this.optional = optional;
        }

        public void setRequireds(List<QualificationItemBean> requireds) {
            this.requireds = requireds;
        }
    }
}
