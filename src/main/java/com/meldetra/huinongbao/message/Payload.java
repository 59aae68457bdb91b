/*
 * A message holder that always carries an int code, plus optional data, an int arg and an extra
 * object. Each constructor sets the code and some of the rest, leaving the others null or 0. Only
 * arg can change after construction, through setArg.
 */
package com.meldetra.huinongbao.message;

public class Payload {
    private int code;
    private Object data;
    private int arg;
    private Object extra;

    public void setArg(int arg){
        this.arg = arg;
    }

    public Object getExtra(){
        return extra;
    }

    public int getArg(){
        return arg;
    }

    public Payload(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    /**
     * Fills code, arg and data; extra stays null here and in every constructor except the
     * code-data-extra one, so getExtra returns null for them.
     */
    public Payload(int code, int arg, Object data) {
        this.code = code;
        this.arg = arg;
        this.data = data;
    }

    public Payload(int code, int arg) {
        this.code = code;
        this.arg = arg;
    }

    public Payload(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public Payload(int code, Object data, Object extra) {
        this.code = code;
        this.data = data;
        this.extra = extra;
    }

}
