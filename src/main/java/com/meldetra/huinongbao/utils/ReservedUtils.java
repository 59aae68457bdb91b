/*
 * Declares an empty class with no fields or methods.
 */
package com.meldetra.huinongbao.utils;

public class ReservedUtils {

}
