/*
 * Carries the top module of the old-customer page: an OldCustomRFMType with four customer counts
 * and a list of customer groups. Both are public fields that stay null until assigned. The inner
 * class only stores and returns its counts, which default to zero.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.util.List;

/**
 * <b>概述:</b><br>老客户-顶部RFM模块
 */
public class OldCustomRFMTypeBean {
    //rfm模块信息
    public OldCustomRFMType rfmEntity;
    /**
     * Customer groups shown with the module; no method here reads, filters or orders them.
     */
    public List<CustomerGroupBean> oldCustomerGroups;

    /**
     * Non-static inner class, so each instance is tied to an enclosing OldCustomRFMTypeBean
     * instance.
     */
    public class OldCustomRFMType {
        /** 待开发客户数量 **/
        private int developmentCustomerNum;
        /** 价值客户数量 **/
        private int valueCustomerNum;
        /** 待客户流失 **/
        private int detainmentCustomerNum;
        /** 重点维护客户数量 **/
        private int keepingCustomerNum;

        public int getDetainmentCustomerNum() {
            return detainmentCustomerNum;
        }

        public int getDevelopmentCustomerNum() {
            return developmentCustomerNum;
        }

        public int getKeepingCustomerNum() {
            return keepingCustomerNum;
        }

        public int getValueCustomerNum() {
            return valueCustomerNum;
        }

        public void setDetainmentCustomerNum(int detainmentCustomerNum) {
            this.detainmentCustomerNum = detainmentCustomerNum;
        }

        public void setDevelopmentCustomerNum(int developmentCustomerNum) {
            this.developmentCustomerNum = developmentCustomerNum;
        }

        public void setKeepingCustomerNum(int keepingCustomerNum) {
            this.keepingCustomerNum = keepingCustomerNum;
        }

        public void setValueCustomerNum(int valueCustomerNum) {
            this.valueCustomerNum = valueCustomerNum;
        }
    }
}
