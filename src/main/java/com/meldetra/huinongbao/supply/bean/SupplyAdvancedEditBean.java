/*
 * Converts advanced-attribute rows between the optional-attribute DTOs read from the server,
 * AdvancedEditBean rows used while editing, and the flat required-attribute params sent on
 * release. transformReceiveData builds rows, transformKeepData turns rows back into DTOs, and
 * transformData flattens rows into params. A row with a specificId keeps its values in fieldMaps
 * keyed by field id, with -1 for free text. A row without a specificId is manual and keeps its
 * text in editValue.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 从接口获取的自定义数据
 */
public class SupplyAdvancedEditBean implements Serializable {
    public List<AdvancedEditBean> lists;
    public List<SupplyUpdateBeforeResponseDto.SupplyOptionalAttrResponseDto> optionalAttrs;

    /**
     * Null or empty input gives an empty list; otherwise there is one DTO per row, in row order,
     * with specificId and editKey as its id and name.
     */
    public List<SupplyUpdateBeforeResponseDto.SupplyOptionalAttrResponseDto> transformKeepData(List<AdvancedEditBean> lists) {
        List<SupplyUpdateBeforeResponseDto.SupplyOptionalAttrResponseDto> dtos = new ArrayList<>();
        if (lists == null || lists.size() == 0) {
            return dtos;
        }
        for (int i = 0; i < lists.size(); i++) {
            AdvancedEditBean bean = lists.get(i);
            SupplyUpdateBeforeResponseDto.SupplyOptionalAttrResponseDto params = new SupplyUpdateBeforeResponseDto.SupplyOptionalAttrResponseDto();
            params.setSpecificId(bean.specificId);
            params.setSpecificName(bean.editKey);
            // Values follow HashMap iteration order, not the order they were added; a null or
            // empty fieldMaps gives an empty values list.
            if (bean.specificId != null) {
                Map<Long, String> sub = bean.fieldMaps;
                List<SupplyUpdateBeforeResponseDto.SupplyOptionalAttrValueResponseDto> fieldParams = new ArrayList<>();
                if (sub != null && sub.size() > 0) {
                    Set<Map.Entry<Long, String>> entries = sub.entrySet();
                    for (Map.Entry<Long, String> entry: entries) {
                        SupplyUpdateBeforeResponseDto.SupplyOptionalAttrValueResponseDto fp = new SupplyUpdateBeforeResponseDto.SupplyOptionalAttrValueResponseDto();
                        // The long literal forces a by-value compare; key -1 means free text,
                        // which is sent as definedValue with no fieldId.
                        if (entry.getKey() != -1l) {
                            // 正常
                            fp.setFieldId(entry.getKey());
                            fp.setField(entry.getValue());
                        } else {
                            // 自定义
                            fp.setFieldId(null);
                            fp.setDefinedValue(entry.getValue());
                        }
                        fieldParams.add(fp);
                    }
                }
                params.setValues(fieldParams);
            } else {
                // A manual row becomes one value holding the whole editValue, so "red,big" stays a
                // single value.
                List<SupplyUpdateBeforeResponseDto.SupplyOptionalAttrValueResponseDto> fieldParams = new ArrayList<>();
                SupplyUpdateBeforeResponseDto.SupplyOptionalAttrValueResponseDto fp = new SupplyUpdateBeforeResponseDto.SupplyOptionalAttrValueResponseDto();
                fp.setField(null);
                fp.setDefinedValue(bean.editValue);
                fieldParams.add(fp);
                params.setValues(fieldParams);
            }
            dtos.add(params);
        }
        return dtos;
    }

