/*
 * Binds CertificationPaymentFragment's six view fields inside the inflated root and wires the
 * payment button to next() through a DebouncingOnClickListener. The button view is kept in its own
 * field so that unbind can remove the listener after it has cleared the fragment's fields. A
 * missing or wrongly typed view makes binding fail, and the message names the quoted field.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CertificationPaymentFragment_ViewBinding implements Unbinder {
    private CertificationPaymentFragment fragment;
    private View buttonView;

    @UiThread
    public CertificationPaymentFragment_ViewBinding(final CertificationPaymentFragment fragment,
            View source) {
        this.fragment = fragment;

        fragment.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        fragment.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        fragment.tvTrachMoney = Utils.findRequiredViewAsType(source, R.id.tv_trach_money, "field 'tvTrachMoney'", TextView.class);

        // Found first as a plain View so that the same reference serves both the cast field and
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.button_payment, "field 'buttonPayment' and method 'next'");
        fragment.buttonPayment = Utils.castView(view, R.id.button_payment, "field 'buttonPayment'",
                Button.class);
        buttonView = view;
        // The listener holds the final fragment reference and forwards each accepted click to
        // next().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.next();
            }
        });
        fragment.ivNpt = Utils.findRequiredViewAsType(source, R.id.iv_npt, "field 'ivNpt'", ImageView.class);
        fragment.payTips = Utils.findRequiredViewAsType(source, R.id.pay_tips, "field 'payTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationPaymentFragment fragment = this.fragment;
        // A second unbind throws, because the first one sets the fragment reference to null.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.tvPoint = null;
        fragment.tvPayMoney = null;
        fragment.tvTrachMoney = null;
        fragment.buttonPayment = null;
        fragment.ivNpt = null;
        fragment.payTips = null;

        // Removing the listener releases the fragment reference that the anonymous listener
        // captured.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
