/*
 * Base fragment for dialog content that can close its host. dismiss forwards to the registered
 * DismissListener and does nothing when no listener is set.
 */
package com.meldetra.huinongbao.dialog2;

import com.meldetra.huinongbao.base.BaseFragment;

public class DialogContainerFragment extends BaseFragment {
    private DismissListener listener;

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
