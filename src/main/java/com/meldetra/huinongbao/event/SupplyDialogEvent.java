/*
 * Immutable dialog request whose four values are fixed in the constructors. Several getters read
 * the same field under different names: isEnabled mirrors showDialog, getType mirrors dialogType,
 * getTarget and getSource mirror tag, and getCertType and getCertData mirror message.
 */
package com.meldetra.huinongbao.event;

/**
 * Asks the screen named by tag to show a dialog: type 1 certification (message = cert type), 2 buy service.
 */
public class SupplyDialogEvent {

    private final boolean showDialog;
    private final int dialogType;
    private final String tag;
    private final String message;

    /**
     * Delegates with a null message, so getMessage, getCertType and getCertData all return null
     * for events built this way; use the four-argument form when the dialog needs a certification
     * type.
     */
    public SupplyDialogEvent(boolean showDialog, int dialogType, String tag) {
        this(showDialog, dialogType, tag, null);
    }

    public SupplyDialogEvent(boolean showDialog, int dialogType, String tag, String message) {
        this.showDialog = showDialog;
        this.dialogType = dialogType;
        this.tag = tag;
        this.message = message;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public boolean isEnabled() {
        return showDialog;
    }

    public int getDialogType() {
        return dialogType;
    }

    public int getType() {
        return dialogType;
    }

    public String getTag() {
        return tag;
    }

    public String getTarget() {
        return tag;
    }

    public String getSource() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public String getCertType() {
        return message;
    }

    public String getCertData() {
        return message;
    }
}
