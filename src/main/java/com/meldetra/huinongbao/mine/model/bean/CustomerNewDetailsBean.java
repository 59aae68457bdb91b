/*
 * Models the new customer detail view as one mutable data object made of five parts and two flags.
 * The parts are an RFM summary (RfmInfoBean), a user profile (UserInfoBean with nested region,
 * address, VIP, category and tag beans), interest categories with integer percentages, recent
 * dynamics with timestamps, and related-to-me counters. Every class here is a plain holder:
 * setters store the passed value or reference, and getters hand it back unchanged, with no
 * copying, validation or derived values. Untouched references stay null, numbers 0 and booleans
 * false, so a caller walking down a chain such as
 * getUserInfo().getHnUserInfo().getManageCityName() must check each level for null.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.util.List;

public class CustomerNewDetailsBean {

        /**
         * Null until setRfmInfo runs, so callers must check it before reading the display flag or
         * any figure inside.
         */
        private RfmInfoBean rfmInfo;
        private UserInfoBean userInfo;
        private List<InterestInfo> interestInfo;
        private List<DynamicInfo> dynamicInfo;
        private List<RelatedToMeInfo> relatedToMeInfo;
        /**
         * An unset value reads false, which cannot be told apart from a record that says no chat
         * is in progress.
         */
        private boolean existImTalk; //存在沟通中的交易单
        /**
         * An unset value reads 0, the same as a real count of zero groups.
         */
        private int merchentGroupNum; //商家接入群数量

    public boolean isExistImTalk() {
        return existImTalk;
    }

    public void setExistImTalk(boolean existImTalk) {
        this.existImTalk = existImTalk;

    }

    public int getMerchentGroupNum() {
        return merchentGroupNum;
    }

    public void setMerchentGroupNum(int merchentGroupNum) {
        this.merchentGroupNum = merchentGroupNum;
    }

    /**
     * Returns the same list reference that was stored, so a caller that sorts or filters the
     * result in place changes this bean's data as well.
     */
    public List<RelatedToMeInfo> getRelatedToMeInfo() {
            return relatedToMeInfo;
        }

        public void setRelatedToMeInfo(List<RelatedToMeInfo> relatedToMeInfo) {
            this.relatedToMeInfo = relatedToMeInfo;
        }

        public RfmInfoBean getRfmInfo() {
            return rfmInfo;
        }

        public void setRfmInfo(RfmInfoBean rfmInfo) {
            this.rfmInfo = rfmInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<InterestInfo> getInterestInfo() {
            return interestInfo;
        }

        public void setInterestInfo(List<InterestInfo> interestInfo) {
            this.interestInfo = interestInfo;
        }

        public List<DynamicInfo> getDynamicInfo() {
            return dynamicInfo;
        }

        public void setDynamicInfo(List<DynamicInfo> dynamicInfo) {
            this.dynamicInfo = dynamicInfo;
        }



    /**
     * 与我相关的数组
     * <p>
     * 字段信息：
     * 浏览店铺，name
     * 浏览店铺，name
     * 关注商品，name
     * 关注店铺，name
     * 投诉商品，name、tagName
     * 商品送样，name
     * 实地考察，name
     * 预约实地考察，name
     * 加入购物车，name
     */
    public static class RelatedToMeInfo {
        /**
         * The label for one related-to-me entry; only this field has a getter and setter in this
         * class.
         */
        private String name;
        private String code;
        private int value; //被操作人次

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 最近关注
     * <p>
     * 字段信息：
     * 标题
     * 时间：默认单位：秒  需要加工
     */
    public static class DynamicInfo {
        /**
         * The getter returns the raw stored number with no unit conversion. A caller that wants
         * milliseconds must multiply by 1000L itself: 3,000,000 seconds becomes 3,000,000,000,
         * which is past int range, and the long field with a long multiplier keeps it intact.
         */
        private long time;
        private String title;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 信息标签：identityTag里面的元素为一个详细实体
     * 1.userInfo：用户身份完善度：满分=用户资料完善度(manufacturer中linkMan、realName存在一个即满分否则为0；distributor中realName存在一个即满分否则为0；
     * purchaser、merchentPurchase中authentication存在authLicency即为满分否则为0)+发货地址(deliveryAddress)完善度中的1个地址；
     */
    public static class UserInfoBean {

        private boolean safeguard;
        private boolean cargoProtection;
        /**
         * The same user id also appears in HnUserInfoBean and DeliveryAddressBean, each set
         * separately, so nothing here guarantees the three values agree.
         */
        private int hnUserId;
        private String userAccount;
        /**
         * userType is a String while identityType and partnerIdentity are ints; each is stored
         * exactly as given, with no mapping between them.
         */
        private String userType;
        private int identityType;
        private int partnerIdentity;
        private String linkMan;
        private String mobile;
        private String headPic;
        private int level;
        /**
         * Stored and returned as a raw long with no conversion, so any formatting into a readable
         * date happens in the caller.
         */
        private long lastLogonTime;
        /**
         * registerDays is a long here, whereas CustomerDetailsBean keeps its day count as a
         * String, so code moving a value between the two beans must convert it.
         */
        private long registerDays;
        private int safeguardYear;
        /**
         * The three nested beans below are independent references, each null until its setter
         * runs, and a missing one does not affect the others.
         */
        private HnUserInfoBean hnUserInfo;
        private HnUserVipInfoBean hnUserVipInfo;
        private DeliveryAddressBean deliveryAddress;
        private long createTime;
        private int vipLevel;
        private int status;
        /**
         * Boxed Integer elements may be null, and unboxing one into an int throws
         * NullPointerException; a null list and an empty list are also distinct states for callers
         * to handle.
         */
        private List<Integer> certificationInfo; //需要认证和认证标签
        private List<IdentityTagBean> identityTag;//里面的元素为一个详细实体

        public boolean isSafeguard() {
            return safeguard;
        }

        public void setSafeguard(boolean safeguard) {
            this.safeguard = safeguard;
        }

        public List<Integer> getCertificationInfo() {
            return certificationInfo;
        }

        public void setCertificationInfo(List<Integer> certificationInfo) {
            this.certificationInfo = certificationInfo;
        }

        public boolean isCargoProtection() {
            return cargoProtection;
        }

        public void setCargoProtection(boolean cargoProtection) {
            this.cargoProtection = cargoProtection;
        }

        public int getHnUserId() {
            return hnUserId;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public int getIdentityType() {
            return identityType;
        }

        public void setIdentityType(int identityType) {
            this.identityType = identityType;
        }

        public int getPartnerIdentity() {
            return partnerIdentity;
        }

        public void setPartnerIdentity(int partnerIdentity) {
            this.partnerIdentity = partnerIdentity;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public long getLastLogonTime() {
            return lastLogonTime;
        }

        public void setLastLogonTime(long lastLogonTime) {
            this.lastLogonTime = lastLogonTime;
        }

        public long getRegisterDays() {
            return registerDays;
        }

        public void setRegisterDays(long registerDays) {
            this.registerDays = registerDays;
        }

        public int getSafeguardYear() {
            return safeguardYear;
        }

        public void setSafeguardYear(int safeguardYear) {
            this.safeguardYear = safeguardYear;
        }

        public HnUserInfoBean getHnUserInfo() {
            return hnUserInfo;
        }

        public void setHnUserInfo(HnUserInfoBean hnUserInfo) {
            this.hnUserInfo = hnUserInfo;
        }

        public HnUserVipInfoBean getHnUserVipInfo() {
            return hnUserVipInfo;
        }

        public void setHnUserVipInfo(HnUserVipInfoBean hnUserVipInfo) {
            this.hnUserVipInfo = hnUserVipInfo;
        }

        public DeliveryAddressBean getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(DeliveryAddressBean deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself, so the IdentityTagBean elements a caller edits are the
         * same objects this bean holds.
         */
        public List<IdentityTagBean> getIdentityTag() {
            return identityTag;
        }

        public void setIdentityTag(List<IdentityTagBean> identityTag) {
            this.identityTag = identityTag;
        }

        /**
         * Operating region and categories for a user. Province, city and area are each an id plus
         * a name, set separately, so an id and its name can disagree. Categories are held twice,
         * as the two strings categorys and categoryNames and as hnUserInfoCategoryList, and
         * nothing keeps the string forms and the list in step.
         */
        public static class HnUserInfoBean {

            private int hnUserId;
            private int manageProvinceId;
            private String manageProvinceName;
            private int manageCityId;
            private String manageCityName;
            private int manageAreaId;
            private String manageAreaName;
            private String categorys;
            private String categoryNames;
            /**
             * createDate and updateDate are raw longs with no conversion applied, and nothing
             * checks that updateDate is not before createDate.
             */
            private long createDate;
            private long updateDate;
            /**
             * id is a separate number from hnUserId; getId and getHnUserId return different
             * fields.
             */
            private int id;
            private List<HnUserInfoCategoryListBean> hnUserInfoCategoryList;

            public int getHnUserId() {
                return hnUserId;
            }

            public void setHnUserId(int hnUserId) {
                this.hnUserId = hnUserId;
            }

            public int getManageProvinceId() {
                return manageProvinceId;
            }

            public void setManageProvinceId(int manageProvinceId) {
                this.manageProvinceId = manageProvinceId;
            }

            public String getManageProvinceName() {
                return manageProvinceName;
            }

            public void setManageProvinceName(String manageProvinceName) {
                this.manageProvinceName = manageProvinceName;
            }

            public int getManageCityId() {
                return manageCityId;
            }

            public void setManageCityId(int manageCityId) {
                this.manageCityId = manageCityId;
            }

            public String getManageCityName() {
                return manageCityName;
            }

            public void setManageCityName(String manageCityName) {
                this.manageCityName = manageCityName;
            }

            public int getManageAreaId() {
                return manageAreaId;
            }

            public void setManageAreaId(int manageAreaId) {
                this.manageAreaId = manageAreaId;
            }

            public String getManageAreaName() {
                return manageAreaName;
            }

            public void setManageAreaName(String manageAreaName) {
                this.manageAreaName = manageAreaName;
            }

            public String getCategorys() {
                return categorys;
            }

            public void setCategorys(String categorys) {
                this.categorys = categorys;
            }

            public String getCategoryNames() {
                return categoryNames;
            }

            public void setCategoryNames(String categoryNames) {
                this.categoryNames = categoryNames;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<HnUserInfoCategoryListBean> getHnUserInfoCategoryList() {
                return hnUserInfoCategoryList;
            }

            public void setHnUserInfoCategoryList(List<HnUserInfoCategoryListBean> hnUserInfoCategoryList) {
                this.hnUserInfoCategoryList = hnUserInfoCategoryList;
            }

            /**
             * One category link for the user: categoryId with its name, the row's own id, and the
             * hnUserId it points back to, all stored as given.
             */
            public static class HnUserInfoCategoryListBean {

                private int categoryId;
                private String categoryName;
                private int id;
                private int hnUserId;

                public int getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(int categoryId) {
                    this.categoryId = categoryId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getHnUserId() {
                    return hnUserId;
                }

                public void setHnUserId(int hnUserId) {
                    this.hnUserId = hnUserId;
                }
            }
        }

        /**
         * A delivery address split into province, city and area, each as an id and a name, plus
         * street and a full address string. addressFull is stored on its own, not composed from
         * the parts, so changing street or cityName leaves getAddressFull unchanged.
         */
        public static class DeliveryAddressBean {

            private String addressFull;
            private int id;
            private int status;
            private int hnUserId;
            private String linkMan;
            private String mobile;
            private String provinceName;
            private int province;
            private String cityName;
            private int city;
            private String areaName;
            private int area;
            /**
             * defaultOne is a plain int returned as stored; nothing here turns it into a boolean
             * or checks its range.
             */
            private int defaultOne;
            private String street;

            public String getAddressFull() {
                return addressFull;
            }

            public void setAddressFull(String addressFull) {
                this.addressFull = addressFull;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getHnUserId() {
                return hnUserId;
            }

            public void setHnUserId(int hnUserId) {
                this.hnUserId = hnUserId;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public int getDefaultOne() {
                return defaultOne;
            }

            public void setDefaultOne(int defaultOne) {
                this.defaultOne = defaultOne;
            }

            public String getStreet() {
                return street;
            }

            public void setStreet(String street) {
                this.street = street;
            }
        }

        /**
         * One element of UserInfoBean.identityTag: three strings plus a numeric id, each stored
         * and returned without any check.
         */
        public static class IdentityTagBean {

            private String name;
            private String purpose;
            private String type;
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPurpose() {
                return purpose;
            }

            public void setPurpose(String purpose) {
                this.purpose = purpose;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * VIP dates are kept as Strings and never parsed here, and the vip flag is stored
         * separately from them. A caller that compares expireDate with today must parse it itself,
         * and the result may disagree with isVip.
         */
        public static class HnUserVipInfoBean {

            private String expireDate;
            private boolean vip;
            private String startDate;
            private String vipType;
            private int year;

            public String getExpireDate() {
                return expireDate;
            }

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            public boolean isVip() {
                return vip;
            }

            public void setVip(boolean vip) {
                this.vip = vip;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getVipType() {
                return vipType;
            }

            public void setVipType(String vipType) {
                this.vipType = vipType;
            }

            /**
             * year is a plain int; nothing ties it to the difference between startDate and
             * expireDate.
             */
            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }

    /**
     * 涉及分类最多前四个，总和不为百分百（由于系统要求保留整数所以存在可能不足100%的可能性）
     */
    public static class InterestInfo {
        /**
         * cateId is a long here, while HnUserInfoCategoryListBean.categoryId is an int, so
         * comparing the two mixes widths and needs care.
         */
        private long cateId;
        private String cateName;
        /**
         * Whole-number share of one category. Per the class note, the shares can sum below 100:
         * three categories at a true 33.33 each are stored as 33, summing to 99, so a chart that
         * expects a full 100 must absorb the missing 1.
         */
        private int percent;

        public long getCateId() {
            return cateId;
        }

        public void setCateId(long cateId) {
            this.cateId = cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }
    }

    /**
     * 字段信息：
     * 上次访问
     * 过去一年交易额
     * 访问次数
     * 客户类型
     */
    public static class RfmInfoBean {
        /**
         * Days since the last visit, held as a long and returned unchanged.
         */
        private long lastVisitDays;
        /**
         * tradeAmount is a binary double, so sums can pick up tiny errors, for example 0.1 + 0.2
         * gives 0.30000000000000004. Round or format it before display.
         */
        private double tradeAmount;
        /**
         * visitCount is a long and visitorType a String; both are stored exactly as set, with no
         * derivation from other fields.
         */
        private long visitCount;
        private String visitorType;
        private boolean display; //是否展示（只有登录状态下显示）

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public long getLastVisitDays() {
            return lastVisitDays;
        }

        public void setLastVisitDays(long lastVisitDays) {
            this.lastVisitDays = lastVisitDays;
        }

        public double getTradeAmount() {
            return tradeAmount;
        }

        public void setTradeAmount(double tradeAmount) {
            this.tradeAmount = tradeAmount;
        }

        public long getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(long visitCount) {
            this.visitCount = visitCount;
        }

        public String getVisitorType() {
            return visitorType;
        }

        public void setVisitorType(String visitorType) {
            this.visitorType = visitorType;
        }
    }

}
