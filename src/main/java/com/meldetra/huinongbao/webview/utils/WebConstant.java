/*
 * Groups integer codes with a bundled asset error page path; WebJudgment excludes that same path
 * from the share icon.
 */
package com.meldetra.huinongbao.webview.utils;

public class WebConstant {
	public final static int FINISHPAEGE = 45380;
	public final static String ERROR_URL = "file:///android_asset/error.html";

	public final static int LOAD_URL_ERROR = 700741;
	public final static int WEB_RELOAD = 700742;
	public final static int SHOW_FILTER = 700743;
	public final static int SHOW_FORWARD = 700744;
}
