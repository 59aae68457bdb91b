/*
 * Mass-sends a live-stream card to a fixed list of groups. perform logs an event and opens
 * MyLiveListActivity for a result under makeRequestCode(11). onActivityResult takes the chosen
 * LiveCardAttachment from the "liveCard" extra, and sendLiveCard wraps it as one JSON string for
 * GroupMassSender. StartEvent is posted before the request, then PauseEvent on failure or CountBox
 * with the server-returned id on success.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.CountBox;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PauseEvent;
import com.meldetra.huinongbao.event.StartEvent;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.chat.session.GroupMassSender;
import com.meldetra.huinongbao.livebroadcast.activity.MyLiveListActivity;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveAction extends BaseAction {

    private List<GroupMsgRecInfos> groups;

    public LiveAction(List<GroupMsgRecInfos> groups) {
        super(R.drawable.nim_message_plus_live_selector, R.string.input_panel_live);
        this.groups = groups;
    }

    @Override
    public void perform() {
        StatisticsHelper.onEvent("masstext_live");
        getActivity().startActivityForResult(MyLiveListActivity.buildIntent(getActivity()),
                makeRequestCode(11));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked; any non-null result carrying a non-null
        // "liveCard" extra triggers a send.
        if (data == null) {
            return;
        }
        if (data.hasExtra("liveCard")) {
            LiveCardAttachment liveCardAttachment = (LiveCardAttachment)
                    data.getSerializableExtra("liveCard");
            if (liveCardAttachment != null) {
                sendLiveCard(liveCardAttachment);
            }
        }
    }

    private void sendLiveCard(LiveCardAttachment liveCardAttachment) {
        // StartEvent goes out before the request, followed by PauseEvent or CountBox from the
        // observer below.
        EventBusHelper.post(new StartEvent());
        ArrayList<String> contentJsons = new ArrayList<>();
        // The request body holds a single-element "contentJsons" list: the card serialized to
        // JSON.
        contentJsons.add(JsonUtil.toJson(liveCardAttachment));
        Map<String, Object> param = new HashMap<>();
        param.put("contentJsons", contentJsons);
        GroupMassSender.send(
                getActivity(),
                groups,
                param,
                GroupMassSender.MassMessageType.LIVE,
                new BaseHttpObserver<String>(AppConstants.RequestTag.GROUP_SENDING.tagName) {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        EventBusHelper.post(new PauseEvent());
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The success body must be a JSON object with an integer "id"; that id is
                        // what CountBox carries.
                        JSONObject json = JSON.parseObject(data);
                        EventBusHelper.post(new CountBox(json.getInteger("id")));
                    }
                }
        );
    }
}
