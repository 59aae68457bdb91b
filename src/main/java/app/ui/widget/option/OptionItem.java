package app.ui.widget.option;

/**
 * One option of an {@link OptionDialog}: its label, the object it stands for, and its state.
 */
public class OptionItem {

    public String label;
    public Object data;
    public boolean checked;
    public boolean disabled;

    public OptionItem(String label, Object data) {
        this.label = label;
        this.data = data;
    }
}
