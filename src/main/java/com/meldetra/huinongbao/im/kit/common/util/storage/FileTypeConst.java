package com.meldetra.huinongbao.im.kit.common.util.storage;

/**
 * Kinds of IM files; each has its own folder under the IM storage root.
 */
public enum FileTypeConst {
    TYPE_LOG("log/"),
    TYPE_TEMP("temp/"),
    TYPE_FILE("file/"),
    TYPE_AUDIO("audio/"),
    TYPE_IMAGE("image/"),
    TYPE_VIDEO("video/"),
    TYPE_THUMB_IMAGE("thumb/"),
    TYPE_THUMB_VIDEO("thumb/");

    private final String storageDirectoryName;

    FileTypeConst(String storageDirectoryName) {
        this.storageDirectoryName = storageDirectoryName;
    }

    public String getStorageDirectoryName() {
        return storageDirectoryName;
    }
}
