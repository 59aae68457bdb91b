/*
 * A plain holder of one menu button's settings. Every field except the context has its own getter
 * and setter, and no value is checked. An unset title or drawable stays null, and an unset number
 * stays 0.
 */
package com.dalvetro.widget.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a row's swipe menu: background, width (px), title, its size (sp) and colour, icon. */
public class SwipeMenuItem {
    private final Context context;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; }
    public Drawable getBackground() { return background; }
    public void setBackground(Drawable background) { this.background = background; }
    public int getTitleColor() { return titleColor; }
    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }
    public int getTitleSize() { return titleSize; }
    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
}
