package com.meldetra.huinongbao.mine.model.bean;

/**
 * <b>概述:</b><br> 特殊权益-是否显示弹窗
 */
public class OwnListDialogResponseDtoOwnListDialogResponseDto {
    //是否展示弹框 弹框 0:不弹 1:弹
    public int dialog;
    //弹框图片链接
    public String dialogPicPath;
    //保底还剩多少天
    public int days;
    //特权商品个数
    public int suppliesCount;
    //是否是保底用户
    public boolean safeguard;

}
