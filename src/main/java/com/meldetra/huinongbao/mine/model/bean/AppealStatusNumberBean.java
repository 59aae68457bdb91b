/*
 * Plain holder pairing an appeal status code with the number of appeals in that status, with
 * getters and setters only.
 */
package com.meldetra.huinongbao.mine.model.bean;

/**
 * 某一申诉状态下的申诉数量
 */
public class AppealStatusNumberBean {
    private int status;
    private int num;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
