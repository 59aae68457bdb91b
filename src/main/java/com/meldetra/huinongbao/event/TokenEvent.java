/*
 * Carries a token string fixed at construction.
 */
package com.meldetra.huinongbao.event;

public class TokenEvent {

    private String token;

    public TokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
