/* Stand-in for Tencent LiteAV (native player/pusher can't run on the JVM): the on-demand player's cache settings, kept as given. */
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public void setMaxCacheItems(int count) {
        maxCacheItems = count;
    }

    public int getMaxCacheItems() {
        return maxCacheItems;
    }
}
