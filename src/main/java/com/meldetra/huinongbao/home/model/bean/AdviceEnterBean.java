/*
 * Public-field holder: a long id plus title, background image and jump link strings.
 */
package com.meldetra.huinongbao.home.model.bean;

public class AdviceEnterBean {
    public long id;
    public String title;
    public String backgroundImage;
    public String jumpLink;
}
