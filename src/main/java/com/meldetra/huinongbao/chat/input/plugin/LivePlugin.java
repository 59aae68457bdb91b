/*
 * Lets the user pick one of their live broadcasts and sends it into the chat as a custom message.
 * perform opens the live list for a result. onActivityResult turns the returned "liveCard" extra
 * into a message for the current account and session.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.livebroadcast.activity.MyLiveListActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 描述：自定义直播入口
 */
public class LivePlugin extends BaseAction {

    public LivePlugin() {
        super(R.drawable.nim_message_plus_live_selector,
                R.string.input_panel_live);
    }

    /**
     * Checks neither the request code nor the result code. Any returned intent that carries a
     * non-null "liveCard" extra is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data && data.hasExtra("liveCard")) {
            LiveCardAttachment bean = (LiveCardAttachment) data.getSerializableExtra("liveCard");
            if (null != bean) {
                //创建消息
                IMMessage video = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), bean);
                sendMessage(video);
            }
        }


    }

    @Override
    public void perform() {
        StatisticsHelper.sendEventWithKeyValue("im_function_list","icon","直播看货") ;
        // The request code comes from makeRequestCode with 11.
        getActivity().startActivityForResult(MyLiveListActivity.buildIntent(getActivity()), makeRequestCode(11));
    }
}
