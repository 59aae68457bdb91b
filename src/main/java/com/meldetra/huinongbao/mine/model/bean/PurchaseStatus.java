package com.meldetra.huinongbao.mine.model.bean;

public interface PurchaseStatus {
    String REVIEW_ING = "0"; //待审核
    String REVIEW_REFUSED = "2";//已拒绝

    String PRICE_ING = "1"; //正常价格状态
    String PRICE_DEL = "3"; //已删除
    String PRICE_UPDATA = "4"; //待审核

    String PRICE_END = "5"; //价格已结束


    /**
     * "1" and "2" repeat values above, so the field being read decides the meaning.
     */
    String PRICE_GROUNDING = "1"; //价格已上架
    String PRICE_UNGROUNDING = "2";//价格已下架


}
