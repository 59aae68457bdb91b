/*
 * Holds the result returned after a supply listing is published. It carries the remaining publish
 * count, the bank card binding flag, a perfection value and its maximum with a display config, and
 * a list of PurchaseWebEntity entries. It also holds two further values, sampleBtn and power. It
 * stores and exposes these values without deriving any of them.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class PublishSupplySuccessResponseDTO extends Entity {

    /**
     * If instances go through Java serialization, this value must match the one stored with them,
     * so change it only when older stored forms should be refused.
     */
    private static final long serialVersionUID = -7780717586071933849L;
    //发布货源剩余次数
    private Integer releaseTimes;
    //是否绑定银行卡
    private boolean isBindCard;
    private  PerfectionConfig perfectionConfig;
    private List<PurchaseWebEntity> purchases;
    private int maxPerfection;
    private int perfection;
    private boolean sampleBtn;
    private int power;

    public boolean getIsBindCard() {
        return isBindCard;
    }

    public int getMaxPerfection() {
        return maxPerfection;
    }

    public int getPerfection() {
        return perfection;
    }

    public com.meldetra.huinongbao.home.model.bean.PublishSupplySuccessResponseDTO.PerfectionConfig getPerfectionConfig() {
        return perfectionConfig;
    }

    public int getPower() {
        return power;
    }

    public List<PurchaseWebEntity> getPurchases() {
        return purchases;
    }

    /**
     * Returns an Integer, so the count can be null when absent, and unboxing it into an int would
     * then throw.
     */
    public Integer getReleaseTimes() {
        return releaseTimes;
    }

    public boolean isSampleBtn() {
        return sampleBtn;
    }

    public void setIsBindCard(boolean isBindCard) {
        this.isBindCard = isBindCard;
    }

    public void setMaxPerfection(int maxPerfection) {
        this.maxPerfection = maxPerfection;
    }

    public void setPerfection(int perfection) {
        this.perfection = perfection;
    }

    public void setPerfectionConfig(com.meldetra.huinongbao.home.model.bean.PublishSupplySuccessResponseDTO.PerfectionConfig perfectionConfig) {
        this.perfectionConfig = perfectionConfig;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setPurchases(List<PurchaseWebEntity> purchases) {
        this.purchases = purchases;
    }

    public void setReleaseTimes(Integer releaseTimes) {
        this.releaseTimes = releaseTimes;
    }

    public void setSampleBtn(boolean sampleBtn) {
        this.sampleBtn = sampleBtn;
    }

    @Override
    public String toString() {
        // Prints only purchases (under the label list), releaseTimes and isBindCard; the
        // perfection, config and flag fields are left out.
        return "PublishSupplySuccessResponseDTO{" +
                "list=" + purchases +
                ", releaseTimes=" + releaseTimes +
                ", isBindCard=" + isBindCard +
                '}';
    }

    /**
     * Nested holder for a url string and a color string, reached through perfectionConfig; neither
     * value is parsed or checked here.
     */
    public static class PerfectionConfig {

        private String url;
        private String color;

        public String getColor() {
            return color;
        }

        public String getUrl() {
            return url;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
