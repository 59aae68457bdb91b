/*
 * Stand-in for Tencent GDT action (ad attribution, not served by any registry): action reports
 * are kept in process with the user id set at the time; nothing is sent anywhere.
 */
package com.qq.gdt.action;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {
    private static final List<String> ACTIONS = new ArrayList<>();
    private static String userUniqueId = "";

    public static synchronized void logAction(String actionType) {
        ACTIONS.add(actionType + " user=" + userUniqueId);
    }

    public static synchronized void setUserUniqueId(String id) {
        userUniqueId = id == null ? "" : id;
    }

    /** The actions reported so far (oldest first). */
    public static synchronized List<String> getActions() {
        return new ArrayList<>(ACTIONS);
    }
}
