/*
 * Builds the server endpoint addresses as static strings, joining a base prefix and a path once,
 * when the class is first initialized. Business endpoints add an action name plus ".action" to
 * BASEURL. Market, question and consult endpoints add slash-led paths to URL_HEAD, which has no
 * trailing slash of its own. The weather address is joined straight onto ServerUrls.server. Some
 * field names differ from the action they point to: validatePhoneCode targets
 * validateTelValidateCode.action and getLevelsByOneLevel targets getSecondAndThirdCategory.action,
 * so look up an endpoint by its action text, not its field name.
 */
package com.meldetra.huinongbao.common;

import com.meldetra.huinongbao.misc.ServerUrls;

/**
 * 
 * NetRequest
 * 类描述：服务请求地址
 */
public class NetRequest {
    
    /**
     * Static fields initialize in textual order, so this must stay above every field that uses it.
     * No slash is inserted after ServerUrls.server, so that value has to end with one: a server of
     * "S/" gives "S/cnffandroid/login.action" for login. BASEURL is not final, but reassigning it
     * later leaves the URLs already built from it unchanged.
     */
    public static String BASEURL = ServerUrls.server + "cnffandroid/";
    //业务接口
    /* 注册 */
    public static final String register = BASEURL + "register.action";
    /* 登录 */
    public static final String login = BASEURL + "login.action";
    /* 判断登录名是否存在 */
    public static final String isExistLoginName = BASEURL + "isExistLoginName.action";
    /* 发送手机验证码 */
    public static final String sendTelValidateCode = BASEURL + "sendTelValidateCode.action";
    /* 验证手机验证码 */
    public static final String validatePhoneCode = BASEURL + "validateTelValidateCode.action";
    /* 修改密码 */
    public static final String modifyPasswordForForget = BASEURL + "modifyPasswordForForget.action";
    /*公司认证*/
    public static final String saveCompanyAuth = BASEURL + "saveCompanyAuth.action";
    /*个人认证*/
    public static final String savePersonalAuth = BASEURL + "savePersonalAuth.action";
    /*买家开启卖家*/
    public static final String buyer2seller = BASEURL + "buyer2seller.action";
    /*验证验证码*/
    public static final String buyer2sellerAftTelValidate = BASEURL + "buyer2sellerAftTelValidate.action";
    /*公司认证预请求*/
    public static final String companyAuthPre = BASEURL + "companyAuthPre.action";
    /*个人认证预请求*/
    public static final String personalAuthPre = BASEURL + "personalAuthPre.action";
    /*店铺收藏*/
    public static final String getShopCollectList = BASEURL + "getShopCollectList.action";
    /*店铺取消收藏*/
    public static final String delShopCollect = BASEURL + "delShopCollect.action";
    /*商品收藏*/
    public static final String getProductCollectList = BASEURL + "getProductCollectList.action";
    /*商品取消收藏*/
    public static final String delProductCollect = BASEURL + "delProductCollect.action";
    /*查询我的求购列表*/
    public static final String queryMyRequireList = BASEURL + "queryMyRequireList.action";
    /*删除求购信息*/
    public static final String deleteMyRequireInfo = BASEURL + "deleteMyRequireInfo.action";
    /*查询我的求购详情*/
    public static final String queryMyRequireDetail = BASEURL + "queryMyRequireDetail.action";
    /*查询求购详情*/
    public static final String queryRequireDetail = BASEURL + "queryRequireDetail.action";
    /*更新求购信息*/
    public static final String updateMyRequireInfo = BASEURL + "updateMyRequireInfo.action";
    /*新增求购信息*/
    public static final String addMyRequireInfo = BASEURL + "addMyRequireInfo.action";
    /*查询求购信息*/
    public static final String queryRequireInfoList = BASEURL + "queryRequireInfoList.action";
    /*删除产品信息*/
    public static final String deleteMyProductInfo = BASEURL + "deleteMyProductInfo.action";
    /*查询产品详情*/
    public static final String queryProductDetail = BASEURL + "queryProductDetail.action";
    /*查询我的求购数量*/
    public static final String queryMyRequireNum = BASEURL + "queryMyRequireNum.action";
    /*查询我的发布列表*/
    public static final String queryMyProductList = BASEURL + "queryMyProductList.action";
    /*新增产品信息*/
    public static final String addProduct = BASEURL + "addProduct.action";
    /*根据条件获取商品列表*/
    public static final String searchProduct = BASEURL + "searchProduct.action";
    /*获取待编辑商品*/
    public static final String getMobileEditProduct = BASEURL + "getMobileEditProduct.action";
    /*更新商品*/
    public static final String updateMobileProduct = BASEURL + "updateMobileProduct.action";
    /*判断商品是否下架*/
    public static final String validateProductIsOut = BASEURL + "validateProductIsOut.action";
    /*查询店铺列表*/
    public static final String getShopList = BASEURL + "getShopList.action";
    /*查询所有信息管理列表*/
    public static final String queryIsmMessages = BASEURL + "queryIsmMessages.action";
    /*阅读消息时改变消息状态*/
    public static final String readIsmMessage = BASEURL + "readIsmMessage.action";
    /*删除消息*/
    public static final String deleteIsmMessage = BASEURL + "deleteIsmMessage.action";
    /*查询未读消息数量*/
    public static final String queryUnReadMessageNum = BASEURL + "queryUnReadMessageNum.action";
    /*查询店铺基本信息*/
    public static final String getShopBaseInfo = BASEURL + "getShopBaseInfo.action";
    /*编辑店铺的基本信息预请求*/
    public static final String editShopBaseInfoPre = BASEURL + "editShopBaseInfoPre.action";
    /*编辑店铺的基本信息*/
    public static final String editShopBaseInfo = BASEURL + "editShopBaseInfo.action";
    /*收藏店铺*/
    public static final String addShopCollect = BASEURL + "addShopCollect.action";
    /*查询店铺商品*/
    public static final String getProductByShopID = BASEURL + "getProductByShopID.action";
    /*新增产品收藏*/
    public static final String addProductCollect = BASEURL + "addProductCollect.action";
    /*根据一级类别得到二、三级类别*/
    public static final String getLevelsByOneLevel = BASEURL + "getSecondAndThirdCategory.action";
    /*根据二级类别得到三、四级类别*/
    public static final String getLevelsByTwoLevel = BASEURL + "getThirdAndFourCategory.action";
    
