/*
 * Declares an empty class with no fields or methods, so an instance carries only its type.
 */
package com.meldetra.huinongbao.event2;

public class SpecMarker {
}
