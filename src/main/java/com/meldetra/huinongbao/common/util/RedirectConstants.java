/*
 * Defines string constants used as redirect identifiers: page and scheme names, three entry names
 * ("page", "param", "sourceFrom"), and a group of source-type values. There are no methods and no
 * mutable state. Every member is a public static final String initialised with a literal, so
 * callers read the fields directly and need no instance. Because these are compile-time constants,
 * Java copies their values into each class that reads them. Changing a value here has no effect on
 * already-compiled users until they are recompiled too.
 */
package com.meldetra.huinongbao.common.util;

/**
 * M页跳转常量类
 */
public class RedirectConstants {

    /**
     * In several constants the value differs from the name. For example, PAGE_SET_PWD holds
     * "verifyIdentity" and PAGE_SUPPLY_DETAIL holds "supply". Any string comparison sees only the
     * value, so when tracing a page, search for the literal as well as the constant name.
     */
    public static final String PAGE_HOME = "homePage";
    public static final String PAGE_LOGIN = "login";
    public static final String PAGE_ENTER_PRISECERTIFICATION = "enterpriseCertification";
    public static final String PAGE_EDIT_PURCHASE = "editPurchase";
    public static final String PAGE_EDIT_SUPPLY_INFO = "editSupplyInfo";
    public static final String PAGE_MY_QUALIFICATIONS="myQualifications";
    public static final String PAGE_QUALIFICATION_UPLOAD="qualificationUpload";
    public static final String PAGE_WEB = "web";

    // 跳转首页
    public static final String PAGE_PRODUCT = "product";//首页我要供货
    public static final String PAGE_BUSINESS = "business";//首页我要求购
    public static final String PAGE_ADVANCE_CERTIFICATION = "advanceCertification";//首页进阶认证
    public static final String PAGE_CERTIFICATION = "certification";//首页商务认证
    public static final String PAGE_IDENTITY = "identity";//首页我的身份
    public static final String PAGE_BUYER_PROTECT_BATCH = "buyerProtectBatch";//首页我要看货
    /**
     * This is the only page value in this block that starts with a capital letter. String.equals
     * is case-sensitive, so "myChequesAccount" would not equal it.
     */
    public static final String PAGE_CHEQUES_ACCOUNT = "MyChequesAccount";//首页我的商户铺

    public static final String PAGE_WEB_LOGIN = "webLogin";

    // 采购单
    public static final String PAGE_PUBLISH_PURCHASE = "releasePurchase";
    public static final String PAGE_GOODS_SEARCH = "goodsSearch";
    public static final String PAGE_MY_PURCHASE_LIST = "myPurchaseList";
    public static final String PAGE_PURCHASE_LIST = "purchaseList";
    /**
     * "purchaseDetail" here and "purchaseDetails" in SCHEME_PURCHASEDETAILS differ only by the
     * final s. They are two separate identifiers, and an exact equals tells them apart.
     */
    public static final String PAGE_PURCHASE_DETAIL = "purchaseDetail";
    // 供应
    public static final String PAGE_PUBLISH_SUPPLY = "releaseSupply";
    public static final String PAGE_MY_SUPPLY_LIST = "mySupplyList";
    public static final String PAGE_SUPPLY_LIST = "supplyList";
    /**
     * The value "supply" is also the start of "supplyList" and "supplyDetails". A
     * startsWith("supply") test would therefore match all three, while equals matches only this
     * one.
     */
    public static final String PAGE_SUPPLY_DETAIL = "supply";
    //意向单
    public static final String PAGE_INTENT_DETAIL = "intentDetail";
    // app市场
    public static final String PAGE_APP_MARKET = "appMarket";
    //应用通知管理
    public static final String PAGE_MESSAGERECEIVEDMANAGER = "appNotiesManage";
    //系统设置
    public static final String PAGE_SYS_SETTING = "systemSetting";
    //个人设置
    public static final String PAGE_PERSONAL_SETTING = "personalSetting";
    // 店铺详情
    public static final String PAGE_SHOP_DETAIL = "shop";
    // 未读报价详情
    public static final String PAGE_UNREAD_QUOTE_PRICE = "unReadQuotePrice";
    // 公共
    public static final String PAGE_CATEGORY = "pageCategory";// 首页二级分类页
    /**
     * Despite the name ending in HOME, the value is "guideToApp". It shares nothing with
     * PAGE_HOME's "homePage".
     */
    public static final String GUIDE_M_TO_HOME = "guideToApp";// 引导到app

    // 消息
    public static final String PAGE_CONFIRM_ORDER = "confirmMultipleSpecOrder";
    public static final String PAGE_GENERAION_CONFIRM_ORDER = "generationDeliveryConfirmOrder";
    /**
     * The stored value is "verifyIdentity", so this constant and any page addressed by that string
     * are the same identifier.
     */
    public static final String PAGE_SET_PWD = "verifyIdentity";

