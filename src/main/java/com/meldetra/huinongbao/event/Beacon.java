/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.meldetra.huinongbao.event;

public class Beacon {
}
