/*
 * Carries a special-image card with a title, an image and a jump URL. packData and parseData map
 * these three strings to and from a JSONObject under the KEY_ constants, and the constructor
 * passes the tag o_special_image to CustomAttachment.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class OfficialSpecialImageAttachment extends CustomAttachment {

    private String title;
    private String image;
    private String jumpUrl;

    static final String KEY_TITLE = "title";
    static final String KEY_IMAGE = "image";
    static final String KEY_JUMP_URL = "jumpUrl";

    public OfficialSpecialImageAttachment() {
        super("o_special_image");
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
        data.put(KEY_IMAGE,image);
        data.put(KEY_JUMP_URL,jumpUrl);
        data.put(KEY_TITLE,title);
        return data;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Each value is looked up by key, so the read order need not match the write order in
        // packData. An absent key gives null.
        image = jsonObject.getString(KEY_IMAGE);
        jumpUrl = jsonObject.getString(KEY_JUMP_URL);
        title = jsonObject.getString(KEY_TITLE);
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
