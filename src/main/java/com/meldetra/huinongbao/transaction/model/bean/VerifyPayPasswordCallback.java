/*
 * Callback for pay-password checks with three empty methods, so subclasses override only the
 * outcomes they handle.
 */
package com.meldetra.huinongbao.transaction.model.bean;

public abstract class VerifyPayPasswordCallback {

	public void verifySuccess(VerifyPaySuccessResponse response) {
	}

	public void verifyFail() {
	}

	/**
	 * Receives the same response type as verifySuccess and does nothing unless overridden.
	 */
	public void verifyOutside(VerifyPaySuccessResponse response){}
}
