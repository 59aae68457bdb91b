/*
 * Public fields hold a response's message, supply id and error code; toString prints all three, a
 * null msg as 'null'.
 */
package com.meldetra.huinongbao.home.model.bean;

public class NetCheckSpecResponseBean {
    public String msg;
    public long supplyId;
    public int errorCode;

    @Override
    public String toString() {
        return "NetCheckSpecResponseBean{" +
                "msg='" + msg + '\'' +
                ", supplyId=" + supplyId +
                ", errorCode=" + errorCode +
                '}';
    }
}
