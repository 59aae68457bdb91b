/*
 * Carries two public strings: a guide image URL for a missing avatar and a jump link.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class MinePictureUserInfo implements Serializable
{
    public String guidePicUrl; //暂无头像引导图
    public String jumpLink;   //跳转链接
}
