/*
 * Public-field search suggestion item that SearchApiService.queryAutoDatas returns as a list;
 * @Keep asks the Android shrinker to retain the class.
 */
package com.meldetra.huinongbao.entity;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.common.model.bean.LocationDTO;

import java.util.List;

@Keep
public class SupplySearchDTO extends Entity {
    private static final long serialVersionUID = 1L;

    public List<LocationDTO> areaList;
    public String bindName;
    public int level;
    public long cateId;
    public long cate1Id;
    public String cate1Name;
    public String value;
    public String text;
}
