/*
 * Has no fields or methods; an instance conveys nothing beyond its type.
 */
package com.meldetra.huinongbao.event;

public class Token {
}
