/*
 * Immutable event for a freight template choice. It carries an int type, the template id and its
 * title, all fixed in the constructor and read back through plain getters; no value is checked or
 * defaulted.
 */
package com.meldetra.huinongbao.event;

/**
 * A freight template was chosen on the web page.
 */
public class FreightChooseEvent {

    private final int type;
    private final String freightId;
    private final String title;

    public FreightChooseEvent(int type, String freightId, String title) {
        this.type = type;
        this.freightId = freightId;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getFreightId() {
        return freightId;
    }

    public String getTitle() {
        return title;
    }
}
