/*
 * Reads the app-private file detail.html fully into memory, decodes it as UTF-8 and shows it in a
 * WebView with no base URL.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 产品描述详细：显示产品详情页写下的 detail.html。
 */
public class DetailInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		String html = "";
		try {
			// A missing file throws here, which leaves html as an empty string and loads a blank
			// page.
			InputStream in = openFileInput("detail.html");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			html = out.toString("UTF-8");
		} catch (IOException e) {
			// 没有描述时显示空白页
		}
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
}
