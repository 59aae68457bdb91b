/*
 * Builds the pages of the emoji picker. show rebuilds the page list (null stands for the emoji
 * page, then the sticker category names), sets a fresh adapter, recreates one text tab per page
 * and selects the saved category or the requested index. The adapter builds each grid lazily from
 * EmojiManager, and a tap on a cell goes to the listener either as an emoji key or as a category
 * and file name. The page-change listener keeps the category, the tab highlight and the listener's
 * category callback in step with swipes and tab taps.
 */
package com.meldetra.huinongbao.chat.uikit.session.emoji;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills a pager with one grid per category (the emoji first, then each sticker category) and the bottom
 * bar with a tab per category; picks go to the listener.
 */
public class EmojiPanel {

    private static final int COLUMNS = 7;

    private final Context context;
    private final EmojiActionListener listener;
    private final ViewPager pager;
    private final LinearLayout tabLayout;
    /**
     * One entry per pager page, matching the tabs index for index; null is the emoji page.
     */
    private final List<String> pages = new ArrayList<>();
    /**
     * Last selected category, kept across show calls so that a rebuild returns to it; null for the
     * emoji page.
     */
    private String category;

    public EmojiPanel(Context context, EmojiActionListener listener, ViewPager pager, LinearLayout tabLayout) {
        this.context = context;
        this.listener = listener;
        this.pager = pager;
        this.tabLayout = tabLayout;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tab clicks also arrive here, since they call setCurrentItem; the emoji page
                // reports a null category.
                category = pages.get(position);
                markTab(position);
                EmojiPanel.this.listener.onCategoryChanged(category);
            }
        });
    }

    /**
     * The category shown first; null for the emoji.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Shows the emoji page and, withSticker, a page per sticker category; page is the one shown when no
     * category was set.
     */
    public void show(int page, boolean withSticker) {
        pages.clear();
        // The emoji page is always first, so with withSticker false the pager has just this one
        // page.
        pages.add(null);
        if (withSticker) {
            pages.addAll(EmojiManager.getInstance().getStickerCategories());
        }
        pager.setAdapter(new PagesAdapter());
        tabLayout.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            final int index = i;
            TextView tab = new TextView(context);
            // Sticker tabs show the category folder name; the emoji tab has its own fixed label.
            tab.setText(pages.get(i) == null ? "表情" : pages.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            tabLayout.addView(tab);
        }
        // A saved category missing from the new list gives -1 and falls back to page, clamped to
        // the last page; e.g. page 5 with only the emoji page shown selects 0.
        int current = category == null ? -1 : pages.indexOf(category);
        pager.setCurrentItem(current >= 0 ? current : Math.min(page, pages.size() - 1));
        // Marks the tab here directly, because setCurrentItem on the page already shown may report
        // no selection to the listener.
        markTab(pager.getCurrentItem());
    }

    /**
     * Highlights only the tab at position and clears every other one, so an out-of-range position
     * leaves no tab marked.
     */
    private void markTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setBackgroundColor(i == position ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    private View makePage(final String pageCategory) {
        final List<String> items = new ArrayList<>();
        if (pageCategory == null) {
            items.addAll(EmojiManager.getInstance().getEmojiKeys());
            // A trailing "/DEL" cell acts as the delete key and reaches onEmojiSelected like any
            // emoji.
            items.add("/DEL");
        } else {
            items.addAll(EmojiManager.getInstance().getStickers(pageCategory));
        }
        List<Map<String, String>> data = new ArrayList<>();
        for (String item : items) {
            Map<String, String> row = new HashMap<>();
            row.put("item", item);
            data.add(row);
        }
        GridView grid = new GridView(context);
        // Seven columns for the small emoji, four for stickers.
        grid.setNumColumns(pageCategory == null ? COLUMNS : 4);
        SimpleAdapter adapter = new SimpleAdapter(context, data, android.R.layout.simple_list_item_1,
                new String[]{"item"}, new int[]{android.R.id.text1});
        // Returning true tells the adapter the binder has set the view itself: emoji cells draw
        // the key as its picture, sticker cells show the file name without .png, e.g. "cat.png" as
        // "cat".
        adapter.setViewBinder((view, value, text) -> {
            TextView cell = (TextView) view;
            cell.setGravity(Gravity.CENTER);
            if (pageCategory == null) {
                // Align 0 is ImageSpan.ALIGN_BOTTOM.
                EmojiTextHelper.displayText(context, cell, text, 0);
            } else {
                cell.setText(text.replace(".png", ""));
            }
            return true;
        });
        grid.setAdapter(adapter);
        // items belongs to this page, so position indexes the same list the grid displays.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (pageCategory == null) {
                listener.onEmojiSelected(items.get(position));
            } else {
                listener.onStickerSelected(pageCategory, items.get(position));
            }
        });
        return grid;
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is its own key, because instantiateItem returns the view it adds.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A page is built whenever the pager instantiates it, so coming back to a destroyed
            // sticker page lists its assets again.
            View page = makePage(pages.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
