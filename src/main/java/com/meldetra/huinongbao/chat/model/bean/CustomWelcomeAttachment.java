/*
 * Carries welcome-message settings: an id, the welcome text, an on/off state, a custom-welcome
 * flag and a list of automatic reply entries. parseData rebuilds each autoMsgs entry into a
 * QuestionReplyBean one field at a time. packData puts the list object itself under the same key
 * and leaves the JSON library to serialize it.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义欢迎语
 * <p>
 * 是否使用欢迎语  0未开启   1开启
 * <p>
 * 自动通知信息设置
 */

public class CustomWelcomeAttachment extends CustomAttachment {


    /**
     * Boxed, but parseData assigns it from getLongValue, so after parsing it is 0 rather than null
     * when the key is missing.
     */
    private Long id;

    private String welcomeStr;//欢迎语内容

    private int state;//开关  state    0未开启   1开启

    private boolean customeType;//自定义欢迎语开关 true 开启   false 未开启

    /**
     * Stays null when the body has no autoMsgs array; an empty array gives an empty list instead.
     */
    private List<QuestionReplyBean> autoMsgsList;


    public CustomWelcomeAttachment() {
        super(CustomAttachmentType.CUSTOME_WELCOME);
    }

    public List<QuestionReplyBean> getAutoMsgsList() {
        return autoMsgsList;
    }

    public Long getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getWelcomeStr() {
        return welcomeStr;
    }

    public boolean isCustomeType() {
        return customeType;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("welcomeStr", welcomeStr);
        jsonObject.put("state", state);
        jsonObject.put("customeType", customeType);
        jsonObject.put("autoMsgs", autoMsgsList);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.id = data.getLongValue("id");
        this.welcomeStr = data.getString("welcomeStr");
        this.state = data.getIntValue("state");
        this.customeType = data.getBooleanValue("customeType");

        // A null element makes jsonObject null, and the next call then throws; the exception
        // reaches CustomAttachParser.parse, which returns null for the whole message.
        JSONArray messageBeans = data.getJSONArray("autoMsgs");
        if (messageBeans != null) {
            autoMsgsList = new ArrayList<>();
            for (int i = 0; i < messageBeans.size(); i++) {
                JSONObject jsonObject = messageBeans.getJSONObject(i);
                QuestionReplyBean question = new QuestionReplyBean();
                // Missing numeric and boolean keys become 0 or false through the Value getters,
                // while missing timestamps stay as null strings.
                question.setId(jsonObject.getLongValue("id"));
                question.setHnUserId(jsonObject.getLongValue("hnUserId"));
                question.setContent(jsonObject.getString("content"));
                question.setStatus(jsonObject.getIntValue("status"));
                question.setSort(jsonObject.getIntValue("sort"));
                question.setIsClose(jsonObject.getBooleanValue("isClose"));
                question.setUpdateTime(jsonObject.getString("updateTime"));
                question.setCreateTime(jsonObject.getString("createTime"));
                autoMsgsList.add(question);
            }
        }
    }

    public void setAutoMsgsList(List<QuestionReplyBean> autoMsgsList) {
        this.autoMsgsList = autoMsgsList;
    }

    public void setCustomeType(boolean customeType) {
        this.customeType = customeType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWelcomeStr(String welcomeStr) {
        this.welcomeStr = welcomeStr;
    }
}
