/*
 * Extends Entity and adds five private fields with plain accessors: a count, a file path, an id,
 * an int media type and post content. Whatever Entity supplies is inherited unchanged. No method
 * here overrides or calls into it, and the int fields read 0 until set.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class MomentsAttachmentBean extends Entity {

    private int attachmentCount;
    private String filePath;
    private String id;
    private int mediaType;
    private String postContent;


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

    public String getPostContent() {
        return postContent;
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

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

}
