/*
 * Carries a name string fixed at construction.
 */
package com.meldetra.huinongbao.event;

/**
 *  名称传递的Event
 */
public class NameEvent {

    private String name;

    public NameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
