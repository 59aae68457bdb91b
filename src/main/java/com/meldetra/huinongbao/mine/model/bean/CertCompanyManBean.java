/*
 * Holds a card number and a user name, a state code for each, and a list of certificate picture
 * entries; toString prints all five fields.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 认证企业法人
 *  
 */
public class CertCompanyManBean implements Serializable {
    private String cardno;
    private String username;
    /**
     * Both state fields are ints and stay 0 until their setters run.
     */
    private int cardnostate;
    private int usernamestate;
    private List<CertImgUrlBean> pictUrlLists;

    public CertCompanyManBean() {
    }

    public String getCardno() {
        return cardno;
    }

    public int getCardnostate() {
        return cardnostate;
    }

    public List<CertImgUrlBean> getPictUrlLists() {
        return pictUrlLists;
    }

    public String getUsername() {
        return username;
    }

    public int getUsernamestate() {
        return usernamestate;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    /**
     * Takes a boxed Integer but stores an int through intValue(), so passing null throws
     * NullPointerException rather than clearing the state; setUsernamestate behaves the same way.
     */
    public void setCardnostate(Integer cardnostate) {
        this.cardnostate = cardnostate.intValue();
    }

    public void setPictUrlLists(List<CertImgUrlBean> pictUrlLists) {
        this.pictUrlLists = pictUrlLists;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernamestate(Integer usernamestate) {
        this.usernamestate = usernamestate.intValue();
    }

    @Override
    public String toString() {
        // The picture list is printed through its own toString, so this output depends on how
        // CertImgUrlBean renders itself.
        return "CertCompanyManBean{" +
                "cardno='" + cardno + '\'' +
                ", username='" + username + '\'' +
                ", cardnostate=" + cardnostate +
                ", usernamestate=" + usernamestate +
                ", pictUrlLists=" + pictUrlLists +
                '}';
    }
}
