/*
 * Has no fields or methods, so its type is its only content.
 */
package com.meldetra.huinongbao.event;

public class Dummy {
}
