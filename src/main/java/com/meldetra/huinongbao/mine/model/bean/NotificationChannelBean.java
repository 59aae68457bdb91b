/*
 * Plain settings row holding a display name and description, the row's own on/off state, and the
 * state of the master switch, so that one row carries both flags together.
 */
package com.meldetra.huinongbao.mine.model.bean;

/** One row of the notification settings: a channel (id) or, with an empty id, the app's master switch. */
public class NotificationChannelBean {
    private String id;
    private String name;
    private String desc;
    private boolean open;
    /**
     * State of the app-level switch, kept apart from open; a channel can be open while this is
     * false.
     */
    private boolean rootIsOpen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isRootIsOpen() {
        return rootIsOpen;
    }

    public void setRootIsOpen(boolean rootIsOpen) {
        this.rootIsOpen = rootIsOpen;
    }
}
