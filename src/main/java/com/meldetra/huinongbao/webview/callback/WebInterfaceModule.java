/*
 * Declares the calls a web-page host forwards to its page logic: loading or reloading URLs from a
 * string or an Intent, back presses, lifecycle steps, handler messages and activity results.
 */
package com.meldetra.huinongbao.webview.callback;

import android.content.Intent;
import android.os.Message;

public interface WebInterfaceModule {

    public void reload();

    public void loadCurrentUrl(String url);

    public void onBackPressed();

    public void onResume();

    public void loadUrl(Intent intent);

    public void onDestroy();

    public void loadUrl(String startUrl);

    public void handleMessage(Message msg);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

}
