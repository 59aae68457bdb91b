/*
 * One home list item kept as a raw JSON string plus an item type. Each typed getter parses the
 * string on first use through parseObject, which fills only the field that matches the current
 * type. So setItem and setItemType must come before the first getter call, and changing them later
 * does not clear values already parsed.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.dalvetro.common.utils.JsonUtil;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.List;

public class HomeFregmentSupplyBean implements MultiItemEntity {
  /**
   * These values (supply 0, ad 1, cards 11–15) differ from BuyingHomeSupplyBean's constants, where
   * supply is 1. The two sets must not be mixed.
   */
  public static final int TYPE_SUPPLY = 0;
  public static final int TYPE_AD = 1;

  public static final int TYPE_STAGGERED_CARD_A = 11;
  public static final int TYPE_STAGGERED_CARD_B = 12;
  public static final int TYPE_STAGGERED_CARD_C = 13;
  public static final int TYPE_STAGGERED_CARD_D = 14;
  public static final int TYPE_STAGGERED_CARD_E = 15;

  public String getItem() {
    return item;
  }

  public void setItem(String item) {
    this.item = item;
  }

  private String item;

  private int itemType = TYPE_SUPPLY;

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public SupplyBean getSupplyBean() {
    // The getter parses only while the field is null. If parsing leaves it null, each later call
    // parses again. A value from setSupplyBean skips parsing entirely.
    if (supplyBean == null) {
      parseObject();
    }
    return supplyBean;
  }

  public void setSupplyBean(SupplyBean supplyBean) {
    this.supplyBean = supplyBean;
  }

  /**
   * Card types A and B both land in this single field.
   */
  public HomeListStaggeredGridBeanA getTaggeredGridBeansAB() {
    if (taggeredGridBeansAB == null) {
      parseObject();
    }
    return taggeredGridBeansAB;
  }

  public void setTaggeredGridBeansAB(HomeListStaggeredGridBeanA taggeredGridBeansAB) {
    this.taggeredGridBeansAB = taggeredGridBeansAB;
  }

  public HomeListStaggeredGridBeanC getTaggeredGridBeansC() {
    if (taggeredGridBeansC == null) {
      parseObject();
    }
    return taggeredGridBeansC;
  }

  public void setTaggeredGridBeansC(HomeListStaggeredGridBeanC taggeredGridBeansC) {
    this.taggeredGridBeansC = taggeredGridBeansC;
  }

  /**
   * Card type D is parsed as a JSON array, so it yields a list instead of a single bean.
   */
  public List<HomeListStaggeredGridBeanD> getTaggeredGridBeansD() {
    if (taggeredGridBeansD == null) {
      parseObject();
    }
    return taggeredGridBeansD;
  }

  public void setTaggeredGridBeansD(List<HomeListStaggeredGridBeanD> taggeredGridBeansD) {
    this.taggeredGridBeansD = taggeredGridBeansD;
  }

  public HomeListStaggeredGridBeanE getTaggeredGridBeanE() {
    if (taggeredGridBeansE == null) {
      parseObject();
    }
    return taggeredGridBeansE;
  }

  public void setTaggeredGridBeanE(HomeListStaggeredGridBeanE taggeredGridBeansE) {
    this.taggeredGridBeansE = taggeredGridBeansE;
  }

  //供应
  private SupplyBean supplyBean;

  private HomeListStaggeredGridBeanA taggeredGridBeansAB;
  private HomeListStaggeredGridBeanC taggeredGridBeansC;
  private List<HomeListStaggeredGridBeanD> taggeredGridBeansD;
  private HomeListStaggeredGridBeanE taggeredGridBeansE;
  private AdvertsBean advertsBean;

  public AdvertsBean getAdvertsBean() {
    if (advertsBean == null) {
      parseObject();
    }
    return advertsBean;
  }

  public void setAdvertsBean(AdvertsBean advertsBean) {
    this.advertsBean = advertsBean;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  /**
   * The branch is chosen by itemType. For example, type 12 parses into taggeredGridBeansAB, and a
   * type outside these cases parses nothing. Getters for other types keep returning null unless a
   * setter filled them.
   */
  public void parseObject() {
    switch (itemType) {
      case TYPE_AD:
        advertsBean = JsonUtil.fromJson(item, AdvertsBean.class);
        break;
      case TYPE_SUPPLY:
        supplyBean = JsonUtil.fromJson(item, SupplyBean.class);
        break;
      case TYPE_STAGGERED_CARD_A:
      case TYPE_STAGGERED_CARD_B:
        taggeredGridBeansAB = JsonUtil.fromJson(item, HomeListStaggeredGridBeanA.class);
        break;
      case TYPE_STAGGERED_CARD_C:
        taggeredGridBeansC = JsonUtil.fromJson(item, HomeListStaggeredGridBeanC.class);
        break;
      case TYPE_STAGGERED_CARD_D:
        taggeredGridBeansD = JsonUtil.fromJsonArray(item, HomeListStaggeredGridBeanD.class);
        break;
      case TYPE_STAGGERED_CARD_E:
        taggeredGridBeansE = JsonUtil.fromJson(item, HomeListStaggeredGridBeanE.class);
        break;
    }
  }
}
