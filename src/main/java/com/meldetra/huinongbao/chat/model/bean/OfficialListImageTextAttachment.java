/*
 * Carries a list-style image-and-text card: one lead entry (title, content, image, jump URL) plus
 * optional further cards of the same type. packData writes the fields into a JSONObject under the
 * KEY_ constants, and parseData reads them back by the same keys, so the two methods must stay in
 * step. The constructor passes the tag o_list_image_text to CustomAttachment.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OfficialListImageTextAttachment extends CustomAttachment {

    private String title;
    private String content;
    private String image;
    private String jumpUrl;
    /**
     * Nested cards reuse this class, but parseData fills only their four text fields, so a parsed
     * card's own cardList stays null and the nesting is one level deep.
     */
    private List<OfficialListImageTextAttachment> cardList;


    static final String KEY_TITLE = "title";
    static final String KEY_CONTENT = "content";
    static final String KEY_IMAGE = "image";
    static final String KEY_JUMP_URL = "jumpUrl";
    static final String KEY_CARD_LIST = "cardList";

    public OfficialListImageTextAttachment() {
        super("o_list_image_text");
    }

    public List<OfficialListImageTextAttachment> getCardList() {
        return cardList;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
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
        data.put(KEY_IMAGE,image);
        data.put(KEY_JUMP_URL,jumpUrl);
        // The list is put in as Java objects, not converted to a JSONArray first.
        data.put(KEY_CARD_LIST, cardList);

        return data;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // getString returns null for a missing key, so any absent text field ends up null and
        // overwrites the earlier value.
        title = jsonObject.getString(KEY_TITLE);
        content = jsonObject.getString(KEY_CONTENT);
        image = jsonObject.getString(KEY_IMAGE);
        jumpUrl = jsonObject.getString(KEY_JUMP_URL);
        // getJSONArray gives null when the key is missing, and then cardList is left as it was
        // (null on a fresh object). An empty array gives an empty list instead.
        JSONArray jsonArray = jsonObject.getJSONArray(KEY_CARD_LIST);
        if(jsonArray != null){
            cardList = new ArrayList<>();
            for(int i = 0; i < jsonArray.size(); i ++){
                JSONObject object = jsonArray.getJSONObject(i);
                OfficialListImageTextAttachment attachment = new OfficialListImageTextAttachment();
                attachment.setTitle(object.getString(KEY_TITLE));
                attachment.setContent(object.getString(KEY_CONTENT));
                attachment.setImage(object.getString(KEY_IMAGE));
                attachment.setJumpUrl(object.getString(KEY_JUMP_URL));
                cardList.add(attachment);
            }
        }
    }

    public void setCardList(List<OfficialListImageTextAttachment> cardList) {
        this.cardList = cardList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
