/*
 * Wraps a backed-up supply edit, with its version code and creation time, and turns it into
 * entries for the supply list. Both converters return null when no DTO is held. Otherwise they
 * mark the entry with state 5, take prices from the spec tiers, use the first local picture as the
 * main image and build a title. toMySupplyBean also adds continue-publish and delete buttons,
 * while toMySupplyItemBeanNew copies editTime as the refresh time.
 */
package com.meldetra.huinongbao.supply.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：备份信息
 */
public class SupplyBakupInfoBean extends Entity {
    public int versionCode;
    public long editTime;
    public SupplyUpdateBeforeResponseDto supplyUpdateBeforeResponseDto;

    public SupplyBakupInfoBean() {

    }

    /**
     * Stamps editTime with the current clock, so it records when this backup was made; the no-arg
     * constructor leaves versionCode and editTime at 0.
     */
    public SupplyBakupInfoBean(int versionCode, SupplyUpdateBeforeResponseDto supplyUpdateBeforeResponseDto) {
        this.versionCode = versionCode;
        this.supplyUpdateBeforeResponseDto = supplyUpdateBeforeResponseDto;
        this.editTime = System.currentTimeMillis();
    }

    public MineSupplyListResponseDto toMySupplyBean() {
        MineSupplyListResponseDto mySupplyBean = null;
        if (supplyUpdateBeforeResponseDto != null) {
            mySupplyBean = new MineSupplyListResponseDto();
            mySupplyBean.setSimpleSupplyResponseDto(null);

            mySupplyBean.setSupplyId(0L);

            mySupplyBean.setState(5);//未编辑完整，供抓住未编辑完整的充分条件：supplyId=0&&state=5

            mySupplyBean.setIsDraft(true);

            ArrayList<SupplySpecPriceResponseDto> specs = supplyUpdateBeforeResponseDto.specs;
            if (specs != null) {
                // Each spec's first-tier price replaces maxPrice only when it is larger, so
                // maxPrice ends at the highest one that exceeds its starting value; specs with no
                // tiers report 0.0.
                for (SupplySpecPriceResponseDto spec : specs) {
                    if (spec.getMaxPrice() != null && spec.getMaxPrice() > mySupplyBean.getMaxPrice()) {
                        mySupplyBean.setMaxPrice(spec.getMaxPrice());
                    }

                    // An empty price string counts as 0, so the first positive last-tier price is
                    // taken and later specs replace it only when higher. For example, specs ending
                    // at 8 and then 12 leave "12.0".
                    if (spec.getMinPrice() != null && spec.getMinPrice() > Double.valueOf(StringUtils.isEmpty(mySupplyBean.getPrice()) ? "0" : mySupplyBean.getPrice())) {
                        mySupplyBean.setPrice(String.valueOf(spec.getMinPrice()));
                    }
                }
            }

            if (supplyUpdateBeforeResponseDto.localPictures != null) {
                for (LocalMedia lm : supplyUpdateBeforeResponseDto.localPictures) {
                    // Only the first LocalMedia that is a picture is used; the break stops the
                    // search there.
                    if (lm.isPicture()) {
                        mySupplyBean.setMainPicUrl(lm.getPath());
                        if (!TextUtils.isEmpty(mySupplyBean.getMainPicUrl()) && mySupplyBean.getMainPicUrl().startsWith("/")) {
                            File mianBackFile = new File(mySupplyBean.getMainPicUrl());
                            Uri mainUri = Uri.fromFile(mianBackFile);
                            mySupplyBean.setMainPicUrl(mainUri.toString());
                        }
                        break;
                    }
                }
            }

            // With no title, one is built from the category and breed names. For example, "Apple"
            // and "Fuji" give "Apple Fuji", a breed alone gives " Fuji" with a leading space, and
            // neither name gives an empty title.
            if (StringUtils.isEmpty(supplyUpdateBeforeResponseDto.title)) {
                StringBuilder title = new StringBuilder();
                if (!StringUtils.isEmpty(supplyUpdateBeforeResponseDto.cateName)) {
                    title.append(supplyUpdateBeforeResponseDto.cateName);
                }
                if (!StringUtils.isEmpty(supplyUpdateBeforeResponseDto.breedName)) {
                    title.append(" ").append(supplyUpdateBeforeResponseDto.breedName);
                }
                mySupplyBean.setTitle(title.toString());
            } else {
                mySupplyBean.setTitle(supplyUpdateBeforeResponseDto.title);
            }

            List<MineSupplyListResponseDto.ButtonsBean> buttons = new ArrayList<MineSupplyListResponseDto.ButtonsBean>();

            MineSupplyListResponseDto.ButtonsBean continuePublish = new MineSupplyListResponseDto.ButtonsBean();
            // Button keys are the enum values in upper case.
            continuePublish.setKey(MineSupplyListResponseDto.ButtonEnum.UPDATE_SUPPLY.getValue().toUpperCase());
            continuePublish.setEnabled(true);
            continuePublish.setTitle("继续发布");
            buttons.add(continuePublish);

            MineSupplyListResponseDto.ButtonsBean delete = new MineSupplyListResponseDto.ButtonsBean();
            delete.setKey(MineSupplyListResponseDto.ButtonEnum.DELETE.getValue().toUpperCase());
            delete.setEnabled(true);
            delete.setTitle("删除");
            buttons.add(delete);

            mySupplyBean.setButtons(buttons);
        }
        return mySupplyBean;
    }

