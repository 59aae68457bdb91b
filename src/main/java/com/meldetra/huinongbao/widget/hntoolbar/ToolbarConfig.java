/*
 * Plain holder of toolbar settings that ToolbarHelper reads while building a toolbar. An icon or
 * color of -1 means unset, and null text means no text.
 */
package com.meldetra.huinongbao.widget.hntoolbar;

import android.view.View;
import android.view.ViewGroup;

public class ToolbarConfig {
    public String titleStr;
    public ViewGroup titleView;
    public boolean isShowBack = true;
    /**
     * -1 marks no left icon, and ToolbarHelper then falls back to leftText.
     */
    public int leftIcon = -1;
    public String leftText;
    public int rightIcon = -1;
    public int rightTextColor = -1;
    public String rightText;
    /**
     * The more button also appears when menuIcon is set or menuText is non-empty, even if this
     * stays false.
     */
    public boolean isShowMenu = false;
    /***是否显示更多的红点*/
    public boolean isShowMenuDot = false;
    /***是否显示更多的消息数量*/
    public boolean isShowMenuDotNumber = true;
    /***更多图标*/
    public int menuIcon = -1;
    public String menuText;
    /**后退图标*/
    public int backIcon = -1;
    public View.OnClickListener leftClicklistener;
    public View.OnClickListener rightClicklistener;
    public View.OnClickListener menuClicklistener;
    public View.OnClickListener backClicklistener;
    public View.OnClickListener titleClicklistener;
}
