/*
 * Serializable pair of a session id and a count, with plain getters and setters and no logic of
 * its own.
 */
package com.meldetra.huinongbao.analytics.storage;

import java.io.Serializable;

public class SessionRecord implements Serializable{
	/**
	 *记录有效会话id以及有效会话的操作数量
	 */
	private static final long serialVersionUID = 1L;
	private String sessionId;
	private int count;
	
	public String getSessionId() {
		return sessionId;
	}
	public int getCount() {
		return count;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
