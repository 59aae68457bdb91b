/*
 * Declares the Retrofit endpoints for the transaction screens: balance and frozen funds, income
 * and expense bills, withdrawal checks and requests, pay methods and combined pay, pay-password
 * setup and checks, bank cards, receipt accounts, prepay, WeChat and Alipay bill creation, and
 * offline transfer proofs. Each method maps one relative POST path to an RxJava Observable of
 * BaseHttpResult wrapping a response bean. Arguments go as a serialized body (@Body) or as URL
 * query entries (@QueryMap). Every endpoint carries Gateway-Encryption:1, and the ones that send
 * passwords, card data, withdrawals, prepay or bills also carry Param-Encryption:1.
 */
package com.meldetra.huinongbao.transaction.model.http;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.mine.model.bean.ThirdAccountAddRequestParamBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.AccountCenterDataBean;
import com.meldetra.huinongbao.transaction.model.bean.BankCardAddRequestParamBean;
import com.meldetra.huinongbao.transaction.model.bean.BankInfoDTO;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.CashWithdrawalResultBean;
import com.meldetra.huinongbao.transaction.model.bean.CashWithdrawalSurplusAmtBean;
import com.meldetra.huinongbao.transaction.model.bean.CombPayInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.ComputeFeeBean;
import com.meldetra.huinongbao.transaction.model.bean.ComputeInOutAmtBean;
import com.meldetra.huinongbao.transaction.model.bean.CreateBillRequestParamBean;
import com.meldetra.huinongbao.transaction.model.bean.MyBillListDataBean;
import com.meldetra.huinongbao.transaction.model.bean.NetBankCardListBean;
import com.meldetra.huinongbao.transaction.model.bean.NetBankNameBean;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.transaction.model.bean.OfflineTransactionProofBean;
import com.meldetra.huinongbao.transaction.model.bean.PayBankBean;
import com.meldetra.huinongbao.transaction.model.bean.PayFeeResponseBean;
import com.meldetra.huinongbao.transaction.model.bean.PayRecordBean;
import com.meldetra.huinongbao.transaction.model.bean.PayTypeBean;
import com.meldetra.huinongbao.transaction.model.bean.PayUserInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.PrePayRequestParamBean;
import com.meldetra.huinongbao.transaction.model.bean.SubmitTransProofResponseBean;
import com.meldetra.huinongbao.transaction.model.bean.UnSettlementCashListBean;
import com.meldetra.huinongbao.transaction.model.bean.WithdrawalRuleBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TransactionApiService {

    @Keep
    String BASE_URL = ServerUrls.appapiBaseUrl;

    //------------------------------------------------------------------------>交易相关接口
    /**
     * 我的余额     查询用户余额
     */
    @POST("payment-account/api/auth/v511/account/queryUserBalance")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<AccountCenterDataBean>> getUserAccountCenterInfo();

    /**
     * 我的余额  清算中获取列表
     */
    @POST("payment-account/api/auth/v511/account/queryUserFreezePage")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<UnSettlementCashListBean>> getFreezingCashList(@Body Map<String, Object> requestBody);

    /**
     * 我的余额  清算中详情
     */
    @POST("payment-account/api/auth/v511/query/queryUserFreezeById")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<BillDetailInfoBean>> getFreezingCashDetail(@QueryMap Map<String, Object> requestBody);

    /**
     * 我的余额     查询未体现金额
     */
    @POST("payment-account/api/auth/v511/account/queryUserInOutSum")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<ComputeInOutAmtBean>> computeInOutAmt();

    /**
     * 查询账单收益
     */
    @POST("payment-account/api/auth/v511/account/getBalanceIncome")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<BillDetailInfoBean>> getBillDetailByPaymentNo(@QueryMap Map<String, Object> paymentTypes);

    /**
     * 账单详情
     */
    @POST("payment-account/api/auth/v511/account/balanceInDetail")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<BillDetailInfoBean>> getBillDetail(@QueryMap Map<String, Object> balanceId);

    /**
     * 进账、出账列表
     */
    @POST("payment-account/api/auth/v511/account/queryUserInOutPageAndCountSum")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<MyBillListDataBean>> getBillListData(@Body Map<String, Object> requestBody);

    /**
     * 我的余额 查询体现提示语
     */
    @POST("payment-account/api/auth/v511/account/getExtractAmtTip")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<WithdrawalRuleBean>> getWithdrawalTips(@QueryMap Map<String, Object> requestBody);

    /**
     * 未结算流水列表
     */
    @POST("payment-account/api/auth/v511/account/balanceSettPage")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<UnSettlementCashListBean>> getUnSettlementCashList(@Body Map<String, Object> requestBody);

    /**
     * 获取支付方式总接口
     */
    @POST("payment-trade/api/auth/v511/order/collect/channels")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<List<PayTypeBean>>> getPayTypeList(@QueryMap Map<String, Object> requestBody);

    /**
     * 组合支付
     */
    @POST("payment-trade/api/auth/v511/order/payment/order")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<CombPayInfoBean>> getCombPayInfo(@Body Map<String, Object> requestBody);

    /**
     * 设置支付密码
     */
    @POST("payment-user-mono/api/auth/v511/pwd/save")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<String>> setPayPassword(@Body Map<String, String> requestBody);

    /**
     * 校验支付密码
     */
    @POST("payment-user-mono/api/auth/v511/pwd/valid")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<String>> verifyPayPassword(@Body Map<String, String> requestBody);


    /**
     * 提现之前判断
     */
    @POST("payment-account/api/auth/v511/account/extractAmtValidation")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<Object>> cashWithdrawalCheck();

    /**
     * 忘记支付密码之发送验证码
     */
    @POST("payment-user-mono/api/auth/v511/pwd/sendSms")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> sendSmsForForgetPayPwd(@QueryMap Map<String, Object> requestBody);


    /**
     * 申请提现
     */
    @POST("payment-account/api/auth/v511/account/hnwExtractMoney")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<CashWithdrawalResultBean>> applyCashWithdrawal(@Body Map<String, Object> requestBody);

    /**
     * 支付手续费、服务费
     */
    @POST("payment-trade/api/auth/v511/sxfee/calc")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<PayFeeResponseBean>> confirmPayAmtBefore(@QueryMap Map<String, Object> requestBody);


    /**
     * 发送银行卡验证短信
     */
    @POST("payment-user-mono/api/auth/v511/bankcard/pay/sms")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<String>> sendSms(@Body Map<String, String> requestBody);

    /**
     * 支付快捷提交输入信息快捷支付
     */
    @POST("payment-trade/api/auth/v511/pay/quick/pay")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<Object>> commitQuickPay(@Body Map<String, Object> requestBody);


    /**
     * 提现栏里查询可提现金额
     */
    @POST("payment-account/api/auth/v511/account/confirmExtractAmtBefore")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<ComputeFeeBean>> computeFee(@QueryMap Map<String, Object> requestBody);

    /**
     * 支付后获取用户信息
     */
    @POST("payment-user-mono/api/auth/v511/user/info")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<PayUserInfoBean>> getPayUserInfo();



    /**
     * 查询通道剩余额度
     */
    @POST("payment-account/api/auth/v511/account/myChannelSurplusAmt")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<CashWithdrawalSurplusAmtBean>> getChannelSurplusAmt(@QueryMap Map<String, Object> requestBody);


    /**
     * 支付银行数据
     */
    @POST("payment-user-mono/api/auth/v511/bankcard/card/list")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<List<PayBankBean>>> getMyPayBankListData();


    /**
     * 银行卡列表查询
     */
    @POST("payment-user-mono/api/v511/bankcard/bank/list")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<BasePageBean<NetBankNameBean>>> getPubBankList(@Body Map<String, Object> requestBody);


    /**
     * 发送快捷支付短信
     */
    @POST("payment-trade/api/auth/v511/pay/send/sms")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> getQuickPaySms(@QueryMap Map<String, Object> requestBody);


    /**
     * 预支付
     */
    @POST("payment-trade/api/auth/v511/pay/prepay")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<NetPrePayResponseBean>> prePay(@Body PrePayRequestParamBean requestBodyMap);

    /**
     * 商家验证支付入口
     */
    @POST("payment-trade/api/auth/v511/bank/check/stand")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<OfflineTransactionProofBean>> getOfflineTransPayeeInfo(@QueryMap Map<String, Object> requestBody);

    /**
     * 添加支付宝或微信收款账户
     */
    @POST("payment-user-mono/api/auth/v511/receipt/addWechatOrAlipay")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<String>> addAliPayOrWechatPay(@Body ThirdAccountAddRequestParamBean requestBody);

    /**
     * 微信 支付提交申请信息（申请支付接口）
     */
    @POST("payment-trade/api/auth/v511/unifiedUnderWechat")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<String>> createWXPayBill(@Body CreateBillRequestParamBean requestBody);

    /**
     * 阿里 支付提交申请信息（申请支付接口）
     */
    @POST("payment-trade/api/auth/v511/unifiedUnderAlipay")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<String>> createAliPayBill(@Body CreateBillRequestParamBean requestBody);

    /**
     * 阿里支付
     * 阿里授权码
     * 前端调用接口
     */
    @POST("payment-trade/api/v511/pay/alipay/auth/code")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<String>> getAliAuthCode();

    /**
     * 阿里支付 支付宝可通过authCode 获取userId
     */
    @POST("payment-trade/api/auth/v511/alipay/userinfo")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> getAliAuthUserInfo(@Body Map<String, String> requestBody);


    /**
     * 查询银行卡信息
     */
    @Headers("Gateway-Encryption:1")
    @POST("payment-user-mono/api/v511/bankcard/card/info")
    Observable<BaseHttpResult<BankInfoDTO>> getBankCardInfo(@QueryMap Map<String, Object> requestBody);

    /**
     * 绑定银行卡
     */
    @POST("payment-user-mono/api/auth/v511/bankcard/pay/bind")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<Object>> addPayBankCard(@Body Map<String, Object> requestBody);

    /**
     * 忘记支付密码之检查验证码是否正确
     */
    @POST("payment-user-mono/api/auth/v511/pwd/validSms")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> verifySmsForForgetPayPwd(@QueryMap Map<String, String> requestBody);



    /**
     * 收款账户列表
     */
    @POST("payment-user-mono/api/auth/v511/receipt/withdraw/list")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<List<NetBankCardListBean>>> getWithdrawalAccountList(@QueryMap Map<String, Object> requestBody);

    /**
     * 删除收款账户
     */
    @POST("payment-user-mono/api/auth/v511/receipt/del")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<Void>> deleteReceiptAccount(@QueryMap HashMap<String, String> requestBody);

    /**
     * 设为默认收款账户
     */
    @POST("payment-user-mono/api/auth/v511/receipt/set")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<Void>> setReceiptAccountAsDefault(@QueryMap Map<String, Object> requestBody);

    /**
     * 添加银行卡收款账户
     */
    @POST("payment-user-mono/api/auth/v511/receipt/addBankCard")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<String>> addReceiptAccount(@Body BankCardAddRequestParamBean requestBody);


    /**
     * 添加银行卡收款账户验证码
     */
    @POST("payment-user-mono/api/auth/v511/bank/receipt/account/sms")
    @Headers({"Gateway-Encryption:1"})
    Observable<BaseHttpResult<String>> sendSmsForReceiptAccount(@QueryMap Map<String, String> requestBody);


    /**
     * 银行卡认证
     */
    @POST("payment-user-mono/api/auth/v511/bankcard/card/authentication")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<NetBankCardListBean>> bankCardAuthentication(@Body Map<String, Object> requestBody);


    /**
     * 资金流水
     */
    @POST("payment-trade/api/auth/v511/order/payment/flow/list")
    @Headers("Gateway-Encryption:1")
    Observable<BaseHttpResult<List<PayRecordBean>>> bills(@QueryMap Map<String, Object> requestBody);

    /**
     * 提交线下交易凭证
     */
    @POST("payment-trade/api/auth/v511/bank/transfer")
    @Headers({"Gateway-Encryption:1","Param-Encryption:1"})
    Observable<BaseHttpResult<SubmitTransProofResponseBean>> submitPayProof(@Body Map<String, Object> requestBody);

}
