/*
 * Coupon action for group mass sending: perform logs an analytics event and opens
 * SendCouponActivity with the group list given at construction; no activity result is handled
 * here.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.mine.activity.SendCouponActivity;

import java.util.List;

public class CouponAction extends BaseAction {

    private List<GroupMsgRecInfos> groups;

    public CouponAction(List<GroupMsgRecInfos> groups) {
        super(R.drawable.nim_message_plus_coupon_selector, R.string.input_panel_send_coupon);
        this.groups = groups;
    }

    @Override
    public void perform() {
        StatisticsHelper.onEvent("masstext_coupon");
        getActivity().startActivity(SendCouponActivity.buildIntent(getActivity(), groups));
    }
}
