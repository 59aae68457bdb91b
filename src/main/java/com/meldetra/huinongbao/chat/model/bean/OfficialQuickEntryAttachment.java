/*
 * Carries a quick-entry card made of four strings: a title, body text, a jump URL and a button
 * label. packData writes them into a JSONObject, and parseData reads them back under the same KEY_
 * constants. The constructor passes the tag o_quick_entry to CustomAttachment.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class OfficialQuickEntryAttachment extends CustomAttachment {

    private String title;
    private String content;
    private String jumpUrl;
    private String buttonTitle;


    static final String KEY_TITLE = "title";
    static final String KEY_CONTENT = "content";
    static final String KEY_JUMP_URL = "jumpUrl";
    /**
     * The keys are package-private, so other classes in this package can reuse them when reading
     * the same JSON.
     */
    static final String KEY_BUTTON_TITLE = "buttonTitle";

    public OfficialQuickEntryAttachment() {
        super("o_quick_entry");
    }

    public String getButtonTitle() {
        return buttonTitle;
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
        data.put(KEY_BUTTON_TITLE,buttonTitle);
        return data;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Every call overwrites all four fields. A key that is absent from the JSON sets its field
        // to null rather than keeping the old value.
        title = jsonObject.getString(KEY_TITLE);
        content = jsonObject.getString(KEY_CONTENT);
        jumpUrl = jsonObject.getString(KEY_JUMP_URL);
        buttonTitle = jsonObject.getString(KEY_BUTTON_TITLE);
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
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
