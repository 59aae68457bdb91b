/*
 * Carries a notification card: a title, body text, a jump URL and a list of name/value rows held
 * as CardItem. packData puts the fields into a JSONObject under the KEY_ constants, and parseData
 * reads them back under the same keys. The constructor passes the tag o_notification to
 * CustomAttachment.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号 通知自定义类型
 **/

public class OfficialNotificationAttachment extends CustomAttachment {

    private String title;
    private String content;
    private String jumpUrl;
    private List<CardItem> cardItems;

    static final String KEY_TITLE = "title";
    static final String KEY_CONTENT = "content";
    static final String KEY_JUMP_URL = "jumpUrl";
    static final String KEY_CARD_ITEMS = "cardItems";
    public OfficialNotificationAttachment() {
        super("o_notification");
    }

    public List<CardItem> getCardItems() {
        return cardItems;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_TITLE,title);
        data.put(KEY_CONTENT,content);
        data.put(KEY_JUMP_URL,jumpUrl);
        // The CardItem list is stored as it is, not turned into a JSONArray.
        data.put(KEY_CARD_ITEMS,cardItems);
        return data;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        title = jsonObject.getString(KEY_TITLE);
        content = jsonObject.getString(KEY_CONTENT);
        jumpUrl = jsonObject.getString(KEY_JUMP_URL);
        // A missing cardItems key gives null here, so cardItems keeps its earlier value. An empty
        // array gives an empty list.
        JSONArray jsonArray = jsonObject.getJSONArray(KEY_CARD_ITEMS);
        if(jsonArray != null){
            cardItems = new ArrayList<>();
            for(int i = 0; i < jsonArray.size(); i ++){
                JSONObject object = jsonArray.getJSONObject(i);
                CardItem cardItem = new CardItem();
                // The row keys are literals here rather than KEY_ constants. A row missing either
                // key gets null for that field.
                cardItem.name = object.getString("name");
                cardItem.value = object.getString("value");
                cardItems.add(cardItem);
            }
        }
    }

    public void setCardItems(List<CardItem> cardItems) {
        this.cardItems = cardItems;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
