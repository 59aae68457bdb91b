/*
 * Holds one row's view and caches child lookups by id, so repeated getView calls skip
 * findViewById. Setters return this so calls can be chained. addOnClickListener and
 * addOnLongClickListener record child ids and install listeners. Those listeners turn the holder's
 * adapter position into a data index and forward it to the adapter's child listeners. Forwarding
 * needs setAdapter to have been called first; until then child clicks are ignored and long clicks
 * return false.
 */
package com.dalvetro.widget.chadadapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

/**
 * Row holder of {@link BaseQuickAdapter2}: caches the row's views by id and wires child clicks to the adapter's
 * child listeners.
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * A missing id is stored as null, which SparseArray.get reads the same as absent, so
     * findViewById runs again on every call for that id.
     */
    private final SparseArray<View> views;
    /**
     * Insertion-ordered ids added by addOnClickListener; removeClickListener takes them out.
     */
    private final LinkedHashSet<Integer> childClickViewIds;
    /**
     * Ids added by addOnLongClickListener; nothing in this class removes them.
     */
    private final LinkedHashSet<Integer> itemChildLongClickViewIds;
    /**
     * Null until setAdapter runs; the child listeners check it before forwarding.
     */
    private BaseQuickAdapter2 adapter;
    public View convertView;

    public BaseViewHolder2(final View view) {
        super(view);
        this.convertView = view;
        this.views = new SparseArray<>();
        this.childClickViewIds = new LinkedHashSet<>();
        this.itemChildLongClickViewIds = new LinkedHashSet<>();
    }

    public View getConvertView() {
        return convertView;
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder2 setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder2 setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder2 setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder2 setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder2 setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder2 setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder2 setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder2 setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder2 setAlpha(int viewId, float value) {
        getView(viewId).setAlpha(value);
        return this;
    }

    /**
     * Despite the name, true shows the view and false makes it GONE.
     */
    public BaseViewHolder2 setGone(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder2 setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Shows or hides the view; a hidden view keeps its space only if keepSpace is set.
     */
    public BaseViewHolder2 setVisible(int viewId, boolean visible, boolean keepSpace) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : keepSpace ? View.INVISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder2 setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseViewHolder2 setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseViewHolder2 setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public BaseViewHolder2 setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // Views that are not Checkable are silently left unchanged.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /**
     * This replaces any listener installed by addOnClickListener for the same id, but the id stays
     * in childClickViewIds.
     */
    public BaseViewHolder2 setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Clicks on these child views go to the adapter's OnItemChildClickListener2.
     */
    public BaseViewHolder2 addOnClickListener(final int... viewIds) {
        // Each id is recorded even when the view is not found; a listener is attached only when
        // the view exists.
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
            final View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                // A fresh listener replaces whatever listener the view had, so registering the
                // same id twice still forwards only once.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onClick(View v) {
                        if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                            int position = getClickPosition();
                            // The adapter position is NO_POSITION when the holder is not bound to
                            // a current position, so the click is dropped rather than reported
                            // with a bad index.
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                        }
                    }
                });
            }
        }
        return this;
    }

    /**
     * Undoes {@link #addOnClickListener} for one child view.
     */
    public BaseViewHolder2 removeClickListener(int viewId) {
        // The int is boxed to Integer, so this removes the id by value. Clearing the listener also
        // removes any listener set through setOnClickListener.
        childClickViewIds.remove(viewId);
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(null);
        }
        return this;
    }

    /**
     * Long clicks on these child views go to the adapter's OnItemChildLongClickListener.
     */
    public BaseViewHolder2 addOnLongClickListener(final int... viewIds) {
        for (int viewId : viewIds) {
            itemChildLongClickViewIds.add(viewId);
            final View view = getView(viewId);
            if (view != null) {
                if (!view.isLongClickable()) {
                    view.setLongClickable(true);
                }
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public boolean onLongClick(View v) {
                        if (adapter == null || adapter.getOnItemChildLongClickListener() == null) {
                            // Returning false leaves the long click unconsumed, so the view's
                            // default long-click handling still applies.
                            return false;
                        }
                        int position = getClickPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return false;
                        }
                        // The listener's own result decides whether the long click is consumed.
                        return adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v, position);
                    }
                });
            }
        }
        return this;
    }

    /**
     * Turns the adapter position into a data index; with two header layouts, adapter position 4
     * gives index 2. It dereferences adapter, and both callers check it is non-null first.
     */
    private int getClickPosition() {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return position;
        }
        return position - adapter.getHeaderLayoutCount();
    }

    /**
     * This must be called before child listeners can forward clicks, and it also supplies the
     * header count used by getClickPosition.
     */
    protected BaseViewHolder2 setAdapter(BaseQuickAdapter2 adapter) {
        this.adapter = adapter;
        return this;
    }
}
