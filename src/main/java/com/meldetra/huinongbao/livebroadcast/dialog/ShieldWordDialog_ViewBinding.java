/*
 * Connects ShieldWordDialog to its layout. The constructor looks up each view id under the source
 * view, casts it to the field's type, and stores it on the dialog. For the three clickable ids it
 * also keeps the view and routes clicks through DebouncingOnClickListener to onAllClick. unbind
 * reverses this once, clearing the fields and the click listeners.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;
import com.google.android.flexbox.FlexboxLayout;

public class ShieldWordDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then marks the binding as already cleared.
     */
    private ShieldWordDialog target;

    /**
     * Kept only so that unbind can remove the click listeners these views received.
     */
    private View viewTvAddShieldword2;
    private View viewIbButtonBack;
    private View viewTvAddShieldword;

    @UiThread
    public ShieldWordDialog_ViewBinding(ShieldWordDialog target) {
        // Binds against the dialog window's decor view, so the layout must already be set, as it
        // is after setContentView in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShieldWordDialog_ViewBinding(final ShieldWordDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, with a message naming the field and the
        // method bound to it.
        view = Utils.findRequiredView(source, R.id.ib_button_back, "field 'ibButtonBack' and method 'onAllClick'");
        target.ibButtonBack = Utils.castView(view, R.id.ib_button_back, "field 'ibButtonBack'", ImageButton.class);
        viewIbButtonBack = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // quick double tap does not run onAllClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_shieldword, "field 'tvAddShieldword' and method 'onAllClick'");
        target.tvAddShieldword = Utils.castView(view, R.id.tv_add_shieldword, "field 'tvAddShieldword'", TextView.class);
        viewTvAddShieldword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call for views that have no
        // click handler.
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.tvTextview1 = Utils.findRequiredViewAsType(source, R.id.tv_textview1, "field 'tvTextview1'", TextView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearableSearchIconEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_add_shieldword2, "field 'tvAddShieldword2' and method 'onAllClick'");
        target.tvAddShieldword2 = Utils.castView(view, R.id.tv_add_shieldword2, "field 'tvAddShieldword2'", ImageView.class);
        viewTvAddShieldword2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick(p0);
            }
        });
        target.fblTag = Utils.findRequiredViewAsType(source, R.id.fbl_tag, "field 'fblTag'", FlexboxLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContentTip = Utils.findRequiredViewAsType(source, R.id.tv_content_tip, "field 'tvContentTip'", TextView.class);
        // Plain View field, so the view is stored without a cast.
        target.view_hide = Utils.findRequiredView(source, R.id.view_hide, "field 'view_hide'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShieldWordDialog target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibButtonBack = null;
        target.tvAddShieldword = null;
        target.llNoData = null;
        target.tvTextview1 = null;
        target.editSearch = null;
        target.tvAddShieldword2 = null;
        target.fblTag = null;
        target.tvTitle = null;
        target.tvContentTip = null;
        target.view_hide = null;

        // Detaches the listeners so the views no longer reach the dialog through onAllClick.
        viewIbButtonBack.setOnClickListener(null);
        viewIbButtonBack = null;
        viewTvAddShieldword.setOnClickListener(null);
        viewTvAddShieldword = null;
        viewTvAddShieldword2.setOnClickListener(null);
        viewTvAddShieldword2 = null;
    }
}
