/*
 * Drives a RecyclerView over mData with up to three extra rows in a fixed order: header row, data
 * rows, footer row, then the load-more row. Header views share one LinearLayout and footer views
 * share another, so each counts as one row, and a data index plus getHeaderLayoutCount gives the
 * row's adapter position. When mData is empty and an empty view is set, only the empty row shows,
 * with the header or footer beside it when their enable flags are on. Binding a row near the end
 * asks the RequestLoadMoreListener for more; loadMoreComplete, loadMoreFail and loadMoreEnd then
 * set the load-more row's state.
 */
package com.dalvetro.widget.chadadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.dalvetro.widget.chadadapter.entity.IExpandable;

/**
 * The app's copy of the list adapter: one layout per row (or per type in the multi-item subclass), header, footer and
 * empty views, and paging by a "load more" row at the end.
 */
public abstract class BaseQuickAdapter2<T, K extends BaseViewHolder2> extends RecyclerView.Adapter<K> {
    /**
     * View types of the extra rows; a subclass's own item types must not use these values, or its
     * rows would be built as header, footer, empty or load-more rows.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * States of the load-more row: DEFAULT waits to trigger, LOADING has asked the listener, FAIL
     * waits for a tap to retry, and END shows that there is no more data.
     */
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    /**
     * Layout used for every data row unless onCreateDefViewHolder is overridden; it stays 0 when
     * the constructor is given 0.
     */
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    /**
     * Lets the empty view be switched off without removing it; setEmptyView turns it back on.
     */
    private boolean mIsUseEmpty = true;
    /**
     * Whether the header row stays beside the empty row; the footer flag below does the same for
     * the footer row.
     */
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * Turned off by loadMoreEnd; together with mLoadMoreEndGone it hides the load-more row.
     */
    private boolean mNextLoadEnable = false;
    private boolean mLoadMoreEnable = false;
    /**
     * Set while a request is out, so a later bind cannot call the listener again until complete,
     * fail or end clears it.
     */
    private boolean mLoading = false;
    private boolean mLoadMoreEndGone = false;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    /**
     * How close to the end a bound row must be to trigger a load; 1 means only the last row
     * triggers it.
     */
    private int mPreLoadNumber = 1;

    private OnItemClickListener2<T> mOnItemClickListener;
    private OnItemLongClickListener2<T> mOnItemLongClickListener;
    private OnItemChildClickListener2<T> mOnItemChildClickListener;
    private OnItemChildLongClickListener<T> mOnItemChildLongClickListener;

