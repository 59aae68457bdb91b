package com.meldetra.huinongbao.supply.bean;

/**
 * Name of an attribute together with its selection state.
 */
public class RequiredAttrBean {

    public String attrName;

    /**
     * 这里除了 0  1  之前还会多一个 2   表示 默认选中的值
     */
    public int selected;

}
