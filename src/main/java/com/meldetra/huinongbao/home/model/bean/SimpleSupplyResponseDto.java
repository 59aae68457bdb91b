/*
 * Holds a simplified supply record as public fields and derives a display title from its category
 * and breed names.
 */
package com.meldetra.huinongbao.home.model.bean;

import android.text.TextUtils;

import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class SimpleSupplyResponseDto {
    public Long sid;
    public Long supplyId;
    public Long hnUserId;
    public Integer sellType;
    public String cateName;
    public Long cateId;
    public BreedDTO breed;
    public Integer state;
    public long createTime;
    public long updateTime;
    public long marketTime;
    public Double price;
    public String sellTime;
    public int minimum;
    public String unit;
    public String breedName;
    public Long breedId;
    public Integer fromSource;
    public String enhanceUnit;
    public Double enhanceUnitValue;
    public Integer marketTimeType;
    public CategoryDTO category;
    public Double maxPrice;
    public String mainPicUrl;
    public List<SimpleSupplyPicture> pictures;

    /**
     * When cateName is non-empty, joins it to breedName with a space; otherwise returns breedName
     * alone, in both cases through StringUtils.safeString. For example, cateName "Apple" and
     * breedName "Fuji" give "Apple Fuji", while a null or empty cateName gives only the breed
     * part.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(cateName)) {
            return cateName +" "+ StringUtils.safeString((Object) breedName);
        }
        return StringUtils.safeString((Object) breedName);
    }
}
