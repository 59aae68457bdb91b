/*
 * Carries a message string; toString renders it like PostMomentsSuccess{msg='ok'} for a message of
 * "ok".
 */
package com.meldetra.huinongbao.event;

public class PostMomentsSuccessEvent {

    private String msg;

    public PostMomentsSuccessEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "PostMomentsSuccess{" +
                "msg='" + msg + '\'' +
                '}';
    }
}
