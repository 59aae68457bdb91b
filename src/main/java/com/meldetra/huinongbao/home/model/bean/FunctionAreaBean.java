/*
 * Data for the home function area: a background plus a list of business menu entries.
 * HomeBuyerHeaderInfoBean holds it through getFunctionArea. Either field stays null until it is
 * set.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class FunctionAreaBean extends Entity {

    private BackgroundBean background;
    private List<BizMenusBean> bizMenus;

    public BackgroundBean getBackground() {
        return background;
    }

    public List<BizMenusBean> getBizMenus() {
        return bizMenus;
    }

    public void setBackground(BackgroundBean background) {
        this.background = background;
    }

    public void setBizMenus(List<BizMenusBean> bizMenus) {
        this.bizMenus = bizMenus;
    }
}
