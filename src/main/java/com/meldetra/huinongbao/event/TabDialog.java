/*
 * Pairs a home tab index with an Android Dialog; both are fixed at construction and exposed only
 * through getters, with no null checks on either argument.
 */
package com.meldetra.huinongbao.event;

import android.app.Dialog;

import com.meldetra.huinongbao.home.HomeTabAction;

public class TabDialog {
    private HomeTabAction.TabIndex tab;
    private Dialog dialog;

    public TabDialog(HomeTabAction.TabIndex tab, Dialog dialog) {
        this.tab = tab;
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public HomeTabAction.TabIndex getTab() {
        return tab;
    }
}
