/*
 * Turns the server's button descriptors for one supply into button models ready for display.
 * createMySupplyButtons walks the response's button list and calls createrMySupplyButtonStatus for
 * each entry. That method copies the text, tips and enabled flag, then picks a text color and a
 * background resource from the upper-cased key. Keys that name a ButtonEnum constant get per-type
 * styling, and any other key gets the gray default. The rest of the class is plain getters and
 * setters over the resulting fields.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.MineSupplyListResponseDto;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MySupplyItemButtonBean {
    private Long supplyId;//供应ID
    private String key;//供应按钮类型
    private String btnText;//按钮文字
    private int btnTextColor;//按钮文字颜色
    private String tipsColor;//按钮Tips提示颜色
    private int btnBackgroundRes;//按钮背景资源
    private boolean enabled;//是否可以点击
    private String tips;//按钮Tips提示文字
    private String subTitle;//第二行提文字
    private String subTilte2;

    /**
     * Returns null for a null response, but an empty list when the button list is null or empty,
     * so callers must handle both results. Otherwise the output keeps the input order, with one
     * model per descriptor, and every model gets the same supply id from the response.
     */
    public static List<MySupplyItemButtonBean> createMySupplyButtons(MineSupplyListResponseDto response) {
        if (response == null) {
            return null;
        }
        List<MySupplyItemButtonBean> buttonBeans = new ArrayList<>();
        List<MineSupplyListResponseDto.ButtonsBean> buttons = response.getButtons();
        if (buttons != null && buttons.size() > 0) {
            for (MineSupplyListResponseDto.ButtonsBean bean : buttons) {
                buttonBeans.add(createrMySupplyButtonStatus(response.getSupplyId(), bean));
            }
        }
        return buttonBeans;

    }

    /**
     * bean and its key must be non-null. A key that names no ButtonEnum constant gets the default
     * look. The colors and backgrounds set here are resource ids to resolve, not color values.
     */
    public static MySupplyItemButtonBean createrMySupplyButtonStatus(long supplyId, MineSupplyListResponseDto.ButtonsBean bean) {
        MySupplyItemButtonBean buttonBean = new MySupplyItemButtonBean();
        buttonBean.setSupplyId(supplyId);
        buttonBean.setEnabled(bean.isEnabled());
        buttonBean.setBtnText(bean.getTitle());
        // The key is stored upper-cased, so "refresh" becomes "REFRESH", the same form used for
        // the enum lookup below. toUpperCase uses the default locale.
        buttonBean.setKey(bean.getKey().toUpperCase());
        buttonBean.setTips(bean.getTips());
        buttonBean.setSubTitle(bean.getSubTitle());
        buttonBean.setSubTilte2(bean.getSubTitle2());
        buttonBean.setTipsColor(bean.getTipsColor());
        MineSupplyListResponseDto.ButtonEnum buttonEnum;
        try {
            // On an unknown name the catch applies the default gray look and returns early, so the
            // switch below only sees real constants.
            buttonEnum = MineSupplyListResponseDto.ButtonEnum.valueOf(bean.getKey().toUpperCase());
        } catch (IllegalArgumentException e) {
            buttonBean.setBtnTextColor(R.color.color_gray_646464);
            buttonBean.setBtnBackgroundRes(R.drawable.gray_btn_radius_border);
            return buttonBean;
        }
        switch (buttonEnum) {
            // UPDATE_SUPPLY and ON_SHELF share one branch. When enabled they get green text and a
            // green border; otherwise they get light gray BCBCBC text and a gray border.
            case UPDATE_SUPPLY:
            case ON_SHELF:
                if (bean.isEnabled()) {
                    buttonBean.setBtnTextColor(R.color.green_39bf3e);
                    buttonBean.setBtnBackgroundRes(R.drawable.green_btn_radius_border);
                } else {
                    buttonBean.setBtnTextColor(R.color.color_gray_BCBCBC);
                    buttonBean.setBtnBackgroundRes(R.drawable.gray_btn_radius_border);
                }
                break;
            case QUALIFICATION:
                // QUALIFICATION ignores the enabled flag. It turns red with white text whenever
                // StringUtils.isEmpty reports that subTitle is not empty, and otherwise falls back
                // to the gray default.
                if (!com.dalvetro.common.utils.StringUtils.isEmpty(bean.getSubTitle())) {
                    buttonBean.setBtnTextColor(R.color.white);
                    buttonBean.setBtnBackgroundRes(R.drawable.red_btn_radius_bg);
                } else {
                    buttonBean.setBtnTextColor(R.color.color_gray_646464);
                    buttonBean.setBtnBackgroundRes(R.drawable.gray_btn_radius_border);
                }
                break;
            case REFRESH:
                if (bean.isEnabled()) {
                    // REFRESH swaps the server's title for fixed text chosen by enabled, so
                    // bean.getTitle() is never shown for this key. Both states keep the gray
                    // border and differ only in text color.
                    buttonBean.setBtnText("刷新");
                    buttonBean.setBtnTextColor(R.color.color_gray_646464);
                    buttonBean.setBtnBackgroundRes(R.drawable.gray_btn_radius_border);
                } else {
                    buttonBean.setBtnText("已刷新");
                    buttonBean.setBtnTextColor(R.color.color_gray_BCBCBC);
                    buttonBean.setBtnBackgroundRes(R.drawable.gray_btn_radius_border);
                }
                break;
            // Reached by enum constants that have no case of their own. They get the same look as
            // an unknown key.
            default:
                buttonBean.setBtnTextColor(R.color.color_gray_646464);
                buttonBean.setBtnBackgroundRes(R.drawable.gray_btn_radius_border);
                break;

        }
        return buttonBean;

    }

    /**
     * A boxed Long, so a bean made with new and never given a supply id returns null here. The
     * factory methods always set it.
     */
    public Long getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(Long supplyId) {
        this.supplyId = supplyId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }


    public int getBtnTextColor() {
        return btnTextColor;
    }

    public void setBtnTextColor(int btnTextColor) {
        this.btnTextColor = btnTextColor;
    }

    public int getBtnBackgroundRes() {
        return btnBackgroundRes;
    }

    public void setBtnBackgroundRes(int btnBackgroundRes) {
        this.btnBackgroundRes = btnBackgroundRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTilte2() {
        return subTilte2;
    }

    public void setSubTilte2(String subTilte2) {
        this.subTilte2 = subTilte2;
    }

    public String getTipsColor() {
        return tipsColor;
    }

    public void setTipsColor(String tipsColor) {
        this.tipsColor = tipsColor;
    }
}
