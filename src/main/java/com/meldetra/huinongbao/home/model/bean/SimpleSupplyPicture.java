/*
 * Holds one supply picture record as public boxed fields, null until assigned.
 */
package com.meldetra.huinongbao.home.model.bean;

public class SimpleSupplyPicture {
    public Long id;
    public Long  sid;
    public Integer pictureType;
    public String  urlOrg;
}
