/*
 * Adds five public int fields to Entity, each 0 until assigned.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

public class ValidationBean extends Entity {

    public int title, titleLen, intro, spec, afterSaleDesc;

}
