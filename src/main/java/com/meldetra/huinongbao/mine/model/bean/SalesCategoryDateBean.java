package com.meldetra.huinongbao.mine.model.bean;

/**
 * @ClassName: SalesCategoryDateBean
 * @Description: 批发品种类的数据
 */
public class SalesCategoryDateBean {

    public String name;

    /**
     * Selection flag with no accessors. It starts false for every new instance.
     */
    public boolean isSelect;
}
