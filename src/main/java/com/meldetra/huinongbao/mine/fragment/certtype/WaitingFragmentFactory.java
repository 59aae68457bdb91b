/*
 * Keeps one WaitingCertificationFragment, built on the first call and reused afterwards whatever
 * type is passed.
 */
package com.meldetra.huinongbao.mine.fragment.certtype;

import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.mine.fragment.WaitingCertificationFragment;
import com.meldetra.huinongbao.mine.fragment.factory.FragmentFactory;

public class WaitingFragmentFactory implements FragmentFactory {

    private WaitingCertificationFragment waitingFragment;

    @Override
    public Fragment createFragment(int type) {

        if(waitingFragment ==null) {
            waitingFragment = new WaitingCertificationFragment();
        }
        return waitingFragment;
    }
}
