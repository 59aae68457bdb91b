/*
 * Holds one appeal record as plain data: public fields describe the appeal itself, and three
 * optional nested objects carry the related supply, an online order and an offline goods order.
 * The class computes and checks nothing, so each value is only what a caller or a mapper assigns,
 * and unassigned fields keep Java defaults of 0, false or null. SupplyInfo, OrderInfoBean and
 * OfflineGoodsBean can each be null, so readers must check them before use. The first three nested
 * types expose public fields, while OfflineGoodsBean and its requirement rows hide their fields
 * behind getters and setters, so code that reads both must use both access styles.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.home.model.bean.SupplyPicDTO;

import java.util.List;

public class MyAppealResponseBean {

    /**
     * This id and the other ids of the outer class are long, while OfflineGoodsBean keeps its ids
     * as int. Copying one into the other needs a narrowing cast, which wraps any value above
     * 2,147,483,647.
     */
    public long id;
    public String appealNum;
    /**
     * status is a numeric code and statusName is a text field beside it. Nothing here derives one
     * from the other, so changing one leaves the other as it was. The same holds for type and
     * typeName.
     */
    public int status;
    public String statusName;
    public int type;
    public String typeName;
    public long orderId;
    public long supplyId;
    /**
     * The two parties are stored as id and name pairs: hnUserId with hnUserName, and beHnUserId
     * with beHnUserName. Each name is kept exactly as assigned and is never looked up from its id.
     */
    public long hnUserId;
    public String hnUserName;
    public long beHnUserId;
    public String beHnUserName;
    /**
     * The appeal's times are long values, but OfflineGoodsBean stores its times as String. No
     * conversion between the two forms happens in this class, so display code has to handle both.
     */
    public long createTime;
    public long modifyTime;
    public String processResult;
    public long arbitrationTime;
    public String reason;
    public int optStatus;
    /**
     * isNew is an int rather than a boolean, so callers compare it to a number. If it is never
     * assigned it reads as 0.
     */
    public int isNew;
    public int payStatus;
    /**
     * Each nested object stays null until it is assigned, and the class never creates one on its
     * own.
     */
    public SupplyInfo supplyInfo;
    public OrderInfoBean orderInfo;
    public OfflineGoodsBean offlineGoods;

    /**
     * Short view of the appealed supply. price and maxPrice are two separate doubles, and no
     * ordering between them is checked here.
     */
    public static class SupplyInfo {

        public String title;
        public String unit;
        public String mainPicUrl;
        public double price;
        public double maxPrice;
        /**
         * May be null when absent, which is a different case from an empty list, so check for null
         * before iterating.
         */
        public List<SupplyPicDTO> pictures;

    }

    /**
     * Snapshot of an online order. totalAmount and amount are doubles but backAmount is an int, so
     * any arithmetic that mixes them promotes backAmount to double.
     */
    public static class OrderInfoBean {

        public long id;
        public String buyer;
        public String seller;
        public long saleUserId;
        public long buyUserId;
        public int orderProperty;
        public double totalAmount;
        public String saleCode;
        public double amount;
        public int evaluate;
        public long evaluateTime;
        public int state;
        public int payFlag;
        public int backFlag;
        public int backAmount;
        public String paymentNo;
        public int fromType;
        public String childOrderNo;
        public int expectSendGoodsTime;
        public String mainOrderCode;
        public long systemTime;
        public long receiveTime;
        public String cancelCaption;
        public long autoReceiveTime;
        public long autoCancelTime;
        public int delayNum;
        public long sendTime;
        public long expectTime;
        public long createTime;
        /**
         * createUserId and modifyUserId are Strings, while saleUserId and buyUserId are longs.
         * Comparing them needs an explicit conversion.
         */
        public String createUserId;
        public long modifyTime;
        public String modifyUserId;
        /**
         * May be null. Each detail row carries its own price, qty and amount, and this class never
         * computes amount from price and qty.
         */
        public List<OrderDetailListBean> orderDetailList;

    }

    /**
     * Declared at the outer level, though in this class only OrderInfoBean's list refers to it.
     * Its id and productId are int, narrower than the order's long id.
     */
    public static class OrderDetailListBean {

        public int id;
        public int productId;
        public String productName;
        public String saleOrderCode;
        public double orgPrice;
        public double price;
        public int qty;
        public double amount;
        public String unit;
        public String productImg;
        public long createTime;
        public int sourceFrom;
    }

    /**
     * Offline order data kept in private fields behind accessors. otherConventions,
     * finishGoodsTime, saleReceiptTime, payTailMoneyTime and offlineGoodsRequireList are declared
     * after the methods that use them, which Java allows for instance fields.
     */
    public static class OfflineGoodsBean {

        private int state;
        private String placeOfDeparture;
        private int goodsNumber;
        private String unit;
        private String cargoTime;
        private String cargoStartTime;
        private String cargoEndTime;
        /**
         * totalAmount, earnestMoneyScale and earnestMoney are ints, while tailMoney is a double.
         * No accessor derives any one of them from the others, so each must be set separately.
         */
        private int totalAmount;
        private int earnestMoneyScale;
        private int earnestMoney;
        private double tailMoney;
        private String setTailMoneyTime;
        private String setTailMoneyRemarks;
        private String supplyHeadPic;
        private String supplyName;

        /**
         * timeoutTime is an int, unlike the other time fields of this class, which are Strings.
         */
        private int timeoutTime;
        private int appealState;
        private int cityId;

        private int id;
        private String orderCode;
        private int areaId;

        private int provinceId;
        private String payEarnestMoneyTime;

        private String editOrderRecord;
        private String location;

        private int buyDeleteStatus;
        private String createTime;

        private int saleUserId;
        private int buyUserId;
        private String updateTime;
        /**
         * maxPrice and minPrice are independent doubles, and nothing checks that minPrice is no
         * greater than maxPrice.
         */
        private double maxPrice;

        private String saleHnUserHeadPic;

        private int saleDeleteStatus;
        private String saleHnUserName;

        private String buyHnUserHeadPic;
        private String serverTime;

        private String buyHnUserName;

        private double minPrice;
        private int evaluateState;

        /**
         * An int here, while the outer appeal id is a long.
         */
        private int appealId;

        /**
         * Reads a field declared a few lines further down. It returns null until
         * setOtherConventions is called.
         */
        public String getOtherConventions() {
            return otherConventions;
        }

        public void setOtherConventions(String otherConventions) {
            this.otherConventions = otherConventions;
        }

        private String otherConventions;

        public int getAppealId() {
            return appealId;
        }

        public void setAppealId(int appealId) {
            this.appealId = appealId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getPlaceOfDeparture() {
            return placeOfDeparture;
        }

        public void setPlaceOfDeparture(String placeOfDeparture) {
            this.placeOfDeparture = placeOfDeparture;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(int goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCargoTime() {
            return cargoTime;
        }

        public void setCargoTime(String cargoTime) {
            this.cargoTime = cargoTime;
        }

        public String getCargoStartTime() {
            return cargoStartTime;
        }

        public void setCargoStartTime(String cargoStartTime) {
            this.cargoStartTime = cargoStartTime;
        }

        public String getCargoEndTime() {
            return cargoEndTime;
        }

        public void setCargoEndTime(String cargoEndTime) {
            this.cargoEndTime = cargoEndTime;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getEarnestMoneyScale() {
            return earnestMoneyScale;
        }

        public void setEarnestMoneyScale(int earnestMoneyScale) {
            this.earnestMoneyScale = earnestMoneyScale;
        }

        public int getEarnestMoney() {
            return earnestMoney;
        }

        public void setEarnestMoney(int earnestMoney) {
            this.earnestMoney = earnestMoney;
        }

        public double getTailMoney() {
            return tailMoney;
        }

        public void setTailMoney(double tailMoney) {
            this.tailMoney = tailMoney;
        }

        public String getSetTailMoneyTime() {
            return setTailMoneyTime;
        }

        public void setSetTailMoneyTime(String setTailMoneyTime) {
            this.setTailMoneyTime = setTailMoneyTime;
        }

        public String getSetTailMoneyRemarks() {
            return setTailMoneyRemarks;
        }

        public void setSetTailMoneyRemarks(String setTailMoneyRemarks) {
            this.setTailMoneyRemarks = setTailMoneyRemarks;
        }

        public String getSupplyHeadPic() {
            return supplyHeadPic;
        }

        public void setSupplyHeadPic(String supplyHeadPic) {
            this.supplyHeadPic = supplyHeadPic;
        }

        public String getSupplyName() {
            return supplyName;
        }

        public void setSupplyName(String supplyName) {
            this.supplyName = supplyName;
        }

        public int getTimeoutTime() {
            return timeoutTime;
        }

        public void setTimeoutTime(int timeoutTime) {
            this.timeoutTime = timeoutTime;
        }

        public int getAppealState() {
            return appealState;
        }

        public void setAppealState(int appealState) {
            this.appealState = appealState;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }


        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getPayEarnestMoneyTime() {
            return payEarnestMoneyTime;
        }

        public void setPayEarnestMoneyTime(String payEarnestMoneyTime) {
            this.payEarnestMoneyTime = payEarnestMoneyTime;
        }


        public String getEditOrderRecord() {
            return editOrderRecord;
        }

        public void setEditOrderRecord(String editOrderRecord) {
            this.editOrderRecord = editOrderRecord;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }


        public int getBuyDeleteStatus() {
            return buyDeleteStatus;
        }

        public void setBuyDeleteStatus(int buyDeleteStatus) {
            this.buyDeleteStatus = buyDeleteStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getSaleUserId() {
            return saleUserId;
        }

        public void setSaleUserId(int saleUserId) {
            this.saleUserId = saleUserId;
        }

        public int getBuyUserId() {
            return buyUserId;
        }

        public void setBuyUserId(int buyUserId) {
            this.buyUserId = buyUserId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(double maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getSaleHnUserHeadPic() {
            return saleHnUserHeadPic;
        }

        public void setSaleHnUserHeadPic(String saleHnUserHeadPic) {
            this.saleHnUserHeadPic = saleHnUserHeadPic;
        }

        public int getSaleDeleteStatus() {
            return saleDeleteStatus;
        }

        public void setSaleDeleteStatus(int saleDeleteStatus) {
            this.saleDeleteStatus = saleDeleteStatus;
        }

        public String getSaleHnUserName() {
            return saleHnUserName;
        }

        public void setSaleHnUserName(String saleHnUserName) {
            this.saleHnUserName = saleHnUserName;
        }

        public String getBuyHnUserHeadPic() {
            return buyHnUserHeadPic;
        }

        public void setBuyHnUserHeadPic(String buyHnUserHeadPic) {
            this.buyHnUserHeadPic = buyHnUserHeadPic;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public String getBuyHnUserName() {
            return buyHnUserName;
        }

        public void setBuyHnUserName(String buyHnUserName) {
            this.buyHnUserName = buyHnUserName;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public int getEvaluateState() {
            return evaluateState;
        }

        public void setEvaluateState(int evaluateState) {
            this.evaluateState = evaluateState;
        }

        /**
         * Returns the stored list reference rather than a copy, so changes the caller makes to the
         * list show up in this bean.
         */
        public List<OfflineGoodsRequireListBean> getOfflineGoodsRequireList() {
            return offlineGoodsRequireList;
        }

        /**
         * Stores the given reference as is. Later changes to that list through the caller's
         * reference are visible here, and null is accepted.
         */
        public void setOfflineGoodsRequireList(List<OfflineGoodsRequireListBean> offlineGoodsRequireList) {
            this.offlineGoodsRequireList = offlineGoodsRequireList;
        }


        public String getFinishGoodsTime() {
            return finishGoodsTime;
        }

        public void setFinishGoodsTime(String finishGoodsTime) {
            this.finishGoodsTime = finishGoodsTime;
        }

        public String getSaleReceiptTime() {
            return saleReceiptTime;
        }

        public void setSaleReceiptTime(String saleReceiptTime) {
            this.saleReceiptTime = saleReceiptTime;
        }

        public String getPayTailMoneyTime() {
            return payTailMoneyTime;
        }

        public void setPayTailMoneyTime(String payTailMoneyTime) {
            this.payTailMoneyTime = payTailMoneyTime;
        }

        /**
         * These three times are Strings, like the other times of OfflineGoodsBean, and are read
         * and written through the accessors above.
         */
        private String finishGoodsTime;
        private String saleReceiptTime;
        private String payTailMoneyTime;

        /**
         * May be null when no requirement rows were assigned.
         */
        private List<OfflineGoodsRequireListBean> offlineGoodsRequireList;

        /**
         * One requirement row of the offline order. Being static, it can be created without an
         * OfflineGoodsBean instance. Its ids are all int, and its times are Strings, like those of
         * its enclosing class.
         */
        public static class OfflineGoodsRequireListBean {

            private int id;
            private int orderId;
            private int supplyId;
            private String fieldName;
            private String specificName;
            private int state;
            private String createTime;
            private String updateTime;
            /**
             * specificId is held separately from specificName, and nothing here checks that the
             * two match.
             */
            private int specificId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getSupplyId() {
                return supplyId;
            }

            public void setSupplyId(int supplyId) {
                this.supplyId = supplyId;
            }

            public String getFieldName() {
                return fieldName;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }

            public String getSpecificName() {
                return specificName;
            }

            public void setSpecificName(String specificName) {
                this.specificName = specificName;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getSpecificId() {
                return specificId;
            }

            public void setSpecificId(int specificId) {
                this.specificId = specificId;
            }
        }
    }
}
