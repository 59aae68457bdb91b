package app.common.ui.dialog.model;

import java.io.Serializable;

/**
 * One entry of a bottom menu.
 */
public class MenuItem implements Serializable {

    private final String content;

    public MenuItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
