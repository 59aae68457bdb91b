/*
 * Wires SearchMainActivity's views and click handlers for ButterKnife. The constructor looks up
 * each required view under the source view and stores it in the activity's fields. It then
 * attaches debounced click listeners that forward to onClickBack, showClearHistoryDialog and
 * onSearch. unbind reverses this by nulling the fields and detaching the listeners, and a binding
 * can be unbound only once.
 */
package com.meldetra.huinongbao.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.tablayout.CommonTabLayout;

public class SearchMainActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind; its null value afterwards marks the binding as cleared.
     */
    private SearchMainActivity target;
    /**
     * The three clicked views are kept so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewDelete;
    private View viewSearch;

    @UiThread
    public SearchMainActivity_ViewBinding(SearchMainActivity activity) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SearchMainActivity_ViewBinding(final SearchMainActivity target, View source) {
        this.target = target;

        // Each lookup takes the id, a description used in the error if the view is missing or of
        // the wrong class, and the expected class.
        target.historySearchFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.ftl_history_search, "field 'historySearchFlowTagLayout'", FlowTagLayout.class);
        target.ftl_history_browse = Utils.findRequiredViewAsType(source, R.id.ftl_history_browse, "field 'ftl_history_browse'", FlowTagLayout.class);
        target.tv_search_history_browse = Utils.findRequiredViewAsType(source, R.id.tv_search_history_browse, "field 'tv_search_history_browse'", TextView.class);
        target.hotSearchFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.ftl_hot_search, "field 'hotSearchFlowTagLayout'", FlowTagLayout.class);
        target.svHistorySearchContainer = Utils.findRequiredViewAsType(source, R.id.sv_history_search_container, "field 'svHistorySearchContainer'", ScrollView.class);
        target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", RecyclerView.class);
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditSearch'", EditText.class);
        target.rlHistorySearchTop = Utils.findRequiredViewAsType(source, R.id.rl_history_top, "field 'rlHistorySearchTop'", RelativeLayout.class);
        // vLine1 is looked up without a type check, so any view class satisfies it.
        target.vLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
        target.tvHotTip = Utils.findRequiredViewAsType(source, R.id.tv_search_hot_tip, "field 'tvHotTip'", TextView.class);
        target.ctlTab = Utils.findRequiredViewAsType(source, R.id.ctl_tab, "field 'ctlTab'", CommonTabLayout.class);
        // Looked up by a numeric id; the description names onClickBack as the method that needs
        // this view.
        viewBack = Utils.findRequiredView(source, 2131297881, "method 'onClickBack'");
        // The debouncing listener ignores repeat clicks until it re-enables, so a quick double tap
        // does not run the handler twice.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack(clickedView);
            }
        });
        // showClearHistoryDialog takes no arguments, so the clicked view is not passed on.
        viewDelete = Utils.findRequiredView(source, R.id.tv_delete, "method 'showClearHistoryDialog'");
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showClearHistoryDialog();
            }
        });
        viewSearch = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMainActivity target = this.target;
        // A second unbind throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historySearchFlowTagLayout = null;
        target.ftl_history_browse = null;
        target.tv_search_history_browse = null;
        target.hotSearchFlowTagLayout = null;
        target.svHistorySearchContainer = null;
        target.lvSearch = null;
        target.mEditSearch = null;
        target.rlHistorySearchTop = null;
        target.vLine1 = null;
        target.tvHotTip = null;
        target.ctlTab = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // callbacks that capture the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
