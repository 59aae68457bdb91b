/*
 * Turns a list of tab entities into a row of text tabs: setTabData takes each entity's title, in
 * order, and hands the list to the shared strip, which rebuilds every tab.
 */
package com.dalvetro.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvetro.widget.tablayout.listener.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab row built from {@link TabEntity} items.
 */
public class CommonTabLayout extends TabStripLayout {

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<? extends TabEntity> tabEntities) {
        // Only titles are read here; the entities' subtitles and icons are not used by this
        // layout.
        List<String> titles = new ArrayList<>();
        for (TabEntity entity : tabEntities) {
            titles.add(entity.getTabTitle());
        }
        setTitleList(titles);
    }
}
