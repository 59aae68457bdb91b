/*
 * Product card fields; @Keep stops code shrinking from removing or renaming them.
 */
package com.meldetra.huinongbao.common.model.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * 在线沟通中咨询页面，商品详情的数据格式Bean
 *
 */
@Keep
public class OnlineProductDetail {
    public String title;
    public String desc; // 图标下方第一个字符串
    public String note; // 图标下方第二个字符串
    public String picture;// 图片链接
    public String productTitle; // 商品标题
    public String url;
    public Long groupId;


    /**
     * False only when all five of title, desc, note, picture and url are empty; productTitle and
     * groupId are ignored.
     */
    public boolean validProductDetail(){
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc) && TextUtils.isEmpty(note)
                && TextUtils.isEmpty(picture)&&TextUtils.isEmpty(url)) {
            return false;
        }
        return true;
    }
}
