/*
 * Shows the menu description of a HomeBuyerRedPointBean, taken from the view model's redPoint
 * LiveData, in a TextView. Setting a model or a LiveData change sets a bit in mDirtyFlags and asks
 * for a rebind, so the view refreshes on the next binding pass rather than at once.
 * executeBindings then snapshots and clears those bits under the lock, re-registers the LiveData
 * in observable slot 0 and pushes the text. The class shares mDirtyFlags between these methods,
 * and every access to it is guarded by synchronized(this).
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ATestFileBindingImpl extends ATestFileBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    private final android.widget.TextView descText;

    /**
     * mapBindings fills a 2-element array with the container at index 0 and the description
     * TextView at index 1; sIncludes and sViewsWithIds are both null, so no included layout or id
     * lookup is involved.
     */
    public ATestFileBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ATestFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; updateLiveDataRegistration(0, ...) in executeBindings
        // uses it for redPoint.
        super(bindingComponent, root, 1
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.descText = (android.widget.TextView) bindings[1];
        this.descText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass sets the text even before a model arrives;
        // with no model the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, and 0x4 alone is enough because
                // executeBindings tests the combined mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)
    {
        boolean variableSet = true;
        // Only variable id 3 is handled; any other id changes nothing and returns false, so the
        // caller can tell the variable was not accepted.
        if (3 == variableId) {
            setViewModel((com.meldetra.huinongbao.mvvm.test.RedPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.meldetra.huinongbao.mvvm.test.RedPointViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model as changed; the read of redPoint itself waits for
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the redPoint LiveData registered in executeBindings; no other slot
                // exists in this binding.
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean> LiveData, int fieldId) {
        switch (fieldId) {
            // Setting 0x1 and returning true tells the base class that a rebind is needed; any
            // other fieldId is ignored.
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meldetra.huinongbao.mvvm.test.RedPointViewModel viewModel = this.viewModel;
        java.lang.String desc = null;
        androidx.lifecycle.LiveData<com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean> liveDataValue = null;
        com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean liveDataValueGetValue = null;

        // Mask 0x7 covers all three flags, so a LiveData change, a new model or a full
        // invalidation each re-read the chain; for example, after setViewModel alone dirtyFlags is
        // 0x2, and 0x2 & 0x7 = 0x2, so the branch runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.redPoint
                    liveDataValue = viewModel.redPoint;
                }
                // Runs even when liveDataValue is null, so that a LiveData observed earlier is
                // unregistered when the model is removed or replaced.
                updateLiveDataRegistration(0, liveDataValue);


                if (liveDataValue != null) {
                    // read viewModel.redPoint.getValue()
                    liveDataValueGetValue = liveDataValue.getValue();
                }


                // Any null link in the chain leaves desc null, so a missing model, LiveData or
                // value clears the text instead of keeping old text.
                if (liveDataValueGetValue != null) {
                    // read viewModel.redPoint.getValue().getMenuDesc()
                    desc = liveDataValueGetValue.getMenuDesc();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, desc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.redPoint
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
