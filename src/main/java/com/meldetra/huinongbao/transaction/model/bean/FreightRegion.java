/*
 * Holds one freight area as public fields with a list of child areas. The nested
 * FreightRegionChildren repeats the same fields but has no children list, so nesting stops at two
 * levels.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.io.Serializable;
import java.util.List;

public class FreightRegion extends Entity {
	public int						areaId;
	public String					areaName;
	public int						areaParentId;
	public int						businessId;
	public int						businessType;
	/**
	 * Null unless assigned; no code here fills or checks this list.
	 */
	public List<FreightRegionChildren> children;
	public long						regionId;
	public static class FreightRegionChildren implements Serializable {
		public int						areaId;
		public String					areaName;
		public int						areaParentId;
		public int						businessId;
		public int						businessType;
		public long						regionId;
	}
}
