/*
 * Subclasses PostBean without adding any members, so it carries exactly the inherited state and
 * differs only in its type.
 */
package com.meldetra.huinongbao.moments.model.bean;

public class TopPostBean extends PostBean {
}
