/*
 * Serializable type with no fields; only its serialization version id is fixed.
 */
package com.meldetra.huinongbao.bean;

import java.io.Serializable;

/**
 * 会员model
 */
public class MemberModel implements Serializable {
    private static final long serialVersionUID = 3293243208097174791L;
    
}
