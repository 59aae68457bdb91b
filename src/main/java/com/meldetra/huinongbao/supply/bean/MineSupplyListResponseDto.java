/*
 * Represents one row of a merchant's own supply list, either mapped from a payload shaped like the
 * sample above or wrapping a draft. The constructor decides which: the one taking a
 * SimpleSupplyResponseDto marks the row as a draft and leaves every list field unset, while the
 * no-argument one leaves isDraft false and all fields at their defaults. Each row carries a list
 * of ButtonsBean, whose key strings have the same form as ButtonEnum values such as on_shelf, and
 * a PowerCfg holding a colour and a url. Callers should check isDraft before reading list fields,
 * because a draft row holds null or zero there.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.home.model.bean.SimpleSupplyResponseDto;

import java.io.Serializable;
import java.util.List;

/** 类描述  商户供应列表--实体
 */
public class MineSupplyListResponseDto implements Serializable {


    /**
     * cateId : 41782140992
     * breedId : 168134008832
     * supplyId : 1929379968514
     * title : 老地方
     * agent : 1
     * mainPicUrl : 老地方
     * unit : 老地方
     * price : 老地
     * maxPrice : 2.0
     * isSample : 1
     * piece : 1
     * supply : 1
     * weighted : 1
     * powerConfig : {"color":"x\\xw","url":"dg\\"}
     * pieceIdentity : true
     * state : 3
     * sellType : 1
     * orderNum : 1
     * power : 1
     * rejectReason : 老地方
     * rejectTime : 1463047612024
     * buttons : [{"enabled":true,"firstRefresh":true,"key":"on_shelf","pieceIdentity":true,"subTitle":"老地方","supplyId":1929379968514,"tips":"老地方","title":"老地方"}]
     */
    private SimpleSupplyResponseDto simpleSupplyResponseDto;
    /**
     * Boxed ids stay null when absent, while the int and double fields default to 0.
     */
    private Long cateId;
    private Long breedId;
    private Long supplyId;
    private String title;
    private int agent;
    private String mainPicUrl;
    private String unit;
    /**
     * Kept as text while maxPrice is a double, so the two can only be compared after parsing
     * price.
     */
    private String price;
    private double maxPrice;
    private int isSample;
    private int piece;//vip标识 提示:注意 如果piece=1说明该供应是vip供应 否则是直供供应
    private int supply;
    /**
     * Integer flags default to 0 when the payload omits them.
     */
    private int weighted;
    private PowerCfg powerConfig;
    private boolean pieceIdentity;//是否是vip商户标识，这是商户的标志,如果为true,
    // 说明商户是vip商户,否则是直供商户,但要注意的是供应是否为vip,需要根据字段piece判断
    private int state;
    private int sellType;//1ES 2EE
    private int orderNum;
    private int power;
    private String rejectReason;
    /**
     * Boxed, so null when absent.
     */
    private Long rejectTime;
    /**
     * Null for a draft built from a SimpleSupplyResponseDto, since that constructor never sets it.
     */
    private List<ButtonsBean> buttons;
    /**
     * Set true only by the draft constructor or setIsDraft; the no-argument constructor leaves it
     * false.
     */
    private boolean isDraft;

    /**
     * Builds a draft row: only the wrapped dto and the draft flag are set, so getters for list
     * fields return null or 0 until something sets them.
     */
    public MineSupplyListResponseDto(SimpleSupplyResponseDto simpleSupplyResponseDto) {
        this.simpleSupplyResponseDto = simpleSupplyResponseDto;
        this.isDraft = true;
    }

    /**
     * Leaves every field at its default, so isDraft is false and simpleSupplyResponseDto is null.
     */
    public MineSupplyListResponseDto() {
    }

    /**
     * Non-null only for draft rows or after setSimpleSupplyResponseDto.
     */
    public SimpleSupplyResponseDto getSimpleSupplyResponseDto() {
        return simpleSupplyResponseDto;
    }

