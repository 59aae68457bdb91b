/*
 * Serializable, mutable holder for one editable attribute entry: key and value, a control code, a
 * field map, a location, keywords and a date range.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.common.model.bean.LocationDTO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** 类描述  专业版属性
 */
public class AdvancedEditBean implements Serializable {
   /**
    * Starts at -1 until a caller assigns an id.
    */
   public int id=-1;
   public String editValue;//编码
   public String editKey;//名字
   public int control;
   public boolean isManual=false;//是手动的不能删除

   public Map<Long,String> fieldMaps;
   public Long specificId;

   public LocationDTO address;
   public List<String> keywords;

   public String baginDate;
   public String endDate;
}
