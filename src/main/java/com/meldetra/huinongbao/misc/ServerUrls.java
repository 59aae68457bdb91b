/*
 * Builds each server address once, at class load, from a base read from a system property. The
 * base is forced to end in a slash, and the constants are plain concatenations onto it or onto its
 * image/ and h5/ subpaths. Many constants are aliases holding the same value, so changing one path
 * means finding all of its aliases. Some page URLs end in '=', '?' or '/' so the caller can append
 * a value, and a few are format strings for String.format. The IM prefixes are fixed literals.
 */
package com.meldetra.huinongbao.misc;

/**
 * Server base URLs, H5 page URLs and IM account prefixes.
 * Every address derives from one setting, the system property "hn.server" (default: this machine).
 */
public class ServerUrls {

    /**
     * Read once during class initialisation, so setting the property later has no effect. A value
     * with no trailing slash gains one, so every concatenation below can append a path directly.
     */
    public static final String server = withSlash(System.getProperty("hn.server", "http://127.0.0.1:18080/"));
    /**
     * Root for all H5 pages. Being server plus h5/, every H5 constant shares the server's scheme,
     * host and port.
     */
    private static final String h5 = server + "h5/";

    // ---------- API base URLs ----------
    public static final String appapiBaseUrl = server + "appapi/";
    /**
     * Each service base ends in '/', so relative endpoint paths append to it without doubling or
     * dropping the separator.
     */
    public static final String truffleBaseUrl = server + "truffle/";
    public static final String gatherBaseUrl = server + "gather/";
    public static final String imBaseUrl = server + "im/";
    public static final String imageBaseUrl = server + "image/";
    /**
     * IMAGE_BASE_URL, IMAGE_HOST and HEAD_PIC_PREFIX are all the same string as imageBaseUrl.
     */
    public static final String IMAGE_BASE_URL = imageBaseUrl;
    public static final String IMAGE_HOST = imageBaseUrl;
    public static final String HEAD_PIC_PREFIX = imageBaseUrl;
    /**
     * These icon folders sit under the image base, so changing the image base moves all of them.
     */
    public static final String biaoqingUrl = imageBaseUrl + "biaoqing/";
    public static final String supplyIconUrl = imageBaseUrl + "supply/icon/";
    /**
     * Resolves to the image base plus supply/grade/, a different folder from supplyIconUrl.
     */
    public static final String SUPPLY_ICON_CDN_URL = imageBaseUrl + "supply/grade/";
    public static final String SHOP_GRADE_ICON_URL = imageBaseUrl + "shop/grade/";

    // ---------- H5 hosts ----------
    public static final String mobileBaseUrl = h5;
    /**
     * Like mobileBaseUrl, these three constants are simply the H5 root under other names.
     */
    public static final String MOBILE_BASE_URL = h5;
    public static final String WEB_BASE_URL = h5;
    public static final String marketBaseUrl = h5;
    public static final String htmlBaseHttpUrl = h5 + "html/";
    /**
     * The ^ anchors the pattern, so replaceFirst swaps only a scheme at the very start. With an
     * https server setting nothing matches, and the value equals htmlBaseHttpUrl. Any port is
     * kept.
     */
    public static final String htmlBaseHttpsUrl = htmlBaseHttpUrl.replaceFirst("^http:", "https:");
    public static final String htmlBaseHttpKjUrl = h5 + "kj/";
    public static final String htmlBaseHttpsKjUrl = htmlBaseHttpKjUrl.replaceFirst("^http:", "https:");

