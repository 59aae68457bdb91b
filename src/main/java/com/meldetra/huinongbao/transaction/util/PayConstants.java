package com.meldetra.huinongbao.transaction.util;

/**
 * des:  支付相关的参数常量
 */
public class PayConstants {

    //主通道编码
    public static final int channelCodePrimary = 510101;

    public static final int channelCodeSecondary = 510102;
    //通道名字
    public static final String wxChannel = "WX"; // 微信
    public static final String aliChannel = "ALI"; // 支付宝
    public static final String cmbChannel = "CMB"; //招商银行
    public static final String payTypeOnline = "10";
    public static final String payTypeDeposit = "30";



    /**
     * 将字符串转为布尔表示. "T" 或 "t"，表示true；否则表示false
     *
     * @param flag 字符串表示
     * @return 是否表示true。
     */
    public static boolean isFlagTrue(String flag) {
        // Only "T" or "t" gives true. Null, empty or any other value gives false, so
        // toFlagString(isFlagTrue(x)) returns "F" for any other value.
        return "T".equalsIgnoreCase(flag);
    }


    /**
     * 将布尔值转为字符串表示。 true，返回 "T"； false，返回 "F"
     *
     * @param isTrue 是否为true。
     * @return 字符串表示。
     */
    public final static String toFlagString(boolean isTrue) {
        return isTrue ? "T" : "F";
    }
}
