package com.meldetra.huinongbao.event;

/**
 * The login token changed.
 */
public class Token2 {
}
