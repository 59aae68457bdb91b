/*
 * Holds the home screen's header data as one root bean, with one field per section and static
 * nested beans for what each section contains, all set and read through plain accessors. Most
 * accessors only store or return a field, but a few derive values. ConfigBean forces the home
 * style to StyleB. ActivityConfiguration falls back from topBgColor to bgColor, ActivityData maps
 * its int type to ActivityModuleEnum, and ActivityImageData and ActivityBannerBean parse strings
 * of the form "a*b" into numbers. Instances share no state, and the only order that matters is
 * setting a field before reading it.
 */
package com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean;

import com.meldetra.huinongbao.home.view.fragment.HomeFragment;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Of the types here, only this root and SupplyCateBean declare Serializable. Every getter returns
 * the stored reference itself, so a list taken from a getter is the bean's own list and any change
 * to it shows in later reads. A section that is never set stays null.
 */
public class NewHomeBuyerHeaderInfoBean implements Serializable{

  /**
   * Its top colour is derived rather than simply stored; see ActivityConfiguration.getTopBgColor
   * for how the fallback is chosen.
   */
  private ActivityConfiguration activity;
  private List<CategoryMenu> categoryMenu;
  private OperateTemplateBean channel;
  private ConfigBean config;
  /**
   * Uses the same type as a single activity banner, so its image size is read through
   * getImageWidthEx and getImageHeightEx, which parse the imageHeight string.
   */
  private ActivityBannerBean floatingWindow;
  private List<FunctionAreaBean> functionArea;
  private List<HeaderBannerBean> headerBanner;
  /**
   * The field name and the element type differ (IndustrialAreaBean); the accessor names follow the
   * field name.
   */
  private List<IndustrialAreaBean> industrialBanner;
  private LotteryBean lottery;
  private NewCustom newCustom;
  /**
   * A separate section from newCustom with its own type; the two are set and read independently.
   */
  private NewCustomerPop newCustomerPop;
  private RecommendGoodsBean recommendGoods;
  /**
   * The element type is Serializable and carries a public selection flag, unlike the entries of
   * the other lists here.
   */
  private List<SupplyCateBean> supplyCate;
  private TimeLimitRobingBean timeLimitRobing;

  public ActivityConfiguration getActivity() {
    return activity;
  }

  public List<CategoryMenu> getCategoryMenu() {
    return categoryMenu;
  }

  public OperateTemplateBean getChannel() {
    return channel;
  }

  public ConfigBean getConfig() {
    return config;
  }

  public ActivityBannerBean getFloatingWindow() {
    return floatingWindow;
  }

  public List<FunctionAreaBean> getFunctionArea() {
    return functionArea;
  }

  public List<HeaderBannerBean> getHeaderBanner() {
    return headerBanner;
  }

  public List<IndustrialAreaBean> getIndustrialBanner() {
    return industrialBanner;
  }

  public LotteryBean getLottery() {
    return lottery;
  }

  public NewCustom getNewCustom() {
    return newCustom;
  }

  public NewCustomerPop getNewCustomerPop() {
    return newCustomerPop;
  }

  public RecommendGoodsBean getRecommendGoods() {
    return recommendGoods;
  }

  public List<SupplyCateBean> getSupplyCate() {
    return supplyCate;
  }

  public TimeLimitRobingBean getTimeLimitRobing() {
    return timeLimitRobing;
  }

  public void setActivity(ActivityConfiguration activity) {
    this.activity = activity;
  }

  public void setCategoryMenu(List<CategoryMenu> categoryMenu) {
    this.categoryMenu = categoryMenu;
  }

  public void setChannel(OperateTemplateBean channel) {
    this.channel = channel;
  }

  public void setConfig(ConfigBean config) {
    this.config = config;
  }

  public void setFloatingWindow(ActivityBannerBean floatingWindow) {
    this.floatingWindow = floatingWindow;
  }

  public void setFunctionArea(List<FunctionAreaBean> functionArea) {
    this.functionArea = functionArea;
  }

  public void setHeaderBanner(List<HeaderBannerBean> headerBanner) {
    this.headerBanner = headerBanner;
  }

