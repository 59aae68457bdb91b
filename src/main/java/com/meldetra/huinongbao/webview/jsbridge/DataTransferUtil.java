/*
 * Connects a WebView page's JavaScript requests to native Android features. Each request arrives
 * as a data-type string plus an extra payload and goes to one of four entry points. getData
 * returns a value at once, putData stores or forwards a value, doAction runs an action with no
 * answer, and doAsyncAction runs an action that answers later through a JsCallback. doAsyncAction
 * stores every callback in a 128-entry LRU cache keyed by the MD5 of type plus payload, so later
 * results can find it again. Activity results must be routed through onReceiveResult or
 * onWeexPageActivityResult into doReceiveResult, which uploads picked media and reports URLs back
 * to the page or to a per-page callback map.
 */
package com.meldetra.huinongbao.webview.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.account.auth.UserAccountRepository;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.model.bean.PicturePreviewBean;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.HnChannelReaderUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.AppLogHelper;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.event.AttentionFilter;
import com.meldetra.huinongbao.event.CartClearEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExitEvent;
import com.meldetra.huinongbao.event.FreightChooseEvent;
import com.meldetra.huinongbao.event.KeyedCounterEvent;
import com.meldetra.huinongbao.core.event.MySupplyRefreshEvent;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.ChooseFileForJsDTO;
import com.meldetra.huinongbao.im.kit.common.util.net.NetworkChecker;
import com.meldetra.huinongbao.event3.ViewTypeHolder;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.livebroadcast.view.FloatingPlayer;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationNoteActivity;
import com.meldetra.huinongbao.mine.activity.ChooseReceiveAddressActivity;
import com.meldetra.huinongbao.mine.activity.PosterShareActivity;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.mine.setting.PersonalActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.transaction.util.PayHelper;
import com.meldetra.huinongbao.location.BaseLocationListener;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.module.analytics.AnalyticsEnv;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.supply.activity.CreateFreightTemplateChooseActivity;
import com.meldetra.huinongbao.supply.activity.ReleaseSupplyPageActivity;
import com.meldetra.huinongbao.thirdparty.share.ShareHelper2;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.DeviceUtil;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.ShareImageHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.event.WebTitleEvent;
import com.meldetra.huinongbao.webview.model.EventStatisticsParamBean;
import com.meldetra.huinongbao.webview.model.NativePayParamBean;
import com.meldetra.huinongbao.webview.model.PostCommentParamBean;
import com.meldetra.huinongbao.webview.model.PostFollowStatusBean;
import com.meldetra.huinongbao.webview.model.PostPraiseParamBean;
import com.meldetra.huinongbao.widget.floatball.FloatBallUtil;
import com.meldetra.huinongbao.widget.popupwindow.ChooseFileWindow;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.NotificationUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.activity.SupplyShootActivity;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.preview.PicAndVideoEditPreviewActivity;
import com.dalvetro.widget.rxgalleryfinal.utils.ViewShotUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission.Group;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import app.ui.input.AudioPermissionChecker;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * App和网页(WebView)之间的交互
 */
public class DataTransferUtil {
    /**
     * Request code used when publishMediaPreview opens the preview screen. doReceiveResult has no
     * branch for it and returns false, so the host activity's own result handling must deal with
     * it.
     */
    public static final int REQUEST_PREVIEW_MEDIA = 1001;
    /**
     * Request code for the shooting screen opened from asyncChooseFile. doReceiveResult treats it
     * by uploading the recorded video and answering the event id that came back in the result
     * intent.
     */
    public static final int REQUEST_SHOOT = 1002;

    private static final String KEY_EVENT_ID = "KEY_EVENT_ID";
    /**
     * Values of the "type" field in payloads sent to the page. Type 1 carries the list of chosen
     * local files (or a failure flag for page callbacks). Type 2 carries one uploaded file with
     * its localPath and remoteUrl.
     */
    private static final int CALL_JS_FILE_TYPE_CHOOSE = 1;
    private static final int CALL_JS_FILE_TYPE_UPLOAD = 2;
    /**
     * Request code for the receive-address chooser. Its result does not go through a JsCallback;
     * doReceiveResult hands the chosen address to BaseWebViewActivity.chooseAddressSuccess
     * instead.
     */
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 1000;

    /**
     * weex 页面 id 对应的回调
     */
    private static Map<String, JsCallback> sJSCBMap = new HashMap<>();
    /**
     * Files the page listed as already selected in the last chooseFile request, each with a local
     * path and possibly a remote URL. doChooseFile replaces this list, removeAlreayUploadImages
     * reads it to skip paths that already have a URL, and uploadImages clears it after that
     * filtering.
     */
    private static List<ChooseFileForJsDTO> mListFiles = new ArrayList<>();

    /**
     * js回调保存的event，最多缓存128个
     */
    private static LruCache<String, JsCallback> eventCache = new LruCache<>(128);
    /**
     * Business type sent with video uploads, shared by every upload path because it is static.
     * asyncChooseFile and doChooseFile overwrite it from the request JSON. A value of 0, which
     * fastjson's getIntValue also returns for a missing key, falls back to HEAD's code. Uploads
     * read it when they run, so a newer choose request changes the type used by later uploads.
     */
    static int busType = AppConstants.ViewType.HEAD.typeCode;

