package com.dalvetro.widget.rxgalleryfinal.bean;

import java.io.Serializable;

/** One picked picture: the local file it was copied or saved to. */
public class MediaBean implements Serializable {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    @Override
    public String toString() {
        return "MediaBean{originalPath='" + originalPath + "'}";
    }
}
