/*
 * Holds one specification of a supply category, the options offered for it and the user's current
 * pick. The fields from cateId through values describe the specification. selectDetails,
 * selectDetailsStringValue, selectAddress and isAdded carry selection state that the screens using
 * this object set. The 0/1 integer flags are read through canDefined and canMultipleChoose. Each
 * option is a nested SupplySpecificAttrDTO, and its checked state is kept on the option itself.
 */
package com.meldetra.huinongbao.common.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class SupplySpecificDTO extends Entity {

    /**
     * beginDate : 2017-05-12
     * cateId : 50
     * control : 1
     * defined : 0
     * endDate : 2017-07-12
     * multiple : 0
     * required : 1
     * seq : 5
     * specificId : 11
     * specificName : 日龄
     * values : [{"fieldId":38,"fieldName":"50","num":1},{"fieldId":33,"fieldName":"15","num":1},{"fieldId":30,"fieldName":"12","num":1},{"fieldId":54,"fieldName":"140","num":1},{"fieldId":60,"fieldName":"80","num":1}]
     */
    private Long cateId;
    /**
     * control and required are kept as raw integers, and no method here interprets them, so
     * callers decide what they mean.
     */
    private int control;
    /**
     * Read through canDefined, where only exactly 1 counts as true.
     */
    private int defined;
    private int multiple;
    private int required;
    private int seq;
    private Long specificId;
    private String specificName;
    private String beginDate;
    private String endDate;
    /**
     * Options offered for this specification; it stays null until set, because no default list is
     * created.
     */
    private List<SupplySpecificAttrDTO> values;

    /**
     * 这里存的是选中的values
     */
    private List<SupplySpecificAttrDTO> selectDetails;//请选择后，变为选中值
    /**
     * Text form of the selection, set separately from selectDetails; nothing in this class keeps
     * the two in step.
     */
    private String selectDetailsStringValue;
    private LocationDTO selectAddress;
    private boolean isAdded;//用于判定已选的信息，卖家已上传的信息
    public SupplySpecificDTO() {
    }

    /**
     * Compares with 1 rather than testing for non-zero, so any other stored value, such as 2 or
     * -1, returns false.
     */
    public boolean canDefined() {
        return defined == 1;

    }

    /**
     * Same strict test as canDefined: only multiple == 1 reports multi-choice, and every other
     * value reads as false.
     */
    public boolean canMultipleChoose() {
        return multiple == 1;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public Long getCateId() {
        return cateId;
    }

    public int getControl() {
        return control;
    }

    public int getDefined() {
        return defined;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getRequired() {
        return required;
    }

    public LocationDTO getSelectAddress() {
        return selectAddress;
    }

    public List<SupplySpecificAttrDTO> getSelectDetails() {
        return selectDetails;
    }

    public String getSelectDetailsStringValue() {
        return selectDetailsStringValue;
    }

    public int getSeq() {
        return seq;
    }

    public Long getSpecificId() {
        return specificId;
    }

    public String getSpecificName() {
        return specificName;
    }

    public List<SupplySpecificAttrDTO> getValues() {
        return values;
    }

    /**
     * This accessor pair follows the bean convention for a boolean property named added, backed by
     * the isAdded field.
     */
    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public void setDefined(int defined) {
        this.defined = defined;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setSelectAddress(LocationDTO selectAddress) {
        this.selectAddress = selectAddress;
    }

    public void setSelectDetails(List<SupplySpecificAttrDTO> selectDetails) {
        this.selectDetails = selectDetails;
    }

    public void setSelectDetailsStringValue(String selectDetailsStringValue) {
        this.selectDetailsStringValue = selectDetailsStringValue;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSpecificId(Long specificId) {
        this.specificId = specificId;
    }

    public void setSpecificName(String specificName) {
        this.specificName = specificName;
    }

    public void setValues(List<SupplySpecificAttrDTO> values) {
        this.values = values;
    }

    /**
     * One selectable option of a specification, with its id, label and count plus client-side
     * marks.
     */
    public static class SupplySpecificAttrDTO extends Entity {
        /**
         * fieldId : 64
         * fieldName : 120
         * num : 1
         */
        private Long fieldId;
        private String fieldName;
        private int num;
        /**
         * Boxed Boolean, so it starts as null, and unboxing it while null throws a
         * NullPointerException.
         */
        private Boolean isChecked;
        /**
         * Public field with no accessor that is read and written directly; it defaults to false.
         */
        public boolean isNewAdd;

        public Boolean getChecked() {
            return isChecked;
        }

        public Long getFieldId() {
            return fieldId;
        }

        public String getFieldName() {
            return fieldName;
        }

        public int getNum() {
            return num;
        }

        public void setChecked(Boolean checked) {
            isChecked = checked;
        }

        public void setFieldId(Long fieldId) {
            this.fieldId = fieldId;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
