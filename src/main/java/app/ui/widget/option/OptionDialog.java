/*
 * Builds an AlertDialog from a list of OptionItem objects and reports which options end up
 * checked. show copies each label and checked flag into arrays. The dialog's click handlers change
 * only those arrays. apply writes the arrays back to the items, and only on confirm, so cancelling
 * leaves the items untouched. report then passes the checked items, in list order, to the
 * listener. The setters return this so calls can be chained before show.
 */
package app.ui.widget.option;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A single- or multi-choice list dialog over {@link OptionItem}s. Disabled options cannot be
 * picked. Single choice with auto-confirm reports the pick at once; otherwise the confirm button
 * reports the checked options.
 */
public class OptionDialog {

    /** Told the checked options when the user confirms. */
    public interface OptionSelectedListener {
        void onSelected(List<OptionItem> items);
    }

    private final Context context;
    private final boolean autoConfirm;
    private int titleRes;
    private boolean multiSelect;
    /**
     * Never null: setOptions swaps a null list for an empty one.
     */
    private List<OptionItem> options = new ArrayList<>();
    private OptionSelectedListener listener;

    public OptionDialog(Context context) {
        this(context, false);
    }

    /** autoConfirm: a single-choice pick closes the dialog and is reported at once. */
    public OptionDialog(Context context, boolean autoConfirm) {
        this.context = context;
        this.autoConfirm = autoConfirm;
    }

    public OptionDialog setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    /**
     * Same as setMultiSelect(false).
     */
    public OptionDialog setSingleChoice() {
        this.multiSelect = false;
        return this;
    }

    public OptionDialog setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public OptionDialog setOptions(List<OptionItem> options) {
        this.options = options == null ? new ArrayList<>() : options;
        return this;
    }

    public OptionDialog setOnSelectedListener(OptionSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call rebuilds the dialog from the items' current state, so a confirmed earlier dialog's
     * choices are its starting point.
     */
    public AlertDialog show() {
        CharSequence[] labels = new CharSequence[options.size()];
        boolean[] checked = new boolean[options.size()];
        // Single choice opens on the first checked option, or on none (-1) when nothing is
        // checked.
        int checkedIndex = -1;
        for (int i = 0; i < options.size(); i++) {
            labels[i] = options.get(i).label == null ? "" : options.get(i).label;
            checked[i] = options.get(i).checked;
            if (checked[i] && checkedIndex < 0) checkedIndex = i;
        }
        // A one-element array so the click lambda can update the current single pick.
        final int[] picked = {checkedIndex};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleRes != 0) builder.setTitle(titleRes);
        if (multiSelect) {
            builder.setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> {
                OptionItem item = options.get(which);
                // A tap on a disabled row puts the row's check mark and the array entry back to
                // the item's stored state.
                if (item.disabled) {
                    ((AlertDialog) dialog).getListView().setItemChecked(which, item.checked);
                    checked[which] = item.checked;
                } else {
                    checked[which] = isChecked;
                }
            });
        } else {
            builder.setSingleChoiceItems(labels, checkedIndex, (dialog, which) -> {
                OptionItem item = options.get(which);
                // A disabled row restores the previous pick; with no pick yet, it unchecks the
                // tapped row instead.
                if (item.disabled) {
                    ((AlertDialog) dialog).getListView().setItemChecked(
                            picked[0] >= 0 ? picked[0] : which, picked[0] >= 0);
                    return;
                }
                picked[0] = which;
                // Only the picked index stays true, so apply clears every other option.
                for (int i = 0; i < checked.length; i++) checked[i] = i == which;
                // With autoConfirm, the dialog closes and reports on the tap, and no buttons are
                // added.
                if (autoConfirm) {
                    dialog.dismiss();
                    apply(checked);
                    report();
                }
            });
        }
        // Multi-choice always gets OK and Cancel, even when autoConfirm is set.
        if (multiSelect || !autoConfirm) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                apply(checked);
                report();
            });
            // Cancel has no handler, so the arrays are dropped and the items keep their old state.
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        return builder.show();
    }

    private void apply(boolean[] checked) {
        for (int i = 0; i < options.size(); i++) options.get(i).checked = checked[i];
    }

    private void report() {
        // With no listener, confirm still updates the items but nothing is told.
        if (listener == null) return;
        List<OptionItem> selected = new ArrayList<>();
        for (OptionItem o : options) if (o.checked) selected.add(o);
        listener.onSelected(selected);
    }
}
