/*
 * Binds TitleChangeDialog's single input field to R.id.edit_search under the given source view,
 * and clears it again once in unbind.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;

public class TitleChangeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private TitleChangeDialog target;

    @UiThread
    public TitleChangeDialog_ViewBinding(TitleChangeDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TitleChangeDialog_ViewBinding(TitleChangeDialog target, View source) {
        this.target = target;

        // Throws if the layout has no such id or if the view is not a ClearableSearchIconEditText.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearableSearchIconEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleChangeDialog target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
    }
}
