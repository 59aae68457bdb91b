/*
 * Looks up the views of HomeSalerFragment's layout by id and assigns them to the fragment's
 * fields, then clears those fields on unbind. The constructor runs on the UI thread against the
 * inflated root and must finish before the fragment touches any of these fields. Every lookup is
 * required, so a layout missing one of the ids, or holding a view of another class, fails at once
 * instead of leaving a null field. unbind reverses the assignments and works only once per
 * instance.
 */
package com.meldetra.huinongbao.sale.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class HomeSalerFragment_ViewBinding implements Unbinder {
    private HomeSalerFragment target;

    /**
     * The target is kept so unbind can clear the same fragment's fields later.
     */
    @UiThread
    public HomeSalerFragment_ViewBinding(HomeSalerFragment target, View source) {
        this.target = target;

        // Header views: title bar, status bar spacer, round logo and shop name.
        target.title_saler = Utils.findRequiredViewAsType(source, R.id.title_saler, "field 'title_saler'", LinearLayout.class);
        // Fields typed as plain View use findRequiredView, which does no cast; the others use
        // findRequiredViewAsType, which also checks the class.
        target.sale_statusBar = Utils.findRequiredView(source, R.id.sale_statusBar, "field 'sale_statusBar'");
        target.img_log = Utils.findRequiredViewAsType(source, R.id.img_log, "field 'img_log'", CircleImageView.class);
        target.sale_titleName = Utils.findRequiredViewAsType(source, R.id.sale_titleName, "field 'sale_titleName'", TextView.class);
        // Business data module, activity banner, main list and its more link, followed by the tab
        // strip and supply list.
        target.ll_new_BusinessDataModule = Utils.findRequiredViewAsType(source, R.id.ll_new_BusinessDataModule, "field 'll_new_BusinessDataModule'", LinearLayout.class);
        target.imActivityBanner = Utils.findRequiredViewAsType(source, R.id.im_activityBanner, "field 'imActivityBanner'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
        target.rl_supply_list = Utils.findRequiredViewAsType(source, R.id.rl_supply_list, "field 'rl_supply_list'", RecyclerView.class);
        target.bottom_title = Utils.findRequiredViewAsType(source, R.id.bottom_title, "field 'bottom_title'", LinearLayout.class);
        // Shop-grade views, both in the toolbar and inside an included layout. Their ids are
        // looked up from the same root, since included views are part of that hierarchy.
        target.llShopGrade = Utils.findRequiredViewAsType(source, R.id.ll_shop_grade, "field 'llShopGrade'", LinearLayout.class);
        target.tvToolbarShopgradeContent = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_shopgrade_content, "field 'tvToolbarShopgradeContent'", TextView.class);
        target.includeShopGrade = Utils.findRequiredViewAsType(source, R.id.include_shop_grade,"field 'includeShopGrade'", ConstraintLayout.class);
        target.ivShopgradeGrade = Utils.findRequiredViewAsType(source, R.id.iv_shopgrade_grade,"field 'ivShopgradeGrade'", ImageView.class);
        target.tvShopgradeTitle = Utils.findRequiredViewAsType(source, R.id.tv_shopgrade_title,"field 'tvShopgradeTitle'", TextView.class);
        target.tvShopgradeContent = Utils.findRequiredViewAsType(source, R.id.tv_shopgrade_content,"field 'tvShopgradeContent'", TextView.class);
        target.tvShopgradeGo = Utils.findRequiredViewAsType(source, R.id.tv_shopgrade_go,"field 'tvShopgradeGo'", TextView.class);
        target.tvShopgradeDescription = Utils.findRequiredViewAsType(source, R.id.tv_shopgrade_description,"field 'tvShopgradeDescription'", TextView.class);
        // Content container, scroll-to-top button, swipe-refresh wrapper and the nested scroll
        // view it contains.
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.tvScrollTop = Utils.findRequiredViewAsType(source, R.id.tv_scrollTop, "field 'tvScrollTop'", ImageView.class);
        target.hnSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.saler_refresh, "field 'hnSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
        target.salerNestedScrollView = Utils.findRequiredViewAsType(source, R.id.saler_nestedScrollView, "field 'salerNestedScrollView'", NestedScrollView.class);
        // Uses the same numeric id as hnEmptyView in AutomaticQuotationListFragment, so this
        // layout must also hold an HnErrorLayout under that id.
        target.empty_layout = Utils.findRequiredViewAsType(source, 2131298520, "field 'empty_layout'", HnErrorLayout.class);
        target.ivGreenBackground = Utils.findRequiredViewAsType(source, R.id.iv_green_background, "field 'ivGreenBackground'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSalerFragment target = this.target;
        // A second call finds target already null and throws, so the owning fragment must call
        // unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the old view hierarchy, so code
        // that touches a field after unbind gets null instead of a detached view.
        target.title_saler = null;
        target.sale_statusBar = null;
        target.img_log = null;
        target.sale_titleName = null;
        target.ll_new_BusinessDataModule = null;
        target.imActivityBanner = null;
        target.recyclerView = null;
        target.tv_more = null;
        target.rlTab = null;
        target.rl_supply_list = null;
        target.bottom_title = null;
        target.llShopGrade = null;
        target.tvToolbarShopgradeContent = null;
        target.includeShopGrade = null;
        target.ivShopgradeGrade = null;
        target.tvShopgradeTitle = null;
        target.tvShopgradeContent = null;
        target.tvShopgradeGo = null;
        target.tvShopgradeDescription = null;
        target.fl_content = null;
        target.tvScrollTop = null;
        target.hnSwipeRefreshLayout = null;
        target.salerNestedScrollView = null;
        target.empty_layout = null;
        target.ivGreenBackground = null;
    }
}
