/*
 * Lets the user choose goods and sends each chosen item as its own custom message. perform opens
 * the chooser for a result. onActivityResult reads a list under "supply_dto" or "yx_dto". A supply
 * item is mapped to a SupplyAttachment and a product to a YxProductAttachment. Both are then sent
 * to the current account and session.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.activity.ChooseMySupplyActivity;
import com.meldetra.huinongbao.chat.model.bean.ImYxProductBean;
import com.meldetra.huinongbao.chat.model.bean.SupplyAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxProductAttachment;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.dalvetro.common.utils.StringUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 发送供应
 */
public class SupplyPlugin extends BaseAction {

    public SupplyPlugin() {
        super(R.drawable.nim_message_plus_send_goods_selector, R.string.input_panel_supply_list);
    }

    /**
     * Does not check the request or result code. If both extras are present, only "supply_dto" is
     * used. Items are sent one message each, in list order, and null or empty lists send nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data && data.hasExtra("supply_dto")) {
            List<MySupplyItemBeanNew> supplyDtoList = (List<MySupplyItemBeanNew>) data.getSerializableExtra("supply_dto");
            if (supplyDtoList != null && supplyDtoList.size() > 0) {
                for (int i = 0; i < supplyDtoList.size(); i++) {
                    sendSupply(supplyDtoList.get(i));
                }
            }
        } else if (null != data && data.hasExtra("yx_dto")) {
            List<ImYxProductBean> supplyDtoList = (List<ImYxProductBean>) data.getSerializableExtra("yx_dto");
            if (supplyDtoList != null && supplyDtoList.size() > 0) {
                for (int i = 0; i < supplyDtoList.size(); i++) {
                    sendYxProduct(supplyDtoList.get(i));
                }
            }
        }
    }

    @Override
    public void perform() {
        StatisticsHelper.sendEventWithKeyValue("im_function_list","icon","发货品") ;
        Intent intent = ChooseMySupplyActivity.newIntent(getActivity());
        // The request code comes from makeRequestCode with 9.
        getActivity().startActivityForResult(intent, makeRequestCode(9));
    }

    /**
     * Copies title, id, prices, unit and main picture into the attachment. The specification names
     * are joined into one string.
     */
    private void sendSupply(MySupplyItemBeanNew supplyDto) {

        SupplyAttachment attachment = new SupplyAttachment();
        attachment.setTitle(supplyDto.title);
        attachment.setSupplyId(supplyDto.supplyId);
        attachment.setPrice(supplyDto.price);
        attachment.setIntervalPrice(supplyDto.IMShowPrice);

        List<MySupplyItemBeanNew.Specs> specList = supplyDto.specifications;
        String sp = "";
        // Null fields become empty, each field is trimmed, and blank fields are skipped. The rest
        // are joined with a full-width comma. For fields "A", " " and "B " the result is "A，B".
        // With no specs the name stays "".
        if (specList != null && specList.size() > 0) {
            for (MySupplyItemBeanNew.Specs specs : specList) {
                String field = StringUtils.nullToEmpty((Object) specs.field).trim();
                if (!field.isEmpty()) {
                    sp += field + "，";
                }
            }
            // 去除逗号
            if (sp.endsWith("，")) {
                sp = sp.substring(0, sp.length() - 1);
            }
        }


        attachment.setSpecificationName(sp);
        attachment.setUnit(supplyDto.unit);
        attachment.setUrl170(supplyDto.mainPicUrl);
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment);
        sendMessage(message);
    }

    /**
     * Maps title, images, product link, price and unit into the attachment. The fields are passed
     * through without any checks.
     */
    private void sendYxProduct(ImYxProductBean yxProductBean) {

        YxProductAttachment attachment = new YxProductAttachment();
        attachment.setTitle(yxProductBean.getProductTitle());
        attachment.setPicUrl(yxProductBean.getImgs());
        attachment.setProductUrl(yxProductBean.getYxUrl());
        attachment.setPrice(yxProductBean.getPrice());
        attachment.setUnit(yxProductBean.getUnit());
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment);
        sendMessage(message);
    }
}
