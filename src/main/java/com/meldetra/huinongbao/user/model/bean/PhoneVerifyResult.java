/*
 * Holds the answer of a phone verification step: two boolean flags named code and face and an int
 * count, which read false, false and 0 until set.
 */
package com.meldetra.huinongbao.user.model.bean;

import java.io.Serializable;

public class PhoneVerifyResult implements Serializable {

	/**
	 * code : false
	 * face : false
	 * count : 3
	 */

	private boolean code;
	private boolean face;
	private int count;

	public int getCount() {
		return count;
	}

	public boolean isCode() {
		return code;
	}

	public boolean isFace() {
		return face;
	}

	public void setCode(boolean code) {
		this.code = code;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFace(boolean face) {
		this.face = face;
	}
}
