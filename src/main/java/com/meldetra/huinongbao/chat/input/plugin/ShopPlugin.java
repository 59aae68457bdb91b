/*
 * Opens the chat partner's shop page in a web view, with the URL built from shopIndexUrl plus the
 * partner id.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.StringUtils;

public class ShopPlugin extends BaseAction {

    public ShopPlugin() {
        super(-1, R.string.input_panel_shop);
    }

    @Override
    public void perform() {
        // Reads account and activity straight from the container, not through getAccount or
        // getActivity.
        String userId = StringUtils.nullToEmpty((Object) getContainer().account).replace(ServerUrls.hnwKey, "");
        Intent intent = new Intent(getContainer().activity, BaseWebViewActivity.class);
        intent.putExtra("url", ServerUrls.shopIndexUrl + userId);
        getContainer().activity.startActivity(intent);
    }
}
