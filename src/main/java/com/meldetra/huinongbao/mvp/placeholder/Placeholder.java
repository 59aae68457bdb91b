/*
 * Declares an empty class with no fields or methods.
 */
package com.meldetra.huinongbao.mvp.placeholder;

public class Placeholder {}