    public BaseQuickAdapter2(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter2(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter2(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Fills a data row's holder from its item; item is null when the position has no element.
     */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    public int getDataSize() {
        return mData.size();
    }

    /**
     * An out-of-range position gives null instead of an exception.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * indexOf compares with equals, so when items are duplicated the first match wins.
     */
    public int getItemPosition(T item) {
        return item == null || mData.isEmpty() ? -1 : mData.indexOf(item);
    }

    /**
     * Position of the expandable row whose sub rows hold item; a top-level row is its own parent; -1 when absent.
     */
    public int getParentPosition(T item) {
        // Walks up from the item's own index toward 0 and returns the first expandable row whose
        // sub items contain it. An item with no such row above gets its own index, and an absent
        // item gets -1 because the loop starts at -2 and does not run. Positions here are data
        // indices, not adapter positions.
        int position = getItemPosition(item);
        for (int i = position - 1; i >= 0; i--) {
            IExpandable<?> expandable = getExpandableItem(i);
            if (expandable != null && expandable.getSubItems() != null && expandable.getSubItems().contains(item)) {
                return i;
            }
        }
        return position;
    }

    /**
     * The given list itself becomes mData and later add and remove calls change it.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // The paging state is reset only when a listener is registered, so a fresh list can page
        // again after an earlier loadMoreEnd.
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        // Clearing mData when data is that same list would empty it before addAll copies from it,
        // so the same list is only redrawn.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        // Data index 0 with a header row becomes adapter position 1.
        notifyItemInserted(position + getHeaderLayoutCount());
        // If the list was empty before, the empty row must give way, which one insert notice does
        // not describe; compatibilityDataSizeChanged then redraws everything.
        compatibilityDataSizeChanged(1);
    }

    public void addData(T data) {
        mData.add(data);
        // Example: with a header and 3 items before the add, the new item sits at data index 3 and
        // adapter position 4.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        // The range starts at the first added element: 5 items after adding 2, with a header row,
        // start at 5 - 2 + 1 = 4.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        // Replaces one element and redraws only its row.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Passing 0 redraws everything only when the list has just become empty, so the empty row
        // can appear.
        compatibilityDataSizeChanged(0);
        // Rows after the removed one are rebound so their holders see their new positions.
        notifyItemRangeChanged(internalPosition, mData.size() - internalPosition);
    }

    /** Shows the sub rows of the expandable row at adapter position {@code position} below it; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        // Takes an adapter position; the header row is subtracted to reach the data index, and the
        // sub items go in right after the parent.
        IExpandable<?> expandable = getExpandableItem(position - getHeaderLayoutCount());
        if (expandable == null || expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<?> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            // The sub item objects themselves are inserted into mData, so collapse can later find
            // and remove the same objects.
            mData.addAll(position - getHeaderLayoutCount() + 1, (List<T>) subItems);
            notifyItemRangeInserted(position + 1, count);
        }
        // The parent row is rebound so it can show its expanded state.
        notifyItemChanged(position);
        return count;
    }

    /** Hides the sub rows of the expanded row at adapter position {@code position}; returns how many. */
    public int collapse(int position) {
        IExpandable<?> expandable = getExpandableItem(position - getHeaderLayoutCount());
        if (expandable == null || !expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(false);
        int count = 0;
        if (expandable.getSubItems() != null) {
            for (Object sub : expandable.getSubItems()) {
                // remove(Object) uses equals and drops the first match, and only real removals are
                // counted, so sub items already missing from mData make the removed range shorter.
                if (mData.remove(sub)) {
                    count++;
                }
            }
        }
        if (count > 0) {
            // The range assumes the removed sub items sat directly below the parent, where expand
            // put them.
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    private IExpandable<?> getExpandableItem(int index) {
        T item = getItem(index);
        return item instanceof IExpandable ? (IExpandable<?>) item : null;
    }

    /**
     * Called after a change of size elements. When mData now holds exactly that many, the list was
     * empty before (or, for 0, is empty now), so the empty row changes and the whole list is
     * redrawn. Example: adding 2 to an empty list leaves size 2, which equals 2.
     */
    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mData == null ? 0 : mData.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- header, footer, empty view

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    /**
     * All header views share one layout, so this returns 0 or 1, never the number of header views.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    /**
     * The header LinearLayout is made on first use with the orientation given then; later
     * orientation arguments are ignored.
     */
    public int addHeaderView(View header, int index, int orientation) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newFixedLayout(header.getContext(), orientation);
        }
        final int childCount = mHeaderLayout.getChildCount();
        // An index below 0 or past the end appends: with 2 header views, -1 or 5 becomes 2.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        // A view can have only one parent, so the header is taken off any current parent first.
        detach(header);
        mHeaderLayout.addView(header, index);
        // Only the first header view creates the header row; later views go into the existing row,
        // which resizes itself.
        if (mHeaderLayout.getChildCount() == 1) {
            int position = getHeaderViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    public int setHeaderView(View header) {
        return setHeaderView(header, 0);
    }

    public int setHeaderView(View header, int index) {
        // When index is not an existing child, this adds the view instead of replacing one.
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() <= index) {
            return addHeaderView(header, index);
        }
        mHeaderLayout.removeViewAt(index);
        detach(header);
        mHeaderLayout.addView(header, index);
        return index;
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = newFixedLayout(footer.getContext(), LinearLayout.VERTICAL);
        }
        final int childCount = mFooterLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(footer);
        mFooterLayout.addView(footer, index);
        // As with the header, only the first footer view adds a row; its place comes from
        // getFooterViewPosition, which is -1 when the empty row shows without the footer.
        if (mFooterLayout.getChildCount() == 1) {
            int position = getFooterViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    /**
     * The header row leaves the list only once its last view is gone.
     */
    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            int position = getHeaderViewPosition();
            if (position != -1) {
                notifyItemRemoved(position);
            }
        }
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0) {
            int position = getFooterViewPosition();
            if (position != -1) {
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Once the layout is emptied getHeaderLayoutCount is 0, but getHeaderViewPosition does not
     * depend on it, so the removed row is still reported at position 0.
     */
    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        int position = getHeaderViewPosition();
        if (position != -1) {
            notifyItemRemoved(position);
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        int position = getFooterViewPosition();
        if (position != -1) {
            notifyItemRemoved(position);
        }
    }

    /**
     * The header row is always at 0, except when the empty row shows without it; then there is no
     * header row to notify about.
     */
    private int getHeaderViewPosition() {
        if (getEmptyViewCount() == 1 && !mHeadAndEmptyEnable) {
            return -1;
        }
        return 0;
    }

    /**
     * With the empty row shown, the footer comes after it: at 1, or at 2 when a header row shows
     * too, and -1 when the footer is hidden while empty. Otherwise it follows the data: 1 header
     * and 10 items put it at 11.
     */
    private int getFooterViewPosition() {
        if (getEmptyViewCount() == 1) {
            int position = 1;
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) {
                position++;
            }
            return mFootAndEmptyEnable ? position : -1;
        }
        return getHeaderLayoutCount() + mData.size();
    }

    /**
     * A vertical layout fills the width and wraps its height; a horizontal one wraps its width and
     * fills the height.
     */
    private LinearLayout newFixedLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        if (orientation == LinearLayout.VERTICAL) {
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Inflates against viewGroup without attaching, so the view gets layout params, which
     * setEmptyView(View) copies.
     */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    /**
     * Needs mRecyclerView, set through bindToRecyclerView, setOnLoadMoreListener with a
     * RecyclerView or setRecyclerView; otherwise it throws IllegalStateException.
     */
    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) {
            throw new IllegalStateException("call bindToRecyclerView first");
        }
        setEmptyView(layoutResId, mRecyclerView);
    }

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            final ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            // The holder layout takes the empty view's own width and height when it has params,
            // and otherwise fills the list.
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(layoutParams);
            insert = true;
        }
        // The layout holds one empty view at a time; a new one replaces the old.
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        mIsUseEmpty = true;
        // An insert is announced only when the layout was just created and the empty row really
        // shows; a later replacement changes content inside the existing row.
        if (insert && getEmptyViewCount() == 1) {
            int position = 0;
            // The empty row sits after the header row when that row is shown with it.
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) {
                position++;
            }
            notifyItemInserted(position);
        }
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        setHeaderFooterEmpty(isHeadAndEmpty, false);
    }

    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
    }

