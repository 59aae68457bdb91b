/*
 * Plain holder for a previewed image's addresses and type, without any logic.
 */
package com.meldetra.huinongbao.common.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class PicturePreviewBean extends Entity{

    public String thumbImg; // 选中条目的缩略图地址
    public String url;  // 选中条目的大图地址
    public int type; //用于IM供应物品咨询发送的type类型

    public String downloadUrls; //用逗号隔开的多个url

}
