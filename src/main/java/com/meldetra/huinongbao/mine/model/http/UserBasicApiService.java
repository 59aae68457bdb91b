/*
 * Declares the Retrofit contract for the account and user-profile endpoints: login, registration
 * and account binding, password recovery, phone and contact changes, delivery addresses,
 * favourites, identity dictionaries, account cancellation, and the personal, company and advanced
 * certification flows. Each method maps to exactly one POST whose relative path is resolved
 * against the base URL the Retrofit instance is built with. Each method returns an RxJava
 * Observable that emits the server reply wrapped in BaseHttpResult. Every method sends the header
 * Gateway-Encryption:1. The login, register, bind, SMS-login, third-party login, cancellation
 * submit and the password update, reset and validate-code calls also send Param-Encryption:1.
 * Arguments travel three ways: a @Body object or map, a @QueryMap, or single @Query values; the
 * interface keeps no state of its own.
 */
package com.meldetra.huinongbao.mine.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.mine.model.bean.AccountDeleteCheckResponse;
import com.meldetra.huinongbao.mine.model.bean.AdvCertInfo;
import com.meldetra.huinongbao.mine.model.bean.AdvCheckInfoBean;
import com.meldetra.huinongbao.mine.model.bean.AdvCompanyCertSuccessBean;
import com.meldetra.huinongbao.mine.model.bean.AdvCouponBean;
import com.meldetra.huinongbao.mine.model.bean.AdvImageInfoBean;
import com.meldetra.huinongbao.mine.model.bean.AdvInfoBeforePayBean;
import com.meldetra.huinongbao.mine.model.bean.AdvPersonalCertSuccessBean;
import com.meldetra.huinongbao.mine.model.bean.AdvanceCertInfoBean;
import com.meldetra.huinongbao.mine.model.bean.AdvanceCertificationBean;
import com.meldetra.huinongbao.mine.model.bean.AdvancedInfoBean;
import com.meldetra.huinongbao.mine.model.bean.BusinessLicenseInfoBean;
import com.meldetra.huinongbao.mine.model.bean.CertCompanyCheckBean;
import com.meldetra.huinongbao.mine.model.bean.CertificationInfoResponseBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationDTO;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationRejectDetailBean;
import com.meldetra.huinongbao.mine.model.bean.FavoritePageBean;
import com.meldetra.huinongbao.entity.DictEntity;
import com.meldetra.huinongbao.mine.model.bean.MineLinkManReasonBean;
import com.meldetra.huinongbao.mine.model.bean.MinePictureReasonBean;
import com.meldetra.huinongbao.mine.model.bean.MinePictureUserInfo;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.mine.model.bean.ResetCertInfo;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.thirdparty.zhimacert.bean.ZhimaCertResult;
import com.meldetra.huinongbao.user.model.bean.AccountLoginRequestParam;
import com.meldetra.huinongbao.user.model.bean.AccountLoginResponseBean;
import com.meldetra.huinongbao.user.model.bean.AlipayHighCertificationResult;
import com.meldetra.huinongbao.user.model.bean.FastLoginRequestParam;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.IdentityVerifyResult;
import com.meldetra.huinongbao.user.model.bean.JGRegisterLoginRequestParam;
import com.meldetra.huinongbao.user.model.bean.LoginSendSmsCodeResponseBean;
import com.meldetra.huinongbao.user.model.bean.PhoneVerifyResult;
import com.meldetra.huinongbao.user.model.bean.RegisterLoginRequestParam;
import com.meldetra.huinongbao.user.model.bean.SendSmsCodeRequestParam;
import com.meldetra.huinongbao.user.model.bean.ThirdLoginRequestParam;
import com.meldetra.huinongbao.user.mvvm_user.dto.UserIdentityListBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserBasicApiService {

    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    /**
     * 修改手机号
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/updateMobile")
    Observable<BaseHttpResult<Object>> updateMobile(@QueryMap Map<String, Object> params);

    /**
     * 验证账号注销条件
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/newCancell/users/cancell/exCancellVeri")
    Observable<BaseHttpResult<AccountDeleteCheckResponse>> verifyAccountCancellation(@Body Map<String, Object> params);

    /**
     * 找回密码校验成功
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/users/UserPasswordBack/CheckSuccess")
    Observable<BaseHttpResult<AdvanceCertInfoBean>> checkPasswordBackSuccess(@Body Map<String, Object> params);

    /**
     * 修改收货地址
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/updateDelivery")
    Observable<BaseHttpResult<Object>> updateDeliveryAddress(@Body Map<String, Object> params);

    /**
     * 查询高级认证详情（信息变更查询）
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/getLastCertification")
    Observable<BaseHttpResult<ResetCertInfo>> getLastHighCertification(@QueryMap Map<String, Object> params);

    /**
     * 提交账号注销申请
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/auth/newCancell/users/cancell/saveUserCancell")
    Observable<BaseHttpResult<Object>> saveAccountCancellation(@Body Map<String, Object> params);

    /**
     * 身份认证-采购商
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/identityDict/saveIdentityBuyer")
    Observable<BaseHttpResult<Object>> saveIdentityBuyer(@Body Map<String, Object> params);

    /**
     * 获取芝麻认证业务编号
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/transform/users/getZhimaCertificationBizNo")
    Observable<BaseHttpResult<ZhimaCertResult>> getZhimaCertificationBizNo(@QueryMap Map<String, Object> params);

    /**
     * Gets the identity list. The params map goes into the query string, so it must hold no null
     * keys or values. The response is a list of DictEntity, which is a different type from the
     * UserIdentityListBean list returned by getBaseIdentityList.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/identityDict/v1/getIdentityList")
    Observable<BaseHttpResult<List<DictEntity>>> getIdentityList(@QueryMap Map<String, Object> params);

    /**
     * 我的联系人 设置
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/updateLinkManNew")
    Observable<BaseHttpResult<Object>> updateLinkMan(@QueryMap Map<String, Object> params);

    /**
     * 企业认证接口
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/companyCertification")
    Observable<BaseHttpResult<Object>> submitCompanyCertification(@Body Map<String, Object> params);

    /**
     * 保存高级认证失败信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/saveFailAdvancedcertificationSun")
    Observable<BaseHttpResult<AdvanceCertInfoBean>> saveFailedAdvancedCertification(@Body Map<String, Object> params);

    /**
     * 加载我的收藏列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/getMyCollectList")
    Observable<BaseHttpResult<FavoritePageBean>> getMyCollectList(@Body Map<String, Object> params);

    /**
     * 取消收藏
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/collectCancel")
    Observable<BaseHttpResult<Object>> cancelCollect(@Body Map<String, Object> params);

    /**
     * Takes its arguments as a query map, so every key and value must be non-null, and each value
     * is sent as text; for example, an Integer 5 becomes the string 5 in the URL. It emits the
     * same ZhimaCertResult type as getZhimaCertificationBizNo, but it posts under auth/users
     * rather than transform/users. One handler written for ZhimaCertResult can therefore process
     * the replies of both calls.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/getZhimaCertificationResult")
    Observable<BaseHttpResult<ZhimaCertResult>> getZhimaCertificationResult(@QueryMap Map<String, Object> params);

    /**
     * 企业认证信息查询
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/queryCompanyReport")
    Observable<BaseHttpResult<AdvCompanyCertSuccessBean>> queryCompanyCertReport(@QueryMap Map<String, Object> params);

    /**
     * 新增收货地址
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/saveDelivery")
    Observable<BaseHttpResult<String>> saveDeliveryAddress(@Body Map<String, Object> params);

    /**
     * 修改头像
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/updateHeadPic")
    Observable<BaseHttpResult<Object>> updateHeadPic(@QueryMap Map<String, Object> params);

    /**
     * 营业执照信息查询
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/getCompanyCertificationByUsetId")
    Observable<BaseHttpResult<BusinessLicenseInfoBean>> getCompanyCertification();

    /**
     * isLook is a primitive int, so it can never be left out and is always sent as its decimal
     * text; for example, passing 1 adds isLook=1 to the query string, and passing 0 adds isLook=0.
     * The reply is a plain String inside BaseHttpResult. updateLinkManRecord takes the same isLook
     * parameter but answers with a MinePictureReasonBean, so the two results cannot be handled as
     * the same type.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/updatePicture")
    Observable<BaseHttpResult<String>> updatePicture(@Query("isLook") int isLook);

    /**
     * 个户报价记录 联系人信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/getQuotationUserInfo")
    Observable<BaseHttpResult<HnUserBean>> getQuotationUserInfo(@Query("otherHnUserId") long otherHnUserId);

    /**
     * 营业执照认证拒绝详情
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/getCompanyCertificationByIdForqk")
    Observable<BaseHttpResult<CompanyCertificationRejectDetailBean>> getCompanyCertificationRejectDetail(@Query("id") long id, @Query("ticket") String ticket);

    /**
     * 账号登录
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/users/login")
    Observable<BaseHttpResult<AccountLoginResponseBean>> login(@Body AccountLoginRequestParam requestParam);

    /**
     * 极光快速登录
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/users/fastLogin")
    Observable<BaseHttpResult<AccountLoginResponseBean>> fastLogin(@Body FastLoginRequestParam requestParam);

    /**
     * 极光登录，登录与注册合并。
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/users/v487/loginOrRegister")
    Observable<BaseHttpResult<AccountLoginResponseBean>> loginOrRegister(@Body JGRegisterLoginRequestParam requestParam);

    /**
     * 注册并绑定账号
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/users/registerBindAccount")
    Observable<BaseHttpResult<AccountLoginResponseBean>> registerBindAccount(@Body RegisterLoginRequestParam requestParam);

    /**
     * 发送登录短信验证码
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/users/loginSms")
    Observable<BaseHttpResult<LoginSendSmsCodeResponseBean>> loginWithSmsCode(@Body SendSmsCodeRequestParam requestParam);

    /**
     * 第三方登录
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/users/thirdLogin")
    Observable<BaseHttpResult<AccountLoginResponseBean>> thirdPartyLogin(@Body ThirdLoginRequestParam requestParam);

    /**
     * 查询用户提交信息列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/queryList")
    Observable<BaseHttpResult<AdvCertInfo>> queryCertificationList(@Query("hnUserId") String hnUserId);

    /**
     * 用户资料查看是否有不通过的理由
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/queryFailed")
    Observable<BaseHttpResult<String>> queryFailedCertification(@Query("hnUserId") String hnUserId, @Query("certifyType") int type);

    /**
     * 企业认证检测企业是否有企业认证
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/users/getCompanyCertificationNumByTickcode")
    Observable<BaseHttpResult<CertCompanyCheckBean>> getCompanyCertificationByTickcode(@Query("tickcode") String tickcode, @Query("type") String type);

    /**
     * 验证营业执照注册号是否可用
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/checkBusinessNumber")
    Observable<BaseHttpResult<Boolean>> checkBusinessNumber(@QueryMap Map<String, Object> params);

    /**
     * Has no parameters, so Retrofit sends the POST with an empty body and no query string. The
     * reply arrives as AdvanceCertificationBean. That is a different type from the
     * AdvanceCertInfoBean returned by the save, lawyer-check and password-back calls, so code
     * written for one cannot read the other.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/getSeniorCertification")
    Observable<BaseHttpResult<AdvanceCertificationBean>> getSeniorCertification();

    /**
     * isLook goes into the query string and is always present because it is an int; for example, 0
     * is sent as isLook=0. Although the path names an update, the call answers with a
     * MinePictureReasonBean. getPictureReason returns that same type with no arguments, so the
     * replies of both calls can be processed by shared code.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/updateLinkManRecord")
    Observable<BaseHttpResult<MinePictureReasonBean>> updateLinkManRecord(@Query("isLook") int isLook);

    /**
     * Takes the same id and ticket pair as getCompanyCertificationRejectDetail, but posts to a
     * different path and yields a CompanyCertificationDTO instead of the reject-detail bean. id is
     * a long and is always sent; for example, 42 becomes id=42. A null ticket is dropped from the
     * query string, while an empty string is still sent as an empty ticket value.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/getCompanyCertificationById")
    Observable<BaseHttpResult<CompanyCertificationDTO>> getCompanyCertificationById(@Query("id") long id, @Query("ticket") String ticket);

    /**
     * 注册
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/users/register")
    Observable<BaseHttpResult<AccountLoginResponseBean>> register(@Body RegisterLoginRequestParam requestParam);

    /**
     * 个人认证信息查询
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/queryPersonReport")
    Observable<BaseHttpResult<AdvPersonalCertSuccessBean>> queryPersonCertReport(@Query("hnUserId") String hnUserId);

    /**
     * 判断是否可以认证查看需要那些资质
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/canCertificate")
    Observable<BaseHttpResult<AdvCheckInfoBean>> canCertificate(@Query("hnUserId") String hnUserId, @Query("certifyType") int certifyType);

    /**
     * 删除收货地址
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/deleteDeliveryByIds")
    Observable<BaseHttpResult<ReceiveAddressBean>> deleteDeliveryByIds(@Query("hnUserId") String hnUserId, @Query("ids") String ids);

    /**
     * 查看律师面签通过理由
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/certificationHigh/lawyerCheckSuccess")
    Observable<BaseHttpResult<AdvanceCertInfoBean>> lawyerCheckSuccess(@Body Map<String, Object> params);

    /**
     * 查询完成度百分比
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/hnUserInfo/getHnUserInfoPercentage")
    Observable<BaseHttpResult<String>> getHnUserInfoPercentage();

    /**
     * 账号绑定
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/users/loginBindAccount")
    Observable<BaseHttpResult<AccountLoginResponseBean>> loginBindAccount(@Body RegisterLoginRequestParam requestParam);

    /**
     * 获取高级认证金额信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/buy")
    Observable<BaseHttpResult<AdvInfoBeforePayBean>> getAdvCertPurchaseInfo(@Query("hnUserId") String hnUserId);

    /**
     * 校验认证短信验证码
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/certificationHigh/verifySms")
    Observable<BaseHttpResult<String>> verifyCertificationSms(@Query("hnUserId") String hnUserId, @Query("code") String code);

    /**
     * 校验高级认证
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/checkAdvancedcertification")
    Observable<BaseHttpResult<Object>> checkAdvancedCertification(@QueryMap Map<String, Object> params);

    /**
     * 获取基础身份列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/new/identity/getBaseIdentity")
    Observable<BaseHttpResult<List<UserIdentityListBean>>> getBaseIdentityList();

    /**
     * 校验忘记密码验证码
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/transform/users/forgetPwdValidateCode")
    Observable<BaseHttpResult<Object>> validateForgetPwdCode(@Body Map<String, Object> params);

    /**
     * Posts with no arguments and an empty body, and emits a MineLinkManReasonBean. The contact
     * data it reads is written by updateLinkMan, which takes a query map, so a caller that saves
     * through updateLinkMan and subscribes here again afterwards gets a fresh request, because the
     * Observable is cold.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/getUserLinkMan")
    Observable<BaseHttpResult<MineLinkManReasonBean>> getUserLinkMan();

    /**
     * 找回密码身份验证
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/users/UserPasswordBack/Identitycheck")
    Observable<BaseHttpResult<IdentityVerifyResult>> checkPasswordBackIdentity(@Body Map<String, Object> params);

    /**
     * 查询当前用户收货地址列表
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/getDeliveryAddress")
    Observable<BaseHttpResult<List<ReceiveAddressBean>>> getDeliveryAddressList();

    /**
     * 校验营业执照注册号是否可用
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/v1/checkBusinessNumber")
    Observable<BaseHttpResult<Object>> checkBusinessNumberV1(@QueryMap Map<String, Object> params);

    /**
     * 根据用户查询所有认证
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/getCertificationAll")
    Observable<BaseHttpResult<CertificationInfoResponseBean>> getAllCertifications();

    /**
     * 高级认证支付宝认证结果
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/certificationHigh/getAlipayHighCertificationResult")
    Observable<BaseHttpResult<AlipayHighCertificationResult>> getAlipayHighCertificationResult(@Body Map<String, Object> params);

    /**
     * Carries the ticket as a single query parameter; passing null leaves the parameter out
     * entirely instead of sending an empty value. The reply is an HnUserBean, the same type
     * getQuotationUserInfo returns when given another user's numeric id, so one mapping of
     * HnUserBean serves both the logged-in user and a quotation contact.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/getLoginUserInfo")
    Observable<BaseHttpResult<HnUserBean>> getUserInfo(@Query("ticket") String ticket);

    /**
     * Posts with no arguments and an empty body. Its MinePictureReasonBean reply has the same type
     * as the one updateLinkManRecord returns after posting isLook. Because each subscription
     * repeats the request, subscribing twice sends two POSTs.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/getPictureReason")
    Observable<BaseHttpResult<MinePictureReasonBean>> getPictureReason();

    /**
     * Takes a query map, so every key and value must be non-null, and each value is sent through
     * its toString; for example, a Long 7 is sent as 7. The reply is an AdvImageInfoBean wrapped
     * in BaseHttpResult. Like the other query-map calls, an empty map is allowed and simply
     * produces a POST with no query parameters.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/user/certificationHigh/getLicense")
    Observable<BaseHttpResult<AdvImageInfoBean>> getLicense(@QueryMap Map<String, Object> params);

    /**
     * 高级认证推广信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/promotionInfo")
    Observable<BaseHttpResult<AdvancedInfoBean>> getPromotionInfo();

    /**
     * 认证短信发送
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/certificationHigh/sendSms")
    Observable<BaseHttpResult<String>> sendCertificationSms(@QueryMap Map<String, Object> params);

    /**
     * Posts with no arguments and an empty body, and emits a MinePictureUserInfo inside
     * BaseHttpResult. Because the Observable is cold, each subscription repeats the request, so a
     * screen that subscribes twice sends two POSTs and may receive two separate replies.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/guide")
    Observable<BaseHttpResult<MinePictureUserInfo>> getGuideUserInfo();

    /**
     * 修改收购目的
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/updatePurpose")
    Observable<BaseHttpResult<Object>> updatePurpose(@QueryMap Map<String, Object> params);

    /**
     * 查看律师面签不通过理由
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/certificationHigh/lawyerCheckFailed")
    Observable<BaseHttpResult<AdvanceCertInfoBean>> lawyerCheckFailed(@Body Map<String, Object> params);

    /**
     * 保存用户资料
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/hnUserInfo/saveHnUserInfo")
    Observable<BaseHttpResult<Object>> saveHnUserInfo(@Body Map<String, Object> params);

    /**
     * 高级认证单项认证接口
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/singleCertification")
    Observable<BaseHttpResult<Object>> submitSingleCertification(@Body Map<String, Object> params);

    /**
     * 重置密码(修改密码)
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/transform/users/updatePassword")
    Observable<BaseHttpResult<Object>> updatePassword(@Body Map<String, Object> params);

    /**
     * 个人认证提交
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/personCertification")
    Observable<BaseHttpResult<String>> submitPersonCertification(@QueryMap Map<String, Object> params);

    /**
     * 修改用户信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/updateUserInfo")
    Observable<BaseHttpResult<Object>> updateUserInfo(@Body Map<String, Object> params);

    /**
     * 修改手机号(验证码)
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/updateMobileSms")
    Observable<BaseHttpResult<Object>> updateMobileSms(@QueryMap Map<String, Object> params);

    /**
     * 保存用户备注
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/saveHnUserRemark")
    Observable<BaseHttpResult<String>> saveHnUserRemark(@Body Map<String, Object> params);

    /**
     * 获取会员优惠券
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/certificationHigh/getVipCoupon")
    Observable<BaseHttpResult<AdvCouponBean>> getVipCoupon(@QueryMap Map<String, Object> params);

    /**
     * 忘记密码校验手机号
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/users/UserPasswordBack/forgetPwdValidatePhone")
    Observable<BaseHttpResult<PhoneVerifyResult>> validateForgetPwdPhone(@Body Map<String, Object> params);

    /**
     * 忘记密码
     */
    @Headers({"Gateway-Encryption:1", "Param-Encryption:1"})
    @POST("userbasic/api/users/UserPasswordBack/updatePassword")
    Observable<BaseHttpResult<Object>> resetPassword(@Body Map<String, Object> params);

    /**
     * 找回密码校验失败
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/users/UserPasswordBack/CheckFailed")
    Observable<BaseHttpResult<AdvanceCertInfoBean>> checkPasswordBackFailed(@Body Map<String, Object> params);

    /**
     * 更新用户资料
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/hnUserInfo/updateHnUserInfo")
    Observable<BaseHttpResult<Object>> updateHnUserInfo(@Body Map<String, Object> params);

    /**
     * 营业执照信息(新增)
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/user/saveNewCompanyCertification")
    Observable<BaseHttpResult<Object>> saveNewCompanyCertification(@Body Map<String, Object> params);

    /**
     * 忘记密码
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/transform/users/forgetPwd")
    Observable<BaseHttpResult<Object>> forgetPassword(@QueryMap Map<String, Object> params);

    /**
     * Sends the map as the request body through Retrofit's converter, so map values are serialised
     * into the body instead of being turned into URL text, and the URL carries no parameters. A
     * null value here is left to the converter instead of making Retrofit throw, as it would for a
     * query map. This call and saveFailedAdvancedCertification post to neighbouring paths, and
     * both emit AdvanceCertInfoBean, so one result handler can process the reply of either.
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/saveAdvancedcertificationSun")
    Observable<BaseHttpResult<AdvanceCertInfoBean>> saveAdvancedCertification(@Body Map<String, Object> params);

    /**
     * 提交个人资料
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/submitProfile")
    Observable<BaseHttpResult<Object>> submitProfile(@Body Map<String, Object> params);

    /**
     * 提交身份核验资料
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/auth/users/submitVerification")
    Observable<BaseHttpResult<Object>> submitVerification(@Body Map<String, Object> params);

    /**
     * 校验手机号与签名
     */
    @Headers("Gateway-Encryption:1")
    @POST("userbasic/api/users/verifyCredentials")
    Observable<BaseHttpResult<Object>> verifyCredentials(@Query("mobile") String mobile, @Query("sign") String sign);
}
