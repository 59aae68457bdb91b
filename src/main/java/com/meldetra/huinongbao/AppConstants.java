/*
 * Holds fixed values that other code reads directly: integer event codes, request tag strings, a
 * user-id key holder, string keys, request-code integers, search parameter strings, view type
 * codes and guide labels. Nothing here calls out to other code. The enum constructors only copy
 * their single argument into a field, and the getters only return that field. Every static field
 * is final, and every enum field is assigned once in its constructor and never reassigned here, so
 * nothing changes after the class loads and no call order matters. Renaming a constant breaks its
 * callers at compile time, while editing a string's contents silently changes what that key
 * matches.
 */
package com.meldetra.huinongbao;

/**
 * app常量类
 */

public class AppConstants {

	/**
	 * A plain String that nothing in this class reads, so how it is used lies entirely with the
	 * code that refers to it.
	 */
	public static final String logTag = "HnConstants";

    /**
     * The seven codes run 1 to 7 in declaration order, so for every constant eventCode equals
     * ordinal() + 1. For example, BUY_ITEM_CLICK is sixth, has ordinal 5 and has code 6. Code that
     * sends the number should read eventCode rather than ordinal(): inserting a constant in the
     * middle would shift the ordinals but leave the explicit codes as they are.
     */
    public static enum TrackEvent {
        /**
         * Nothing in the enum rejects two constants sharing a code, so a new event needs a number
         * not already used and must go before the semicolon that ends the list.
         */
        SUPPLY_CATEGORY(1),// 供应首页，一级分类
        SUPPLY_CATEGORY_DETAIL(2),// 供应首页，二级分类
        /**
         * Three constants share this line, and the trailing comment about completing identity
         * belongs only to SUPPLY_COMPLETE_IDENTITY_SUCCESS, with code 5. SUPPLY_KEYWORD carries 3
         * and SUPPLY_HOME carries 4, and neither has a comment of its own.
         */
        SUPPLY_KEYWORD(3), SUPPLY_HOME(4), SUPPLY_COMPLETE_IDENTITY_SUCCESS(
                5), // 完善身份成功
        BUY_ITEM_CLICK(6),// 采购Item的Click(求购大厅供应Item和首页采购Item)
        /**
         * The semicolon closes the constant list, which the Java grammar requires before the field
         * and constructor that follow.
         */
        SELL_ITEM_CLICK(7);// 供应Item的Click(最新供应和首页求购Item)

        /**
         * This field is public and final, so callers read it without a getter and cannot change
         * it. It is assigned exactly once, by the constructor, from the literal given in each
         * constant's declaration.
         */
        public final int eventCode;

        /**
         * Only the constant declarations above can invoke an enum constructor, so these seven are
         * the only TrackEvent instances. The explicit private modifier restates what the language
         * already enforces.
         */
        private TrackEvent(final int eventCode) {
            this.eventCode = eventCode;
        }

    }

    /**
     * 各个数据的网络请求的tag值
     */
    public static enum RequestTag {
        /**
         * Each request tag pairs a constant with the string in tagName. For many constants the
         * string equals the constant's name, but not for all: GET_PURCHASER_INFO carries
         * "getPurchaserInfo" and SELLGUIDE_DATA_INFO_TAG carries "SellGuide_DATA_INFO_TAG".
         * RequestTag.valueOf(tag) therefore finds only the constants whose string equals their
         * name, and valueOf("getPurchaserInfo") throws IllegalArgumentException. To map a received
         * tag string back to a constant, compare it with tagName.
         */
        NET_BUYER_TAG("NET_BUYER_TAG"),

        /**
         * Here the name and the string are identical, so valueOf and a tagName comparison both
         * resolve this constant.
         */
        NET_HOT_GOODS_TAG("NET_HOT_GOODS_TAG"),

        /**
         * The string matches only by exact equality, including case. "net_good_seller_tag" would
         * not equal it.
         */
        NET_GOOD_SELLER_TAG("NET_GOOD_SELLER_TAG"),

        /**
         * Name and string coincide, so renaming the constant without editing the literal would
         * make the two diverge and stop valueOf from resolving the string.
         */
        NET_GET_CHANNEL_TAG("NET_GET_CHANNEL_TAG"),
        /**
         * 检查是否前往求购大厅
         */
        CHECK_JUMP_TO_GOODS_HALL("CHECK_JUMP_TO_GOODS_HALL"),
        /**
         * 获取求购一级品类标签
         */
        GET_FIRST_CATE_LIST("GET_FIRST_CATE_LIST"),

        /**
         * 获取分享配置
         */
        GET_SHARE_CONFIG("GET_SHARE_CONFIG"),
        /**
         * 最新供应数据
         */
        SALE_INFO_TAG("SALE_INFO_TAG"),
        /**
         * 订阅分类下的供应
         */
        SUBCRIBE_INFO_TAG("SUBCRIBE_INFO_TAG"),
        /**
         * 首页下方轮播数据
         */
        PURCHASE_DATA_INFO_TAG("PURCHASE_DATA_INFO_TAG"),
        /**
         * 引导页面搜索的数据
         */
        SELLGUIDE_DATA_INFO_TAG("SellGuide_DATA_INFO_TAG"),
        /**
         * 显示引导页面的数据
         */
        SHOWGUIDE_DATA_INFO_TAG("showGuide_DATA_INFO_TAG"),
        /**
         * 首页求购大厅的数据
         */
        PURCHASE_DATA_INFO_FOR_HALL_TAG(
                "PURCHASE_DATA_INFO_FOR_HALL_TAG"),
        /**
         * 获取采购用户信息
         */
        GET_PURCHASER_INFO("getPurchaserInfo"),
        /**
         * 检查是否有自动报价的机会
         */
        CHECK_AUTO_QUOTATION("CHECK_AUTO_QUOTATION"),
        /**
         * 更新数据库
         */
        CITY_DB_HOTFIX("CITY_DB_HOTFIX"),
        /**
         * 从服务器获取上传token
         */
        GET_UPLOAD_TOKEN("GET_UPLOAD_TOKEN"),
        /**
         * 上传设备信息
         */
        UPLOAD_DEVICE_INFO("UPLOAD_DEVICE_INFO"),

        /**
         * Like most entries without a doc comment, this one has a tagName identical to its name,
         * so both lookup routes agree for it.
         */
        GET_APP_VERSION("GET_APP_VERSION"),

        /**
         * No other entry in the list carries this exact text, so a handler matching on tagName can
         * tell this request apart from every other.
         */
        GET_HN_SERVER_CONFIG("GET_HN_SERVER_CONFIG"),

        /**
         * Entries are separated by commas, so a new tag inserted anywhere before GET_VIP_SURPLUS
         * needs its own trailing comma. GET_VIP_SURPLUS ends the list with the semicolon.
         */
        GET_COMMON_DATA("GET_COMMON_DATA"),

        /**
         * Name and string both run the words together without underscores and match character for
         * character.
         */
        GET_ZEROCATEGORYLIST("GET_ZEROCATEGORYLIST"),

        /**
         * The string is written in upper case with underscores, the same form as its constant.
         */
        GET_CATEGORY_RECOMMEND_LIST("GET_CATEGORY_RECOMMEND_LIST"),

        /**
         * Any code that switches on these strings needs a case whose text is exactly this literal.
         * A differently cased variant would fall through.
         */
        GET_INTEGRATION_CONFIG("GET_INTEGRATION_CONFIG"),

        /**
         * The spelling TECHOLOGY appears in both the name and the string. Code matching the string
         * must use this exact spelling, because equals tolerates no difference.
         */
        TECHOLOGY_DETAILS_DATA("TECHOLOGY_DETAILS_DATA"),
        /***
         * 分类搜索，输入框内关键字匹配
         */
        GET_CATEGORY_SEARCH_KEYWORD("GET_CATEGORY_SEARCH_KEYWORD"),
        /***
         * 分类搜索分类列表
         */
        GET_CATEGORY_LIST("GET_CATEGORY_LIST"),

        /**
         * 获取二级或三级品类
         */
        GET_CATEGORY_CLASSII_AND_CLASSIII(
                "GET_CATEGORY_CLASSII_AND_CLASSIII"),

        /**
         * 账号密码登录
         */
        ACCOUNT_LOGIN("ACCOUNT_LOGIN"),
        /**
         * 短信验证码登录
         */
        FAST_LOGIN("FAST_LOGIN"),
        /**
         * 登录短信验证码
         */
        LOGIN_SEND_SMS_CODE("LOGIN_SEND_SMS_CODE"),
        /**
         * 注册短信验证码
         */
        REGIST_SEND_SMS_CODE("REGIST_SEND_SMS_CODE"),
        /**
         * 找回密码短信验证码
         */
        RESETPWD_SEND_SMS_CODE("RESETPWD_SEND_SMS_CODE"),
        /**
         * 找回密码短信验证码效验
         */
        RESETPWD_CHECK_CODE("RESETPWD_CHECK_CODE"),

        /**
         * 重置密码
         */
        RESET_PWD("RESET_PWD"),
        /**
         * 注册
         */
        REGISTER("REGISTER"),
        /**
         * 登录或注册
         */
        LOGIN_OR_REGISTER("LOGIN_OR_REGISTER"),
        /**
         * 登录注册开关开启状态
         */
        LOGIN_OR_REGISTER_SWITCH("LOGIN_OR_REGISTER_SWITCH"),
        /**
         * 三方登录
         */
        THIRD_LOGIN("THIRD_LOGIN"),
        /**
         * 获取用户信息
         */
        GET_USER_INFO("GET_USER_INFO"),

        /**
         * 获取用户信息
         */
        GET_MINE_USER_INFO("GET_MINE_USER_INFO"),
        /**
         * 我的 获取配置信息
         */
        GET_USER_CONFIG("GET_USER_CONFIG"),
        /**
         * 我的 获取销售版红点
         */
        GET_SALE_RED("GET_SALE_RED"),
        /**
         * 我的 获取红点
         */
        GET_MINE_RED("GET_MINE_RED"),

        /**
         * 个人资料配置信息
         */
        GET_USERDATA_CONFIG("GET_USERDATA_CONFIG"),
        /**
         * 首页 获取用户信息
         */
        GET_USER_INFO_ONMAIN("GET_USER_INFO_ONMAIN"),

        /**
         * It sits next to REFRESH_NIM_TOKEN. The two strings differ, so a handler switching on
         * tagName can treat them as separate cases.
         */
        GET_NIM_TOKEN("GET_NIM_TOKEN"),
        /**
         * 刷新网易云 token
         */
        REFRESH_NIM_TOKEN("REFRESH_NIM_TOKEN"),
        /**
         * 更新用户信息
         */
        UPDAET_USER_INFO("UPDAET_USER_INFO"),
        /**
         * 保存用户头像
         */
        SAVE_USER_HEAD_IMG("SAVE_USER_HEAD_IMG"),
        /**
         * 保存用户头像
         */
        SAVE_OTHER_HEAD_IMG("SAVE_OTHER_HEAD_IMG"),
        /**
         * 第三方登录绑定
         */
        THIRD_BIND_AND_LOGIN("THIRD_BIND_AND_LOGIN"),

        /**
         * 第三方注册绑定
         */
        THIRD_BIND_AND_REGIST("THIRD_BIND_AND_REGIST"),

        /**
         * Its string begins with "THIRD_BIND_AND_REGIST", the full string of the constant above. A
         * startsWith check for that tag would also accept this one, so matching must use equals.
         */
        THIRD_BIND_AND_REGIST_ONE_KEY("THIRD_BIND_AND_REGIST_ONE_KEY"),

        /**
         * 绑定手机号
         */
        BIND_MOBILE("BIND_MOBILE"),
        /**
         * 获取绑定手机验证码
         */
        GET_CODE_BIND_MOBILE("GET_CODE_BIND_MOBILE"),

        /**
         * 获取买家保障信息
         */
        GET_BUYER_PROTECTIONS("GET_BUYER_PROTECTIONS"),

        /**
         * 获取是否是风险用户
         */
        GET_IS_RISK_USER("GET_IS_RISK_USER"),
        /**
         * 保存用户头像信息
         */
        SAVE_USER_HEAD_INFO("SAVE_USER_HEAD_INFO"),

