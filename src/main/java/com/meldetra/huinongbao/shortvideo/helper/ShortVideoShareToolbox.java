/*
 * Builds CustomSharePanel builders and appends action items: delete, download, copy link and
 * report. Each append method takes a builder and returns the result of addItem, so calls can be
 * chained onto buildSharePanel or buildChainedSharePanel. The delete item leads to a confirm
 * dialog, then to a deleteShake request, and on success to a VisibilityCount event carrying the
 * caller's list position. The download item asks for storage permissions at runtime and downloads
 * only when they are granted.
 */
package com.meldetra.huinongbao.shortvideo.helper;

import android.content.Context;

import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.shortvideo.event.VisibilityCount;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.item.CopyLinkShareItem;
import com.meldetra.huinongbao.share.item.DeleteShareItem;
import com.meldetra.huinongbao.share.item.DownloadShareItem;
import com.meldetra.huinongbao.share.item.ReportShareItem;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoServices;
import com.meldetra.huinongbao.utils.TipNavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;

import com.yanzhenjie.permission.AndPermission;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 短视频分享工具箱
 * 职责：封装分享面板创建、删除/举报/下载/复制链接等分享能力
 */
public class ShortVideoShareToolbox {

    //======== 创建分享面板 ========

    /**
     * 构建基础分享面板
     */
    public static CustomSharePanel.Builder buildSharePanel(ShareBean shareBean) {
        // Bare builder with no share targets; callers add items themselves.
        CustomSharePanel.Builder builder = new CustomSharePanel.Builder(shareBean);
        builder.setCancelable(true);
        return builder;
    }

    /**
     * 构建分享面板并追加微信、朋友圈、QQ 分享项
     */
    public static CustomSharePanel.Builder buildChainedSharePanel(ShareBean shareBean) {
        // Same as buildSharePanel but with the WeChat, Moments and QQ items added first, so they
        // come before any module appended later.
        CustomSharePanel.Builder session = new CustomSharePanel.Builder(shareBean);
        session.addWechatItem()
                .addMomentsItem()
                .addQqItem()
                .setCancelable(true);
        return session;
    }

    //======== 分享面板扩展：追加功能模块 ========

    /**
     * 追加删除分享
     */
    public static CustomSharePanel.Builder addDeleteModule(BaseActivity activity, CustomSharePanel.Builder session, int pos, long shakeId) {
        // The lambda keeps activity, pos and shakeId, so the confirm dialog is built only when the
        // item runs it, not when the panel is assembled.
        return session.addItem(new DeleteShareItem(() -> confirmDelete(activity, pos, shakeId)));
    }

    /**
     * 追加下载分享
     */
    public static CustomSharePanel.Builder addDownloadModule(Context context, CustomSharePanel.Builder session, String videoUrl) {
        // The download URL is worked out once here from videoUrl through
        // FilePrefixUtil.getImageUrl, not at click time.
        String imageUrl = FilePrefixUtil.getImageUrl(videoUrl);
        return session.addItem(new DownloadShareItem(() -> downloadFile(context, imageUrl)));
    }

    /**
     * 追加复制链接分享
     */
    public static CustomSharePanel.Builder addCopyLinkModule(CustomSharePanel.Builder session, String shareUrl) {
        // Copies shareUrl exactly as passed; nothing is prefixed here.
        return session.addItem(new CopyLinkShareItem(shareUrl));
    }

    /**
     * 追加举报分享
     */
    public static CustomSharePanel.Builder addShareModule(BaseActivity activity, CustomSharePanel.Builder session, String shakeId) {
        // Despite the method name, this appends a ReportShareItem tagged with
        // TipNavigationUtils.SOURCE_9; shakeId is a String here, unlike the long used by the
        // delete path.
        return session.addItem(new ReportShareItem(activity, TipNavigationUtils.SOURCE_9, shakeId));
    }

    //======== 创建分享和视频删除 ========

    /**
     * 确认删除视频
     */
    public static void confirmDelete(BaseActivity activity, int pos, long shakeId) {
        // Only the right button ("确定") goes on to delete; the left button and cancel do nothing.
        ButtonDialog.createTwoButtonWithTitle(activity, "你确定要删除该视频？", "取消", "确定", new ButtonDialog.TwoButtonListener() {
            @Override
            public void onClickLeftButton() {
            }

            @Override
            public void onClickRightButton() {
                deleteShortVideo(activity, pos, shakeId);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Does nothing when the activity is null or finishing, so no request is sent.
     */
    private static void deleteShortVideo(BaseActivity activity, int pos, long shakeId) {
        if (activity != null && !activity.isFinishing()) {
            activity.showLoading(false);
            Map<String, Object> params = new HashMap<>();
            // The server identifies the video by the single "shakeId" key.
            params.put("shakeId", shakeId);
            RequestManager.getInstance()
                    .createRequestService(ShortVideoServices.class)
                    .deleteShake(params)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        // doFinally runs on success, failure or disposal, so loading is hidden in
                        // every case; hiding it again in onSuccess is therefore repeated work.
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                        }
                    })
                    .subscribe(new BaseHttpObserver<Object>(activity) {
                        @Override
                        public void onSuccess(Object o) {
                            if (activity != null && !activity.isFinishing()) {
                                activity.hideLoading();
                            }
                            // Posted even if the activity has finished meanwhile; pos is the
                            // position given to confirmDelete, not one looked up from shakeId.
                            EventBusHelper.post(new VisibilityCount(true, pos));
                        }
                    });
        }
    }

    /**
     * 下载文件
     */
    private static void downloadFile(Context context, String url) {
        // Both storage permissions must be granted; denial shows "下载失败" and downloads nothing,
        // while PermissionHelper supplies the rationale step.
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    // url is the value already changed by FilePrefixUtil in addDownloadModule.
                    ShortVideoUtils.downloadVideo(context, url);
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                .onDenied(permissions -> UiUtil.showToast("下载失败"))
                .start();
    }

}
