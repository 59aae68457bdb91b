/* Stand-in for JIGUANG JVerification (not served by any registry): the result of pre-login (7000 = success). */
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