        /**
         * 保存用户地址信息
         */
        SAVE_USER_ADDRESS("SAVE_USER_ADDRESS"),

        /**
         * 获取头像p
         */
        GET_USER_HEAD_P("GET_USER_HEAD_P"),
        /**
         * 获取微信授权key/openId
         */
        GET_WECHAT_AUTH("GET_WECHAT_AUTH"),

        /**
         * 获取已绑定的微信账号列表
         */
        GET_WECHAT_LIST("GET_WECHAT_LIST"),

        /**
         * 绑定微信账号到与app
         */
        BINDING_WECHAT_AUTH("BINDING_WECHAT_AUTH"),

        /**
         * 取消绑定微信
         */
        UN_BINDING_WECHAT_AUTH("UN_BINDING_WECHAT_AUTH"),

        /**
         * 获取我的配置
         */
        GET_MINE_CONFIG("GET_MINE_CONFIG"),
        /**
         * 获取业务数据
         */
        GET_INDUSTRY_DATA("GET_INDUSTRY_DATA"),
        /**
         * 获取用户身份以及用途
         */
        GETUSERIDENTITYANDPURPOSE("GETUSER_IDENTITYANDPURPOSE"),

        /**
         * 提交业务数据
         */
        SUBMIT_INDUSTRY_DATA("SUBMIT_INDUSTRY_DATA"),
        /**
         * 保存业务数据
         */
        SAVE_INDUSTRY_DATA("SAVE_INDUSTRY_DATA"),
        /**
         * 存储个人认证信息
         */
        SAVE_PERSONAL_CERTIFICATION(
                "SAVE_PERSONAL_CERTIFICATION"),
        /**
         * 存储企业个人认证信息
         */
        SAVE_COMPANY_CERTIFICATION("SAVE_COMPANY_CERTIFICATION"),
        /**
         * 企业个人认证
         */
        SAVE_OLD_COMPANY_CERTIFICATION(
                "SAVE_OLD_COMPANY_CERTIFICATION"),
        /**
         * 获取个人认证信息
         */
        GET_PERSONAL_CERTIFICATION("GET_PERSONAL_CERTIFICATION"),
        /**
         * 获取物流信息
         */
        GET_LOGISTICS_IFNO("GET_LOGISTICS_IFNO"),
        /**
         * 根据订单号获取物流列表
         */
        GET_LOGISTICS_LIST_BY_ORDERNO(
                "GET_LOGISTICS_LIST_BY_ORDERNO"),
        /**
         * 修改物流
         */
        MODIFY_LOGINTICS_INFO("MODIFY_LOGINTICS_INFO"),
        /**
         * 修改物流信息
         */
        EDIT_LOGISTIC_INFO("EDIT_LOGISTIC_INFO"),
        /**
         * 获取订单List
         */
        SEARCH_ORDER_LIST("SEARCH_ORDER_LIST"),
        /**
         * 确认签收
         */
        CONFIRMRECEIPT("CONFIRMRECEIPT"),
        /**
         * 获取企业认证信息
         */
        GET_COMPANY_CERTIFICATION("GET_COMPANY_CERTIFICATION"),
        /**
         * 获取广告信息
         */
        GET_ADS_DATA("get_ads_data"),
        /**
         * token换手机号
         */
        GET_MOBILE_BY_ID("get_mobile_by_id"),

        /**
         * 获取认证信息
         */
        GET_CERTIFICATION_INFO("GET_CERTIFICATION_INFO"),
        /**
         * 获取举报信息
         */
        CHECK_REPORT("CHECK_REPORT"),
        /**
         * 判断报备是否存在
         */
        JUDGE_CAND_NO_IS_EXIST("judgeCandNoIsExist"),

        /**
         * The string is lowerCamel, "judgeEnterpriceNum", unlike the constant's upper snake name.
         * It can be resolved only through tagName, not valueOf.
         */
        JUDGE_ENTERPRICE_NUM("judgeEnterpriceNum"),
        /**
         * 访客详情 头部信息
         */
        VISITOR_DETAILS_TOP("visitorDetailsTop"),
        /**
         * 访客详情 来访贡献
         */
        VISITOR_CONTRIBUTION("visitorContribution"),

        /**
         * 访客详情 客情档案
         */
        VISITOR_DETAILS_DATA("VISITORDETAILSDATA"),

        /**
         * 访客详情 客情档案
         */
        VISITOR_DETAILS_RECORD("VISITOR_DETAILS_RECORD"),

        /**
         * 访客详情 客情档案：跟进记录编辑
         */
        VISITOR_DETAILS_RECORD_FOLLOW("VISITOR_DETAILS_RECORD_FOLLOW"),

        /**
         * 访客详情 商品偏好
         */
        VISITOR_DETAILS_INTEREST_GOODS("VISITOR_DETAILS_INTEREST_GOODS"),
        /**
         * 访客详情 下单记录
         */
        VISITOR_DETAILS_ORDER_RECORD("VISITOR_DETAILS_ORDER_RECORD"),

        /**
         * 访客详情 访客tab
         */
        VISITOR_DETAILS_Tab("visitorDetailsTab"),
        /**
         * 获取图片反馈原因
         */
        PICTURE_REASON("PICTURE_REASON"),

        /**
         * Name and string are identical here. It lies between entries whose strings are either
         * upper snake or lowerCamel, and the enum treats both forms the same way.
         */
        GET_LINK_MAN_INFO("GET_LINK_MAN_INFO"),
        /**
         * 跟进取消 重新申请
         */
        UPDATE_LINK_MAN_RECORD("UPDATE_LINK_MAN_RECORD"),
        /**
         * 待跟进图片编辑
         */
        PICTURE_UPDATE("PICTURE_UPDATE"),
        /**
         * 我的访客列表
         */
        MY_VISITOR_LIST("MY_VISITOR_LIST"),
        /**
         * 我的访客未读
         */
        MY_VISITOR_UN_READ("MY_VISITOR_UN_READ"),

        /**
         * 请求访客联系权限
         */
        VISITOR_CONTACT_PERMISSION("VISITOR_CONTACT_PERMISSION"),
        /**
         * 获取芝麻信用认证信息
         */
        GET_ZHIMA_CERT_BIZNO("GET_ZHIMA_CERT_BIZNO"),
        /**
         * 获取芝麻信用认证结果
         */
        GET_ZHIMA_CERT_RESULT("GET_ZHIMA_CERT_RESULT"),

        /**
         * 申请注销账号
         */
        APPLY_ACOUNT_DELETE("APPLY_ACOUNT_DELETE"),
        /**
         * 获取当前用户注销状态
         */
        GET_ACCOUNT_DELETE_INFO("GET_ACCOUNT_DELETE_INFO"),
        /**
         * 获取当前用户注销条件判断
         */
        CHECK_ACCOUNT_DELETE_CONFITION(
                "CHECK_ACCOUNT_DELETE_CONFITION"),
        /**
         * 获取评价列表
         */
        GET_EVALUATION_LIST("GET_EVALUATION_LIST"),

        /**
         * 订单 已收货 未评价 添加评价
         */
        PUBLISH_EVALUATION("PUBLISH_EVALUATION"),

        /**
         * 聊天记录 添加评价
         */
        PUBLISH_CHAT_EVALUATION("PUBLISH_CHAT_EVALUATION"),

        /**
         * 订单 评价选项卡
         */
        GET_EVALUATION_STAR_LABELS("GET_EVALUATION_STAR_LABELS"),

        /**
         * 聊天记录 评价选项卡
         */
        GET_CHAT_EVALUATION_STAR_LABELS("GET_CHAT_EVALUATION_STAR_LABELS"),

        /**
         * 订单 评价详情
         */
        GET_EVALUATION_DETAIL("GET_EVALUATION_DETAIL"),

        /**
         * 聊天记录 评价详情
         */
        GET_CHAT_EVALUATION_DETAIL("GET_CHAT_EVALUATION_DETAIL"),

        /**
         * 订单 添加回复
         */
        REPLY_ORDER_EVALUATION("REPLY_ORDER_EVALUATION"),

        /**
         * 聊天记录 添加回复
         */
        REPLY_CHAT_EVALUATION("REPLY_CHAT_EVALUATION"),

        /**
         * 修改评价
         */
        EDIT_ORDER_EVALUATION("EDIT_ORDER_EVALUATION"),

        /**
         * 商家拒绝退款
         */
        REFUSE_REFUND("refuseRefund"),

        /**
         * 退款详情
         */
        REFUND_DETAIL("getRefundListDetail"),

        /**
         * 仅退款提交意向订单
         */
        COMMIT_UPDATE_INTENT_ORDER("updateIntentOrder"),

        /**
         * 申请退款 提交
         */
        COMMIT_ADD_NEW_REFUND_DATA("commitAddNewRefundData"),

        /**
         * 编辑申请退款 提交
         */
        COMMIT_UPDATE_REFUND_DATA("commitUpdateRefundData"),

        /**
         * The string "getApplyRefundChanceData" differs from the constant name in case and
         * separators, so only a tagName comparison maps it back.
         */
        GET_APPLY_REFUND_CHANCE_DATA("getApplyRefundChanceData"),

        /**
         * 退款列表 买家撤销退款
         */
        GET_BUYER_CANCEL_REFUND("getBuyerCancelRefund"),

        /**
         * 商家同意退款
         */
        GET_SELL_AGREE_REFUND("getSellAgreeRefund"),

        /**
         * 待评价
         */
        GET_UN_EVALUATE_LIST("GET_UN_EVALUATE_LIST"),

        /**
         * 商品详情生成意向订单页面 获取商品详情
         */
        GET_ORDER_PRODUCT_DETAIL("GET_ORDER_PRODUCT_DETAIL"),
        /**
         * 生成意向订单
         */
        CREATE_INTENT_ORDER("CREATE_INTENT_ORDER"),

        /**
         * 订单确认页面 意向订单：获取头部警告信息
         */
        GET_ORDER_CONFIRM_TOP_TIPS("GET_ORDER_CONFIRM_TOP_TIPS"),

        /**
         * 我购买的 意向订单
         */
        GET_MY_BUYER_ORDER_LIST("GET_MY_BUYER_ORDER_LIST"),

        /**
         * 首页优惠券信息
         */
        GET_HOME_COUPIN_DATA("GET_HOME_COUPIN_DATA"),

        /**
         * 幸运抽奖
         */
        GET_HOME_LOTTERY_PLAY("GET_HOME_LOTTERY_PLAY"),

        /**
         * 限时折扣列表
         */
        GET_HOME_TIME_LIMIT_DATAS("GET_HOME_TIME_LIMIT_DATAS"),

        /**
         * 我出售的 意向订单
         */
        GET_MY_SELLER_ORDER_LIST("GET_MY_SELLER_ORDER_LIST"),

        /**
         * 取消意向订单
         */
        CANCEL_INTENT_ORDER("CANCEL_INTENT_ORDER"),

        /**
         * 取消订单
         */
        CANCEL_ORDER("CANCEL_ORDER"),

        /**
         * 删除意向订单
         */
        DELETE_INTENT_ORDER("DELETE_INTENT_ORDER"),

        /**
         * 删除订单
         */
        DELETE_ORDER("DELETE_ORDER"),

        /**
         * 意向订单生成订单
         */
        CREATE_ORDER_FROM_INTNET_ORDER("CREATE_ORDER_FROM_INTNET_ORDER"),

        /**
         * 意向订单详情
         */
        GET_INTENT_ORDER_DETAIL("GET_INTNET_ORDER_DETAIL"),

        /**
         * 订单详情
         */
        GET_ORDER_DETAIL("GET_ORDER_DETAIL"),

        /**
         * 订单详情 退款、投诉、取消状态
         */
        GET_ORDER_DETAIL_REFUND("GET_ORDER_DETAIL_REFUND"),

        /**
         * 获取运输方式 选项
         */
        GET_SERVICE_MODE_DATA("GET_SERVICE_MODE_DATA"),

        /**
         * 获取物流公司列表
         */
        GET_LOGISTIC_COMPANY_LIST("GET_LOGISTIC_COMPANY_LIST"),

