/*
 * Wraps the app's adapter so that each row view is a SwipeMenuLayout2 holding the app's content
 * and a SwipeMenuView built from a fresh SwipeMenu. A down picks the row under the finger. A
 * horizontal move past the touch slop is then sent to that row; otherwise the list scrolls as
 * usual. touchView, swiping and closingMenu carry this state from down to up. A down anywhere
 * other than the row whose menu is open closes that menu and swallows the rest of the gesture.
 */
package com.dalvetro.widget.pulltorefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows open a menu of buttons (made by the SwipeMenuCreator) when swiped left;
 * a tap on a button tells the OnMenuItemClickListener the row and the button's index.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * The row that receives the current swipe; between gestures it is also the row whose menu may
     * be open.
     */
    private SwipeMenuLayout2 touchView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * Set when a down closes another row's menu, and cleared on that gesture's up or cancel; until
     * then onTouchEvent swallows every event.
     */
    private boolean closingMenu;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The ListView holds the wrapper, and the app's adapter stays reachable through
        // getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The non-short-circuit | makes startTouch run on every down, even when the list
            // already intercepts. Its result both decides interception and sets closingMenu.
            return super.onInterceptTouchEvent(ev) | (closingMenu = startTouch(ev));
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Picks the row under the finger; a touch elsewhere closes an open menu. */
    private boolean startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // Off the rows, pointToPosition gives INVALID_POSITION (-1); getChildAt then gets an
        // out-of-range index and returns null, so row stays null.
        int position = pointToPosition((int) downX, (int) downY);
        View view = getChildAt(position - getFirstVisiblePosition());
        SwipeMenuLayout2 row = view instanceof SwipeMenuLayout2 ? (SwipeMenuLayout2) view : null;
        // While a menu is open, a down on any other row or on empty space only closes it; no new
        // row is picked until the next down.
        if (touchView != null && touchView.isMenuOpen() && touchView != row) {
            touchView.closeMenu();
            touchView = null;
            return true;
        }
        touchView = row;
        // The row also gets the down, so it sees the whole gesture from its start.
        if (touchView != null) touchView.handleTouch(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a menu is closing, every event of the gesture is swallowed, so the closing touch
        // neither scrolls the list nor clicks a row.
        if (closingMenu) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) closingMenu = false;
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A swipe starts once the horizontal move passes the slop and is larger than the
                // vertical one. With a slop of 8, dx 20 and dy 5 start a swipe, while dx 20 and dy
                // 30 leave the list to scroll.
                if (!swiping && touchView != null && dx > touchSlop && dx > dy) swiping = true;
                if (swiping) {
                    // Once swiping, moves go only to the row, and the list does not scroll for the
                    // rest of the gesture.
                    touchView.handleTouch(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    touchView.handleTouch(ev);
                    // A CANCEL copy is sent to the ListView so that any press or click it has
                    // pending on the row is dropped. The copy is recycled here, and the original
                    // event is left to the caller.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Wraps each row of the app's adapter with its menu. */
    private class MenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled wrapper hands its inner content view to the app's adapter as the convert
            // view, so the content can be reused.
            View content = adapter.getView(position,
                    convertView instanceof SwipeMenuLayout2 ? ((SwipeMenuLayout2) convertView).getContentView() : convertView, parent);
            // If the app returned that same content view, the wrapper itself is reused:
            // abortScroll is called and the wrapper gets its new position.
            if (convertView instanceof SwipeMenuLayout2 && ((SwipeMenuLayout2) convertView).getContentView() == content) {
                SwipeMenuLayout2 layout = (SwipeMenuLayout2) convertView;
                layout.abortScroll();
                layout.setPosition(position);
                return layout;
            }
            // A content view still inside an old wrapper is detached first, since a view can have
            // only one parent.
            if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
            SwipeMenu menu = new SwipeMenu(getContext());
            // Every new wrapper gets a fresh SwipeMenu; with no creator set, the menu stays empty.
            if (menuCreator != null) menuCreator.create(menu);
            SwipeMenuView menuView = new SwipeMenuView(menu, SwipeMenuListView.this);
            menuView.setOnSwipeItemClickListener(this);
            SwipeMenuLayout2 layout = new SwipeMenuLayout2(content, menuView);
            layout.setPosition(position);
            return layout;
        }

        @Override
        public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
            // The listener hears the click before the open menu is closed.
            if (onMenuItemClickListener != null) onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
            if (touchView != null) touchView.closeMenu();
        }

        /**
         * All the remaining adapter calls pass straight to the app's adapter, so the counts, ids,
         * view types and observers are its own.
         */
        @Override public ListAdapter getWrappedAdapter() { return adapter; }
        @Override public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return adapter.getCount(); }
        @Override public Object getItem(int position) { return adapter.getItem(position); }
        @Override public long getItemId(int position) { return adapter.getItemId(position); }
        @Override public boolean hasStableIds() { return adapter.hasStableIds(); }
        @Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }
        @Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }
        @Override public boolean isEmpty() { return adapter.isEmpty(); }
    }
}
