/*
 * Serializable holder of a specification name and an int named selected, with no range enforced.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;

public class AutoSpecification implements Serializable {
    public String specificationName;
    public int selected;
}
