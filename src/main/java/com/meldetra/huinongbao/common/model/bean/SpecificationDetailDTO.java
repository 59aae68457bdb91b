/*
 * Describes one detail value inside a specification group: its ids, name, field text and value,
 * unit, a custom defined value, a required flag, and a checked flag for the current selection. A
 * comparator orders details, and a static helper turns a selected list into request items: a
 * RequestFieldIdBean where a field id exists, and a SpecBean otherwise.
 */
package com.meldetra.huinongbao.common.model.bean;

import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.utils.ObjectCompare;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 规格细节
 */
public class SpecificationDetailDTO extends Entity {

    private static final long serialVersionUID = -1843267175256374835L;


    /**
     * Orders details first by ObjectCompare.compareObjects on the two objects, then breaks ties by
     * specificId, fieldId and definedValue in that order. Each later key is used only while every
     * earlier result is 0.
     */
    public static class DtoComparator implements Comparator<SpecificationDetailDTO> {

        @Override
        public int compare(SpecificationDetailDTO o1, SpecificationDetailDTO o2) {
            int result = ObjectCompare.compareObjects(o1, o2);
            if (result == 0) {
                result = ObjectCompare.compareNumbers(o1.getSpecificId(), o2.getSpecificId());
            }
            if (result == 0) {
                result = ObjectCompare.compareNumbers(o1.getFieldId(), o2.getFieldId());
            }
            if (result == 0) {
                result = ObjectCompare.compareNumbers(o1.getDefinedValue(), o2.getDefinedValue());
            }
            return result;
        }
    }

    /**
     * 是
     */
    public static final int YES_CODE = 1;

    /**
     * The ids are boxed Longs, so any of them may be null; getSpecificIdValue gives a primitive
     * view of specificId.
     */
    private Long id;

    private Long cateId;
    private Long specificId;
    private Long fieldId;
    private String specificName;
    private String field;
    private String fieldValue;
    private String unitName;
    private String unitId;
    private Double definedValue;//规格值
    public boolean isCustomDefined;

    /**
     * Boxed; isRequire() reads null as false and only 1 as true, and SpecificationDTO.clearRequire
     * sets it to 0.
     */
    private Integer isRequire;

    /**
     * A plain selection flag, false until setChecked(true).
     */
    private boolean isChecked;


    public SpecificationDetailDTO() {
    }

    /**
     * 根据规格参数，提取选择的fieldId；没有fieldId的转为SpecBean
     */
    public static List<Object> extractFiledIdFromSpecificationDetailList(List<SpecificationDetailDTO> specificationDetailDTOList) {
        // Keeps the input order and skips null entries; a null input list gives an empty list. For
        // example, details with fieldIds 3 and null give a RequestFieldIdBean for 3, followed by a
        // SpecBean holding the second detail's specificId, unitName and definedValue.
        List<Object> requestFieldIdList = new ArrayList<>();
        if (specificationDetailDTOList != null) {
            for (SpecificationDetailDTO temp : specificationDetailDTOList) {
                if (temp != null) {
                    if(temp.getFieldId() == null){
                        SpecBean specBean = new SpecBean();
                        specBean.setSpecificId(temp.getSpecificId());
                        specBean.setUnitName(temp.getUnitName());
                        specBean.setDefinedValue(temp.getDefinedValue());
                        requestFieldIdList.add(specBean);
                    }else{
                        requestFieldIdList.add(new RequestFieldIdBean(temp.getFieldId()));
                    }
                }
            }
        }
        return requestFieldIdList;
    }

    public Long getCateId() {
        return cateId;
    }

    public Double getDefinedValue() {
        return definedValue;
    }

    public String getField() {
        return field;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsRequire() {
        return isRequire;
    }

    public Long getSpecificId() {
        return specificId;
    }

    public long getSpecificIdValue() {
        // Returns 0 for a null specificId, so callers such as SpecificationDTO.readSpecficId can
        // read it without unboxing null.
        return specificId == null ? 0 : specificId;
    }

    public String getSpecificName() {
        return specificName;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isRequire() {
        if (isRequire == null){
            return false;
        }
        return YES_CODE == isRequire;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDefinedValue(Double definedValue) {
        this.definedValue = definedValue;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRequire(Integer isRequire) {
        this.isRequire = isRequire;
    }

    public void setSpecificId(Long specificId) {
        this.specificId = specificId;
    }

    public void setSpecificName(String specificName) {
        this.specificName = specificName;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
