/*
 * Plain public fields with no methods or checks; being Serializable lets EditBillActivity carry it
 * in an Intent extra. Unset ids read 0 and unset strings read null.
 */
package com.meldetra.huinongbao.samples.model;

import java.io.Serializable;

/**
 * 样品申请：买家对一条供应的样品申请，在聊天里以 SampleRequestAttachment 传递。
 */
public class SampleRequestBean implements Serializable {
    public long supplyId;
    public long goodsNumber;
    public long cateId;
    public String title;
    public String mainPic;
    public String linkMan;
    public String identity;
    public long addressId;
    public long provinceId;
    public long cityId;
    public long areaId;
    public String receiveName;
    public String fullAddress;
    public String phone;
    public String remark;
    public long saleUserId;
    public long buyUserId;
    public String outMsgCode;
    public String unit;
}
