package com.meldetra.huinongbao.event;

/**
 * Signal without data.
 */
public class Shell2 {
}
