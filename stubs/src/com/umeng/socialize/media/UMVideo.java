/* Stand-in for the Umeng share SDK (not served by any registry): a video (by URL) to share. */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
