/*
 * Holds a page size and a photo change interval as int constants.
 */
package com.meldetra.huinongbao.home.utils;

public class Constant {

    public static final int PAGE_SIZE = 10; // 每页数量

    /**
     * 换照片时间
     **/
    public static final int PHOTO_CHANGE_TIME = 5000;


}