  public void setIndustrialBanner(List<IndustrialAreaBean> industrialBanner) {
    this.industrialBanner = industrialBanner;
  }

  public void setLottery(LotteryBean lottery) {
    this.lottery = lottery;
  }

  public void setNewCustom(NewCustom newCustom) {
    this.newCustom = newCustom;
  }

  public void setNewCustomerPop(NewCustomerPop newCustomerPop) {
    this.newCustomerPop = newCustomerPop;
  }

  public void setRecommendGoods(RecommendGoodsBean recommendGoods) {
    this.recommendGoods = recommendGoods;
  }

  public void setSupplyCate(List<SupplyCateBean> supplyCate) {
    this.supplyCate = supplyCate;
  }

  public void setTimeLimitRobing(TimeLimitRobingBean timeLimitRobing) {
    this.timeLimitRobing = timeLimitRobing;
  }

  /**
   * Category id and name pair; the id is kept as a String and is never parsed in this file.
   */
  public static class CategoryMenu {
    private String cateId;
    private String cateName;

    public String getCateId() {
      return cateId;
    }

    public String getCateName() {
      return cateName;
    }

    public void setCateId(String cateId) {
      this.cateId = cateId;
    }

    public void setCateName(String cateName) {
      this.cateName = cateName;
    }
  }

  /**
   * Page-wide settings. Several switches are plain ints rather than booleans, and this class
   * passes them through without range checks, so the reading code decides what each int value
   * means.
   */
  public static class ConfigBean {
    private String bannerBgImage;
    private boolean existSupply;
    private String functionBgColor;
    private String functionBgImage;
    private int functionRowType;
    private String headerBgColor;
    /**
     * Has no setter, and the getter below replaces its value on every call.
     */
    private HomeFragment.HomeStyleEnum homeStyleEnum;
    private int indexMenuAbTest;
    private int limitGoodsRefreshInterval;
    private int loginSwitch;
    private String loginTips;
    private String searchKeyword;
    private int shoppingCarEnter;
    private long systemTime;

    public String getBannerBgImage() {
      return bannerBgImage;
    }

    public String getFunctionBgColor() {
      return functionBgColor;
    }

    public String getFunctionBgImage() {
      return functionBgImage;
    }

    public int getFunctionRowType() {
      return functionRowType;
    }

    public String getHeaderBgColor() {
      return headerBgColor;
    }

    // Always switches to and returns StyleB.
    public HomeFragment.HomeStyleEnum getHomeStyleEnum() {
        // The assignment expression yields the assigned constant, so after any call the field and
        // the returned value are both StyleB, whatever was stored before.
        return homeStyleEnum = HomeFragment.HomeStyleEnum.StyleB;
    }

    public int getIndexMenuAbTest() {
      return indexMenuAbTest;
    }

    public int getLimitGoodsRefreshInterval() {
      return limitGoodsRefreshInterval;
    }

    public int getLoginSwitch() {
      return loginSwitch;
    }

    public String getLoginTips() {
      return loginTips;
    }

    public String getSearchKeyword() {
      return searchKeyword;
    }

    public int getShoppingCarEnter() {
      return shoppingCarEnter;
    }

    public long getSystemTime() {
      return systemTime;
    }

    public boolean isExistSupply() {
      return existSupply;
    }

    public void setBannerBgImage(String bannerBgImage) {
      this.bannerBgImage = bannerBgImage;
    }

    public void setExistSupply(boolean existSupply) {
      this.existSupply = existSupply;
    }

    public void setFunctionBgColor(String functionBgColor) {
      this.functionBgColor = functionBgColor;
    }

    public void setFunctionBgImage(String functionBgImage) {
      this.functionBgImage = functionBgImage;
    }

    public void setFunctionRowType(int functionRowType) {
      this.functionRowType = functionRowType;
    }

    public void setHeaderBgColor(String headerBgColor) {
      this.headerBgColor = headerBgColor;
    }

    public void setIndexMenuAbTest(int indexMenuAbTest) {
      this.indexMenuAbTest = indexMenuAbTest;
    }