        /**
         * 生成订单：获取运输方式
         */
        GET_TRANSPORT_WAY("GET_TRANSPORT_WAY"),

        /**
         * 退款原因
         */
        GET_REFUND_REASON("GET_REFUND_REASON"),

        /**
         * 获取订单广告数据
         */
        GET_ORDER_AD_CONFIG("GET_ORDER_AD_CONFIG"),

        /**
         * 关闭买家保护卖家提示
         */
        CLOSE_BUYER_PROTECTION_TIPS("CLOSE_BUYER_PROTECTION_TIPS"),

        /**
         * 根据outMsgCode获取订单详情
         */
        GET_ORDER_BY_OUT_MSG_CODE("GET_ORDER_BY_OUT_MSG_CODE"),

        /**
         * 获取付款短信验证码
         */
        ADD_PAYMENT_ORDER_CODE("ADD_PAYMENT_ORDER_CODE"),

        /**
         * 获取收款账户列表
         */
        GET_RECEIPT_ACCOUNT_LIST("GET_RECEIPT_ACCOUNT_LIST"),

        /**
         * 从收款账户列表中删除账户
         */
        DELETE_RECEIPT_ACCOUNT("DELETE_RECEIPT_ACCOUNT"),

        /**
         * 提取到款 将提现的账号设置为默认账号
         */
        SET_AS_DEFAULT_CHEQUE_ACCOUNT(
                "SET_AS_DEFAULT_CHEQUE_ACCOUNT"),

        /**
         * 校验支付密码
         */
        VERIFY_PAY_PASSWORD("VERIFY_PAY_PASSWORD"),

        /**
         * 将收款账号设置默认
         */
        SET_RECEIPT_ACCOUNT_AS_DEFAULT(
                "SET_RECEIPT_ACCOUNT_AS_DEFAULT"),

        /**
         * 忘记支付密码 发送短信
         */
        SEND_SMS_FOR_FORGET_PAY_PWD(
                "SEND_SMS_FOR_FORGET_PAY_PWD"),

        /**
         * 忘记支付密码 验证短信
         */
        VERIFY_SMS_FOR_FORGET_PAY_PWD(
                "VERIFY_SMS_FOR_FORGET_PAY_PWD"),

        /**
         * 设置密码功能
         */
        SET_PAY_PASSWORD("SET_PAY_PASSWORD"),

        /**
         * 支付前调用 在创建账单前验证数据的合法性
         */
        PRE_PAY("PRE_PAY"),

        /**
         * 生成账单
         */
        CREATE_BILL("CREATE_BILL"),

        /**
         * 获取收款人信息
         */
        GET_PAY_USER_INFO("GET_PAY_USER_INFO"),

        /**
         * 获取银行快速支付短信验证码
         */
        GET_QUICK_PAY_SMS("getQuickPaySms"),

        /**
         * 提交银行快速支付
         */
        COMMIT_QUICK_PAY("commitQuickPay"),

        /**
         * 获取支付宝授权码
         */
        GET_ALI_AUTH_CODE("getaliauthcode"),

        /**
         * 获取支付宝授权信息
         */
        GET_ALI_AUTH_USERINFO("getaliauthuserinfo"),

        /**
         * 获取支付宝实名认证信息
         */
        GET_ALI_AUTH_USER_INFO("GET_ALI_AUTH_USER_INFO"),
        /**
         * 发送提现账号验证短信
         */
        SEND_SMS_FOR_RECEIPT_ACCOUNT(
                "SEND_SMS_FOR_RECEIPT_ACCOUNT"),
        /**
         * 获取在线支付银行卡信息
         */
        GET_BANK_CARD_INFO("GET_BANK_CARD_INFO"),
        /**
         * Declared directly after GET_BANK_CARD_INFO with identical name and string. Its position
         * in the list has no effect on any value it carries.
         */
        GET_MY_PAY_BANK_LIST_DATA("GET_MY_PAY_BANK_LIST_DATA"),

        /**
         * 获取默认地址
         */
        GET_DEFAULT_RECEIVE_ADDRESS(
                "GET_DEFAULT_RECEIVE_ADDRESS"),

        /**
         * 获取地址详情
         */
        GET_RECEIVE_ADDRESS_INFO("GET_RECEIVE_ADDRESS_INFO"),

        /**
         * 保存收货地址
         */
        SAVE_RECEIVE_ADDRESS("SAVE_RECEIVE_ADDRESS"),

        /**
         * 编辑收获地址
         */
        EDIT_RECEIVE_ADDRESS("EDIT_RECEIVE_ADDRESS"),

        /**
         * 自动识别地址
         */
        AUTO_IDENTIFICATION_ADDRESS(
                "AUTO_IDENTIFICATION_ADDRESS"),

        /**
         * 删除地址
         */
        DELETE_RECEIVE_ADDRESS("DELETE_RECEIVE_ADDRESS"),

        /**
         * 获取地址列表
         */
        GET_RECEIVE_ADDRESS_LIST("GET_RECEIVE_ADDRESS_LIST"),
        /*
         * 获取商品列表
         */
        QUERY_SUPPLY_LIST("QUERY_SUPPLY_LIST"),

        /**
         * 获取银行类型
         */
        GET_PUB_BANK_LIST("GET_PUB_BANK_LIST"),
        /**
         * 获取搜索页热搜词
         */
        GET_HOT_SEARCH_WORDLIST("GET_HOT_SEARCH_WORDLIST"),
        /**
         * 添加收款账户
         */
        ADD_RECEIPT_ACCOUNT("ADD_RECEIPT_ACCOUNT"),
        /**
         * 添加支付宝或微信支付
         */
        ADD_ALI_PAY_OR_WECHAT_PAY(
                "ADD_ALI_PAY_OR_WECHAT_PAY"),
        /**
         * 发送短信
         */
        SEND_SMS("send_Sms"),
        /**
         * 添加银行卡
         */
        ADD_PAY_BANK_CARD("ADD_PAY_BANK_CARD"),
        /**
         * 预认证，提交认证信息成功
         */
        SAVE_ADVANCE_CERTIFICATION_SUCCESS_INFO(
                "SAVE_ADVANCE_CERTIFICATION_SUCCESS_INFO"),
        /**
         * 认证信息失败
         */
        SAVE_ADVANCE_CERTIFICATION_FAIL_INFO(
                "SAVE_ADVANCE_CERTIFICATION_FAIL_INFO"),
        /**
         * 认证提交：校验身份证号正确性
         */
        CHECK_PERSONID_VALID_FOR_ADVANCE_CERTIFICATION(
                "CHECK_PERSONID_VALID_FOR_ADVANCE_CERTIFICATION"),
        /**
         * 获取预认证详情信息
         */
        GET_ADV_CERT_DETAIL("GET_ADV_CERT_DETAIL"),
        /**
         * 获取采购列表数据
         */
        GET_MY_PURCHASE_LIST("getMyPurchaseList"),
        /**
         * 获取采购列表数据V2
         */
        GET_MY_PURCHASE_LIST_NEW("GET_MY_PURCHASE_LIST_NEW"),
        /**
         * 采购列表刷新时间
         */
        GET_PURCHASE_REFRESH_TIME("GET_PURCHASE_REFRESH_TIME"),
        /**
         * 获取采购详情编辑数据
         */
        GET_PURCHASE_DETATL_EDITE("GET_PURCHASE_DETATL_EDITE"),

        /**
         * 询价列表
         */
        GET_PURCHASE_DETATL_UPDATELIST("GET_PURCHASE_DETATL_UPDATELIST"),
        /**
         * 停止采购
         */
        STOP_PURCHASE("stopPurchase"),
        /**
         * 获取采购详情数据
         */
        GET_PURCHASE_DETAIL_DATA("getPurchaseDetailData"),
        /**
         * 获取报价详情
         */
        GET_QUOTE_DETAIL("GET_QUOTE_DETAIL"),
        /**
         * 请求报价
         */
        OBTAIN_QUOTATION("obtainQuotation"),

        /**
         * The string is entirely lower case with no separators, "gethomeredpoint". A lookup that
         * only lowercases the constant name would still keep the underscores and miss it.
         */
        GET_HOME_RED_POINT("gethomeredpoint"),

        /**
         * The comparison is case sensitive, and the literal reads "getShoppingcardCount" with a
         * lower-case c in the middle. "getShoppingCardCount" would not match it.
         */
        GET_SHOPPINGCARD_COUNT("getShoppingcardCount"),
        /**
         * 获取未处理订单信息
         */
        UN_HANDLE_ORDER_INFO("un_handle_order_info"),
        /**
         * 删除采购数据
         */
        DELETE_PURCHASE("deletePurchase"),
        /**
         * 获取已请求、已报价、感兴趣面板信息
         */
        GET_QUOTATION_INFO("getQuotationInfo"),
        /**
         * 修改发布采购
         */
        EDIT_PUBLISH_PURCHASE("editPublishPurchase"),
        /**
         * 保存发布采购
         */
        SAVE_PUBLISH_PURCHASE("savePublishPurchase"),
        /**
         * 保存重复发布采购
         */
        SAVE_PUBLISH_REPURCHASE("rePublishPurchase"),
        /**
         * 获取供应发布成功页面数据
         */
        GET_SUPPLY_SUCCESS_DATA("getSupplySuccessData"),

        /**
         * 获取供应发布成功页面用户会员区域
         */
        GET_SUPPLY_SUCCESS_SHOW_MEMBER(
                "supplySuccessShowMember"),
        /**
         * 获取采购发布成功页面数据
         */
        GET_PURCHASE_SUCCESS_DATA("getPurchaseSuccessData"),
        /**
         * 采购发布成功页面获取感兴趣店铺
         */
        GET_PURCHASE_SUCCESS_INTERESTSHOP_DATA(
                "interestShop"),

        /**
         * 判断预报价状态
         */
        JUDGE_PRE_QUOTE_STATUS("judgePreQuoteStatus"),

        /**
         * 判断是否需要领取报价红包
         */
        OBTAIN_RED_STATUS("obtainPricered"),

        /**
         * 判断是否可以获取报价
         */
        JUDGE_UNRED_STATUS("obtainPriceunred"),

        /**
         * 判断是否可以发送报价
         */
        JUDGE_SEND_STATUS("sendPriceunred"),
        /**
         * 采购服务 获取用户信息
         */
        GET_PURCHASE_USER_INFO("GET_PURCHASE_USER_INFO"),
        /**
         * 获取采购身份信息
         */
        GET_PURCHASE_IDENTITY_INFO(
                "GET_PURCHASE_IDENTITY_INFO"),
        /**
         * 保存采购身份信息
         */
        SAVE_PURCHASE_IDENTITY_INFO(
                "SAVE_PURCHASE_IDENTITY_INFO"),
        /**
         * 判断是否是vip
         */
        PURCHASE_CHECK_VIP_IDENTITY(
                "PURCHASE_CHECK_VIP_IDENTITY"),
        /**
         * vip获取报价机会
         */
        PURCHASE_BUY_PURCHASE_QUOTATION(
                "PURCHASE_BUY_PURCHASE_QUOTATION"),
        /**
         * 获取快捷消息列表
         */
        GET_QUICK_MESSAGE_LIST("GET_QUICK_MESSAGE_LIST"),

        /**
         * Paired with EDIT_QUICK_MESSAGE below. The two strings are distinct, so responses for
         * adding and for editing can be told apart by tag.
         */
        ADD_QUICK_MESSAGE("ADD_QUICK_MESSAGE"),

        /**
         * Its string shares the "_QUICK_MESSAGE" ending with ADD_QUICK_MESSAGE and
         * GET_QUICK_MESSAGE_LIST, so suffix matching would not separate the three.
         */
        EDIT_QUICK_MESSAGE("EDIT_QUICK_MESSAGE"),
        /**
         * 获取IM用户个人信息
         */
        GET_IM_USER_INFO("GET_IM_USER_INFO"),

        /**
         * IM智能导购长链接
         */
        INIT_PROXY_DIALOG("INIT_PROXY_DIALOG"),

