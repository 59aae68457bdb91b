/*
 * Groups a service-mode type id and name with the tag DTOs under it, on top of Entity.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class ServiceModeDTO extends Entity {
	
	private static final long serialVersionUID = 1L;
	/**
	 * typeId is a boxed Long, so it reads null, not 0, when never set.
	 */
	private Long typeId;
	private String typeName;
	private List<ServiceModeTagDTO> tags;
	
	public List<ServiceModeTagDTO> getTags() {
		return tags;
	}
	public Long getTypeId() {
		return typeId;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTags(List<ServiceModeTagDTO> tags) {
		this.tags = tags;
	}
	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
