/*
 * Describes one specification group for a category: its name, state, type, audit fields, offered
 * details, pricing units, and flags for required, custom-defined and multi-select. The numeric
 * flags become booleans by comparison with YES_CODE, with null read as false. It also holds the
 * user's current selection. Its helpers build display text, resolve an effective specific id, and
 * push a cleared required flag down to every detail.
 */
package com.meldetra.huinongbao.common.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.meldetra.huinongbao.entity.Entity;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpecificationDTO extends Entity {

    /**
     * The value that means yes for isRequire, defined and multiple; any other value, including 0,
     * reads as no.
     */
    public static final int YES_CODE = 1;


    private static final long serialVersionUID = -1076816537449847343L;
    private long id;

    private String specificName;

    private int state;

    private int type;

    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;

    private String remark;

    private List<SpecificationDetailDTO> details;

    private String cateId;

    /**
     * Boxed so that a missing value stays null; isRequire() maps null to false.
     */
    private Integer isRequire;

    /**
     * Boxed like isRequire; isCustomDefined() maps null, and any value other than 1, to false.
     */
    private Integer defined;

    private List<PublishSellPriceUnitBean> units;// 计量单位单位



    /**
     * 选择了多少个细规格
     */
    private List<SpecificationDetailDTO> selectDetails;

    /**
     * Stored as given; no method here derives it from selectDetails.
     */
    private String selectDetailsStringValue;

    /**
     * 是否可以多选
     */
    private int multiple;

    /**
     * Kept separate from id. readSpecficId falls back to the first detail only while this is 0.
     */
    private long specificId;

    public SpecificationDTO() {
    }


    public String getCateId() {
        return cateId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public Integer getDefined() {
        return defined;
    }

    public List<SpecificationDetailDTO> getDetails() {
        return details;
    }

    public long getId() {
        return id;
    }

    public Integer getIsRequire() {
        return isRequire;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getRemark() {
        return remark;
    }

    public List<SpecificationDetailDTO> getSelectDetails() {
        return selectDetails;
    }

    public String getSelectDetailsStringValue() {
        return selectDetailsStringValue;
    }

    // 规格名与各细规格字段拼接成的文本列表
    public List<String> getSpecFiledTextList(){
        // Builds one entry per detail: the group name directly followed by the detail's field,
        // with no separator, each part passed through nullToEmpty. For example, name "Size" with
        // fields "S" and "L" gives "SizeS" and "SizeL"; null details give an empty list.
        List<String> names = new ArrayList<>();
        if (details != null){
            for (int i = 0; i< details.size(); i++){
                SpecificationDetailDTO sdd = details.get(i);
                names.add(StringUtils.nullToEmpty((Object) getSpecificName())+StringUtils.nullToEmpty((Object) sdd.getField()));
            }
        }
        return names;
    }

    public long getSpecificId() {
        return specificId;
    }

    public String getSpecificName() {
        return specificName;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public List<PublishSellPriceUnitBean> getUnits() {
        return units;
    }

    /**
     * The fastjson annotation keeps this derived value out of both serialization and
     * deserialization, so it is not written or read as a JSON key.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isCustomDefined(){
        if (defined == null){
            return false;
        }
        return YES_CODE == defined;
    }

    public boolean isRequire() {
        // For example, isRequire 1 gives true, while 0 or null gives false.
        if (isRequire == null){
            return false;
        }
        return YES_CODE == isRequire;
    }

    /**
     * multiple is a primitive, so an unset value is 0 and multi-select is off.
     */
    public boolean canMultipleChoose() {
        return multiple == YES_CODE;
    }

    /**
     * Returns the group's own specificId. When that is 0 and details is not empty, it returns the
     * first detail's specificId, read as 0 when that is null.
     */
    public long readSpecficId() {
        long specificId = this.specificId;
        // For example, an own id of 0 with a first detail whose specificId is 42 returns 42, while
        // an own id of 7 is returned without looking at the details.
        if (specificId == 0) {
            if (details!=null && details.size() > 0) {
                specificId = details.get(0).getSpecificIdValue();
            }
        }
        return specificId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDefined(Integer defined) {
        this.defined = defined;
    }

    public void setDetails(List<SpecificationDetailDTO> details) {
        this.details = details;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRequire(Integer isRequire) {
        this.isRequire = isRequire;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelectDetails(List<SpecificationDetailDTO> selectDetails) {
        this.selectDetails = selectDetails;
    }

    public void setSelectDetailsStringValue(String selectDetailsStringValue) {
        this.selectDetailsStringValue = selectDetailsStringValue;
    }

    public void setSpecificId(long specificId) {
        this.specificId = specificId;
    }

    public void setSpecificName(String specificName) {
        this.specificName = specificName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnits(List<PublishSellPriceUnitBean> units) {
        this.units = units;
    }

    @Override
    public String toString() {
        // Lists the stored group fields but leaves out selectDetails, selectDetailsStringValue,
        // multiple and specificId.
        return "SpecificationDTO{"
                + "id=" + id
                + ", specificName='" + specificName + '\''
                + ", state=" + state
                + ", type=" + type
                + ", createUser='" + createUser + '\''
                + ", createTime=" + createTime
                + ", modifyUser='" + modifyUser + '\''
                + ", modifyTime=" + modifyTime
                + ", remark='" + remark + '\''
                + ", details=" + details
                + ", cateId='" + cateId + '\''
                + ", isRequire=" + isRequire
                + ", defined=" + defined
                + ", units=" + units
                + '}';
    }

    /**
     * 去掉所有的isRequire
     */
    public void clearRequire() {
        // The group flag is set first so that the same value 0 is pushed to each detail.
        // Afterwards isRequire() is false for the group and for every detail; a null details list
        // clears only the group.
        isRequire = 0;
        if (details != null) {
            for (SpecificationDetailDTO temp : details) {
                temp.setIsRequire(isRequire);
            }
        }
    }
}
