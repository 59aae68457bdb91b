/*
 * Declares one back-press callback that returns a boolean to its caller.
 */
package com.meldetra.huinongbao.shortvideo.listener;


public interface BackPressHandler {

    boolean onBackPressed();
}