    // 认证中心
    public static final String PAGE_AGENCY_PAYMENT = "chargeSlip";//待付款
    public static final String SEND_PAYMENT_ORDER = "sendPaymentOrder";//发货待付款

    //上架相关
    public static final String PAGE_PICTURE_PREVIEW = "picturePreview";//图片预览
    public static final String PAGE_APPLY_SAMPLE = "applySample";//申请样品
    /**
     * The value is spelled exactly "releasePriceDetailes". A caller that writes the literal as
     * "releasePriceDetails" would produce a different string that matches no constant here.
     */
    public static final String SCHEME_RELEASEPRICEDETAILES = "releasePriceDetailes";//供货短信
    public static final String SCHEME_SUPPLYDETAILS = "supplyDetails";
    // 短信详情
    public static final String SCHEME_PURCHASEDETAILS = "purchaseDetails";
    public static final String SCHEME_FREEHOMEPAGES = "freeHomePages";
    public static final String SCHEME_SUPPLIERDETAILS = "supplierDetails";
    //相关推送页面   scheme *** .html   这里***；
    public static final String SCHEME_NOTREADRELEASEPRICE = "notReadReleasePrice";
    public static final String SCHEME_BUYORDERLISTDETAILS = "buyOrderListDetails";
    public static final String SCHEME_SELLORDERLISTDETAILS = "sellOrderListDetails";
    public static final String SCHEME_MYORDERLIST = "myOrderList";
    public static final String SCHEME_CERTIFICATION_LIST = "certificationList";
    /**
     * "myPurchase" and "mySupply" are distinct from "myPurchaseList" and "mySupplyList"
     * (PAGE_MY_PURCHASE_LIST and PAGE_MY_SUPPLY_LIST). Only the List forms end in List, so prefix
     * matching would again join each pair.
     */
    public static final String SCHEME_MYPURCHASE = "myPurchase";
    public static final String SCHEME_MYSUPPLY = "mySupply";
    public static final String PAGE_IM_SETTING="imSetting";
    public static final String PAGE_APLLY_ACCOUNT_DELETE="accountCancellation";  //账户注销申请
    public static final String PAGE_SYSTEM_MESSAGE="systemMessage";  //系统消息
    //客服聊天
    public static final String PAGE_CHAT_HISTORY="chatHistory";

    //官方网站推广
    public static final String SCHEME_WEBSITE = "website";
    //优选H5直播
    public static final String PAGE_LIVE_ROOM = "liveAudienceChatroom";//交互插件
    public static final String PAGE_LIVE_AUDIENCE_REPLAY = "liveAudienceReplay"; //回放地址
    public static final String PAGE_MY_LIVE_ROOM = "liveAnchorChatroom";//主播交互插件
    public static final String PAGE_LIVE_ANCHOR_REPLAY = "liveAnchorReplay"; //主播回放地址
    public static final String PAGE_GUIDE_SYS_NOTIFICATION_SETTINGS = "guideSysNotificationSettings";
    public static final String PAGE_MESSAGE_NOTIFICATION_SETTINGS = "messageNotificationSettings";//消息通知设置

	//查看物流
	public static final String PAGE_LOGISTICS_DETAILS = "logisticsDetails";


    //限时快抢
    public static final String SCHEME_ZHUANTI = "zhuanti";

    // 短视频
    public static final String PAGE_PUBLISH_SHORT_VIDEO = "pulishShakeGoods";//发布视频

    // 公共页面
    public static final String PAGE_WECHAT_SUBSCRIBE_MESSAGE = "wechatSubscribeMessage"; //微信订阅消息公共页面


    /**
     * KEY_PAGE's value "page" is also the opening of PAGE_CATEGORY's value "pageCategory". Only an
     * exact comparison keeps the entry name and that page identifier apart.
     */
    public static final String KEY_PAGE = "page";
    public static final String KEY_PARAM = "param";
    /**
     * The constant is named KEY_FROM, but its value is "sourceFrom". Code that builds or reads the
     * entry by literal must use "sourceFrom".
     */
    public static final String KEY_FROM = "sourceFrom";
    //财务对账
    public static final String BILL_DETAIL = "billDetails";//对账详情

    //分享相关
    public static final String PAGE_SHARETOFRIENDS = "shareToFriends";

    //短视频
    public static final String PAGE_SHORT_VIDEO_TOPIC_LISTS = "shortVideoTopicLists";//精选视频页
    public static final String PAGE_SHAKE_GOODS = "shakeGoods";//发现好物页
    public static final String PAGE_SHORTVIDEO_SINGLE_PLAY = "shortVideoSinglePlay";//精选视频单个视频页

    //个人中心
    public static final String BUSINESS_CARD = "businessCard";//获取个人名片
    public static final String BUSINESS_LICENSE_CERTIFICATION = "businessLicenseCertification";//上传营业执照

