package com.meldetra.huinongbao.nim.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A titled list of apps to choose from; a pick closes the dialog and tells the listener which row.
 */
public class AppChooserDialog extends Dialog {
    private final ListView listView;

    public AppChooserDialog(Context context, int itemCount) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
    }

    public void setAdapter(ListAdapter adapter, final DialogInterface.OnClickListener listener) {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onClick(this, position);
        });
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }
}
