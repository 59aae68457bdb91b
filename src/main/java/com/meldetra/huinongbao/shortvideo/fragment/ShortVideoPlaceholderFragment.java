/*
 * Declares a fragment that adds no members to BaseFragment.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import com.meldetra.huinongbao.base.BaseFragment;

public class ShortVideoPlaceholderFragment extends BaseFragment {
}
