/*
 * Fills AddSpecificationsActivity's four annotated view fields from a root view and clears them
 * again on unbind. Each lookup is a required one, so a missing id or a view of the wrong type
 * fails at bind time. A second unbind call throws.
 */
package com.meldetra.huinongbao.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AddSpecificationsActivity_ViewBinding implements Unbinder {
    private AddSpecificationsActivity target;

    @UiThread
    public AddSpecificationsActivity_ViewBinding(AddSpecificationsActivity target) {
        // With only the activity given, its window's decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSpecificationsActivity_ViewBinding(AddSpecificationsActivity target,
                                                 View source) {
        this.target = target;

        // ButterKnife throws if the id is absent or the view is not an EditText; the quoted text
        // names the field in that error.
        target.mEdtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'mEdtNum'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'",
                TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'",
                TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'",
                Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSpecificationsActivity target = this.target;
        // The target is cleared first, so a second call hits this check instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtNum = null;
        target.mTvTitle = null;
        target.mTvUnit = null;
        target.btnSubmit = null;
    }
}
