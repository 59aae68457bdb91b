/*
 * Declares one callback that receives a set of account strings.
 */
package com.meldetra.huinongbao.chat.event;

import java.util.Set;

public interface OnlineAccountsListener {
    void onAccountsChanged(Set<String> set);
}
