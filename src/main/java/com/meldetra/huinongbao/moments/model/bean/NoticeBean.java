/*
 * Stores a notice's title, images, link URL and labels as public fields.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.util.List;

public class NoticeBean {

    public String title;
    public String images;
    public String linkUrl;
    public List<LabelBean> labList;

}
