/*
 * Carries out the requests a web page passes to the app through the JS bridge: sharing, WeChat
 * binding, saving images and videos, setting the page title, and recording browsing history in the
 * local database. Each public method takes the page's raw extra string, parses it with fastjson
 * where needed, and returns quietly on empty input. Downloads go to HnDownloadFile with a
 * DownloadListener. When the transfer ends, the listener announces the file to the media scanner
 * and shows a toast. When a JsCallback was given, it also reports a JSON result back to the page.
 * History records are saved only for logged-in users.
 */
package com.meldetra.huinongbao.webview.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.ShopHistoryDTO;
import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;
import com.meldetra.huinongbao.mine.activity.WeChatBindingActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.share.ShareNewUtils;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.model.SupplyItemHistoryDTO;
import com.meldetra.huinongbao.webview.utils.WebActivityInterface;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;

import java.io.File;
import java.util.Map;

/**
 * 处理网页(js)交给App的数据：分享、下载、标题、浏览足迹
 */
public class DataProcessUtil {

    /**
     * 分享：优先用js传来的分享参数，其次用页面meta中的分享参数，最后用当前页面的标题和链接
     */
    public static void share(Activity activity, String shareStr, String jsMetaShareParams, Map<String, String> customProperties, JsCallback jsCallback) {
        // The bean is built from the first non-empty source. shareStr is parsed straight into
        // ShareBean; otherwise the meta JSON is mapped field by field, because its keys
        // (shareDescription, shareLogo, shareUrl) differ from the bean's setters.
        ShareBean shareBean = null;
        try {
            if (!StringUtils.isEmpty(shareStr)) {
                shareBean = JSON.parseObject(shareStr, ShareBean.class);
            } else if (!StringUtils.isEmpty(jsMetaShareParams)) {
                JSONObject meta = JSON.parseObject(jsMetaShareParams);
                shareBean = new ShareBean();
                shareBean.setShareTitle(meta.getString("shareTitle"));
                shareBean.setShareDesc(meta.getString("shareDescription"));
                shareBean.setShareWeiboDesc(meta.getString("shareWeiboDesc"));
                shareBean.setShareImage(meta.getString("shareLogo"));
                shareBean.setShareContentUrl(meta.getString("shareUrl"));
            }
        } catch (Exception e) {
            Logger.error("share params error: " + e.getMessage());
        }
        if (shareBean == null) {
            shareBean = new ShareBean();
        }
        // Only blank fields are filled, so values from the page win. Example: shareStr is empty,
        // the meta has no shareUrl, ovverideUrl is empty and lastUrl is set; the content URL
        // becomes lastUrl and the meta title is kept.
        if (customProperties != null) {
            if (StringUtils.isEmpty(shareBean.getShareTitle())) {
                shareBean.setShareTitle(customProperties.get("titleText"));
            }
            if (StringUtils.isEmpty(shareBean.getShareContentUrl())) {
                String url = customProperties.get("ovverideUrl");
                shareBean.setShareContentUrl(StringUtils.isEmpty(url) ? customProperties.get("lastUrl") : url);
            }
        }
        // The content URL is the one required field; without it no share starts and the user gets
        // a toast instead.
        if (StringUtils.isEmpty(shareBean.getShareContentUrl())) {
            UiUtil.showToast("暂无可分享的内容");
            return;
        }
        new ShareNewUtils(activity, shareBean, jsCallback).shareByPlatformType();
    }

    /**
     * 分享微信小程序
     */
    public static void shareMinApp(Activity activity, String extra) {
        if (StringUtils.isEmpty(extra)) {
            return;
        }
        // Unlike share there is no fallback here, so the page's JSON must describe the whole
        // share; the platform type is then forced to 1 whatever the JSON held.
        ShareBean shareBean = JSON.parseObject(extra, ShareBean.class);
        shareBean.setPlatformType(1);
        new ShareNewUtils(activity, shareBean).shareByPlatformType();
    }

    /**
     * 绑定微信
     */
    public static void bindWechat(Activity activity, String extra) {
        // Guests get no response at all, and extra is not read.
        if (!HnUserInfoManager.isLogin()) {
            return;
        }
        activity.startActivity(WeChatBindingActivity.buildIntent(activity));
    }

