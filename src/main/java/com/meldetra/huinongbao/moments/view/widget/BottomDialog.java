/*
 * A dialog anchored to the bottom of the screen that inflates a given layout, stretches its window
 * to full width and sends clicks on a caller-chosen list of view ids to one ItemClickListener.
 * onCreate creates the view cache and binds the clicks, so findViewCached, setText and setVisible
 * depend on the dialog having been created, which first happens on show. show and onStop report
 * visibility changes to an optional StateListener. Views looked up by id are kept in a SparseArray
 * so that later lookups skip findViewById.
 */
package com.meldetra.huinongbao.moments.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.IdRes;

import com.meldetra.huinongbao.R;

import java.util.List;

public class BottomDialog extends Dialog {
    private StateListener stateListener;
    private ItemClickListener itemClickListener;
    /**
     * Maps view ids to views and is filled both by bindClickListeners and, lazily, by
     * findViewCached. It is created in onCreate and is null before then.
     */
    private SparseArray<View> viewCache;

    @LayoutRes
    private int layoutResId;
    /**
     * Ids whose views get the shared click handler. Null means none are bound. The list is kept by
     * reference as passed in.
     */
    private List<Integer> clickIds;

    /**
     * Only stores the layout and the ids. Nothing is inflated until onCreate, and the
     * BottomDialogStyle theme is applied through the Dialog constructor.
     */
    public BottomDialog(Context context, @LayoutRes int layoutResId, List<Integer> clickIds) {
        super(context, R.style.BottomDialogStyle);
        this.layoutResId = layoutResId;
        this.clickIds = clickIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(layoutResId);

        // Anchors the window to the bottom edge and spans the full width. The changed attributes
        // take effect only when they are written back with setAttributes.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        this.getWindow().getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);

        // The cache must exist before bindClickListeners runs, because that method stores each
        // bound view in it.
        viewCache = new SparseArray<>();
        initLayout();
        bindClickListeners();
    }

    private void initLayout() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports false when the dialog stops, which follows a dismiss of a shown dialog.
        if (stateListener != null) {
            stateListener.onStateChanged(false);
        }
    }

    @Override
    public void show() {
        // The listener hears true only after super.show(), so on the first show onCreate has
        // already run.
        super.show();
        if (stateListener != null) {
            stateListener.onStateChanged(true);
        }
    }


    private void bindClickListeners() {
        if (clickIds == null) return;
        // Each id is looked up once and cached. The handler reads itemClickListener at click time,
        // so a listener set after creation still receives clicks.
        for (int clickId : clickIds) {
            View view = findViewById(clickId);
            viewCache.put(clickId, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view);
                    }
                }
            });
        }
    }


    /**
     * Returns the cached view, or looks it up and caches it. A null lookup is stored too, but get
     * returns null for it, so the next call searches again. The cast is unchecked: asking for the
     * wrong view type throws ClassCastException where the caller assigns the result.
     */
    public <T extends View> T findViewCached(@IdRes int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return (T) view;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setText(@IdRes int id, String text) {
        ((TextView) findViewCached(id)).setText(text);
    }

    /**
     * Hidden views use GONE, so they give up their layout space rather than only turning
     * invisible.
     */
    public void setVisible(@IdRes int id, boolean visible) {
        View view = findViewCached(id);
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Receives true from show and false from onStop.
     */
    public interface StateListener {
        void onStateChanged(boolean visible);
    }

    public interface ItemClickListener {
        void onItemClick(View view);
    }

}
