/*
 * An unchecked exception that carries a numeric code, a title and a detail text; the detail also
 * becomes the exception message.
 */
package com.meldetra.huinongbao.observer;

public class ApiException extends RuntimeException {
    public int code;
    public String title;
    public String detail;

    public ApiException(int code, String title, String detail) {
        super(detail);
        this.code = code;
        this.title = title;
        this.detail = detail;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    /**
     * The code defaults to 0 when none is given.
     */
    public ApiException(String title, String detail) {
        this(0, title, detail);
    }

    /**
     * Wraps a cause; code stays 0 and title and detail stay null.
     */
    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
