/*
 * Connects CustomerGroupMessageActivity's recycler view and message input to its fields by id,
 * using the window decor view when no root is given, and clears both fields on unbind.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CustomerGroupMessageActivity_ViewBinding implements Unbinder {
    private CustomerGroupMessageActivity target;

    @UiThread
    public CustomerGroupMessageActivity_ViewBinding(CustomerGroupMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerGroupMessageActivity_ViewBinding(CustomerGroupMessageActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerGroupMessageActivity target = this.target;
        // Unbinding twice throws, since the first call clears target before nulling the view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.editTextMessage = null;
    }
}