    /**
     * Null or empty input gives an empty list; rows get ids 1, 2, 3 in input order, and isManual
     * is true when specificId is null.
     */
    public List<AdvancedEditBean> transformReceiveData(List<SupplyUpdateBeforeResponseDto.SupplyOptionalAttrResponseDto> data) {
        List<AdvancedEditBean> dtos = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return dtos;
        }
        int count = 0;
        for (SupplyUpdateBeforeResponseDto.SupplyOptionalAttrResponseDto dto : data) {
            AdvancedEditBean bean = new AdvancedEditBean();
            bean.specificId = dto.getSpecificId();
            bean.editKey = dto.getSpecificName();
            bean.id = ++count;
            if(dto.getSpecificId() != null) {
                bean.isManual = false;
            } else {
                bean.isManual = true;
            }
            List<SupplyUpdateBeforeResponseDto.SupplyOptionalAttrValueResponseDto> responseSub = dto.getValues();
            Map<Long, String> childs = new HashMap<>();
            StringBuilder sb = new StringBuilder();
            if (responseSub != null && responseSub.size() > 0) {
                for (SupplyUpdateBeforeResponseDto.SupplyOptionalAttrValueResponseDto fdto : responseSub) {
                    // All free-text values share key -1, and repeated fieldIds share one key, so
                    // the map keeps only the last of each while editValue lists them all.
                    if (fdto.getFieldId() != null) {
                        childs.put(fdto.getFieldId(), fdto.getField());
                        sb.append(fdto.getField());
                    } else {
                        childs.put(-1l, fdto.getDefinedValue());
                        sb.append(fdto.getDefinedValue());
                    }
                    sb.append(",");
                }
                // Drops the trailing comma. For example, field 7 "red" then free text "big" give
                // fieldMaps {7=red, -1=big} and editValue "red,big"; no values leave editValue
                // empty.
                sb.deleteCharAt(sb.length() - 1);
            }
            bean.fieldMaps = childs;
            bean.editValue = sb.toString();
            dtos.add(bean);
        }
        return dtos;
    }

    /**
     * Null or empty input returns null, not an empty list; otherwise each row's params are
     * appended in row order.
     */
    public List<SupplyReleaseRequestDto.RequestRequiredAttrsParam> transformData(List<AdvancedEditBean> lists) {
        if (lists == null || lists.size() <= 0) {
            return null;
        }
        List<SupplyReleaseRequestDto.RequestRequiredAttrsParam> datas = new ArrayList<> ();
        for (AdvancedEditBean bean : lists) {
            List<SupplyReleaseRequestDto.RequestRequiredAttrsParam> params = transformData(bean);
            if (params != null && params.size() > 0) {
                datas.addAll(params);
            }
        }
        return datas;
    }

    /**
     * An attribute row gives one param per fieldMaps entry, each repeating specificId and editKey,
     * and gives none when fieldMaps is empty; a manual row gives just its name and editValue.
     */
    private List<SupplyReleaseRequestDto.RequestRequiredAttrsParam> transformData(AdvancedEditBean bean) {
        List<SupplyReleaseRequestDto.RequestRequiredAttrsParam> params = new ArrayList<>();
        if (bean.specificId != null) {
            Map<Long, String> sub = bean.fieldMaps;
            if (sub != null && sub.size() > 0) {
                Set<Long> keys = sub.keySet();
                for (Long key: keys) {
                    SupplyReleaseRequestDto.RequestRequiredAttrsParam fp = new SupplyReleaseRequestDto.RequestRequiredAttrsParam();
                    fp.setSpecificId(bean.specificId);
                    fp.setSpecificName(bean.editKey);
                    // Free-text entries (key -1) send no fieldId; both cases send the map's text
                    // as definedValue.
                    if (key == -1l) {
                        fp.setDefinedValue(sub.get(key));
                    } else {
                        fp.setFieldId(key);
                        fp.setDefinedValue(sub.get(key));
                    }
                    params.add(fp);
                }
            }
        } else {
            // 手动添加
            SupplyReleaseRequestDto.RequestRequiredAttrsParam fp = new SupplyReleaseRequestDto.RequestRequiredAttrsParam();
            fp.setSpecificName(bean.editKey);
            fp.setDefinedValue(bean.editValue);
            params.add(fp);
        }
        return params;
    }
}
