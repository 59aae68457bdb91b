package com.meldetra.huinongbao.scenegoods.model;

/**
 * Why an offline viewing of goods (看货单) was cancelled: code and the text the chat card shows.
 */
public enum OfflineGoodsCancelTypeEnum {
    BUYER_CANCEL(1, "买家取消了看货单"),
    SELLER_CANCEL(2, "卖家取消了看货单"),
    TIMEOUT_CANCEL(3, "超时未处理，看货单已取消");

    public final int code;
    public final String cancelDes;

    OfflineGoodsCancelTypeEnum(int code, String cancelDes) {
        this.code = code;
        this.cancelDes = cancelDes;
    }

    /** null for an unknown code. */
    public static OfflineGoodsCancelTypeEnum getTypeByCode(int code) {
        for (OfflineGoodsCancelTypeEnum type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
