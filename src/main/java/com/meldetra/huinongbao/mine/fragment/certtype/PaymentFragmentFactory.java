/*
 * Hands out a single CertificationPaymentFragment, created on the first call and returned on every
 * later call whatever type is passed.
 */
package com.meldetra.huinongbao.mine.fragment.certtype;

import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.mine.fragment.CertificationPaymentFragment;
import com.meldetra.huinongbao.mine.fragment.factory.FragmentFactory;

public class PaymentFragmentFactory implements FragmentFactory {


    private CertificationPaymentFragment paymentFragment;

    @Override
    public Fragment createFragment(int type) {
        if(paymentFragment == null)paymentFragment = new CertificationPaymentFragment();
        return paymentFragment;
    }
}
