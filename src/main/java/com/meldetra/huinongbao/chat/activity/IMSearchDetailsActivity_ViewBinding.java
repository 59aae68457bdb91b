/*
 * Wires an IMSearchDetailsActivity to its layout. The two-argument constructor looks up each
 * required view in a source view, casts it and stores it in the activity's fields. It then
 * attaches debounced click listeners to the search button, the clear icon and the clear text, and
 * each of them calls the activity's onViewClicked. The three clickable views are also kept here so
 * that unbind can detach their listeners later. unbind reverses the binding and works once; a
 * second call throws.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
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
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.dalvetro.widget.flowtag.FlowTagLayout;

public class IMSearchDetailsActivity_ViewBinding implements Unbinder {
  private IMSearchDetailsActivity target;

  /**
   * Held only so that unbind can remove the click listener attached to this view; the same holds
   * for the two fields below.
   */
  private View viewIvClear;

  private View viewTvSearch;

  private View viewTvClear;

  /**
   * Binds against the activity's window decor view, so the content view must already be set when
   * this runs, or the required lookups cannot find their ids.
   */
  @UiThread
  public IMSearchDetailsActivity_ViewBinding(IMSearchDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSearchDetailsActivity_ViewBinding(final IMSearchDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view of another class in the typed variants,
    // makes Utils throw an exception whose message includes the quoted field description.
    target.laySearch = Utils.findRequiredView(source, R.id.rl_search, "field 'laySearch'");
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editSearch'", ClearableEditText.class);
    target.ftlHistorySearch = Utils.findRequiredViewAsType(source, R.id.ftl_history_search, "field 'ftlHistorySearch'", FlowTagLayout.class);
    target.laySearchHistory = Utils.findRequiredView(source, R.id.lay_search_history, "field 'laySearchHistory'");
    target.laySearchHistoryContent = Utils.findRequiredView(source, R.id.lay_search_history_content, "field 'laySearchHistoryContent'");
    target.layOfficialAccountList = Utils.findRequiredViewAsType(source, R.id.lay_official_account, "field 'layOfficialAccountList'", LinearLayout.class);
    target.listOfficialAccount = Utils.findRequiredViewAsType(source, R.id.list_official_account, "field 'listOfficialAccount'", RecyclerView.class);
    target.layContactsList = Utils.findRequiredViewAsType(source, R.id.lay_contacts, "field 'layContactsList'", LinearLayout.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.list_contacts, "field 'contacts'", RecyclerView.class);
    target.layChatList = Utils.findRequiredViewAsType(source, R.id.lay_chat_list, "field 'layChatList'", LinearLayout.class);
    target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
    target.mLayNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'mLayNoData'", LinearLayout.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'noDataTips'", TextView.class);
    target.noDataSubTips = Utils.findRequiredViewAsType(source, R.id.tv_sub_ips, "field 'noDataSubTips'", TextView.class);
    // The search button is both a bound field and a click target, so it is found once, then cast,
    // and the same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.tv_search, "field 'search'", TextView.class);
    viewTvSearch = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
    // thread, so a burst of fast taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The clear icon has no field of its own; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMSearchDetailsActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laySearch = null;
    target.editSearch = null;
    target.ftlHistorySearch = null;
    target.laySearchHistory = null;
    target.laySearchHistoryContent = null;
    target.layOfficialAccountList = null;
    target.listOfficialAccount = null;
    target.layContactsList = null;
    target.contacts = null;
    target.layChatList = null;
    target.listChat = null;
    target.mLayNoData = null;
    target.noDataIcon = null;
    target.noDataTips = null;
    target.noDataSubTips = null;
    target.search = null;

    // Listeners are removed before the references are dropped, so these views no longer hold
    // callbacks into the activity.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
