/*
 * Wires the search screen's views into an IMSearchActivity. The constructor finds each view under
 * a root view and stores it in the activity's fields. It also attaches debounced click listeners
 * that all forward to the activity's single onViewClicked(View) handler, which tells the views
 * apart by id. Six clickable views are also kept in this object's own fields so that unbind can
 * later detach their listeners. unbind must run at most once, after the constructor; it nulls the
 * activity's view fields and those six references.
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

public class IMSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private IMSearchActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; iv_clear and
   * tv_clear have no activity field, so these fields are their only references here.
   */
  private View officialAccountListMoreView;

  private View contactsMoreView;

  private View chatListMoreView;

  private View searchView;

  private View ivClearView;

  private View tvClearView;

  @UiThread
  public IMSearchActivity_ViewBinding(IMSearchActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSearchActivity_ViewBinding(final IMSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted description only serves to name the field in that error message.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearableEditText.class);
    target.ftlHistorySearch = Utils.findRequiredViewAsType(source, R.id.ftl_history_search, "field 'ftlHistorySearch'", FlowTagLayout.class);
    target.laySearchHistory = Utils.findRequiredView(source, R.id.lay_search_history, "field 'laySearchHistory'");
    target.laySearchHistoryContent = Utils.findRequiredView(source, R.id.lay_search_history_content, "field 'laySearchHistoryContent'");
    target.layOfficialAccountList = Utils.findRequiredViewAsType(source, R.id.lay_official_account, "field 'layOfficialAccountList'", LinearLayout.class);
    target.listOfficialAccount = Utils.findRequiredViewAsType(source, R.id.list_official_account, "field 'listOfficialAccount'", RecyclerView.class);
    // The view is found once into the local so it can be cast into the activity field, given a
    // listener, and then parked in this object's field for unbind.
    view = Utils.findRequiredView(source, R.id.ll_official_account_list_more, "field 'layOfficialAccountListMore' and method 'onViewClicked'");
    target.layOfficialAccountListMore = Utils.castView(view, R.id.ll_official_account_list_more, "field 'layOfficialAccountListMore'", LinearLayout.class);
    officialAccountListMoreView = view;
    // The debouncing listener drops further clicks until the main thread has run a re-enable step
    // posted after the first one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layLastContacts = Utils.findRequiredViewAsType(source, R.id.lay_last_contacts, "field 'layLastContacts'", LinearLayout.class);
    target.lastContacts = Utils.findRequiredViewAsType(source, R.id.list_last_contacts, "field 'lastContacts'", RecyclerView.class);
    target.layContactsList = Utils.findRequiredViewAsType(source, R.id.lay_contacts, "field 'layContactsList'", LinearLayout.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.list_contacts, "field 'contacts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_contacts_more, "field 'layContactsMore' and method 'onViewClicked'");
    target.layContactsMore = Utils.castView(view, R.id.ll_contacts_more, "field 'layContactsMore'", LinearLayout.class);
    contactsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layChatList = Utils.findRequiredViewAsType(source, R.id.lay_chat_list, "field 'layChatList'", LinearLayout.class);
    target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat_list_more, "field 'layChatListMore' and method 'onViewClicked'");
    target.layChatListMore = Utils.castView(view, R.id.ll_chat_list_more, "field 'layChatListMore'", LinearLayout.class);
    chatListMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'mLayNoData'", LinearLayout.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'noDataTips'", TextView.class);
    target.noDataSubTips = Utils.findRequiredViewAsType(source, R.id.tv_sub_ips, "field 'noDataSubTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.tv_search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The clear icon is looked up only for its click; the activity keeps no field for it, and the
    // same holds for tv_clear below.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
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
    // The local copy lets the field be cleared first while the old target is still used for the
    // nulling below.
    IMSearchActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.ftlHistorySearch = null;
    target.laySearchHistory = null;
    target.laySearchHistoryContent = null;
    target.layOfficialAccountList = null;
    target.listOfficialAccount = null;
    target.layOfficialAccountListMore = null;
    target.layLastContacts = null;
    target.lastContacts = null;
    target.layContactsList = null;
    target.contacts = null;
    target.layContactsMore = null;
    target.layChatList = null;
    target.listChat = null;
    target.layChatListMore = null;
    target.mLayNoData = null;
    target.noDataIcon = null;
    target.noDataTips = null;
    target.noDataSubTips = null;
    target.search = null;

    // Removing the listeners drops each anonymous listener's captured reference to the activity,
    // not just this object's reference to the views.
    officialAccountListMoreView.setOnClickListener(null);
    officialAccountListMoreView = null;
    contactsMoreView.setOnClickListener(null);
    contactsMoreView = null;
    chatListMoreView.setOnClickListener(null);
    chatListMoreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
