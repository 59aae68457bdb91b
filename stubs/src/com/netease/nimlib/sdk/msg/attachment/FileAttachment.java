/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): a file-backed attachment: local path, URL, md5, name; files kept by the stand-in live under SDKOptions.sdkStorageRootPath.
 */
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileAttachment implements MsgAttachment, Serializable {

    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String extension;
    protected String displayName;

    public FileAttachment() {
    }

    /** Describes a local file the app is about to send. */
    protected FileAttachment(File file, String displayName) {
        this.path = file.getPath();
        this.size = file.length();
        this.displayName = TextUtils.isEmpty(displayName) ? file.getName() : displayName;
        int dot = file.getName().lastIndexOf('.');
        this.extension = dot >= 0 ? file.getName().substring(dot + 1) : null;
    }

    /** The local file, when it exists (the given path first, then the stand-in's saved copy). */
    public String getPath() {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        String saved = getPathForSave();
        return saved != null && new File(saved).exists() ? saved : null;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Where a downloaded copy of this file is kept. */
    public String getPathForSave() {
        return storagePath("file");
    }

    public String getThumbPath() {
        String thumb = getThumbPathForSave();
        return thumb != null && new File(thumb).exists() ? thumb : null;
    }

    public String getThumbPathForSave() {
        return storagePath("thumb");
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    private String storagePath(String kind) {
        String key = !TextUtils.isEmpty(md5) ? md5 : (!TextUtils.isEmpty(url) ? Integer.toHexString(url.hashCode()) : null);
        if (key == null) {
            return null;
        }
        String root = NIMClient.getOptions().sdkStorageRootPath;
        if (TextUtils.isEmpty(root)) {
            root = NIMClient.getContext() != null ? NIMClient.getContext().getCacheDir().getPath() + "/nim"
                    : System.getProperty("java.io.tmpdir") + "/nim";
        }
        String name = TextUtils.isEmpty(extension) ? key : key + "." + extension;
        return root + "/" + kind + "/" + name;
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("path", path);
        map.put("size", size);
        map.put("md5", md5);
        map.put("url", url);
        map.put("ext", extension);
        map.put("name", displayName);
        return map;
    }

    @Override
    public String toJson(boolean send) {
        Map<String, Object> map = toMap();
        if (send) {
            map.remove("path");
        }
        return new JSONObject(map).toString();
    }
}
