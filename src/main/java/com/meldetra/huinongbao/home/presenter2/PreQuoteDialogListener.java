/*
 * Right-button handler for the dialog built by PreQuoteStatusObserver: picking that button asks
 * the observer's presenter to load the purchase detail for the observer's quotation.
 */
package com.meldetra.huinongbao.home.presenter2;

import com.dalvetro.widget.dialog.ButtonDialog;

class PreQuoteDialogListener extends ButtonDialog.EmptyTwoButtonListener {

    final PreQuoteStatusObserver statusObserver;

    PreQuoteDialogListener(PreQuoteStatusObserver statusObserver) {
        this.statusObserver = statusObserver;
    }

    @Override
    public void onClickRightButton() {
        statusObserver.presenter.loadPurchaseDetail(statusObserver.dto);
    }
}
