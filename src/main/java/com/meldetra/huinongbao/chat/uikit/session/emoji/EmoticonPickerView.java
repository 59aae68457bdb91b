/*
 * Vertical layout with a 200dp-tall ViewPager above a horizontal tab bar; show hands both to a new
 * EmojiPanel starting at the first page, with sticker pages only if setWithSticker(true) was
 * called first.
 */
package com.meldetra.huinongbao.chat.uikit.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * The emoji picker under the chat input: a pager of emoji (and sticker) pages over a bar of category tabs.
 */
public class EmoticonPickerView extends LinearLayout {

    private final ViewPager pager;
    private final LinearLayout tabLayout;
    private boolean withSticker;

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        // Gives the pager, which is built in code, a unique id; ViewPager uses it when saving and
        // restoring its state.
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * getResources().getDisplayMetrics().density)));
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setWithSticker(boolean withSticker) {
        this.withSticker = withSticker;
    }

    public void show(EmojiActionListener listener) {
        // Each call builds a new panel, so the emoji and sticker lists are read again.
        new EmojiPanel(getContext(), listener, pager, tabLayout).show(0, withSticker);
    }
}
