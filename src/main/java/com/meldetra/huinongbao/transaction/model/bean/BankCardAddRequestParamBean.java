package com.meldetra.huinongbao.transaction.model.bean;

/**
 * Request body for adding a bank card. Every value is a String, including the receiptType codes 0,
 * 1 and 2.
 */
public class BankCardAddRequestParamBean {
    public String accountName;/**用户真实姓名 */
    public String bankId;/** 银行卡归属银行的编号 */
    public String bankName;/** 银行卡归属银行名称 */
    public String cardType;/** 银行卡卡号开户行名称 */
    public String realName;/** 用户真实姓名不是昵称*/
    public String receiptType;/**0：自动回单，1：手动回单，2：无回单*/
    public String certNumber;/**身份证号码*/
    public String mobile;/**银行预留手机号*/
    public String accNo;/** 银行卡卡号*/
    public String smsCode;/** 短信验证码*/
    public String receiveBankAddr;/** 开户行所在省市*/
    public String receiveBankName;/** 开户行行别*/
    public String receiveMobile;
}
