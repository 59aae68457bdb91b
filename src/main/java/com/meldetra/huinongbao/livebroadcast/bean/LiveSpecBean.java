/*
 * Holds one product spec. type picks which of the price holders applies, unit names the selling
 * unit, and prices, piecePrice and agentPrice are separate holders. Any holder not filled stays
 * null, so read only the one the type calls for and check it for null first.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.util.List;

/**
 * 直播商品规格：1 批发阶梯价，2 一件代发，3 产地代办
 */
public class LiveSpecBean {

    /**
     * type is 0 when never set, which matches none of the three kinds in the note.
     */
    private int type;
    private String unit;
    /**
     * The tier list is null, not empty, when absent. Check it before iterating.
     */
    private List<PriceBean> prices;
    private PriceBean piecePrice;
    private AgentPriceBean agentPrice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<PriceBean> getPrices() {
        return prices;
    }

    public void setPrices(List<PriceBean> prices) {
        this.prices = prices;
    }

    public PriceBean getPiecePrice() {
        return piecePrice;
    }

    public void setPiecePrice(PriceBean piecePrice) {
        this.piecePrice = piecePrice;
    }

    public AgentPriceBean getAgentPrice() {
        return agentPrice;
    }

    public void setAgentPrice(AgentPriceBean agentPrice) {
        this.agentPrice = agentPrice;
    }

    /**
     * Both amounts are doubles that default to 0.0, so a price of 0 looks the same as a missing
     * one.
     */
    public static class PriceBean {
        private double price;
        private double activitiePrice;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getActivitiePrice() {
            return activitiePrice;
        }

        public void setActivitiePrice(double activitiePrice) {
            this.activitiePrice = activitiePrice;
        }
    }

    /**
     * Carries only a minimum price, which is 0.0 when unset.
     */
    public static class AgentPriceBean {
        private double minPrice;

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }
    }
}
