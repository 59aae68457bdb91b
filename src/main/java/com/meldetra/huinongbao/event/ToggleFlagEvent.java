/*
 * Holds one public boolean flag, set after construction.
 */
package com.meldetra.huinongbao.event;

public class ToggleFlagEvent {

    public boolean flag;

}
