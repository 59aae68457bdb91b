/*
 * Holds one user record as a tree of plain serializable beans. The top level keeps account,
 * contact, grade and flag fields, and five static nested classes carry the grouped parts reached
 * through cerInfo, dktInfo, hnUserInfo, hnUserVipInfo and the identityTag list. Every accessor
 * reads or writes exactly one field, so unset objects stay null, ints stay 0 and booleans stay
 * false. Through MultiItemEntity the bean also reports an item type, taken from dataType, so the
 * same class can stand for either an EMPTY_TYPE or a DATA_TYPE row. Each nested class implements
 * Serializable, so a fully filled bean can go through Java serialization as long as the lists it
 * holds are serializable lists.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class HnUserInfoBean implements Serializable, MultiItemEntity {


    /**
     * Item-type codes that getItemType is compared against; they are only two distinct ints, and
     * setDataType will store any other int as well.
     */
    public static final int EMPTY_TYPE = 0;
    public static final int DATA_TYPE = 1;

    /**
     * No default instance is created for cerInfo, dktInfo, hnUserInfo or hnUserVipInfo, so each is
     * null until its setter runs and readers must null-check before calling the nested getters.
     */
    private CerInfoBean cerInfo;
    /**
     * Kept as the raw string it was set with; nothing here parses or checks its format, and the
     * same holds for safeguardTime.
     */
    private String createTime;
    /**
     * currentGrade, currentLevel and the separate level field are independent ints that default to
     * 0; no setter keeps them consistent with each other.
     */
    private int currentGrade;
    private int currentLevel;
    private DktInfoBean dktInfo;
    /**
     * Set on its own, apart from dktInfo; nothing ties this flag to the nested DktInfoBean's state
     * string or dates.
     */
    private boolean dktProbation;
    private String headPic;
    private String linkMan;
    private String mobile;
    /**
     * hnUserId also appears inside DktInfoBean and UserInfo; these are three separate fields, and
     * no code here copies one into another, so they can disagree.
     */
    private int hnUserId;
    private UserInfo hnUserInfo;
    /**
     * An int, not a boolean: any number is accepted by setIsMarket and returned unchanged by
     * getIsMarket, with 0 when never set.
     */
    private int isMarket;
    private int status;
    private String userAccount;
    private String userType;
    private boolean agent;
    private HnUserVipInfoBean hnUserVipInfo;
    private int level;
    /**
     * Starts at DATA_TYPE, so a new bean is a data row unless setDataType(EMPTY_TYPE) is called.
     */
    private int dataType = DATA_TYPE;
    /**
     * The setters of both lists store the caller's reference and the getters return it unchanged,
     * so edits made through either reference show up in this bean.
     */
    private List<Integer> certificationInfo;
    private List<IdentityTagBean> identityTag;

    private String safeguardTime;
    /**
     * Independent of safeguardTime; setting one does not set or clear the other.
     */
    private boolean safeguard;
    private boolean onePiece;

    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public CerInfoBean getCerInfo() {
        return cerInfo;
    }

    public void setCerInfo(CerInfoBean cerInfo) {
        this.cerInfo = cerInfo;
    }

    /**
     * Returns the stored list itself, or null if it was never set; no copy is made.
     */
    public List<Integer> getCertificationInfo() {
        return certificationInfo;
    }

    public void setCertificationInfo(List<Integer> certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCurrentGrade() {
        return currentGrade;
    }

    public void setCurrentGrade(int currentGrade) {
        this.currentGrade = currentGrade;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public DktInfoBean getDktInfo() {
        return dktInfo;
    }

    public void setDktInfo(DktInfoBean dktInfo) {
        this.dktInfo = dktInfo;
    }

    public boolean isDktProbation() {
        return dktProbation;
    }

    public void setDktProbation(boolean dktProbation) {
        this.dktProbation = dktProbation;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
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

    public int getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public UserInfo getHnUserInfo() {
        return hnUserInfo;
    }

    public void setHnUserInfo(UserInfo hnUserInfo) {
        this.hnUserInfo = hnUserInfo;
    }

    public int getIsMarket() {
        return isMarket;
    }

    public void setIsMarket(int isMarket) {
        this.isMarket = isMarket;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public HnUserVipInfoBean getHnUserVipInfo() {
        return hnUserVipInfo;
    }

    public void setHnUserVipInfo(HnUserVipInfoBean hnUserVipInfo) {
        this.hnUserVipInfo = hnUserVipInfo;
    }

    public List<IdentityTagBean> getIdentityTag() {
        return identityTag;
    }

    public void setIdentityTag(List<IdentityTagBean> identityTag) {
        this.identityTag = identityTag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public String getSafeguardTime() {
        return safeguardTime;
    }

    public void setSafeguardTime(String safeguardTime) {
        this.safeguardTime = safeguardTime;
    }

    public boolean isSafeguard() {
        return safeguard;
    }

    public void setSafeguard(boolean safeguard) {
        this.safeguard = safeguard;
    }

    public boolean isOnePiece() {
        return onePiece;
    }

    public void setOnePiece(boolean onePiece) {
        this.onePiece = onePiece;
    }

    /**
     * The only member that reads dataType, so this is how the current row type is read back.
     */
    @Override
    public int getItemType() {
        return dataType;
    }

    /**
     * Stores any int without checking it against EMPTY_TYPE or DATA_TYPE; whatever is stored is
     * what getItemType returns next.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Eight independent strings in two groups, the plain ones and the high-prefixed ones; nothing
     * links a plain field to its high counterpart, and each may be null. Implementing Serializable
     * lets an outer bean with a non-null cerInfo be serialized; without it that would throw
     * NotSerializableException.
     */
    public static class CerInfoBean implements Serializable {

        private String advanceName;
        private String companyName;
        private String gtCompanyName;
        private String idCard;

        private String highAdvanceName;
        private String highCompanyName;
        private String highGtCompanyName;
        private String highAdvanceIdCard;

        public String getAdvanceName() {
            return advanceName;
        }

        public void setAdvanceName(String advanceName) {
            this.advanceName = advanceName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getGtCompanyName() {
            return gtCompanyName;
        }

        public void setGtCompanyName(String gtCompanyName) {
            this.gtCompanyName = gtCompanyName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }


        public String getHighAdvanceName() {
            return highAdvanceName;
        }

        public void setHighAdvanceName(String highAdvanceName) {
            this.highAdvanceName = highAdvanceName;
        }

        public String getHighCompanyName() {
            return highCompanyName;
        }

        public void setHighCompanyName(String highCompanyName) {
            this.highCompanyName = highCompanyName;
        }

        public String getHighGtCompanyName() {
            return highGtCompanyName;
        }

        public void setHighGtCompanyName(String highGtCompanyName) {
            this.highGtCompanyName = highGtCompanyName;
        }

        public String getHighAdvanceIdCard() {
            return highAdvanceIdCard;
        }

        public void setHighAdvanceIdCard(String highAdvanceIdCard) {
            this.highAdvanceIdCard = highAdvanceIdCard;
        }
    }

    /**
     * Start and expiry are plain strings, so no check orders startDay before expireDay, and state
     * is free text rather than a fixed set of values.
     */
    public static class DktInfoBean implements Serializable {

        private String expireDay;
        /**
         * Its own copy of the id, set separately from the outer bean's hnUserId.
         */
        private int hnUserId;
        private String startDay;
        private String state;

        public String getExpireDay() {
            return expireDay;
        }

        public void setExpireDay(String expireDay) {
            this.expireDay = expireDay;
        }

        public int getHnUserId() {
            return hnUserId;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
        }

        public String getStartDay() {
            return startDay;
        }

        public void setStartDay(String startDay) {
            this.startDay = startDay;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * Birth and manage locations each come as three id and name pairs for province, city and area;
     * ids default to 0 and names to null when unset, and no code checks an id against its name.
     */
    public static class UserInfo implements Serializable {

        private String address;
        private String autograph;
        private int birthAreaId;
        private String birthAreaName;
        private int birthCityId;
        private String birthCityName;
        private int birthProvinceId;
        private String birthProvinceName;
        /**
         * categoryNames and categorys are single strings; nothing in this class splits them or
         * checks that the two line up.
         */
        private String categoryNames;
        private String categorys;
        private int hnUserId;
        private int manageAreaId;
        private String manageAreaName;
        private int manageCityId;
        private String manageCityName;
        private int manageProvinceId;
        private String manageProvinceName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAutograph() {
            return autograph;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public int getBirthAreaId() {
            return birthAreaId;
        }

        public void setBirthAreaId(int birthAreaId) {
            this.birthAreaId = birthAreaId;
        }

        public String getBirthAreaName() {
            return birthAreaName;
        }

        public void setBirthAreaName(String birthAreaName) {
            this.birthAreaName = birthAreaName;
        }

        public int getBirthCityId() {
            return birthCityId;
        }

        public void setBirthCityId(int birthCityId) {
            this.birthCityId = birthCityId;
        }

        public String getBirthCityName() {
            return birthCityName;
        }

        public void setBirthCityName(String birthCityName) {
            this.birthCityName = birthCityName;
        }

        public int getBirthProvinceId() {
            return birthProvinceId;
        }

        public void setBirthProvinceId(int birthProvinceId) {
            this.birthProvinceId = birthProvinceId;
        }

        public String getBirthProvinceName() {
            return birthProvinceName;
        }

        public void setBirthProvinceName(String birthProvinceName) {
            this.birthProvinceName = birthProvinceName;
        }

        public String getCategoryNames() {
            return categoryNames;
        }

        public void setCategoryNames(String categoryNames) {
            this.categoryNames = categoryNames;
        }

        public String getCategorys() {
            return categorys;
        }

        public void setCategorys(String categorys) {
            this.categorys = categorys;
        }

        public int getHnUserId() {
            return hnUserId;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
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
    }

    /**
     * The vip flag, userVipLevel, year and the two date strings are set independently, so a bean
     * can hold vip false together with a nonzero level or dates.
     */
    public static class HnUserVipInfoBean implements Serializable {

        /**
         * Dates are stored as strings with no parsing, so comparing expireDate with startDate here
         * would be a text comparison.
         */
        private String expireDate;
        private String packageName;
        private String startDate;
        private int userVipLevel;
        private boolean vip;
        private String vipType;
        /**
         * An int that defaults to 0 when the field is never set.
         */
        private int year;

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public int getUserVipLevel() {
            return userVipLevel;
        }

        public void setUserVipLevel(int userVipLevel) {
            this.userVipLevel = userVipLevel;
        }

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public String getVipType() {
            return vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * Getters come before setters here, but each pair still maps to exactly one field; id defaults
     * to 0 and the three strings to null when unset.
     */
    public static class IdentityTagBean implements Serializable {

        private int id;

        private String name;
        private String purpose;
        private String type;

        public int getId() {
            return id;
        }


        public String getName() {
            return name;
        }


        public String getPurpose() {
            return purpose;
        }


        public String getType() {
            return type;
        }



        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
