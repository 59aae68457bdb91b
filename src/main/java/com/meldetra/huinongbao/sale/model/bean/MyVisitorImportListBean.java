/*
 * Wraps one visitor row for a multi-type list adapter, which picks each row's layout from
 * getItemType.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;

/**
 * 访客导入列表的一行：type 1 为访客，type 2 为末尾的“查看全部”项（无数据）
 */
public class MyVisitorImportListBean implements MultiItemEntity {
    private int type;
    private MyVisitorListBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MyVisitorListBean getData() {
        return data;
    }

    public void setData(MyVisitorListBean data) {
        this.data = data;
    }

    /**
     * Returns type unchanged, so the layout follows whatever was set; a row whose type was never
     * set reports 0.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