        /**
         * IM屏蔽用户
         */
        IM_SHIELD("IM_SHIELD"),

        /**
         * IM关注
         */
        IM_ATTENTION("IM_ATTENTION"),

        /**
         * IM 设置消息已读
         */
        IM_SET_MESSAGE_READ("IM_SET_MESSAGE_READ"),

        /**
         * IM关闭意图弹框
         */
        IM_CLOSE_DIALOG("IM_CLOSE_DIALOG"),
        /**
         * IM 设置关闭意图弹窗标志
         */
        IM_INTENT_READ_FLAG("IM_INTENT_READ_FLAG"),

        /**
         * IM 获取我的供应记录
         */
        IM_GET_MY_SUPPLY_LIST("IM_GET_MY_SUPPLY_LIST"),

        /**
         * IM 获取优选供应货源
         */
        IM_GET_YX_PRODUCT_LIST("IM_GET_YX_PRODUCT_LIST"),

        /**
         * IM 会话管理，会话登录时，有权限自动发送欢迎词
         */
        IM_SEND_WELCOME_TIPS("IM_SEND_WELCOME_TIPS"),

        /**
         * im关注用户列表
         */
        GET_ATTENTION_USER_LIST("GET_ATTENTION_USER_LIST"),
        /**
         * im关注用户列表刷新
         */
        REFRESH_ATTENTION_USER_LIST(
                "REFRESH_ATTENTION_USER_LIST"),

        /**
         * im被关注用户列表
         */
        GET_BE_FOLLOW_USER_LIST("GET_BE_FOLLOW_USER_LIST"),

        /**
         * im意图客户列表
         */
        GET_INTENT_CUSTOMER_LIST("GET_INTENT_CUSTOMER_LIST"),
        /**
         * im意图客户列表，关注用户
         */
        ATTENTION_INTENT_CUSTOMER(
                "ATTENTION_INTENT_CUSTOMER"),

        /**
         * 获取通话记录
         */
        GET_CALL_RECORDS("GET_CALL_RECORDS"),

        /**
         * 删除通话记录
         */
        DELETE_CALL_RECORD("DELETE_CALL_RECORD"),

        /**
         * IM搜索用户
         */
        IM_SEARCH_USER("IM_SEARCH_USER"),

        /**
         * IM搜索
         */
        IM_SEARCH("IM_SEARCH"),

        /**
         * IM导购微信信息通知
         */
        IM_GUIDE_WX_INFO("IM_GUIDE_WX_INFO"),

        /**
         * IM未接待消息或超时未回复消息数量
         */
        GET_CHAT_COUNT("GET_CHAT_COUNT"),

        /**
         * 消息通知类型列表
         */
        GET_MY_NOTIFICATION_TYPE_LIST(
                "GET_MY_NOTIFICATION_TYPE_LIST"),

        /**
         * 消息通知列表
         */
        GET_MY_NOTIFICATION_LIST("GET_MY_NOTIFICATION_LIST"),

        /**
         * 消息通知未读数
         */
        GET_NOTIFICATION_UNREAD_NUM(
                "GET_NOTIFICATION_UNREAD_NUM"),

        /**
         * IM获取功能点跳转H5配置
         */
        IM_GET_FUNCTION_CONFIG("IM_GET_FUNCTION_CONFIG"),

        /**
         * IM获取功能点红点样式
         */
        IM_GET_FUNCTION_REDPOINT(
                "IM_GET_FUNCTION_REDPOINT"),

        /**
         * 消息通知页用户信息红点
         */
        GET_USER_FOLLOW_RED_POINT(
                "GET_USER_FOLLOW_RED_POINT"),

        /**
         * 获取用户身份信息
         */
        GET_USER_VERSION("GET_USER_VERSION"),

        /**
         * IM收藏消息
         */
        IM_COLLECTE_MSG("IM_COLLECTE_MSG"),

        /**
         * IM删除收藏消息
         */
        IM_COLLECTE_DELETE_MSG("IM_COLLECTE_DELETE_MSG"),

        /**
         * IM编辑常问语
         */
        IM_DEIT_QUESTION_REPLY("IM_DEIT_QUESTION_REPLY"),

        /**
         * IM获取常问语列表
         */
        IM_GET_QUESTION_REPLY_LIST(
                "IM_GET_QUESTION_REPLY_LIST"),

        /**
         * IM常问语列表红点
         */
        IM_GET_QUESTION_REPLY_RED_POINT(
                "IM_GET_QUESTION_REPLY_RED_POINT"),

        /**
         * IM欢迎自动消息列表红点
         */
        IM_GET_WELCOME_MSG_RED_POINT(
                "IM_GET_WELCOME_MSG_RED_POINT"),

        /**
         * IM常问语列表
         */
        IM_GET_MENU_LIST("IM_GET_MENU_LIST"),

        /**
         * IM自定义标签单个删除
         */
        IM_DELETE_QUESTION_REPLY(
                "IM_DELETE_QUESTION_REPLY"),

        /**
         * IM自定义标签排序
         */
        IM_SORT_QUESTION_REPLY("IM_SORT_QUESTION_REPLY"),

        /**
         * IM获取用户欢迎自动消息列表
         */
        IM_GET_WELCOME("IM_GET_WELCOME"),

        /**
         * IM保存或更新欢迎消息
         */
        IM_GET_WELCOME_SAVE_UPDATE(
                "IM_GET_WELCOME_SAVE_UPDATE"),

        /**
         * IM自定义标签批量保存
         */
        IM_EDIT_TAG_MENU("IM_EDIT_TAG_MENU"),

        /**
         * IM获取转发信息
         */
        IM_GET_SETTING("IM_GET_SETTING"),

        /**
         * IM保存转发
         */
        IM_SETTING_VALUE("IM_SETTING_VALUE"),

        /**
         * IM删除转发
         */
        IM_DELETE_SETTING_VALUE("IM_DELETE_SETTING_VALUE"),

        /**
         * IM转发搜索
         */
        IM_FORWARDING_SEARCH("IM_FORWARDING_SEARCH"),

        /**
         * IM获取常问语推荐
         */
        IM_GET_RECOMMED_TAG_MENU("IM_GET_RECOMMED_TAG_MENU"),
        /**
         * IM自动回复判断用户类型
         */
        IM_AUTO_USER_TYPE_CHECK("IM_AUTO_USER_TYPE_CHECK"),
        /**
         * IM 设置自动消息列表已读
         */
        IM_SET_AUTO_MSG_REDPOINT_READ(
                "IM_SET_AUTO_MSG_REDPOINT_READ"),
        /**
         * IM 设置欢迎消息列表已读
         */
        IM_SET_WELCOME_MSG_REDPOINT_READ(
                "IM_SET_WELCOME_MSG_REDPOINT_READ"),

        /**
         * IM 通过手机号查询
         */
        IM_QUERY_CONTACT_BY_MOBILES(
                "IM_QUERY_CONTACT_BY_MOBILES"),

        /**
         * IM 上传词条点击日志
         */
        IM_SAVE_LOG("IM_SAVE_LOG"),
        /**
         * IM 消息精灵回复率
         */
        IM_GET_REPLY_RATE("IM_GET_REPLY_RATE"),

        /**
         * 获取我的余额信息
         */
        GET_ACCOUNT_CENTER_INFO("GET_ACCOUNT_CENTER_INFO"),
        /**
         * 获取交易安全说明
         */
        GET_TRADE_SAFE_TIP("GET_TRADE_SAFE_TIP"),
        /**
         * 获取待结算货款
         */
        GET_UN_SETTLE_CASH_LIST("GET_UN_SETTLE_CASH_LIST"),
        /**
         * 获取到款/付款记录
         */
        GET_BILL_LIST_DATA("GET_BILL_LIST_DATA"),
        /**
         * 获取到款/付款明细
         */
        GET_BILL_DETAIL("GET_BILL_DETAIL"),
        /**
         * 通过付款单查账单信息
         */
        GET_BILL_DETAIL_BY_PAYMENT_NO(
                "GET_BILL_DETAIL_BY_PAYMENT_NO"),
        /**
         * 提现检查
         */
        CASH_WITHDRAWAL_CHECK("CASH_WITHDRAWAL_CHECK"),

        /**
         * The literal continues on the next line. Splitting the argument across lines does not
         * change the string value.
         */
        GET_WITHDRAWAL_ACCOUNT_LIST(
                "GET_WITHDRAWAL_ACCOUNT_LIST"),
        /**
         * 获取提现温馨提示
         */
        GET_WITHDRAWAL_TIPS("GET_WITHDRAWAL_TIPS"),
        /**
         * 获取提现手续费
         */
        GET_WITHDRAWAL_HANDLE_CHARGE(
                "GET_WITHDRAWAL_HANDLE_CHARGE"),
        /**
         * 申请提现
         */
        APPLY_CASH_WITHDRAWAL("APPLY_CASH_WITHDRAWAL"),
        /**
         * 获取冻结货款列表
         */
        GET_FREEZING_CASH_LIST("GET_FREEZING_CASH_LIST"),

        /**
         * 获取冻结货款详情
         */
        GET_FREEZING_CASH_DETAIL("GET_FREEZING_CASH_DETAIL"),
        /**
         * 交易金额统计
         */
        COMPUTE_IN_OUT_AMT("COMPUTE_IN_OUT_AMT"),
        /**
         * 获取非认证银行卡列表
         */
        QUERY_NOT_AUTHENTICATE_CARD_LIST(
                "QUERY_NOT_AUTHENTICATE_CARD_LIST"),
        /**
         * 银行卡4要素认证
         */
        AUTHENTICATE_BANK_CARD("AUTHENTICATE_BANK_CARD"),
        /**
         * 解绑微信账号
         */
        UN_BIND_WE_CHAT("unbind_wechat"),
        /**
         * 获取用户所有状态（未认证->未绑定(二维码，重置等)）
         */
        CHECKING_STATEUS("checkingStatus"),
        /**
         * 查看是否绑定微信
         */
        GET_WE_CHAT_IS_BIND("get_wechat_isbind"),
        /**
         * 获取是否显示微信相关
         */
        GET_WE_CHAT_SHOW_BIND("get_we_chat_show_bind"),

        /**
         * The string "get_wechat_qrcode_url" merges words differently from the constant name
         * GET_WE_CHAT_QR_CODE_URL. Neither valueOf nor an upper-casing of the string reaches this
         * constant.
         */
        GET_WE_CHAT_QR_CODE_URL(
                "get_wechat_qrcode_url"),
        /**
         * 获取我的动态列表
         */
        GET_MY_MOMENTS_LIST("GET_MY_MOMENTS_LIST"),
        /**
         * 获取我的动态关注数
         */
        GET_MY_MOMENTS_FOLLOW_NUM("GET_MY_MOMENTS_FOLLOW_NUM"),
        /**
         * 获取关注用户列表
         */
        GET_FOLLOW_LIST("GET_FOLLOW_LIST"),
        /**
         * 获取被关注用户列表
         */
        GET_BE_FOLLOW_LIST("GET_BE_FOLLOW_LIST"),


        /**
         * 获取未读消息列表
         */
        GET_UN_READ_MESSAGE_LIST("GET_UN_READ_MESSAGE_LIST"),


        /**
         * 获取历史消息列表
         */
        GET_MOMENTS_HISTORY_MESSAGE("GET_MOMENTS_HISTORY_MESSAGE"),


        /**
         * 关注用户
         */
        FOLLOW_USER("FOLLOW_USER"),
        /**
         * 关注系统用户
         */
        FOLLOW_SYS_USER("FOLLOW_SYS_USER"),

        /**
         * 取消关注用户
         */
        CANCEL_FOLLOW_USER("CANCEL_FOLLOW_USER"),

        /**
         * 取消关注
         */
        CANCEL_FOLLOW_SYS_USER("CANCEL_FOLLOW_SYS_USER"),

        /**
         * 获取圈子tab
         */
        GET_TOPIC_TAB_LIST("GET_TOPIC_TAB_LIST"),

        /**
         * 获取圈子内容感想列表
         */
        GET_TOPIC_FEELS_LIST("GET_TOPIC_FEELS_LIST"),

