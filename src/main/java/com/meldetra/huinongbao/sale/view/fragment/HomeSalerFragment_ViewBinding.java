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
import butterknife.c.g_2;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

/**
 * Fills the view fields of HomeSalerFragment from one inflated root. Every id below is resolved
 * against that same source, so each must exist in the layout passed in.
 */
public class HomeSalerFragment_ViewBinding implements Unbinder {
    private HomeSalerFragment target;

    @UiThread
    public HomeSalerFragment_ViewBinding(HomeSalerFragment target, View source) {
        this.target = target;

        // The quoted text must name the field being assigned on the same line.
        target.title_saler = g_2.c(source, R.id.title_saler, "field 'title_saler'", LinearLayout.class);
        target.sale_statusBar = g_2.a(source, R.id.sale_statusBar, "field 'sale_statusBar'");
        target.img_log = g_2.c(source, R.id.img_log, "field 'img_log'", CircleImageView.class);
        target.sale_titleName = g_2.c(source, R.id.sale_titleName, "field 'sale_titleName'", TextView.class);
        target.ll_new_BusinessDataModule = g_2.c(source, R.id.ll_new_BusinessDataModule, "field 'll_new_BusinessDataModule'", LinearLayout.class);
        target.imActivityBanner = g_2.c(source, R.id.im_activityBanner, "field 'imActivityBanner'", ImageView.class);
        target.recyclerView = g_2.c(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tv_more = g_2.c(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.rlTab = g_2.c(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
        target.rl_supply_list = g_2.c(source, R.id.rl_supply_list, "field 'rl_supply_list'", RecyclerView.class);
        target.bottom_title = g_2.c(source, R.id.bottom_title, "field 'bottom_title'", LinearLayout.class);
        target.llShopGrade = g_2.c(source, R.id.ll_shop_grade, "field 'llShopGrade'", LinearLayout.class);
        target.tvToolbarShopgradeContent = g_2.c(source, R.id.tv_toolbar_shopgrade_content, "field 'tvToolbarShopgradeContent'", TextView.class);
        // The shop-grade views are taken from source like the rest, not from inside
        // includeShopGrade.
        target.includeShopGrade = g_2.c(source, R.id.include_shop_grade,"field 'includeShopGrade'", ConstraintLayout.class);
        target.ivShopgradeGrade = g_2.c(source, R.id.iv_shopgrade_grade,"field 'ivShopgradeGrade'", ImageView.class);
        target.tvShopgradeTitle = g_2.c(source, R.id.tv_shopgrade_title,"field 'tvShopgradeTitle'", TextView.class);
        target.tvShopgradeContent = g_2.c(source, R.id.tv_shopgrade_content,"field 'tvShopgradeContent'", TextView.class);
        target.tvShopgradeGo = g_2.c(source, R.id.tv_shopgrade_go,"field 'tvShopgradeGo'", TextView.class);
        target.tvShopgradeDescription = g_2.c(source, R.id.tv_shopgrade_description,"field 'tvShopgradeDescription'", TextView.class);
        target.fl_content = g_2.c(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        // Bound as an ImageView despite the text-style name.
        target.tvScrollTop = g_2.c(source, R.id.tv_scrollTop, "field 'tvScrollTop'", ImageView.class);
        target.hnSwipeRefreshLayout = g_2.c(source, R.id.saler_refresh, "field 'hnSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
        target.salerNestedScrollView = g_2.c(source, R.id.saler_nestedScrollView, "field 'salerNestedScrollView'", NestedScrollView.class);
        // Raw numeric id, shared with the quotation list's empty view; it must match the id the
        // layout gives this view.
        target.empty_layout = g_2.c(source, 2131298520, "field 'empty_layout'", HnErrorLayout.class);
        target.ivGreenBackground = g_2.c(source, R.id.iv_green_background, "field 'ivGreenBackground'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSalerFragment target = this.target;
        // A second unbind throws. target is cleared first so a repeat call stops here before
        // touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here every bound field is null, so fragment code running after unbind must
        // null-check them.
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
