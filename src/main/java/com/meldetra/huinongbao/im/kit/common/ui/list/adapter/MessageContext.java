/*
 * Adapter for a message list in which every row is a BaseMessageViewHolder, inflated from the
 * layout registered for its view type. Binding is handed to a binder object built by reflection
 * from the class registered for that type. Binders are cached by view type and item key, so an
 * item keeps the same binder across rebinds. The scroll state of the attached RecyclerView is
 * passed to each convert call as isScrolling. registerItemType must run for every type before rows
 * of that type are created or bound.
 */
package com.meldetra.huinongbao.im.kit.common.ui.list.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.im.chat.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.meldetra.huinongbao.im.kit.common.ui.recyclerview.holder.BaseMessageViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message list adapter. Each view type has a layout and a RecyclerViewHolder class; one binder of
 * that class is created per item key (the class needs a public constructor taking this adapter).
 */
public abstract class MessageContext<T, K extends BaseMessageViewHolder> extends RecyclerView.Adapter<K> {

    protected final RecyclerView recyclerView;
    protected final List<T> data;
    /**
     * Maps view type to layout resource. For a type missing here, layouts.get returns null, and
     * onCreateViewHolder fails when unboxing it.
     */
    private final SparseArray<Integer> layouts = new SparseArray<>();
    private final SparseArray<Class<? extends RecyclerViewHolder>> binderClasses = new SparseArray<>();
    /**
     * Maps view type to a map of item key to binder. The same key under two view types gets two
     * separate binders.
     */
    private final Map<Integer, Map<String, RecyclerViewHolder>> binders = new HashMap<>();
    private boolean scrolling;

    public MessageContext(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.data = data == null ? new ArrayList<T>() : data;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                    // Any non-idle state, dragging or settling, counts as scrolling until the list
                    // comes to rest again.
                    scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                }
            });
        }
    }

    protected void registerItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> binderClass) {
        layouts.put(type, layoutResId);
        binderClasses.put(type, binderClass);
    }

    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> binderClass) {
        registerItemType(type, layoutResId, binderClass);
    }

    protected abstract String getItemKey(T item);

    /**
     * Subclasses may override this or getItemViewType(T). With neither overridden, every item is
     * type 0.
     */
    protected int getViewType(T item) {
        return getItemViewType(item);
    }

    protected int getItemViewType(T item) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        // All view types share one row class. The unchecked cast holds only when K is
        // BaseMessageViewHolder itself.
        return (K) new BaseMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        T item = data.get(position);
        // The type is read from the holder rather than recomputed from the item, so it matches the
        // layout the holder was inflated with.
        int type = holder.getItemViewType();
        Map<String, RecyclerViewHolder> byKey = binders.get(type);
        if (byKey == null) {
            byKey = new HashMap<>();
            binders.put(type, byKey);
        }
        // Items with equal keys share one binder per type. A null key is accepted by HashMap, and
        // all null-keyed items of a type share one binder.
        String key = getItemKey(item);
        RecyclerViewHolder binder = byKey.get(key);
        if (binder == null) {
            binder = createBinder(binderClasses.get(type));
            byKey.put(key, binder);
        }
        binder.convert(holder, item, position, scrolling);
    }

    private RecyclerViewHolder createBinder(Class<? extends RecyclerViewHolder> binderClass) {
        try {
            // Takes the first public constructor with one parameter whose type accepts this
            // adapter, e.g. one declared with MessageContext or with the concrete subclass. A
            // class with only non-public constructors ends in the exception below. Reflection
            // failures and a throwing constructor are wrapped as IllegalStateException.
            for (Constructor<?> constructor : binderClass.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0].isInstance(this)) {
                    return (RecyclerViewHolder) constructor.newInstance(this);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + binderClass.getName(), e);
        }
        throw new IllegalStateException(binderClass.getName() + " has no constructor taking " + getClass().getName());
    }

    public List<T> getData() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void appendData(List<T> items) {
        // The start is read before addAll, so the range is reported at the old end. For example,
        // 10 items plus 3 new ones notifies positions 10 to 12.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void prependData(List<T> items) {
        // New items go in front, and existing items move down by items.size(). items must not be
        // null here or in appendData.
        data.addAll(0, items);
        notifyItemRangeInserted(0, items.size());
    }
}
