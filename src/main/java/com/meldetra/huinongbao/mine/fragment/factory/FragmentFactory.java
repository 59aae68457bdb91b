/*
 * Contract for mapping a type value to the fragment shown for it.
 */
package com.meldetra.huinongbao.mine.fragment.factory;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {

    /**
     * 创建Fragment
     * @return Fragment
     */
    Fragment createFragment(int type);
}
