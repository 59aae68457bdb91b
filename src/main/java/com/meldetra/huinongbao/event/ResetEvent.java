/*
 * Has no fields, so receivers react to its type alone as a signal.
 */
package com.meldetra.huinongbao.event;

public class ResetEvent {
}
