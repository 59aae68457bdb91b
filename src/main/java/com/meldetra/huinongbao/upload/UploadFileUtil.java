/*
 * Uploads local files and byte arrays to Qiniu storage, using a per-upload token fetched from the
 * app's ApiService. The callback-style instance methods build the token request fields (fname,
 * busType, submitType, login ticket) and call fetchTokenAndUpload. That method fetches the token
 * on the request thread pool and then, on the main thread, passes key, token and server file path
 * to putFile through a lazily created zone-specific UploadManager. putFile reports progress,
 * success or failure to an UploadCallback. The static Rx methods take UploadItem lists, request
 * one token per item that has no url, upload each with blocking syncPut, fill in url and emit an
 * UploadResult. A shared static flag lets cancel() stop running putFile uploads. Successful
 * uploads whose url ends in ".mp4" can rename the local file and trigger a media scan.
 */
package com.meldetra.huinongbao.upload;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.common.model.bean.UploadTokenDTO;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.StringUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class UploadFileUtil {
    private static final String TAG = "UploadFileUtil";
    /**
     * Holds the instance that getInstance creates on first use and returns on every later call.
     */
    private static UploadFileUtil instance;
    /**
     * cancel() sets this to true, and each new token request sets it back to false. Every putFile
     * upload polls it through its cancellation signal.
     */
    private static volatile boolean cancelled;
    /**
     * Each manager is built the first time an upload targets its zone and is then reused by later
     * callback-style uploads to that zone.
     */
    public UploadManager zone2Manager = null;
    public UploadManager zone1Manager = null;

    /**
     * An empty url means the item still has to be uploaded; the upload methods fill it with the
     * server file path. sortIndex orders items through compareTo.
     */
    public static class UploadItem implements Comparable<UploadItem> {
        public String localPath;
        public String url;

        public boolean isJpeg;
        public int type;
        public Map<String, String> extras;
        public int sortIndex;

        public UploadItem(String localPath, String url, boolean isJpeg, int type) {
            this.localPath = localPath;
            this.url = url;
            this.isJpeg = isJpeg;
            this.type = type;
            // needsDownload runs first and may copy localPath into url. The second check tests the
            // constructor argument url, not the field, so a remote image path is then trimmed and
            // overrides that copy.
            if (needsDownload()) {
                this.url = localPath;
            }
            if (TextUtils.isEmpty(url) && FilePrefixUtil.isRemoteImgUrl(localPath)) {
                this.url = FilePrefixUtil.trimImgUrlPrefix(localPath);
            }
        }

        private boolean needsDownload() {
            boolean result = TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.localPath);
            if (result) {
                String imageUrl = FilePrefixUtil.getImageUrl(this.localPath);
                if (imageUrl.startsWith("/") && new File(imageUrl).exists()) {
                    return false;
                }
                result = imageUrl.startsWith("http://") || imageUrl.startsWith("https://");
            }
            return result;
        }

        public UploadItem(String localPath, String url, boolean isJpeg, int type, Map<String, String> extras) {
            this(localPath, url, isJpeg, type, extras, 0);
        }

        public UploadItem(String localPath, String url, boolean isJpeg, int type, Map<String, String> extras, int sortIndex) {
            this.localPath = localPath;
            this.url = url;
            this.isJpeg = isJpeg;
            this.sortIndex = sortIndex;
            this.type = type;
            this.extras = extras;
            // 图片地址是需要下载的
            if (needsDownload()) {
                this.url = localPath;
            }
            if (TextUtils.isEmpty(url) && FilePrefixUtil.isRemoteImgUrl(localPath)) {
                this.url = FilePrefixUtil.trimImgUrlPrefix(localPath);
            }
        }

        /**
         * This constructor leaves type and sortIndex at 0 and extras null.
         */
        public UploadItem(String localPath, String url, boolean isJpeg) {
            this.localPath = localPath;
            this.url = url;
            this.isJpeg = isJpeg;
            if (needsDownload()) {
                this.url = localPath;
            }

            if (TextUtils.isEmpty(url) && FilePrefixUtil.isRemoteImgUrl(localPath)) {
                this.url = FilePrefixUtil.trimImgUrlPrefix(localPath);
            }
        }

        @Override
        public int compareTo(@NonNull UploadItem item) {
            // Orders items ascending by sortIndex, so sorting puts the lowest index first.
            return this.sortIndex - item.sortIndex;
        }

    }

    /**
     * allUploaded is true only when every item ended with a non-empty url.
     */
    public static class UploadResult {
        public List<UploadItem> items;
        public boolean allUploaded;

        public UploadResult(List<UploadItem> list, boolean isSuccess) {
            this.items = list;
            this.allUploaded = isSuccess;
        }

    }

    public static UploadFileUtil getInstance() {
        if (instance == null) {
            instance = new UploadFileUtil();
        }
        return instance;
    }

    /**
     * On success, key is the key reported by the Qiniu completion handler and filePath is the
     * server file path that came with the token. onProgress forwards the SDK's progress value
     * unchanged.
     */
    public interface UploadCallback {

        void onSuccess(String key, String filePath);

        void onFail(String error);

        void onProgress(double percent);
    }

    /**
     * A null list counts as fully uploaded; a list whose urls are "a" and "" yields false because
     * the scan stops at the first empty url.
     */
    private static UploadResult buildResult(List<UploadItem> list) {
        boolean success = true;
        if (list != null) {
            for (UploadItem item : list) {
                if (TextUtils.isEmpty(item.url)) {
                    success = false;
                    break;
                }
            }
        }
        return new UploadResult(list, success);
    }

    /**
     * fname is the current time in milliseconds followed by the file name. A null or empty path
     * does nothing and calls no callback. An exception here is only logged, and the callback is
     * not notified.
     */
    public void uploadToZone2Placeholder(String filePath, int busType, int submitType, UploadCallback callback) {
        try {
            if (filePath != null && !"".equals(filePath)) {
                Map<String, Object> data = new HashMap<>();
                File file = new File(filePath);
                data.put("fname", System.currentTimeMillis() + file.getName());
                data.put("busType", busType);
                data.put("submitType", submitType);
                data.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
                requestUploadToken(null, filePath, data, callback);
            }
        } catch (Exception e) {
            Logger.error("qiniu", "pre getToken error!");
        }
    }

    /**
     * Both zone helpers differ only in which FixedZone their cached manager uses; the upload
     * itself is done by putFile.
     */
    private void uploadToZone1(byte[] data, String filePath, String id, String key, String token, String url, UploadCallback callback) {
        if (zone1Manager == null) {
            Configuration builder = new Configuration.Builder().zone(FixedZone.zone1).build();
            zone1Manager = new UploadManager(builder);
        }
        putFile(data, filePath, id, key, token, url, callback, zone1Manager);
    }

    private void uploadToZone2(byte[] data, String filePath, String id, String key, String token, String url, UploadCallback callback) {
        if (zone2Manager == null) {
            Configuration builder = new Configuration.Builder().zone(FixedZone.zone2).build();
            zone2Manager = new UploadManager(builder);
        }
        putFile(data, filePath, id, key, token, url, callback, zone2Manager);
    }

    /**
     * Unlike the other callback-style methods, a failure while preparing the request is reported
     * through callback.onFail as well as logged.
     */
    public void requestVideoToken(String filePath, boolean isVideo, int busType, int submitType, UploadCallback callback) {
        try {
            if (filePath != null && !"".equals(filePath)) {
                Map<String, Object> data = new HashMap<>();
                File file = new File(filePath);
                if (isVideo) {
                    //视频获取宽高
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    String videoheight;
                    String videowidth;
                    String rotation;
                    try {
                        // release() runs in finally so the retriever is freed even if
                        // setDataSource throws. Such an exception reaches the outer catch and
                        // callback.onFail.
                        mmr.setDataSource(filePath);
                        videoheight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        videowidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    } finally {
                        mmr.release();
                    }
                    Log.d("-------------", "高度" + videoheight + "宽度" + videowidth + "角度" + rotation);
                    if (!TextUtils.isEmpty(videoheight) && !TextUtils.isEmpty(videowidth)) {
                        // StringUtils.parseLong is given 1280 for height and 720 for width as
                        // fallback values.
                        long height = StringUtils.parseLong(videoheight, 1280);
                        long width = StringUtils.parseLong(videowidth, 720);
                        // Only the exact text "90" swaps the sides. Example: metadata height 1080,
                        // width 1920 and rotation 90 send width 1080 and height 1920; any other
                        // rotation sends them as read.
                        if ("90".equals(rotation)) {
                            data.put("width", height);
                            data.put("height", width);
                        } else {
                            data.put("width", width);
                            data.put("height", height);
                        }
                    }
                    // The video branch always sends busType 7, whatever busType argument was
                    // passed.
                    data.put("busType", 7);
                } else {
                    data.put("busType", busType);
                }
                data.put("fname", System.currentTimeMillis() + file.getName());
                data.put("submitType", submitType);
                data.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
                requestUploadToken(null, filePath, data, callback);
            }
        } catch (Exception e) {
            Logger.error("qiniu", "pre getToken error!");
            if (callback != null) {
                callback.onFail("获取token异常");
            }
        }
    }

    /**
     * fname is the current milliseconds followed by fromatName, which therefore should carry the
     * extension. An exception is only logged, and the callback is not told.
     */
    public void requestBytesToken(byte[] data, String fromatName, int busType, int submitType, UploadCallback callback) {
        try {
            Map<String, Object> postData = new HashMap<>();
            postData.put("fname", System.currentTimeMillis() + fromatName);
            postData.put("busType", busType);
            postData.put("submitType", submitType);
            postData.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
            requestUploadToken(data, null, postData, callback);
        } catch (Exception e) {
            Logger.error("qiniu", "pre getToken error!");
        }
    }

    /**
     * Every path through this helper uses zone2.
     */
    private void requestUploadToken(byte[] data, String filePath, Map<String, Object> postData, UploadCallback callback) {
        fetchTokenAndUpload(data, filePath, postData, callback, FixedZone.zone2);
    }

    private void fetchTokenAndUpload(final byte[] data, final String filePath, final Map<String, Object> postData, final UploadCallback callback, final Zone zone) {
        // Clearing the shared flag means a cancel() issued before this request no longer stops
        // anything. Because the flag is static, this also re-enables any other putFile upload that
        // is still running.
        cancelled = false;
        // The observer tag joins the UPLOAD_DEVICE_INFO tag name with filePath and the byte
        // array's hashCode, so byte uploads carry "null" for the path part.
        RequestManager.getInstance().createRequestService(ApiService.class)
                .getUploadToken(postData)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UploadTokenDTO>(AppConstants.RequestTag.UPLOAD_DEVICE_INFO.tagName + filePath + (data != null ? data.hashCode() + "" : "")) {
                    @Override
                    public void onSuccess(UploadTokenDTO result) {
                        if (result != null) {
                            // Bytes take priority over a file path. If neither is usable, the
                            // method returns without an upload or any callback.
                            if (data != null) {
                                if (zone == FixedZone.zone2) {
                                    uploadToZone2(data, null,
                                            result.getId() + "", result.getKey(), result.getToken(), result.getFilePath(), callback);
                                } else {
                                    uploadToZone1(data, null,
                                            result.getId() + "", result.getKey(), result.getToken(), result.getFilePath(), callback);
                                }
                            } else if (filePath != null && !"".equals(filePath)) {
                                if (zone == FixedZone.zone2) {
                                    uploadToZone2(null, filePath,
                                            result.getId() + "", result.getKey(), result.getToken(), result.getFilePath(), callback);
                                } else {
                                    uploadToZone1(null, filePath,
                                            result.getId() + "", result.getKey(), result.getToken(), result.getFilePath(), callback);
                                }
                            }
                        } else {
                            // A null token result is reported as a failure instead of being
                            // ignored.
                            if (callback != null) {
                                callback.onFail("token为空");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The base observer's handling runs before the caller hears of the
                        // failure.
                        super.onFail(code, msg);
                        if (callback != null) {
                            callback.onFail("获取token异常");
                        }

                    }

                });
    }

    private void putFile(byte[] data, String filePath, String id, String key, String token, String url, UploadCallback callback, UploadManager manager) {
        // Fallback when no manager is passed: a new zone2 manager is built for this call and is
        // not cached.
        if (manager == null) {
            Configuration builder = new Configuration.Builder().zone(FixedZone.zone2).build();
            manager = new UploadManager(builder);
        }
        File file = null;
        if (filePath != null) {
            file = new File(filePath);
        }
        Map<String, String> params = new HashMap<>();
        // The server-issued id travels as the Qiniu custom variable "x:id".
        params.put("x:id", id);

        // Passes params, no MIME type, no CRC check, the progress forwarder and the cancellation
        // signal.
        UploadOptions opt = new UploadOptions(params, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {
                if (callback != null) {
                    callback.onProgress(v);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // The SDK polls this during the upload; since the flag is static, one cancel()
                // stops every putFile upload in progress.
                return cancelled;
            }
        });

        if (filePath != null) {
            UploadManager finalManager = manager;
            finalManager.put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    // The success callback receives the server url, not a local path. The .mp4
                    // rename runs only when a callback was given, and it returns at once for any
                    // other url.
                    if (responseInfo.isOK()) {
                        if (callback != null) {
                            callback.onSuccess(s, url);
                            handleTranscodedVideo(filePath, url);
                        }
                        Logger.error("qiniu", "上传成功");
                    } else {
                        if (callback != null) {
                            // The SDK's error text is turned into a String through
                            // StringUtils.valueOf before being passed on.
                            callback.onFail(StringUtils.valueOf((Object) responseInfo.error));
                        }
                        Logger.error("qiniu", "上传失败");
                    }
                }
            }, opt);
        } else {
            UploadManager finalManager = manager;
            // The byte-array path reports the same way but never renames a local file, since there
            // is none.
            finalManager.put(data, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    if (responseInfo.isOK()) {
                        if (callback != null) {
                            callback.onSuccess(s, url);
                        }
                        Logger.error("qiniu", "上传成功");
                    } else {
                        if (callback != null) {
                            callback.onFail(responseInfo.error);
                        }
                        Logger.error("qiniu", "上传失败");
                    }
                }
            }, opt);
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the whole number of 1024 steps in size. Example: 1536 gives
        // log10(1536)/log10(1024) ≈ 1.06, so 1, and 1536/1024 = 1.5, so "1.5 KB". An input of 1023
        // gives 0 and "1,023 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static Observable<BaseHttpResult<UploadTokenDTO>> requestUploadTokens(@io.reactivex.annotations.NonNull List<UploadItem> uploadItems, final int busType) {
        ApiService apiService = RequestManager.getInstance().createRequestService(ApiService.class);
        // Emits one token result per item so the zip in uploadImages can pair results with items.
        return Observable.fromIterable(uploadItems)
                .flatMap(new Function<UploadItem, ObservableSource<BaseHttpResult<UploadTokenDTO>>>() {
                    @Override
                    public ObservableSource<BaseHttpResult<UploadTokenDTO>> apply(UploadItem item) throws Exception {
                        if (TextUtils.isEmpty(item.url)) {
                            Map<String, Object> data = new HashMap<>();
                            // The name is lowercased, and JPEG items get their last extension
                            // replaced. Example: "IMG_01.PNG" becomes "img_01.jpeg". A name whose
                            // only dot is at index 0 keeps it and just gains ".jpeg".
                            String fileName = new File(item.localPath).getName().toLowerCase();
                            if (item.isJpeg) {
                                int position = fileName.lastIndexOf(".");
                                if (position > 0) {
                                    fileName = fileName.substring(0, position);
                                }
                                fileName += ".jpeg";
                            }

                            data.put("fname", fileName);
                            data.put("busType", busType + "");
                            data.put("submitType", "0");
                            data.put("ticket", HnUserInfoManager.getLoginTicket());

                            return apiService.getUploadToken(data);
                        }

                        // Items that already have a url get an empty placeholder result instead of
                        // a token request; uploadImages skips them because their url is set.
                        return Observable.just(new BaseHttpResult());
                    }
                });
    }

    public static Observable<UploadResult> uploadImagesInBatches(@io.reactivex.annotations.NonNull List<UploadItem> uploadItems) {
        // Splits the list into three slices. Example: 10 items give interval 3, so the slices are
        // [0,3), [3,6) and [6,10). With fewer than 3 items, interval is 0, the first two slices
        // are empty, and uploadImages answers them at once with an empty success.
        int count = 3;
        int interval = uploadItems.size() / count;
        List<Observable<UploadResult>> list = new ArrayList<>();
        list.add(uploadImages(uploadItems.subList(0, interval)));
        list.add(uploadImages(uploadItems.subList(interval, interval * 2)));
        list.add(uploadImages(uploadItems.subList(interval * 2, uploadItems.size())));

        // buffer(3) collects the three slice results into one list in the order the slices finish,
        // so the merged items follow that order, not the input order.
        return Observable.merge(list).buffer(count)
                .map(new Function<List<UploadResult>, UploadResult>() {
                    @Override
                    public UploadResult apply(List<UploadResult> uploadResults) throws Exception {
                        if (uploadResults != null && uploadResults.size() == 3) {
                            List<UploadItem> results = new ArrayList<>();
                            UploadResult result1 = uploadResults.get(0);
                            UploadResult result2 = uploadResults.get(1);
                            UploadResult result3 = uploadResults.get(2);
                            if (result1.items != null) {
                                results.addAll(result1.items);
                            }
                            if (result2.items != null) {
                                results.addAll(result2.items);
                            }
                            if (result3.items != null) {
                                results.addAll(result3.items);
                            }
                            // The batch counts as fully uploaded only if all three slices were.
                            return new UploadResult(results, result1.allUploaded && result2.allUploaded && result3.allUploaded);
                        }
                        return null;
                    }
                })
                .compose(RxSchedulers.requestTransformer());
    }

    /**
     * An empty list short-circuits to a successful result with an empty item list, with no token
     * requests.
     */
    public static Observable<UploadResult> uploadImages(@io.reactivex.annotations.NonNull final List<UploadItem> uploadItems) {
        if (uploadItems == null || uploadItems.isEmpty()) {
            return Observable.just(new UploadResult(new ArrayList<UploadItem>(), true));
        }

        // Each call builds its own zone2 manager, separate from the cached zone managers used by
        // the callback methods.
        Configuration builder = new Configuration.Builder().zone(FixedZone.zone2).build();
        final UploadManager manager = new UploadManager(builder);
        // zip pairs the n-th token result with the n-th item and always passes the busType value 1
        // to the token requests.
        return Observable.zip(requestUploadTokens(uploadItems, 1), Observable.fromIterable(uploadItems),
                new BiFunction<BaseHttpResult<UploadTokenDTO>, UploadItem, UploadItem>() {
                    @Override
                    public UploadItem apply(BaseHttpResult<UploadTokenDTO> tokenDTOResult, UploadItem uploadItem) throws Exception {
                        if (TextUtils.isEmpty(uploadItem.url)) {
                            // A usable token needs error code 0 and non-null data. Otherwise the
                            // item keeps an empty url and later makes allUploaded false.
                            if (tokenDTOResult != null && tokenDTOResult.getErrorCode() == 0 && tokenDTOResult.getData() != null) {
                                UploadTokenDTO tokenDTO = tokenDTOResult.getData();

                                Map<String, String> params = new HashMap<>();
                                params.put("x:id", String.valueOf(tokenDTO.getId()));

                                UploadOptions opt = new UploadOptions(params, uploadItem.isJpeg ? "image/jpeg" : null,
                                        false, null, null);

                                // syncPut blocks until the upload finishes. Only an OK response
                                // fills url, so a failed upload also leaves the item marked as not
                                // uploaded.
                                if (manager.syncPut(uploadItem.localPath,
                                        tokenDTO.getKey(), tokenDTO.getToken(), opt).isOK()) {
                                    uploadItem.url = tokenDTO.getFilePath();
                                    // Updating the item in place matters: the same objects are in
                                    // the caller's list, which the error path below reuses.
                                    handleTranscodedVideo(uploadItem.localPath, uploadItem.url);
                                }
                            } else {

                                // A missing token is shown to the user as a toast; the item itself
                                // is left for buildResult to flag.
                                UiUtil.showToast("上传图片获取token异常");
                            }
                        }

                        return uploadItem;
                    }
                }).buffer(uploadItems.size())
                .map(new Function<List<UploadItem>, UploadResult>() {
                    @Override
                    public UploadResult apply(List<UploadItem> uploadItems) throws Exception {
                        // buffer(uploadItems.size()) waits until every item has been processed and
                        // emits them as one list.
                        return buildResult(uploadItems);
                    }
                }).onErrorReturn(new Function<Throwable, UploadResult>() {
                    @Override
                    public UploadResult apply(Throwable throwable) throws Exception {

                        // On any error, the result is built from the original list. Items uploaded
                        // before the error keep their url, and the rest make allUploaded false.
                        return buildResult(uploadItems);
                    }
                })
                .compose(RxSchedulers.requestTransformer());
    }

    /**
     * Same flow as the single-argument uploadImages, except that busType is forwarded to the token
     * requests and no .mp4 rename follows a successful upload.
     */
    public static Observable<UploadResult> uploadImages(@io.reactivex.annotations.NonNull final List<UploadItem> uploadItems, int busType) {
        if (uploadItems == null || uploadItems.isEmpty()) {
            return Observable.just(new UploadResult(new ArrayList<UploadItem>(), true));
        }

        Configuration builder = new Configuration.Builder().zone(FixedZone.zone2).build();
        final UploadManager manager = new UploadManager(builder);
        return Observable.zip(requestUploadTokens(uploadItems, busType), Observable.fromIterable(uploadItems),
                new BiFunction<BaseHttpResult<UploadTokenDTO>, UploadItem, UploadItem>() {
                    @Override
                    public UploadItem apply(BaseHttpResult<UploadTokenDTO> tokenDTOResult, UploadItem uploadItem) throws Exception {
                        if (TextUtils.isEmpty(uploadItem.url)) {
                            if (tokenDTOResult != null && tokenDTOResult.getErrorCode() == 0 && tokenDTOResult.getData() != null) {
                                UploadTokenDTO tokenDTO = tokenDTOResult.getData();

                                Map<String, String> params = new HashMap<>();
                                params.put("x:id", String.valueOf(tokenDTO.getId()));

                                UploadOptions opt = new UploadOptions(params, uploadItem.isJpeg ? "image/jpeg" : null,
                                        false, null, null);

                                if (manager.syncPut(uploadItem.localPath,
                                        tokenDTO.getKey(), tokenDTO.getToken(), opt).isOK()) {
                                    uploadItem.url = tokenDTO.getFilePath();
                                }
                            } else {

                                UiUtil.showToast("上传图片获取token异常");
                            }
                        }

                        return uploadItem;
                    }
                }).buffer(uploadItems.size())
                .map(new Function<List<UploadItem>, UploadResult>() {
                    @Override
                    public UploadResult apply(List<UploadItem> uploadItems) throws Exception {
                        return buildResult(uploadItems);
                    }
                }).onErrorReturn(new Function<Throwable, UploadResult>() {
                    @Override
                    public UploadResult apply(Throwable throwable) throws Exception {

                        return buildResult(uploadItems);
                    }
                })
                .compose(RxSchedulers.requestTransformer());
    }

    /**
     * uploadBytes and upload(byte[], ...) both delegate to requestBytesToken with the same
     * arguments.
     */
    public void uploadBytes(byte[] data, String formatName, int busType, int submitType, UploadCallback callback) {
        requestBytesToken(data, formatName, busType, submitType, callback);
    }

    public void upload(byte[] data, String formatName, int busType, int submitType, UploadCallback callback) {
        requestBytesToken(data, formatName, busType, submitType, callback);
    }

    /**
     * Both this and requestFileTokenWithTimestamp send fname prefixed with the current
     * milliseconds, and upload to zone2.
     */
    public void upload(String filePath, int busType, int submitType, UploadCallback callback) {
        uploadToZone2Placeholder(filePath, busType, submitType, callback);
    }

    public void requestFileTokenWithTimestamp(String filePath, int busType, int submitType, UploadCallback callback) {
        uploadToZone2Placeholder(filePath, busType, submitType, callback);
    }

    /** Uploads a video file. */
    public void uploadFile(String videoPath, int busType, int submitType, UploadCallback callback) {
        requestVideoToken(videoPath, true, busType, submitType, callback);
    }

    /**
     * uploadFiles and uploadMedias both use uploadImages, and therefore busType 1.
     */
    public static Observable<UploadResult> uploadFiles(@io.reactivex.annotations.NonNull List<UploadItem> uploadItems) {
        return uploadImages(uploadItems);
    }

    public static Observable<UploadResult> uploadMedias(@io.reactivex.annotations.NonNull List<UploadItem> uploadItems) {
        return uploadImages(uploadItems);
    }

    public static Observable<UploadResult> uploadImagesWithBusType(@io.reactivex.annotations.NonNull List<UploadItem> uploadItems, int busType) {
        return uploadImages(uploadItems, busType);
    }

    /**
     * Unlike the other file uploads, fname is the bare file name with no time prefix, and the
     * upload goes to zone1.
     */
    public void uploadImagesWithBusType(String filePath, int busType, int submitType, UploadCallback callback) {
        try {
            if (filePath != null && !"".equals(filePath)) {
                Map<String, Object> data = new HashMap<>();
                File file = new File(filePath);
                data.put("fname", file.getName());
                data.put("busType", busType);
                data.put("submitType", submitType);
                data.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
                fetchTokenAndUpload(null, filePath, data, callback, FixedZone.zone1);
            }
        } catch (Exception e) {
            Logger.error("qiniu", "pre getToken error!");
        }
    }


    static void handleTranscodedVideo(String localFilePath, String url) {
        renameTranscodedVideo(localFilePath, url);
    }

    /**
     * 转码后的文件按上传地址的md5重命名
     *
     * @param localFile
     * @param url
     */
    private static void renameTranscodedVideo(String localFile, String url) {
        // Nothing happens unless both strings are non-empty and url ends with ".mp4".
        if (StringUtils.isEmpty(localFile) || StringUtils.isEmpty(url)) {
            return;
        }

        if (!url.endsWith(".mp4")) {
            return;
        }

        try {
            File file = new File(localFile);
            // The new name keeps the directory and replaces the file name with the md5 of url
            // after removing "transcode/". Example: "/sdcard/v/a.mp4" with url "x/transcode/b.mp4"
            // becomes "/sdcard/v/" + md5("x/b.mp4") + ".mp4". A path with no "/" makes substring
            // throw, which the catch below ignores.
            String newName = String.format(Locale.US, "%s%s%s.mp4", localFile.substring(0, localFile.lastIndexOf("/")), "/",
                    Md5Util.md5(url.replace("transcode/", "")));
            if (file.exists()) {
                File newFile = new File(newName);
                file.renameTo(newFile);
                // The renamed file is announced to the media scanner so gallery apps can find it
                // under its new name.
                scanMediaFile(HnApplicationLike.getAppContext(), newFile);
            }
        } catch (Exception ignored) {
        }
    }

    public static void scanMediaFile(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    }
}
