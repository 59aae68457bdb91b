/*
 * Attaches the chat-history search screen's views to an IMSearchChatHistoryActivity. It routes
 * taps on the search button and on the user header to the activity's onViewClicked(View), which
 * switches on the view id. The two clickable views are also kept here so unbind can remove their
 * listeners; unbind clears the activity's view fields and may be called only once.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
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
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public class IMSearchChatHistoryActivity_ViewBinding implements Unbinder {
  private IMSearchChatHistoryActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the user header has no
   * activity field.
   */
  private View searchView;

  private View userInfoView;

  @UiThread
  public IMSearchChatHistoryActivity_ViewBinding(IMSearchChatHistoryActivity target) {
    // Uses the window's decor view as the root, so every id below must be present in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSearchChatHistoryActivity_ViewBinding(final IMSearchChatHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearableEditText.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'avatarView'", RoundedImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.layChatList = Utils.findRequiredViewAsType(source, R.id.lay_chat_list, "field 'layChatList'", LinearLayout.class);
    target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
    // mLayNoData is bound as a plain View, matching its declared type, so no class check is
    // applied.
    target.mLayNoData = Utils.findRequiredView(source, R.id.ll_no_data, "field 'mLayNoData'");
    target.keywordView = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'keywordView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.tv_search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The user header is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    userInfoView = view;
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
    IMSearchChatHistoryActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.avatarView = null;
    target.nameView = null;
    target.layChatList = null;
    target.listChat = null;
    target.mLayNoData = null;
    target.keywordView = null;
    target.search = null;

    // Removing the listeners drops each anonymous listener's captured reference to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
  }
}
