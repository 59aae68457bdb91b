/*
 * Stand-in for the Reyun tracking SDK (not served by any registry): events, sign-ups, log-ins,
 * orders and payments are kept in process in the order they were reported; nothing is sent.
 */
package com.reyun.tracking.sdk;

import java.util.ArrayList;
import java.util.List;

public class Tracking {
    private static final List<String> EVENTS = new ArrayList<>();

    public static synchronized void setEvent(String eventName) {
        EVENTS.add("event " + eventName);
    }

    public static synchronized void setRegisterWithAccountID(String accountId) {
        EVENTS.add("register " + accountId);
    }

    public static synchronized void setLoginSuccessBusiness(String accountId) {
        EVENTS.add("login " + accountId);
    }

    public static synchronized void setOrder(String orderId, String currencyType, float amount) {
        EVENTS.add("order " + orderId + " " + amount + " " + currencyType);
    }

    public static synchronized void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
        EVENTS.add("payment " + transactionId + " " + paymentType + " " + amount + " " + currencyType);
    }

    /** The reports so far (oldest first). */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
