/*
 * Declares no fields or methods; an instance carries only its type.
 */
package com.meldetra.huinongbao.event;

public class Filler {
}
