/*
 * Mass-sends the user's chosen supply records to a fixed list of groups, one GroupMassSender
 * request per record. onActivityResult resets the batch state, registers every record id as
 * pending in supplyStatus, then sends each record. Each callback marks its record done and, once
 * no record is pending, posts a single outcome: PauseEvent if any request in the batch failed,
 * otherwise CountBox with the id from the last response.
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
import com.meldetra.huinongbao.chat.activity.ChooseMySupplyActivity;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.chat.session.GroupMassSender;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplyAction extends BaseAction {
    private List<GroupMsgRecInfos> groups;
    //供应记录的 id 和 是否发送到服务器的 状态
    //遍历这个来判断全部的消息是否发送成功
    private Map<String, Boolean> supplyStatus = new HashMap<>();
    /**
     * Set by any failure in the current batch and cleared at the start of each onActivityResult;
     * it makes the final success callback report failure instead of a count.
     */
    private boolean batchFailed;

    public SupplyAction(List<GroupMsgRecInfos> groups) {
        super(R.drawable.nim_message_plus_send_goods_selector, R.string.input_panel_supply_list);
        this.groups = groups;
    }

    @Override
    public void perform() {
        StatisticsHelper.onEvent("masstext_supply");
        Intent intent = ChooseMySupplyActivity.newIntent(getActivity());
        getActivity().startActivityForResult(intent, makeRequestCode(9));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result starts a new batch, discarding the previous batch's statuses.
        supplyStatus.clear();
        batchFailed = false;
        if (data != null && data.hasExtra("supply_dto")) {
            List<MySupplyItemBeanNew> supplys = (List<MySupplyItemBeanNew>)
                    data.getSerializableExtra("supply_dto");
            if (supplys != null && supplys.size() > 0) {
                // All ids are registered as pending before the first send, so a callback's
                // all-done check cannot pass while later records are still unregistered; ids are
                // keyed as strings, and records sharing a supplyId share one entry.
                for (int i = 0; i < supplys.size(); i++) {
                    if (supplys.get(i) != null) {
                        supplyStatus.put(String.valueOf(supplys.get(i).supplyId), false);
                    }
                }

                for (int i = 0; i < supplys.size(); i++) {
                    if (supplys.get(i) != null) {
                        sendSupplyItem(supplys.get(i));
                    }
                }
            }
        }
    }

    private void sendSupplyItem(MySupplyItemBeanNew item) {
        if (item == null) {
            return;
        }
        // A StartEvent is posted for every record sent, not once per batch.
        EventBusHelper.post(new StartEvent());
        ArrayList<String> contentJsons = new ArrayList<>();
        contentJsons.add(JsonUtil.toJson(item));
        Map<String, Object> param = new HashMap<>();
        param.put("contentJsons", contentJsons);
        GroupMassSender.send(
                getActivity(),
                groups,
                param,
                GroupMassSender.MassMessageType.SUPPLY,
                new BaseHttpObserver<String>(AppConstants.RequestTag.GROUP_SENDING.tagName) {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The failed record still counts as done, so the batch can finish;
                        // PauseEvent is posted here only if this failure completes the last
                        // pending record.
                        batchFailed = true;
                        super.onFail(errCode, errMsg);
                        supplyStatus.put(String.valueOf(item.supplyId), true);
                        boolean business = true;
                        for (Boolean itemStatus : supplyStatus.values()) {
                            if (itemStatus == false) {
                                business = false;
                                break;
                            }
                        }
                        if (business) {
                            EventBusHelper.post(new PauseEvent());
                        }
                    }

                    @Override
                    public void onSuccess(String data) {

                        supplyStatus.put(String.valueOf(item.supplyId), true);
                        boolean business = true;
                        for (Boolean itemStatus : supplyStatus.values()) {
                            if (itemStatus == false) {
                                business = false;
                                break;
                            }
                        }
                        // For example, with three records where the second fails first and the
                        // others succeed, the last success sees all done and batchFailed set and
                        // posts PauseEvent; if all succeed, only the last response's id is sent in
                        // CountBox.
                        if (business && batchFailed) {
                            EventBusHelper.post(new PauseEvent());
                        } else if (business) {
                            JSONObject json = JSON.parseObject(data);
                            EventBusHelper.post(new CountBox(json.getInteger("id")));
                        }
                    }
                }
        );
    }
}
