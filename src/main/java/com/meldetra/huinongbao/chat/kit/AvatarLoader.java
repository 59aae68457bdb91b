/*
 * Loads user avatars through the app's Glide wrapper and warms the image cache for them.
 * preloadAvatars clears the in-memory image cache. It then looks up the current account's avatar
 * URL through ImKit's user info provider and queues a download-only Glide request on a shared
 * thread pool, so later displays can be served from cache. loadBitmap fetches a center-cropped
 * bitmap synchronously, waiting at most 200 ms, and returns null on any failure. The Context given
 * to the constructor is used for every Glide call.
 */
package com.meldetra.huinongbao.chat.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meldetra.huinongbao.chat.uikit.common.ui.imageview.HeadImageView;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.HnGlideModule;
import com.meldetra.huinongbao.im.kit.common.thread.ThreadPoolHolder;
import com.meldetra.huinongbao.im.kit.common.util.log.LogUtils;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载模块核心类，封装了加载图片的方法，同时维护头像缓存。
 */
public class AvatarLoader {

    private static final String TAG = "ImageLoaderKit";

    private Context context;

    public AvatarLoader(Context context) {
        this.context = context;
    }

    // 清空内存中图片缓存
    public void clearMemoryCache() {
        HnGlideModule.clearMemoryCache(context);
    }

    /**
     * 加载头像到缓存
     */
    private void cacheAvatar(final String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        final int avatarSize = HeadImageView.AVATAR_CACHE_SIZE;
        // Only the caching side effect matters here: the future from submit is discarded and its
        // result is never read, and the caller returns before the download starts.
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GlideApp.with(context)
                        .downloadOnly()
                        .load(avatarUrl)
                        .submit(avatarSize, avatarSize);
            }
        });
    }

    /**
     * 预加载自己的头像到缓存
     */
    public void preloadAvatars() {
        clearMemoryCache();

        List<String> list = new ArrayList<>(1);
        list.add(ImKit.getCurrentAccount());
        // Goes through the loader held by ImKit rather than this instance, so it throws
        // NullPointerException if ImKit.init has not created one yet.
        ImKit.getAvatarLoader().cacheAvatars(list);
    }

    /**
     * 将账号列表对应的头像批量加入缓存
     */
    private void cacheAvatars(List<String> avatarList) {
        if (avatarList == null || avatarList.isEmpty()) {
            return;
        }

        for (String account : avatarList) {
            // Accounts the provider cannot resolve (null) are skipped, and an empty avatar URL is
            // dropped inside cacheAvatar.
            UserInfo data = ImKit.getUserInfoProvider().getUserInfo(account);
            if (data != null) {
                String avatarUrl = data.getAvatar();
                cacheAvatar(avatarUrl);
            }
        }

        // The logged count is the size of the input list, not the number of downloads queued, and
        // it is written before the pool tasks finish.
        LogUtils.info(TAG, "build avatar cache completed, avatar count=" + avatarList.size());
    }

    /**
     * 加载头像
     *
     * @param data 头像链接
     */
    public Bitmap loadBitmap(String data) {
        Bitmap b = null;
        int avatarSize = HeadImageView.AVATAR_BITMAP_SIZE;
        try {
            // get() blocks the calling thread for up to 200 ms; a timeout, interruption or load
            // failure all end in the catch below.
            b = GlideApp
                    .with(context)
                    .asBitmap()
                    .load(data)
                    .centerCrop()
                    .submit(avatarSize, avatarSize)
                    .get(200, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the load failed or did not finish within 200 ms.
        return b;
    }
}
