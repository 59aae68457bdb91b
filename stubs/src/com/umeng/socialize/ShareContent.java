/* Stand-in for the Umeng share SDK (not served by any registry): what one share sends, and where to. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.List;

public class ShareContent {
    public String mText;
    public final List<BaseMediaObject> mMedias = new ArrayList<>();
    public SHARE_MEDIA mPlatform;
}
