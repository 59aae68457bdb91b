/*
 * Holds a tip string, a numeric userSetting and a list of answer options, each a setting text with
 * its number. The values are stored as received; nothing checks that userSetting matches any
 * settingNum in the list.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class CallAllAnswerSettingBean implements Serializable {


    /**
     * answerSetting : [{"setting":"string","settingNum":0}]
     * tip : string
     * userSetting : 0
     */

    private String tip;
    private int userSetting;
    /**
     * Null unless it has been set, and returned as the same list instance.
     */
    private List<CallSettingDetailBean> answerSetting;

    public List<CallSettingDetailBean> getAnswerSetting() {
        return answerSetting;
    }

    public String getTip() {
        return tip;
    }

    public int getUserSetting() {
        return userSetting;
    }

    public void setAnswerSetting(List<CallSettingDetailBean> answerSetting) {
        this.answerSetting = answerSetting;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUserSetting(int userSetting) {
        this.userSetting = userSetting;
    }

    /**
     * Unlike the static nested beans elsewhere, this is an inner class. Each instance holds a
     * reference to an enclosing CallAllAnswerSettingBean, so it can only be created through one.
     * Serializing an instance also writes that enclosing bean.
     */
    public class CallSettingDetailBean implements Serializable {
        /**
         * setting : string
         * settingNum : 0
         */

        private String setting;
        private int settingNum;

        public String getSetting() {
            return setting;
        }

        public int getSettingNum() {
            return settingNum;
        }

        public void setSetting(String setting) {
            this.setting = setting;
        }

        public void setSettingNum(int settingNum) {
            this.settingNum = settingNum;
        }
    }
}
