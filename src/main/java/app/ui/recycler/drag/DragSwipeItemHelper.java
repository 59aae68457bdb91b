package app.ui.recycler.drag;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Adds nothing to ItemTouchHelper; every drag and swipe rule comes from the given Callback.
 */
public class DragSwipeItemHelper extends ItemTouchHelper {

    /**
     * Creates an ItemTouchHelper that will work with the given Callback.
     *
     * @param callback The Callback which controls the behavior of this touch helper.
     */
    public DragSwipeItemHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
