/*
 * Callback reporting a selected view with an image URL and three string values.
 */
package com.meldetra.huinongbao.helper;

import android.view.View;

public interface ViewSelectCallback {
    void onSelected(View view, String headImgUrl, String value1, String value2, String value3);
}
