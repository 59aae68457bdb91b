/*
 * Wraps a swipe-capable RecyclerView in a five-column grid, backed by a `GridImageAdapter`, to
 * show and reorder selected media. XML attributes set the count limits and the camera and sort
 * modes when the layout is built. A long press starts an `ItemTouchHelper` drag, and `onMove`
 * writes each move into `selectedPics`, which is the list the owner passed in. Events from RxBus
 * can move an item to the front, remove an item, or update adapter state. Registration on the bus
 * depends on the drag and set-main flags, which are set through `setDragOptions` and `setOptions`.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.input.DensityUtils;

import com.dalvetro.base.R;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.rxbus2.RxBus;
import com.dalvetro.widget.luckpicture.rxbus2.Subscribe;
import com.dalvetro.widget.luckpicture.rxbus2.ThreadMode;
import com.dalvetro.widget.photovideo.GestureRecyclerTouchListener;
import com.dalvetro.widget.photovideo.GridImageAdapter;
import com.dalvetro.widget.photovideo.SpaceItemDecoration;
import com.dalvetro.widget.photovideo.view.SwipeRecyclerView;
import com.dalvetro.widget.rxgalleryfinal.bean.SetMainEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureGridLayout extends FrameLayout {
    private SwipeRecyclerView recyclerView;
    private GridImageAdapter adapter;

    /**
     * Limits and grid mode come from the `PhotoVideoPickerLayout` styleable when the layout is
     * built, and are fixed after that.
     */
    private int maxCount;
    private int maxImageCount;
    private int maxVideoCount;
    private int spanCount;
    private boolean enableCamera;
    private int maxCountLimit;
    private ItemTouchHelper touchHelper;

    private boolean enableSort;
    /**
     * This holds the list that `setSelectPics` was given, and `onMove` clears and refills it, so
     * its owner sees the new order.
     */
    List<LocalMedia> selectedPics = new ArrayList<>();
    List<LocalMedia> sortedPics = new ArrayList<>();
    private String text;
    private boolean enableSetMain = false;
    private boolean enableEdit = false;
    private boolean enableDragSort = false;

    public PictureGridLayout(@NonNull Context context) {
        this(context, null);
    }

    public PictureGridLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureGridLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PictureGridLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        recyclerView = new SwipeRecyclerView(context);
        // The grid's column count is fixed at 5 here, separate from `spanCount`, which is passed
        // on to the adapter.
        final FullGridLayoutManager manager = new FullGridLayoutManager(context, 5);
        recyclerView.setLayoutManager(manager);

        // Attributes are read by styleable index. The defaults are: total 9, image and video
        // limits equal to the total, span 1, sort and camera off, and a count limit of 20.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhotoVideoPickerLayout);
        maxCount = a.getInt(5, 9);
        maxImageCount = a.getInt(2, maxCount);
        maxVideoCount = a.getInt(3, maxCount);
        spanCount = a.getInt(4, 1);
        enableSort = a.getBoolean(9, false);
        enableCamera = a.getBoolean(1, false);
        maxCountLimit = a.getInteger(10, 20);
        a.getInt(7, 4);
        a.getDimensionPixelSize(8, DensityUtils.dp2px(context, 10.0f));
        a.recycle();

        adapter = new GridImageAdapter(context, maxCount, maxImageCount, maxVideoCount, spanCount, null);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        adapter.setCoverMode(true);
        adapter.setGridMode(enableCamera, maxCountLimit, enableSort);

        // Drags start only from this long-press callback, because `isLongPressDragEnabled` returns
        // false. `touchHelper` is assigned after this listener is added, but it is only read when
        // a long press happens, and by then it is set.
        recyclerView.addOnItemTouchListener(new GestureRecyclerTouchListener(recyclerView) {

            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder vh) {
                int adapterPosition = vh.getAdapterPosition();
                // The item at adapter position 0 never starts a drag.
                if (adapterPosition == 0) {
                    return;
                }
                PictureGridLayout.this.touchHelper.startDrag(vh);
                // The 70 ms vibration confirms the drag has started; any error is caught and
                // printed so it cannot interrupt the drag.
                try {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // After a drop, the gray drag background is reset and the whole adapter is redrawn.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                try {
                    viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // In a grid, items can be dragged in all four directions, otherwise only up and down.
            // Swipe flags are 0, so swipe-to-dismiss is off.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT
                            | ItemTouchHelper.RIGHT;
                    return makeMovementFlags(dragFlags, 0);
                }
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            // Rebuilds `selectedPics` from the adapter data on each move step, shifts the dragged
            // item with adjacent swaps, then gives the list back to the adapter and animates the
            // move.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                List<LocalMedia> data = null;
                int fromPosition = 0;
                int toPosition = 0;
                try {
                    data = adapter.getData();
                    if (data != null) {
                        // Clearing and refilling changes the caller's list in place instead of
                        // replacing the reference.
                        selectedPics.clear();
                        selectedPics.addAll(data);
                    }
                    fromPosition = viewHolder.getAdapterPosition();
                    toPosition = target.getAdapterPosition();

                    // 固定头部不参与排序
                    if (adapter.isAddPosition(0)) {
                        // With the add tile at position 0, adapter positions are one higher than
                        // data indexes, so 1 is subtracted to reach list indexes.
                        fromPosition--;
                        toPosition--;
                    }

                    // A move onto the add tile is consumed with no change.
                    if (fromPosition < 0 || toPosition < 0) {
                        return true;
                    }
                    //拖动的是以后的
                    if (fromPosition < toPosition && toPosition < data.size() && fromPosition < data.size()) {
                        // Moving index 1 to index 3 swaps (1,2) and then (2,3). The dragged item
                        // ends at index 3 and the two items between move back by one.
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(selectedPics, i, i + 1);
                        }
                    } else if (fromPosition > toPosition && toPosition < data.size() && fromPosition < data.size()) {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(selectedPics, i, i - 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Indexes are shifted back to adapter positions before `notifyItemMoved`, so the
                // animation lines up with the rows on screen.
                if (toPosition < data.size() && fromPosition < data.size()) {
                    sortedPics = selectedPics;
                    adapter.setList(sortedPics);
                    if (adapter.isAddPosition(0)) {
                        fromPosition++;
                        toPosition++;
                    }
                    adapter.notifyItemMoved(fromPosition, toPosition);
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // The light gray background marks the item being dragged; `clearView` resets it to
            // transparent.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            // Turned off so that only `onItemLongPress` can start a drag, which is how position 0
            // stays fixed.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);

    }

    public void refresh() {
        refreshAdapter();
    }

    /**
     * Both `refresh` and this method just clear the adapter, if there is one.
     */
    public void refreshAdapter() {
        if (adapter != null)
            adapter.clear();
    }

    public boolean hasLocalMedia() {
        return hasLocalPath();
    }

    public boolean hasImage() {
        List<LocalMedia> mediaList = adapter.getData();
        for (LocalMedia localMedia : mediaList) {
            if (localMedia.getPictureType().startsWith("image")) {
                return true;
            }
        }
        return false;
    }

    public boolean hasData() {
        return adapter.getData() == null ? false : adapter.getData().size() > 0;
    }

    public boolean hasLocalPath() {
        List<LocalMedia> mediaList = adapter.getData();
        for (LocalMedia localMedia : mediaList) {
            String path = localMedia.getPath();
            if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * When the adapter's list is an ArrayList, that same object is returned, so changes to it
     * affect the grid directly. Otherwise a copy is returned, or an empty list if the data is
     * null.
     */
    public ArrayList<LocalMedia> getData() {
        List<LocalMedia> list = adapter.getData();
        if (list instanceof ArrayList) {
            return (ArrayList<LocalMedia>) list;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (list != null) {
            result.addAll(list);
        }
        return result;
    }

    public List<LocalMedia> getPictures() {
        return adapter.getData();
    }

    public void setOptions(boolean enableEdit, boolean enableSetMain) {
        this.enableEdit = enableEdit;
        this.enableSetMain = enableSetMain;
        if (adapter != null) {
            adapter.setPreviewFlags(enableEdit, enableSetMain);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return adapter.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registers on the bus when drag sort or scrolling on finish is on. The first flag and the
     * last two are also passed to the adapter's preview options.
     */
    public void setDragOptions(boolean enableDeleteScroll, boolean enableFinishScroll, boolean enableDragSort) {
        this.enableDragSort = enableDragSort;
        if ((enableDragSort || enableFinishScroll) && !RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        adapter.setPreviewOptions(enableDeleteScroll, enableFinishScroll, enableDragSort);
    }

    /**
     * On re-attach, registration depends on drag sort or set main, not on scrolling on finish.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if ((enableDragSort || enableSetMain) && !RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }


    /**
     * Always unregisters when detached, so no bus events arrive while the view is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSetMainEvent(SetMainEvent event) {
        if (enableDragSort || enableSetMain) {
            if (event.eventType == 0 && enableSetMain) {
                adapter.moveToFirst(event.localMedia, event.uid);
            } else if (event.eventType == 1) {
                adapter.removeMedia(event.localMedia, event.uid);
            }
        }
        // Type 2 is handled whatever the flags are.
        if (event.eventType == 2) {
            adapter.updateExMap(event.localMedia, event.uid);
        }
    }

    public void setEnableClickChooseJudge(boolean enableClickChooseJudge) {
        adapter.setReplaceMode(enableClickChooseJudge);
    }

    public void setHideTag(boolean hideTag) {
        adapter.setMainPicked(hideTag);
    }

    /**
     * Keeps the caller's list reference, so later drag reorders change that list, and asks for a
     * full redraw.
     */
    public void setSelectPics(List<LocalMedia> list) {
        selectedPics = list;
        adapter.setList(selectedPics);
        adapter.notifyDataSetChanged();
    }
}
