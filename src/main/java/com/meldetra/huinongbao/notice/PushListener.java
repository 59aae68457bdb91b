/*
 * Callbacks a push handler implements, one for object payloads and one for array payloads.
 */
package com.meldetra.huinongbao.notice;

public interface PushListener {
    void onObjectMessage(String message);

    void onArrayMessage(String message);
}
