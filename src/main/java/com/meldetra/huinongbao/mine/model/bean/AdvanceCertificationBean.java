/*
 * Public-field Serializable record whose only logic, isCertificationed, returns true exactly when
 * status is 2. Any other value, including 0 and negatives, gives false.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class AdvanceCertificationBean implements Serializable{
    public long hnUserId;
    public String linkMan;
    public long modifyTime;
    public String cardNo;
    public long createTime;
    public int status; //<0 失败 2 成功 其它都是正在核实中
    public String picture;
    public long id;
    public boolean checkresult;
    public String idCard;
    public boolean zhimaCertButtonShowFlag;//显示支付宝验证的按钮标志
    public boolean isCertificationed(){
        return status == 2;
    }


}
