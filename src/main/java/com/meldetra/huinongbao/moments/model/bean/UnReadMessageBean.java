/*
 * Holds a single public int count that is read and written directly and stays 0 until assigned.
 */
package com.meldetra.huinongbao.moments.model.bean;

public class UnReadMessageBean {
     public int messageCount;
}
