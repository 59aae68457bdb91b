/*
 * Keeps, in static fields, the details of one dialog to show later (an id, a show flag and a
 * preference key). These are stored only while `forceBak` is on and the `KEY_ZN_DLG_ONCE`
 * preference is false.
 */
package com.meldetra.huinongbao.home.utils;

import com.meldetra.huinongbao.HnApplicationLike;
import com.dalvetro.common.utils.PrefsUtils2;

@Deprecated
public class ZnActivityDlgUtil {

    /**
     * On by default; `clearForeBak` turns it off for the rest of the process, and no method here
     * turns it back on.
     */
    public static boolean forceBak = true;

    public static int bakId = 0;
    /**
     * Null means nothing is stored; `hasInfoToShow` tests this field, not `bakId`.
     */
    public static Boolean bakShow = null;
    public static String bakSpKey = null;

    /**
     * Returns true only when the values were stored; otherwise the fields keep their earlier
     * contents.
     */
    public static boolean bakInfoIfNeed(int nId, boolean needShow, String bSpKey) {
        if (isNeedBak()) {
            bakId = nId;
            bakShow = needShow;
            bakSpKey = bSpKey;
            return true;
        }
        return false;
    }

    public static boolean hasInfoToShow() {
        return bakShow != null;
    }

    public static void clearBakInfo() {
        bakId = 0;
        bakShow = null;
        bakSpKey = null;
    }

    public static void clearForeBak() {
        forceBak = false;
    }

    private static boolean isNeedBak() {
        // A missing preference counts as false, so storing is allowed until the preference is set.
        boolean hasForDlg = (boolean) PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "KEY_ZN_DLG_ONCE",
                false);
        return !hasForDlg && forceBak;
    }
}
