/*
 * Has no fields or methods, so an instance conveys nothing beyond its type.
 */
package com.meldetra.huinongbao.event;

public class Hint {
}
