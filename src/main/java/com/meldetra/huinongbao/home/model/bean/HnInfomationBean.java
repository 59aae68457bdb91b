package com.meldetra.huinongbao.home.model.bean;

/**
 * 惠农资讯条目（旧版买家首页头部的 hnzx 列表）。
 */
public class HnInfomationBean {
}
