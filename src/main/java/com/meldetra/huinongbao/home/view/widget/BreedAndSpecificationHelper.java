/*
 * Toggles a breed or specification list fragment inside a container view of the given activity.
 * The helper keeps the fragment it last added, so successive calls alternate between adding a
 * fresh fragment and removing that one. showBreedAndSpecification first records the id that the
 * breed list receives. Each toggle runs in its own animated transaction, committed allowing state
 * loss.
 */
package com.meldetra.huinongbao.home.view.widget;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.home.view.fragment.BreedListFragment;
import com.meldetra.huinongbao.home.view.fragment.SpecificationListFragment;

public class BreedAndSpecificationHelper {

    private BaseFragment baseFragment;
    /**
     * Used only by the breed list, and kept so that a later direct call of showChoseFragment
     * reuses the last recorded value.
     */
    private long lastTimeId;

    public void showBreedAndSpecification(FragmentActivity activity, int showViewID, int type,
                                          long lastTimeId,
                                          BreedAndSpecificationResponseDTO breedAndSpecificationBeans) {
        this.lastTimeId = lastTimeId;
        showChoseFragment(activity, showViewID, type,
                breedAndSpecificationBeans);
    }

    // Shows the list fragment in the given container, or removes it when it is already shown.
    public void showChoseFragment(FragmentActivity activity, int showViewID, int type,
                                  BreedAndSpecificationResponseDTO breedAndSpecificationBeans) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.short_menu_pop_in, R.anim.short_menu_pop_out);
        if (baseFragment == null) {
            // Type 1 builds the breed list with lastTimeId; any other type builds the
            // specification list, which does not take it.
            if (type == 1) {
                baseFragment = BreedListFragment.newInstance(lastTimeId,
                        breedAndSpecificationBeans);
            } else
                baseFragment = SpecificationListFragment.newInstance(breedAndSpecificationBeans);
            transaction.replace(showViewID, baseFragment);
        } else {
            transaction.remove(baseFragment);
            baseFragment = null;
        }
        transaction.commitAllowingStateLoss();
    }

}
