/*
 * Holds one appeal type; isUse starts at 1, and disabled() is true for any other value.
 */
package com.meldetra.huinongbao.mine.model.bean;

/**
 * 申诉类型实体
 *
 */
public class AppealTypeBean {
    //申诉类型ID
    public long id;
    //申诉类型名称
    public String name;
    //申诉是否使用：0不可用，1可用
    public int isUse = 1;

    public boolean disabled(){
        return isUse != 1;
    }
}