        /**
         * 获取我的访问动态列表
         */
        GET_MY_MOMENT_BROWSE_LIST("GET_MY_MOMENT_BROWSE_LIST"),

        /**
         * 获取TA的访问动态列表
         */
        GET_THE_MOMENT_BROWSE_LIST("GET_THE_MOMENT_BROWSE_LIST"),

        /**
         * 获取其他用户的动态列表
         */
        GET_MINE_MOMENTS_LIST("GET_MINE_MOMENTS_LIST"),
        /**
         * 发布供应时判断供应类目
         */
        CHECK_SUPPLY_OP("CHECK_SUPPLY_OP"),
        /**
         * 保存供应
         */
        SUPPLY_OP_SAVE("SUPPLY_OP_SAVE"),
        /**
         * 更新供应
         */
        SUPPLY_OP_UPDATE("SUPPLY_OP_UPDATE"),
        /**
         * 供应详情
         */
        SUPPLY_DETAIL("SUPPLY_DETAIL"),
        /**
         * 供应,求购,发布业务品类三级选择列表
         */
        CATEGORY_QUERY_SP("CATEGORY_QUERY_SP"),
        /**
         * 品类属性列表
         */
        CATEGORY_QUERY_ATTR("CATEGORY_QUERY_ATTR"),
        /**
         * 品类属性信息列表
         */
        CATEGORY_QUERY_ATTR_INFO("CATEGORY_QUERY_ATTR_INFO"),
        /**
         * 业务品类输入框,匹配提示接口
         */
        CATEGORY_INPUT_MATCHING("CATEGORY_INPUT_MATCHING"),
        /**
         * 发布供应校验
         */
        RELEASE_SUPPLY_AGGREGATION(
                "RELEASE_SUPPLY_AGGREGATION"),
        /**
         * 获取售后模版
         */
        GET_SUPPLY_AFTER_SALE_TEMPLATE_LIST(
                "AFTER_SALE_TEMPLATE_LIST"),
        /**
         * 供应,求购,发布业务品类,是否为特殊品类
         */
        CATEGORY_QULIFICATION_BY_CATEID(
                "CATEGORY_QULIFICATION_BY_CATEID"),
        /**
         * 供应下架
         */
        SUPPLY_OP_OFFSHELF("SUPPLY_OP_OFFSHELF"),
        /**
         * 供应上架
         */
        SUPPLY_OP_ONSHELF("SUPPLY_OP_ONSHELF"),
        /**
         * 获取我的供应货源列表
         */
        MY_SUPPLY_INFO("MY_SUPPLY_INFO"),

        /**
         * 获取我的供应货源列表(提高服务保障之后，展示服务保障图标)
         */
        MY_SUPPLY_INFO_NEW("MY_SUPPLY_INFO_NEW"),
        /**
         * 获取我出售的件数
         */
        GET_MY_SALE_SUPPLY_COUNT("GET_MY_SALE_SUPPLY_COUNT"),
        /**
         * 供应删除
         */
        SUPPLY_OP_DELETE("SUPPLY_OP_DELETE"),
        /**
         * 刷新供应列表
         */
        SUPPLY_OP_REFRESH("SUPPLY_OP_REFRESH"),
        /**
         * 判断我的供应下列表品类是否是特殊品类
         */
        JUDGE_MY_SUPPLY_LIST_QUALIFICATION(
                "JUDGE_MY_SUPPLY_LIST_QUALIFICATION"),
        /**
         * 判断供应刷新
         */
        SUPPLY_OP_REFRESH_CHECK("SUPPLY_OP_REFRESH_CHECK"),
        /**
         * 获取产品描述信息
         */
        GET_PRODUCT_DESCRIPTION_DATA(
                "GET_PRODUCT_DESCRIPTION_DATA"),
        /**
         * 判断提供供应接口
         */
        JUDGE_PUBLISH_SUPPLY_TYPE("JUDGE_PUBLISH_SUPPLY_TYPE"),

        /**
         * 获取服务标签
         */
        CATEGORY_QUERY_SERVICE_TAGS(
                "CATEGORY_QUERY_SERVICE_TAGS"),
        /**
         * 获取品质规格与业务品种
         */
        CATEGORY_QUERY_SP_AND_BREED(
                "CATEGORY_QUERY_SP_AND_BREED"),
        /**
         * 自动完成(搜索月、季度之类的下拉列表)接口(品类匹配)
         */
        SEARCH_QUERY_CATE_AUTO_DATAS(
                "SEARCH_QUERY_CATE_AUTO_DATAS"),
        /**
         * 品质规格列表
         */
        CATEGORY_QUERY_UNITS("CATEGORY_QUERY_UNITS"),
        /**
         * 获取扩展单位
         */
        GET_ENHANCE_UNIT("GET_ENHANCE_UNIT"),
        /**
         * 自动完成(搜索月、季度之类的下拉列表)接口(发布服务)
         */
        QUERY_AUTO_DATAS("QUERY_AUTO_DATAS"),
        /**
         * 品类接口，传分类ID或所选值，返回当前及下级的业务品种、品质规格信息
         */
        CATEGORY_QUERY_UPDATE("CATEGORY_QUERY_UPDATE"),
        /**
         * 点击事件上传
         */
        SEARCH_QUERY_CLICK_EVENT("SEARCH_QUERY_CLICK_EVENT"),
        /**
         * 查询页面事件对象列表 ---搜索
         */
        SEARCH_QUERY_EVENT("SEARCH_QUERY_EVENT"),
        /**
         * 查询页面事件对象列表 ---列表
         */
        SEARCH_QUERY_PAGE_OBJECT(
                "SEARCH_QUERY_PAGE_OBJECT"),
        /**
         * 查询公共已开户银行
         */
        SEARCH_PUB_BANK("SEARCH_PUB_BANK"),
        /**
         * 登录日志
         */
        LOGIN_LOG("LOGIN_LOG"),

        /**
         * 系统消息——获取未读系统消息条数
         */
        SYSTEM_MESSAGE_UNREAD_COUNT(
                "SYSTEM_MESSAGE_UNREAD_COUNT"),

        /**
         * 系统消息——提交意见反馈
         */
        SUBMIT_SUGGEST("SUBMIT_SUGGEST"),

        /**
         * 系统消息
         */
        SYSTEM_MESSAGE_LIST("SYSTEM_MESSAGE_LIST"),
        /**
         * 删除系统消息
         */
        DELETE_SYSTEM_MESSAGE("DELETE_SYSTEM_MESSAGE"),
        /**
         * 系统消息详情
         */
        SYSTEM_MESSAGE_DETAIL("SYSTEM_MESSAGE_DETAIL"),
        /**
         * 把消息改为已读
         */
        MARK_MEASSAGE_READED("MARK_MEASSAGE_READED"),
        /**
         * 热门品类
         */
        HOT_CATEGORY("HOT_CATEGORY"),

        /**
         * 我的关注
         */
        MY_ATTENTION("MY_ATTENTION"),
        /**
         * 添加关注
         */
        ADD_ATTENTION("ADD_ATTENTION"),
        /**
         * 流量列表
         */
        FLOW_LIST("FLOW_LIST"),
        /**
         * 拨打电话短信提示
         */
        CALL_MESSAGE("CALL_MESSAGE"),
        /**
         * 获得售后服务电话
         */
        CALL_SERVICE_TELEPHONE_NUMBERS(
                "CALL_SERVICE_TELEPHONE_NUMBERS"),
        /**
         * 获得IM服务号码(平台客服电话)
         */
        IM_CALL("IM_CALL"),
        /**
         * 查看某一天的来访报备
         */
        FLOW_DAY("FLOW_DAY"),
        /**
         * 访客列表
         */
        VISITOR_DETAIL("VISITOR_DETAIL"),
        /**
         * 检查黑词
         */
        CHECK_BLACK_WORDS("CHECK_BLACK_WORDS"),
        /**
         * 特殊品类认证确认
         */
        QUALIFICATION_CHECK("QUALIFICATION_CHECK"),
        /**
         * 特殊品类认证信息明细
         */
        QUALIFICATION_DETAIL("QUALIFICATION_DETAIL"),
        /**
         * 获取我的资质信息
         */
        MY_QUALIFICATIONS("MY_QUALIFICATIONS"),
        /**
         * 品名审查
         */
        BREED_NAME_CHECK("BREED_NAME_CHECK"),
        /**
         * 我的广告数据
         */
        GET_AD_IMAGE_INFO("GETADIMAGEINFO"),
        /**
         * 买家保护话术
         */
        GET_BUY_PROTECT_DIALOG_INFO(
                "GET_BUY_PROTECT_DIALOG_INFO"),
        /**
         * 供应收藏列表
         */
        QUERY_COLLECT_SUPPLY("QUERY_COLLECT_SUPPLY"),
        /**
         * 取消全部收藏
         */
        CANCEL_ALL_COLLECT_SUPPLY(
                "CANCEL_ALL_COLLECT_SUPPLY"),
        /**
         * 取消一条收藏
         */
        CANCEL_ONE_COLLECT_SUPPLY(
                "CANCEL_ONE_COLLECT_SUPPLY"),
        /**
         * 店铺收藏列表
         */
        QUERY_MY_FAVORITE("QUERY_MY_FAVORITE"),
        /**
         * 取消收藏
         */
        CANCEL_FAVORITE("CANCEL_FAVORITE"),
        /**
         * 获取申诉详情
         */
        GET_APPEAL_DETAIL("GET_APPEAL_DETAIL"),
        /**
         * 卖家申诉编辑提交申诉
         */
        APPEND_APPEAL("APPEND_APPEAL"),

        /**
         * 提交申诉
         */
        SAVE_APPEAL("SAVE_APPEAL"),
        /**
         * 获取申诉分类
         */
        GET_APPEAL_TYPE("GET_APPEAL_TYPE"),
        /**
         * 获取申诉原因
         */
        GET_APPEAL_REASON("GET_APPEAL_REASON"),
        /**
         * 卖家取消申诉
         */
        CANCEL_APPEAL("CANCEL_APPEAL"),
        /**
         * 平台申诉列表
         */
        APPEAL_OFFER_LIST("APPEAL_OFFER_LIST"),
        /**
         * 平台申诉数量
         */
        APPEAL_COUNT("APPEAL_COUNT"),
        /**
         * 平台申诉数量,根据不同条件查询
         */
        APPEAL_LIST_COUNT("APPEAL_LIST_COUNT"),
        /**
         * 获取我的供应货源列表
         */
        GET_MY_SUPPLY_LIST("GET_MY_SUPPLY_LIST"),
        /**
         * 发供应货源
         */
        RELEASE_SUPPLY("RELEASE_SUPPLY"),

        /*
         * 供应更新之前
         */
        SUPPLY_UPDATE_BEFORE("SUPPLY_UPDATE_BEFORE"),

        /**
         * 保存供应报价
         */
        SAVE_QUOTATION("SAVE_QUOTATION"),

        /*
         * 获取客服管家信息
         */
        GET_QUOTATION_STAFF("GET_QUOTATION_STAFF"),


        /**
         * 获取任务列表
         */
        LOAD_TASKS("LOAD_TASKS"),

        /*
         * 上下班悬浮窗
         */
        BUBBLE_SWITCH("BUBBLE_SWITCH"),
        /**
         * 话题列表
         */
        GET_TOPIC_LIST("GET_TOPIC_LIST"),

        /**
         * 话题二级列表
         */
        GET_TOPIC_SECOND_LIST("GET_TOPIC_SECOND_LIST"),

        /**
         * 热门话题列表
         */
        GET_TOPIC_HOT_LIST("GET_TOPIC_HOT_LIST"),

        /**
         * 话题二级圈子列表
         */
        GET_TOPIC_CIRCLE_HOT_LIST("GET_TOPIC_CIRCLE_HOT_LIST"),


        /**
         * 所有话题
         */
        GET_TOPIC_ALL("GET_TOPIC_ALL"),


        /**
         * 同城最新
         */
        GET_MOMENT_NEWS_NUM("GET_MOMENT_NEWS_NUM"),


