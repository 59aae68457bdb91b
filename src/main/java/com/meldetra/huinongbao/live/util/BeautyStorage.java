/*
 * Saves beauty settings as JSON in preferences under the "beauty" key and reads them back. When
 * nothing is stored, it falls back to built-in defaults.
 */
package com.meldetra.huinongbao.live.util;

import android.content.Context;
import android.text.TextUtils;

import com.meldetra.huinongbao.livebroadcast.bean.BeautyBean;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.PrefsUtils2;

public class BeautyStorage {

    public static void saveBeauty(Context context, BeautyBean beautyBean) {
        PrefsUtils2.putValue(context, "beauty", JsonUtil.toJson(beautyBean));
    }

    public static BeautyBean loadBeauty(Context context) {
        String jsonStr = (String) PrefsUtils2.getValue(context, "beauty", "");
        // An empty string is the default when the key was never written; in that case
        // defaultBeauty() is returned without parsing.
        if (!TextUtils.isEmpty(jsonStr)) {
            return JsonUtil.fromJson(jsonStr, BeautyBean.class);
        } else {
            return defaultBeauty();
        }
    }

    public static BeautyBean defaultBeauty() {
        // Builds a new object on every call, so callers never share it.
        BeautyBean beautyBean = new BeautyBean();
        beautyBean.setStyle(0);
        beautyBean.setBeautyLevel(5);
        beautyBean.setWhiteningLevel(4);
        beautyBean.setRuddyLevel(2);
        beautyBean.setUseBeauty(true);
        return beautyBean;
    }

}
