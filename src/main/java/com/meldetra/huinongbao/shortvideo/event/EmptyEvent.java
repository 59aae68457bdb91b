/*
 * Carries no data, so only its type can signal anything.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class EmptyEvent {

}
