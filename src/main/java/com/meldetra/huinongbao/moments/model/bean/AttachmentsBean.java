/*
 * Carries attachment data in public mutable fields and can go through Java object serialization.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

public class AttachmentsBean implements Serializable {
    public int attachmentCount;
    public String filePath;
    public String id;
    public int mediaType;
    public String thumbnail;
}