        /**
         * 圈子
         */
        GET_MOMENT_SELECT_CIRCLE("GET_MOMENT_SELECT_CIRCLE"),

        /**
         * 首页
         */
        QUERY_MOMENT_HOME("QUERY_MOMENT_HOME"),

        /**
         * 获取搜索页最热话题
         */
        GET_MOMENT_CIRCLE_HOT("GET_MOMENT_CIRCLE_HOT"),

        /**
         * 获取获取详情页话题
         */
        GET_MOMENT_CIRCLE_TOPIC("GET_MOMENT_CIRCLE_TOPIC"),

        /**
         * 获取首页动态数据
         */
        GET_MOMENT_CIRCLE_HOME("GET_MOMENT_CIRCLE_HOME"),

        /**
         * 获取动态未关注动态图片
         */
        GET_MOMENT_FOLLOW_PIC("GET_MOMENT_FOLLOW_PIC"),

        /**
         * 加入动态圈子
         */
        JOIN_MOMENT_SELECT_CIRCLE("JOIN_MOMENT_SELECT_CIRCLE"),

        /**
         * 退出动态圈子
         */
        QUIT_MOMENT_SELECT_CIRCLE("QUIT_MOMENT_SELECT_CIRCLE"),


        /**
         * 获取首页通告
         */
        GET_ANNOUNCEMENT_LIST("GET_ANNOUNCEMENT_LIST"),


        /**
         * 推荐供应
         */
        GET_RECOMMEND_LIST("GET_RECOMMEND_LIST"),

        /**
         * 运费模板列表
         */
        GET_FREIGHT_TEMP_LIST("GET_FREIGHT_TEMP_LIST"),
        /**
         * 商品运输方式
         */
        GET_PRODUCT_FREIGHT_DATA("GET_PRODUCT_FREIGHT_DATA"),
        /**
         * 删除模板
         */
        DEL_TEMPLATES("DEL_TEMPLATES"),
        /**
         * 添加模板
         */
        ADD_TEMPLATES("ADD_TEMPLATES"),
        /**
         * 修改模板
         */
        UPDATE_TEMPLATES("UPDATE_TEMPLATES"),

        /**
         * 发布
         */
        POST_MOMENT("POST_MOMENT"),


        /**
         * 直接发布
         */
        POST_POSTING("POST_POSTING"),

        /**
         * 获取草稿
         */
        QUERY_DRAFT("QUERY_DRAFT"),

        /**
         * 发布continue
         */
        POST_MOMENT_VERIFY("POST_MOMENT_VERIFY"),

        /**
         * 动态仓库
         */
        QUERY_ZONE_SETTING("QUERY_ZONE_SETTING"),

        /**
         * 我得3个Tab
         */
        QUERY_ZONE_TAB("QUERY_ZONE_TAB"),

        /**
         * 被关注人的首页
         */
        QUERY_HEAD_SPECIAL("QUERY_HEAD_SPECIAL"),

        /**
         * 被关注人的首页
         */
        QUERY_HEAD_FOLLOW("QUERY_HEAD_FOLLOW"),
        /**
         * 我的动态
         */
        GET_ZONE("GET_ZONE"),
        /**
         * GET_ZONE above and GET_ZONE1, GET_ZONE2 and GET_ZONE3 share the prefix "GET_ZONE". Each
         * full string is distinct, so exact matching separates them, while prefix matching on
         * "GET_ZONE" would accept all four.
         */
        GET_ZONE1("GET_ZONE1"),
        /**
         * It differs from GET_ZONE1 only in its last digit, and each string still equals its own
         * constant name.
         */
        GET_ZONE2("GET_ZONE2"),
        /**
         * The last of the numbered GET_ZONE tags. Any further numbered variant would need a new
         * constant and string, because nothing generates them.
         */
        GET_ZONE3("GET_ZONE3"),
        /**
         * The string "BATCH_FOLLOW" is a prefix of no other tag, and BATCH_OTHER_FOLLOW, the one
         * below, differs by its middle word.
         */
        BATCH_FOLLOW("BATCH_FOLLOW"),

        /**
         * The middle word OTHER is what separates this string from BATCH_FOLLOW, so both must be
         * matched in full.
         */
        BATCH_OTHER_FOLLOW("BATCH_OTHER_FOLLOW"),
        /**
         * 添加转发
         */
        SHARE_RELAY("SHARE_RELAY"),

        /**
         * 点赞
         */
        ADD_LIKE("ADD_LIKE"),


        /**
         * 收藏
         */
        ADD_COLLECT("ADD_COLLECT"),

        /**
         * 取消收藏
         */
        UN_COLLECT("UN_COLLECT"),
        /**
         * 刷新
         */
        REFRESH_POST("REFRESH_POST"),
        /**
         * 播放次数
         */
        PLAY_COUNT("PLAY_COUNT"),
        /**
         * 取消点赞
         */
        CANCEL_LIKE("CANCEL_LIKE"),

        /**
         * 获取点赞人列表
         */
        GET_LIKE("GET_LIKE"),
        /**
         * 获取评论列表
         */
        GET_COMMENT("GET_COMMENT"),

        /**
         * 获取动态列表
         */
        GET_MOMENT("GET_MOMENT"),

        /**
         * 动态详情
         */
        GET_MOMENTDETIAL("GET_MOMENTDETIAL"),

        /** 回复评论 */
        REPLY_COMMENT("REPLY_COMMENT"),

        /**
         * 添加评论
         */
        ADD_COMMENT("ADD_COMMENT"),

        /**
         * 删除评论
         */
        DEL_COMMENT("DEL_COMMENT"),

        /**
         * 未读
         */
        UN_READ("UN_READ"),

        /**
         * 删除动态
         */
        DEL_POST("DEL_POST"),

        /**
         * 同步状态
         */
        SYNC_STATUS("SYNC_STATUS"),

        /**
         * VISTOR is spelled the same way in the name and the string, unlike the VISITOR_ constants
         * earlier in the list. A text search for one spelling will not find the other.
         */
        GET_VISTOR_CONTACT_DATA("GET_VISTOR_CONTACT_DATA"),
        /**
         * 动态点击 埋点上传
         */
        POST_ITEM_CLICK_LOG("POST_ITEM_CLICK_LOG"),

        /**
         * 视频播放列表
         */
        DOU_PLAY_LIST("DOU_PLAY_LIST"),
        /**
         * 添加商品检查参数
         */
        CHECK_SPECIFICATIONS("CHECK_SPECIFICATIONS"),

        /**
         * Name and string are identical. This tag is declared between CHECK_SPECIFICATIONS and
         * UNFINISHED_LIST, and nothing in the enum depends on that position.
         */
        GET_QUESTIONS("GET_QUESTIONS"),

        /**
         * 未完善资料
         */
        UNFINISHED_LIST("UNFINISHED_LIST"),

        /**
         * 我的供应访客数据
         */
        GET_MY_SUPPLY_VISTOR_DATA("GET_MY_SUPPLY_VISTOR_DATA"),
        /**
         * 获取任务列表
         */
        GET_ALL_TASK("GET_ALL_TASK"),
        /**
         * 签到打卡
         */
        SIGN_IN_TAKS("SIGN_IN_TAKS"),
        /**
         * 获取领取信息
         */
        GET_GAIN_INFO("GET_GAIN_INFO"),
        /**
         * 领取补贴
         */
        GAIN_GIFT("GAIN_GIFT"),
        /**
         * 补贴提现列表
         */
        POST_USER_SUBSIDYRECRD_DETAILS("POST_USER_SUBSIDYRECRD_DETAILS"),
        /**
         * 补贴邀请朋友
         */
        POST_SUBSIDYINVITE_FRIENDS("POST_SUBSIDYINVITE_FRIENDS"),
        /**
         * 补贴提取
         */
        POST_SUBSIDY_EXTRACT("POST_SUBSIDY_EXTRACT"),

        /**
         * This opens a run of entries with lowerCamel strings, through GET_HOT_WORDS. One of them,
         * UPDATE_QUALIFICATION, even reverses the word order to "qualificationUpdate", so within
         * this run the strings cannot be derived from the names.
         */
        GET_SEND_PRICE_LIST("getSendPriceList"),
        /**
         * 获取红包数
         */
        GET_RED_NUMBER("getRedNumber"),
        /**
         * 更新拜访时间
         */
        UPDATE_VISIT_TIME("updateVisitTime"),
        /**
         * 联系店家延长发货时间
         */
        DELAY_GET_GOODS("delayGetGoods"),
        /**
         * 修改资质信息
         */
        UPDATE_QUALIFICATION("qualificationUpdate"),
        /**
         * 确认收货
         */
        SURE_GET_GOODS("sureGetGoods"),
        /**
         * 获取引导页面数据
         */
        SHOW_GUIDE_DATA("showGuideData"),
        /**
         * 上传客户端数据
         */
        POST_CLIENT_DATA("postClientData"),
        /**
         * 上传启动数据
         */
        POST_START_DATA("postStartData"),
        /**
         * 上传统计数据
         */
        POST_ANALYTICS_DATA("postAnalyticsData"),
        /**
         * 上传崩溃数据
         */
        POST_CRASH_DATA("postCrashData"),
        /**
         * 上传其他应用信息
         */
        SEND_OTHER_APPS("sendOtherAppsInfo"),
        /**
         * 获取供应列表页热搜词
         */
        GET_HOT_WORDS("getHotWords"),
        /**
         * 根据品类查看服务区域
         */
        VIEW_SERVICE_REGION_BY_CATEID(
                "VIEW_SERVICE_REGION_BY_CATEID"),
        /**
         * 根据品类获取是品质规格
         */
        GET_SPECIFICATION("getSpecification"),
        /**
         * 一键上报错误日志
         */
        ONE_KEY_UPLOAD_LOG("ONE_KEY_UPLOAD_LOG"),
        /**
         * 规格类目
         */
        GET_SPECLIST("GET_SPECLIST"),

        /**
         * 拓展属性
         */
        EXT_QUES("EXT_QUES"),
        /**
         * 发布检测
         */
        JUDGE_FEE_MODE("JUDGE_FEE_MODE"),

        /**
         * This is a separate tag from CHECK_BLACK_WORDS. The extra suffix and the missing
         * underscore between BLACK and WORDS make the two strings unequal.
         */
        CHECK_BLACKWORDS_FOR_SUPPLY(
                "CHECK_BLACKWORDS_FOR_SUPPLY"),
        /**
         * 刷新全部
         */
        REFRESH_ALL("REFRESH_ALL"),

        /**
         * Name and string are identical. The constant appears just after REFRESH_ALL and is
         * referenced by no other code in this class.
         */
        GET_WEEX_CONFIG("GET_WEEX_CONFIG"),
        /**
         * 上月申诉数量
         */
        QUERY_BUYER_APPEAL_NUM("QUERY_BUYER_APPEAL_NUM"),
        /**
         * 商家所有服务列表
         */
        REQUEST_COMMITMENT_LIST("REQUEST_COMMITMENT_LIST"),
        /**
         * 查询指定服务供应列表
         */
        REQUEST_COMMITMENT_SUPPLY_LIST(
                "REQUEST_COMMITMENT_SUPPLY_LIST"),
        /**
         * 服务关联供应，变更服务
         */
        CHANGE_SERVICE("CHANGE_SERVICE"),
        /**
         * 提升服务保障
         */
        ADD_PWOER("ADD_PWOER"),
        /**
         * 取消提高服务保障
         */
        DEL_PWOER("DEL_PWOER"),
        /**
         * 关联服务，查询供应
         */
        SEARCH_SUPPLY_LIST_BY_COMMITMENT(
                "SEARCH_SUPPLY_LIST_BY_COMMITMENT"),
        /**
         * IM群发任务列表
         */
        GET_BUSINESS_INVITAION_LIST("GET_BUSINESS_INVITAION_LIST"),
        /**
         * IM 群发邀请
         */
        GROUP_SENDING("GROUP_SENDING"),
        /**
         * 获取IM中最后一次进行群发任务的信息
         */
        GET_LAST_BUSINESS_INVITE_MSG("GET_LAST_BUSINESS_INVITE_MSG"),
        /**
         * 查询IM群发邀请列表，即群发任务列表
         */
        GET_BUSINESS_INVITE_LIST("GET_BUSINESS_INVITE_LIST"),
        /**
         * 删除群发任务
         */
        DELETE_BUSINESS_INVITE("DELETE_BUSINESS_INVITE"),