    /**
     * Takes effect at the next count or type query; nothing is redrawn here.
     */
    public void isUseEmpty(boolean isUseEmpty) {
        mIsUseEmpty = isUseEmpty;
    }

    /**
     * Returns 1 only when an empty view is set, its use is on and mData is empty; any data hides
     * it.
     */
    public int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        if (!mIsUseEmpty) {
            return 0;
        }
        return mData.size() != 0 ? 0 : 1;
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        openLoadMore(requestLoadMoreListener);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        openLoadMore(requestLoadMoreListener);
        // A RecyclerView already known is kept; the one given here only fills a missing reference.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /**
     * Registering a listener turns paging on and clears any request in progress; mLoadMoreStatus
     * is left as it was.
     */
    private void openLoadMore(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    /**
     * Values of 1 or less are ignored, so at least the last row always triggers.
     */
    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            mPreLoadNumber = preLoadNumber;
        }
    }

    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        // After loadMoreEnd(true) the row disappears; after loadMoreEnd(false) it stays to show
        // the end text.
        if (!mNextLoadEnable && mLoadMoreEndGone) {
            return 0;
        }
        // There is no row while the list is empty, so paging never starts from an empty list.
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * The load-more row is last: 1 header, 10 items and 1 footer put it at 12.
     */
    public int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldLoadMoreCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newLoadMoreCount = getLoadMoreViewCount();
        // The row count is compared before and after the flag change, so the list hears exactly
        // one insert, one removal or nothing.
        if (oldLoadMoreCount == 1) {
            if (newLoadMoreCount == 0) {
                notifyItemRemoved(getLoadMoreViewPosition());
            }
        } else {
            if (newLoadMoreCount == 1) {
                // A row that comes back starts in DEFAULT, so the next bind can trigger a load.
                mLoadMoreStatus = STATUS_DEFAULT;
                notifyItemInserted(getLoadMoreViewPosition());
            }
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        mLoadMoreStatus = STATUS_END;
        // With gone set, getLoadMoreViewCount now returns 0, so the row is reported as removed
        // instead of rebound.
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        // Going back to DEFAULT and rebinding lets the next bind near the end request again.
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // mNextLoadEnable stays on so the row remains; a tap on it resets the state to DEFAULT.
        mLoading = false;
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // Runs for every bound row, and only the last mPreLoadNumber rows pass: with 10 items plus
        // the load-more row (11 rows) and mPreLoadNumber 1, only position 10 passes.
        if (position < getItemCount() - mPreLoadNumber) {
            return;
        }
        // Only DEFAULT triggers, so rebinding a row in LOADING, FAIL or END does not call the
        // listener.
        if (mLoadMoreStatus != STATUS_DEFAULT) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        // mLoading stops a second call until complete, fail or end resets it.
        if (!mLoading) {
            mLoading = true;
            // With a RecyclerView known, the listener is posted so it runs outside the current
            // bind; otherwise it is called at once, during the bind.
            if (mRecyclerView != null) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                });
            } else {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    /**
     * A padded, centred TextView serves as the load-more row; convertLoadMore sets its text for
     * each state.
     */
    private View createLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap acts only in FAIL: it resets the state to DEFAULT and rebinds the row, and
                // that bind runs autoLoadMore, which requests again.
                if (mLoadMoreStatus == STATUS_FAIL) {
                    mLoadMoreStatus = STATUS_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        return view;
    }

    /**
     * The text follows mLoadMoreStatus; in DEFAULT it is blank.
     */
    private void convertLoadMore(K holder) {
        TextView view = (TextView) holder.itemView;
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                view.setText("正在加载中...");
                break;
            case STATUS_FAIL:
                view.setText("加载失败，请点我重试");
                break;
            case STATUS_END:
                view.setText("没有更多数据");
                break;
            default:
                view.setText("");
                break;
        }
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        int count;
        if (getEmptyViewCount() == 1) {
            count = 1;
            // Empty case example: header and footer both enabled and present give 3 rows, header,
            // empty and footer.
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) {
                count++;
            }
            if (mFootAndEmptyEnable && getFooterLayoutCount() != 0) {
                count++;
            }
        } else {
            // Example: 1 header, 10 items, 1 footer and a load-more row give 13.
            count = getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With the empty row shown, positions map as header, empty, footer when the header row is
        // kept, and otherwise as empty, footer; so position 1 without the header is the footer.
        if (getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            switch (position) {
                case 0:
                    return header ? HEADER_VIEW : EMPTY_VIEW;
                case 1:
                    return header ? EMPTY_VIEW : FOOTER_VIEW;
                case 2:
                    return FOOTER_VIEW;
                default:
                    return EMPTY_VIEW;
            }
        }
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        int adjPosition = position - numHeaders;
        int adapterCount = mData.size();
        if (adjPosition < adapterCount) {
            return getDefItemViewType(adjPosition);
        }
        // Past the data, the next position is the footer row if there is one, and anything after
        // it is the load-more row.
        adjPosition = adjPosition - adapterCount;
        int numFooters = getFooterLayoutCount();
        if (adjPosition < numFooters) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K baseViewHolder;
        // The context and inflater are refreshed from the parent; getItemView needs this step to
        // have run first.
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case LOADING_VIEW:
                baseViewHolder = createBaseViewHolder(createLoadMoreView(parent));
                break;
            case HEADER_VIEW:
                // The single header layout can have only one parent, so it is taken off wherever
                // it sits before a new holder wraps it; the empty and footer layouts below are
                // handled the same way.
                detach(mHeaderLayout);
                baseViewHolder = createBaseViewHolder(mHeaderLayout);
                break;
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                baseViewHolder = createBaseViewHolder(mEmptyLayout);
                break;
            case FOOTER_VIEW:
                detach(mFooterLayout);
                baseViewHolder = createBaseViewHolder(mFooterLayout);
                break;
            default:
                baseViewHolder = onCreateDefViewHolder(parent, viewType);
                // Only data rows get click listeners; header, footer, empty and load-more rows do
                // not.
                bindViewClickListener(baseViewHolder);
        }
        // Each holder keeps a reference back to this adapter.
        baseViewHolder.setAdapter(this);
        return baseViewHolder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    /**
     * Uses the mLayoutInflater set in onCreateViewHolder.
     */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /**
     * Makes the holder of the type the subclass names (K); a subclass whose holder needs more than the view overrides this.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The holder type is found by walking up from the runtime class and reading the type
        // arguments of each generic superclass, so a BaseViewHolder2 subtype named as K by the
        // subclass, or by a class above it, is the one built.
        Class<?> temp = getClass();
        Class<?> holderClass = null;
        while (holderClass == null && temp != null) {
            holderClass = getInstancedGenericKClass(temp);
            temp = temp.getSuperclass();
        }
        K k = null;
        if (holderClass != null) {
            try {
                // A non-static member class needs its outer instance as the first constructor
                // argument; the lookup uses this adapter's runtime class as that outer type.
                if (holderClass.isMemberClass() && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> constructor = holderClass.getDeclaredConstructor(getClass(), View.class);
                    constructor.setAccessible(true);
                    k = (K) constructor.newInstance(this, view);
                } else {
                    Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    k = (K) constructor.newInstance(view);
                }
            } catch (ReflectiveOperationException e) {
                k = null;
            }
        }
        // When no type argument names a holder class, or its constructor cannot be found or
        // called, a plain BaseViewHolder2 is made.
        return k != null ? k : (K) new BaseViewHolder2(view);
    }

    private Class<?> getInstancedGenericKClass(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            for (Type temp : ((ParameterizedType) type).getActualTypeArguments()) {
                // A parameterised argument counts by its raw class; the first argument that is
                // BaseViewHolder2 or one of its subclasses wins.
                Type raw = temp instanceof ParameterizedType ? ((ParameterizedType) temp).getRawType() : temp;
                if (raw instanceof Class && BaseViewHolder2.class.isAssignableFrom((Class<?>) raw)) {
                    return (Class<?>) raw;
                }
            }
        }
        return null;
    }

    private void bindViewClickListener(final BaseViewHolder2 baseViewHolder) {
        if (baseViewHolder == null) {
            return;
        }
        final View view = baseViewHolder.itemView;
        // Listeners are attached when a holder is made, so a listener set after rows exist reaches
        // only holders created later.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = baseViewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The adapter position is read at click time and the header row is subtracted,
                    // so the listener gets the data index even after rows are inserted above.
                    mOnItemClickListener.onItemClick(BaseQuickAdapter2.this, v, position - getHeaderLayoutCount());
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = baseViewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    return mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter2.this, v, position - getHeaderLayoutCount());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // autoLoadMore runs before the row's own binding, for every row type.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case LOADING_VIEW:
                convertLoadMore(holder);
                break;
            case HEADER_VIEW:
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            default:
                // The adapter position minus the header row gives the data index passed to
                // convert.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // Fixed rows span the full width in a staggered grid; data rows may fade in.
        if (isFixedViewType(holder.getItemViewType())) {
            setFullSpan(holder);
        } else if (mOpenAnimationEnable && holder.getLayoutPosition() > mLastAnimatedPosition) {
            // Each row fades in the first time it is shown.
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
            // mLastAnimatedPosition only grows, so rows that come back at lower positions after
            // scrolling up are not faded again.
            mLastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    /**
     * Fade-in state: openLoadAnimation sets the flag and onViewAttachedToWindow moves the
     * position.
     */
    private boolean mOpenAnimationEnable;
    private int mLastAnimatedPosition = -1;

    /** Rows fade in when first shown. */
    public void openLoadAnimation() {
        mOpenAnimationEnable = true;
    }

    /**
     * Only StaggeredGridLayoutManager params have a full-span setting; rows under other layout
     * managers are left alone here.
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The previous span lookup is kept and still sizes the data rows, while fixed rows
            // take every span.
            final GridLayoutManager.SpanSizeLookup defLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (isFixedViewType(type)) {
                        return gridManager.getSpanCount();
                    }
                    return defLookup.getSpanSize(position);
                }
            });
        }
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding the same RecyclerView again does nothing; otherwise the adapter is set on it,
        // which also leads to onAttachedToRecyclerView.
        if (mRecyclerView == recyclerView) {
            return;
        }
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener2<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener2<T> listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener2<T> listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener<T> listener) {
        mOnItemChildLongClickListener = listener;
    }

    public final OnItemClickListener2<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public final OnItemChildClickListener2<T> getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public final OnItemChildLongClickListener<T> getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener2<T> {
        void onItemClick(BaseQuickAdapter2<T, ? extends BaseViewHolder2> adapter, View view, int position);
    }

    public interface OnItemLongClickListener2<T> {
        boolean onItemLongClick(BaseQuickAdapter2<T, ? extends BaseViewHolder2> adapter, View view, int position);
    }

    public interface OnItemChildClickListener2<T> {
        void onItemChildClick(BaseQuickAdapter2<T, ? extends BaseViewHolder2> adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener<T> {
        boolean onItemChildLongClick(BaseQuickAdapter2<T, ? extends BaseViewHolder2> adapter, View view, int position);
    }
}