    /**
     * 保存js传来的base64图片到相册
     */
    public static void dowloaImage(String extra) {
        if (StringUtils.isEmpty(extra)) {
            return;
        }
        try {
            // A data URL such as data:image/png;base64,AAAA is cut after its first comma, so only
            // the Base64 payload is decoded; a bare payload without a comma is used as is.
            String data = extra.contains(",") ? extra.substring(extra.indexOf(',') + 1) : extra;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // An undecodable image leaves bitmap null and reaches the same failure toast as a
            // failed save. The file name is the MD5 of the image bytes, so the same image always
            // maps to the same name.
            File file = bitmap == null ? null : BitmapUtil.saveBitmap(StorageUtils.getImageDir(), Md5Util.md5(bytes), bitmap);
            if (file == null) {
                UiUtil.showToast("图片保存失败");
                return;
            }
            // The media scan makes the saved file appear in the gallery.
            UiUtil.scanMediaFile(file);
            UiUtil.showToast("图片已保存到相册");
        } catch (Exception e) {
            UiUtil.showToast("图片保存失败");
        }
    }

    /**
     * 按地址下载图片到相册
     */
    public static void dowloaImageByUrl(final Activity activity, String extra) {
        // A null extra becomes an empty string before trim. The result goes through
        // FilePrefixUtil.getImageUrl before the emptiness check, so the check applies to the
        // resolved address.
        String url = FilePrefixUtil.getImageUrl(StringUtils.toSafeString(extra).trim());
        if (StringUtils.isEmpty(url)) {
            UiUtil.showToast("图片地址为空");
            return;
        }
        // The file is named by the MD5 of the resolved URL plus .jpg, so downloading the same
        // address again targets the same file. No JsCallback is passed, so the page gets no
        // result.
        String fileName = StorageUtils.getImageDir() + File.separator + Md5Util.md5(url.getBytes()) + ".jpg";
        HnDownloadFile.instance().downloadFile(url, fileName, new DownloadListener(activity, null, "图片"));
    }

    /**
     * 下载视频到相册，结果通过jsCallback回传
     */
    public static void downloadVideo(final Activity activity, String extra, final JsCallback jsCallback) {
        String url = StringUtils.toSafeString(extra).trim();
        if (StringUtils.isEmpty(url)) {
            UiUtil.showToast("视频地址为空");
            return;
        }
        // Addresses not starting with http are resolved through FilePrefixUtil.getImageUrl; full
        // URLs are used unchanged.
        if (!url.startsWith("http")) {
            url = FilePrefixUtil.getImageUrl(url);
        }
        // The name carries the current time in milliseconds, so every download gets its own file
        // in the public DCIM folder, unlike the MD5-named images.
        String fileName = StorageUtils.getPublicDcimPath() + File.separator + "hn_video_" + System.currentTimeMillis() + ".mp4";
        UiUtil.showToast("下载中");
        HnDownloadFile.instance().downloadFile(url, fileName, new DownloadListener(activity, jsCallback, "视频"));
    }

    /**
     * 设置页面标题，extra 为 {"titleStr": "..."}
     */
    public static void titleSetting(WebActivityInterface webActivity, String extra) {
        if (webActivity == null || StringUtils.isEmpty(extra)) {
            return;
        }
        try {
            // Example: {"titleStr":"Orders"} sets the title Orders. A missing or empty titleStr
            // leaves the current title, and invalid JSON is only logged.
            String title = JSON.parseObject(extra).getString("titleStr");
            if (!StringUtils.isEmpty(title)) {
                webActivity.setTitle(title);
            }
        } catch (Exception e) {
            Logger.error("title setting error: " + e.getMessage());
        }
    }

    /**
     * 记录供应商店铺的浏览足迹
     */
    public static void saveSupplierShop(String extra) {
        // Guests record no history; entries are stored against the current user's id.
        if (!HnUserInfoManager.isLogin() || StringUtils.isEmpty(extra)) {
            return;
        }
        try {
            ShopHistoryDTO shop = JSON.parseObject(extra, ShopHistoryDTO.class);
            if (shop == null || shop.getShopId() == null) {
                return;
            }
            // The id is copied from shopId, so repeat visits to one shop hand insertOrReplace the
            // same id, each time with a fresh visit time.
            shop.setId(shop.getShopId());
            shop.setHnUserId(StringUtils.toLong(HnUserInfoManager.getUserId()));
            shop.setLastVisitTime(System.currentTimeMillis());
            DaoUtils.getCommDbManager().daoSession.getShopHistoryDTODao().insertOrReplace(shop);
        } catch (Exception e) {
            Logger.error("save shop history error: " + e.getMessage());
        }
    }

