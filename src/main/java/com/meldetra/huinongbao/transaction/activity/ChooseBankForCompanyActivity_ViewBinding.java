/*
 * Connects ChooseBankForCompanyActivity to its layout: given a root view, it looks up each bound
 * view field by id, checks its type and assigns it, failing if a view is missing. Clicks on
 * tv_search go to search(), and clicks on iv_back and ll_search_container both go to backSearch(),
 * each through a debouncing listener. The three clickable views are kept so that unbind can detach
 * their listeners after nulling every bound field. Binding must happen after the layout is set, as
 * the activity does by calling ButterKnife.bind after setContentView.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class ChooseBankForCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ChooseBankForCompanyActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View searchClickView;
  private View backClickView;
  private View searchContainerClickView;

  @UiThread
  public ChooseBankForCompanyActivity_ViewBinding(ChooseBankForCompanyActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBankForCompanyActivity_ViewBinding(final ChooseBankForCompanyActivity target, View source) {
    this.target = target;

    // Each lookup fails with the given field description if the id is absent or the view has
    // another type. The activity's fields are non-private, so they can be assigned directly here.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.forward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'forward'", ImageView.class);
    target.layTopMore = Utils.findRequiredViewAsType(source, R.id.lay_top_more, "field 'layTopMore'", RelativeLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    // normalTitleLine is typed as a plain View, so no type cast is checked.
    target.normalTitleLine = Utils.findRequiredView(source, R.id.normal_title_line, "field 'normalTitleLine'");
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterText'", TextView.class);
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
    View view;
    // The description names both the field and the handler because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'search'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling search().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    target.flSearchClickRoot = Utils.findRequiredViewAsType(source, R.id.fl_search_click_root, "field 'flSearchClickRoot'", FrameLayout.class);
    target.rvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'rvBankList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backSearch'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backSearch();
      }
    });
    target.edtSearchBank = Utils.findRequiredViewAsType(source, R.id.edt_search_bank, "field 'edtSearchBank'", EditText.class);
    target.normalTitleBg = Utils.findRequiredViewAsType(source, R.id.normal_title_bg, "field 'normalTitleBg'", RelativeLayout.class);
    target.rvBankSearchList = Utils.findRequiredViewAsType(source, R.id.rv_bank_search_list, "field 'rvBankSearchList'", RecyclerView.class);
    // The container and iv_back share backSearch, so a tap on either closes the overlay.
    view = Utils.findRequiredView(source, R.id.ll_search_container, "field 'llSearchContainer' and method 'backSearch'");
    target.llSearchContainer = Utils.castView(view, R.id.ll_search_container, "field 'llSearchContainer'", LinearLayout.class);
    searchContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backSearch();
      }
    });
    target.hnSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hn_swipe_refresh_container, "field 'hnSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBankForCompanyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding no longer holds the activity.
    this.target = null;

    target.back = null;
    target.titleText = null;
    target.forward = null;
    target.layTopMore = null;
    target.imgSearch = null;
    target.normalTitleLine = null;
    target.filterText = null;
    target.msgCount = null;
    target.tvSearch = null;
    target.flSearchClickRoot = null;
    target.rvBankList = null;
    target.ivBack = null;
    target.edtSearchBank = null;
    target.normalTitleBg = null;
    target.rvBankSearchList = null;
    target.llSearchContainer = null;
    target.hnSwipeRefreshLayout = null;

    // Listeners are detached so the views stop referring to the activity through the anonymous
    // listeners.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchContainerClickView.setOnClickListener(null);
    searchContainerClickView = null;
  }
}