    // ---------- H5 pages ----------
    public static final String privacyUrl = h5 + "agreement/privacy";
    public static final String privacy2Url = h5 + "agreement/privacy2";
    public static final String privacy3Url = h5 + "agreement/privacy3";
    public static final String agreementListUrl = h5 + "agreement/list";
    public static final String AGREEMENT_LIST_URL = agreementListUrl;
    /**
     * Ends in type=, so the caller appends the value; for example, agreementLiveUrl + 2 ends with
     * type=2.
     */
    public static final String agreementLiveUrl = h5 + "agreement/live?type=";
    public static final String cancellationKnowUrl = h5 + "agreement/cancellation";
    public static final String buyGoodsStatementUrl = h5 + "agreement/buy-goods";
    public static final String helpUrl = h5 + "help/";
    /**
     * Help articles with their ids fixed in the query string.
     */
    public static final String helpDetail25Url = h5 + "help/detail?id=25";
    public static final String helpDetail32Url = h5 + "help/detail?id=32";
    public static final String helpDetail46Url = h5 + "help/detail?id=46";
    public static final String helpDetail98Url = h5 + "help/detail?id=98";
    public static final String ruleIndexUrl = h5 + "rules/index";
    /**
     * Ends in id= so the caller can supply a page id; the three constants below append 5, 64 and
     * 77 to it, so they follow any change to it.
     */
    public static final String rulesPageIdUrl = h5 + "rules/page?id=";
    public static final String rulesPage5Url = rulesPageIdUrl + "5";
    public static final String rulesPage64Url = rulesPageIdUrl + "64";
    public static final String rulesPage77Url = rulesPageIdUrl + "77";
    public static final String FREIGHT_HELP_URL = h5 + "help/freight";
    public static final String violationUrl = h5 + "rules/violation";
    public static final String reportUrl = h5 + "tipoff/report";
    public static final String TIP_OFF_URL = h5 + "tipoff/index";
    public static final String activityRkey83Url = h5 + "activity?rkey=83";

    /**
     * Ends in userId=, so a user id is appended. SHOP_INDEX_URL, HNB_USER_SHOP_INDEX and SHOP_URL
     * are the same string.
     */
    public static final String shopIndexUrl = h5 + "shop/index?userId=";
    public static final String SHOP_INDEX_URL = shopIndexUrl;
    public static final String HNB_USER_SHOP_INDEX = shopIndexUrl;
    public static final String SHOP_URL = shopIndexUrl;
    /**
     * Also ends in userId=; USER_HOME_PAGE_URL and USER_PAGE_URL are aliases of it.
     */
    public static final String USER_HOMEPAGE_URL = h5 + "user/home?userId=";
    public static final String USER_HOME_PAGE_URL = USER_HOMEPAGE_URL;
    public static final String USER_PAGE_URL = USER_HOMEPAGE_URL;
    public static final String officialAccountAltUrl = h5 + "official/home?userId=";
    public static final String OFFICIAL_ACCOUNT_ALT_URL = officialAccountAltUrl;
    public static final String businessCardUrl = h5 + "user/card";
    /**
     * Ends in d= for a value that the caller appends.
     */
    public static final String SHARE_URL = h5 + "share/invite?d=";
    public static final String userMarketIndexUrl = h5 + "market/user";
    /**
     * Ends in '/', so a path segment is appended rather than a query value.
     */
    public static final String userLinkPrefix = h5 + "user/link/";

    /**
     * Needs an id appended. The share page below has no query of its own, while
     * purchaseDetailShareUrl ends in id=.
     */
    public static final String supplyDetailUrl = h5 + "supply/detail?id=";
    public static final String supplyDetailShareUrl = h5 + "supply/share";
    public static final String purchaseDetailShareUrl = h5 + "purchase/share?id=";
    public static final String huoyuanUrl = h5 + "huoyuan/";
    public static final String toSearchUrl = h5 + "search";
    public static final String abandonReleaseUrl = h5 + "supply/abandon-release";
    public static final String SUPPLY_GUIDE_URL = h5 + "supply/guide";
    public static final String pztjzhnUrl = h5 + "supply/pztj";
    public static final String categorySupportAltUrl = h5 + "category/support";
    /**
     * Format strings, used as String.format(PIECE_MATERIAL_LIST_URL, supplyId). The %d needs an
     * integral argument; otherwise String.format throws IllegalFormatConversionException.
     */
    public static final String PIECE_MATERIAL_LIST_URL = h5 + "supply/piece-material/list?supplyId=%d";
    public static final String PIECE_MATERIAL_PUBLISH_URL = h5 + "supply/piece-material/publish?supplyId=%d";
    public static final String offerListUrl = h5 + "purchase/offer/list";
    public static final String surveyPurchaseUrl = h5 + "survey/purchase";
    public static final String surveyDaibanUrl = h5 + "survey/daiban";

