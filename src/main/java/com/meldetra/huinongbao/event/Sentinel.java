/*
 * Declares no state or behaviour; an instance conveys nothing beyond its type.
 */
package com.meldetra.huinongbao.event;

public class Sentinel {
}
