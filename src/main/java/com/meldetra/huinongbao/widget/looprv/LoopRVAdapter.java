/*
 * Maps a virtual item range onto a real data list so a RecyclerView can page through the list
 * endlessly. When looping is on, the reported count is Integer.MAX_VALUE and each adapter position
 * is reduced modulo the list size before subclasses bind, get ids or get view types, so subclasses
 * only ever see list indexes. Binding also attaches a click handler that passes the item and its
 * list index to the registered listener. Replacing the list or toggling looping triggers a full
 * refresh.
 */
package com.meldetra.huinongbao.widget.looprv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class LoopRVAdapter<M, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private List<M> datas;

    private OnItemClickListener onItemClickListener = null;

    /**
     * Defaults to true; when false the adapter acts as a plain list and positions pass through
     * unchanged.
     */
    private boolean infiniteLoop = true;

    public LoopRVAdapter() {
    }

    public LoopRVAdapter(List<M> datas) {
        this.datas = datas;
    }

    /**
     * Reduces a virtual position to a list index by remainder, e.g. with 3 items position 7
     * becomes 1.
     */
    private int rawPosition(int loopPosition) {
        if (infiniteLoop) {
            return loopPosition % getRawCount();
        }
        return loopPosition;
    }

    public List<M> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        if (infiniteLoop) {
            // An empty list reports zero items rather than the huge virtual range, so nothing is
            // shown.
            return getRawCount() > 0 ? Integer.MAX_VALUE : 0;
        }
        return getRawCount();
    }

    @Deprecated
    @Override
    public long getItemId(int position) {
        // Subclasses override getLoopItemId instead, which receives the list index.
        return getLoopItemId(rawPosition(position));
    }

    public long getLoopItemId(int position) {
        return position;
    }

    @Deprecated
    @Override
    public int getItemViewType(int position) {
        // Subclasses override getLoopViewType instead, which receives the list index; the default
        // gives every item type 0.
        return getLoopViewType(rawPosition(position));
    }

    public int getLoopViewType(int position) {
        return 0;
    }

    /**
     * Wraps a step target back into the list range when it nears the end of the virtual range or
     * falls before its start. With 3 items, 2147483646 becomes 0 and -1 becomes 2.
     */
    public int getLoopPosition(int position) {
        if (infiniteLoop && position >= Integer.MAX_VALUE - 1) {
            return position % getRawCount();
        }
        if (infiniteLoop && position < 0) {
            return position + getRawCount();
        }
        // Positions already inside the range, and every position when looping is off, are returned
        // as given.
        return position;
    }

    public final int getRawCount() {
        return datas == null ? 0 : datas.size();
    }

    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    @Override
    public void onBindViewHolder(@NonNull final T holder, int loopPosition) {
        // Computed once per bind and captured by the click listener, so a click reports the index
        // the holder was bound at.
        final int rawPosition = rawPosition(loopPosition);
        onBindLoopViewHolder(holder, rawPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds are checked again at click time because setDatas may have replaced or
                // shortened the list since binding.
                boolean valid = datas != null && rawPosition >= 0 && rawPosition < datas.size();
                if (onItemClickListener != null && valid) {
                    onItemClickListener.onItemClick(datas.get(rawPosition), rawPosition);
                }
            }
        });
    }

    protected abstract void onBindLoopViewHolder(T holder, int rawPosition);

    /**
     * Keeps the given list reference and refreshes everything; later edits to that list need their
     * own notify call.
     */
    public void setDatas(List<M> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Toggling changes the item count between the virtual and the real size, so every position
     * changes and a full refresh is needed.
     */
    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The position passed is the list index, not the virtual adapter position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