    /**
     * 记录供应详情的浏览足迹
     */
    public static void saveSupplyDetailHistory(String extra) {
        if (!HnUserInfoManager.isLogin() || StringUtils.isEmpty(extra)) {
            return;
        }
        try {
            SupplyItemHistoryDTO item = JSON.parseObject(extra, SupplyItemHistoryDTO.class);
            if (item == null || item.getSupplyId() == null) {
                return;
            }
            // One timestamp feeds both timeStr and lastVisitTime, so the two fields always agree.
            long now = System.currentTimeMillis();
            SupplyHistoryDTO history = new SupplyHistoryDTO();
            history.setSupplyId(item.getSupplyId());
            history.setHnUserId(StringUtils.toLong(HnUserInfoManager.getUserId()));
            // The page's hnUserId is the supply's creator; the owner of the history row is the
            // logged-in user set on the line above.
            history.setCreateUserId(item.getHnUserId());
            history.setTitle(item.getTitle());
            history.setCustomTitle(item.getCustomTitle());
            history.setSellType(item.getSellType());
            history.setPrice(item.getPrice());
            history.setUnit(item.getUnit());
            history.setVipLevel(item.getVipLevel());
            history.setAddress(item.getFullAddress());
            history.setShopName(item.getShopName());
            history.setCateId(item.getCateId());
            history.setCateName(item.getCateName());
            history.setBreedId(item.getBreedId());
            history.setBreedName(item.getBreedName());
            history.setTagTypeNames(item.getCertTag());
            // Certify is stored as a JSON string, or null when absent.
            history.setCertify(item.getCertify() == null ? null : JSON.toJSONString(item.getCertify()));
            // Only the 400 size of the main picture URL is kept; with no main picture the image
            // URL stays unset.
            if (item.getSupplyMainPic() != null) {
                history.setImgUrl(item.getSupplyMainPic().getUrl400());
            }
            if (item.getSupplySpecs() != null) {
                // Non-empty spec values are joined with single spaces: the values 1kg, empty and
                // box give "1kg box". Without specs the field stays unset.
                StringBuilder specs = new StringBuilder();
                for (SpecificationDetailDTO spec : item.getSupplySpecs()) {
                    if (!StringUtils.isEmpty(spec.getFieldValue())) {
                        specs.append(specs.length() > 0 ? " " : "").append(spec.getFieldValue());
                    }
                }
                history.setSpecificationName(specs.toString());
            }
            history.setTimeStr(String.valueOf(now));
            history.setLastVisitTime(now);
            // Stored through insertUpdateSupply, not through a direct DAO call as the shop history
            // is.
            DaoUtils.getCommDbManager().insertUpdateSupply(history);
        } catch (Exception e) {
            Logger.error("save supply history error: " + e.getMessage());
        }
    }

    /**
     * 下载结束后通知相册，并提示/回传结果
     */
    private static class DownloadListener implements HnDownloadFile.HnDownloadFileListener {
        /**
         * Used only to send the media scan broadcast when a download finishes.
         */
        private final Activity activity;
        /**
         * Null for image downloads; in that case results are shown only as toasts.
         */
        private final JsCallback jsCallback;
        /**
         * Label passed by the caller (图片 or 视频) that starts each toast.
         */
        private final String what;

        DownloadListener(Activity activity, JsCallback jsCallback, String what) {
            this.activity = activity;
            this.jsCallback = jsCallback;
            this.what = what;
        }

        @Override
        public void onStart(String url, long totalBytes) {
        }

        @Override
        public void onProgress(String url, float progress) {
        }

        @Override
        public void onFinished(String url, String fileName) {
            // The broadcast asks the media scanner to index the new file so it shows up in the
            // gallery.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileName))));
            // Toasts are posted through TaskExecutor so they reach the main thread whichever
            // thread calls the listener.
            TaskExecutor.runTaskOnUiThread(() -> UiUtil.showToast(what + "已保存到相册"));
            // The result is a String, so JsCallback.apply hands it to the page as one quoted
            // JavaScript string, for example fn("{'callbackCode':'1', 'message':'success'}").
            callback("{'callbackCode':'1', 'message':'success'}");
        }

        @Override
        public void onFailed(String url) {
            TaskExecutor.runTaskOnUiThread(() -> UiUtil.showToast(what + "下载失败"));
            // A failure reports callbackCode 0 to the page, and no file is scanned.
            callback("{'callbackCode':'0', 'message':'error'}");
        }

        private void callback(String result) {
            // Image downloads have no callback, so only the toasts run.
            if (jsCallback == null) {
                return;
            }
            try {
                jsCallback.apply(result);
            } catch (JsCallback.JsCallbackException e) {
                e.printStackTrace();
            }
        }
    }
}