    /**
     * Saves a screenshot of the page and opens the poster share screen with it. The WebView of a
     * BaseWebViewActivity is captured on the calling thread, the bitmap is written to the image
     * cache directory on an IO thread, and PosterShareActivity then receives the JS data, the
     * page's default share params and the saved file path. Any other activity type is ignored, and
     * any exception before the save starts ends in a failure toast.
     */
    private static void ScreenshotSaveCache(Activity activity, String data) {
        if (activity instanceof BaseWebViewActivity) {
            BaseWebViewActivity baseWebViewActivity = (BaseWebViewActivity) activity;
            // Read before the capture so the poster screen gets the share params the page set
            // through putData("defaultShareParams").
            String DefalutParams = baseWebViewActivity.getJsMetaShareParams();
            try {
                // A null capture stops here with a toast, so no loading indicator is left showing
                // and no file is written.
                Bitmap mBitmap = ViewShotUtil.capture(baseWebViewActivity.getWebView());
                if (mBitmap == null) {
                    UiUtil.showToast("分享失败");
                    return;
                }
                String path = StorageUtils.getImageCacheDir(activity).getAbsolutePath();

                // Shown before the background save starts; onNext, onComplete and onError each
                // hide it again, so every outcome clears the indicator.
                baseWebViewActivity.showLoading(false);
                Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // The same fixed name is reused for each screenshot, so the earlier cache
                        // file is deleted before the new bitmap is saved in the same directory.
                        String fileName = path + "/ScreenshotCache.jpg";
                        FileUtils.deleteFile(fileName);
                        File imageFile = BitmapUtil.saveBitmap(path, "ScreenshotCache", mBitmap);
                        // A null file from saveBitmap ends the stream through onError, which only
                        // logs and recycles the bitmap; the user gets no poster and no toast in
                        // that case.
                        if (imageFile == null) {
                            emitter.onError(null);
                        } else {
                            emitter.onNext(imageFile);
                            emitter.onComplete();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<File>() {
                            // Runs on the main thread because of observeOn, so starting the
                            // activity here is allowed. onNext comes before onComplete, so the
                            // poster screen is started before the bitmap is recycled.
                            @Override
                            public void onNext(File file) {
                                baseWebViewActivity.hideLoading();
                                Logger.debug("ScreenshotSaveCache , getAbsolutePath : " + file.getAbsolutePath() + "     ~    getPath : " + file.getPath());
                                activity.startActivity(PosterShareActivity.createIntent(activity, data, DefalutParams, file.getAbsolutePath()));
                            }

                            // The bitmap is only recycled after the file is written and the share
                            // screen started; from then on the file path is the only copy the
                            // poster screen uses.
                            @Override
                            public void onComplete() {
                                Logger.debug("ScreenshotSaveCache , onComplete");
                                if (!mBitmap.isRecycled()) {
                                    mBitmap.recycle();
                                }
                                baseWebViewActivity.hideLoading();
                            }

                            // Error path also recycles the bitmap so the captured page image is
                            // released even when nothing was saved.
                            @Override
                            public void onError(Throwable e) {
                                baseWebViewActivity.hideLoading();
                                Logger.debug("ScreenshotSaveCache , onError : " + e.getMessage());
                                if (!mBitmap.isRecycled()) {
                                    mBitmap.recycle();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                UiUtil.showToast("分享失败e");
            }
        }
    }

    /**
     * Shows a choose window whose two items lead to shooting a video or picking from the gallery,
     * both tagged with the event id that doAsyncAction cached. Position 0 asks for storage,
     * microphone and camera, then opens SupplyShootActivity for REQUEST_SHOOT; position 1 goes
     * through takePV with request code 189. doReceiveResult later uploads the result and answers
     * the cached callback with that id. Type, counts and video length come from the optional JSON.
     */
    private static void asyncChooseFile(Activity activity, String json, String eventId) {
        // Defaults used when the JSON is empty: media type 0, up to 9 items, and a video length of
        // 0 that the clamp below turns into 10 seconds.
        int type = 0, maxCount = 9, maxVideoSecond = 0;
        ChooseFileWindow dWindow;
        try {
            if (!TextUtils.isEmpty(json)) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
                type = jsonObject.getIntValue("type");
                // Stored in the shared static field so the later video upload in doReceiveResult
                // uses this request's business type.
                busType = jsonObject.getIntValue("busType");
                // fastjson's getIntValue returns 0 for a missing key, so an absent maxChooseCount
                // or maxVideoSecond becomes 0 here and is mapped back to 9 or 10 further down.
                maxCount = jsonObject.getIntValue("maxChooseCount");
                maxVideoSecond = jsonObject.getIntValue("maxVideoSecond");
                if (busType == 0)
                    busType = AppConstants.ViewType.HEAD.typeCode;
            }
            dWindow = new ChooseFileWindow(activity, ChooseFileWindow.TYPE_SHOOT_PHOTO);
        } catch (ActivityNotFoundException e) {
            UiUtil.showToast("无法打开相册");
            dWindow = new ChooseFileWindow(activity, ChooseFileWindow.TYPE_SHOOT_PHOTO);
        } catch (Throwable th) {
            dWindow = new ChooseFileWindow(activity, ChooseFileWindow.TYPE_SHOOT_PHOTO);
            // Non-positive lengths fall back to 10 seconds and non-positive counts to 9; for
            // example maxVideoSecond -5 gives 10, and 30 stays 30.
            int finalMaxVideoSecond = maxVideoSecond <= 0 ? 10 : maxVideoSecond;
            int finalType = type;
            int finalMaxCount = maxCount <= 0 ? 9 : maxCount;
            dWindow.setOnItemClickListener(position -> {
                if (position == 0)// 拍摄
                {
                    // The permission request uses the application context, while the screens it
                    // opens are started from the activity so their results return to it.
                    AndPermission.with(activity.getApplicationContext())
                            .runtime()
                            .permission(Group.STORAGE, Group.MICROPHONE, Group.CAMERA)
                            .onGranted(list -> {
                                if (!activity.isFinishing()) {
                                    // The shoot screen only opens if the audio permission check
                                    // passes; the statistics event is recorded after the grant
                                    // either way, as long as the activity is not finishing.
                                    if (AudioPermissionChecker.check(activity))
                                        activity.startActivityForResult(SupplyShootActivity.buildIntent(activity, 1, finalMaxVideoSecond, eventId), REQUEST_SHOOT);
                                    StatisticsHelper.onEvent("supply_choose_picture", "type", "拍摄视频");
                                }
                            })
                            .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                            .onDenied(list -> {
                                if (!activity.isFinishing()) {
                                    PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_CAMERA);
                                }
                            })
                            .start();
                } else if (position == 1)// 相册
                {
                    takePV(activity, finalType, finalMaxCount, finalMaxVideoSecond, eventId);
                }
            });
            if (!dWindow.isShowing()) {
                dWindow.show();
            }
            throw th;
        }

        // Same clamping as in the catch block; for example
        // {"maxChooseCount":0,"maxVideoSecond":15} gives 9 items and 15 seconds, while an empty
        // json keeps type 0 with 9 items and 10 seconds.
        int finalMaxVideoSecond = maxVideoSecond <= 0 ? 10 : maxVideoSecond;
        int finalType = type;
        int finalMaxCount = maxCount <= 0 ? 9 : maxCount;
        // Positions other than 0 and 1 do nothing. Both handlers capture the clamped values and
        // the event id, so a later tap uses this request's settings.
        dWindow.setOnItemClickListener(position -> {
            if (position == 0)// 拍摄
            {
                AndPermission.with(activity.getApplicationContext())
                        .runtime()
                        .permission(Group.STORAGE, Group.MICROPHONE, Group.CAMERA)
                        .onGranted(list -> {
                            if (!activity.isFinishing()) {
                                if (AudioPermissionChecker.check(activity))
                                    activity.startActivityForResult(SupplyShootActivity.buildIntent(activity, 1, finalMaxVideoSecond, eventId), REQUEST_SHOOT);
                                StatisticsHelper.onEvent("supply_choose_picture", "type", "拍摄视频");
                            }
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                        .onDenied(list -> {
                            if (!activity.isFinishing()) {
                                PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_CAMERA);
                            }
                        })
                        .start();
            } else if (position == 1)// 相册
            {
                takePV(activity, finalType, finalMaxCount, finalMaxVideoSecond, eventId);
            }
        });
        // Guard so the same window is not shown twice if it is already on screen.
        if (!dWindow.isShowing()) {
            dWindow.show();
        }
    }

    /**
     * Answers the JS callback with "lng,lat" once location permission is granted. A cached
     * location is returned at once; otherwise a fresh fix is started and its result sent back, or
     * "" if the fix fails. Denial also answers "". The order and separator differ from the
     * "location" case of doAsyncAction ("lng|lat") and of getData ("lat,lng"), so each JS caller
     * must parse its own format.
     */
    private static void asyncLocation(Activity activity, JsCallback jsCallback)//直接返回定位值
    {
        AndPermission.with(activity).runtime()
                .permission(Group.LOCATION)
                .onGranted(list -> {
                    LocationDTO dto = LocationManager2.getInstance().getCachedLocation();
                    if (dto != null) {
                        String result = dto.getLng() + "," + dto.getLat();
                        try {
                            jsCallback.apply(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 缓存中没有定位值，去执行定位功能
                        LocationManager2.getInstance().startLocation(activity, new BaseLocationListener() {
                            @Override
                            public void onLocationCallBack(AMapLocation location) {
                                // Only error code 0 is treated as a valid fix; any other code
                                // answers "" so the page is never left waiting.
                                if (location.getErrorCode() == 0) {
                                    LocationDTO dto = BDLocationToAddressUtil.toAddressDto(location);
                                    String result = dto.getLng() + "," + dto.getLat();
                                    try {
                                        jsCallback.apply(result);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        jsCallback.apply("");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    }
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
                .onDenied(list -> {
                    try {
                        jsCallback.apply("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .start();
    }

    /**
     * Builds the same MD5 id that doAsyncAction uses for this type and payload, so a callback
     * stored here can be found by callbackToJs with the same two strings.
     */
    private static void cacheEvent(String dataType, String extra, JsCallback jsCallback) {
        cacheEvent(generateEventId(dataType, extra), jsCallback);
    }

    /**
     * Starts a phone call flow for the page. A user who is not logged in is sent to the login
     * screen with source "webjs" and the request is dropped. Each field is read with optString, so
     * a missing key becomes "". Parse errors are printed and nothing else happens.
     */
    private static void call(Activity activity, String data) {
        try {
            if (!HnUserInfoManager.isLogin()) {
                RedirectActivityUtil.redirectActivity(activity, "login", null, "webjs");
                return;
            }
            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
            CallPhoneDTO callPhoneDTO = new CallPhoneDTO();
            callPhoneDTO.setBusinessId(jsonObject.optString("businessId"));
            callPhoneDTO.setBusinessType(jsonObject.optString("businessType"));
            callPhoneDTO.setHnUserId(jsonObject.optString("hnUserId"));
            callPhoneDTO.setMobile(jsonObject.optString("mobile"));
            callPhoneDTO.setLinkMan(jsonObject.optString("linkMan"));

            CallPhoneHelper helper = new CallPhoneHelper(activity, callPhoneDTO, "");
            helper.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single path for pushing file results into the page: the chosen-file list (type 1) and each
     * per-file upload result (type 2) both go through it.
     */
    private static void callBackResultToJs(WebView webView, String json) {
        Logger.error("upload—success--js", "选择的图片" + json);
        BaseWebViewActivity.callBackFileToJs(webView, json);
    }

    /**
     * Answers a page callback registered by setJSCB. A null id or an id with no entry does
     * nothing, which is how WebView-hosted pages (null id) skip this path.
     */
    private static void callJSCBIfNeed(String mCallBackId, String value) {
        JsCallback cb = null;
        // getJSCB itself returns null for a null id, so no separate check is needed before the
        // lookup.
        cb = getJSCB(mCallBackId);
        if (cb != null) {
            try {
                cb.apply(value);
            } catch (JsCallback.JsCallbackException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recomputes the id from the same type and extra the request used, so callers outside this
     * class can answer a pending request without knowing its hash. The entry stays cached and can
     * be answered again until it is evicted or removed.
     */
    public static void callbackToJs(String dataType, String extra, Object obj) {
        callbackToJs(generateEventId(dataType, extra), obj);
    }

    /**
     * Same as callbackToJs but removes the entry first, so a second answer for the same type and
     * extra finds nothing and does nothing.
     */
    public static void callbackToJsAndRemove(String dataType, String extra, Object obj) {
        callbackToJsAndRemove(generateEventId(dataType, extra), obj);
    }

    /**
     * Opens the gallery for the synchronous chooseFile flow. Zero counts fall back to 1 video and
     * 9 images. Type 0 first shows a window where position 0 picks images and position 1 picks
     * videos, and any other position passes type 0 on. A non-zero type skips the window and goes
     * straight to takePV. For example (0, 0, list, 0) shows the window, and tapping the first item
     * opens an image gallery limited to 9 images and 1 video.
     */
    public static void choosePic(int maxImageNum, int maxVideoNum, List selectMedia, int type, Activity activity) {
        if (maxVideoNum == 0) {
            maxVideoNum = 1;
        }
        if (maxImageNum == 0) {
            maxImageNum = 9;
        }
        if (type == 0) {
            ChooseFileWindow dWindow = new ChooseFileWindow(activity, type);
            int finalMaxVideoNum = maxVideoNum;
            int finalMaxImageNum = maxImageNum;
            dWindow.setOnItemClickListener(position -> {
                int t = 0;
                if (position == 0) {
                    t = PictureMimeType.ofImage();
                } else if (position == 1) {
                    t = PictureMimeType.ofVideo();
                }
                takePV(activity, selectMedia, t, finalMaxVideoNum, finalMaxImageNum);
            });
            if (!dWindow.isShowing()) {
                dWindow.show();
            }
        } else {
            takePV(activity, selectMedia, type, maxVideoNum, maxImageNum);
        }
    }

    /**
     * 处理js请求的操作
     */
    public static void doAction(Activity activity, String dataType, String extra) {
        Logger.debug("bad-boy", "doAction dataType: " + dataType + ", extra: " + extra);
        // Data types not listed here are ignored. A null dataType throws NullPointerException
        // because switching on a null String does.
        switch (dataType) {
            // "attentionSuccess" and "uploadFile" are accepted but do nothing here.
            case "attentionSuccess":
                break;
            case "nativePay":
                pay(activity, extra);
                break;
            // 退出H5
            case "closeWebview":
                activity.finish();
                break;
            case "chooseFile": // 上传多张照片
                // Synchronous version of file choosing: no callback is cached, and the choice
                // comes back through onReceiveResult with request code 188.
                doChooseFile(activity, extra);
                break;
            case "uploadFile":
                break;
            case "systemCall":
                UiUtil.systemCall(activity, extra);
                break;
            case "share":
                // Passes the page's default share params when the host is a BaseWebViewActivity
                // and "" otherwise; no callback is given, unlike the async "share" case.
                DataProcessUtil.share(activity, extra, activity instanceof BaseWebViewActivity ? ((BaseWebViewActivity) activity).getJsMetaShareParams() : "", null, null);
                break;
            case "bindWechat":
                DataProcessUtil.bindWechat(activity, extra);
                break;
            case "copyClipboard":
                // An empty payload is ignored, so the clipboard is only replaced when there is
                // text to copy. The clip label is empty.
                if (!StringUtils.isEmpty(extra)) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip;
                    String text = extra;
                    myClip = ClipData.newPlainText("", text);
                    myClipboard.setPrimaryClip(myClip);
                    UiUtil.showToast("已复制到剪切板");
                }
                break;
            case "downloadImage":
                // Downloading needs storage permission; on denial the shared handler explains it
                // and nothing is saved.
                AndPermission.with(activity.getApplicationContext())
                        .runtime()
                        .permission(Group.STORAGE)
                        .onGranted(list -> DataProcessUtil.dowloaImage(extra))
                        .onDenied(list -> PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .start();
                break;
            case "downloadImgByUrl":
                AndPermission.with(activity.getApplicationContext())
                        .runtime()
                        .permission(Group.STORAGE)
                        .onGranted(list -> DataProcessUtil.dowloaImageByUrl(activity, extra))
                        .onDenied(list -> PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .start();
                break;
            case "accountCancellationInstructions":
                // FLAG_ACTIVITY_CLEAR_TOP means that if PersonalActivity is already in the task,
                // the activities above it are finished and that instance is reused.
                Intent personalIntent = new Intent(activity, PersonalActivity.class);
                personalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // The payload is forwarded as the "type" extra only when present, so an empty
                // payload opens the screen without that extra.
                if (!StringUtils.isEmpty(extra)) {
                    personalIntent.putExtra("type", extra);
                }

                activity.startActivity(personalIntent);
                break;
            case "showLoading":
                // The loading change is posted to the main thread and skipped if the host is not a
                // BaseActivity or is finishing. Only "true", in any case, shows it; any other
                // payload, including empty, hides it.
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity instanceof BaseActivity && !activity.isFinishing()) {
                            if ("true".equalsIgnoreCase(extra)) {
                                ((BaseActivity) activity).showLoading(false, true);
                            } else {
                                ((BaseActivity) activity).hideLoading();
                            }
                        }
                    }
                });
                break;
            case "htmlScreenshotShare":
                // A finishing activity stops the whole action here, so no loading or timer is
                // started for a page that is closing.
                if (activity.isFinishing()) {
                    return;
                }
                if (activity instanceof BaseWebViewActivity) {
                    BridgeWebView webView = ((BaseWebViewActivity) activity).getWebView();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UiUtil.showToast("图片生成中...");
                            // The WebView is switched to a software layer and paused before the
                            // timer. It is resumed at the third tick, and the capture only happens
                            // after the timer completes.
                            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            webView.onPause();//页面暂停音频播放，摄像头开启等耗电操作，让其降低功耗与资源
                            ((BaseWebViewActivity) activity).showLoading(false);
                            // intervalRange(1, 5, 1, 1, SECONDS) emits 1, 2, 3, 4, 5 at one-second
                            // spacing starting after one second. The WebView is resumed on 3 at
                            // about 3 s, and onComplete runs after 5 at about 5 s, when the
                            // capture flow starts.
                            Observable.intervalRange(1L, 5L, 1L, 1L, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Long aLong) {
                                            Logger.debug("htmlScreenshotShare", aLong + "");
                                            // Only the value 3 triggers a resume, and only if the
                                            // activity is still alive, so a closed page is not
                                            // resumed.
                                            if (aLong == 3L && webView != null) {
                                                if (activity != null && !activity.isFinishing()) {
                                                    webView.onResume();
                                                    Logger.debug("htmlScreenshotShare", "onResume");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            if (activity != null &&!activity.isFinishing()) {
                                                ((BaseWebViewActivity) activity).hideLoading();
                                            }
                                        }

                                        @Override
                                        public void onComplete() {
                                            // After the delay, loading is hidden and storage
                                            // permission requested. The screenshot is then saved
                                            // through ScreenshotSaveCache, which shows its own
                                            // loading while writing the file.
                                            if (activity != null &&!activity.isFinishing()) {
                                                Logger.debug("htmlScreenshotShare", "hideLoading");
                                                ((BaseWebViewActivity) activity).hideLoading();
                                                AndPermission.with(activity.getApplicationContext())
                                                        .runtime()
                                                        .permission(Group.STORAGE)
                                                        .onGranted(list -> DataTransferUtil.ScreenshotSaveCache(activity, extra))
                                                        .onDenied(list -> PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                                                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                                                        .start();
                                            }

                                        }
                                    });

                        }
                    });

                }
                break;
            case "postCommentStatus":
                // Comment, praise, follow and delete changes from the page are each parsed into a
                // bean or event and broadcast on the event bus; parse failures are dropped
                // silently.
                postCommentStatusChange(extra);
                break;
            case "postPraiseStatus":
                postPraiseStatusChange(extra);
                break;
            case "postFollowStatus":
                postFollowStatusChange(extra);
                break;
            case "toast":
                UiUtil.showToast(extra);
                break;
            case "postDelete":
                postDelete(extra);
                break;
            case "call":
                call(activity, extra);
                break;
            // Only the exact payload "2" opens Alipay; any other value, including empty or null,
            // opens WeChat.
            case "externalWebOpen":
                // 默认是打开微信
                if (!TextUtils.isEmpty(extra) && "2".equals(extra)) {
                    // 打开支付宝
                    openAlipay(activity);
                } else {
                    openWeChat(activity);
                }
                break;
            case "onNetiveEvent":
                // The payload must be a JSON object carrying "eventId" and "param"; onNetiveEvent
                // dispatches on the id.
                JSONObject eventJson = JSON.parseObject(extra);
                String id = eventJson.getString("eventId");
                String params = eventJson.getString("param");
                onNetiveEvent(id, params);
                break;
            case "appMarket":
                // Opens the store page for this app's own package; see goToMarket for the case
                // where no store app is installed.
                String androidpkgname = AppInfoUtil.getPackageName(activity);
                goToMarket(activity, androidpkgname);
                break;
            // Expects {"bgColor":..., "isDarkFont":...}. A missing isDarkFont yields a null
            // Boolean that throws when unboxed; the catch prints it and the bar stays unchanged.
            case "setImmersionBarV2":
                if (activity instanceof BaseWebViewActivity) {
                    try {
                        JSONObject result = JSON.parseObject(extra);
                        String bgColor = result.getString("bgColor");
                        boolean isDarkCharacter = result.getBoolean("isDarkFont");
                        ((BaseWebViewActivity) activity).setImmersionBar(bgColor, isDarkCharacter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Older form that passes the raw payload to the activity; errors are swallowed, and
            // non-web hosts are ignored.
            case "setImmersionBar":
                if (activity instanceof BaseWebViewActivity) {
                    try {
                        ((BaseWebViewActivity) activity).setImmersionBar(extra);
                    } catch (Exception e) {
                    }
                }
                break;
            case "shareImagesToWXFriends":
                ShareImageHelper.shareToWXFriends(activity, extra);
                break;
            case "shareImagesToWXTimeline":
                ShareImageHelper.shareToWXTimeline(activity, extra);
                break;
            case "saveVideos":
                // Same video save as the async "saveVideos" case, but with no callback to report
                // back.
                AndPermission.with(activity.getApplicationContext())
                        .runtime()
                        .permission(Group.STORAGE)
                        .onGranted(list -> DataProcessUtil.downloadVideo(activity, extra, null))
                        .onDenied(list -> PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .start();
                break;
            case "forwardDynamic":
                forwardDynamic(activity, extra);
                break;
            case "shareMinApp":
                DataProcessUtil.shareMinApp(activity, extra);
                break;
        }
    }

    /**
     * Overload used by WebView hosts; the widget id is null, so nothing is added to the per-page
     * callback map.
     */
    public static boolean doAsyncAction(Activity activity, String dataType, JsCallback jsCallback, String extra) {
        return doAsyncAction(activity, dataType, jsCallback, extra, null);
    }

    /**
     * 异步处理js请求，按 dataType 分发，结果通过 jsCallback 回传
     */
    public static boolean doAsyncAction(Activity activity, String dataType, JsCallback jsCallback, String extra, String mAppWidgetId) {
        // The id is derived from type plus payload and the callback cached before dispatch, for
        // every dataType including ones that end up returning false. Two identical requests
        // therefore share one id, and the second callback replaces the first in the cache.
        final String eventId = generateEventId(dataType, extra);
        cacheEvent(eventId, jsCallback);

        Log.d("bad-boy", "doAsyncAction dataType: " + dataType + ", extra: " + extra);
        switch (dataType) {
            case "test":
                // Test hook that echoes the payload with " test async" appended, answered on the
                // UI thread.
                TaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String result = extra + "test async";
                        try {
                            jsCallback.apply(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                return true;
            // 位置信息
            case "location":
                Logger.debug("");
                // Answers from the cached location only, as "lng|lat", or "" when nothing is
                // cached; unlike "asyncLocation" it neither asks for permission nor starts a fix.
                TaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LocationDTO dto = LocationManager2.getInstance().getCachedLocation();
                        String result = "";
                        if (dto != null) {
                            result = dto.getLng() + "|" + dto.getLat();
                        }
                        try {
                            jsCallback.apply(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            case "openApp":
                openOtherApp(activity, extra, jsCallback);
                return true;
            // Message type "1" sends the "content" text, and "2" sends a supply message built from
            // the whole payload. Both go to the IM account formed from the account prefix plus
            // hnUserId and answer through the callback. Any other type sends nothing and never
            // answers.
            case "chatSendMessage":
                TaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(extra);
                            String msgType = jsonObject.optString("msgType");
                            String hnUserId = jsonObject.optString("hnUserId");
                            if ("1".equals(msgType)) {
                                String content = jsonObject.optString("content");
                                MessageHelper.getInstance().sendTextWithJsCallback(ServerUrls.imAccountPrefix + hnUserId, content, jsCallback);
                            } else if ("2".equals(msgType)) {
                                MessageHelper.getInstance().sendSupplyMessage(ServerUrls.imAccountPrefix + hnUserId, extra, jsCallback);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            case "share":
                DataProcessUtil.share(activity, extra, activity instanceof BaseWebViewActivity ? ((BaseWebViewActivity) activity).getJsMetaShareParams() : "", null, jsCallback);
                return true;
            case "saveVideos":
                AndPermission.with(activity.getApplicationContext())
                        .runtime()
                        .permission(Group.STORAGE)
                        .onGranted(list -> DataProcessUtil.downloadVideo(activity, extra, jsCallback))
                        .onDenied(list -> PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .start();
                return true;
            // The chosen address is not returned through jsCallback. doReceiveResult handles
            // REQUEST_CODE_CHOOSE_ADDRESS and passes the address to
            // BaseWebViewActivity.chooseAddressSuccess. A non-empty "id" is forwarded so the
            // chooser can preselect that address.
            case "chooseReceiverAddress":
                TaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = ChooseReceiveAddressActivity.createIntent(activity);
                            org.json.JSONObject jsonObject = new org.json.JSONObject(extra);
                            String id = jsonObject.optString("id");
                            if (!StringUtils.isEmpty(id)) {
                                intent.putExtra("id", StringUtils.valueOf((Object) id));
                            }
                            activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            // Reads freightId, minNum, the list position from the "id" key, and the unit strings;
            // optLong and optInt give 0 for missing keys. The callback is handed into the intent
            // and the screen is started without a request code, so the answer comes from that
            // screen, not from doReceiveResult.
            case "chooseFreightTemplate":
                TaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(extra);
                            long id = jsonObject.optLong("freightId");
                            long minNum = jsonObject.optLong("minNum");
                            int position = jsonObject.optInt("id");
                            String enunit = jsonObject.optString("enunit");
                            String unit = jsonObject.optString("unit");
                            Intent intent = CreateFreightTemplateChooseActivity.createIntent(activity, 0, position, Long.valueOf(id), unit, enunit, Long.valueOf(minNum), jsCallback);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            // Async form of the screenshot share: it saves right after permission is granted,
            // without the five-second delay and WebView pause used by the doAction version.
            case "htmlScreenshotShare":
                AndPermission.with(activity.getApplicationContext())
                        .runtime()
                        .permission(Group.STORAGE)
                        .onGranted(list -> ScreenshotSaveCache(activity, extra))
                        .onDenied(list -> PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .start();
                return true;
            // The event id is passed on so the shoot screen and gallery can return it in their
            // result intent for callbackToJsAndRemove.
            case "asyncChooseFile":
                asyncChooseFile(activity, extra, eventId);
                return true;
            case "livingRecognition":
                shopFaceRecognition(activity, extra, jsCallback);
                return true;
            // Expects {"index", "supportDelete", "medias":[{"url","type"}]}, where media type 1 is
            // a video and any other value an image. Each URL goes through
            // FilePrefixUtil.getImageUrl. getInt and getBoolean throw on missing keys, and the
            // catch then prints and opens nothing. The preview screen gets the event id and is
            // started for REQUEST_PREVIEW_MEDIA.
            case "publishMediaPreview":
                TaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(extra);
                            int index = jsonObject.getInt("index");
                            boolean supportDelete = jsonObject.getBoolean("supportDelete");
                            ArrayList<LocalMedia> mediaList = new ArrayList<>();
                            JSONArray mediaJsonList = jsonObject.getJSONArray("medias");
                            // An empty medias array opens nothing and leaves the cached callback
                            // unanswered.
                            if (mediaJsonList == null || mediaJsonList.length() == 0) {
                                return;
                            }
                            for (int k = 0;k<mediaJsonList.length();k++ ) {
                                org.json.JSONObject mediaJson = mediaJsonList.getJSONObject(k);
                                LocalMedia media = new LocalMedia(FilePrefixUtil.getImageUrl(mediaJson.getString("url")), 0L, mediaJson.getInt("type") == 1
                                        ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(), mediaJson.getInt("type") == 1
                                        ? PictureMimeType.createVideoType("") : PictureMimeType.createImageType(""));
                                mediaList.add(media);
                            }
                            Intent intent = PicAndVideoEditPreviewActivity.buildIntent(activity, mediaList, index, supportDelete, eventId);
                            activity.startActivityForResult(intent, REQUEST_PREVIEW_MEDIA);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                return true;
            case "asyncLocation":
                TaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        asyncLocation(activity, jsCallback);
                    }
                });
                return true;
            case "openMiniProgram":
                openMiniProgram(activity, extra);
                return true;
            case "openLiveBroadcastMiniWindow":
                Log.i("live--", "doAsyncAction: openLiveBroadcastMiniWindow");
                // Building the floating player touches views, so the work is posted to the UI
                // thread; closing below runs on the calling thread.
                TaskExecutor.runTaskOnUiThread(() -> goSysoendedPlayWindow(activity, extra));
                return true;
            case "closeLiveBroadcastMiniWindow":
                FloatingPlayer.getInstance().close();
                Log.i("live---", "doAsyncAction: closeLiveBroadcastMiniWindow");
                return true;
            // The callback is handed to the hosting web activity, which decides when to answer it;
            // other hosts ignore the request.
            case "listenPage":
                if (activity instanceof BaseWebViewActivity) {
                    ((BaseWebViewActivity) activity).listenPage(jsCallback);
                }
                return true;
        }

        // False tells the caller the type was not handled here, but the callback cached above
        // stays in eventCache until evicted.
        return false;
    }

    /**
     * 选择文件、照片、视频
     */
    private static void doChooseFile(Activity activity, String data) {
        // No callback and no widget id are given, so setJSCB stores nothing and results reach the
        // page only through the WebView in doReceiveResult.
        doChooseFile(activity, data, null, null);
    }

    /**
     * @param mAppWidgetId weex
     */
    private static void doChooseFile(Activity activity, String data, JsCallback jsCallback, String mAppWidgetId) {
        // Defaults apply only to an empty payload. Once JSON is present, missing counts read as 0
        // and choosePic turns them into 1 video and 9 images. The optional "files" array replaces
        // the shared list of earlier selections, and each of its local paths is preselected in the
        // gallery as checked.
        int type = 0, maxImageNum = 9, maxVideoNum = 1;
        List selectMedia = new ArrayList<>();
        try {
            // The page callback is registered before parsing, so it is in place even if the JSON
            // turns out to be invalid.
            setJSCB(mAppWidgetId, jsCallback);
            if (!TextUtils.isEmpty(data)) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                type = jsonObject.getIntValue("type");
                busType = jsonObject.getIntValue("busType");
                maxVideoNum = jsonObject.getIntValue("maxVideoCount");
                maxImageNum = jsonObject.getIntValue("maxImageCount");
                if (busType == 0)
                    busType = AppConstants.ViewType.HEAD.typeCode;
                String files = jsonObject.getString("files");
                if (!TextUtils.isEmpty(files)) {
                    // Replacing the shared list here is what lets uploadImages later skip paths
                    // the page already has URLs for.
                    mListFiles = JsonUtil.fromJsonArray(files, ChooseFileForJsDTO.class);
                    if (mListFiles != null && mListFiles.size() > 0) {
                        for (int i = 0; i < mListFiles.size(); i++) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(mListFiles.get(i).getLocalPath());
                            media.setChecked(true);
                            selectMedia.add(media);
                        }
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            UiUtil.showToast("无法打开相册");
        } catch (Throwable th) {
            choosePic(maxImageNum, maxVideoNum, selectMedia, type, activity);
            throw th;
        }
        choosePic(maxImageNum, maxVideoNum, selectMedia, type, activity);
    }

    /**
     * 转发动态，images 为逗号分隔的图片地址
     */
    public static void forwardDynamic(Activity mActivity, String mIntent) {
        // Platform and mediaType default to 1 when absent, and a missing "images" gives an empty
        // path array. For example {"text":"hi","images":"a.jpg,b.jpg"} shares "hi" with paths
        // ["a.jpg","b.jpg"] to platform 1 as media type 1.
        JSONObject jsonObject = JSON.parseObject(mIntent);
        String content = jsonObject.getString("text");
        String images = jsonObject.getString("images");
        String paths[] = images == null ? new String[0] : images.split(",");
        ShareHelper2.shareByUmeng(mActivity, jsonObject.getInteger("platform") != null ? jsonObject.getInteger("platform") : 1, jsonObject.getInteger("mediaType") != null ? jsonObject.getInteger("mediaType") : 1, content, paths);
    }

    /**
     * The id is the MD5 of plain concatenation, so ("share", "ab") and ("sharea", "b") map to the
     * same key. A null extra is concatenated as "null", so it matches an extra of "null". Bytes
     * use the platform default charset.
     */
    private static String generateEventId(String dataType, String extra) {
        String needGenerateStr = dataType + extra;
        return Md5Util.md5(needGenerateStr.getBytes());
    }

    /**
     * JS要的内容(拿出来用)
     */
    public static String getData(String dataType, String extra) {
        // Unknown types, and lookups that find nothing, return "" rather than null.
        String result = "";
        switch (dataType) {
            case "hnUserId":
                result = HnUserInfoManager.getHnUserId();
                break;
            case "hnUserTicket":
                result = HnUserInfoManager.getTicket(HnApplicationLike.getAppContext());
                break;
            case "deviceId":
                result = DeviceUtil.getDeviceId(HnApplicationLike.getAppContext());
                break;
            case "appChannel":
                result = HnChannelReaderUtil.getChannel(HnApplicationLike.getAppContext());
                break;
            case "appVersion":
                result = AppInfoUtil.getVersionName(HnApplicationLike.getAppContext());
                break;
            case "statusBarHeight":
                // Status bar height as a decimal string, in the units UiUtil.getStatusBarHeight
                // returns.
                result = StringUtils.valueOf(Integer.valueOf(UiUtil.getStatusBarHeight()));
                break;
            case "sessionId":
                result = AnalyticsEnv.getInstance().getSessionId();
                break;
            case "osType":
                result = "Android";
                break;
            case "sysVersion":
                result = Build.VERSION.RELEASE;
                break;
            case "location":
                // Latitude comes first here ("lat,lng"), the reverse of asyncLocation; with no
                // cached location the result stays "".
                LocationDTO dto = LocationManager2.getInstance().getCachedLocation();
                if (dto != null) {
                    result = dto.getLat() + "," + dto.getLng();
                }
                break;
            case "getCache":
                // Reads the value a page stored with putData("saveCache"); the key is the payload
                // and a missing key gives "".
                result = (String) PrefsUtils2.get(HnApplicationLike.getAppContext(), extra, "");
                break;
            case "getNetworkType":
                result = NetworkChecker.getNetworkType(HnApplicationLike.getAppContext());
                break;
            case "getIMUnreadCount":
                // Reads the unread count kept in a static field of ToolbarMorePopup, so it is only
                // as fresh as that field's last update.
                result = ToolbarMorePopup.unreadMessageCount + "";
                break;
            case "isNotificationEnabled":
                result = Boolean.toString(NotificationUtil.isNotificationEnabled(HnApplicationLike.getAppContext()));
                break;
            case "isFloatBallEnabled":
                result = Boolean.toString(FloatBallUtil.isOpenFloatBallSwitch(HnApplicationLike.getAppContext()));
                break;
        }
        return result;
    }

    /**
     * Null-safe lookup into the per-page callback map; WebView hosts pass null and always get null
     * back.
     */
    private static JsCallback getJSCB(String mAppWidgetId) {
        if (mAppWidgetId == null) {
            return null;
        }
        return sJSCBMap.get(mAppWidgetId);
    }

    /**
     * 播放小窗
     */
    private static void goSysoendedPlayWindow(Activity activity, String extra) {
        // Expects "liveID", "isOpenVoice" and "isRequestPermission". getBoolean throws for a
        // missing flag, and the JSONException is printed. An empty liveID stops here. The floating
        // window opens only when the overlay permission check passes, and that check may itself
        // ask for permission when isRequestPermission is true.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(extra);
            String liveId = jsonObject.optString("liveID");
            boolean isOpenVoice = jsonObject.getBoolean("isOpenVoice");
            boolean isRequestPermission = jsonObject.getBoolean("isRequestPermission");
            if (TextUtils.isEmpty(liveId)) {
                return;
            }
            if (activity != null && !activity.isFinishing()) {
                if (FloatingPlayer.getInstance().checkOverlayPermission(activity, isRequestPermission)) {
                    openSmallLiveWindows(activity, Long.valueOf(liveId), isOpenVoice);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到目标页面
     */
    public static void gotoNative(Activity activity, String targetUrl, String extra) {
        // Uses the same "webjs" source tag as the login redirect in call, so the target screen
        // knows the request came from a web page.
        RedirectActivityUtil.redirectActivity(activity, targetUrl, extra, "webjs");
    }

    private static void onNetiveEvent(String id, String param) {
        Logger.debug("bad-boy", "id: " + id + ", param: " + param);
        // Unknown ids are ignored. Refresh ids post events or reload user info, while the action
        // ids below change local state.
        switch (id) {
            case "RefreshEventFollowList":
                //关注列表
                EventBusHelper.post(new AttentionFilter(true));
                break;
            case "RefreshEventMySupply":
                //供应列表
                EventBusHelper.post(new MySupplyRefreshEvent());
                break;
            case "RefreshEventVIPSuccess":
                vipSuccessGetUserInfo();
                break;
            case "RefreshEventSafeguardSuccess":
                //担保通过
                safeguardSuccessGetUserInfo();
                break;
            case "RefreshEventOpenShopSuccess":
                // Only the in-memory user is updated; there is no network refresh and nothing
                // happens when no user is loaded.
                if (HnUserInfoManager.getUser() != null) {
                    HnUserInfoManager.getUser().setOpenShop(true);
                }
                break;
            case "ActionEventLiveAgreement":
                // A param that parses to null stops here before any page is closed. Otherwise the
                // web activities are finished through the stack manager, the choice is saved under
                // "is_agree_live_protocol", and only an acceptance posts the agreement event.
                // getBooleanValue treats a missing "isAgree" as false.
                JSONObject object = JSON.parseObject(param);
                if (object == null) {
                    return;
                }
                ActivityStackManager.getInstance().finishActivity(BaseWebViewActivity.class);
                boolean isAgree = object.getBooleanValue("isAgree");
                //保存本地是否同意
                PrefsUtils2.put(HnApplicationLike.getAppContext(), "is_agree_live_protocol", Boolean.valueOf(isAgree));
                if (isAgree) {
                    EventBusHelper.post(new ViewTypeHolder(ViewTypeHolder.TYPE_AGREEMENT_ACCEPTED));
                }
                break;
            case "ActionEvenPieceChooseFreight":
                String freightId = null;
                String title = null;
                // The default of 1 only holds when param is empty. When JSON is present,
                // getIntValue returns 0 for a missing chooseType. No event is posted without a
                // freightId.
                int chooseType = 1; //默认值为1
                if (!StringUtils.isEmpty(param)) {
                    JSONObject json = JSON.parseObject(param);
                    chooseType = json.getIntValue("chooseType");
                    freightId = json.getString("freightId");
                    title = json.getString("freightTitle");
                }
                if (!StringUtils.isEmpty(freightId)) {
                    EventBusHelper.post(new FreightChooseEvent(chooseType, freightId, title));
                }
                break;
        }
    }

    public static boolean onReceiveResult(WebView webView, int requestCode, int resultCode, Intent data) {
        // Entry for WebView hosts: the widget id is null, so results are pushed into the page and
        // page callbacks are never looked up.
        return doReceiveResult(webView, requestCode, resultCode, data, null);
    }

    public static void onWeexDestory(String mAppWidgetId) {
        // Drops the page's callback when the page goes away, so the static map does not keep it
        // afterwards.
        if (mAppWidgetId != null) {
            sJSCBMap.remove(mAppWidgetId);
        }
    }

    public static boolean onWeexPageActivityResult(int requestCode, int resultCode, Intent data, String mAppWidgetId) {
        // Entry for pages without a WebView: with a null WebView, doReceiveResult reports through
        // the callback registered for this widget id instead of pushing into a page.
        return doReceiveResult(null, requestCode, resultCode, data, mAppWidgetId);
    }

    private static void openAlipay(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openMiniProgram(Context context, String content) {
        // ghId is required and an empty one returns without doing anything. path and extMsg
        // default to "" and miniProgramType to 0. The app id comes from preferences under
        // "wx_pay_app_id", and the request is sent through the WeChat SDK.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(content);
            String ghId = jsonObject.optString("ghId");//跳转小程序的原始ID
            String path = jsonObject.optString("path");//跳转到小程序的path，为空则打开小程序首页
            String extMsg = jsonObject.optString("extMsg");//跳转到小程序的额外信息
            int miniProgramType = jsonObject.optInt("miniProgramType");//跳转的小程序类型

            if (TextUtils.isEmpty(ghId)) {
                return;
            }

            IWXAPI api = WXAPIFactory.createWXAPI(context, (String) PrefsUtils2.get(context, "wx_pay_app_id", "YOUR_WECHAT_APP_ID"));
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

            req.userName = ghId;
            req.path = path;
            req.miniprogramType = miniProgramType;
            req.extData = extMsg;
            api.sendReq(req);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开其它应用
     */
    private static void openOtherApp(Context context, String data, JsCallback jsCallback) {
        // Empty data or a null context returns without answering the callback. Otherwise the data
        // is opened as a URI with ACTION_VIEW, and the callback gets JSON with callbackCode "1" on
        // launch, "0" when no app handles the URI (ActivityNotFoundException), and "-1" for any
        // other failure.
        if (StringUtils.isEmpty(data) || context == null) {
            return;
        }
        try {
            Uri uri = Uri.parse(data);
            Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(launchIntent);
            if (jsCallback != null) {
                jsCallback.apply("{\"callbackCode\":\"1\", \"message\":\"success\"}");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (e instanceof ActivityNotFoundException) {
                    if (jsCallback != null) {
                        jsCallback.apply("{\"callbackCode\":\"0\", \"message\":\"第三方应用未安装，无法打开\"}");
                    }
                } else {
                    if (jsCallback != null) {
                        jsCallback.apply("{\"callbackCode\":\"-1\", \"message\":\"无法打开\"}");
                    }
                }
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开直播小窗口
     */
    private static void openSmallLiveWindows(final Activity activity, long room, final boolean isOpenVoice) {
        // Fetches play info for the room, with mode 2, and shows a floating player with the FLV
        // stream URL. Tapping the window opens the full audience screen and records "live_click"
        // with the live id and the calling activity's class name. A null bean or a failure does
        // nothing.
        LiveNavigator.playLiveWithCallback(activity, room, 2, new LiveNavigator.AudienceCallback() {
            @Override
            public void onSuccess(AudiencePlayBean bean) {
                if (bean != null) {
                    FloatingPlayer.getInstance().show(activity, bean.getLiveInfo().getLiveUrlFlv(), isOpenVoice, () -> {
                        LiveNavigator.openAudiencePlay(activity, bean, null);
                        Map<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("live_id", StringUtils.valueOf(Long.valueOf(bean.getLiveInfo().getId())));
                        paramsMap.put("from", activity.getClass().getSimpleName());
                        StatisticsHelper.onEvent("live_click", paramsMap);
                    });
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    public static void openWeChat(Activity activity) {
        // Checks through the share library that WeChat is installed, then starts its launcher
        // activity in a new task; if it is missing, a toast asks the user to install it.
        try {
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                activity.startActivity(intent);
            } else {
                UiUtil.showToast("请先安装微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void pay(Activity activity, String data) {
        // Parses the payment params. If they are valid, loading is shown and a prepay is requested
        // for the main order number and order source; on success the native payment opens with
        // both the prepay response and the original params. Invalid params, a null bean, or a host
        // that is not a BaseActivity reach the "parameter error" toast below.
        try {
            final NativePayParamBean bean = JSON.parseObject(data, NativePayParamBean.class);
            if (bean.isValid()) {
                ((BaseActivity) activity).showLoading(false);
                PayHelper.prePay("", bean.mainOrderNo, bean.orderFrom, new PayHelper.PrePayCallback() {
                    @Override
                    public void onFailed(String msg) {
                        ((BaseActivity) activity).hideLoading();
                        UiUtil.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String paramKey, NetPrePayResponseBean prePayResponseBean) {
                        ((BaseActivity) activity).hideLoading();
                        if (prePayResponseBean == null) {
                            return;
                        }
                        PayHelper.openNativePay(activity, prePayResponseBean, bean);
                    }
                });
                // Return here so a successfully started payment does not also show the error
                // toast.
                return;
            }
        } catch (Exception e) {
        }
        UiUtil.showToast("参数错误，请重试！");
    }

    private static void postCommentStatusChange(String data) {
        try {
            // fastjson returns null for empty input, and that is skipped so no empty bean is
            // broadcast.
            PostCommentParamBean bean = JSON.parseObject(data, PostCommentParamBean.class);
            if (bean != null)
                EventBusHelper.post(bean);
        } catch (Exception e) {
        }
    }

    private static void postDelete(String data) {
        // An empty payload is ignored; otherwise the post id is broadcast so lists showing that
        // post can react to its deletion.
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = JSON.parseObject(data);
                EventBusHelper.post(new KeyedCounterEvent(jsonObject.getString("postId")));
            }
        } catch (Exception e) {
        }
    }

    private static void postFollowStatusChange(String data) {
        try {
            PostFollowStatusBean bean = JSON.parseObject(data, PostFollowStatusBean.class);
            if (bean != null)
                EventBusHelper.post(bean);
        } catch (Exception e) {
        }
    }


    private static void postPraiseStatusChange(String data) {
        try {
            PostPraiseParamBean bean = JSON.parseObject(data, PostPraiseParamBean.class);
            if (bean != null)
                EventBusHelper.post(bean);
        } catch (Exception e) {
        }
    }

    /**
     * 存数据
     */
    public static void putData(Activity activity, String dataType, String extra) {
        // Works in two steps: the type name is mapped to a code from 0 to 5, and a second switch
        // acts on the code. Unknown types keep -1 and nothing happens.
        Logger.debug("bad-boy", "putData dataType: " + dataType + ", extra: " + extra);
        int openError = -1;
        switch (dataType) {
            case "title":
                openError = 0;
                break;
            case "shopFoot":
                openError = 1;
                break;
            case "supplyFoot":
                openError = 2;
                break;
            case "saveCache":
                openError = 3;
                break;
            case "defaultShareParams":
                openError = 4;
                break;
            case "eventStatistics":
                openError = 5;
                break;
        }
        switch (openError) {
            case 0:// setTitle
                // For a web activity the title is shown and remembered under the current URL in
                // its title map, then the method returns. Only a ReleaseSupplyPageActivity host
                // gets the title as an event instead.
                if (activity != null && activity instanceof BaseWebViewActivity) {
                    BaseWebViewActivity baseWebViewActivity = (BaseWebViewActivity) activity;
                    DataProcessUtil.titleSetting(baseWebViewActivity, extra);
                    baseWebViewActivity.getTitleByUrlMap().put(baseWebViewActivity.getWebModule().getCurrentUrl(), extra);
                    Logger.error("webloadUrl:titleset", baseWebViewActivity.getWebModule().getCurrentUrl());
                    return;
                }
                if (activity instanceof ReleaseSupplyPageActivity) {
                    EventBusHelper.post(new WebTitleEvent(extra));
                }
                break;
            case 1://ShopFootPrint
                DataProcessUtil.saveSupplierShop(extra);
                break;
            case 2://SupplyFootPrint
                DataProcessUtil.saveSupplyDetailHistory(extra);
                break;
            case 3://put Cache
                try {
                    // Expects {"key","value"}, and both are stored as strings. getData("getCache")
                    // with the same key reads the value back; parse errors are swallowed.
                    JSONObject jsonObject = JSON.parseObject(extra);
                    //key  value
                    PrefsUtils2.put(HnApplicationLike.getAppContext(), jsonObject.getString("key"), jsonObject.getString("value"));
                } catch (Exception e) {
                }
                break;
            case 4:// defaultShareParams
                try {
                    // The raw payload is kept only when it contains "shareUrl"; share and
                    // ScreenshotSaveCache later read it back through getJsMetaShareParams.
                    org.json.JSONObject json = new org.json.JSONObject(extra);
                    if (activity != null && activity instanceof BaseWebViewActivity) {
                        BaseWebViewActivity baseWebViewActivity = (BaseWebViewActivity) activity;
                        if (json.has("shareUrl")) {
                            baseWebViewActivity.setJsMetaShareParams(extra);
                        }
                    }
                } catch (Exception e) {
                    Logger.error("get defalut params error");
                }
                break;
            case 5:
                try {
                    // Expects a JSON array of items, each routed by platform. Platform 2 goes to
                    // MobclickAgentHelper with filtering, 3 to AppLogHelper with the id only, 4 to
                    // Tracking with the id only, and any other value to StatisticsHelper with the
                    // map. For example [{"platform":3,"eventId":"x"}] calls
                    // AppLogHelper.onEvent("x").
                    List<EventStatisticsParamBean> paramList = JsonUtil.fromJsonArray(extra, EventStatisticsParamBean.class);
                    if (paramList != null && paramList.size() > 0) {
                        for (EventStatisticsParamBean item : paramList) {
                            if (item.platform == 2) {
                                MobclickAgentHelper.sendEventWithMapFiltered(item.eventId, item.eventMap, true);
                                continue;
                            }

                            if (item.platform == 3) {
                                AppLogHelper.onEvent(item.eventId);
                            } else if (item.platform == 4) {
                                Tracking.setEvent(item.eventId);
                            } else {
                                StatisticsHelper.onEvent(item.eventId, item.eventMap);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Keeps the paths that still need uploading. Each path is checked against every entry of the
     * shared list: n stays 0 if no entry matches, becomes 1 if a match has a remote URL, and 2 if
     * a match has none. The last matching entry decides. For example, with [a, b, c] and a listed
     * with a URL and b without one, the result is [b, c].
     */
    private static List<String> removeAlreayUploadImages(List<String> list) {
        List<String> pendingPaths = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            int n = 0;
            for (int j = 0; j < mListFiles.size(); j++) {
                if (list.get(i).equals(mListFiles.get(j).getLocalPath())) {   //已经保存上传了
                    if (TextUtils.isEmpty(mListFiles.get(j).getRemoteUrl())) {   //没有上传成功
                        n = 2;  //未上传成功，需要继续上传
                    } else {
                        n = 1; //已经上传成功了
                    }
                }
            }
            if (n == 0 || n == 2) //还没上传 或着 上传失败需要在上传
            {
                pendingPaths.add(list.get(i));
            }
        }
        return pendingPaths;
    }


    private static Object removeEvent(String dataType, String extra) {
        return removeEvent(generateEventId(dataType, extra));
    }

    private static void safeguardSuccessGetUserInfo() {
        // Reloads the user after a guarantee approval, saves it and posts an exit event; a failed
        // request is ignored and the cached user stays as it was.
        UserAccountRepository.getInstance().getUserInfo(HnUserInfoManager.getToken(), new BaseHttpObserver<HnUserBean>("RefreshEventSafeguardSuccess") {
            @Override
            public void onSuccess(HnUserBean data) {
                if (null != data) {
                    HnUserInfoManager.saveUser(data);
                    EventBusHelper.post(new ExitEvent());
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private static void setJSCB(String mAppWidgetId, JsCallback jscb) {
        // A null id stores nothing. A later call for the same page replaces its earlier callback,
        // and a null callback is stored as given.
        if (mAppWidgetId != null) {
            sJSCBMap.put(mAppWidgetId, jscb);
        }
    }

    private static void shopFaceRecognition(Activity activity, String data, JsCallback jsCallback) {
        // Both "name" and "cardId" must be non-empty for the certification screen to open. The
        // callback is handed to that screen to answer, and any failure is swallowed without
        // answering it.
        try {
            if (!TextUtils.isEmpty(data)) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                String truename = jsonObject.getString("name");//姓名
                String idcard = jsonObject.getString("cardId");//身份证号
                if (!TextUtils.isEmpty(truename) && !TextUtils.isEmpty(idcard)) {
                    activity.startActivity(AdvanceCertificationNoteActivity.createIntentFromShop(activity, truename, idcard, jsCallback));
                }
            }
        } catch (Exception e) {
        }
    }

    private static void takePV(Activity activity, int type, int maxCount, int videoMaxSecond, String eventId) {
        // Posted to the main handler so the permission request and gallery start on the main
        // thread. The gallery uses request code 189 and carries the event id. doReceiveResult
        // uploads all selected items together for that code and answers the cached callback with
        // the resulting URLs.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AndPermission.with(activity.getApplicationContext())
                        .runtime()
                        .permission(Group.STORAGE, Group.CAMERA)
                        .onGranted(list -> {
                            PictureSelector.create(activity)
                                    .openGallery(type)// 全部.PictureConfig.ALL();图片.ofImage();视频.ofVideo();音频.ofAudio()
                                    .maxSelectNum(maxCount)//图库最大可选张数
                                    .selectionMode(2)//多选
                                    .previewImage(true)//是否可预览
                                    .previewVideo(true)//是否可预览视频
                                    .isCamera(true)//是否显示拍摄
                                    .isZoomAnim(true)//图片列表点击 缩放效果
                                    .glideOverride(160, 160)//glide加载图片大小 越小加载越快
                                    .videoMaxSecond(videoMaxSecond)//查询多少秒以内的视频
                                    .jsEventId(eventId)
                                    .forResult(189);
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                        .onDenied(list -> {
                            PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_CAMERA);
                        })
                        .start();
            }
        });
    }

    private static void takePV(Activity activity, List selectMedia, int type, int maxVideoNum, int maxImageNum) {
        // Gallery for the synchronous flow, with request code 188. The overall limit stays 9 while
        // the image and video counts are limited separately. The earlier selection is preselected,
        // and only videos up to 10 seconds are listed.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AndPermission.with(activity.getApplicationContext())
                        .runtime()
                        .permission(Group.STORAGE, Group.CAMERA)
                        .onGranted(list -> {
                            PictureSelector.create(activity)
                                    .openGallery(type)// 全部.PictureConfig.ALL();图片.ofImage();视频.ofVideo();音频.ofAudio()
                                    .maxSelectNum(9)//图库最大可选张数
                                    .maxImageSelectNum(maxImageNum)
                                    .maxVideoSelectNum(maxVideoNum)
                                    .selectionMedia(selectMedia)
                                    .selectionMode(2)//多选
                                    .previewImage(true)//是否可预览
                                    .previewVideo(true)//是否可预览视频
                                    .isCamera(true)//是否显示拍摄
                                    .isZoomAnim(true)//图片列表点击 缩放效果
                                    .glideOverride(160, 160)//glide加载图片大小 越小加载越快
                                    .videoMaxSecond(10)//查询多少秒以内的视频
                                    .forResult(188);
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                        .onDenied(list -> PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_CAMERA))
                        .start();
            }
        });
    }

    private static void upload(WebView webView, UploadCB cb, String filepath) {

        // The format is the text after the last dot, or the whole path when there is no dot. Only
        // "mp4", in any case, is uploaded as a video file with the shared busType; anything else
        // is read into bytes on the calling thread and uploaded as a ".jpg".
        String format = filepath.substring(filepath.lastIndexOf(".") + 1);
        if (format.equalsIgnoreCase("mp4")) { //视频
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UploadFileUtil.getInstance().uploadFile(filepath, busType, 0, new UploadFileUtil.UploadCallback() {
                        @Override
                        public void onFail(String message) {
                            UiUtil.showToast(message);
                            if (cb != null) {
                                cb.onUploadFail();
                            }
                        }

                        @Override
                        public void onProgress(double progress) {
                            Logger.error("qiniu", "file-progress:" + (int) (progress * 100) + "%");
                        }

                        @Override
                        public void onSuccess(String key, String remoteUrl) {
                            // With a WebView the success goes straight into the page as a type-2
                            // payload and cb is not called. Without one, cb gets the local path
                            // and full URL. So when a WebView is given, uploadImages' combined
                            // callback only completes if every file fails.
                            if (webView != null) {
                                Map<String, Object> payload = new HashMap<>();
                                payload.put("type", CALL_JS_FILE_TYPE_UPLOAD);
                                payload.put("localPath", filepath);
                                payload.put("remoteUrl", "https://video.farm-app.example/" + remoteUrl);
                                callBackResultToJs(webView, JsonUtil.toJson(payload));
                            } else {
                                if (cb != null) {
                                    cb.onUploadSuccess(filepath, key, "https://video.farm-app.example/" + remoteUrl);
                                }
                            }
                        }
                    });
                }
            }).start();
        } else //图片
        {
            // An unreadable image fails at once through cb, with no toast and no thread started.
            byte[] datas = BitmapUtil.readBytes(filepath);
            if (datas != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.error("upload—success--js", "上传调用次数----" + datas.length + filepath);
                        UploadFileUtil.getInstance().uploadBytes(datas, ".jpg", 1, 0, new UploadFileUtil.UploadCallback() {
                            @Override
                            public void onFail(String message) {
                                UiUtil.showToast(message);
                                if (cb != null) {
                                    cb.onUploadFail();
                                }
                            }

                            @Override
                            public void onProgress(double progress) {
                                Logger.error("qiniu", "file-progress:" + (int) (progress * 100) + "%");
                            }

                            @Override
                            public void onSuccess(String key, String remoteUrl) {
                                if (webView != null) {
                                    Map<String, Object> payload = new HashMap<>();
                                    payload.put("type", CALL_JS_FILE_TYPE_UPLOAD);
                                    payload.put("localPath", filepath);
                                    payload.put("remoteUrl", ServerUrls.imageBaseUrl+remoteUrl);
                                    callBackResultToJs(webView, JsonUtil.toJson(payload));
                                } else {
                                    if (cb != null) {
                                        cb.onUploadSuccess(filepath, key, ServerUrls.imageBaseUrl+remoteUrl);
                                    }
                                }
                            }
                        });
                    }
                }).start();
            } else if (cb != null) {
                cb.onUploadFail();
            }
        }
    }

    public static void uploadImages(WebView webView, UploadCB cb, List<String> flist) {
        // Null or empty input does nothing and the shared list keeps its contents.
        if (flist == null || flist.isEmpty())
            return;
        List<String> filePaths = new ArrayList<>();
        // When earlier selections are known, paths that already have a remote URL are dropped, and
        // the list is cleared so the next request starts fresh.
        if (mListFiles != null && mListFiles.size() > 0 && flist != null && flist.size() > 0) {
            filePaths = removeAlreayUploadImages(flist);
            mListFiles.clear();
        } else {
            filePaths = flist;
        }

        // Collects one entry per finished file: the remote URL on success, "" on failure. When the
        // count reaches the number of files, the whole map goes to cb. For example, with 3 files
        // where 2 succeed and 1 fails, cb gets 3 entries, one of them "". If filtering leaves no
        // files, nothing is uploaded and cb is never called.
        Map<String, String> uploadUrls = new HashMap<>();
        int size = filePaths.size();
        for (int i = 0; i < size; i++) {
            String filepath = filePaths.get(i);
            upload(webView, new UploadCB() {
                @Override
                public void onUploadSuccess(Map<String, String> urls) {

                }

                @Override
                public void onUploadSuccess(String localPath, String key, String remoteUrl) {
                    uploadUrls.put(localPath, remoteUrl);
                    if (uploadUrls.size() == size) {
                        if (cb != null && cb != null) {
                            cb.onUploadSuccess(uploadUrls);
                        }
                    }
                }

                @Override
                public void onUploadFail() {
                    uploadUrls.put(filepath, "");
                    if (uploadUrls.size() == size) {
                        if (cb != null && cb != null) {
                            cb.onUploadSuccess(uploadUrls);
                        }
                    }
                }
            }, filepath);
        }
    }

    private static void vipSuccessGetUserInfo() {
        UserAccountRepository.getInstance().getUserInfo(HnUserInfoManager.getToken(), new BaseHttpObserver<HnUserBean>("vipSuccessGetUserInfo") {
            @Override
            public void onSuccess(HnUserBean data) {
                if (null != data) {
                    HnUserInfoManager.saveUser(data);
                    EventBusHelper.post(new CartClearEvent());
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * upload reports each file through the three-argument success or onUploadFail, and
     * uploadImages turns those into the single map-based success.
     */
    private interface UploadCB {
        void onUploadSuccess(Map<String, String> urls);

        void onUploadSuccess(String localPath, String key, String remoteUrl);

        void onUploadFail();
    }

    public static void callbackToJs(String eventId, Object obj) {
        // An LruCache get also marks the entry as most recently used, so a callback that is
        // answered repeatedly stays cached longer.
        final JsCallback jsCallback = eventCache.get(eventId);
        if (jsCallback != null) {
            try {
                jsCallback.apply(obj);
            } catch (JsCallback.JsCallbackException e) {
                e.printStackTrace();
            }
        }
    }

    public static void callbackToJsAndRemove(String eventId, Object obj) {
        // Removing before applying means a repeated answer for the same id finds nothing.
        final JsCallback jsCallback = eventCache.remove(eventId);
        if (jsCallback != null) {
            try {
                jsCallback.apply(obj);
            } catch (JsCallback.JsCallbackException e) {
                e.printStackTrace();
            }
        }
    }

    private static Object removeEvent(String eventId) {
        return eventCache.remove(eventId);
    }

    private static void cacheEvent(String eventId, JsCallback jsCallback) {
        // put replaces an earlier callback with the same id. Beyond 128 entries the least recently
        // used callback is evicted, and a request pending that long can no longer be answered.
        eventCache.put(eventId, jsCallback);
    }

    public static boolean doReceiveResult(WebView webView, int requestCode, int resultCode, Intent data, String mAppWidgetId) {
        // Handles four request codes: 188 (chooseFile gallery), REQUEST_SHOOT, the address chooser
        // and 189 (async gallery). It returns true when it consumed the result. Codes 188 and 189
        // return true for any result code, while REQUEST_SHOOT and the address chooser return true
        // only on RESULT_OK.
        List<String> flist = null;
        if (188 == requestCode) {
            flist = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            map.put("type", CALL_JS_FILE_TYPE_CHOOSE);
            // Each chosen path is first sent to the page as type 1 with an empty remoteUrl, and
            // then every path is uploaded; per-file URLs follow as type-2 pushes from upload.
            if (resultCode == Activity.RESULT_OK) { // 结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<ChooseFileForJsDTO> callBackFiles = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    ChooseFileForJsDTO fileDto = new ChooseFileForJsDTO();
                    fileDto.setLocalPath(selectList.get(i).getPath());
                    fileDto.setRemoteUrl("");
                    callBackFiles.add(fileDto);
                    flist.add(selectList.get(i).getPath());
                }
                if (webView != null) {
                    map.put("files", callBackFiles);
                    callBackResultToJs(webView, JsonUtil.toJson(map));
                }

                uploadImages(webView, new UploadCB() {
                    @Override
                    public void onUploadSuccess(Map<String, String> urls) {
                        // Only files with a non-empty URL are reported. For example {a:"u1", b:""}
                        // sends only a. If none succeeded nothing is sent, and the combined result
                        // goes to the page callback only when there is no WebView.
                        List<Map<String, String>> files = new ArrayList<>();
                        if (urls != null) {
                            for (Map.Entry<String, String> item : urls.entrySet()) {
                                if (!TextUtils.isEmpty(item.getValue())) {
                                    Map<String, String> file = new HashMap<>();
                                    file.put("localPath", item.getKey());
                                    file.put("remoteUrl", item.getValue());
                                    files.add(file);
                                }
                            }
                        }

                        if (files.size() > 0) {
                            Map<String, Object> payload = new HashMap<>();
                            payload.put("type", CALL_JS_FILE_TYPE_CHOOSE);
                            payload.put("files", files);
                            String result = JsonUtil.toJson(payload);
                            if (webView == null) {
                                callJSCBIfNeed(mAppWidgetId, result);
                            }
                        }
                    }

                    @Override
                    public void onUploadSuccess(String localPath, String key, String remoteUrl) {

                    }

                    @Override
                    public void onUploadFail() {
                    }
                }, flist);
            } else {
                // A cancelled pick is reported to the page callback as {"type":1,"success":false};
                // WebView hosts get nothing, because callJSCBIfNeed ignores a null id.
                map.put("success", false);
                callJSCBIfNeed(mAppWidgetId, JsonUtil.toJson(map));
            }

            return true;
        } else if (requestCode == REQUEST_SHOOT) {
            if (resultCode == Activity.RESULT_OK) {
                TaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The recorded video path is read from the "output" extra and uploaded
                            // on a new thread with the shared busType. Failure shows a toast only
                            // and leaves the cached callback unanswered.
                            final String localVideoPath = data.getStringExtra("output");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    UploadFileUtil.getInstance().uploadFile(localVideoPath, busType, 0,
                                            new UploadFileUtil.UploadCallback() {

                                                @Override
                                                public void onFail(String message) {
                                                    UiUtil.showToast(message);
                                                }

                                                @Override
                                                public void onProgress(double progress) {
                                                    Logger.error("qiniu", "file-progress:" + (int) (progress * 100) + "%");
                                                }

                                                @Override
                                                public void onSuccess(String key, String remoteUrl) {
                                                    String eventId = data.getStringExtra("event_id");
                                                    List<PicturePreviewBean> list = new ArrayList<>();
                                                    PicturePreviewBean item = new PicturePreviewBean();
                                                    item.url = remoteUrl;
                                                    // The item is marked as video (1) when the URL ends
                                                    // with ".mp4", otherwise 0. The event id comes back
                                                    // from the shoot screen in the "event_id" extra.
                                                    item.type = StringUtils.valueOf((Object) remoteUrl).endsWith(".mp4") ? 1 : 0;
                                                    list.add(item);
                                                    if (!StringUtils.isEmpty(eventId)) {
                                                        // Double quotes are replaced with single quotes
                                                        // before answering; for example [{"url":"v.mp4"}]
                                                        // becomes [{'url':'v.mp4'}]. The cached callback is
                                                        // removed, so it is answered once.
                                                        callbackToJsAndRemove(eventId, JSON.toJSONString(list).replace("\"", "'"));
                                                    }
                                                }
                                            });
                                }
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing address object is sent to the page as "" instead of JSON.
                ReceiveAddressBean bean = (ReceiveAddressBean) data.getSerializableExtra("CHOOSE_ADDRESS");
                BaseWebViewActivity.chooseAddressSuccess(webView, bean != null ? JsonUtil.toJson(bean) : "");
                return true;
            }
        } else if (189 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                TaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // All selected items are converted and uploaded together on a new
                            // thread, and the page is answered only when allUploaded is true. Each
                            // result is marked 0 for JPEG and 1 otherwise, and the single-quoted
                            // JSON goes to the event id from the result intent; a partial upload
                            // shows a failure toast instead.
                            List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                            final String eventId = data.getStringExtra("event_id");
                            new Thread(new Runnable() {
                                @Override
                                @SuppressLint("CheckResult")
                                public void run() {
                                    UploadFileUtil.uploadMedias(new MediaItemConverter().convert(selectMedia)).subscribe(new Consumer<UploadFileUtil.UploadResult>() {
                                        @Override
                                        public void accept(UploadFileUtil.UploadResult uploadResult) throws Exception {
                                            if (uploadResult.allUploaded) {
                                                List<UploadFileUtil.UploadItem> list = uploadResult.items;
                                                if (list != null && list.size() > 0) {
                                                    List<PicturePreviewBean> previewlist = new ArrayList<>();
                                                    for (UploadFileUtil.UploadItem item:list) {
                                                        PicturePreviewBean previewItem = new PicturePreviewBean();
                                                        previewItem.url = item.url;
                                                        previewItem.type = item.isJpeg ? 0 : 1;
                                                        previewlist.add(previewItem);
                                                    }
                                                    if (!StringUtils.isEmpty(eventId)) {
                                                        callbackToJsAndRemove(eventId, JSON.toJSONString(previewlist).replace("\"", "'"));
                                                    }

                                                }
                                            } else {
                                                UiUtil.showToast("上传失败");
                                            }
                                        }
                                    });
                                }
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            // Returned for any result code, so a cancelled async gallery is consumed here and its
            // cached callback stays unanswered.
            return true;
        }
        // False lets the host handle other request codes itself, including REQUEST_PREVIEW_MEDIA.
        return false;
    }
}
