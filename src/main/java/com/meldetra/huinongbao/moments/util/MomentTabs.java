/*
 * Defines the four tab positions as int constants, plus an enum that pairs each position with its
 * radio-button id. fromIndex maps a position back to its constant and returns null when none
 * matches. The declaration order puts ME second, so ordinal() differs from index and only the
 * index field gives the position.
 */
package com.meldetra.huinongbao.moments.util;

import com.meldetra.huinongbao.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface MomentTabs {

    int INDEX_HOME = 0;
    int INDEX_CIRCLE = 1;
    int INDEX_VIDEO = 2;
    int INDEX_ME = 3;

    enum TabIndex {
        HOME(INDEX_HOME, R.id.rb_moments_home),
        ME(INDEX_ME, R.id.rb_me),
        CIRCLE(INDEX_CIRCLE, R.id.rb_circle),
        VIDEO(INDEX_VIDEO, R.id.rb_video);

        @TabIndexDef
        public final int index;
        public final int tabButtonId;

        TabIndex(@TabIndexDef int index, int tabBtnId) {
            this.index = index;
            this.tabButtonId = tabBtnId;
        }

        public static TabIndex fromIndex(int index) {
            for (TabIndex tabIndex : values()) {
                if (tabIndex.index == index) {
                    return tabIndex;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return "TabIndex{" +
                    "idx=" + index +
                    ", tabBtnId=" + tabButtonId +
                    '}';
        }
    }

    /**
     * Kept only in class files; it marks ints meant to hold an INDEX constant but lists no allowed
     * values itself.
     */
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER})
    @interface TabIndexDef{}
}