        /**
         * The spelling WEIGHTE is used in both the name and the string, so the two stay consistent
         * for valueOf.
         */
        BUY_SUPPLY_WEIGHTE("BUY_SUPPLY_WEIGHTE"),
        /**
         * vip剩余时间
         */
        GET_VIP_SURPLUS("GET_VIP_SURPLUS");

        /**
         * This field is public and final and is assigned once per constant. For several constants
         * the value diverges from the name: GETUSERIDENTITYANDPURPOSE holds
         * "GETUSER_IDENTITYANDPURPOSE", GET_INTENT_ORDER_DETAIL holds "GET_INTNET_ORDER_DETAIL",
         * and GET_AD_IMAGE_INFO holds "GETADIMAGEINFO". Always read this field when the string
         * itself is needed, rather than name().
         */
        public final String tagName;

        /**
         * The constructor stores its argument without checks. Every constant in the list passes a
         * string literal, so no tagName is null.
         */
        private RequestTag(final String tagName) {
            this.tagName = tagName;
        }
    }

    /**
     * A final class that cannot be subclassed. It holds one string and a nested enum. As a static
     * nested class it is reached as AppConstants.UserIdHolder without any AppConstants instance.
     */
    public static final class UserIdHolder {

        /**
         * Both static and final, so it is readable directly as UserIdHolder.userIdKey and fixed
         * once the class is initialised.
         */
        public final static String userIdKey = "hnUserId";

        /**
         * The lone semicolon ends an empty constant list. Placeholder has no values, values()
         * returns an empty array, and no variable of this type can hold anything but null.
         */
        public enum Placeholder {;}

    }

    /**
     * The prefix ends with a slash while homeHost and gotoHost contain none, so appending either
     * host directly yields a well-formed path without adding a separator.
     */
    public static final String appSchemePrefix = "hnw://app/";
    /**
     * Plain lower case with no slash. Any string built from it depends on the prefix above
     * supplying the separator.
     */
    public static final String homeHost = "home";
    /**
     * Distinct from homeHost, so a comparison against the two host strings can branch on which one
     * is present.
     */
    public static final String gotoHost = "goto";
    /**
     * The nine request codes declared here, 1001, 1002, 1003, 500101, 2333, 1004, 1005, 3300 and
     * 3400, are pairwise distinct. A returned code compared against them therefore identifies
     * exactly one, and a new code must avoid all nine.
     */
    public final static int requestCode1001 = 1001;
    /**
     * It is one above requestCode1001, and like the others it is a compile-time constant, usable
     * as a switch case label.
     */
    public final static int requestCode1002 = 1002;
    /**
     * This line is declared static final while its neighbours use final static. The modifier order
     * makes no difference in Java.
     */
    public static final int requestCode1003 = 1003;
    /**
     * At 500101 this is the largest of the nine codes and the only one with six digits. It still
     * fits easily in an int.
     */
    public final static int requestCode500101 = 500101;
    /**
     * The value 2333 is not part of the 1001 to 1005 sequence. Its name repeats its number, so
     * changing one without the other would mislead readers.
     */
    public final static int requestCode2333 = 2333;
    /**
     * It continues the 1001 series after 500101 and 2333 are declared, so declaration order does
     * not follow numeric order.
     */
    public final static int requestCode1004 = 1004;
    /**
     * This closes the sequence 1001 through 1005. 1006 is not yet taken by any code here.
     */
    public static final int requestCode1005 = 1005;

    /**
     * 3300 and the 3400 below are 100 apart and clash with none of the other codes.
     */
    public static final int requestCode3300 = 3300;
    /**
     * Distinct from 3300 and from every other code here, so it can share a switch with them.
     */
    public static final int requestCode3400 = 3400;


    // 用户登录账号
    public final static String userAccountKey = "userAccount";
    // 用户登录密码
    public final static String userPasswordKey = "userPassword";
    // 用户登录票据
    public final static String loginTicketKey = "login_ticket";
    // 用户登录购买用途
    public final static String userPurposeKey = "userPurpose";

    // 用户选择登录类型
    public final static String keyTypeKey = "key_type";
    /**
     * The string "mine_userPurpose" differs from userPurposeKey's "userPurpose", so the two name
     * separate entries wherever they serve as keys.
     */
    public final static String mineUserPurposeKey = "mine_userPurpose";
    /**
     * "key_bean" and keyTypeKey's "key_type" share the "key_" prefix but are unequal, so
     * exact-match lookups keep them apart.
     */
    public final static String keyBeanKey = "key_bean";

    /***
     * 引导到个人，登录时显示的提示
     */
    public final static String mineBtTipsKey = "mine_bt_tips";

    /**
     * The literal is spelled "KEY_APPILICATION_INIT_FINISHED". Anything compared against it must
     * use this exact text, not a corrected spelling.
     */
    public static final String appInitFinishedKey = "KEY_APPILICATION_INIT_FINISHED";
    // second
    public static final int oneSecondMillis = 1000;
    // minute 1min = 60s
    public static final int oneMinuteMillis = 60000;

    /**
     * This one is upper case with underscores, like the next three, but it is the only one without
     * the "GUIDE_DIALOG_" prefix.
     */
    public static final String homeBuyingFragmentFirstShowKey = "HOMEBUYING_FRAGMENT_FIRST_SHOW";
    /**
     * The strings on this line and the next two start with "GUIDE_DIALOG_", as does
     * guideDialogPurchaseListKey further down. A prefix scan for that text would gather all four.
     */
    public static final String mySupplyFirstShowKey = "GUIDE_DIALOG_MY_SUPPLY_IS_FIRST_SHOW";
    /**
     * This contains "LINGPI" as written. Equality with stored text depends on those exact letters.
     */
    public static final String publishSupplyQuickLingpiFirstShowKey = "GUIDE_DIALOG_PUBLISH_SUPPLY_QUICK_LINGPI_IS_FIRST_SHOW";
    /**
     * The literal reads "PUBLISH_SUPPL_YQUICK_DAZHONG", with the underscore after SUPPL. The
     * constant name does not match that split, so search by the literal, not the name.
     */
    public static final String publishSupplyYQuickDazhongFirstShowKey = "GUIDE_DIALOG_PUBLISH_SUPPL_YQUICK_DAZHONG_IS_FIRST_SHOW";

    // 微信ApiId
    public final static String wechatAppId = "YOUR_WECHAT_APP_ID";

    // 通过三方登录接口的clientSecret
    public static final String thirdPartyClientSecret = "YOUR_CLIENT_SECRET";
    // 通过三方登录接口的appSecret
    public static final String thirdPartyAppSecret = "YOUR_APP_SECRET";
    /**
     * 微信支付的appId
     **/
    public final static String wxPayAppIdKey = "wx_pay_app_id";

    // 提供三方登录的应用id
    public static final String thirdPartyAppIdValue = "YOUR_APP_ID";
    /**
     * It is lowerCamel like "userAccount" and unlike the snake-case keys nearby. Case matters in
     * every comparison.
     */
    public static final String preLoginSuccessKey = "preLoginSuccess";
    /**
     * The value "gtclientid" is entirely lower case and shares no text with any other key in this
     * class.
     */
    public static final String gtClientIdKey = "gtclientid";

    /**
     * 登录或注册
     */
    public static final String loginOrRegisterSwitchKey = "LoginOrRegisterSwitch";
    /**
     * It is a separate key from serverConfigKey. The two strings share no prefix, so neither can
     * be mistaken for the other by a prefix match.
     */
    public static final String behaviorSubjectKey = "behaviorSubject";
    /**
     * The value "server_config" is distinct from gotoServerKey's "service_url", even though both
     * mention a server in their names.
     */
    public static final String serverConfigKey = "server_config";

    /**
     * The value is spelled "beforepouseapptime", so it will not equal "beforepauseapptime".
     */
    public static final String beforePauseAppTimeKey = "beforepouseapptime";
    // 最后登录时间
    public final static String lastToLoginTimeKey = "lastToLoginTime";
    // 买家保护弹框数据
    public static final String buyerProtectDialogDataKey = "buyerprotectdialogdata";

    // 卖家弹框listKey
    public final static String buyerSalerDialogDataKey = "BUYER_SALER_DIALOG_DATA";
    // 买家弹框listKey
    public final static String buyerSalerShopDialogDataKey = "BUYER_SALER_SHOP_DIALOG_DATA";
    // 购买意向引导弹框listKey
    public final static String guideDialogPurchaseListKey = "GUIDE_DIALOG_PURCHASE_LIST";
    /**
     * The constant name and the value "service_url" share no words. Locating uses of this string
     * requires searching for the value, not the name.
     */
    public final static String gotoServerKey = "service_url";

    // 广告相关
    public static final String showValue = "show";
    /**
     * "showappadimage" is a prefix of the next key's value, "showappadimage_url", so any
     * prefix-based match on this key would also hit that one.
     */
    public static final String showAppAdImageKey = "showappadimage";
    /**
     * This equals the key above plus "_url". The two remain separate entries under exact
     * comparison.
     */
    public static final String showAppAdImageUrlKey = "showappadimage_url";
    //是否是第一次刷新token
    public static final String isFirstRefreshTokenKey = "is_first_refresh_token";
    // 跳转
    public static final String awakenPageKey = "awakenPage";


    /**
     * The value "youxuan_icon_switch" is lower snake case. The term youxuan is used as written.
     */
    public final static String youxuanIconSwitchKey = "youxuan_icon_switch";
    // 微信引导弹框
    public final static String wxGuideDialogKey = "wx_guide_dialog";

    /** 从我的访客跳转群发 */
    public  static final String massFromMyVisitorKey = "mass_from_my_visitor";

    /** 意向消息标签按钮点击跳转群发（历史意向客户）*/
    public final static String massFormIntentCustomerKey = "mass_form_intent_customer";

    /** 单个意向消息标签按钮点击跳转群发（前1，2，3个消息）*/
    public final static String massFormPerOrderIntentCustomerKey = "mass_form_per_order_intent_customer";
    /** 售后咨询，欢迎回复，旧客回头   看消息标签按钮点击跳转群发*/
    public  static final String massFromOldCustomerKey = "mass_from_old_customer";

    /**
     * It shares the "im_" prefix with imAccountKey and imUserTokenKey, but each full value
     * differs.
     */
    public static final String imMessageKey = "im_message";
    /**
     * It has the same value, "im_account", as imAccountKeyAlt below, so the two constants are
     * interchangeable anywhere they are compared with equals or used as keys.
     */
    public static final String imAccountKey = "im_account";
    /**
     * The value "is_from_im" reads as a flag key, although the constant name has no "is" prefix.
     */
    public static final String fromImKey = "is_from_im";
    /**
     * This is the only key here holding "target_activity_name". Its value shares no prefix with
     * the other im keys.
     */
    public static final String targetActivityNameKey = "target_activity_name";
    /**
     * "float_ball_switch" and floatDialogSwitchKey's value share only the "float_" prefix.
     */
    public static final String floatBallSwitchKey = "float_ball_switch";
    /**
     * Equal to imAccountKey's string, so either name reaches the same entry. Changing one literal
     * would split them.
     */
    public static final String imAccountKeyAlt = "im_account";
    /**
     * The literal ends in "sitch", not "switch", and matching requires this exact spelling.
     */
    public static final String floatDialogSwitchKey = "float_dialog_sitch";

    // 引导添加到首页键值对key
    public static final String homeAddGuideKey = "homeaddguide";

    // 我的访客引导键值对
    public static final String myVisitorGuideKey = "myvisitorguide";

    /**
     * The value "iswifidownload" is lower case with no separators.
     */
    public final static String isWifiDownloadKey = "iswifidownload";

    // 是否有新版本更新
    public static final String hasNewVersionKey = "hasnewversion";

    // 存储imuser token
    public final static String imUserTokenKey = "im_user_token";


