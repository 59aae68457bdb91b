/*
 * A serializable page model for the goods hall. It has banner, activity, recommended-goods and
 * market-news lists, a recommendation ranking and a hasData flag. Each nested record is a
 * public-field static class that also implements Serializable.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.home.view.model.HotPurchaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * Title:新新货堂bean
 * </p>
 */
public class GoodsHallPageBean implements Serializable {

  public List<BannerData> bannerList;
  public List<ActivityData> activityList;
  public List<RecommendGoods> recommendGoodsList;
  public List<MarketNews> marketNews;
  public HotPurchaseBean recommendRank;
  /**
   * Defaults to false until it is set.
   */
  public boolean hasData;


  /**
   * Each nested class implements Serializable, so the list entries held in the outer fields can be
   * written along with the page object.
   */
  public static class BannerData implements Serializable {

    public long id;
    public String title;
    public String jumpLink;
    public String imageUrl;
    /**
     * An int sort key. Nothing in this class orders the list by it.
     */
    public int sorted;
  }

  public static class ActivityData implements Serializable {

    public long id;
    public long categoryId;
    public String title;
    public String subTitle;
    public String jumpLink;
    public String image;
    public String tag;
    public int sorted;
  }

  public static class RecommendGoods implements Serializable {

    public long id;
    public String name;
    public String icon;
    public String extraInfo;
    public String jumpLink;
  }

  public static class MarketNews implements Serializable {

    public long id;
    public String title;
    public String imgUrl;
    public String linkUrl;
    /**
     * addTime is kept as a string, not as a long timestamp.
     */
    public String addTime;
  }
}
