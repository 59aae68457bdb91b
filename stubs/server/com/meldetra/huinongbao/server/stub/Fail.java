package com.meldetra.huinongbao.server.stub;

/**
 * Part of the stand-in for the app's backend (stubs/server): an answer with a non-zero errorCode
 * in the BaseHttpResult envelope.
 */
public class Fail extends Exception {
    /** BaseHttpObserver sends this code to RequestInterface.showLogin. */
    public static final int NOT_LOGGED_IN = 500101;
    /** BaseHttpObserver sends this code to RequestInterface.showServerMaintenance. */
    public static final int MAINTENANCE = 200000;
    /** A plain business failure: the app shows the message. */
    public static final int BUSINESS = 1;

    public final int code;

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }

    public static Fail business(String message) {
        return new Fail(BUSINESS, message);
    }
}
