/*
 * Creates a CertificationResultFragment on first use and returns that same instance on every call;
 * the type argument is not consulted.
 */
package com.meldetra.huinongbao.mine.fragment.certtype;

import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.mine.fragment.CertificationResultFragment;
import com.meldetra.huinongbao.mine.fragment.factory.FragmentFactory;

public class ResultFragmentFactory implements FragmentFactory {

    private CertificationResultFragment resultFragment;


    @Override
    public Fragment createFragment(int type) {
        if(resultFragment==null) {
            resultFragment  = new CertificationResultFragment();
        }

        return resultFragment;
    }
}
