/*
 * Horizontal bar that makes its HnHomeBottomNavigationMenuView children act as a single-choice
 * group. Each such child gets the bar's internal listener as it is added. A click on an item
 * checks it, unchecks the other selected items, and then passes the item to the outside listener.
 * setCurrentViewId selects by simulating a click, so it takes the same path and also notifies the
 * outside listener.
 */
package com.meldetra.huinongbao.widget.homebottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HnHomeBottomNavigation extends LinearLayout {

    private Context context;
    private OnNavigationItemSelectedListener onNavigationItemSelectedListener;
    /**
     * Internal listener handed to every menu child; it updates the group state before calling
     * onNavigationItemSelectedListener.
     */
    private OnNavigationItemSelectedListener privateOnNavigationItemSelectedListener;


    public HnHomeBottomNavigation(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HnHomeBottomNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HnHomeBottomNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.privateOnNavigationItemSelectedListener = new OnNavigationItemSelectedListener() {
            @Override
            public void onNavigationItemSelected(@NonNull HnHomeBottomNavigationMenuView view) {
                for (int i = 0; i < HnHomeBottomNavigation.this.getChildCount(); i++) {
                    View childView = HnHomeBottomNavigation.this.getChildAt(i);
                    if (childView instanceof HnHomeBottomNavigationMenuView) {
                        HnHomeBottomNavigationMenuView menuView = (HnHomeBottomNavigationMenuView) childView;
                        // Matching is by view id, so items need distinct ids for only one to end
                        // up checked.
                        if (menuView.getId() == view.getId()) {
                            menuView.setChecked(true);
                        } else {
                            // Only items currently selected are unchecked, which avoids restyling
                            // the others.
                            if (menuView.isSelected()) {
                                menuView.setChecked(false);
                            }
                        }
                    }
                }
                // The outside listener runs after the states are updated, so it sees the new
                // selection, and it may be unset.
                if (HnHomeBottomNavigation.this.onNavigationItemSelectedListener != null) {
                    HnHomeBottomNavigation.this.onNavigationItemSelectedListener.onNavigationItemSelected(view);
                }
            }
        };
    }


    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        Log.d("HnHomeBottomNavigation", "onViewAdded = " + child.getId());
        // Children added by XML inflation also pass through here. Any other child type is added
        // without a listener.
        if (child != null && child instanceof HnHomeBottomNavigationMenuView) {
            HnHomeBottomNavigationMenuView menuView = (HnHomeBottomNavigationMenuView) child;
            menuView.setOnNavigationItemSelectedListener(this.privateOnNavigationItemSelectedListener);
        }
    }

    /**
     * performClick goes through the item's click listener, which reaches this group only if the
     * item was added here. An unknown id or a non-menu view does nothing. Choosing the already
     * checked item still notifies the outside listener.
     */
    public void setCurrentViewId(int viewId) {
        View view = findViewById(viewId);
        if (view != null && view instanceof HnHomeBottomNavigationMenuView) {
            view.performClick();
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener onNavigationItemSelectedListener) {
        this.onNavigationItemSelectedListener = onNavigationItemSelectedListener;
    }

    public interface OnNavigationItemSelectedListener {
        void onNavigationItemSelected(@NonNull HnHomeBottomNavigationMenuView view);
    }

}
