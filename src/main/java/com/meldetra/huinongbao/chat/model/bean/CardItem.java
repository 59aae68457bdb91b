/*
 * Holds one name and one value as public mutable fields, with no accessors or checks.
 */
package com.meldetra.huinongbao.chat.model.bean;

/**
 * 用户的个人名片项
 */
public class CardItem {
    public String name;
    public String value;
}
