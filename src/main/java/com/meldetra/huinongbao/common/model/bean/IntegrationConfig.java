/*
 * Holds the app's base configuration in three parts: a login-or-register switch and an awaken-page
 * string at the top level, an AppVersionBean describing a release, and a CommonConfigsBean of
 * switches, intervals and service values. The types only store values, and nothing here reads,
 * checks or combines them, so any meaning comes from the code that fills and reads them. Primitive
 * fields read false or 0 when never set, while every String and nested bean reads null, so callers
 * must check both nested beans before reading through them.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
 * 基础配置信息
 *
 */
public class IntegrationConfig {

    /**
     * Defaults to false when the config never sets it, so a missing value reads the same as an
     * explicit false.
     */
    private boolean loginOrRegisterSwitch;
    /**
     * Null until set, so callers of getCommonConfigs must check it before calling any of its
     * getters.
     */
    private CommonConfigsBean commonConfigs;
    /**
     * Null until set; check it before reading any version field.
     */
    private AppVersionBean appVersion;
    //唤醒页配置
    private String awakenPage;

    public AppVersionBean getAppVersion() {
        return appVersion;
    }

    public String getAwakenPage() {
        return awakenPage;
    }

    public CommonConfigsBean getCommonConfigs() {
        return commonConfigs;
    }

    public boolean isLoginOrRegisterSwitch() {
        return loginOrRegisterSwitch;
    }

    public void setAppVersion(AppVersionBean appVersion) {
        this.appVersion = appVersion;
    }

    public void setAwakenPage(String awakenPage) {
        this.awakenPage = awakenPage;
    }

    public void setCommonConfigs(CommonConfigsBean commonConfigs) {
        this.commonConfigs = commonConfigs;
    }

    public void setLoginOrRegisterSwitch(boolean loginOrRegisterSwitch) {
        this.loginOrRegisterSwitch = loginOrRegisterSwitch;
    }

    /**
     * One release entry whose fields are copied in and out unchanged; no getter converts or
     * validates a value.
     */
    public static class AppVersionBean {
        /**
         * state : 1
         * description : 1.取消供应可展览的设置
         2.修改和服务相关的项目，修改完后总数为15个服务
         * isForceUpdate : 0
         * versionCode : 1.2.0
         * id : 30
         * appType : 1
         * md5 : 19c86dc4f6519cb7a65f0e06daf62055
         * appTypeName : 对内安卓
         */

        private int state;
        private String description;
        /**
         * Not in the sample listing above, and stays null when the source leaves it out.
         */
        private String appUrl;
        /**
         * Held as an int, not a boolean; the sample shows 0, so callers compare it against numbers
         * rather than testing it for truth.
         */
        private int isForceUpdate;
        /**
         * Version text such as 1.2.0, kept as a String; ordering versions needs the numeric parts,
         * since a plain string compare puts 1.10.0 before 1.9.0.
         */
        private String versionCode;
        private int id;
        private int appType;
        /**
         * Stored and returned as given; nothing in this class computes or verifies it.
         */
        private String md5;
        private String appTypeName;

        public int getAppType() {
            return appType;
        }

