/*
 * Splits service commitments into an optional list and a required list, each element describing
 * one commitment: id, name, description, int flags for required, checked and readonly, group name
 * and group limits, category ids, an icon string and a tag. Both element types are Serializable;
 * only OptionalServiceBean also implements Parcelable, writing its fields to an Android Parcel and
 * reading them back in the same fixed order through its protected constructor and CREATOR. The
 * outer bean holds just the two list references.
 */
package com.meldetra.huinongbao.mine.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * des    诚信服务列表项返回asw
 */

public class CommitmentListResponseBean implements Serializable {

    /**
     * optionalService : [{"commitmentId":4,"commitmentName":"上门取货(非本地物流使用)","commitmentDesc":"卖家为买方提供上门送货的服务","required":0,"checked":0,"readonly":0,"groupName":"售后服务","groupMultiple":0,"groupSelectNum":0},{"commitmentId":5,"commitmentName":"七天无理由退货","commitmentDesc":"对于自上次成功交易到现在为止七天以内（含七日）的订单买方可单方主动向卖家申请退货服务","required":0,"checked":0,"readonly":0,"groupName":"售后服务","groupMultiple":0,"groupSelectNum":0},{"commitmentId":6,"commitmentName":"保价服务","commitmentDesc":"购买的商品降价后，卖家将保障保价服务的差额退给买方","required":0,"checked":0,"readonly":0,"groupName":"售后服务","groupMultiple":0,"groupSelectNum":0},{"commitmentId":7,"commitmentName":"包邮服务","commitmentDesc":"卖家承担买方自提点到买方收货地址（物流配送商覆盖地区）的运费，并标明为“买家承担运费”。<font color='red'>上门自提可享受包邮<\/font>","required":0,"checked":0,"readonly":0,"groupName":"售后服务","groupMultiple":0,"groupSelectNum":0}]
     * requiredService : [{"commitmentId":1,"commitmentName":"短信、邮件或语音的提醒规则","commitmentDesc":"接受卖家的短信、邮件或语音提醒设备使用到期、设备预警、订单处理的提醒规则","required":1,"checked":1,"readonly":1,"groupName":"提醒规则","groupMultiple":0,"groupSelectNum":0},{"commitmentId":2,"commitmentName":"买家承担运费","commitmentDesc":"买家承担物流费用","required":1,"checked":1,"readonly":1,"groupName":"物流费用","groupMultiple":0,"groupSelectNum":0},{"commitmentId":3,"commitmentName":"送货上门","commitmentDesc":"卖家为买方提供上门送货的服务","required":0,"checked":0,"readonly":0,"groupName":"物流费用","groupMultiple":0,"groupSelectNum":0}]
     */

    /**
     * 可选的服务
     */
    private List<OptionalServiceBean> optionalService;
    /**
     * 必选的服务
     */
    private List<RequiredServiceBean> requiredService;

    /**
     * Returns the stored list reference, null until setOptionalService runs; changes a caller
     * makes to that list show up here.
     */
    public List<OptionalServiceBean> getOptionalService() {
        return optionalService;
    }

    public void setOptionalService(List<OptionalServiceBean> optionalService) {
        this.optionalService = optionalService;
    }

    public List<RequiredServiceBean> getRequiredService() {
        return requiredService;
    }

    /**
     * Stores the given list without copying, so later edits by the caller to that list are seen by
     * this bean.
     */
    public void setRequiredService(List<RequiredServiceBean> requiredService) {
        this.requiredService = requiredService;
    }

