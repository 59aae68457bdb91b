/*
 * Holds one service-mode tag: its tag and type ids, names, a description and a checked flag. It
 * also adds an ordering comparator and a converter to request tag beans.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.common.model.bean.RequestTagBean;
import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.utils.ObjectCompare;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ServiceModeTagDTO extends Entity {
	
	private static final long serialVersionUID = 1L;
	private Long tagId;
	private String tagName;
	private Long typeId;
	private String typeName;
	private String tagDesc;
	private boolean isChecked;
	
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getTagDesc() {
		return tagDesc;
	}
	public Long getTagId() {
		return tagId;
	}
	public String getTagName() {
		return tagName;
	}
	public Long getTypeId() {
		return typeId;
	}
	public void setTagDesc(String tagDesc) {
		this.tagDesc = tagDesc;
	}
	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}
	public static class DtoComparator implements Comparator<ServiceModeTagDTO> {
		@Override
		public int compare(ServiceModeTagDTO lhs, ServiceModeTagDTO rhs) {
			int ret = 0;
			ret = ObjectCompare.compareObjects(lhs, rhs);
			if (ret != 0) {
				return ret;
			}
			ret = ObjectCompare.compareNumbers(lhs.getTypeId(), rhs.getTypeId());
			if (ret != 0) {
				return ret;
			}
			ret = ObjectCompare.compareNumbers(lhs.getTagId(), rhs.getTagId());
			return ret;
		}
	}
	/**
	 * Builds a new list holding one RequestTagBean per tag, built from its typeId and tagId, in
	 * input order. A null input gives an empty list rather than null.
	 */
	public static List<RequestTagBean> serviceModeTag2RequestTagBean(List<ServiceModeTagDTO> tags) {
		List<RequestTagBean> ret = new ArrayList<>();
		if (tags != null) {
			for (ServiceModeTagDTO d : tags) {
				ret.add(new RequestTagBean(d.getTypeId(), d.getTagId()));
			}
		}
		return ret;
	}
}
