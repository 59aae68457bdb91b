/*
 * Asks the JiGuang JVerification SDK whether phone-number verification is available for the
 * activity.
 */
package com.meldetra.huinongbao.account;

import android.app.Activity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

public class VerifyHelper {

    public static boolean isVerifyEnabled(Activity activity) {
        return JVerificationInterface.checkVerifyEnable(activity);
    }


}
