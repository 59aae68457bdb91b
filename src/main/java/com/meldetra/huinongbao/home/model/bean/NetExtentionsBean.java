/*
 * Holds one picked answer to a price question, keyed by queId and ansId;
 * NetPriceTypeBean.getPriceConents matches these pairs against its answers to mark them checked.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.Comparator;

public class NetExtentionsBean extends Entity {
    public int supplyId;
    public int id;//id = 0 表示选中 全国
    public int queId;//问题id
    public int ansId;//问题回复id
    public String question;//问题
    public String answer;//回复


    public NetExtentionsBean() {
    }

    public NetExtentionsBean(int queId, int ansId) {
        this.queId = queId;
        this.ansId = ansId;
    }

    public static class DtoComparator implements Comparator<NetExtentionsBean> {

        @Override
        public int compare(NetExtentionsBean o1, NetExtentionsBean o2) {
            // Orders by queId, then by ansId, both ascending: (3,5) against (3,2) gives 5 - 2 = 3,
            // so (3,2) sorts first.
            return o1.queId == o2.queId ? o1.ansId - o2.ansId
                    : o1.queId - o2.queId;
        }

    }
}
