/*
 * Handles the result of the pre-quotation check that SendPriceDetailsPresenter.submitOrder starts.
 * Every outcome first hides the loading indicator. Success tells the view the order flow ended.
 * Failure is routed by error code to the view, to a two-button dialog whose right button opens the
 * purchase detail through PreQuoteDialogListener, or to the base observer's default handling.
 */
package com.meldetra.huinongbao.home.presenter2;

import android.app.Activity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.dialog.ButtonDialog;

class PreQuoteStatusObserver extends BaseHttpObserver<Object> {

    final SendPriceDetailsPresenter presenter;
    final Activity activity;
    final PriceDetailsDTO dto;

    PreQuoteStatusObserver(SendPriceDetailsPresenter presenter, String tag, Activity activity, PriceDetailsDTO body) {
        super(tag);
        this.presenter = presenter;
        this.activity = activity;
        this.dto = body;
    }

    @Override
    public void onSuccess(Object body) {
        presenter.mView.hideLoading();
        presenter.mView.onOrderEnd();
    }

    @Override
    public void onFail(int code, String msg) {

        presenter.mView.hideLoading();

        // An authorization failure restarts the order flow on the view instead of showing an
        // error.
        if (code == RESPONSE_NO_AUTHORIZATION) {
            presenter.mView.onOrderStart();
        } else if (code == 716222) {
            presenter.mView.showOrderNote(msg);
        } else if (code == 716252 || code == 716274) {
            String title = activity.getString(R.string.tip);
            String right = activity.getString(R.string.publish_goods);
            String left = activity.getString(R.string.no_quote);
            // The dialog shows the server's message, and the right button reuses the stored dto to
            // load the purchase.
            ButtonDialog dialog = ButtonDialog.createTwoButtonFull(activity, title, msg, left, right, new PreQuoteDialogListener(this));
            dialog.show();
        } else if (code == 716269) {
            presenter.mView.showOrderTip(msg);

        } else {
            // Any code not matched above falls back to the base observer's default failure
            // handling.
            super.onFail(code, msg);
        }
    }

}
