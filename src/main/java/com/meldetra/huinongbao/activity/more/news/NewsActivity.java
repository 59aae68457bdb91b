/*
 * Shows the farming news area as a web page in a WebView rather than a native list. When the user
 * is logged in, the URL carries a token made by encrypting the login name and password, joined by
 * '&', with desHelper; otherwise the plain base URL is loaded. Links open inside the same WebView,
 * and the loading panel is hidden when a page finishes. The back key walks the WebView history
 * before leaving the activity, and page progress and title are mirrored onto the activity.
 */
package com.meldetra.huinongbao.activity.more.news;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.token.DESHelper;
import com.meldetra.huinongbao.view.PullToRefreshBase;
import com.mobclick.android.MobclickAgent;

/**
 * 农事专区资讯列表
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener,
		DialogInterface.OnDismissListener {

	private LinearLayout loading;
	WebView webView = null;
	DESHelper desHelper = new DESHelper("CHANGEME");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_news_activity);
		initializeView();
	}

	@Override
	public void initializeView() {
		super.initializeView();
		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);

		boolean isLogin = application.isLogin();
		if (isLogin) {
			String name = application.userInfo.getloginName();
			String passwd = application.userInfo.getPassWord();
			String token = "";
			try {
				// If encryption throws, token stays empty and the URL is sent with an empty token
				// parameter.
				token = desHelper.encrypt(name + "&" + passwd);
			} catch (Exception e) {
				e.printStackTrace();
			}
			webView.loadUrl(NetRequest.URL_HEAD + "?token=" + token);
		} else {
			webView.loadUrl(NetRequest.URL_HEAD);
		}

		webView.setWebViewClient(new HelloWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Activities and WebViews measure progress with different
				// scales.
				// The progress meter will automatically disappear when we reach
				// 100%
				NewsActivity.this.setProgress(progress * 100);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// The title reported by the loaded page replaces the activity title each time it
				// changes.
				NewsActivity.this.setTitle(title);
				super.onReceivedTitle(view, title);
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getApplicationContext());
	}

	protected void getNewsListFromNet() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// This branch is taken only when there is web history: the base activity's progress
			// dialog is dismissed before going back. Without history, the key falls through to the
			// default handling.
			progressDialog.dismiss();
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
			refreshView.setFadingEdgeLength(0);
			refreshView.setDrawingCacheEnabled(false);
			getNewsListFromNet();
		}
	};

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Closing the dialog this activity listens to finishes it with result code 1 for the
		// caller.
		setResult(1);
		this.finish();
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every link inside this WebView instead
			// of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after every page load, not just the first, so the WebView stays visible through
			// later navigations.
			loading.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}
	}

}
