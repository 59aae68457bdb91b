/*
 * Wraps either a question header or an answer option as one row of a multi-type list. The
 * constructor used decides the row type that getItemType returns.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
public class PriceTypeBean implements MultiItemEntity {
    /**
     * TYPE1 (0) marks header rows and TYPE2 (1) answer rows; in each row the bean of the other
     * kind stays null.
     */
    public static int TYPE1 = 0;
    public static int TYPE2 = 1;
    private PriceTypeHeaderBean headerBean;
    private PriceTypeContentBean contentBean;

    private int type;

    public PriceTypeBean(PriceTypeHeaderBean headerBean) {
        this.headerBean = headerBean;
        this.type = TYPE1;
    }

    public PriceTypeBean(PriceTypeContentBean contentBean) {
        this.contentBean = contentBean;
        this.type = TYPE2;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public PriceTypeHeaderBean getHeaderBean() {
        return headerBean;
    }

    public PriceTypeContentBean getContentBean() {
        return contentBean;
    }
}
