package com.meldetra.huinongbao.common.model.bean;

/**
 * Upload token for one file: record id, storage key, upload token and the file's final path.
 */
public class UploadTokenDTO {

    private long id;
    private String key;
    private String token;
    private String filePath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
