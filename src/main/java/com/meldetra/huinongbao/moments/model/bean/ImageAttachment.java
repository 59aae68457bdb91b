package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

/**
 * One picture of an article post as sent in attachmentsRequestList: its uploaded url and file type (0 = image).
 */
public class ImageAttachment implements Serializable {

    private String fileUrl;
    private int fileType;

    public ImageAttachment(String fileUrl, int fileType) {
        this.fileUrl = fileUrl;
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getFileType() {
        return fileType;
    }
}
