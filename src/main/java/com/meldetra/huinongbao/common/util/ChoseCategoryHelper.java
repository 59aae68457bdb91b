/*
 * Shows and hides a category picker fragment inside a container view of an activity. Both show
 * methods toggle the single baseFragment field. When the field is null they add a new fragment
 * with the pop-in animations; otherwise they remove the held fragment and clear the field. Two
 * calls in a row therefore open the picker and then close it. selectCategory stores the activity,
 * container, type, checked position and the caller's listener before showing, and the inner
 * listener passes the fragment's callbacks on to that caller.
 */
package com.meldetra.huinongbao.common.util;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.view.fragment.CategoryFragment;
import com.meldetra.huinongbao.common.view.fragment.CategorySelectionFragment;
import com.meldetra.huinongbao.home.model.bean.SupplyListSelectedCategoryOrBreed;
import com.meldetra.huinongbao.utils.UiUtil;

public class ChoseCategoryHelper {
    private FragmentTransaction fTransaction;
    private Context context;
    /**
     * Both show methods share this field, so calling one while the other's fragment is held
     * removes that fragment instead of adding a new one.
     */
    private BaseFragment baseFragment;
    private long checkedPostion;
    private ChoseCategoryListener choseCategoryListener;
    private int layoutId, type;
    private BaseActivity activity;

    /**
     * Must run before any category callback, because the inner listener reads the activity,
     * layoutId and choseCategoryListener stored here.
     */
    public void selectCategory(BaseActivity activity, int layoutId, int type, long checkedPostion, ChoseCategoryListener choseCategoryListener) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.layoutId = layoutId;
        this.type = type;
        this.checkedPostion = checkedPostion;
        this.choseCategoryListener = choseCategoryListener;
        showChoseCategoryFragment(activity, layoutId);
    }

    public void showCategoryOrBreedDropDown(BaseActivity activity, int layoutId, SupplyListSelectedCategoryOrBreed choseCateOrBreed, CategorySelectionFragment.CategoryOrBreedSelectionCallBack callBack) {
        // Width given to the selection fragment, converted from dp to pixels.
        int width = UiUtil.dpToPx(482.0F);
        fTransaction = activity.getSupportFragmentManager().beginTransaction();
        if (baseFragment == null) {
            fTransaction.setCustomAnimations(R.anim.short_menu_pop_in, R.anim.short_menu_pop_out);
            baseFragment = CategorySelectionFragment.cretaerFragment(width, choseCateOrBreed, callBack);
            fTransaction.add(layoutId, baseFragment);
        } else {
            fTransaction.remove(baseFragment);
            baseFragment = null;
        }
        fTransaction.commit();
    }

    public void showChoseCategoryFragment(BaseActivity activity, int layoutId) {
        fTransaction = activity.getSupportFragmentManager().beginTransaction();
        if (baseFragment == null) {
            fTransaction.setCustomAnimations(R.anim.short_menu_pop_in, R.anim.short_menu_pop_out);
            // type and checkedPostion are read from the fields, so calling this method directly
            // without selectCategory uses their defaults of 0.
            CategoryFragment categoryFragment = CategoryFragment.newInstance(type, checkedPostion);
            categoryFragment.setChoseCategoryListener(new FragmentChoseCategoryListener());
            baseFragment = categoryFragment;
            fTransaction.add(layoutId, baseFragment);
        } else {
            fTransaction.remove(baseFragment);
            baseFragment = null;
        }
        fTransaction.commit();
    }

    class FragmentChoseCategoryListener implements ChoseCategoryListener {

        @Override
        public void closeCategory() {
            // The null check means a close callback with no listener attached does nothing.
            if (choseCategoryListener != null) {
                choseCategoryListener.closeCategory();
            }
        }

        @Override
        public void getCategory(CategoryDTO categoryDTO) {
            choseCategoryListener.getCategory(categoryDTO);
            // After a pick the container is hidden and the held fragment is removed, so the next
            // show call takes the create branch.
            activity.findViewById(layoutId).setVisibility(View.GONE);
            if (baseFragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(baseFragment).commit();
                baseFragment = null;
            }
        }
    }

}
