/*
 * Binds the SelectGoodsFragment views by id to its fields and routes clicks on the head image,
 * title and next button to onAllClick through debouncing listeners. The constructor finds each
 * view in the given root and fails, naming the quoted field, if a required view is missing or has
 * the wrong type. It keeps the three clickable views so their listeners can be removed later.
 * unbind nulls every bound field and clears those listeners, and it can succeed only once, because
 * a second call finds target null and throws.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class SelectGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; while it is non-null the binding is still live.
     */
    private SelectGoodsFragment target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View ivHeadView;
    private View tvTitleView;
    private View buttonNextView;

    @UiThread
    public SelectGoodsFragment_ViewBinding(SelectGoodsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onAllClick'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        ivHeadView = view;
        // A DebouncingOnClickListener drops clicks that arrive too soon after one it has already
        // accepted, so a double tap reaches onAllClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAllClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onAllClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAllClick(v);
            }
        });
        // Views without a click handler are found and cast in a single step.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearableSearchIconEditText.class);
        target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onAllClick'");
        target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
        buttonNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAllClick(v);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
        target.hnSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'hnSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
        target.tvNoGoods = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'tvNoGoods'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectGoodsFragment target = this.target;
        // Guards against a second unbind, which would otherwise null fields on a fragment that is
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvTitle = null;
        target.editSearch = null;
        target.llBottomView = null;
        target.buttonNext = null;
        target.tvCount = null;
        target.rvRecyclerview = null;
        target.hnSwipeRefreshLayout = null;
        target.tvNoGoods = null;

        // Clearing the listeners stops the views from calling back into the fragment after
        // release.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        buttonNextView.setOnClickListener(null);
        buttonNextView = null;
    }
}