    public void setLimitGoodsRefreshInterval(int limitGoodsRefreshInterval) {
      this.limitGoodsRefreshInterval = limitGoodsRefreshInterval;
    }

    public void setLoginSwitch(int loginSwitch) {
      this.loginSwitch = loginSwitch;
    }

    public void setLoginTips(String loginTips) {
      this.loginTips = loginTips;
    }

    public void setSearchKeyword(String searchKeyword) {
      this.searchKeyword = searchKeyword;
    }

    public void setShoppingCarEnter(int shoppingCarEnter) {
      this.shoppingCarEnter = shoppingCarEnter;
    }

    public void setSystemTime(long systemTime) {
      this.systemTime = systemTime;
    }
  }

  /**
   * Entry in NewCustomerPop.data. The price is a String, so it is kept as delivered and never
   * parsed in this file.
   */
  public static class CouponInfoListBean {
    private String supplyImage;
    private String supplyName;
    private String supplyPrice;
    private String supplyTag;

    public String getSupplyImage() {
      return supplyImage;
    }

    public String getSupplyName() {
      return supplyName;
    }

    public String getSupplyPrice() {
      return supplyPrice;
    }

    public String getSupplyTag() {
      return supplyTag;
    }

    public void setSupplyImage(String supplyImage) {
      this.supplyImage = supplyImage;
    }

    public void setSupplyName(String supplyName) {
      this.supplyName = supplyName;
    }

    public void setSupplyPrice(String supplyPrice) {
      this.supplyPrice = supplyPrice;
    }

    public void setSupplyTag(String supplyTag) {
      this.supplyTag = supplyTag;
    }
  }

  /**
   * One entry of the root's functionArea list. icon and gifIcon are separate fields, and nothing
   * here chooses between them.
   */
  public static class FunctionAreaBean {
    private String extraInfo;
    private String gifIcon;
    private String icon;
    private int id;
    private String jumpLink;
    private String menuDesc;
    private String name;
    private int num;
    private boolean redPoint;
    private String showText;
    private int showTimes;

    public String getExtraInfo() {
      return extraInfo;
    }

    public String getGifIcon() {
      return gifIcon;
    }

    public String getIcon() {
      return icon;
    }

    public int getId() {
      return id;
    }

    public String getJumpLink() {
      return jumpLink;
    }

    public String getMenuDesc() {
      return menuDesc;
    }

    public String getName() {
      return name;
    }

    public int getNum() {
      return num;
    }

    public String getShowText() {
      return showText;
    }

    public int getShowTimes() {
      return showTimes;
    }

    public boolean isRedPoint() {
      return redPoint;
    }

    public void setExtraInfo(String extraInfo) {
      this.extraInfo = extraInfo;
    }

    public void setGifIcon(String gifIcon) {
      this.gifIcon = gifIcon;
    }

