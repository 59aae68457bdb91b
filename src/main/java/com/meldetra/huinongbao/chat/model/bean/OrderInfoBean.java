/*
 * Holds one page of order records as plain data: paging counters and a list of ListBean orders,
 * each with its own list of OrderDetailsBean line items. The classes have only fields with
 * matching getters and setters, and nothing here checks or derives any value. The nested classes
 * are static, so a ListBean or OrderDetailsBean can be created without an outer instance.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.util.List;

public class OrderInfoBean {

    /**
     * The five paging counts are stored independently, and nothing computes pages from total and
     * pageSize. For example, total 45 with pageSize 10 gives pages 5 only if setPages(5) is
     * called.
     */
    private int pageNum;
    private int pageSize;
    /**
     * size is kept apart from list and is not updated when the list is set, so the two can differ.
     */
    private int size;
    /**
     * total and pages are ints, so counts above 2147483647 cannot be stored.
     */
    private int total;
    private int pages;
    /**
     * getList and setList share the same reference, so changes to the list after setList, or to
     * the list getList returns, show in this bean. The list is null until it is set.
     */
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order: timestamps, ids, flags and amounts, plus its line items in orderDetails. Every
     * int field reads 0 and every String reads null until its setter runs.
     */
    public static class ListBean {

        /**
         * The time fields ending in Time are Strings, except expectSendGoodsTime, which is an int.
         * Any parsing or comparison of these times is left to the caller.
         */
        private String createTime;
        private String modifyTime;
        private int id;
        /**
         * orderProperty and profitId are plain ints, and this class gives them no range.
         */
        private int orderProperty;
        private String orderCode;
        private int profitId;
        /**
         * The ids here are int, while OrderAttachment keeps buyUserId and saleUserId as Long. An
         * id above 2147483647 fits in that Long but not in these fields.
         */
        private int buyUserId;
        /**
         * payFlag, state, cancelMark, backFlag and evaluate are plain int codes with no enum or
         * check, so any int is accepted.
         */
        private int payFlag;
        private int saleUserId;
        private int state;
        /**
         * totalAmount is a double here, but price, orgPrice, amount and changePrice in
         * OrderDetailsBean are ints. An order total and its line figures therefore use different
         * types.
         */
        private double totalAmount;
        private String autoCancelTime;
        private int fromType;
        /**
         * Null until set. The setter stores the given list itself.
         */
        private List<OrderDetailsBean> orderDetails;
        private String paymentNo;
        private String cancelTime;
        private String sendTime;
        private String expectTime;
        private String evaluateTime;
        private String receiveTime;
        private int cancelMark;
        private String cancelReason;
        /**
         * couponId and merchantCouponId read 0 before any setter runs, so 0 and an unset value
         * cannot be told apart.
         */
        private int couponId;
        private int merchantCouponId;
        /**
         * delayNum is kept exactly as given; nothing here increments or bounds it.
         */
        private int delayNum;
        private String buyerRemark;
        private int backFlag;
        private int evaluate;
        /**
         * payOrderCode, orderCode and paymentNo are separate Strings, and nothing links them.
         */
        private String payOrderCode;
        private int sellerIdentity;
        private String autoReceiveTime;
        /**
         * Despite its name this is an int, unlike the String time fields above.
         * sellerCommitmentSendGoodsDay is also an int.
         */
        private int expectSendGoodsTime;
        private int sellerCommitmentSendGoodsDay;
        /**
         * freightRemark, buyerRemark and cancelReason are free-form Strings and may be null.
         */
        private String freightRemark;

        public String getCreateTime() {
            return createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getId() {
            return id;
        }

        public int getOrderProperty() {
            return orderProperty;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getProfitId() {
            return profitId;
        }

        public int getBuyUserId() {
            return buyUserId;
        }

        public int getPayFlag() {
            return payFlag;
        }

        public int getSaleUserId() {
            return saleUserId;
        }

        public int getState() {
            return state;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getAutoCancelTime() {
            return autoCancelTime;
        }

        public int getFromType() {
            return fromType;
        }

        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public String getPaymentNo() {
            return paymentNo;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getExpectTime() {
            return expectTime;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public int getCancelMark() {
            return cancelMark;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public int getCouponId() {
            return couponId;
        }

        public int getMerchantCouponId() {
            return merchantCouponId;
        }

        public int getDelayNum() {
            return delayNum;
        }

        public String getBuyerRemark() {
            return buyerRemark;
        }

        public int getBackFlag() {
            return backFlag;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public String getPayOrderCode() {
            return payOrderCode;
        }

        public int getSellerIdentity() {
            return sellerIdentity;
        }

        public String getAutoReceiveTime() {
            return autoReceiveTime;
        }

        public int getExpectSendGoodsTime() {
            return expectSendGoodsTime;
        }

        public int getSellerCommitmentSendGoodsDay() {
            return sellerCommitmentSendGoodsDay;
        }

        public String getFreightRemark() {
            return freightRemark;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderProperty(int orderProperty) {
            this.orderProperty = orderProperty;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setProfitId(int profitId) {
            this.profitId = profitId;
        }

        public void setBuyUserId(int buyUserId) {
            this.buyUserId = buyUserId;
        }

        public void setPayFlag(int payFlag) {
            this.payFlag = payFlag;
        }

        public void setSaleUserId(int saleUserId) {
            this.saleUserId = saleUserId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setAutoCancelTime(String autoCancelTime) {
            this.autoCancelTime = autoCancelTime;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        public void setPaymentNo(String paymentNo) {
            this.paymentNo = paymentNo;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setExpectTime(String expectTime) {
            this.expectTime = expectTime;
        }

        public void setEvaluateTime(String evaluateTime) {
            this.evaluateTime = evaluateTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setCancelMark(int cancelMark) {
            this.cancelMark = cancelMark;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public void setMerchantCouponId(int merchantCouponId) {
            this.merchantCouponId = merchantCouponId;
        }

        public void setDelayNum(int delayNum) {
            this.delayNum = delayNum;
        }

        public void setBuyerRemark(String buyerRemark) {
            this.buyerRemark = buyerRemark;
        }

        public void setBackFlag(int backFlag) {
            this.backFlag = backFlag;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public void setPayOrderCode(String payOrderCode) {
            this.payOrderCode = payOrderCode;
        }

        public void setSellerIdentity(int sellerIdentity) {
            this.sellerIdentity = sellerIdentity;
        }

        public void setAutoReceiveTime(String autoReceiveTime) {
            this.autoReceiveTime = autoReceiveTime;
        }

        public void setExpectSendGoodsTime(int expectSendGoodsTime) {
            this.expectSendGoodsTime = expectSendGoodsTime;
        }

        public void setSellerCommitmentSendGoodsDay(int sellerCommitmentSendGoodsDay) {
            this.sellerCommitmentSendGoodsDay = sellerCommitmentSendGoodsDay;
        }

        public void setFreightRemark(String freightRemark) {
            this.freightRemark = freightRemark;
        }

        /**
         * One line item of an order, with every quantity and money figure held as an int. Nothing
         * ties amount to qty times price: qty 3 and price 10 give amount 30 only if setAmount(30)
         * is called.
         */
        public static class OrderDetailsBean {

            /**
             * productId, specId, activeId and commitmentId are int ids, and 0 is also their value
             * before any setter runs.
             */
            private int productId;
            private String productImg;
            private String productName;
            private int specId;
            private String specName;
            private int qty;
            private int price;
            /**
             * orgPrice and changePrice sit beside price with no rule between them, so code reading
             * a price must pick the field explicitly.
             */
            private int orgPrice;
            /**
             * unit is a free-form String, with no fixed set of values here.
             */
            private String unit;
            private int amount;
            private int activeId;
            private int changePrice;
            private int commitmentId;
            /**
             * serviceType is an int code with no range check.
             */
            private int serviceType;

            public int getProductId() {
                return productId;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public int getSpecId() {
                return specId;
            }

            public String getSpecName() {
                return specName;
            }

            public int getQty() {
                return qty;
            }

            public int getPrice() {
                return price;
            }

            public int getOrgPrice() {
                return orgPrice;
            }

            public String getUnit() {
                return unit;
            }

            public int getAmount() {
                return amount;
            }

            public int getActiveId() {
                return activeId;
            }

            public int getChangePrice() {
                return changePrice;
            }

            public int getCommitmentId() {
                return commitmentId;
            }

            public int getServiceType() {
                return serviceType;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setSpecId(int specId) {
                this.specId = specId;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setOrgPrice(int orgPrice) {
                this.orgPrice = orgPrice;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setActiveId(int activeId) {
                this.activeId = activeId;
            }

            public void setChangePrice(int changePrice) {
                this.changePrice = changePrice;
            }

            public void setCommitmentId(int commitmentId) {
                this.commitmentId = commitmentId;
            }

            public void setServiceType(int serviceType) {
                this.serviceType = serviceType;
            }
        }
    }
}
