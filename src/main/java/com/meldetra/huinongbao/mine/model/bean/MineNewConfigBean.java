/*
 * Holds a newer configuration as public fields with no top-level accessors: advert entries,
 * function lists grouped by string key, and in-feed function entries. Both nested classes are
 * static and Serializable.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 文件：MineNewConfigBean.java
 * 说明：我的 新配置信息 实体
 */

public class MineNewConfigBean implements Serializable
{
    //广告位 实体
    public List<AdvertInfoBean>                    advertInfo;

    /**
     * Each string key maps to its own list of FunctionListBean; the map is null until assigned.
     */
    public Map<String, List<FunctionListBean>> functionList;

    public List<InfeedFunction> infeedFunction;

    ///////////////////////////////////////内部实体//////////////////////////////////////////////////
    /**
     * @description:广告实体
     */
    public static class AdvertInfoBean implements Serializable
    {
        /**
         * These fields are public and also have getters and setters, so both paths read and write
         * the same values.
         */
        public String imageUrl;        //广告位 图片地址
        public String jumpLink;        //跳转地址

        public String getImageUrl()
        {
            return imageUrl;
        }

        public String getJumpLink()
        {
            return jumpLink;
        }

        public void setImageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
        }

        public void setJumpLink(String jumpLink)
        {
            this.jumpLink = jumpLink;
        }
    }

    public static class InfeedFunction implements Serializable {

        public int id ;
        public  String icon;//图片地址
        public   String name;//名称
        public  String extraInfo;//额外信息
        public  String subTitle;//副标题
        public  String jumpLink;//跳转链接
    }

}
