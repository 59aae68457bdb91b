/*
 * Converts picked media or plain file paths into upload items. Each item carries the address
 * already uploaded for its local path, when one is known. cacheNames fills the per-instance
 * path-to-address map from finished uploads. toMediaItems and fromPaths then read that map, so
 * items for files uploaded before come back with their address filled in.
 */
package com.meldetra.huinongbao.utils;

import android.text.TextUtils;

import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按本地路径缓存已上传的地址，并把 LocalMedia 或路径列表转换成上传条目。
 */
public class MediaItemConverter {

    /**
     * Owned by this instance only, so a new converter starts with no known addresses.
     */
    private HashMap<String, String> cachedNames = new HashMap<>();

    public List<UploadFileUtil.UploadItem> cacheNames(List<UploadFileUtil.UploadItem> mediaItemBeans) {
        // 缓存 本地路径 -> 已上传地址，地址或路径为空的条目不缓存
        if (mediaItemBeans != null) {
            for(UploadFileUtil.UploadItem mediaItemBean : mediaItemBeans) {
                if (!TextUtils.isEmpty(mediaItemBean.url) && !TextUtils.isEmpty(mediaItemBean.localPath)) {
                    // A later item with the same local path overwrites the address stored earlier.
                    cachedNames.put(mediaItemBean.localPath, mediaItemBean.url);
                }
            }
        }
        // Returns the same list it was given, unchanged, so the call can be chained.
        return mediaItemBeans;
    }

    public List<UploadFileUtil.UploadItem> toMediaItems(List<LocalMedia> localMedias) {
        List<UploadFileUtil.UploadItem> mediaItemBeans = new ArrayList<>();
        if (localMedias != null) {
            for(int i = 0; i < localMedias.size(); i ++) {
                LocalMedia localMedia = localMedias.get(i);
                mediaItemBeans.add(new UploadFileUtil.UploadItem(
                        localMedia.getPath(),
                        cachedNames.get(localMedia.getPath()),
                        localMedia.isPicture(),
                        i,
                        localMedia.getExMap(),
                        i));
            }
        }
        return mediaItemBeans;
    }

    public List<UploadFileUtil.UploadItem> convert(List<LocalMedia> localMedias) {
        return toMediaItems(localMedias);
    }

    public List<UploadFileUtil.UploadItem> fromPaths(List<String> filePaths) {
        List<UploadFileUtil.UploadItem> mediaItemBeans = new ArrayList<>();
        if (filePaths != null) {
            for(int i = 0; i < filePaths.size(); i ++) {
                // Every path is marked as a picture with the same constant arguments, whatever the
                // file type.
                mediaItemBeans.add(new UploadFileUtil.UploadItem(filePaths.get(i), cachedNames.get(filePaths.get(i)), true, 2, null));
            }
        }
        return mediaItemBeans;
    }
}
