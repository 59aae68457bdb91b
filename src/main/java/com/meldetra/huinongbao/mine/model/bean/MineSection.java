package com.meldetra.huinongbao.mine.model.bean;

import com.dalvetro.widget.chadadapter.entity.SectionEntity;
/**
 * 文件：MineSection.java
 * 说明：我的section bean
 */

public class MineSection extends SectionEntity<MineRecyclerviewItemBean>
{

    /**
     * 当 isHeader 为 true 时，构造方法中的 header 参数为 headerName, t 可以传递 null
     * 当 isHeader 为 false 时，构造方法中的 t 为内容，header 可以传递 null
     *
     * @param isHeader                                 true , header 属性有用，否则无用
     * @param header                                   header
     */
    public MineSection(boolean isHeader, String header)
    {
        super(isHeader, header);
    }

    /**
     * Content-row form that wraps one item bean. The (isHeader, header) form above is for header
     * rows.
     */
    public MineSection(MineRecyclerviewItemBean mineRecyclerviewItemBean)
    {
        super(mineRecyclerviewItemBean);
    }
}
