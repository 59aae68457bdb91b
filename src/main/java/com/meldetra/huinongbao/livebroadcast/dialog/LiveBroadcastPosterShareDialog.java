/*
 * Shows a live-broadcast poster in a full-screen, bottom-anchored dialog and lets the user share
 * it, save it or send it to a chat contact as an image. On view creation it reads a serialized
 * poster bean from the arguments and starts three tagged requests: live detail, goods categories
 * and a mini-program code. Their callbacks fill in the poster views, and onDestroyView cancels
 * requests with those same tags. Each action first snapshots the content layout into a bitmap on a
 * computation thread, then continues on the main thread. The bitmap goes to the share utility, is
 * written to the public DCIM folder, or is copied into IM storage and sent as a P2P image once a
 * contact is picked through a result-returning activity. Results go to an optional
 * ShareActionListener, and the save, share and forward paths dismiss the dialog when they finish.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.certbadge.CertBadgeViews;
import com.meldetra.huinongbao.chat.activity.IMForwardingToActivity;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.im.uikit.common.util.file.FileCopyUtil;
import com.meldetra.huinongbao.im.uikit.common.util.file.FileSuffixUtil;
import com.meldetra.huinongbao.im.kit.common.util.media.ThumbSizeCalculator;
import com.meldetra.huinongbao.im.kit.common.util.storage.FileTypeConst;
import com.meldetra.huinongbao.im.kit.common.util.storage.ImStorage;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.share.ShareNewUtils;
import com.meldetra.huinongbao.share.bean.LivePosterInfoBean;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.thirdparty.share.listener.ShareListener;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 直播海报展示
 */
