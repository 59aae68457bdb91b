/*
 * Builds a sort-option fragment when constructed and places it into the given container with
 * pop-in and pop-out menu animations. The current order type and whether to offer the sales option
 * are passed to it as fragment arguments.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.view.fragment.TypeOptionFragment;

/**
 * 分类排序
 */
public class TypeOptionSelector {

    /**
     * Integer codes 0 to 4, one per sort-order name.
     */
    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_TOP_HOT = 1;
    public final static int TYPE_UPDATE_RECENT = 2;
    public final static int TYPE_NEEAR = 3;
    public final static int TYPE_TOP_SALE = 4;

    private TypeOptionFragment fragment;

    public TypeOptionSelector(FragmentActivity ctx, int frameId, int mOrderType, boolean showMaxSale) {
        showSortOptionView(ctx, frameId, mOrderType, showMaxSale);
    }

    /**
     * 分类排序视图
     *
     * @param ctx
     * @param frameId
     * @param mOrderType
     */
    private void showSortOptionView(FragmentActivity ctx, int frameId, int mOrderType, boolean showMaxSale) {
        FragmentTransaction fragmentTransaction = ctx.getSupportFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after this call, so this must come
        // before replace or remove.
        fragmentTransaction.setCustomAnimations(R.anim.short_menu_pop_in, R.anim.short_menu_pop_out);
        if (fragment == null) {
            fragment = new TypeOptionFragment();
            // The arguments carry the selected order under lastSelectId and the sales flag under
            // showMaxSale.
            Bundle bundle = new Bundle();
            bundle.putInt("lastSelectId", mOrderType);
            bundle.putBoolean("showMaxSale", showMaxSale);
            fragment.setArguments(bundle);
            fragmentTransaction.replace(frameId, fragment);
        } else {
            fragmentTransaction.remove(fragment);
            fragment = null;
        }
        fragmentTransaction.commit();
    }

}
