/*
 * Holds a configuration made of a function list kept as one string, a header background as a
 * MineHeadBackgroundBean, and a list of FunctionListBean for in-feed functions, each with plain
 * accessors.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件：MineConfigBean.java
 * 说明：我的配置实体
 */

public class MineConfigBean implements Serializable
{
    // 配置项
    private String                   functionList;
    // 头部背景
    private MineHeadBackgroundBean   headBackground;
    // 信息流功能配置
    private List<FunctionListBean> infeedFunction;

    /**
     * functionList is a plain String here, whereas MineNewConfigBean keeps a field of the same
     * name as a map from string keys to FunctionListBean lists.
     */
    public String getFunctionList()
    {
        return functionList;
    }

    public MineHeadBackgroundBean getHeadBackground()
    {
        return headBackground;
    }

    public List<FunctionListBean> getInfeedFunction()
    {
        return infeedFunction;
    }

    public void setFunctionList(String functionList)
    {
        this.functionList = functionList;
    }

    public void setHeadBackground(MineHeadBackgroundBean headBackground)
    {
        this.headBackground = headBackground;
    }

    public void setInfeedFunction(List<FunctionListBean> infeedFunction)
    {
        this.infeedFunction = infeedFunction;
    }

}
