package com.meldetra.huinongbao.home.model.bean;

/**
 * actionParam is always a String; its meaning follows actionType, listed below.
 */
public class RecommendPicBean {
    public String picUrl;
    public String actionName;
    public int actionType;
    public String actionParam;
    public String subTitle;

  // actionType=0：搜索关键字，actionParam=关键字
// actionType=1：帖子详情，actionParam=postId
// actionType =2 : 推荐tag,actionParam =tagId
//actionType =3：连接，actionParam =URL
}
