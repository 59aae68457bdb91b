/*
 * Carries display data: titles and subtitles with their colors, background, icon and button
 * images, a jump URL, an ad flag and a type, plus two nested parts. PowerNumberBean holds a free
 * count, a number and two messages. RefreshAllBean holds an enabled flag, a first-refresh flag, a
 * key, titles, and tips with a color. All three classes use plain getters and setters and do not
 * implement Serializable.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class MineSupplyListOtherInfoRequestDto
{
    private String           backgroundImg;
    private String           buttonImg;
    private boolean          hasAd;
    private String           iconImg;
    private String           jumpUrl;
    /**
     * powerNumber and refreshAll are null until set, and their getters return the nested object
     * itself. Callers must null-check, and changes made through the returned object show up in
     * this one.
     */
    private PowerNumberBean  powerNumber;
    private RefreshAllBean   refreshAll;
    private String           subTitle;
    /**
     * Colors are kept as strings and never parsed here, so any string is accepted as given.
     */
    private String           subTitleColor;
    private String           title;
    private String           titleColor;
    /**
     * type is a bare int with no constants here; an unset type reads 0.
     */
    private int              type;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getButtonImg() {
        return buttonImg;
    }

    public String getIconImg() {
        return iconImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public PowerNumberBean getPowerNumber() {
        return powerNumber;
    }

    public RefreshAllBean getRefreshAll() {
        return refreshAll;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getType() {
        return type;
    }

    public boolean isHasAd() {
        return hasAd;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setButtonImg(String buttonImg) {
        this.buttonImg = buttonImg;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPowerNumber(PowerNumberBean powerNumber) {
        this.powerNumber = powerNumber;
    }

    public void setRefreshAll(RefreshAllBean refreshAll) {
        this.refreshAll = refreshAll;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setType(int type) {
        this.type = type;
    }


    public static class PowerNumberBean
    {
        /**
         * free and number are independent ints with no checks, so either may be 0 or negative.
         * msg1 and msg2 are separate strings with no link to them in this class.
         */
        private int    free;
        private String msg1;
        private String msg2;
        private int    number;

        public int getFree()
        {
            return free;
        }

        public String getMsg1()
        {
            return msg1;
        }

        public String getMsg2()
        {
            return msg2;
        }

        public int getNumber()
        {
            return number;
        }

        public void setFree(int free)
        {
            this.free = free;
        }

        public void setMsg1(String msg1)
        {
            this.msg1 = msg1;
        }

        public void setMsg2(String msg2)
        {
            this.msg2 = msg2;
        }

        public void setNumber(int number)
        {
            this.number = number;
        }
    }

    public static class RefreshAllBean
    {

        /**
         * enabled and firstRefresh both default to false, so a RefreshAllBean built without them
         * reads as disabled and not a first refresh.
         */
        private boolean enabled;
        private boolean firstRefresh;
        private String  key;
        private String  subTitle;

        /**
         * subTitle2 sits beside subTitle as a separate string; the two are never combined here.
         */
        private String  subTitle2;
        /**
         * tips and tipsColor are set separately, so a tips text may have no color and a color may
         * have no text.
         */
        private String tips;
        private String tipsColor;
        private String  title;


        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isFirstRefresh()
        {
            return firstRefresh;
        }

        public String getKey()
        {
            return key;
        }

        public String getSubTitle()
        {
            return subTitle;
        }

        public String getSubTitle2() {
            return subTitle2;
        }

        public String getTips() {
            return tips;
        }

        public String getTipsColor() {
            return tipsColor;
        }

        public String getTitle()
        {
            return title;
        }

        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }

        public void setFirstRefresh(boolean firstRefresh)
        {
            this.firstRefresh = firstRefresh;
        }

        public void setKey(String key)
        {
            this.key = key;
        }

        public void setSubTitle(String subTitle)
        {
            this.subTitle = subTitle;
        }

        public void setSubTitle2(String subTitle2) {
            this.subTitle2 = subTitle2;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTipsColor(String tipsColor) {
            this.tipsColor = tipsColor;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }
    }
}
