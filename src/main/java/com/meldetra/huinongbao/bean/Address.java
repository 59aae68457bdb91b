/*
 * Empty bean type with no fields or methods, so its instances carry no data.
 */
package com.meldetra.huinongbao.bean;

public class Address {
}