    /**
     * 诚信服务可选的项
     */
    public static class OptionalServiceBean implements Serializable, Parcelable {
        /**
         * {"commitmentId":4,"commitmentName":"上门取货(非本地物流使用)","commitmentDesc":"卖家为买方提供上门送货的服务","required":0,"checked":0,"readonly":0,"groupName":"售后服务","groupMultiple":0,"groupSelectNum":0}
         */
        private int commitmentId;//可选的id
        private String commitmentName;//可选的名称
        private String commitmentDesc;
        /**
         * These flags are plain ints, so an unset bean reads 0 for required, checked and readonly,
         * and any other value is stored unchanged.
         */
        private int required;//1是必选 -> 服务商必须按照设置的图标和图文详情展示
        private int checked;//1是已选 -> 服务商必须按照设置的图标和图文详情展示
        private int readonly;//1是只读，必选必须为1 -> 买家无法更改，服务商能更改,(服务商和买卖家的区别)
        private String groupName;//分类名称，服务商能启用相同分组名称的多个服务
        private int groupMultiple;//0是只能选当前分组中的一个允许多个就选择前缀（根据表可以找到相应的项），当等于1是当前属性下可能有多个相同属性名称，但140是其中的一个。
        /**
         * groupMultiple and groupSelectNum are only stored here; no method in this class checks or
         * enforces the limits described beside them.
         */
        private int groupSelectNum;//当前一组允许有几个相同的自由，在groupSelectNum<groupMultiple时有效
        private List<Integer> cateIds; //支持的一级目录
        private String icon; // 服务对应的icon，base64编码的图片字符串
        private String tag; // 描述，以!!规定标签的颜色，以**规定标签的删除线描述形式为"**标签内容**标签颜色"

        public List<Integer> getCateIds() {
            return cateIds;
        }

        public String getIcon() {
            return icon;
        }

        public String getTag() {
            return tag;
        }

