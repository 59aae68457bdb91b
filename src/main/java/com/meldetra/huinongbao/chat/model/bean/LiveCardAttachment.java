/*
 * Chat attachment of type "live_start_push" that carries a live card: title, image, id, start and
 * end times and a status. packData writes these six fields to JSON and parseData reads them back
 * under the same keys, so the two methods must stay in step.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class LiveCardAttachment extends CustomAttachment {

    private String title, image;
    private long id;
    private long startTime;
    private long endTime;
    private int status;

    public LiveCardAttachment() {
        // The type string passed here is what tags the attachment when it is packed.
        super("live_start_push");
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected JSONObject packData() {
        // Keys written here must match the keys read in parseData; renaming one side alone makes
        // that field read as null or 0.
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("image", image);
        data.put("id", id);
        data.put("startTime", startTime);
        data.put("endTime", endTime);
        data.put("status", status);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString gives null for a missing key, while getLongValue and getIntValue give 0, so a
        // partial payload still parses.
        title = data.getString("title");
        image = data.getString("image");
        id = data.getLongValue("id");
        startTime = data.getLongValue("startTime");
        endTime = data.getLongValue("endTime");
        status = data.getIntValue("status");
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
