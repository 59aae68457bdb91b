/*
 * Serializable single-method callback for cancelling an action.
 */
package com.meldetra.huinongbao.share.callback;

import java.io.Serializable;

public interface Cancellable extends Serializable {
    void cancel();
}
