/*
 * Toggles a drop-down sort menu inside a host activity. Each call to showSortOptionView either
 * adds a new SortOptionFragment into the given container or removes the one now shown, with pop-in
 * and pop-out animations. The fragment receives the previous choice through its arguments and
 * reports the picked option to the listener passed in. The four-argument constructor shows the
 * menu at once, so the next call closes it.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.view.fragment.SortOptionFragment;

public class SortOptionSelector {
    public static final int    DEFAULT             = 1;//默认排序
    public static final int    PRICE_LOW_TO_HIGH   = 2;//低价排序
    public static final int    PRICE_HIGH_TO_LOW   = 3;//高价排序
    public static final int    DISTANCE_NEARBY     = 4;//距离最近
    public static final int    LATELY_NEARBY     = 5;//最近时间

    private FragmentActivity         activity;
    private int                      replaceLayoutId;
    private int                      lastSelectId;      // 选择过的排序方式
    private SelectSortOptionListener listener;
    /**
     * Non-null exactly while the menu is shown; showSortOptionView uses it as its open/closed
     * state.
     */
    private SortOptionFragment       fragment;

    public SortOptionSelector(){
    }

    public SortOptionSelector(FragmentActivity activity,int layoutId,int lastSelectId,SelectSortOptionListener selectSortOptionListener){
        this.activity = activity;
        this.replaceLayoutId = layoutId;
        this.lastSelectId = lastSelectId;
        this.listener = selectSortOptionListener;
        showSortOptionView();
    }

    /**
     * 显示下拉排序view
     */
    public void showSortOptionView() {
        // Animations are set before replace or remove because a transaction applies them only to
        // operations added after the call.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.short_menu_pop_in, R.anim.short_menu_pop_out);
        if (fragment == null) {
            fragment = new SortOptionFragment();
            Bundle bundle = new Bundle();
            // Each new fragment gets lastSelectId as given to the constructor; this class never
            // updates it, so reopening passes the same value.
            bundle.putInt("lastSelectId", lastSelectId);
            fragment.setArguments(bundle);
            fragment.setSelectChangeListener(listener);
            transaction.replace(replaceLayoutId, fragment);
        } else {
            transaction.remove(fragment);
            fragment = null;
        }
        transaction.commit();
    }
    public interface SelectSortOptionListener{
        void getSortId(int sortId);
    }
}
