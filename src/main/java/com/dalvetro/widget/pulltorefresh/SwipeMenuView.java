/*
 * Builds the strip of buttons revealed behind a swiped row, with one cell for each SwipeMenuItem
 * in menu order. Each cell's view id is its index. A click on a cell reaches the listener with
 * that index only while the owning SwipeMenuLayout2 reports the menu open.
 */
package com.dalvetro.widget.pulltorefresh;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private SwipeMenu menu;
    private OnSwipeItemClickListener onItemClickListener;
    private int position;
    private SwipeMenuLayout2 swipeLayout;
    private SwipeMenuListView listView;

    public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
        super(menu.getContext());
        this.listView = listView;
        this.menu = menu;
        int i = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            addItem(item, i);
            ++i;
        }
    }

    private void addItem(SwipeMenuItem item, int id) {
        // Each cell is as wide as its item says and fills the strip's height. The id set next is
        // the index that onClick reports.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT);
        LinearLayout parent = new LinearLayout(getContext());
        parent.setId(id);
        parent.setGravity(Gravity.CENTER);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setLayoutParams(params);
        parent.setBackgroundDrawable(item.getBackground());
        parent.setOnClickListener(this);
        addView(parent);

        // The icon is added only when present and the title only when non-empty, so a cell can be
        // empty yet still clickable.
        if (item.getIcon() != null) {
            parent.addView(createIconView(item));
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            parent.addView(createTitleView(item));
        }

    }

    private ImageView createIconView(SwipeMenuItem item) {
        ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(item.getIcon());
        return iv;
    }

    private TextView createTitleView(SwipeMenuItem item) {
        TextView tv = new TextView(getContext());
        tv.setText(item.getTitle());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(item.getTitleSize());
        tv.setTextColor(item.getTitleColor());
        return tv;
    }

    @Override
    public void onClick(View v) {
        // Clicks on a closed or half-open row are dropped. setLayout must have run before a click
        // arrives while a listener is set, because swipeLayout is read at that point.
        if (onItemClickListener != null && swipeLayout.isMenuOpen()) {
            onItemClickListener.onItemClick(this, menu, v.getId());
        }
    }

    public OnSwipeItemClickListener getOnSwipeItemClickListener() {
        return onItemClickListener;
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLayout(SwipeMenuLayout2 swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

}