        public String getAppTypeName() {
            return appTypeName;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getIsForceUpdate() {
            return isForceUpdate;
        }

        public String getMd5() {
            return md5;
        }

        /**
         * Int code with no meaning defined here; it reads 0 when never set, which cannot be told
         * apart from a supplied 0.
         */
        public int getState() {
            return state;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setAppTypeName(String appTypeName) {
            this.appTypeName = appTypeName;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsForceUpdate(int isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }

    /**
     * Flat set of switches, counts and service values; the field names, including the snake_case
     * ones, match the keys in the sample listing, so renaming one breaks that match.
     */
    public static class CommonConfigsBean {
        /**
         * fcUpdateGuideSwitch : false
         * vip_send_msg_flag : true
         * service_num : 1
         * suspensionBallSwitch : false
         * precisePromotionSwitch : true
         * analytics_mode : 0
         * vipAlertImageUrl : www.baidu.com
         * new_supply_flag : 1
         * net_interval : 10
         * version : 1.2.7.1
         * analytics_interval : 0
         * service_url : https://www.baidu.com
         * yxTagSwitch : false
         * certificationPrice : 6666
         * certificationUnit : 元/年
         * analytics_wifi : 1
         * chatInitStrictModeSwitch : false
         */

        private boolean fcUpdateGuideSwitch;
        private boolean vip_send_msg_flag;
        /**
         * Numeric-looking values such as this one, net_interval and the analytics fields are
         * Strings, so callers must parse them and handle a null or non-numeric value themselves.
         */
        private String service_num;
        private boolean suspensionBallSwitch;
        private boolean precisePromotionSwitch;
        private String analytics_mode;
        private String vipAlertImageUrl;
        private String new_supply_flag;
        /**
         * Interval as text; the sample shows 10, and no unit is stated here.
         */
        private String net_interval;
        private String version;
        private String analytics_interval;
        private String service_url;
        private boolean yxTagSwitch;
        /**
         * Price as text, with its unit kept apart in certificationUnit, so display code has to
         * join the two itself.
         */
        private String certificationPrice;
        private String certificationUnit;
        private String analytics_wifi;
        private boolean chatInitStrictModeSwitch;
        /**
         * Absent from the sample listing above, so it stays null unless the source supplies it.
         */
        private String certificationFreeDesc;

        /**
         * Each getter returns the stored value unchanged; String getters return null for any key
         * the source left out.
         */
        public String getAnalytics_interval() {
            return analytics_interval;
        }

        public String getAnalytics_mode() {
            return analytics_mode;
        }

        public String getAnalytics_wifi() {
            return analytics_wifi;
        }

        public String getCertificationFreeDesc() {
            return certificationFreeDesc;
        }

        public String getCertificationPrice() {
            return certificationPrice;
        }

        public String getCertificationUnit() {
            return certificationUnit;
        }

        public String getNet_interval() {
            return net_interval;
        }

        public String getNew_supply_flag() {
            return new_supply_flag;
        }

        public String getService_num() {
            return service_num;
        }

        public String getService_url() {
            return service_url;
        }

        public String getVersion() {
            return version;
        }

        public String getVipAlertImageUrl() {
            return vipAlertImageUrl;
        }

        /**
         * Primitive boolean getters return false when the key was never set.
         */
        public boolean isChatInitStrictModeSwitch() {
            return chatInitStrictModeSwitch;
        }

        public boolean isFcUpdateGuideSwitch() {
            return fcUpdateGuideSwitch;
        }

        public boolean isPrecisePromotionSwitch() {
            return precisePromotionSwitch;
        }

        public boolean isSuspensionBallSwitch() {
            return suspensionBallSwitch;
        }

        /**
         * Keeps the snake_case name, which gives the accessor the mixed form isVip_send_msg_flag.
         */
        public boolean isVip_send_msg_flag() {
            return vip_send_msg_flag;
        }

        public boolean isYxTagSwitch() {
            return yxTagSwitch;
        }

        public void setAnalytics_interval(String analytics_interval) {
            this.analytics_interval = analytics_interval;
        }

        public void setAnalytics_mode(String analytics_mode) {
            this.analytics_mode = analytics_mode;
        }

        public void setAnalytics_wifi(String analytics_wifi) {
            this.analytics_wifi = analytics_wifi;
        }

        public void setCertificationFreeDesc(String certificationFreeDesc) {
            this.certificationFreeDesc = certificationFreeDesc;
        }

        public void setCertificationPrice(String certificationPrice) {
            this.certificationPrice = certificationPrice;
        }

        public void setCertificationUnit(String certificationUnit) {
            this.certificationUnit = certificationUnit;
        }

        public void setChatInitStrictModeSwitch(boolean chatInitStrictModeSwitch) {
            this.chatInitStrictModeSwitch = chatInitStrictModeSwitch;
        }

        public void setFcUpdateGuideSwitch(boolean fcUpdateGuideSwitch) {
            this.fcUpdateGuideSwitch = fcUpdateGuideSwitch;
        }

        public void setNet_interval(String net_interval) {
            this.net_interval = net_interval;
        }

        public void setNew_supply_flag(String new_supply_flag) {
            this.new_supply_flag = new_supply_flag;
        }

        public void setPrecisePromotionSwitch(boolean precisePromotionSwitch) {
            this.precisePromotionSwitch = precisePromotionSwitch;
        }

        public void setService_num(String service_num) {
            this.service_num = service_num;
        }

        public void setService_url(String service_url) {
            this.service_url = service_url;
        }

        public void setSuspensionBallSwitch(boolean suspensionBallSwitch) {
            this.suspensionBallSwitch = suspensionBallSwitch;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVipAlertImageUrl(String vipAlertImageUrl) {
            this.vipAlertImageUrl = vipAlertImageUrl;
        }

        public void setVip_send_msg_flag(boolean vip_send_msg_flag) {
            this.vip_send_msg_flag = vip_send_msg_flag;
        }

        public void setYxTagSwitch(boolean yxTagSwitch) {
            this.yxTagSwitch = yxTagSwitch;
        }
    }
}
