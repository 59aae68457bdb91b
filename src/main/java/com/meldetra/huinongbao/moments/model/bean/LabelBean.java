/*
 * Three public String fields, lableName, fColor and bColor, stored without any validation.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

public class LabelBean implements Serializable {
    public String lableName;
    public String fColor;
    public String bColor;

}
