/*
 * A supply entry that also carries the id of its collect record.
 */
package com.meldetra.huinongbao.home.model.bean;

public class CollectItemBean extends SupplyBean {
    /**
     * Boxed Long, so it may be null when no id is set.
     */
    public Long collectId;

}
