/*
 * Stand-in for the Umeng share SDK's ShareAction (not served by any registry): collects what to
 * share and where, opens the share board, and shares. The listener hears onStart, then: where the
 * platform's app is installed (UMShareAPI.isInstall), the share is handed to it, recorded
 * (UMShareAPI.getShares) and answered onResult; else onError, its message holding "2008". The field
 * names are read by the app's ShareBoardAction through reflection.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoard;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the real SDK, where the outcome comes back after the platform's app hands control back,
 * share here answers the listener inside the same call, so the outcome arrives before share
 * returns.
 */
public class ShareAction {
    private final Activity activity;
    private ShareContent mShareContent = new ShareContent();
    private UMShareListener mListener;
    private List<SnsPlatform> platformlist = new ArrayList<>();
    private ShareBoardlistener boardlistener;
    private View showatView;
    private ShareBoard mShareBoard;
    private final ShareBoardlistener defaultshareboardlistener = (snsPlatform, media) -> setPlatform(media).share();
    private final ShareBoardlistener defaultmulshareboardlistener = (snsPlatform, media) -> setPlatform(media).share();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        mShareContent.mText = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        if (media != null) {
            mShareContent.mMedias.add(media);
        }
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        for (UMImage image : images) {
            withMedia(image);
        }
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mShareContent.mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        platformlist = new ArrayList<>();
        for (SHARE_MEDIA platform : platforms) {
            platformlist.add(platform.toSnsPlatform());
        }
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardlistener = listener;
        return this;
    }

    /** Shows the share board at the bottom of the screen; a picked platform goes to the board listener, else is shared. */
    public void open(ShareBoardConfig config) {
        if (showatView == null) {
            showatView = activity.getWindow().getDecorView();
        }
        List<SnsPlatform> platforms = platformlist;
        ShareBoardlistener listener = boardlistener != null ? boardlistener : defaultmulshareboardlistener;
        if (platforms.isEmpty()) {
            platforms = new ArrayList<>();
            for (SHARE_MEDIA platform : Arrays.asList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)) {
                platforms.add(platform.toSnsPlatform());
            }
            listener = boardlistener != null ? boardlistener : defaultshareboardlistener;
        }
        mShareBoard = new ShareBoard(activity, platforms, config);
        mShareBoard.setShareBoardlistener(listener);
        mShareBoard.showAtLocation(showatView, Gravity.BOTTOM, 0, 0);
    }

    public void share() {
        SHARE_MEDIA platform = mShareContent.mPlatform;
        UMShareAPI api = UMShareAPI.get(activity);
        boolean installed = platform != null && api.isInstall(activity, platform);
        if (installed) {
            ShareContent shared = new ShareContent();
            shared.mText = mShareContent.mText;
            shared.mMedias.addAll(mShareContent.mMedias);
            shared.mPlatform = platform;
            api.record(shared);
        }
        if (mListener == null) {
            return;
        }
        mListener.onStart(platform);
        if (platform == null) {
            mListener.onError(null, new Throwable("no platform chosen"));
        } else if (!installed) {
            mListener.onError(platform, new Throwable("2008: " + platform + " app is not installed"));
        } else {
            mListener.onResult(platform);
        }
    }
}
