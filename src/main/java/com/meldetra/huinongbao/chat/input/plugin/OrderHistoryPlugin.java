/*
 * Opens the buy-order history with the chat partner, after a click event is logged. The partner id
 * is the chat account with every occurrence of ServerUrls.hnwKey removed.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.activity.IMOrderHistoryActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.utils.StringUtils;

public class OrderHistoryPlugin extends BaseAction {
    public OrderHistoryPlugin() {
        super(R.drawable.nim_message_plus_order_history_selector, R.string.input_panel_order_history);
    }

    /**
     * Left empty, so returning from the history screen does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void perform() {
        StatisticsHelper.sendEventWithKeyValue("im_function_list","icon","历史订单") ;
        String userId = StringUtils.nullToEmpty((Object) getAccount()).replace(ServerUrls.hnwKey, "");
        // With a null or empty account the id is empty, and no screen opens.
        if(StringUtils.isEmpty(userId)) return;

        Intent intent = IMOrderHistoryActivity.createIntent(getActivity(), IMOrderHistoryActivity.OrderType.ORDER_BUY, userId);
        getActivity().startActivity(intent);
    }
}
