/* Stand-in for the Umeng share SDK (not served by any registry): one entry of the share board. */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public final SHARE_MEDIA mPlatform;
    public final String mShowWord;

    public SnsPlatform(SHARE_MEDIA platform, String showWord) {
        mPlatform = platform;
        mShowWord = showWord;
    }
}