    /**
     * It is the only key containing "send_goods". It starts with "choose_", which no other key
     * here uses.
     */
    public final static String chooseSendGoodsTimeTipsKey = "choose_send_goods_time_tips";

    /**
     * It differs from the next key only in "live" versus "user", so both must be matched in full.
     */
    public static final String isAgreeLiveProtocolKey = "is_agree_live_protocol";
    /**
     * It shares the "is_agree_" prefix with isAgreeLiveProtocolKey, and the two are unequal
     * strings.
     */
    public static final String isAgreeUserProtocolKey = "is_agree_user_protocol";
    /**
     * The value "chat_in_strict_model" ends in "model", so "chat_in_strict_mode" would not match.
     */
    public static final String chatInStrictModelKey = "chat_in_strict_model";

    /**
     * The value "is_show_ll_prompt" keeps the "ll" letters exactly as written.
     */
    public static final String showLlPromptKey = "is_show_ll_prompt";

    /**
     * It has an "is_show_" prefix like the moment keys, but continues with "evaluation".
     */
    public static final String isShowEvaluationDialogKey = "is_show_evaluation_dialog";
    /**
     * It pairs by topic with the key above. The two values differ from the first word onward.
     */
    public static final String callEvaluationUserIdKey = "call_evaluation_user_id";


    /**
     * This key is upper case, unlike its lower-case neighbours. Lookups are case sensitive, so the
     * case must be kept.
     */
    public static final String hasShowTaskGuideKey = "HAS_SHOW_TASK_GUIDE";

    /** 个人资料页 个人认证信息 */
    public static final String certProtocolKey = "cert_protocol";
    /**
     * This shares "cert_" with certProtocolKey, and "cert_protocol" is not a prefix of it, so
     * exact and prefix matches both keep them apart.
     */
    public static final String certPersonProtocolKey = "cert_person_protocol";
    /**
     * The value "cert_company_protocol" differs from the next value by the extra "p_" segment.
     */
    public static final String certCompanyProtocolKey = "cert_company_protocol";
    /**
     * "cert_p_company_protocol" contains the segment "p_", which is the only thing separating it
     * from certCompanyProtocolKey's value.
     */
    public static final String certPCompanyProtocolKey = "cert_p_company_protocol";

    // 关闭通知提醒的缓存数据
    public static final String closeOpenNotificationTipsKey = "close_open_notification_tips";

    /**
     * The value "guide_customer_mass_menu" is spelled exactly like the constant name converted to
     * snake case.
     */
    public static final String guideCustomerMassMenuKey = "guide_customer_mass_menu";

    // 芝麻信用认证业务号
    public static final String zhimaCertBizNoKey = "zhima_cert_bizno";

    // 动态引导与提示标记
    public static final String showMomentGuideOneKey = "is_show_moment_guide_one";
    /**
     * This key and the eight below it, along with showMomentGuideOneKey, start with
     * "is_show_moment_". A prefix scan would gather all ten, while exact lookups distinguish each
     * one.
     */
    public static final String showMomentGuideTwoKey = "is_show_moment_guide_two";
    /**
     * "is_show_moment_news_home" differs from showMomentHomeMessageKey in word order as well as
     * words.
     */
    public static final String showMomentNewsHomeKey = "is_show_moment_news_home";
    /**
     * It shares "is_show_moment_home_" with the follow and dou keys below, but the full strings
     * differ.
     */
    public static final String showMomentHomeMessageKey = "is_show_moment_home_message";
    /**
     * This is the longest of the moment keys. Its value spells out "guide_circle_publish".
     */
    public static final String showMomentGuideCirclePublishKey = "is_show_moment_guide_circle_publish";
    /**
     * Its value ends in "home_follow", and no other moment key uses that ending.
     */
    public static final String showMomentHomeFollowKey = "is_show_moment_home_follow";
    /**
     * "is_show_moment_dou_three" has no "home" segment, unlike showMomentHomeDouTwoKey and
     * showMomentHomeDouFourKey.
     */
    public static final String showMomentDouThreeKey = "is_show_moment_dou_three";
    /**
     * "is_show_moment_guide_dou_one" has the "guide" segment, unlike the other dou keys.
     */
    public static final String showMomentGuideDouOneKey = "is_show_moment_guide_dou_one";
    /**
     * "is_show_moment_home_dou_two" lies between the dou three and dou four keys. Only the last
     * word separates it from the four variant.
     */
    public static final String showMomentHomeDouTwoKey = "is_show_moment_home_dou_two";
    /**
     * It differs from showMomentHomeDouTwoKey only in the final word, "four".
     */
    public static final String showMomentHomeDouFourKey = "is_show_moment_home_dou_four";

    /**
     * The value "latest_session_count" is lower snake case and unique among the keys here.
     */
    public static final String latestSessionCountKey = "latest_session_count";
    /**
     * It shares "home_buying" with homeBuyingFragmentFirstShowKey in meaning only. That key's
     * value is upper case without the underscore, so the two never compare equal.
     */
    public static final String homeBuyingTabPositionKey = "home_buying_tab_position";
    /**
     * This value is upper case with a "KEY_" prefix, like appInitFinishedKey. Its text must be
     * matched exactly.
     */
    public static final String znDialogOnceKey = "KEY_ZN_DLG_ONCE";

    // 协议名称
    public static final String protocolNames = "\u7528\u6237\u670d\u52a1\u534f\u8bae \u3001\u7528\u6237\u6388\u6743\u534f\u8bae\u3001\u9690\u79c1\u653f\u7b56";

    /**
     * Most values are the lower-case form of the constant name, but five are not. EXPECTAREA holds
     * "expect_area", RECOMMENDPOSITION holds "recommendPosition", RPSEARCH holds "rpSearch",
     * SUPPLYTYPE holds "supplyType" and RPAREA holds "rpArea". name().toLowerCase() therefore does
     * not reproduce value for every constant, so read value directly.
     */
    public enum SearchParam {
        /**
         * NULL is a real enum constant, distinct from Java's null. A SearchParam variable holding
         * it passes a null check, so code must compare against SearchParam.NULL separately.
         */
        NULL(""),
        /**
         * The value is the lower-case form of the name, as for most entries here.
         */
        CATEGORY("category"),
        KEYWORD("keyword"),
        BREED("breed"),
        SPEC("spec"),
        AREA("area"),
        /**
         * Its value adds an underscore the name lacks. expect_area cannot be produced by
         * lowercasing EXPECTAREA.
         */
        EXPECTAREA("expect_area"),
        COMPLEX("complex"),
        PAGEDOWN("pagedown"),
        UPDATE("update"),
        /**
         * The annotation applies to CLICK alone. RCLICK and the rest stay undeprecated, and uses
         * of CLICK are flagged as deprecated wherever they appear.
         */
        @Deprecated
        CLICK("click"),
        ORDER("order"),
        RECOMMEND("recommend"),
        /**
         * RCLICK is a separate constant with value "rclick", so it does not inherit CLICK's
         * deprecation.
         */
        RCLICK("rclick"),
        /**
         * The value keeps a capital P, "recommendPosition", while the name is all capitals without
         * a separator.
         */
        RECOMMENDPOSITION("recommendPosition"),
        /**
         * Its value "rpSearch" is camel case. Matching must preserve the capital S.
         */
        RPSEARCH("rpSearch"),
        /**
         * The value "supplyType" is camel case, which differs from a lowercased name.
         */
        SUPPLYTYPE("supplyType"),
        /**
         * Camel case like RPSEARCH. "rparea" would not equal it.
         */
        RPAREA("rpArea"),
        LIKE("like"),
        /**
         * This is the last constant, and the semicolon ends the list. SearchParam.VIDEO and
         * ViewType.VIDEO are different types, so equals between them is false.
         */
        VIDEO("video");
        /**
         * This field is public and final. Each constant's string is set once, by the constructor.
         */
        public final String value;

        /**
         * No modifier is written, but enum constructors are implicitly private, so only the
         * declarations above create instances.
         */
        SearchParam(String value) {
            this.value = value;
        }

    }

    /**
     * The five codes run 1 to 5 in declaration order, so typeCode equals ordinal() + 1. For
     * example, YOUXUAN has ordinal 4 and code 5. Reordering the constants would change ordinal()
     * but not typeCode.
     */
    public static enum ViewType {

        /**
         * All five constants sit on one line. A new type needs its own code, because nothing
         * checks that codes are unique.
         */
        HEAD(1), LIST(2), LIST_DETAIL(3), VIDEO(4), YOUXUAN(5);

        /**
         * This field is public and final, so callers read the numeric code directly.
         */
        public final int typeCode;

        /**
         * The explicit private modifier matches the language rule for enum constructors.
         */
        private ViewType(int typeCode) {
            this.typeCode = typeCode;
        }

    }

    /**
     * For all eleven constants the label is identical to the constant's name, so getLabel() and
     * name() currently return equal strings. Note that the label of GUIDE_HomeActivity is a prefix
     * of GUIDE_HomeActivity_ivAddBottom's label, so matching must be exact.
     */
    public static enum GuideKey {
        GUIDE_HomeActivity("GUIDE_HomeActivity"),
        /**
         * This label extends GUIDE_HomeActivity's label with "_ivAddBottom", and the two compare
         * unequal.
         */
        GUIDE_HomeActivity_ivAddBottom("GUIDE_HomeActivity_ivAddBottom"),
        GUIDE_SupplyListActivity("GUIDE_SupplyListActivity"),
        /**
         * This label extends GUIDE_SupplyListActivity's label with "_pifa". The suffix is kept as
         * written.
         */
        GUIDE_SupplyListActivity_pifa("GUIDE_SupplyListActivity_pifa"),
        GUIDE_SupplyBreedListActivity("GUIDE_SupplyBreedListActivity"),
        GUIDE_OnlineMessageUserListFragment("GUIDE_OnlineMessageUserListFragment"),
        GUIDE_HomeSellerFragment("GUIDE_HomeSellerFragment"),
        GUIDE_NewAdvancedCertificationActivity("GUIDE_NewAdvancedCertificationActivity"),
        GUIDE_ChannelJump("GUIDE_ChannelJump"),
        GUIDE_CustomerGroupMemberActivity("GUIDE_CustomerGroupMemberActivity"),
        /**
         * This constant is the only one whose label is entirely upper case. Case differences count
         * in equals.
         */
        GUIDE_MINE_FRAGMENT("GUIDE_MINE_FRAGMENT");

        /**
         * This field is private and final, and it is reachable only through getLabel().
         */
        private final String label;

        GuideKey(String label) {
            this.label = label;
        }

        /**
         * It returns the stored label, which for every constant here equals name(). If a label is
         * ever changed, callers of getLabel() will see the label, not the name.
         */
        public String getLabel() {
            return label;
        }
    }


    /**
     * The enum has one constant. Its label shares the "HomeActivity" ending with
     * GUIDE_HomeActivity and GUIDE_OVERRIDE_HomeActivity, and all three full strings differ.
     */
    public static enum ActivityStartCountKey {
        ACTIVITY_START_COUNT_HomeActivity("ACTIVITY_START_COUNT_HomeActivity");
        /**
         * This field is not declared final, but it is private and only the constructor assigns it,
         * so it keeps its initial value.
         */
        private String label;

        ActivityStartCountKey(String label) {
            this.label = label;
        }

        /**
         * It returns the label set by the constructor. No setter exists, so the value never
         * changes.
         */
        public String getLabel() {
            return label;
        }
    }

    /**
     * The enum has a single constant. Its label "GUIDE_OVERRIDE_HomeActivity" does not begin with
     * GuideKey.GUIDE_HomeActivity's label, so prefix and exact matches both keep them apart.
     */
    public static enum GuideOverrideKey {
        GUIDE_OVERRIDE_HomeActivity("GUIDE_OVERRIDE_HomeActivity");
        /**
         * This field is final, unlike ActivityStartCountKey's label, and is assigned only in the
         * constructor.
         */
        private final String label;

        GuideOverrideKey(String label) {
            this.label = label;
        }

        /**
         * It returns the constructor's argument unchanged, which equals name() for the only
         * constant.
         */
        public String getLabel() {
            return label;
        }
    }
}
