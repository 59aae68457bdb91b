/*
 * A share action with an icon resource and display label; share runs it against an activity and
 * share data, with a listener for the outcome.
 */
package com.meldetra.huinongbao.share.callback;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.share.bean.ShareBean;

import java.io.Serializable;

public interface ShareItem extends Serializable {

    void share(FragmentActivity activity, ShareBean bean, ShareActionListener callback);

    int getIconResId();

    String name();
}
