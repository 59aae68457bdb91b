/*
 * Serializable pair of a page name and its consecutive count, written and read as a file by
 * AnalyticsUtils.updateSessionCount and getSessionCount.
 */
package com.meldetra.huinongbao.analytics.storage;

import java.io.Serializable;

/**
 *管理短会话操作
 */
public class SessionCount implements Serializable{

	private static final long serialVersionUID = 1L;

	 private String pageName;
	 private int count;
	 
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	public String getPageName() {
		return pageName;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
