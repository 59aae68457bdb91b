/*
 * Copies fields between chat attachments and sample beans, and sends a pay bill to its buyer as a
 * chat attachment. Each conversion builds a new object and copies fields one by one, with no
 * checks or defaults.
 */
package com.meldetra.huinongbao.sample.convert;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.chat.model.bean.SamplePayAttachment;
import com.meldetra.huinongbao.chat.model.bean.SampleRequestAttachment;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.samples.model.SamplePayBillBean;
import com.meldetra.huinongbao.samples.model.SampleRequestBean;

public class SampleAttachmentConverter {

    // Sends the pay bill as a chat attachment to the buyer.
    public static void sendPayBill(@NonNull Context context, @NonNull SamplePayBillBean payBillBean) {
        SamplePayAttachment sampleBillAttachment = toPayAttachment(payBillBean);

        // The recipient is the bill's buyUserId turned into a String by String.valueOf.
        MessageHelper.getInstance().sendAttachmentToUser(context, String.valueOf(payBillBean.buyUserId), sampleBillAttachment);
    }


    /**
     * Copies eight fields; buyUserId is not among them and is used only as the recipient in
     * sendPayBill.
     */
    private static SamplePayAttachment toPayAttachment(SamplePayBillBean bean) {
        SamplePayAttachment attachment = new SamplePayAttachment();
        attachment.title = bean.title;
        attachment.mainPic = bean.mainPic;
        attachment.goodsNumber = bean.goodsNumber;
        attachment.price = bean.price;
        attachment.postage = bean.postage;
        attachment.remark = bean.remark;
        attachment.unit = bean.unit;
        attachment.orderCode = bean.orderCode;
        return attachment;
    }

    /**
     * Reverses toPayAttachment over the same eight fields, so the returned bean has no buyUserId
     * set and cannot be passed straight back to sendPayBill to reach a buyer.
     */
    public static SamplePayBillBean toPayBill(SamplePayAttachment attachment) {
        SamplePayBillBean bean = new SamplePayBillBean();
        bean.title = attachment.title;
        bean.mainPic = attachment.mainPic;
        bean.goodsNumber = attachment.goodsNumber;
        bean.price = attachment.price;
        bean.postage = attachment.postage;
        bean.remark = attachment.remark;
        bean.unit = attachment.unit;
        bean.orderCode = attachment.orderCode;
        return bean;
    }

    /**
     * Any field not assigned below keeps its SampleRequestBean default, so a field added to both
     * classes must also be copied here.
     */
    public static SampleRequestBean toRequestBean(SampleRequestAttachment attachment) {
        SampleRequestBean requestBean = new SampleRequestBean();
        requestBean.supplyId = attachment.supplyId;
        requestBean.goodsNumber = attachment.goodsNumber;

        requestBean.cateId = attachment.cateId;
        requestBean.title = attachment.title;
        requestBean.mainPic = attachment.mainPic;
        requestBean.linkMan = attachment.linkMan;
        requestBean.identity = attachment.identity;

        requestBean.addressId = attachment.addressId;
        requestBean.provinceId = attachment.provinceId;
        requestBean.cityId = attachment.cityId;
        requestBean.areaId = attachment.areaId;
        requestBean.receiveName = attachment.receiveName;
        requestBean.fullAddress = attachment.fullAddress;
        requestBean.phone = attachment.phone;
        requestBean.remark = attachment.remark;
        requestBean.saleUserId = attachment.saleUserId;
        requestBean.buyUserId = attachment.buyUserId;

        // Copied through unchanged with the other fields so the bean carries the same value as the
        // attachment.
        requestBean.outMsgCode = attachment.outMsgCode;

        requestBean.unit = attachment.unit;
        return requestBean;
    }
}
