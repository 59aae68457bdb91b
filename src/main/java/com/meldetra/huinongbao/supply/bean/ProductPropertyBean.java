/*
 * Pairs one specification with the details the user has checked for it, and keeps that checked
 * list in step as details are added or removed. The constructor fills in the specification's name
 * and id on any detail that lacks them, so id matching in the add and remove methods sees filled
 * values. Flags read through to the specification and are false when it is null. The checked list
 * may start null and is created on the first add.
 */
package com.meldetra.huinongbao.supply.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.entity.Entity;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Keep
public class ProductPropertyBean extends Entity {
    /**
     * 属性
     */
    public SpecificationDTO specificationDTO;
    /**
     * 已选择的属性值
     */
    public ArrayList<SpecificationDetailDTO> checkedDetails;

    public ProductPropertyBean(SpecificationDTO specificationDTO, ArrayList<SpecificationDetailDTO> checkedDetails) {
        this.specificationDTO = specificationDTO;
        this.checkedDetails = checkedDetails;
        if (specificationDTO != null) {
            fixSpecName(specificationDTO.getSpecificName(), specificationDTO.getSpecificId(), specificationDTO.getDetails());
            fixSpecName(specificationDTO.getSpecificName(), specificationDTO.getSpecificId(), checkedDetails);
        }
    }

    /**
     * Fills only what is missing: an empty name gets specName and a null id gets specId, each
     * independently; a null list is skipped.
     */
    private void fixSpecName(String specName, long specId, List<SpecificationDetailDTO> details) {
        if (details == null) {
            return;
        }
        for (SpecificationDetailDTO detail : details) {
            if (TextUtils.isEmpty(detail.getSpecificName())) {
                detail.setSpecificName(specName);
            }
            if (detail.getSpecificId() == null) {
                detail.setSpecificId(specId);
            }
        }
    }

    /**
     * Null-safe equality: two nulls match, null against non-null does not, otherwise a.equals(b)
     * decides.
     */
    private <T> boolean safeEqual(T a, T b) {
        if (a == null && b == null) {
            return true;
        } else if (a != null) {
            return a.equals(b);
        } else {
            return false;
        }
    }

    /**
     * Keeps one checked entry per specification id. An entry with the same id and an equal field
     * means the bean is already present, so nothing changes. The same id with a different field is
     * removed, and the new bean replaces it. Example: the list holds (id 5, field A); adding (id
     * 5, field B) removes A and appends B.
     */
    public void addSelectBean(SpecificationDetailDTO bean) {
        if (checkedDetails != null) {
            Iterator<SpecificationDetailDTO> iterator = checkedDetails.iterator();
            while (iterator.hasNext()) {
                SpecificationDetailDTO nex = iterator.next();
                if (safeEqual(nex.getSpecificId(), bean.getSpecificId())) {
                    if (safeEqual(nex.getField(), bean.getField())) {
                        return;
                    } else {
                        iterator.remove();
                    }
                }
            }
        } else {
            checkedDetails = new ArrayList<>();
        }
        checkedDetails.add(bean);
    }

    /**
     * Removes the first entry whose id and field both equal the bean's; a null bean or a null list
     * does nothing.
     */
    public void removeSelectBean(SpecificationDetailDTO bean) {
        if (checkedDetails != null && bean != null) {
            Iterator<SpecificationDetailDTO> iterator = checkedDetails.iterator();
            while (iterator.hasNext()) {
                SpecificationDetailDTO nex = iterator.next();
                if (safeEqual(nex.getSpecificId(), bean.getSpecificId())) {
                    if (safeEqual(nex.getField(), bean.getField())) {
                        // Breaking right after the list's own remove stops the loop before the
                        // iterator would step over the changed list.
                        checkedDetails.remove(nex);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 监测是否允许自定义属性
     */
    public boolean canCustomDefine() {
        return specificationDTO != null && specificationDTO.isCustomDefined();
    }

    public boolean canMultiChoose() {
        return specificationDTO != null && specificationDTO.canMultipleChoose();
    }

    /**
     * 获得自定义属性
     */
    public SpecificationDetailDTO getCustomDefineProperty() {
        // Returns the first checked detail flagged custom-defined, or null when none is or the
        // list is null.
        if (checkedDetails != null) {
            for (SpecificationDetailDTO detail : checkedDetails) {
                if (detail.isCustomDefined) {
                    return detail;
                }
            }
        }
        return null;
    }

    public String getPropertyName() {
        return specificationDTO != null ? StringUtils.safeString((Object) specificationDTO.getSpecificName()) : "";
    }

    public boolean isRequire() {
        return specificationDTO != null && specificationDTO.isRequire();
    }

    /**
     * True when the requirement is met: optional properties always pass, and required ones need at
     * least one checked detail.
     */
    public boolean isSelectRequire() {
        if (isRequire()) {
            return checkedDetails != null && checkedDetails.size() > 0;
        } else {
            return true;
        }
    }

    public boolean isSelected() {
        return checkedDetails != null && checkedDetails.size() > 0;
    }

    /**
     * 为规格名称为空的已选属性值恢复规格名称和规格ID
     */
    public void restoreSpecName() {
        // Unlike the constructor's fill, this acts only on details with an empty name. It then
        // overwrites both name and id from the specification, even when the detail already had an
        // id.
        if (checkedDetails == null || specificationDTO == null) {
            return;
        }
        for (SpecificationDetailDTO detail : checkedDetails) {
            if (TextUtils.isEmpty(detail.getSpecificName())) {
                detail.setSpecificName(specificationDTO.getSpecificName());
                detail.setSpecificId(specificationDTO.getSpecificId());
            }
        }
    }
}
