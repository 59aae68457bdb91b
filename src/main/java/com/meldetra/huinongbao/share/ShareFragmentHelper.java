/*
 * Finds or adds a headless result fragment on an activity, keyed by a tag, in two parallel
 * versions: one for an AndroidX FragmentActivity through the support manager, and one for a plain
 * Activity through the framework manager. Both look the fragment up by its TAG first, so repeated
 * calls reuse a single instance per activity.
 */
package com.meldetra.huinongbao.share;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;

public class ShareFragmentHelper {

    public static SupportShareResultFragment getOrAddSupportFragment(FragmentActivity activity) {
        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        SupportShareResultFragment fragment = findSupportFragment(activity);
        if (null == fragment) {
            fragment = new SupportShareResultFragment();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, SupportShareResultFragment.TAG);
            transaction.commit();
            // Runs the add at once so the fragment is attached and findable by tag before the
            // caller uses it; without this, a second call right after could add a duplicate.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    private static SupportShareResultFragment findSupportFragment(FragmentActivity activity) {
        return (SupportShareResultFragment) activity.getSupportFragmentManager().findFragmentByTag(SupportShareResultFragment.TAG);
    }

    private static ShareResultFragment findFragment(Activity activity) {
        return (ShareResultFragment) activity.getFragmentManager().findFragmentByTag(ShareResultFragment.TAG);
    }

    public static ShareResultFragment getOrAddFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        ShareResultFragment fragment = findFragment(activity);
        if (null == fragment) {
            fragment = new ShareResultFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, ShareResultFragment.TAG);
            // Unlike commit() on the AndroidX path, this does not throw if the activity has
            // already saved its state.
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

}
