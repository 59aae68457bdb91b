package com.meldetra.huinongbao.moments.view.widget;

import com.meldetra.huinongbao.moments.model.bean.MomentsListTabsBean;

/**
 * Callback interface for tab state changes.
 */
public interface MomentsTabListener {

    /**
     * Called when a tab enters the selected state.
     *
     * @param position The position of the tab that was selected
     * @param tab The tab that was selected
     */
    void onTabSelected(int position, MomentsListTabsBean tab);

    /**
     * Called when a tab exits the selected state.
     *
     * @param position The position of the tab that was unselected
     * @param tab The tab that was unselected
     */
    void onTabUnselected(int position, MomentsListTabsBean tab);
}
