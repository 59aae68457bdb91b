/*
 * Carries order numbers, redirect URLs and a total for a native payment, and @Keep preserves the
 * class under code shrinking.
 */
package com.meldetra.huinongbao.webview.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NativePayParamBean implements Serializable {
    private static final long serialVersionUID = -6540452694396845764L;
    public String mainOrderNo;         // 主订单编号
    public String orderFrom;           // 订单来源
    public String paySuccessTo;        // 支付成功页面H5的url
    public String payFailedTo;         // 支付失败页面H5的url
    public String payCancelTo;         // 收银台取消页面H5的url
    public double totalAmount;         // 总额

    /**
     * Valid only when mainOrderNo and orderFrom are both non-null and non-empty; the URLs and
     * totalAmount are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mainOrderNo) && !TextUtils.isEmpty(orderFrom);
    }
}
