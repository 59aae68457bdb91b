/* Stand-in for JIGUANG JVerification (not served by any registry): the result of one-key login (6000 = success). */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