    public void setSimpleSupplyResponseDto(SimpleSupplyResponseDto simpleSupplyResponseDto) {
        this.simpleSupplyResponseDto = simpleSupplyResponseDto;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setIsDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public Long getCateId() {
        return cateId;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public Long getBreedId() {
        return breedId;
    }

    public void setBreedId(Long breedId) {
        this.breedId = breedId;
    }

    public Long getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(Long supplyId) {
        this.supplyId = supplyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAgent() {
        return agent;
    }

    public void setAgent(int agent) {
        this.agent = agent;
    }

    public String getMainPicUrl() {
        return mainPicUrl;
    }

    public void setMainPicUrl(String mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getIsSample() {
        return isSample;
    }

    public void setIsSample(int isSample) {
        this.isSample = isSample;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public int getSupply() {
        return supply;
    }

    public void setSupply(int supply) {
        this.supply = supply;
    }

    public int getWeighted() {
        return weighted;
    }

    public void setWeighted(int weighted) {
        this.weighted = weighted;
    }

    public PowerCfg getPowerConfig() {
        return powerConfig;
    }

    public void setPowerConfig(PowerCfg powerConfig) {
        this.powerConfig = powerConfig;
    }

    public boolean isPieceIdentity() {
        return pieceIdentity;
    }

    public void setPieceIdentity(boolean pieceIdentity) {
        this.pieceIdentity = pieceIdentity;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public Long getRejectTime() {
        return rejectTime;
    }

    public void setRejectTime(Long rejectTime) {
        this.rejectTime = rejectTime;
    }


    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    /**
     * Colour and url pair for the power display; it must implement Serializable because the
     * Serializable outer class holds it in a field, otherwise serializing a row with a non-null
     * config throws NotSerializableException.
     */
    public static class PowerCfg implements Serializable{
        /**
         * color : x\\xw
         * url : dg\\
         */

        private String color;
        private String url;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Fixed set of button kinds, each tied to a lowercase string of the same form as
     * ButtonsBean.key, such as on_shelf in the sample.
     */
    public enum ButtonEnum{
        REFRESH_ALL("refresh_all"),
        POWER_ADD("power_add"),
        POWER_CANCEL("power_cancel"),
        EDIT_PRICE("edit_price"),
        EDIT_SUPPLY("edit_supply"),
        PIECE("piece"),
        SAMPLE("sample"),
        QUALIFICATION("qualification"),
        DEMETER("demeter"),
        REFRESH("refresh"),
        PIECE_PIC("piece_pic"),
        DELETE("delete"),
        UPDATE_SUPPLY("update_supply"),
        VIEW_PIECE_PIC("view_piece_pic"),
        ON_SHELF ("on_shelf");

        /**
         * Final and set only by the constructor, so each constant keeps one string for the whole
         * run.
         */
        private final String value;

        private ButtonEnum(String value){
            this.value = value;
        }

        /**
         * Returns the lowercase string, not name(); a key such as on_shelf matches getValue(),
         * while name() gives ON_SHELF and would never match.
         */
        public String getValue(){
            return value;
        }
    }

    /**
     * One action button of a row: key, enabled and first-refresh flags, titles, tips with their
     * colour, a temporary tip and the supply id; Serializable for the same reason as PowerCfg,
     * since the outer list holds it.
     */
    public static class ButtonsBean implements Serializable {
        /**
         * enabled : true
         * firstRefresh : true
         * key : on_shelf
         * pieceIdentity : true
         * subTitle : 老地方
         * supplyId : 1929379968514
         * tips : 老地方
         * title : 老地方
         */

        private boolean enabled;
        private boolean firstRefresh;
        /**
         * A key outside ButtonEnum's strings has no matching constant, so a lookup over the enum
         * finds nothing for it.
         */
        private String key;
        private boolean pieceIdentity;
        private String subTitle;
        /**
         * subTitle2, tipsColor and temporaryTips are absent from the sample payload and stay null
         * unless sent or set.
         */
        private String subTitle2;
        private Long supplyId;
        private String tips;
        private String tipsColor;
        private String title;
        private String temporaryTips;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isFirstRefresh() {
            return firstRefresh;
        }

        public void setFirstRefresh(boolean firstRefresh) {
            this.firstRefresh = firstRefresh;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isPieceIdentity() {
            return pieceIdentity;
        }

        public void setPieceIdentity(boolean pieceIdentity) {
            this.pieceIdentity = pieceIdentity;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getSubTitle2() {
            return subTitle2;
        }

        public void setSubTitle2(String subTitle2) {
            this.subTitle2 = subTitle2;
        }

        public Long getSupplyId() {
            return supplyId;
        }

        public void setSupplyId(Long supplyId) {
            this.supplyId = supplyId;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTipsColor() {
            return tipsColor;
        }

        public void setTipsColor(String tipsColor) {
            this.tipsColor = tipsColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTemporaryTips() {
            return temporaryTips;
        }

        public void setTemporaryTips(String temporaryTips) {
            this.temporaryTips = temporaryTips;
        }
    }
}
