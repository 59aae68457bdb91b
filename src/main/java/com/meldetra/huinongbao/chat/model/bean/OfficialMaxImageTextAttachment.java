package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Large image-and-text official card (大图文): title, content, image and the link a tap opens.
 */
public class OfficialMaxImageTextAttachment extends CustomAttachment {

    private String title;
    private String content;
    private String image;
    private String jumpUrl;

    public OfficialMaxImageTextAttachment() {
        super(CustomAttachmentType.OFFICIAL_MAX_IMAGE_TEXT);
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
        data.put("title", title);
        data.put("content", content);
        data.put("image", image);
        data.put("jumpUrl", jumpUrl);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        content = data.getString("content");
        image = data.getString("image");
        jumpUrl = data.getString("jumpUrl");
    }
}
