package com.meldetra.huinongbao.home.model.bean;

/**
 * Fields are public and unchecked; how value is used depends on tagType.
 */
public class RecommendLabelBean {
    /*
     * Label的名字
     */
    public String name;
    /*
     * Label的类型
     0：全部，query=0
     1：我的关注，query=1，必须登录
     2：身边台州，query=cityId
     3，自定义
     */
    public int tagType;//类型
    /*
     * 接口调用时的字段
     * 如果是我的订阅会是userId
     * 如果是身边台州是地址ID
     * 如果是自定义可以有值也可以没有值
     */
    public String paramName;
    /*
     * 对应的值
     */
    public String value;
}
