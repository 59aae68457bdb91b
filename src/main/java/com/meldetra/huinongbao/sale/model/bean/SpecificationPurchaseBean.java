/*
 * Pairs a specification name with its specification ID and field ID as a mutable bean.
 */
package com.meldetra.huinongbao.sale.model.bean;

public class SpecificationPurchaseBean {

    private String specificationName;
    /**
     * Both IDs are boxed Long and may be null when unset.
     */
    private Long fieldId;
    private Long specificationId;

    public Long getFieldId() {
        return fieldId;
    }

    public Long getSpecificationId() {
        return specificationId;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public void setSpecificationId(Long specificationId) {
        this.specificationId = specificationId;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    @Override
    public String toString() {
        // Prints the quoted name and both IDs. The fieldId label has a space before the equals
        // sign, which matters to anything that matches this text.
        return "SpecificationPurchaseBean{" +
                "specificationName='" + specificationName + '\'' +
                ", fieldId =" + fieldId +
                ", specificationId=" + specificationId +
                '}';
    }
}
