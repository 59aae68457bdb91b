/*
 * Wraps one nickname string, set by the constructor and read through getNickname.
 */
package com.meldetra.huinongbao.event;

public class NicknameHolder {
    private String nickname;

    public NicknameHolder(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
