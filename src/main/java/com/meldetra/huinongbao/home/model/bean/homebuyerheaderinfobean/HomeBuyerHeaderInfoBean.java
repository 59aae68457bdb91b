/*
 * Holds the data for a set of screen sections: three banner lists and a single banner, category
 * tabs, a time-limited goods block, operation entries, function-area entries, recommended-goods
 * tab lists, a block of priced items, a single entry card, and scalars such as keyword, rowNum,
 * siteMsg and countDownTime. Nearly every member stores or returns what it is given. The
 * exceptions are isWeexEnable, the width and height parsing in HeaderBannerBean,
 * SupplyCateBean.isYX, and RecommendGoodsBean.retriveNull, which strips null tabs in place and
 * must run before those lists are read if nulls matter.
 */
package com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean;

import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class HomeBuyerHeaderInfoBean extends Entity {
    /**
     * Only the value 1 counts as enabled in isWeexEnable. Any other value, including the default 0
     * when the field is never set, reads as disabled.
     */
    private int weexSwitch;
    private List<HeaderBannerBean> headerBanner;
    private List<SupplyCateBean> supplyCate;
    /**
     * Starts at 1 rather than Java's default 0, so an object whose value is never set reports plan
     * index 1. The planIndex fields of TimeLimitedDataBean and RecommendGoodsBean follow the same
     * default.
     */
    private int supplyListPlanIndex = 1;
    private TimeLimitedDataBean timeLimitedData;
    private List<OperationListBean> operationList;
    private List<FunctionAreaBean> functionArea;
    private RecommendGoodsBean recommendGoods;
    /**
     * Uses the NewCustomData type declared below, while the single newCustom field holds a
     * HeaderBannerBean. The two are separate values with no link between them in this class.
     */
    private List<NewCustomData> newCustomData;
    private String systemTime;
    private HnzxExtendBean hnzx;
    private int rowNum;
    private String keyword;
    private int siteMsg;

    private List<HeaderBannerBean> industrialBanner;
    private List<HeaderBannerBean> activityBanner;
    private HeaderBannerBean newCustom;
    private AdviceEnterBean adviceEnter;
    /**
     * A plain int with no unit conversion or bounds check here. When it is never set it reads as
     * 0.
     */
    private int countDownTime;
    private int shoppingCarEnter = 0;

    /**
     * A direct equality test: weexSwitch 1 gives true, while 0, 2 or -1 give false. getWeexSwitch
     * still returns the raw number.
     */
    public boolean isWeexEnable() {
        return weexSwitch == 1;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public AdviceEnterBean getAdviceEnter() {
        return adviceEnter;
    }

    public void setAdviceEnter(AdviceEnterBean adviceEnter) {
        this.adviceEnter = adviceEnter;
    }

    public int getWeexSwitch() {
        return weexSwitch;
    }

    public void setWeexSwitch(int weexSwitch) {
        this.weexSwitch = weexSwitch;
    }

    public List<HeaderBannerBean> getHeaderBanner() {
        return headerBanner;
    }

    public List<HeaderBannerBean> getActivityBanner() {
        return activityBanner;
    }

    public HeaderBannerBean getNewCustom() {
        return newCustom;
    }

    public int getShoppingCarEnter() {
        return shoppingCarEnter;
    }

    public void setShoppingCarEnter(int shoppingCarEnter) {
        this.shoppingCarEnter = shoppingCarEnter;
    }

    public void setActivityBanner(List<HeaderBannerBean> activityBanner) {
        this.activityBanner = activityBanner;
    }

    public void setNewCustom(HeaderBannerBean newCustom) {
        this.newCustom = newCustom;
    }

    public List<SupplyCateBean> getSupplyCate() {
        return supplyCate;
    }

    public int getSupplyListPlanIndex() {
        return supplyListPlanIndex;
    }

    public TimeLimitedDataBean getTimeLimitedData() {
        return timeLimitedData;
    }

    public List<OperationListBean> getOperationList() {
        return operationList;
    }

    public List<FunctionAreaBean> getFunctionArea() {
        return functionArea;
    }

    public RecommendGoodsBean getRecommendGoods() {
        return recommendGoods;
    }

    public List<NewCustomData> getNewCustomData() {
        return newCustomData;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public HnzxExtendBean getHnzx() {
        return hnzx;
    }

    public List<HeaderBannerBean> getIndustrialBanner() {
        return industrialBanner;
    }

    public int getRowNum() {
        return rowNum;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSiteMsg() {
        return siteMsg;
    }

    public void setIndustrialBanner(List<HeaderBannerBean> industrialBanner) {
        this.industrialBanner = industrialBanner;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSiteMsg(int siteMsg) {
        this.siteMsg = siteMsg;
    }

    public void setHnzx(HnzxExtendBean hnzx) {
        this.hnzx = hnzx;
    }

    /**
     * Like every list setter in this class, it stores the caller's list reference with no copy.
     * Later changes to that list show through the getter, and passing null makes the getter return
     * null.
     */
    public void setHeaderBanner(List<HeaderBannerBean> headerBanner) {
        this.headerBanner = headerBanner;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setSupplyCate(List<SupplyCateBean> supplyCate) {
        this.supplyCate = supplyCate;
    }

    public void setSupplyListPlanIndex(int supplyListPlanIndex) {
        this.supplyListPlanIndex = supplyListPlanIndex;
    }

    public void setTimeLimitedData(TimeLimitedDataBean timeLimitedData) {
        this.timeLimitedData = timeLimitedData;
    }

    public void setOperationList(List<OperationListBean> operationList) {
        this.operationList = operationList;
    }

    public void setFunctionArea(List<FunctionAreaBean> functionArea) {
        this.functionArea = functionArea;
    }

    public void setRecommendGoods(RecommendGoodsBean recommendGoods) {
        this.recommendGoods = recommendGoods;
    }

    public void setNewCustomData(List<NewCustomData> newCustomData) {
        this.newCustomData = newCustomData;
    }

    /**
     * A goods item with stock counts, a unit, an image and two double prices. It matches
     * TimeLimitedDataBean.DataBean except that it has activitieSupplyName instead of an operateTag
     * list. Unset ints read 0 and unset prices read 0.0.
     */
    public static class NewCustomData {
        private int availStocks;
        private String headImg;
        private int initPurchasedUnit;
        private int initStocks;
        private String supplyName;
        private String unit;
        private double originPrice;
        private double sharePrice;
        private String activitieSupplyName;

        public String getActivitieSupplyName() {
            return activitieSupplyName;
        }

        public void setActivitieSupplyName(String activitieSupplyName) {
            this.activitieSupplyName = activitieSupplyName;
        }

        public double getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }

        public double getSharePrice() {
            return sharePrice;
        }

        public void setSharePrice(double sharePrice) {
            this.sharePrice = sharePrice;
        }

        public int getAvailStocks() {
            return availStocks;
        }

        public void setAvailStocks(int availStocks) {
            this.availStocks = availStocks;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getInitPurchasedUnit() {
            return initPurchasedUnit;
        }

        public void setInitPurchasedUnit(int initPurchasedUnit) {
            this.initPurchasedUnit = initPurchasedUnit;
        }

        public int getInitStocks() {
            return initStocks;
        }

        public void setInitStocks(int initStocks) {
            this.initStocks = initStocks;
        }

        public String getSupplyName() {
            return supplyName;
        }

        public void setSupplyName(String supplyName) {
            this.supplyName = supplyName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * A banner entry whose image size is packed into one string. getImageWidth and getImageHeight
     * both parse that string on every call, and nothing is cached.
     */
    public static class HeaderBannerBean {
        private int id;
        private String imageUrl;
        private String title;
        // image size in the form "width*height"
        private String imageHeight;
        private String jumpLink;
        private String bgUrl;
        private String popImageUrl;
        private String popJumpLink;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }
        public String getBgUrl() {
            return bgUrl;
        }
        /**
         * Returns the part before the first '*' as a double. For example, "750*300" splits into
         * ["750","300"] and gives 750.0. When StringUtils.isEmpty reports the string empty, the
         * result is 0.
         */
        public double getImageWidth(){
            if(StringUtils.isEmpty(imageHeight)){
                return 0d;
            }else{
                // The regex "\\*" matches a literal star. String.split drops trailing empty
                // pieces, so "*" alone yields an empty array.
                String [] sp = imageHeight.split("\\*");
                // This catches the "*" case above, where no pieces remain, and returns 0 instead
                // of indexing past the end.
                if(sp == null || sp.length <= 0){
                    return 0d;
                }
                // Double.parseDouble throws NumberFormatException on a non-numeric first piece.
                // For example, "abc*300" and "*300" (whose first piece is "") both throw rather
                // than returning 0.
                return Double.parseDouble(sp[0]);
            }
        }
        /**
         * Returns the part after the first '*' as a double. "750*300" gives 300.0, "750" or "750*"
         * give 0 because split leaves a single piece, and "1*2*3" gives 2.0 because any later
         * pieces are ignored.
         */
        public double getImageHeight(){
            if(StringUtils.isEmpty(imageHeight)){
                return 0d;
            }else{
                String [] sp = imageHeight.split("\\*");
                // At least two pieces are needed, since the height is sp[1]. With only one piece
                // the method returns 0 rather than throwing ArrayIndexOutOfBoundsException.
                if(sp == null || sp.length <=1 ){
                    return 0d;
                }
                // Throws NumberFormatException if the second piece is not numeric, for example
                // "750*abc".
                return Double.parseDouble(sp[1]);
            }
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getPopImageUrl() {
            return popImageUrl;
        }
        public String getPopJumpLink() {
            return popJumpLink;
        }

        public void setId(int id) {
            this.id = id;
        }
        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }
        /**
         * Takes the combined "width*height" string that both size getters parse, not a height
         * alone. There is no separate width setter.
         */
        public void setImageHeight(String imageHeight) {
            this.imageHeight = imageHeight;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        public void setPopImageUrl(String popImageUrl) {
            this.popImageUrl = popImageUrl;
        }
        public void setPopJumpLink(String popJumpLink) {
            this.popJumpLink = popJumpLink;
        }
    }

    /**
     * A category tab. isSelect is a public field with no accessor, starts false, and is read and
     * written directly.
     */
    public static class SupplyCateBean {
        private String behaviorType;
        private String cate1Id;
        private String cate3Id;
        private String cateId;
        private String cateName;
        private String tag;
        private String dataType;
        public boolean isSelect;

        public String getTag() {
            return tag;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        /**
         * Calls equals on the constant so a null dataType gives false instead of a
         * NullPointerException. The match is exact and case-sensitive, so "yx" or "YX " also give
         * false.
         */
        public boolean isYX(){
            return "YX".equals(dataType);
        }

        public void setTag(String tag) {
            this.tag = tag;
        }



        public String getBehaviorType() {
            return behaviorType;
        }

        public void setBehaviorType(String behaviorType) {
            this.behaviorType = behaviorType;
        }

        public String getCate1Id() {
            return cate1Id;
        }

        public void setCate1Id(String cate1Id) {
            this.cate1Id = cate1Id;
        }

        public String getCate3Id() {
            return cate3Id;
        }

        public void setCate3Id(String cate3Id) {
            this.cate3Id = cate3Id;
        }

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }
    }

    /**
     * A titled block of DataBean goods items with a jumpLink and a plan index.
     */
    public static class TimeLimitedDataBean {
        private List<DataBean> data;
        private String jumpLink;
        private String title;
        private int planIndex;

        public int getPlanIndex() {
            return planIndex;
        }

        public void setPlanIndex(int planIndex) {
            this.planIndex = planIndex;
        }

        /**
         * Sets planIndex to 1 so a block whose plan index is never set reports 1, not Java's
         * default 0.
         */
        public TimeLimitedDataBean() {
            planIndex = 1;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getTitle() {
            return title;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * A goods item like NewCustomData, plus an operateTag list of ColorValueBean. Prices are
         * doubles and stock counts are ints, with no checks that availStocks stays within
         * initStocks.
         */
        public static class DataBean {
            private int availStocks;
            private String headImg;
            private int initPurchasedUnit;
            private int initStocks;
            private String supplyName;
            private String unit;
            private double originPrice;
            private double sharePrice;
            private List<ColorValueBean> operateTag;

            public List<ColorValueBean> getOperateTag() {
                return operateTag;
            }

            public void setOperateTag(List<ColorValueBean> operateTag) {
                this.operateTag = operateTag;
            }

            public double getOriginPrice() {
                return originPrice;
            }

            public void setOriginPrice(double originPrice) {
                this.originPrice = originPrice;
            }

            public double getSharePrice() {
                return sharePrice;
            }

            public void setSharePrice(double sharePrice) {
                this.sharePrice = sharePrice;
            }

            public int getAvailStocks() {
                return availStocks;
            }

            public void setAvailStocks(int availStocks) {
                this.availStocks = availStocks;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public int getInitPurchasedUnit() {
                return initPurchasedUnit;
            }

            public void setInitPurchasedUnit(int initPurchasedUnit) {
                this.initPurchasedUnit = initPurchasedUnit;
            }

            public int getInitStocks() {
                return initStocks;
            }

            public void setInitStocks(int initStocks) {
                this.initStocks = initStocks;
            }

            public String getSupplyName() {
                return supplyName;
            }

            public void setSupplyName(String supplyName) {
                this.supplyName = supplyName;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }

    /**
     * An operation entry with an id, image, title, subtitle and jumpLink, each stored and returned
     * as given.
     */
    public static class OperationListBean {
        private int id;
        private String image;
        private String jumpLink;
        private String subTitle;
        private String title;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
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
     * A function-area entry. redPoint is read through isRedPoint and defaults to false, and num
     * defaults to 0 when unset.
     */
    public static class FunctionAreaBean {
        private String extraInfo;
        private boolean redPoint;
        private String icon;
        private int id;
        private String jumpLink;
        private String menuDesc;
        private String name;
        private int num;
        private String showText;
        private String subTitle;

        public String getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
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

        public boolean isRedPoint() {
            return redPoint;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }

        public String getSubTitle() {
            return subTitle;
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

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }

    /**
     * Four lists of RecommendTabBean, from zeroTab to thirdTab, plus an int selectType. Lists may
     * contain null entries until retriveNull removes them.
     */
    public static class RecommendGoodsBean {
        private int selectType;

        private List<RecommendTabBean> zeroTab;
        private List<RecommendTabBean> firstTab;
        private List<RecommendTabBean> secondTab;
        private List<RecommendTabBean> thirdTab;
        /**
         * Defaults to 1 through the field initializer, matching the other plan indexes in this
         * file.
         */
        private int planIndex = 1;

        public int getPlanIndex() {
            return planIndex;
        }

        public void setPlanIndex(int planIndex) {
            this.planIndex = planIndex;
        }

        public List<RecommendTabBean> getFirstTab() {
            return firstTab;
        }

        public int getSelectType() {
            return selectType;
        }

        public List<RecommendTabBean> getZeroTab() {
            return zeroTab;
        }

        /**
         * Cleans zeroTab, firstTab, secondTab and thirdTab in that order, changing the stored
         * lists themselves. A null list is skipped. The lists must support remove, so one from
         * Arrays.asList or Collections.unmodifiableList would throw UnsupportedOperationException
         * once a null is found. Example: [A, null, B, null] becomes [A, B].
         */
        public void retriveNull(){
            retriveLastNullElement(zeroTab);
            retriveLastNullElement(firstTab);
            retriveLastNullElement(secondTab);
            retriveLastNullElement(thirdTab);
        }

        // removes every null entry, walking from the end so indices stay valid
        private void retriveLastNullElement(List<RecommendTabBean> src){
            if(src != null){
                RecommendTabBean last;
                for(int i=src.size()-1;i>=0;i--){
                    last = src.get(i);
                    // Only null entries are removed. Duplicates and empty-named tabs stay, and a
                    // list made only of nulls ends up empty, not null.
                    if(last == null){
                        src.remove(i);
                    }
                }
            }
        }

        public List<RecommendTabBean> getSecondTab() {
            return secondTab;
        }

        public List<RecommendTabBean> getThirdTab() {
            return thirdTab;
        }

        public void setFirstTab(List<RecommendTabBean> firstTab) {
            this.firstTab = firstTab;
        }

        public void setSelectType(int selectType) {
            this.selectType = selectType;
        }

        public void setZeroTab(List<RecommendTabBean> zeroTab) {
            this.zeroTab = zeroTab;
        }

        public void setSecondTab(List<RecommendTabBean> secondTab) {
            this.secondTab = secondTab;
        }

        public void setThirdTab(List<RecommendTabBean> thirdTab) {
            this.thirdTab = thirdTab;
        }

        /**
         * One recommended tab. categoryId and id are ints that read 0 when unset, and the rest are
         * strings stored as given.
         */
        public static class RecommendTabBean {
            private int categoryId;
            private int id;
            private String jumpLink;
            private String name;
            private String subTitle;
            private String icon;
            private String extraInfo;

            public String getExtraInfo() {
                return extraInfo;
            }

            public void setExtraInfo(String extraInfo) {
                this.extraInfo = extraInfo;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getCategoryId() {
                return categoryId;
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
     * Wraps a list of HnzxBean items with a jumpLink, logoName, title and an int type. This class
     * does no interpretation of type.
     */
    public static class HnzxExtendBean {
        private List<HnzxBean> data;
        private String jumpLink;
        private String logoName;
        private String title;
        private int type;

        public List<HnzxBean> getData() {
            return data;
        }

        public void setData(List<HnzxBean> data) {
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public String getLogoName() {
            return logoName;
        }

        public void setLogoName(String logoName) {
            this.logoName = logoName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A priced item where avgPrice and increase are doubles that default to 0.0. It keeps
     * jumpLink, jumpUrl and url as three independent fields with nothing linking them. The image
     * getter follows the field name img_url, giving getImg_url.
     */
    public static class HnzxBean {
        private double avgPrice;
        private String breedName;
        private int id;
        private String img_url;
        private double increase;
        private String jumpLink;
        private String jumpUrl;
        private String title;
        private String unit;
        private String url;

        public double getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(double avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getBreedName() {
            return breedName;
        }

        public void setBreedName(String breedName) {
            this.breedName = breedName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public double getIncrease() {
            return increase;
        }

        public void setIncrease(double increase) {
            this.increase = increase;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A single entry card with id, image, title, subtitle and jumpLink, held once in adviceEnter
     * rather than in a list.
     */
    public static class AdviceEnterBean {
        private int id;
        private String imageUrl;
        private String title;
        private String subTitle;
        private String jumpLink;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }

}
