/*
 * Connects ReleaseSupplyPageActivity's form views to its layout. The constructor finds each view
 * by id under a root, casts it to the field's type and stores it in the activity. Ten of those
 * views also get a debounced click listener that passes the tapped view to the single
 * onViewClicked handler, which must tell them apart by the view it receives. Each clickable view
 * is also kept in a private field here, so unbind, called once when the views are no longer
 * wanted, can remove its listener after clearing every activity field.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.widget.CategoryTipsLayout;
import com.meldetra.huinongbao.supply.widget.PictureGridLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplyAdditionalCostsItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplyAfterSaleDescribeItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplyAttributeItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySimplePriceItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySpecPriceItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySpotPresaleItemLayout;
import com.meldetra.huinongbao.supply.widget.SupplyAdvancedDescEditLayout;
import com.meldetra.huinongbao.supply.widget.SupplyEditItemLayout;
import com.meldetra.huinongbao.supply.widget.SupplyServiceAndCommitmentLayout;
import com.meldetra.huinongbao.supply.widget.TipsLayout;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.HnMarkColorEditText;

public class ReleaseSupplyPageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set by the constructor and cleared by unbind, whose null check depends
   * on it.
   */
  private ReleaseSupplyPageActivity target;

  /**
   * The private View fields below hold only the views that get click listeners, one per listener,
   * so unbind can detach exactly those.
   */
  private View viewTvMatchingTitleRightMore;

  private View viewItemProductName;

  private View viewBtnAutoUpdate;

  private View viewBtnManualUpdate;

  private View viewSpecPriceItemLayout;

  private View viewItemSendAddress;

  private View viewTvShowSeniorSupply;

  private View viewItemService;

  private View viewItemServiceRegion;

  private View viewTvRelease;

  /**
   * View lookups and listener setup must run on the main thread.
   */
  @UiThread
  public ReleaseSupplyPageActivity_ViewBinding(ReleaseSupplyPageActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseSupplyPageActivity_ViewBinding(final ReleaseSupplyPageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is not found
    // under source. A layout missing any of these ids therefore fails here at bind time rather
    // than later.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.checkPVChooseLayout = Utils.findRequiredViewAsType(source, R.id.check_PVChooseLayout, "field 'checkPVChooseLayout'", TipsLayout.class);
    target.hedtTitle = Utils.findRequiredViewAsType(source, R.id.hedt_title, "field 'hedtTitle'", HnMarkColorEditText.class);
    target.llMatchingTitleCategoryList = Utils.findRequiredViewAsType(source, R.id.ll_matchingTitleCategoryList, "field 'llMatchingTitleCategoryList'", RelativeLayout.class);
    // Field and id names differ here: the view with id flow_layout_tags fills
    // flowMatchingLayoutTags.
    target.flowMatchingLayoutTags = Utils.findRequiredViewAsType(source, R.id.flow_layout_tags, "field 'flowMatchingLayoutTags'", FlowTagLayout.class);
    // For a view that is both a field and a click target, the view is found once and then cast. A
    // view of the wrong class fails the cast with an exception that names the field.
    view = Utils.findRequiredView(source, R.id.tv_matchingTitleRightMore, "field 'tvMatchingTitleRightMore' and method 'onViewClicked'");
    target.tvMatchingTitleRightMore = Utils.castView(view, R.id.tv_matchingTitleRightMore, "field 'tvMatchingTitleRightMore'", TextView.class);
    viewTvMatchingTitleRightMore = view;
    // Every listener calls the same onViewClicked with the tapped view v, so the handler must
    // distinguish them by v, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by the listener, so the listener
        // keeps a reference to the activity until unbind removes it.
        target.onViewClicked(v);
      }
    });
    // Views with no listener are only stored in the activity; they get no tracking field here.
    target.hedtSubtitle = Utils.findRequiredViewAsType(source, R.id.hedt_subtitle, "field 'hedtSubtitle'", HnMarkColorEditText.class);
    target.llSubtitle = Utils.findRequiredViewAsType(source, R.id.ll_subtitle, "field 'llSubtitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.item_product_name, "field 'itemProductName' and method 'onViewClicked'");
    target.itemProductName = Utils.castView(view, R.id.item_product_name, "field 'itemProductName'", SupplyEditItemLayout.class);
    viewItemProductName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCategoryInputMatching = Utils.findRequiredViewAsType(source, R.id.tv_categoryInputMatching, "field 'tvCategoryInputMatching'", TextView.class);
    target.llRejectCate = Utils.findRequiredViewAsType(source, R.id.ll_rejectCate, "field 'llRejectCate'", LinearLayout.class);
    target.tvRecommendCate = Utils.findRequiredViewAsType(source, R.id.tv_recommendCate, "field 'tvRecommendCate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_autoUpdate, "field 'btnAutoUpdate' and method 'onViewClicked'");
    target.btnAutoUpdate = Utils.castView(view, R.id.btn_autoUpdate, "field 'btnAutoUpdate'", Button.class);
    viewBtnAutoUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manualUpdate, "field 'btnManualUpdate' and method 'onViewClicked'");
    target.btnManualUpdate = Utils.castView(view, R.id.btn_manualUpdate, "field 'btnManualUpdate'", Button.class);
    viewBtnManualUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tipsWarningWords = Utils.findRequiredViewAsType(source, R.id.tips_warningWords, "field 'tipsWarningWords'", TipsLayout.class);
    // Bound as a plain View with no cast, so any view class with this id is accepted.
    target.tipsWarningWordsDivideLine = Utils.findRequiredView(source, R.id.tips_warningWords_divideLine, "field 'tipsWarningWordsDivideLine'");
    target.categoryTipsLayout = Utils.findRequiredViewAsType(source, R.id.categoryTipsLayout, "field 'categoryTipsLayout'", CategoryTipsLayout.class);
    target.attributeItemLayout = Utils.findRequiredViewAsType(source, R.id.releaseSupplyAttributeItemLayout, "field 'attributeItemLayout'", ReleaseSupplyAttributeItemLayout.class);
    target.simplePriceItemLayout = Utils.findRequiredViewAsType(source, R.id.simplePriceItemLayout, "field 'simplePriceItemLayout'", ReleaseSupplySimplePriceItemLayout.class);
    // The whole spec price layout is clickable as a unit; its click goes to onViewClicked like the
    // others.
    view = Utils.findRequiredView(source, R.id.specPriceItemLayout, "field 'specPriceItemLayout' and method 'onViewClicked'");
    target.specPriceItemLayout = Utils.castView(view, R.id.specPriceItemLayout, "field 'specPriceItemLayout'", ReleaseSupplySpecPriceItemLayout.class);
    viewSpecPriceItemLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sadelAdvancedDescEdit = Utils.findRequiredViewAsType(source, R.id.sadel_advanced_desc_edit, "field 'sadelAdvancedDescEdit'", SupplyAdvancedDescEditLayout.class);
    view = Utils.findRequiredView(source, R.id.item_sendAddress, "field 'itemSendAddress' and method 'onViewClicked'");
    target.itemSendAddress = Utils.castView(view, R.id.item_sendAddress, "field 'itemSendAddress'", SupplyEditItemLayout.class);
    viewItemSendAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShowSeniorSupply = Utils.findRequiredViewAsType(source, R.id.ll_showSeniorSupply, "field 'llShowSeniorSupply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_showSeniorSupply, "field 'tvShowSeniorSupply' and method 'onViewClicked'");
    target.tvShowSeniorSupply = Utils.castView(view, R.id.tv_showSeniorSupply, "field 'tvShowSeniorSupply'", TextView.class);
    viewTvShowSeniorSupply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spotPresaleItemLayout = Utils.findRequiredViewAsType(source, R.id.spotPresaleItemLayout, "field 'spotPresaleItemLayout'", ReleaseSupplySpotPresaleItemLayout.class);
    target.additionalCostsItemLayout = Utils.findRequiredViewAsType(source, R.id.additionalCostsItemLayout, "field 'additionalCostsItemLayout'", ReleaseSupplyAdditionalCostsItemLayout.class);
    target.afterSaleDescribeItemLayout = Utils.findRequiredViewAsType(source, R.id.afterSaleDescribeItemLayout, "field 'afterSaleDescribeItemLayout'", ReleaseSupplyAfterSaleDescribeItemLayout.class);
    // These two fields keep underscore names matching their ids. Renaming them means changing the
    // activity's fields, these assignments and the matching lines in unbind together.
    view = Utils.findRequiredView(source, R.id.item_service, "field 'item_service' and method 'onViewClicked'");
    target.item_service = Utils.castView(view, R.id.item_service, "field 'item_service'", SupplyEditItemLayout.class);
    viewItemService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_service_region, "field 'item_service_region' and method 'onViewClicked'");
    target.item_service_region = Utils.castView(view, R.id.item_service_region, "field 'item_service_region'", SupplyEditItemLayout.class);
    viewItemServiceRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.serviceAndCommitmentLayout = Utils.findRequiredViewAsType(source, R.id.serviceAndCommitmentLayout, "field 'serviceAndCommitmentLayout'", SupplyServiceAndCommitmentLayout.class);
    // The release text's click also goes to onViewClicked, so releasing is one of the cases that
    // handler must recognise.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    viewTvRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // softKeyBoardHeight is another plain View bound without a cast.
    target.softKeyBoardHeight = Utils.findRequiredView(source, R.id.softKeyBoardHeight, "field 'softKeyBoardHeight'");
    target.tvTitleWordsNum = Utils.findRequiredViewAsType(source, R.id.tv_title_words_num, "field 'tvTitleWordsNum'", TextView.class);
    target.tvSubTitleWordsNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_words_num, "field 'tvSubTitleWordsNum'", TextView.class);
    target.gridMainPic = Utils.findRequiredViewAsType(source, R.id.grid_main_pic, "field 'gridMainPic'", PictureGridLayout.class);
    target.gridDetailPic = Utils.findRequiredViewAsType(source, R.id.grid_detail_pic, "field 'gridDetailPic'", PictureGridLayout.class);
    target.layDetailPic = Utils.findRequiredViewAsType(source, R.id.lay_detail_pic, "field 'layDetailPic'", LinearLayout.class);
    // The id tv_service_lb fills tvServiceTitle; lookups after the last listener only set fields.
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_lb, "field 'tvServiceTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseSupplyPageActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw, rather than clearing
    // fields twice or touching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity no longer holds its
    // views after unbinding. A field added to the constructor needs a matching line here.
    target.svContainer = null;
    target.checkPVChooseLayout = null;
    target.hedtTitle = null;
    target.llMatchingTitleCategoryList = null;
    target.flowMatchingLayoutTags = null;
    target.tvMatchingTitleRightMore = null;
    target.hedtSubtitle = null;
    target.llSubtitle = null;
    target.itemProductName = null;
    target.tvCategoryInputMatching = null;
    target.llRejectCate = null;
    target.tvRecommendCate = null;
    target.btnAutoUpdate = null;
    target.btnManualUpdate = null;
    target.tipsWarningWords = null;
    target.tipsWarningWordsDivideLine = null;
    target.categoryTipsLayout = null;
    target.attributeItemLayout = null;
    target.simplePriceItemLayout = null;
    target.specPriceItemLayout = null;
    target.sadelAdvancedDescEdit = null;
    target.itemSendAddress = null;
    target.llShowSeniorSupply = null;
    target.tvShowSeniorSupply = null;
    target.spotPresaleItemLayout = null;
    target.additionalCostsItemLayout = null;
    target.afterSaleDescribeItemLayout = null;
    target.item_service = null;
    target.item_service_region = null;
    target.serviceAndCommitmentLayout = null;
    target.tvRelease = null;
    target.softKeyBoardHeight = null;
    target.tvTitleWordsNum = null;
    target.tvSubTitleWordsNum = null;
    target.gridMainPic = null;
    target.gridDetailPic = null;
    target.layDetailPic = null;
    target.tvServiceTitle = null;

    // Listeners are removed as well, since each anonymous listener holds the activity through
    // target. The tracked view is then dropped.
    viewTvMatchingTitleRightMore.setOnClickListener(null);
    viewTvMatchingTitleRightMore = null;
    viewItemProductName.setOnClickListener(null);
    viewItemProductName = null;
    viewBtnAutoUpdate.setOnClickListener(null);
    viewBtnAutoUpdate = null;
    viewBtnManualUpdate.setOnClickListener(null);
    viewBtnManualUpdate = null;
    viewSpecPriceItemLayout.setOnClickListener(null);
    viewSpecPriceItemLayout = null;
    viewItemSendAddress.setOnClickListener(null);
    viewItemSendAddress = null;
    viewTvShowSeniorSupply.setOnClickListener(null);
    viewTvShowSeniorSupply = null;
    viewItemService.setOnClickListener(null);
    viewItemService = null;
    viewItemServiceRegion.setOnClickListener(null);
    viewItemServiceRegion = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
  }
}