    /**
     * Unlike the business endpoints above it, this field is not final, so any class can replace it
     * at runtime. Its initial value is still built from BASEURL at class initialization.
     */
    public static String getAddressInfo = BASEURL + "getAddressInfo.action";
    
    //*****************************行情接口*********************************************
    public static String URL_HEAD = ServerUrls.server + "cnffnews";
    /*行情类别   */
    public static String MARKET_QUO_TYPES = URL_HEAD + "/Market/GetMarketTypeList";
    
    /*行情详情   */
    public static String MARKET_QUO_DETAIL = URL_HEAD + "/Market/GetMarketList";
    /*咨询答疑   */
    public static String Question_Consult = URL_HEAD + "/Question/GetQuestionAnswerByType";
    /*咨询答疑详情    */
    public static String Question_ByID = URL_HEAD + "/Question/GetQuestionAnswerByID";
    /*发布语音图文    */
    public static String PublishConsultVideo = URL_HEAD + "/Consult/PublishConsultVideo";
    /*发布文字图文    */
    public static String PublishConsultText = URL_HEAD + "/Consult/PublishConsultText";
    /*发布图片图文    */
    public static String PublishConsultImage = URL_HEAD + "/Consult/PublishConsultImage";
    /*搜索 */
    public static String Search_Answer = URL_HEAD + "/Question/GetQuestionAnswerByKeyWord";
    /*文字图文详情*/
    public static String GetTextConsultByID = URL_HEAD + "/Consult/GetTextConsultByID";
    /*图片图文详情*/
    public static String GetImageConsultByID = URL_HEAD + "/Consult/GetImageConsultByID";
    /*语音图文详情*/
    public static String GetVideoConsultByID = URL_HEAD + "/Consult/GetVideoConsultByID";
    /*我的咨询列表*/
    public static String GetMyConsultList = URL_HEAD + "/Consult/GetMyConsultList";
    
    //天气
    public static String WEATHER_URL = ServerUrls.server + "weather/data/101250101.html";
    
    /**
     * The only address here not built from ServerUrls.server. It is a fixed absolute endpoint for
     * the Baidu Maps geocoder, so changing the server prefix does not affect it.
     */
    public static String BAIDU_GPS = "http://api.map.baidu.com/geocoder/v2/";
    
}
