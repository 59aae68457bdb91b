/*
 * Carries a String tag; two static fields hold the tag strings viewpager and main.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class TabInfo {


    public static String TAB_VIEWPAGER = "viewpager";
    public static String TAB_MAIN = "main";




    public String tag;


    public TabInfo(String tag) {
        this.tag = tag;
    }



}
