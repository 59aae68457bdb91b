/*
 * Holds integer page-type constants for risk checks on chat, obtain and purchase detail pages.
 */
package com.meldetra.huinongbao.common.util;

public class RiskUserForBizUtil {
    public static final int RISK_CHECK_PAGE_TYPE_IM_DETAIL = 5;
    public static final int RISK_CHECK_PAGE_TYPE_OBTAIN_DETAIL = 3;
    public static final int RISK_CHECK_PAGE_TYPE_PURCHASE_DETAIL = 2;

    public RiskUserForBizUtil() {
    }
}
