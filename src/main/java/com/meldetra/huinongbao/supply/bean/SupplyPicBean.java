/*
 * Serializable pair of a picture type code and its urlOrg address.
 */
package com.meldetra.huinongbao.supply.bean;

import java.io.Serializable;

/**
 * 供货图片
 */
public class SupplyPicBean implements Serializable {
    public long pictureType;
    public String urlOrg;
}
