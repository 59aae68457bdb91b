/*
 * Declares no state or behaviour; an instance signals only through its type.
 */
package com.meldetra.huinongbao.event;

public class Cue {
}
