/*
 * Wraps one Android Intent in a public mutable field set by the constructor.
 */
package com.meldetra.huinongbao.chat.event;

import android.content.Intent;

public class IntentWrapper {
    public Intent intent;

    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }
}
