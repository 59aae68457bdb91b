/*
 * Declares no fields or methods; its type is its only content.
 */
package com.meldetra.huinongbao.event;

public class Signal {
}
