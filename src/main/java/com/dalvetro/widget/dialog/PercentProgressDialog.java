/*
 * Shows a dialog with a tip text and a progress bar that the caller advances through setProgress.
 * Instances come from the two static factories, which call the private constructor; the public
 * constructors throw instead. The tip is stored at construction and only put into the layout in
 * onCreate, which also binds the progress bar, so setProgress works only after the dialog has been
 * created.
 */
package com.dalvetro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalvetro.base.R;
import com.dalvetro.widget.ProgressBar.BGAProgressBar;

public class PercentProgressDialog extends Dialog{

    private BGAProgressBar progressBar;
    private String tip;

    /**
     * A null tip becomes an empty string, so onCreate always has text to set; touches outside
     * never close the dialog, whatever cancelable says.
     */
    private PercentProgressDialog(Context context,int type, String _tip, boolean cancelable) {
        super(context, R.style.WidgetDialog);
        tip = _tip == null?"":_tip;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    public static PercentProgressDialog createWithMessage(@NonNull Context context,String msg, boolean cancel){
        // Passes type 0, and back-key cancelling follows the cancel flag.
        return new PercentProgressDialog(context,0,msg,cancel);
    }
    public static PercentProgressDialog createWithType(@NonNull Context context,int type,String msg){
        // Dialogs made here are always cancelable.
        return new PercentProgressDialog(context, type, msg,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_percent_progress);
        progressBar = (BGAProgressBar) findViewById(R.id.progress);
        // Makes the bar ignore clicks, so it only shows progress.
        progressBar.setClickable(false);
        TextView textView = (TextView) findViewById(R.id.tv_tip);
        textView.setText(tip);
    }

    public void setProgress(int p){
        progressBar.setProgress(p);
    }

    @Deprecated public PercentProgressDialog(@NonNull Context context) {
        super(context);
        // Java requires the super call to run first, then construction fails and points callers to
        // the factories.
        throw new RuntimeException("u can't new instance, do call static method createXXX");
    }
    @Deprecated public PercentProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        throw new RuntimeException("u can't new instance, do call static method createXXX");
    }
    @Deprecated public PercentProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        throw new RuntimeException("u can't new instance, do call static method createXXX");
    }
}
