/*
 * Describes one attribute definition for a category, shaped like the sample payload above: a
 * category id, integer flags for control, defined, multiple and required, a sort sequence, the
 * attribute id and name, and its list of selectable values. Private fields behind getters and
 * setters carry the payload keys one for one, and the nested ValuesBean models each value entry.
 * isAdded is the only state not in the sample.
 */
package com.meldetra.huinongbao.supply.bean;

import java.util.List;

public class AdvancedEditFlexBoxBean {


    /**
     * cateId : 34347108352
     * control : 2
     * defined : 1
     * multiple : 1
     * required : 1
     * seq : 2
     * specificId : 26001
     * specificName : 价格描述
     * values : [{"fieldId":168134062080,"fieldName":"合适","num":2},{"fieldId":168134062080,"fieldName":"便宜","num":2},{"fieldId":168134062080,"fieldName":"一般","num":2},{"fieldId":168134062080,"fieldName":"较贵","num":2},{"fieldId":168134062080,"fieldName":"不用说有点贵","num":2},{"fieldId":168134062080,"fieldName":"双","num":2}]
     */

    private long cateId;
    private int control;
    private int defined;
    private int multiple;
    private int required;
    private int seq;
    private int specificId;
    private String specificName;
    /**
     * Null until set; each entry carries its own fieldId, fieldName and num.
     */
    private List<ValuesBean> values;
    /**
     * Not among the sample keys, so it stays false unless setAdded or direct assignment changes
     * it; it is public, so both routes reach the same field.
     */
    public boolean isAdded;

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public long getCateId() {
        return cateId;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public int getControl() {
        return control;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public int getDefined() {
        return defined;
    }

    public void setDefined(int defined) {
        this.defined = defined;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSpecificId() {
        return specificId;
    }

    public void setSpecificId(int specificId) {
        this.specificId = specificId;
    }

    public String getSpecificName() {
        return specificName;
    }

    public void setSpecificName(String specificName) {
        this.specificName = specificName;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * One selectable value of the attribute, with its field id, display name and a count, as in
     * each element of the values array above.
     */
    public static class ValuesBean {
        /**
         * fieldId : 168134062080
         * fieldName : 合适
         * num : 2
         */

        private long fieldId;
        private String fieldName;
        private int num;

        public long getFieldId() {
            return fieldId;
        }

        public void setFieldId(long fieldId) {
            this.fieldId = fieldId;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