    public static final String tradePayUrl = h5 + "vip/trade-pay";
    /**
     * Uppercase aliases hold the same values as the camel-case names beside them.
     */
    public static final String TRADE_PAY = tradePayUrl;
    public static final String tradeUserUrl = h5 + "vip/trade-user";
    public static final String TRADE_USER = tradeUserUrl;
    public static final String tradeIndexUrl = h5 + "vip/trade-index";
    public static final String VIP_URL = h5 + "vip/index";
    public static final String BUY_VIP_URL = h5 + "vip/buy";
    public static final String UPGRADE_VIP = h5 + "vip/upgrade";
    public static final String MEMBER_CENTER_URL = h5 + "vip/member-center";
    public static final String POPULARIZE_BUY = h5 + "vip/popularize-buy";
    public static final String profitBroadcastUrl = h5 + "vip/profit-broadcast";
    public static final String RECHARGE_URL = h5 + "pay/recharge";
    public static final String SUPPLY_COIN_URL = h5 + "pay/supply-coin";
    public static final String limitPayUrl = h5 + "pay/limit/";
    public static final String depositMerchantUrl = h5 + "merchant/deposit";
    public static final String DEPOSIT_MERCHANT_URL = depositMerchantUrl;
    public static final String substituteJoinUrl = h5 + "merchant/substitute-join";
    public static final String BUSINESS = h5 + "merchant/business";

    public static final String orderTrackUrl = h5 + "order/track?";
    public static final String cartListUrl = h5 + "order/cart";
    public static final String daibanOrderDetailsUrl = h5 + "daiban/order/detail";
    /**
     * Filled with String.format, arguments in this order: %.2f rounds the amount to two decimals
     * (12.5 gives 12.50), %s takes the order code and %d an integral type.
     */
    public static final String daibanPaymentSuccessUrl = h5 + "daiban/payment/success?amount=%.2f&orderCode=%s&type=%d";
    public static final String daibanAdvancedSetupUrl = h5 + "daiban/advanced-setup?cateId=";
    /**
     * A %s placeholder accepts any object through its toString, so a numeric sale code or id
     * formats without conversion.
     */
    public static final String dropShippingOrderDetailsUrl = h5 + "drop-shipping/order/detail?saleCode=%s";
    public static final String DROP_SHIPPING_FEE_URL = h5 + "drop-shipping/fee?id=%s";
    public static final String DROP_SHIPPING_APPLY_URL = h5 + "drop-shipping/apply";
    public static final String freightUrl = h5 + "freight/detail?id=%s";
    public static final String freightFromSystemUrl = h5 + "freight/system?id=%s";

    public static final String couponUrl = h5 + "coupon/index";
    public static final String couponBuyerUrl = h5 + "coupon/buyer";
    public static final String couponSellerUrl = h5 + "coupon/seller";
    public static final String couponCreateCloseUrl = h5 + "coupon/create-close";

    public static final String businessPushListUrl = h5 + "business/pushlist";
    public static final String businessDiagnoseUrl = h5 + "business/diagnose";
    public static final String incomeAnalysisUrl = h5 + "business/income-analysis";
    public static final String hammerIndexUrl = h5 + "hammer/index";
    public static final String marketIndexDetailUrl = h5 + "market/index/detail";
    public static final String sellIndexDetailUrl = h5 + "market/sell-index/detail";
    public static final String liveChannelAltUrl = h5 + "live/channel";

    // ---------- IM account prefixes ----------
    public static final String hnwKey = "hnw";
    /**
     * Every name from here down to ID_PREFIX is the literal hnw, and none of them depends on the
     * server setting.
     */
    public static final String imAccountPrefix = hnwKey;
    public static final String IM_ACCOUNT_PREFIX = hnwKey;
    public static final String accountPrefix = hnwKey;
    public static final String ACCOUNT_PREFIX = hnwKey;
    public static final String accidPrefix = hnwKey;
    public static final String idPrefix = hnwKey;
    public static final String ID_PREFIX = hnwKey;
    public static final String proxyKey = "proxy";
    /**
     * Both are aliases of the literal proxy.
     */
    public static final String ALT_ID_PREFIX = proxyKey;
    public static final String SPECIAL_ACCOUNT_PREFIX = proxyKey;
    public static final String officialKey = "official";
    /**
     * OFFICIAL_ACCOUNT_PREFIX and SYSTEM_ACCOUNT_PREFIX both equal official.
     */
    public static final String OFFICIAL_ACCOUNT_PREFIX = officialKey;
    public static final String SYSTEM_ACCOUNT_PREFIX = officialKey;

    /**
     * Adds a trailing '/' only when it is absent, so both forms of the setting give the same base.
     * A null argument would throw on endsWith; the default passed to getProperty keeps that from
     * happening for the one caller here.
     */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
