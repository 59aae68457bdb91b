/*
 * Looks up the fragment's four views by id in the inflated layout and stores them in its fields; a
 * missing view or a view of the wrong type fails at bind time. The search button gets a debounced
 * click listener that calls the fragment's onViewClicked. unbind clears the fields and that
 * listener, and it may run only once.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.InterestGoodsListView;

public class MyAttentionListFragment_ViewBinding implements Unbinder {
    private MyAttentionListFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View tvSearchView;

    @UiThread
    public MyAttentionListFragment_ViewBinding(final MyAttentionListFragment target, View source) {
        this.target = target;

        View view;
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_searchLayout, "field 'llSearchLayout'", LinearLayout.class);
        target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", InterestGoodsListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAttentionListFragment target = this.target;
        // A second unbind fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.tvSearch = null;
        target.llSearchLayout = null;
        target.viewList = null;

        // Removing the listener drops the anonymous class's hold on the fragment, so the button
        // can no longer call onViewClicked.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;

    }
}
