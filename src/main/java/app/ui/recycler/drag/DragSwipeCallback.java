/*
 * Chooses the drag and swipe directions allowed for a RecyclerView item from its layout manager,
 * and passes moves, swipes and drag release on to a DragSwipeListener. While an item is selected
 * it gets a translucent white background and grows to 1.08 times its width, and clearView undoes
 * both. Long-press drag and swipe start disabled and are switched on through their setters.
 */
package app.ui.recycler.drag;

import android.graphics.Color;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DragSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * May be null; every callback checks it, and without it onMove refuses the move.
     */
    private DragSwipeListener listener;
    private boolean longPressDragEnabled = false;
    private boolean itemViewSwipeEnabled = false;
    /**
     * onMove returns whether the item moved to the target position; the result of onDragReleased
     * is ignored here.
     */
    public interface DragSwipeListener { //事件监听
        void onItemSwiped(int position);
        boolean onMove(int from, int to);
        boolean onDragReleased();
    }

    public DragSwipeCallback(DragSwipeListener listener) {
        this.listener = listener;
    }
    public void setListener(DragSwipeListener listener) {
        this.listener = listener;
    }
    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        this.itemViewSwipeEnabled = itemViewSwipeEnabled;
    }
    /**
     * Runs when the gesture ends: the background becomes transparent rather than what it was
     * before selection, and the width scales back to 1 over 200 ms before the listener is told.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the highlight set in onSelectedChanged.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        ViewCompat.animate(viewHolder.itemView).setDuration(200).scaleX(1.f).start();
        if(listener != null) {
            listener.onDragReleased();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid is tested first because GridLayoutManager extends LinearLayoutManager. A grid drags
        // four ways and never swipes, a horizontal list drags left and right and swipes up and
        // down, a vertical list the reverse; other managers get 0.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int dragFlag;
            int swipeFlags;
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                swipeFlags = 0;
                dragFlag = 0;
            }
            return makeMovementFlags(dragFlag, swipeFlags);
        }

        return dragFlags;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if(listener != null) {
            // Adapter positions can be RecyclerView.NO_POSITION while layout updates are pending.
            return listener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag or swipe gets the highlight; the return to idle is left to
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ccffffff"));
            ViewCompat.animate(viewHolder.itemView).setDuration(200).scaleX(1.08f).start();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if(listener != null) {
            // The swiped view stays off screen until the adapter is told the item was removed or
            // changed.
            listener.onItemSwiped(viewHolder.getAdapterPosition());
        }
    }

    public void setLongPressDragEnabled(boolean enabled) {
        this.longPressDragEnabled = enabled;
    }
}
