/*
 * Carries a Context and an ordered list of menu items for one row. A creator adds the items, and
 * getMenuItems returns the list field itself, not a copy.
 */
package com.dalvetro.widget.pulltorefresh;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The buttons behind one list row, filled by a SwipeMenuCreator. */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
