package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with public fields. Every object held in a field must also be serializable, or
 * writeObject throws NotSerializableException.
 */
public class MyMomentsItemBean implements Serializable {
    //数据类型 0：单条数据 1：转发数据
    public int dataType;
    public String avatar;// 头像
    public String userName;// 用户名
    public int userId;// 用户id
    public String postTime;//发布时间
    public String description;//发布说明
    public String title;
    public String summary;
    public String postContent;
    public String customName;//自定义名称  不为空的话就显示
    public boolean hasAttachment;
    public MomentsListResponseBean.ItemBean.Relay relayFeed;
    public MomentsListResponseBean.ItemBean.LinkData link;
    public List<AttachmentsBean> attachments;
    public List<MomentsListResponseBean.ItemBean.SecondRelayConent> relays;
    public String id;//发布贴子id
    public String topicId;//话题ID
    public String topicName;//话题名称
    public List<LabelBean> labs;
    public List<Integer> certList;//认证信息
    public List<LabelBean> Tags; //身份标签
    public String address; //发布地区
    public String identityStr;//发布人身份
    public StatisticsBean postStatistics;
    /**
     * hasFollow is an int (0 or 1 per its comment), unlike the boolean hasfollow in
     * MomentsSuccessBean.
     */
    public int hasFollow;//是否关注了该贴主人;0-未关注；1-已关注
    public int IsManager;//是否是版主；0-不是，1-是
    public int approvalStatus;//审核状态; 1审核通过
    public int status;   //1贴文内容
    public String titleColor;
    /**
     * certArray and certList both hold certification data. Neither is derived from the other in
     * this class, so each must be set on its own.
     */
    public int[] certArray;
    public int vipYear;//会员类型 0 1 3
    public int isVip;//是否vip 0:否 1:是
    public int safeguard;//服务承诺 默认0，最高3
    public int safeguardYear;//是否周年店铺 默认0，1时显示周年店铺
    public int interact;   //是否有互动效果0或null：没有 1：有
    public int isRelay;  //该贴文，是否在 主题帖下有转发数量，1：有 0：没有
    public int sequence;

    //是否有点赞  true 有  false 没有
    public boolean hasLike;
    public boolean hasComment;//是否有评论 true 有  false 没有

    public int postType;// 这个字段用在个人帖子主页数据的时候的类型判断

    public String dataTime;

    public SpreadBean spread;//加自定义的广告字段

    public boolean showPlace;
    public boolean showGif;

    //随机展示 发布人的其他贴文
    public List<RandomList> randomList;

    /**
     * The nested classes implement Serializable because serializing the outer item writes them
     * too.
     */
    public static class SpreadBean implements Serializable {
        public int adSpreadSwitch; //广告开关：0-关闭广告 1-开启广告
        public String spreadUrl; //广告跳转地址
        public String spreadName; //广告内容
    }

    public static class RandomList implements Serializable {
        public List<AttachmentsBean> attachments;
        public String postContent;
        public String postId;
        public String topicId;
        public String topicName;
    }

}
