/*
 * Bank card record with public fields and no behavior. It is Serializable, so a whole card can be
 * put into an Intent extra.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

 public class BankCardBean implements Serializable {

    public String accNo;//银行卡卡号*
    public String accNoFull;//银行卡卡号全号
    public String account;//关联账户昵称
    public String accountName;//用户真实姓名不是昵称
    public String accountType;
    public String bankCertType;//其它行证件类型
    public String bankFLG;
    public String bankId;//银行卡归属银行的编号
    public String bankName;//银行卡归属银行名称
    public String bigIcon;
    /**
     * Fields typed Object can hold a value of any type, so code reading binded, dayLimit,
     * dayLjLimit, isPay, openId, payLimitAmt or txSNBinding has to check or cast it first.
     */
    public Object binded;
    public String cardType;//银行卡卡号开户行名称
    public String certNumber;//身份证号码
    public String createTime;
    public String creditStatus;
    public Object dayLimit;
    public Object dayLjLimit;
    public String id;
    public int isAuthentication;
    public boolean isDefault;//是否默认卡
    public Object isPay;//是否支持支付(1:支持    0:不支持)
    public String mobile;//银行预留手机号
    public String modifyTime;
    public Object openId;
    public Object payLimitAmt;
    public String receiveBankAddr;//开户行所在省市
    public String receiveBankName;//开户行行别
    public String smIcon;
    public String smsSign;
    public String status;
    public Object txSNBinding;
    public int type;
    public String userId;
    public String validState;//卡的有效状态(如果为0此卡已经失效，添加出账卡时不可用)(1:有效    0:无效)*
    public boolean showDeleteIcon;
}
