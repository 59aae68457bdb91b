/*
 * Stand-in for JIGUANG JVerification one-key login (not served by any registry). One-key login
 * needs the carrier's gateway, which this build has not: verification is not available, pre-login
 * answers 7001 (failed) and login answers 6001 (failed, no token), so the app falls back to its
 * own login screen. A test may set another answer with setResult.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static boolean verifyEnable = false;
    private static int preLoginCode = 7001;
    private static int loginCode = 6001;
    private static String loginContent = "one-key login is not available";
    private static JVerifyUIConfig uiConfig;

    /** For tests: the answers of checkVerifyEnable, preLogin and loginAuth (content: the login token). */
    public static void setResult(boolean enable, int preLoginResult, int loginResult, String content) {
        verifyEnable = enable;
        preLoginCode = preLoginResult;
        loginCode = loginResult;
        loginContent = content;
    }

    public static boolean checkVerifyEnable(Context context) {
        return verifyEnable;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(preLoginCode, preLoginCode == 7000 ? "pre-login ok" : "pre-login failed");
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        listener.onResult(loginCode, loginContent, null);
    }

    public static void dismissLoginAuthActivity() {
    }
}
