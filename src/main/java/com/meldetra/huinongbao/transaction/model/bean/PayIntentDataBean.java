/*
 * Bundles an order code, a product name, a pre-pay response and a native pay parameter bean in one
 * Serializable object. Each field has a plain getter and setter. Nothing here requires any field
 * to be set or chooses between the two payment beans, so readers must handle nulls.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.webview.model.NativePayParamBean;

import java.io.Serializable;

public class PayIntentDataBean implements Serializable{

    private String orderCode;
    private String productName;

    /**
     * For the object to serialize, any non-null value held here and in nativePayParamBean must be
     * serializable as well.
     */
    private NetPrePayResponseBean prePayResponseBean;

    private NativePayParamBean nativePayParamBean;

    public NativePayParamBean getNativePayParamBean() {
        return nativePayParamBean;
    }

    public void setNativePayParamBean(NativePayParamBean nativePayParamBean) {
        this.nativePayParamBean = nativePayParamBean;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public NetPrePayResponseBean getPrePayResponseBean() {
        return prePayResponseBean;
    }

    public void setPrePayResponseBean(NetPrePayResponseBean prePayResponseBean) {
        this.prePayResponseBean = prePayResponseBean;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
