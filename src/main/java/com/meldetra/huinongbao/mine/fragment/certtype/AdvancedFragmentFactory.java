/*
 * Returns the advanced certification fragment for a certification type, creating each kind on
 * first use and reusing it afterwards. PERSON_TYPE yields the person fragment, either company type
 * yields the company fragment, and any other value yields null.
 */
package com.meldetra.huinongbao.mine.fragment.certtype;

import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.mine.fragment.CompanyAdvancedFragment;
import com.meldetra.huinongbao.mine.fragment.PersonAdvancedFragment;
import com.meldetra.huinongbao.mine.fragment.factory.FragmentFactory;

public class AdvancedFragmentFactory implements FragmentFactory {

    private CompanyAdvancedFragment companyFragment;

    private PersonAdvancedFragment personFragment;

    @Override
    public Fragment createFragment(int type) {
        Fragment fragment = null;
        if (type == FragmentFactories.PERSON_TYPE) {
            if (personFragment == null) {
                personFragment = new PersonAdvancedFragment();
            }
            fragment = personFragment;
        } else if (type == FragmentFactories.COMPANY_TYPE_ONE || type == FragmentFactories.COMPANY_TYPE_TWO) {
            if (companyFragment == null) {
                companyFragment = new CompanyAdvancedFragment();
            }
            fragment = companyFragment;
        }

        return fragment;
    }
}
