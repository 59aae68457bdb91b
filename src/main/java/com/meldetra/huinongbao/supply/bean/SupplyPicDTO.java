/*
 * Media entry whose int pictureType takes one of the three type constants below, with urlOrg and a
 * cover string.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

public class SupplyPicDTO extends Entity{
    public static final int TYPE_MIAN_PICTURE = 1;//主图
    public static final int TYPE_OTHER_PICATURE = 2;//详情
    public static final int TYPE_VIDEO = 3;//视频

    public int pictureType;

    public String urlOrg;
    public String cover;

}
