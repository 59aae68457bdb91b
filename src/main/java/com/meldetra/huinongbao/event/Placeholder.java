/*
 * Declares no fields or methods, so an instance signals only through its type.
 */
package com.meldetra.huinongbao.event;

public class Placeholder {
}
