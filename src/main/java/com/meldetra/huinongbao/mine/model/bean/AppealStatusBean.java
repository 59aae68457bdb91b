package com.meldetra.huinongbao.mine.model.bean;

/**
 * 申诉类型统计实体
 *
 */
public class AppealStatusBean {
    // 采购--待提交
     public int sSubmit;
     // 采购-- 申诉中
     public int sAppealing;
     // 采购-- 申诉完成
     public int sComplete;
     // 采购-- 申诉驳回
     public int sCancel;
    // 供应-- 待提交
    public int sAccept;
    // 供应-- 申诉中
    public int aAppealing;
    // 供应-- 申诉完成
    public int aComplete;
    // 供应-- 申诉驳回
    public int aCancel;

}
