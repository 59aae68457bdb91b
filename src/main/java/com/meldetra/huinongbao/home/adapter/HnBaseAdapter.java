/*
 * Row adapter for AdapterViews that inflates layoutResId only when no recycled row is offered. It
 * stores a VH in the row's tag and passes each position to the subclass's convert method for
 * binding. VH caches each findViewById result by id, so repeated binds of a recycled row skip the
 * view-tree search. setNewData swaps the whole list and notifies the AdapterView.
 */
package com.meldetra.huinongbao.home.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List/grid adapter for AdapterViews (GridView, ListView): one layout per row, rows bound in convert, an optional
 * item click listener.
 */
public abstract class HnBaseAdapter<T> extends BaseAdapter {

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener<T> onItemClickListener;

    public HnBaseAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public HnBaseAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list is replaced with an empty one, so getCount returns 0 and getItem returns
        // null instead of throwing.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Called on every getView, for new and recycled rows alike, so it must set every view it
     * touches or stale values from the row's earlier use remain visible.
     */
    public abstract void convert(VH vh, T item, int position);

    public List<T> getData() {
        return data;
    }

    /**
     * The given list is kept by reference, not copied, so later changes to it show only after
     * another notifyDataSetChanged.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions yield null rather than an exception, so convert and the click
        // listener may receive a null item.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VH vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            vh = new VH(convertView);
            convertView.setTag(vh);
        } else {
            // The tag was set when this row was inflated, so a recycled row always carries its own
            // VH.
            vh = (VH) convertView.getTag();
        }
        final T item = getItem(position);
        convert(vh, item, position);
        // The listener is attached on each bind so a click reports the item and position of the
        // current bind, not those of the row's earlier use.
        if (onItemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(item, position);
                }
            });
        }
        return convertView;
    }

    public static class VH {
        public final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public VH(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
