package com.meldetra.huinongbao.mine.model.bean;

/**
 * 申诉原因实体
 *
 */
public class AppealReasonBean {
    //申诉原因ID
    public Long id;
    //申诉原因类型ID
    public Long typeId;
    //申诉原因类型名称
    public String typeName;
    //申诉原因名称
    public String reasonName;
    //状态：0 无效；1 有效
    public Integer status;
}