    public static final String ACCOUNT_CENTER = "accountCenter";//个人中心
    public static final String PAGE_MY_COLLECTION = "myCollection";//我的收藏
    public static final String PAGE_FOOT_PRINTS = "footPrints";//我的足迹
    public static final String PAGE_MY_MOMENTS = "myMoments";//我的动态
    public static final String PAGE_MY_COMMENT = "myComment";//我的评论
    //申诉
    public static final String PAGE_MY_APPEAL = "myAppeal";//我的申诉
    public static final String COMPLAINT_DETAIL = "appealDetail";//申诉详情
    //客户管理
    public static final String PAGE_CUSTOMER_MANAGEMENT= "customerManagement";
    //意向客户
    public static final String PAGE_CHAT_LIST="chatList";
    /**
     * "chatList" is a prefix of "chatListForYX". As with the supply values, only an exact
     * comparison distinguishes PAGE_CHAT_LIST from PAGE_CHAT_LIST_FOR_YX.
     */
    public static final String PAGE_CHAT_LIST_FOR_YX="chatListForYX";
    //客服聊天
    public static final String PAGE_CHAT_DETAIL="chatDetail";
    //流量详情
    public static final String PAGE_SHOP_FLOW_DETAIL="visitorDetail";
    //常用语
    public static final String PAGE_QUICK_REPLY_LIST = "quickReplyList";
    //获取还没查看的已付费的询价
    public static final String PAGE_OBTAIN_PRICE_DETAIL = "obtainPriceDetail";
    //报价详情
    public static final String PAGE_SEND_PRICE_DETAIL = "sendPriceDetail";
    //点击引导设置开页面
    public static final String PAGE_OPEN_PUSH_NOTIFICATION ="openPushNotification";

    //逛街
    public static final String PAGE_POST_MOMENTS = "postMoments";//发布动态
    /**
     * "farmersCircle" is a prefix of PAGE_OTHER_MOMENTS's "farmersCircleHomepage". A startsWith
     * check on this value would also accept the other.
     */
    public static final String PAGE_MOMENTS = "farmersCircle";//和逛街相同
    public static final String PAGE_MOMENT_TOPIC = "hotTopicList";//逛街话题列表
    public static final String PAGE_MOMENT_DETAIL = "dynamicDetails";//动态详情
    public static final String PAGE_OTHER_MOMENTS = "farmersCircleHomepage";//商家动态
    public static final String PAGE_POST_MOMENT_DETAIL = "dynamicPostDetails";//发布动态结果
    public static final String PAGE_MOMENT_CIRCLE_DETAIL = "circleDetail";//圈子详情
    public static final String PAGE_MOMENT_CIRCLE_TOPIC_DETAIL = "circleTopicDetails";//圈子话题详情
    public static final String PAGE_MOMENT_ALL_CIRCLE = "allMomentsCircle";//更多话题页
    public static final String PAGE_MOMENT_MY_PUBLISH = "myPublishMoments";//我发布的
    public static final String PAGE_ALL_TOPIC = "allTopicList";//所有话题
    public static final String PAGE_MOMENTS_MESSAGES=  "momentsMessages";//逛街点赞消息
    public static final String PAGE_CHAT_ATTENTION = "chatAttention";//关注列表
    public static final String PAGE_ATTENTION_LIST = "attentionList";//逛街关注列表
    public static final String PAGE_CALL_LOG = "callRecords";//通话记录
    //通知列表
    public static final String PAGE_NOTIFICATION_LIST = "notificationList";

    //来源类型
    public static final String TYPE_FROM_BROWSER = "browser";
    /**
     * Three of these six values use underscores (for example "app_channel") rather than camelCase
     * like the page values. They must be written with the underscore to compare equal.
     */
    public static final String TYPE_FROM_PUSH = "push";
    public static final String TYPE_FROM_WEBJS = "webjs";
    public static final String TYPE_FROM_APP_CHANNEL = "app_channel";
    public static final String TYPE_FROM_APP_INTERNAL = "app_internal";
    public static final String TYPE_FROM_APP_WELCOME = "app_welcome";
    //售前订单
    public static final String PAGE_ORDER_LIST = "orderList";//售前订单
    public static final String PAGE_ORDER_DETAIL= "orderDetail";//订单详情
    //接收付款
    public static final String PAGE_REFUND_DETAIL= "refundDetail";//接收付款单详情
    //快捷编辑
    public static final String PAGE_EDIT_SUPPLY = "editSupply";//供货编辑界面

    //商家全部功能
    public static final String PAGE_SELLER_ALL_TOOLS = "sellerAllFunctions";
    //商家任务列表
    public static final String PAGE_SELLER_TASK_LISTS = "sellerTaskList";
    public static final String PAGE_SELLER_ENTER_ALL = "sellerEnterAll";



    /**
     * Across the whole class, no two constants share a value, so each string maps back to exactly
     * one field. A new constant that reused an existing value would make the two indistinguishable
     * by value.
     */
    public static final String PAGE_IM_COMMON_QUESTION_LIST="imCommonQuestionList";   //IM常见问题
    public static final String PAGE_ONLINE_SERVICE = "onlineService"; // 在线客服




}
