/*
 * Has no state or behaviour, so an instance signals only through its type.
 */
package com.meldetra.huinongbao.event;

public class Spacer {
}
