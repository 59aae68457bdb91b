/*
 * Defines the home screen's bottom-tab indices 0 to 4, an @IntDef annotation that lets lint limit
 * int values to them, and a TabIndex enum that pairs four of those indices with a navigation view
 * id. A host implements the four methods to show a tab, set its superscript text, report the
 * current tab and enable or disable tab items. INDEX_PUBLISH has no TabIndex constant, so a lookup
 * by 4 finds nothing.
 */
package com.meldetra.huinongbao.home;

import androidx.annotation.IntDef;

import com.meldetra.huinongbao.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ClassName: HomeTabAction
 * Description: 首页Tab管理的Action
 */
public interface HomeTabAction {
    /**
     * CLASS retention keeps this annotation for build-time lint checks only; it is not visible at
     * runtime.
     */
    @IntDef({
            HomeTabAction.INDEX_BUY,
            HomeTabAction.INDEX_SALE,
            HomeTabAction.INDEX_IM,
            HomeTabAction.INDEX_ME,
            HomeTabAction.INDEX_PUBLISH,
    })
    @Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER})
    @Retention(RetentionPolicy.CLASS)
    @interface IndexDef {
    }

    int INDEX_BUY = 0;
    int INDEX_SALE = 1;
    int INDEX_IM = 2;
    int INDEX_ME = 3;
    int INDEX_PUBLISH = 4;

    enum TabIndex {
        BUY(INDEX_BUY, R.id.navigation_home_home),
        SALE(INDEX_SALE, R.id.navigation_home_seller),
        IM(INDEX_IM, R.id.navigation_home_im),
        ME(INDEX_ME, R.id.navigation_home_mine),
        ;
        @IndexDef
        public final int idx;
        public final int tabBtnId;

        TabIndex(@IndexDef final int idx, final int tabBtnId) {
            this.idx = idx;
            this.tabBtnId = tabBtnId;
        }

        /**
         * Scans values() in order and returns null for any index without a constant, for example 4
         * (INDEX_PUBLISH) or -1, so callers must check the result.
         */
        public static TabIndex getTabIndexByIdx(final int idx) {
            TabIndex result = null;
            for (TabIndex value : TabIndex.values()) {
                if (value.idx == idx) {
                    result = value;
                    break;
                }
            }
            return result;
        }

        @Override
        public String toString() {
            return "TabIndex{" +
                    "idx=" + idx +
                    ", tabBtnId=" + tabBtnId +
                    '}';
        }
    }

    void setTabSuperscriptText(TabIndex tabIndex, String value);

    void doShowTab(TabIndex tabIndex);

    TabIndex getCurrentTab();

    void setTabItemEnable(boolean enable);
}
