/*
 * Callback with two completion signals, one passing JSON text and one without data.
 */
package com.meldetra.huinongbao.call;

public interface CacheCallback {
	public void onComplete(String jsonData);

	public void onComplete();
}
