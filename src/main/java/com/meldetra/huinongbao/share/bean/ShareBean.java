/*
 * Serializable carrier for the data a share may need, filled by callers or returned by the share
 * config request and then read by the share classes. Fields fall into groups: web link fields
 * (title, shareDesc, shareImage, shareContentUrl), mini program fields with the min prefix, and
 * image and QR data held both as address strings and as Bitmaps. Routing values such as
 * platformType and sharePos form another group. Every accessor reads or writes its field directly,
 * with no checks, defaults or copying.
 */
package com.meldetra.huinongbao.share.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * description 分享实体信息类
 */
public class ShareBean implements Serializable {
    /**
     * 活动名称
     */
    private String activitieName;
    /**
     * 活动价格
     */
    private double activitiePrice;
    /**
     * 分享二维码图片地址
     */
    private String shareQrImage;
    /**
     * 分享二维码图片
     */
    private Bitmap shareQrBitmap;
    /**
     * 标识
     */
    private String tagName;
    /**
     * 应用密钥
     */
    private String appSecret;
    /**
     * 分享类型
     */
    private int shareType;
    /**
     * 微博分享描述
     */
    private String shareWeiboDesc;
    /**
     * 分享视频的地址
     */
    private String shareVideoUrl;
    /**
     * 分享视频图片的地址
     */
    private String shareVideoImageUrl;
    /**
     * 分享图片
     */
    private Bitmap shareBitmap;
    /*** 应用ID  */
    private String appId;
    /**
     * 分享标题
     */
    private String title;
    /**
     * Kept separate from title; the web link and text-and-image shares read title, not this field.
     */
    private String shareTitle;
    /**
     * 朋友圈描述
     */
    private String friendsDesc;

    /**
     * 分享描述
     */
    private String shareDesc;
    /**
     * 朋友圈图片 多图
     */
    private String[] friendsImgs;

    /**
     * 分享图片地址
     */
    private String shareImage;
    /**
     * 分享内容的地址
     */
    private String shareContentUrl;
    private String mainUrl650;
    /**
     * 二维码
     */
    private String qrCode;
    /**
     * 小程序图片
     */
    private Bitmap minBitmap;
    /**
     * 小程序图片地址
     */
    private String minImageUrl;
    /**
     * 小程序描述
     */
    private String minDesc;
    /**
     * 小程序标题
     */
    private String minTitle;
    /**
     * 小程序分享 - 默认的url
     */
    private String minDefaultUrl;
    /**
     * 小程序id
     */
    private String minAppId;
    /**
     * 小程序页面路径
     */
    private String minPath;
    /**
     * 是否隐藏图标
     */
    private boolean hideHnIcon;
    /**
     * 分享位置
     */
    private int sharePos;
    /**
     * 分享平台位置
     */
    private int platformType;
    /**
     * 单位
     */
    private String unit;
    /**
     * 分享价格
     */
    private double price;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public String getShareQrImage() {
        return shareQrImage;
    }

    public void setShareQrImage(String shareQrImage) {
        this.shareQrImage = shareQrImage;
    }

    public Bitmap getShareQrBitmap() {
        return shareQrBitmap;
    }

    public void setShareQrBitmap(Bitmap shareQrBitmap) {
        this.shareQrBitmap = shareQrBitmap;
    }

    public String getActivitieName() {
        return activitieName;
    }

    public void setActivitieName(String activitieName) {
        this.activitieName = activitieName;
    }

    public double getActivitiePrice() {
        return activitiePrice;
    }

    public void setActivitiePrice(double activitiePrice) {
        this.activitiePrice = activitiePrice;
    }

    /**
     * A null or empty value, or one equal to ServerUrls.imageBaseUrl, makes web link shares use
     * the app icon as the thumbnail.
     */
    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public Bitmap getMinBitmap() {
        return minBitmap;
    }

    public void setMinBitmap(Bitmap minBitmap) {
        this.minBitmap = minBitmap;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareWeiboDesc() {
        return shareWeiboDesc;
    }

    public void setShareWeiboDesc(String shareWeiboDesc) {
        this.shareWeiboDesc = shareWeiboDesc;
    }

    public String getShareVideoUrl() {
        return shareVideoUrl;
    }

    public void setShareVideoUrl(String shareVideoUrl) {
        this.shareVideoUrl = shareVideoUrl;
    }

    public String getShareVideoImageUrl() {
        return shareVideoImageUrl;
    }

    public void setShareVideoImageUrl(String shareVideoImageUrl) {
        this.shareVideoImageUrl = shareVideoImageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * ShareLauncher overwrites this with 1 to 5, depending on which position method is called,
     * before the bean reaches ShareNewUtils.
     */
    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    /**
     * Stored separately from platformType; the position methods in ShareLauncher set only
     * platformType.
     */
    public int getSharePos() {
        return sharePos;
    }

    public void setSharePos(int sharePos) {
        this.sharePos = sharePos;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getFriendsDesc() {
        return friendsDesc;
    }

    public void setFriendsDesc(String friendsDesc) {
        this.friendsDesc = friendsDesc;
    }

    /**
     * Becomes the description of web link shares.
     */
    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public boolean isHideHnIcon() {
        return hideHnIcon;
    }

    public void setHideHnIcon(boolean hideHnIcon) {
        this.hideHnIcon = hideHnIcon;
    }

    /**
     * When this is null or empty, both mini program shares fall back to shareContentUrl as their
     * page.
     */
    public String getMinDefaultUrl() {
        return minDefaultUrl;
    }

    public void setMinDefaultUrl(String minDefaultUrl) {
        this.minDefaultUrl = minDefaultUrl;
    }

    /**
     * Returns the stored array itself, so changing its elements changes the bean.
     */
    public String[] getFriendsImgs() {
        return friendsImgs;
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public void setFriendsImgs(String[] friendsImgs) {
        this.friendsImgs = friendsImgs;
    }

    /**
     * Used as the web page title and as the text of text-and-image shares.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Read as the WeChat mini program user name and as the QQ mini app id.
     */
    public String getMinAppId() {
        return minAppId;
    }

    public void setMinAppId(String minAppId) {
        this.minAppId = minAppId;
    }

    /**
     * Page path inside the mini program, passed unchanged to both the WeChat and QQ shares.
     */
    public String getMinPath() {
        return minPath;
    }

    public void setMinPath(String minPath) {
        this.minPath = minPath;
    }

    /**
     * Expanded by FilePrefixUtil.getImageUrl before the mini program thumbnail is loaded.
     */
    public String getMinImageUrl() {
        return minImageUrl;
    }

    public void setMinImageUrl(String minImageUrl) {
        this.minImageUrl = minImageUrl;
    }

    /**
     * Read only by the mini program shares; web links take title and shareDesc instead.
     */
    public String getMinTitle() {
        return minTitle;
    }

    public void setMinTitle(String minTitle) {
        this.minTitle = minTitle;
    }

    public String getMinDesc() {
        return minDesc;
    }

    public void setMinDesc(String minDesc) {
        this.minDesc = minDesc;
    }

    public String getMainUrl650() {
        return mainUrl650;
    }

    public void setMainUrl650(String mainUrl650) {
        this.mainUrl650 = mainUrl650;
    }

    /**
     * Run through resolveShareUrl for web links, which may replace it with a nested url parameter,
     * fall back to the mobile base address, or append the user id. It also serves as the mini
     * program fallback page.
     */
    public String getShareContentUrl() {
        return shareContentUrl;
    }

    public void setShareContentUrl(String shareContentUrl) {
        this.shareContentUrl = shareContentUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
