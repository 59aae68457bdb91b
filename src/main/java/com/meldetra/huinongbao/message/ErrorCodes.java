/*
 * Integer error codes held as constants; connection and timeout errors share the 10000 range.
 */
package com.meldetra.huinongbao.message;

public interface ErrorCodes {
    public static final int connectionError = 10000;
    public static final int timeoutError = 10001;
    public static final int serverError = 20000;
    public static final int clientError = 30000;

}
