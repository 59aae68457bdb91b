/*
 * Declares an empty class with no fields or methods.
 */
package com.meldetra.huinongbao.chat.event;

public class EmptyChatHolder {
}
