/*
 * Base class for the entity beans: makes each Serializable and gives it a cache key and a response
 * message, both plain strings.
 */
package com.meldetra.huinongbao.entity;

import java.io.Serializable;

/**
 * Description：基类
 */
public abstract class Entity implements Serializable{

	private static final long serialVersionUID = 2552245371199374340L;

	/**
	 * Protected, so subclasses may assign it directly without the setter.
	 */
	protected String cacheKey;

	public String getCacheKey(){
		return cacheKey;
	}
	
	private String responseMsg;

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	

	public String getResponseMsg() {
		return responseMsg;
	}

	public void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}

}
