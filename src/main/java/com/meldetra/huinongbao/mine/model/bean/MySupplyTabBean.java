/*
 * Holds one tab's title together with its selected and new-data flags.
 */
package com.meldetra.huinongbao.mine.model.bean;

/**
 * 我的供应tab 选项卡
 */


public class MySupplyTabBean {



    public String title;

    public boolean isChecked;

    public boolean haveNewData;


}
