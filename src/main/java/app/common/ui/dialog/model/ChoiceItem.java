package app.common.ui.dialog.model;

import java.io.Serializable;

/**
 * One entry of a single- or multi-choice dialog.
 */
public class ChoiceItem implements Serializable {

    private long id;
    private String content;
    private int type;
    private boolean checked;
    /** Any object the caller wants back with the chosen entry. */
    private Object tag;

    public ChoiceItem(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /** 1 marks an entry drawn in the highlight colour. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