        public void setCateIds(List<Integer> cateIds) {
            this.cateIds = cateIds;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one restores it for callers that create an empty bean and fill it through setters.
         */
        public OptionalServiceBean() {

        }

        public int getCommitmentId() {
            return commitmentId;
        }

        public void setCommitmentId(int commitmentId) {
            this.commitmentId = commitmentId;
        }

        public String getCommitmentName() {
            return commitmentName;
        }

        public void setCommitmentName(String commitmentName) {
            this.commitmentName = commitmentName;
        }

        public String getCommitmentDesc() {
            return commitmentDesc;
        }

        public void setCommitmentDesc(String commitmentDesc) {
            this.commitmentDesc = commitmentDesc;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public int getReadonly() {
            return readonly;
        }

        public void setReadonly(int readonly) {
            this.readonly = readonly;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getGroupMultiple() {
            return groupMultiple;
        }

        public void setGroupMultiple(int groupMultiple) {
            this.groupMultiple = groupMultiple;
        }

        public int getGroupSelectNum() {
            return groupSelectNum;
        }

        public void setGroupSelectNum(int groupSelectNum) {
            this.groupSelectNum = groupSelectNum;
        }

        /**
         * Returns 0 because the parcel holds only ints and strings, with no file descriptors, so
         * no CONTENTS_FILE_DESCRIPTOR bit is needed.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel stores values by position, not by name, so this write order must match the read
         * order in the Parcel constructor exactly; swapping, say, required and checked here
         * without doing the same there would restore each into the other's field. The flags
         * argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.commitmentId);
            dest.writeString(this.commitmentName);
            dest.writeString(this.commitmentDesc);
            dest.writeInt(this.required);
            dest.writeInt(this.checked);
            dest.writeInt(this.readonly);
            dest.writeString(this.groupName);
            dest.writeInt(this.groupMultiple);
            dest.writeInt(this.groupSelectNum);
            // icon and tag are written last, so a new field added anywhere in this sequence needs
            // its read inserted at the same position in the constructor below.
            dest.writeString(this.icon);
            dest.writeString(this.tag);
        }

        /**
         * Reads each value in the order writeToParcel wrote it; writeString and readString carry
         * null, so null names, descriptions, icons and tags come back as null.
         */
        protected OptionalServiceBean(Parcel in) {
            this.commitmentId = in.readInt();
            this.commitmentName = in.readString();
            this.commitmentDesc = in.readString();
            this.required = in.readInt();
            this.checked = in.readInt();
            this.readonly = in.readInt();
            this.groupName = in.readString();
            this.groupMultiple = in.readInt();
            this.groupSelectNum = in.readInt();
            this.icon = in.readString();
            this.tag = in.readString();
        }

        /**
         * Android finds this public static final field by the name CREATOR when it rebuilds the
         * object from a Parcel, so renaming it or dropping static breaks unparcelling.
         */
        public static final Creator<OptionalServiceBean> CREATOR = new Creator<OptionalServiceBean>() {
            @Override
            public OptionalServiceBean createFromParcel(Parcel source) {
                return new OptionalServiceBean(source);
            }

            // Returns an array of the requested size with every slot null, for the Parcel code to
            // fill when it reads an array of these beans.
            @Override
            public OptionalServiceBean[] newArray(int size) {
                return new OptionalServiceBean[size];
            }
        };
    }

    /**
     * 诚信服务必选的项
     */
    public static class RequiredServiceBean implements Serializable {
        /**
         * {"commitmentId":1,"commitmentName":"短信、邮件或语音的提醒规则","commitmentDesc":"接受卖家的短信、邮件或语音提醒设备使用到期、设备预警、订单处理的提醒规则","required":1,"checked":1,"readonly":1,"groupName":"提醒规则","groupMultiple":0,"groupSelectNum":0}
         */

        private int commitmentId;
        /**
         * Has the same fields as OptionalServiceBean but no Parcel methods, so it can be written
         * only through Java serialization, not into a Parcel as a Parcelable.
         */
        private String commitmentName;
        private String commitmentDesc;
        private int required;
        /**
         * 是否启用 1->需要启用 2->禁用
         */
        private int checked;
        /**
         * 1->只读 2.非只读
         */
        private int readonly;
        /**
         * 分组名称 买家能选相同分组下的几个
         */
        private String groupName;

        /**
         * 0是只能选当前分组中的一个允许多个就选择前缀（
         * 根据表可以找到相应的项）当等于1是当前属性下可能
         * 有多个相同属性名称但140是其中的一个。
         */
        private int groupMultiple;
        /**
         * 在自由的tyoe为0时，group select Num不能为0不
         * 能超过当前分组可选的个数,用于标识当前分类最多能够选择的个数，
         * 例如为3表示在保价服务下一个用户最多只能同时选择一个不能同时选
         * 两个，当为3将表示当前分组最多可以有3个激活。
         */
        private int groupSelectNum;

        /**
         * cateIds, icon and tag start null; the list is stored and returned by reference, like the
         * outer lists.
         */
        private List<Integer> cateIds; //支持的一级目录
        private String icon; // 服务对应的icon，base64编码的图片字符串
        private String tag; // 描述，以!!规定标签的颜色，以**规定标签的删除线

        public List<Integer> getCateIds() {
            return cateIds;
        }

        public String getIcon() {
            return icon;
        }

        public String getTag() {
            return tag;
        }

        public void setCateIds(List<Integer> cateIds) {
            this.cateIds = cateIds;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getCommitmentId() {
            return commitmentId;
        }

        public void setCommitmentId(int commitmentId) {
            this.commitmentId = commitmentId;
        }

        public String getCommitmentName() {
            return commitmentName;
        }

        public void setCommitmentName(String commitmentName) {
            this.commitmentName = commitmentName;
        }

        public String getCommitmentDesc() {
            return commitmentDesc;
        }

        public void setCommitmentDesc(String commitmentDesc) {
            this.commitmentDesc = commitmentDesc;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        /**
         * Returns the raw int; the comment on checked uses 1 and 2 as its values, and an unset
         * bean returns 0, which matches neither.
         */
        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        /**
         * The same holds for readonly: it reads 0 until set, outside the 1 and 2 its comment
         * lists.
         */
        public int getReadonly() {
            return readonly;
        }

        public void setReadonly(int readonly) {
            this.readonly = readonly;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getGroupMultiple() {
            return groupMultiple;
        }

        public void setGroupMultiple(int groupMultiple) {
            this.groupMultiple = groupMultiple;
        }

        /**
         * Stored as given; nothing here checks the rule in its comment that the value stays within
         * the group's selectable count.
         */
        public int getGroupSelectNum() {
            return groupSelectNum;
        }

        public void setGroupSelectNum(int groupSelectNum) {
            this.groupSelectNum = groupSelectNum;
        }
    }
}
