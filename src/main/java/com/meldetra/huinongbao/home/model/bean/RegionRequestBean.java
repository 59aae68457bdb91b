/*
 * Holds a region id and parent id, with children nesting further nodes; both constructors leave
 * children null.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.util.List;

public class RegionRequestBean {

    public int areaId;
    public int areaParentId;
    public List<RegionRequestBean> children;

    public RegionRequestBean() {
    }

    public RegionRequestBean(int areaId, int areaParentId) {
        this.areaId = areaId;
        this.areaParentId = areaParentId;
    }
}
