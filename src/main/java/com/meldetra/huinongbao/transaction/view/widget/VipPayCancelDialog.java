/*
 * Dialog content view that inflates a fixed pay-cancel layout into itself on construction; the
 * context is stored first because inflateView reads it.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.dialog.DialogCustomView;

public class VipPayCancelDialog extends DialogCustomView {

    private Context context;

    public VipPayCancelDialog(Context context) {
        super(context);
        this.context = context;
        inflateView();
    }

    private void inflateView() {
        LayoutInflater.from(context).inflate(R.layout.dialog_vip_pay_cancel_lay, this);
    }

    @Override
    protected Object getCustomViewData() {
        // No data is returned from this dialog.
        return "";
    }
}