    public MySupplyItemBeanNew toMySupplyItemBeanNew() {
        MySupplyItemBeanNew mySupplyBean = null;
        if (supplyUpdateBeforeResponseDto != null) {
            mySupplyBean = new MySupplyItemBeanNew();
            mySupplyBean.simpleSupplyResponseDto = null;

            mySupplyBean.state = 5;//未编辑完整，供抓住未编辑完整的充分条件：supplyId=0&&state=5

            mySupplyBean.isUncomplete = false;

            // The entry's refresh time is the moment this backup was created.
            mySupplyBean.userLastRefreshTime = editTime;

            ArrayList<SupplySpecPriceResponseDto> specs = supplyUpdateBeforeResponseDto.specs;
            if (specs != null) {
                for (SupplySpecPriceResponseDto spec : specs) {

                    if (spec.getMaxPrice() != null && spec.getMaxPrice() > mySupplyBean.maxPrice) {
                        mySupplyBean.maxPrice = spec.getMaxPrice();
                    }

                    // Here price is a number, so the same highest-last-tier rule applies without
                    // parsing a string.
                    if (spec.getMinPrice() != null && spec.getMinPrice() > mySupplyBean.price) {
                        mySupplyBean.price = spec.getMinPrice();
                    }
                }
            }

            if (supplyUpdateBeforeResponseDto.localPictures != null) {
                for (LocalMedia lm : supplyUpdateBeforeResponseDto.localPictures) {
                    if (lm.isPicture()) {
                        mySupplyBean.mainPicUrl = lm.getPath();
                        if (!TextUtils.isEmpty(mySupplyBean.mainPicUrl) && mySupplyBean.mainPicUrl.startsWith("/")) {
                            File mianBackFile = new File(mySupplyBean.mainPicUrl);
                            Uri mainUri = Uri.fromFile(mianBackFile);
                            mySupplyBean.mainPicUrl = mainUri.toString();
                        }
                        break;
                    }
                }
            }

            // The title joins autoTitle and title with one space between them.
            String autoTitle = StringUtils.asString((Object) supplyUpdateBeforeResponseDto.autoTitle);
            String changeTitle = StringUtils.asString((Object) supplyUpdateBeforeResponseDto.title);
            mySupplyBean.title = autoTitle + " " + changeTitle;
        }
        return mySupplyBean;
    }
}
