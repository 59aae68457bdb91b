/*
 * Declares no state or behaviour, so its type is its only content.
 */
package com.meldetra.huinongbao.event;

public class Notice {
}
