/*
 * Stand-in for the Umeng share SDK's UMShareAPI (not served by any registry). Whether a platform's
 * app is installed is asked of the PackageManager. Signing in through WeChat, QQ or Sina needs
 * those platforms, which this build cannot reach: getPlatformInfo answers an error (its message
 * holds "2008" when the platform's app is not installed), unless a test's own call to
 * setPlatformInfo has signed the platform in: then the platform's app answers with that profile and
 * the app holds an authorisation, which deleteOauth drops (the profile stays with the platform's
 * app and authorises again on the next request). Every share an installed platform's app took
 * (ShareAction) is recorded here.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    static final int ACTION_DELETE = 1;
    static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    /** The profile each signed-in platform's app answers with. */
    private final Map<SHARE_MEDIA, Map<String, String>> signedIn = new EnumMap<>(SHARE_MEDIA.class);
    /** The platforms the app holds an authorisation of. */
    private final Set<SHARE_MEDIA> authorised = EnumSet.noneOf(SHARE_MEDIA.class);
    private final List<ShareContent> shares = new ArrayList<>();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests: signs the platform in with this profile (null signs it out). */
    public synchronized void setPlatformInfo(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            signedIn.remove(platform);
            authorised.remove(platform);
        } else {
            signedIn.put(platform, profile);
            authorised.add(platform);
        }
    }

    /** The shares made so far, oldest first. */
    public synchronized List<ShareContent> getShares() {
        return new ArrayList<>(shares);
    }

    synchronized void record(ShareContent content) {
        shares.add(content);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public synchronized boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorised.contains(platform);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile;
        synchronized (this) {
            profile = signedIn.get(platform);
            if (profile != null) {
                authorised.add(platform);
            }
        }
        listener.onStart(platform);
        if (profile != null) {
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        } else if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable("2008: " + platform + " app is not installed"));
        } else {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable("2002: " + platform + " sign-in is not available"));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (this) {
            authorised.remove(platform);
        }
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
    }

    /** No platform screen is ever started, so no result belongs to the share SDK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Nothing is held per screen: listeners are answered at once. */
    public void release() {
    }
}