    public void setIcon(String icon) {
      this.icon = icon;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setJumpLink(String jumpLink) {
      this.jumpLink = jumpLink;
    }

    public void setMenuDesc(String menuDesc) {
      this.menuDesc = menuDesc;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setNum(int num) {
      this.num = num;
    }

    public void setRedPoint(boolean redPoint) {
      this.redPoint = redPoint;
    }

    public void setShowText(String showText) {
      this.showText = showText;
    }

    public void setShowTimes(int showTimes) {
      this.showTimes = showTimes;
    }
  }

  /**
   * Entry of headerBanner. sorted is only stored; nothing in this file orders the list by it.
   */
  public static class HeaderBannerBean {
    private String bgUrl;
    private int id;
    private String imageUrl;
    private String jumpLink;
    private int sorted;
    private String title;

    public String getBgUrl() {
      return bgUrl;
    }

    public int getId() {
      return id;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public String getJumpLink() {
      return jumpLink;
    }

    public int getSorted() {
      return sorted;
    }

    public String getTitle() {
      return title;
    }

    public void setBgUrl(String bgUrl) {
      this.bgUrl = bgUrl;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setJumpLink(String jumpLink) {
      this.jumpLink = jumpLink;
    }

    public void setSorted(int sorted) {
      this.sorted = sorted;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }

  /**
   * Entry of industrialBanner. appVersion is a plain String, and no version comparison happens
   * here.
   */
  public static class IndustrialAreaBean {
    private String appVersion;
    private int id;
    private String imageUrl;
    private String jumpLink;
    private String subTitle;
    private String title;

    public String getAppVersion() {
      return appVersion;
    }

    public int getId() {
      return id;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public String getJumpLink() {
      return jumpLink;
    }

    public String getSubTitle() {
      return subTitle;
    }

    public String getTitle() {
      return title;
    }

    public void setAppVersion(String appVersion) {
      this.appVersion = appVersion;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setJumpLink(String jumpLink) {
      this.jumpLink = jumpLink;
    }

    public void setSubTitle(String subTitle) {
      this.subTitle = subTitle;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }

  /**
   * Lottery section. showLottery and lotteryTimes are independent fields, and no check ties one to
   * the other.
   */
  public static class LotteryBean {
    private String jumpLink;
    private int lotteryTimes;
    private boolean showLottery;

    public String getJumpLink() {
      return jumpLink;
    }

    public int getLotteryTimes() {
      return lotteryTimes;
    }

    public boolean isShowLottery() {
      return showLottery;
    }

    public void setJumpLink(String jumpLink) {
      this.jumpLink = jumpLink;
    }

    public void setLotteryTimes(int lotteryTimes) {
      this.lotteryTimes = lotteryTimes;
    }

    public void setShowLottery(boolean showLottery) {
      this.showLottery = showLottery;
    }
  }

  /**
   * Pop-up section. Its data list holds CouponInfoListBean entries, and a single jumpLink serves
   * the whole pop-up rather than each entry.
   */
  public static class NewCustomerPop {
    private List<CouponInfoListBean> data;
    private String jumpLink;

    public List<CouponInfoListBean> getData() {
      return data;
    }

    public String getJumpLink() {
      return jumpLink;
    }

    public void setData(List<CouponInfoListBean> data) {
      this.data = data;
    }

    public void setJumpLink(String jumpLink) {
      this.jumpLink = jumpLink;
    }
  }

  /**
   * Section with a list of NewCustomDataBean entries, plus separate image and link pairs for the
   * section and for its pop-up.
   */
  public static class NewCustom {
    private List<NewCustomDataBean> data;
    private String imageUrl;
    private String jumpLink;
    private String popImageUrl;
    private String popJumpLink;
    private String title;

    public List<NewCustomDataBean> getData() {
      return data;
    }

    public String getImageUrl() {
      // The cast to Object picks the Object overload of StringUtils.valueOf. In contrast,
      // popImageUrl, popJumpLink and title below return the raw field.
      return StringUtils.valueOf((Object) imageUrl);
    }

    public String getJumpLink() {
      return StringUtils.valueOf((Object) jumpLink);
    }

    public String getPopImageUrl() {
      return popImageUrl;
    }

    public String getPopJumpLink() {
      return popJumpLink;
    }

    public String getTitle() {
      return title;
    }

    public void setData(List<NewCustomDataBean> data) {
      this.data = data;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setJumpLink(String jumpLink) {
      this.jumpLink = jumpLink;
    }

    public void setPopImageUrl(String popImageUrl) {
      this.popImageUrl = popImageUrl;
    }

    public void setPopJumpLink(String popJumpLink) {
      this.popJumpLink = popJumpLink;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }

  /**
   * Item of NewCustom.data. Stock counts and freeShipping are ints, while both prices stay
   * Strings.
   */
  public static class NewCustomDataBean {
    private String activitieSupplyName;
    private int availStocks;
    private int freeShipping;
    private String headImg;
    private int initPurchasedUnit;
    private int initStocks;
    private String jumpLink;
    private String originPrice;
    private String sharePrice;
    private String supplyName;
    private String unit;

    public String getActivitieSupplyName() {
      return activitieSupplyName;
    }

    public int getAvailStocks() {
      return availStocks;
    }

    public int getFreeShipping() {
      return freeShipping;
    }

    public String getHeadImg() {
      // Like getSupplyName and getUnit, this routes through StringUtils.valueOf.
      // activitieSupplyName, jumpLink and both prices return the raw field instead.
      return StringUtils.valueOf((Object) headImg);
    }

    public int getInitPurchasedUnit() {
      return initPurchasedUnit;
    }

    public int getInitStocks() {
      return initStocks;
    }

    public String getJumpLink() {
      return jumpLink;
    }

    public String getOriginPrice() {
      return originPrice;
    }

    public String getSharePrice() {
      return sharePrice;
    }

    public String getSupplyName() {
      return StringUtils.valueOf((Object) supplyName);
    }

    public String getUnit() {
      return StringUtils.valueOf((Object) unit);
    }

    public void setActivitieSupplyName(String activitieSupplyName) {
      this.activitieSupplyName = activitieSupplyName;
    }

    public void setAvailStocks(int availStocks) {
      this.availStocks = availStocks;
    }

    public void setFreeShipping(int freeShipping) {
      this.freeShipping = freeShipping;
    }

    public void setHeadImg(String headImg) {
      this.headImg = headImg;
    }

    public void setInitPurchasedUnit(int initPurchasedUnit) {
      this.initPurchasedUnit = initPurchasedUnit;
    }

    public void setInitStocks(int initStocks) {
      this.initStocks = initStocks;
    }

    public void setJumpLink(String jumpLink) {
      this.jumpLink = jumpLink;
    }

    public void setOriginPrice(String originPrice) {
      this.originPrice = originPrice;
    }

    public void setSharePrice(String sharePrice) {
      this.sharePrice = sharePrice;
    }

    public void setSupplyName(String supplyName) {
      this.supplyName = supplyName;
    }

    public void setUnit(String unit) {
      this.unit = unit;
    }
  }

  /**
   * Holds four tab lists of the same entry type plus selectType. Nothing in this class links
   * selectType to a particular list.
   */
  public static class RecommendGoodsBean {
    private List<RecommendTabBean> firstTab;
    private List<RecommendTabBean> secondTab;
    private int selectType;
    private List<RecommendTabBean> thirdTab;
    private List<RecommendTabBean> zeroTab;

    public List<RecommendTabBean> getFirstTab() {
      return firstTab;
    }

    public List<RecommendTabBean> getSecondTab() {
      return secondTab;
    }

    public int getSelectType() {
      return selectType;
    }

    public List<RecommendTabBean> getThirdTab() {
      return thirdTab;
    }

    public List<RecommendTabBean> getZeroTab() {
      return zeroTab;
    }

    public void setFirstTab(List<RecommendTabBean> firstTab) {
      this.firstTab = firstTab;
    }

    public void setSecondTab(List<RecommendTabBean> secondTab) {
      this.secondTab = secondTab;
    }

    public void setSelectType(int selectType) {
      this.selectType = selectType;
    }

    public void setThirdTab(List<RecommendTabBean> thirdTab) {
      this.thirdTab = thirdTab;
    }

    public void setZeroTab(List<RecommendTabBean> zeroTab) {
      this.zeroTab = zeroTab;
    }

    /**
     * Nested inside RecommendGoodsBean and shared by zeroTab, firstTab, secondTab and thirdTab;
     * categoryId and id are ints, unlike the String ids of SupplyCateBean.
     */
    public static class RecommendTabBean {
      private int categoryId;
      private String extraInfo;
      private String icon;
      private int id;
      private String jumpLink;
      private String name;
      private String subTitle;

      public int getCategoryId() {
        return categoryId;
      }

      public String getExtraInfo() {
        return extraInfo;
      }

      public String getIcon() {
        return icon;
      }

      public int getId() {
        return id;
      }

      public String getJumpLink() {
        return jumpLink;
      }

      public String getName() {
        return name;
      }

      public String getSubTitle() {
        return subTitle;
      }

      public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
      }

      public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
      }

      public void setIcon(String icon) {
        this.icon = icon;
      }

      public void setId(int id) {
        this.id = id;
      }

      public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
      }

      public void setName(String name) {
        this.name = name;
      }

      public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
      }
    }
  }

  /**
   * Entry of supplyCate. Besides three category id Strings, it carries dataType, which isYX tests.
   */
  public static class SupplyCateBean  implements Serializable{
    private String behaviorType;
    private String cate1Id;
    private String cate3Id;
    private String cateId;
    private String cateName;
    private String dataType;
    private String searchId;
    private String tag;
    /**
     * Public and without accessors, so list code sets and reads it directly. As a non-transient
     * field of a Serializable class, it is also written whenever the object is serialized.
     */
    public boolean isSelect;

    public String getBehaviorType() {
      return behaviorType;
    }

    public String getCate1Id() {
      return cate1Id;
    }

    public String getCate3Id() {
      return cate3Id;
    }

    public String getCateId() {
      return cateId;
    }

    public String getCateName() {
      return cateName;
    }

    public String getDataType() {
      return dataType;
    }

    public String getSearchId() {
      return searchId;
    }

    public String getTag() {
      return tag;
    }

    /**
     * Calling equals on the literal means a null dataType returns false instead of throwing. The
     * test is case-sensitive, so "yx" also gives false.
     */
    public boolean isYX() {
      return "YX".equals(dataType);
    }

    public void setBehaviorType(String behaviorType) {
      this.behaviorType = behaviorType;
    }

    public void setCate1Id(String cate1Id) {
      this.cate1Id = cate1Id;
    }

    public void setCate3Id(String cate3Id) {
      this.cate3Id = cate3Id;
    }

    public void setCateId(String cateId) {
      this.cateId = cateId;
    }

    public void setCateName(String cateName) {
      this.cateName = cateName;
    }

    public void setDataType(String dataType) {
      this.dataType = dataType;
    }

    public void setSearchId(String searchId) {
      this.searchId = searchId;
    }

    public void setTag(String tag) {
      this.tag = tag;
    }
  }

  /**
   * Time-limited section. The colours and title are Strings held as delivered, and products holds
   * ProductsBean entries.
   */
  public static class TimeLimitRobingBean {
    private String bgColor;
    /**
     * Plain strings; no structure is imposed on them in this file.
     */
    private List<String> cateDiscountsList;
    private String jumpLink;
    private List<ProductsBean> products;
    private String switchBgColor;
    private String switchTextColor;
    private String textBannerColor;
    private String title;
    private String titleColor;

    public String getBgColor() {
      return bgColor;
    }

    public List<String> getCateDiscountsList() {
      return cateDiscountsList;
    }

    public String getJumpLink() {
      return jumpLink;
    }

    public List<ProductsBean> getProducts() {
      return products;
    }

    public String getSwitchBgColor() {
      return switchBgColor;
    }

    public String getSwitchTextColor() {
      return switchTextColor;
    }

    public String getTextBannerColor() {
      return textBannerColor;
    }

    public String getTitle() {
      return title;
    }

    public String getTitleColor() {
      return titleColor;
    }

    public void setBgColor(String bgColor) {
      this.bgColor = bgColor;
    }

    public void setCateDiscountsList(List<String> cateDiscountsList) {
      this.cateDiscountsList = cateDiscountsList;
    }

    public void setJumpLink(String jumpLink) {
      this.jumpLink = jumpLink;
    }

    public void setProducts(List<ProductsBean> products) {
      this.products = products;
    }

    public void setSwitchBgColor(String switchBgColor) {
      this.switchBgColor = switchBgColor;
    }

    public void setSwitchTextColor(String switchTextColor) {
      this.switchTextColor = switchTextColor;
    }

    public void setTextBannerColor(String textBannerColor) {
      this.textBannerColor = textBannerColor;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setTitleColor(String titleColor) {
      this.titleColor = titleColor;
    }
  }

  /**
   * Prices here are doubles, unlike the String prices of NewCustomDataBean. Values such as 0.1 are
   * therefore held only approximately in binary floating point.
   */
  public static class ProductsBean {
    private double activityPrice;
    private double price;
    private String productIcon;
    private String productImage;
    private String productTitle;
    private String productUrl;

    public double getActivityPrice() {
      return activityPrice;
    }

    public double getPrice() {
      return price;
    }

    public String getProductIcon() {
      return productIcon;
    }

    public String getProductImage() {
      return productImage;
    }

    public String getProductTitle() {
      return productTitle;
    }

    public String getProductUrl() {
      return productUrl;
    }

    public void setActivityPrice(double activityPrice) {
      this.activityPrice = activityPrice;
    }

    public void setPrice(double price) {
      this.price = price;
    }

    public void setProductIcon(String productIcon) {
      this.productIcon = productIcon;
    }

    public void setProductImage(String productImage) {
      this.productImage = productImage;
    }

    public void setProductTitle(String productTitle) {
      this.productTitle = productTitle;
    }

    public void setProductUrl(String productUrl) {
      this.productUrl = productUrl;
    }

  }

  /**
   * Activity section. getTopBgColor derives its result from both colour fields; the other
   * accessors are plain.
   */
  public static class ActivityConfiguration {

    private List<ActivityData> activityData;
    private String bgColor;
    private String topBgColor;

    public List<ActivityData> getActivityData() {
      return activityData;
    }

    public String getBgColor() {
      return bgColor;
    }

    // Without a top colour, falls back to bgColor, or its first entry when it is a "|"-separated list of colours.
    public String getTopBgColor() {
      // A non-empty topBgColor skips this block and is returned unchanged at the end, without
      // being checked as a colour.
      if (StringUtils.isEmpty(topBgColor)) {
        if (!StringUtils.isEmpty(bgColor)) {
          // A single colour is returned as-is, without being parsed.
          if (!bgColor.contains("|")) {
            return  bgColor;
          }
          // The pipe is escaped because split takes a regular expression. A bare | would match the
          // empty string and split between every character.
          String[] split = bgColor.split("\\|");
          // The parsed ints serve only as a gate; the value returned is the raw string at index 0,
          // not a parsed colour.
          int[] ints = BitmapUtil.parseColors(split);

          // Example: topBgColor is empty and bgColor is "A|B". If parseColors yields a non-empty
          // array, the method returns "A". If it yields null or an empty array, control reaches
          // the last return, which gives back the empty topBgColor rather than bgColor.
          if (ints!=null&&ints.length>0) {
            return  split[0];
          }

        }
      }
      // Reached in three cases: when topBgColor is set, when bgColor is empty, or when parsing the
      // list fails. In the last two cases, the empty topBgColor comes back.
      return topBgColor;
    }

    public void setActivityData(List<ActivityData> activityData) {
      this.activityData = activityData;
    }

    public void setBgColor(String bgColor) {
      this.bgColor = bgColor;
    }

    public void setTopBgColor(String topBgColor) {
      this.topBgColor = topBgColor;
    }
  }

  /**
   * One module of the activity section: a list of images plus an int type code, which getTypeEnum
   * maps to ActivityModuleEnum.
   */
  public static class ActivityData {
    private List<ActivityImageData> data;
    private int type;

    public List<ActivityImageData> getData() {
      return data;
    }

    public int getType() {
      return type;
    }

    /**
     * Never returns null, because getByIndex falls back to IMAGE_NO. For example, type 3 gives
     * IMAGE_TWO and type 9 gives IMAGE_NO.
     */
    public ActivityModuleEnum getTypeEnum() {
      return ActivityModuleEnum.getByIndex(type);
    }

    public void setData(List<ActivityImageData> data) {
      this.data = data;
    }

    public void setType(int type) {
      this.type = type;
    }

    /**
     * Each constant carries the int code that getByIndex matches against; the codes run from 0 to
     * 3 in declaration order.
     */
    public enum ActivityModuleEnum {
      IMAGE_NO(0), IMAGE_NOE(1), IMAGE_FOUR(2), IMAGE_TWO(3);

      private int type;

      ActivityModuleEnum(int type) {
        this.type = type;
      }

      /**
       * Matches on the stored code rather than ordinal(), so reordering the constants keeps
       * lookups correct as long as the codes stay unique.
       */
      public static ActivityModuleEnum getByIndex(int index) {
        for (ActivityModuleEnum activityModuleEnum : ActivityModuleEnum.values()) {
          if (activityModuleEnum.type == index) {
            return activityModuleEnum;
          }
        }
        // Unknown codes, negatives included, map to the type-0 constant. Callers therefore cannot
        // tell a code of 0 from an unknown code.
        return IMAGE_NO;
      }
    }
  }

  /**
   * One image in an ActivityData module, with its aspect given as a ratio string.
   */
  public static class ActivityImageData {
    private String imageRatio;
    private String imageUrl;
    private String jumpLink;

    public String getImageRatio() {
      return imageRatio;
    }

    // imageRatio has the form "width*height"; returns height / width.
    public double getImageRatioEx() {
      // An empty ratio falls back to 0.24, the same value that "750*180" produces.
      if (StringUtils.isEmpty(imageRatio)) {
        return 0.24;
      }
      // split drops trailing empty strings, so "750*" gives a single part and falls through to the
      // default.
      String[] split = imageRatio.split("\\*");
      // Exactly two parts are needed; "750*180*2" has three and also gets 0.24.
      if (split.length == 2) {
        // Example: "750*180" gives 180 / 750 = 0.24. Double division does not throw, so if both
        // parts read as 0 the result is NaN, and a zero width with a non-zero height gives
        // Infinity.
        return StringUtils.toDouble(split[1]) / StringUtils.toDouble(split[0]);
      }
      return 0.24;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public String getJumpLink() {
      return jumpLink;
    }

    public void setImageRatio(String imageRatio) {
      this.imageRatio = imageRatio;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setJumpLink(String jumpLink) {
      this.jumpLink = jumpLink;
    }
  }

  /**
   * Banner entry, also used for the root's floatingWindow. imageHeight holds two numbers separated
   * by '*': getImageWidthEx returns the first and getImageHeightEx the second.
   */
  public static class ActivityBannerBean {
    private int id;
    private String imageHeight;
    private String imageUrl;
    private String jumpLink;
    private int sorted;
    private String title;
    private int versionType;

    public int getId() {
      return id;
    }

    public String getImageHeight() {
      return imageHeight;
    }

    /**
     * Returns 0 for an empty string or for a value with no second part, such as "750". Otherwise
     * it returns the second part, so "750*200" gives 200.
     */
    public double getImageHeightEx() {
      if (StringUtils.isEmpty(imageHeight)) {
        return 0;
      }
      String[] sl = imageHeight.split("\\*");
      if (sl.length > 1) {
        // Double.parseDouble throws NumberFormatException when this part is not numeric, as in
        // "750*abc".
        return Double.parseDouble(sl[1]);
      }
      return 0;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    /**
     * Mirrors getImageHeightEx but reads the first part: "750*200" gives 750, and a value without
     * '*', such as "750", also gives 750.
     */
    public double getImageWidthEx() {
      if (StringUtils.isEmpty(imageHeight)) {
        return 0;
      }
      String[] sl = imageHeight.split("\\*");
      // A string made only of asterisks splits into an empty array, because every piece is a
      // trailing empty string. This guard returns 0 for such a string instead of indexing past the
      // end.
      if (sl.length > 0) {
        // A leading asterisk, as in "*200", leaves an empty first part, which Double.parseDouble
        // rejects with NumberFormatException.
        return Double.parseDouble(sl[0]);
      }
      return 0;
    }

    public String getJumpLink() {
      return jumpLink;
    }

    public int getSorted() {
      return sorted;
    }

    public String getTitle() {
      return title;
    }

    public int getVersionType() {
      return versionType;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setImageHeight(String imageHeight) {
      this.imageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setJumpLink(String jumpLink) {
      this.jumpLink = jumpLink;
    }

    public void setSorted(int sorted) {
      this.sorted = sorted;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setVersionType(int versionType) {
      this.versionType = versionType;
    }
  }
}
