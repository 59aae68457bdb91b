/*
 * Opens the payment-order screen for the chat partner, after a click event is logged. The partner
 * id is the chat account with every occurrence of ServerUrls.hnwKey removed.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.activity.ImPaymentOrderActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.utils.StringUtils;

public class PaymentOrderPlugin extends BaseAction {

    public PaymentOrderPlugin() {
        super(R.drawable.nim_message_plus_payment_order_selector, R.string.input_panel_payment_order);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void perform() {
        StatisticsHelper.sendEventWithKeyValue("im_function_list","icon","付款单") ;
        String userId = StringUtils.nullToEmpty((Object) getAccount()).replace(ServerUrls.hnwKey, "");
        // A null account becomes empty here, and then no screen opens.
        if(userId.isEmpty()) return;
        Intent intent = ImPaymentOrderActivity.buildIntent(getActivity(), userId);
        getActivity().startActivity(intent);
    }
}