public class LiveBroadcastPosterShareDialog extends DialogFragment {

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_hn_logo)
    ImageView ivHnLogo;
    @BindView(R.id.riv_image)
    RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.ll_bottom_share)
    LinearLayout llBottomShare;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;
    @BindView(R.id.tv_share_wx)
    TextView tvShareWx;
    @BindView(R.id.tv_share_message)
    TextView tvShareMessage;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.iv_qr_image)
    ImageView ivQrImage;
    @BindView(R.id.ll_cert_layout)
    LinearLayout llCertLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Created by ButterKnife.bind in onCreateView and released once in onDestroyView, which then
     * sets it to null.
     */
    private Unbinder unbinder;
    /**
     * Optional callback. Every use checks it for null, so callers that never call setShareListener
     * get no notifications.
     */
    private ShareActionListener shareListener;
    /**
     * Captured in onCreate. It is used as the context for the permission request, the share
     * utility, the badge views and the thumbnail calculation.
     */
    private Activity activity;
    private LiveBroadcastApi liveApi;
    /**
     * Taken from the poster bean in onCreateView and passed to all three load requests.
     */
    private long liveId;

    /**
     * Builds a new file name from the current time in milliseconds, so each save normally gets its
     * own "<millis>.png" in the public DCIM folder.
     */
    private String createImagePath() {
        return StorageUtils.getPublicDcimPath() + File.separator + System.currentTimeMillis() + ".png";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, because DialogFragment builds its dialog after this and reads the
        // style when it does.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        activity = getActivity();
    }

    /**
     * 调整内容布局高度
     */
    private void adjustContentLayout() {
        // The cast requires clContent's direct parent in the layout to be a RelativeLayout; any
        // other parent throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) clContent.getLayoutParams();
        // The content card is made the screen height minus 20dp, with a 24dp gap on each side, so
        // the captured poster takes this size.
        params.height = DensityUtils.getScreenHeight() - DensityUtils.dip2px(20f);
        params.leftMargin = DensityUtils.dip2px(24f);
        params.rightMargin = DensityUtils.dip2px(24f);
        clContent.setLayoutParams(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_poster_share_layout, null, false);
        unbinder = ButterKnife.bind(this, root);
        // By onCreateView, DialogFragment has already created the dialog, so its window can be
        // adjusted before the content is shown.
        Window window = getDialog().getWindow();
        // Clears the decor view's default padding, so the MATCH_PARENT size below really covers
        // the whole screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        adjustContentLayout();
        liveApi = new LiveBroadcastApi();
        // With no arguments nothing is requested, and the poster keeps its layout defaults.
        if (getArguments() != null) {
            // The "POSTER" entry must hold a LivePosterInfoBean. If it is absent, the next line
            // fails on a null bean.
            LivePosterInfoBean liveInfo = (LivePosterInfoBean) getArguments().getSerializable("POSTER");
            liveId = liveInfo.getLiveId();
            loadLiveDetail(liveId);
            loadGoodsInfo(liveId);
            loadQrCode(liveId, liveInfo.getPage());
        }
        return root;
    }

    public void loadLiveDetail(long liveId) {
        // The tag "getLiveDetailPoster" must match the one cancelled in onDestroyView. A null body
        // is ignored, which leaves the layout defaults in place.
        liveApi.getLiveDetail(liveId, new BaseHttpObserver<LiveDetailBean>("getLiveDetailPoster") {
            @Override
            public void onSuccess(LiveDetailBean detailBean) {
                if (detailBean != null) {
                    bindLiveDetail(detailBean);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
            }
        });
    }

    public void loadGoodsInfo(long liveId) {
        // The goods line is shown only when the category names are non-empty. Otherwise tvContent2
        // keeps the visibility set in the layout.
        liveApi.getLiveGoods(liveId, new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>("PosterSupplies") {
            @Override
            public void onSuccess(SelectGoodsBean.LinkSelectGoodsBean goodsBean) {
                if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getCateNames())) {
                    tvContent2.setVisibility(View.VISIBLE);
                    tvContent2.setText("直播货品：" + goodsBean.getCateNames());
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_download, R.id.tv_share_message, R.id.tv_share_wx, R.id.tv_share_friend})
    public void onUIClick(View view) {
        // Both WeChat buttons share a snapshot of clContent directly. Download and chat forwarding
        // first go through the storage permission check.
        switch (view.getId()) {
            case R.id.tv_share_friend:
                shareView(SHARE_MEDIA.WEIXIN_CIRCLE, clContent);
                break;
            case R.id.tv_share_wx:
                shareView(SHARE_MEDIA.WEIXIN, clContent);
                break;
            case R.id.tv_download:
                checkStoragePermission(tvDownload);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_share_message:
                checkStoragePermission(tvShareMessage);
                break;
        }
    }

    private void checkStoragePermission(final View view) {
        // On grant, download saves the poster, while message opens the contact picker with request
        // code 1000, which onActivityResult matches. On denial only a toast appears and the dialog
        // stays open.
        AndPermission.with(activity).runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    if (view.getId() == R.id.tv_download) {
                        saveToAlbum(clContent);
                    } else if (view.getId() == R.id.tv_share_message) {
                        startActivityForResult(IMForwardingToActivity.buildIntent(getActivity()), 1000);
                    }
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                .onDenied(permissions -> {
                    if (view.getId() == R.id.tv_download) {
                        UiUtil.showToast("下载失败");
                    } else if (view.getId() == R.id.tv_share_message) {
                        UiUtil.showToast("分享失败");
                    }
                })
                .start();
    }

    private void saveToAlbum(final View view) {
        // Capturing and writing run on a computation thread. The emitted flag is true only when a
        // non-empty path came back.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                Bitmap bitmap = captureView(view);
                String path = saveBitmapToFile(bitmap);
                e.onNext(!TextUtils.isEmpty(path));
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean saveSuccess) throws Exception {
                if (saveSuccess) {
                    UiUtil.showToast("保存成功");
                    if (shareListener != null) {
                        shareListener.onSuccess();
                    }
                } else {
                    UiUtil.showToast("保存失败");
                    if (shareListener != null) {
                        shareListener.onFail();
                    }
                }
                // Runs on the main thread after either toast, so the dialog closes whether or not
                // the save worked.
                dismiss();
            }
        });
    }

    public void setShareListener(ShareActionListener shareListener) {
        this.shareListener = shareListener;
    }

    private void bindLiveDetail(LiveDetailBean detailBean) {
        // The live info and the anchor info are each optional. Whichever is null leaves its part
        // of the poster unchanged.
        AudiencePlayBean.LiveInfoBean liveInfo = detailBean.getLiveInfo();
        LiveDetailBean.AnchorInfoBean anchorInfo = detailBean.getAnchorUserInfo();
        if (liveInfo != null) {
            // Loads into a SimpleTarget, so the drawable is set only in the callback. The
            // placeholder and error drawables reach the view through that same target.
            Glide.with(this).load(FilePrefixUtil.getImageUrl(liveInfo.getImage()))
                    .apply(new RequestOptions().placeholder(R.drawable.default_member_photo).error(R.drawable.default_member_photo))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            rivImage.setImageDrawable(resource);
                        }
                    });
            tvTitle.setText(liveInfo.getTitle());
            // The start time is formatted by DateUtils2.formatMinute before the label is
            // prepended.
            tvContent1.setText("直播时间：" + DateUtils2.formatMinute(liveInfo.getStartTime()));
        }
        if (anchorInfo != null) {
            Glide.with(this).load(FilePrefixUtil.getImageUrl(anchorInfo.getHeadPic()))
                    .apply(new RequestOptions().placeholder(R.drawable.default_member_photo).error(R.drawable.default_member_photo))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivHeader.setImageDrawable(resource);
                        }
                    });
            tvName.setText(anchorInfo.getLinkMan());
            // 认证标识
            List<Integer> certTypes = anchorInfo.getCertificationInfo();
            // Clears old badges first, so binding again does not stack duplicates.
            llCertLayout.removeAllViews();
            // Type 1 anchors get only the anchor-type badge. All other anchors get a VIP badge
            // (only if VIP with a positive year), then a safeguard badge if flagged, then one
            // badge per certification type.
            if (anchorInfo.getType() == 1) {
                llCertLayout.addView(CertBadgeViews.createAnchorTypeBadge(activity, 12, 12));

            } else {
                LiveDetailBean.AnchorInfoBean.HnUserVipInfoBean vipInfo = anchorInfo.getHnUserVipInfo();
                if (vipInfo != null && vipInfo.isVip() && vipInfo.getYear() > 0) {
                    llCertLayout.addView(CertBadgeViews.createVipBadge(activity, vipInfo.getYear(), 7, 30, 12));
                }
                if (anchorInfo.isSafeguard()) {
                    llCertLayout.addView(CertBadgeViews.createSafeguardBadge(activity, 12, 12));
                }
                CertBadgeViews.addCertificationBadges(activity, llCertLayout, certTypes, 14, 14);
            }
        }
    }

    /**
     * Every outcome dismisses the dialog. A cancel arrives as onFailure.
     */
    private void shareBitmap(SHARE_MEDIA platform, Bitmap bitmap) {
        // The second constructor argument is passed as null. Only the failure and success
        // callbacks forward to shareListener.
        ShareNewUtils share = new ShareNewUtils(activity, null, new ShareListener() {
            @Override
            public void onFailure() {
                if (shareListener != null) {
                    shareListener.onFail();
                }
                dismiss();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                if (shareListener != null) {
                    shareListener.onSuccess();
                }
                dismiss();
            }
        });
        share.shareBitmap(platform, bitmap);
    }

    private void shareView(final SHARE_MEDIA platform, final View view) {
        // The capture runs off the main thread. The share call and dismiss run back on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = captureView(view);
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // captureView returns null only for a null view. In that case the user sees a
                // retry toast and the dialog closes without calling shareListener.
                if (bitmap != null) {
                    shareBitmap(platform, bitmap);
                } else {
                    UiUtil.showToast("分享失败，请重试");
                    dismiss();
                }
            }
        });
    }

    private void sendImageToChat(final String sessionId, final View view) {
        // The poster is first written to the DCIM folder, and that path is then copied into IM
        // storage on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                Bitmap bitmap = captureView(view);
                String path = saveBitmapToFile(bitmap);
                e.onNext(path);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String localPath) throws Exception {
                // An empty path means the write failed; no message is sent and no feedback is
                // shown.
                if (!TextUtils.isEmpty(localPath)) {
                    File file = copyToCacheFile(localPath);
                    Log.i("poster--", "shareMessage: file : " + file.exists());
                    // Builds a one-to-one image message for the given session, using the cached
                    // file's name as the display name.
                    IMMessage message = MessageBuilder.createImageMessage(sessionId, SessionTypeEnum.P2P, file, file.getName());
                    MessageHelper.getInstance().sendMessageSimple(message);
                }
            }
        });
    }

    private File copyToCacheFile(String srcFilePath) {
        // The destination name is the MD5 of the source path plus its extension. For example,
        // ".../1712345678901.png" becomes "<md5>.png" in IM image storage, and the same source
        // path always maps to the same cache name.
        String suffix = FileSuffixUtil.getExtension(srcFilePath);
        String md5 = Md5Util.md5(srcFilePath);
        String destFilePath = ImStorage.getWritePath("" + md5 + "." + suffix, FileTypeConst.TYPE_IMAGE);
        FileCopyUtil.copy(srcFilePath, destFilePath);
        File thumbFile = new File(destFilePath);
        // Works on the copied file, not the DCIM original.
        ThumbSizeCalculator.calculate(activity, thumbFile);
        return new File(destFilePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started in checkStoragePermission, carrying
        // data, is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {
            String sessionId = data.getStringExtra("Forwarding_hnUserID");
            // Strips every occurrence of the IM prefix, and the next lines add it back. The id
            // therefore carries the prefix exactly once: "<prefix>123" and "123" both end as
            // "<prefix>123".
            sessionId = StringUtils.safeString((Object) sessionId).replace(ServerUrls.IM_ACCOUNT_PREFIX, "");
            // If the id is empty after stripping, nothing is sent and the dialog stays open.
            if (!TextUtils.isEmpty(sessionId)) {
                sessionId = ServerUrls.IM_ACCOUNT_PREFIX + sessionId;
                sendImageToChat(sessionId, clContent);
                if (shareListener != null) {
                    // Success is reported, and the dialog dismissed, as soon as the asynchronous
                    // send is started, not when it completes.
                    shareListener.onSuccess();
                }
                dismiss();
            }
        }
    }

    /**
     * 截图View
     */
    private Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        // The bitmap uses the view's current laid-out size. A view not yet measured has zero width
        // or height, and Bitmap.createBitmap throws IllegalArgumentException for that.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        Drawable drawable = view.getBackground();
        // Without a background the canvas is filled white first, so transparent areas come out
        // white in the saved image.
        if (null != drawable) {
            drawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Draws the view over the background or white fill, so the result looks like the on-screen
        // card.
        view.draw(canvas);
        return screenshot;
    }

    /**
     * Returns null when the file cannot be opened or written; callers treat a null or empty path as failure.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        try {
            String picPath = createImagePath();
            // Try-with-resources closes the stream before the media scanner is notified, so the
            // scanner sees a complete file. For PNG the quality value 100 makes no difference,
            // because the format is lossless.
            try (FileOutputStream out = new FileOutputStream(picPath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            UiUtil.notifyMediaScanner(new File(picPath));
            return picPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound view to null, so a late network callback touching them would
        // fail. The three cancellations below stop those callbacks, and their tags must stay in
        // step with the load methods.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager.getInstance().cancelRequest("getLiveDetailPoster");
        RequestManager.getInstance().cancelRequest("PosterSupplies");
        RequestManager.getInstance().cancelRequest("getWxAcodeUnlimit");
    }

    public void loadQrCode(long liveId, String page) {
        // The request is sent only for a non-empty page containing "?". Otherwise the QR image
        // keeps its layout default.
        if (!TextUtils.isEmpty(page) && page.contains("?")) {
            // 去掉参数部分及开头的斜杠
            if (page.contains("?")) {
                // The query string and one leading slash are dropped; for example
                // "/pages/live/detail?id=5" becomes "pages/live/detail".
                String[] split = page.split("[?]");
                if (split != null && split.length > 0) {
                    page = split[0];
                    if (page.startsWith("/")) {
                        page = page.substring(1);
                    }
                }
            }
            liveApi.getMiniProgramCode(String.valueOf(liveId), page, new BaseHttpObserver<String>("getWxAcodeUnlimit") {
                @Override
                public void onFail(int errorCode, String message) {
                    super.onFail(errorCode, message);
                }

                @Override
                public void onSuccess(String base64Data) {
                    if (!TextUtils.isEmpty(base64Data)) {
                        // The response is a "header,data" string. Text before the first comma is
                        // discarded, and only the second part is Base64-decoded.
                        String[] split = base64Data.split(",");
                        if (split != null && split.length > 1) {
                            byte[] decode = Base64.decode(split[1], Base64.DEFAULT);
                            // decodeByteArray returns null for bytes that are not an image, and
                            // setImageBitmap(null) then clears the QR view.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            ivQrImage.setImageBitmap(bitmap);
                        }
                    }
                }
            });
        }
    }
}
