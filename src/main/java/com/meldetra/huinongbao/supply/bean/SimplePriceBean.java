/*
 * Groups several Serializable holders for the price data of a simple publish form, one per pricing
 * style. They cover a wholesale price, a price range with a chosen pattern, a collect-and-ship
 * price with freight, and a wholesale ladder tier. The outer class has no fields of its own. Each
 * nested class is a set of public fields with no logic, read and written directly.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.common.model.bean.PublishEnhancesUnitBean;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;

import java.io.Serializable;
import java.util.List;

public class SimplePriceBean implements Serializable {


    /**
     * directPayment starts at 1, so a fresh instance selects immediate payment until it is
     * changed.
     */
    public static class SimplePifaPrice implements Serializable {
        /**
         * 付款方式   1、立即支付 2、线下支付
         */
        public int directPayment = 1;

        /**
         * 原创最小起订量   纯数字
         */
        public long minBuyCount;
        /**
         * 原创 价格
         */
        public double price;

        /**
         * 原创售卖单位
         */
        public PublishSellPriceUnitBean category1Unit;

        /**
         * 原创 有价美包&无价美包
         */
        public PublishEnhancesUnitBean category2Unit;

        /**
         * 输入的规格
         */
        public double inputCategory2Unit;
    }

    /**
     * 代，办
     * 最小供货量，最大供货量
     */
    public static class SimpleDaibanPrice implements Serializable {
        /**
         * 代办最小价格
         */
        public double miniPrice;
        /**
         * 代办最大价格
         */
        public double maxPrice;

        /**
         * 可选择的模式
         */
        public List<String> patternList;

        /**
         * 代办选择的模式
         *
         * @see {@link #patternList}
         */
        public String daibanPrice;

        /**
         * 原创售卖单位
         */
        public PublishSellPriceUnitBean category1Unit;

        /**
         * 原创 有价美包&无价美包
         */
        public PublishEnhancesUnitBean category2Unit;

        /**
         * 输入的规格
         */
        public double inputCategory2Unit;
    }


    /**
     * 代 发
     * 代收代发，最高收购价，最小供货量。
     */
    public static class SimpleDaifaPrice implements Serializable {
        /**
         * 代收代发，最高收购价
         */
        public double getGoodsPrice;

        public double retailPrice;

        /**
         * 价格规格
         */
        public String SpecificationsName;

        /**
         * 运费
         */
        public FreightBean freightBean;
    }


    /**
     * 批发ladder
     */
    public static class SimplePifaLadderPrice implements Serializable {
        /**
         * 起始数量
         */
        public int initialQuantity;
        /**
         * 差价
         */
        public int miniBatch;
        /**
         * 底价
         */
        public double ladderPrice;

        public double maxPrice;

        /**
         * 父集list position
         */
        public int parentListPosition = -1;

        public FreightBean freightBean;
    }
}
