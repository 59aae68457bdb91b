/*
 * Holds the activity post carried inside a relayed post: its id, file path, thumbnail, media type
 * and attachment count. It implements Serializable. Its fields are public and also have getters
 * and setters, so direct field access and the accessors read the same values.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

/**
 * 转发贴中的活动贴
 */
public class MomentsRelayActivityBean implements Serializable {
    public String thumbnail;
    public String filePath;
    public int mediaType;
    public String id;
    public int attachmentCount;

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
