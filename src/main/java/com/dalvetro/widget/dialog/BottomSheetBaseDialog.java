/*
 * Base for bottom sheet dialog fragments whose subclasses supply a layout and view setup.
 * onCreateDialog inflates the layout once into contentView and calls initView. On every dialog
 * creation it then calls resetView, places the view in the sheet, sizes the sheet to three
 * quarters of the screen height and attaches the behavior; onStart then expands it. The view and
 * behavior are kept in fields across dialog creations, so onDestroy detaches the view from its
 * sheet parent so it can be added to a new sheet.
 */
package com.dalvetro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.dalvetro.base.R;
import com.dalvetro.widget.luckpicture.tools.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部弹出Dialog,子类请继承
 */
public abstract class BottomSheetBaseDialog extends BottomSheetDialogFragment {
    /**
     * Built by the superclass in onCreateDialog and null until then, which is why isShowing
     * reports false before the first creation.
     */
    protected BottomSheetDialog dialog;
    /**
     * Set in onAttach and used both to inflate the layout and to read the screen height.
     */
    protected Context context;
    /**
     * Inflated only while null, so the view and whatever initView bound into it are reused when
     * the dialog is created again.
     */
    protected View contentView;
    /**
     * Looked up from the container that wraps contentView; null until onCreateDialog runs, which
     * hideSheet checks and onStart expects to have happened.
     */
    protected BottomSheetBehavior behavior;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * With force the sheet is moved to the hidden state through its behavior; without force the
     * fragment is dismissed directly. A forced hide before onCreateDialog does nothing because
     * behavior is still null.
     */
    public void hideSheet(boolean force) {
        if (force) {
            if (this.behavior != null) {
                this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            dismiss();
        }
    }

    public boolean isShowing() {
        if(dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on the superclass building a BottomSheetDialog.
        this.dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (this.contentView == null) {
            this.contentView = View.inflate(this.context, getLayoutResId(), null);
            initView();
        }
        if (this.contentView != null) {
            // resetView runs on every creation, before the view is attached, while initView above
            // runs only after the first inflation.
            resetView();
            this.dialog.setContentView(this.contentView);
            // The behavior belongs to the container that setContentView wrapped the view in, so it
            // can only be looked up after that call.
            this.behavior = BottomSheetBehavior.from((View) this.contentView.getParent());
            // With the collapsed state skipped, a downward drag from expanded goes to hidden
            // instead of stopping part way.
            this.behavior.setSkipCollapsed(true);
            this.behavior.setHideable(true);
            this.behavior.addBottomSheetCallback(this.bottomSheetCallback);
            ((View) this.contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);

            // 占屏幕高度3/4
            AppCompatDialog basicDialog = this.dialog;
            if (basicDialog != null) {
                View bottomSheet = basicDialog.findViewById(R.id.design_bottom_sheet);
                if (context != null && bottomSheet != null) {
                    // Example: a 2400 px tall screen gives 2400 * 3 / 4 = 1800 px; multiplying
                    // before dividing keeps the integer rounding to the last step.
                    bottomSheet.getLayoutParams().height = ScreenUtils.getScreenHeight(this.context) * 3 / 4;
                }
            }

            // 默认完全展开处理
            this.contentView.post(() -> behavior.setPeekHeight(contentView.getHeight()));
        }
        return this.dialog;
    }

    @Override
    public void onDestroy() {
        // The retained contentView is removed from its parent because a view that still has a
        // parent cannot be added to the new sheet on the next creation.
        super.onDestroy();
        ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
    }

    /**
     * Layout inflated into contentView the first time the dialog is created.
     */
    public abstract int getLayoutResId();

    /**
     * Called once, right after that first inflation, to bind views inside contentView.
     */
    public abstract void initView();

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Any drag is turned into the collapsed state; because the peek height is set to the
            // full content height, collapsed still shows all of the content.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    };

    /**
     * Empty hook that runs on each onCreateDialog before the view is attached to the sheet.
     */
    public void resetView() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expanded on start so the sheet opens fully rather than at its peek height.
        this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
