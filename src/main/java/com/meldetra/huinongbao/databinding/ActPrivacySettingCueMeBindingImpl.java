/*
 * Serves the privacy setting screen, whose layout evaluates no expressions. It maps the root
 * LinearLayout and the two CheckBoxes, and it stores the view model and activity without reading
 * them. The setters only assign their fields, onFieldChange always returns false, and
 * executeBindings just clears mDirtyFlags. As a result, after the first pass hasPendingBindings
 * returns false until invalidateAll runs again.
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.R;

public class ActPrivacySettingCueMeBindingImpl extends ActPrivacySettingCueMeBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cbAttention, 1);
        sViewsWithIds.put(R.id.cbFans, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout container;

    public ActPrivacySettingCueMeBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size is 3: the container plus the two CheckBoxes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActPrivacySettingCueMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing here is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x4 and schedules one pass, and that pass only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Ids 3 and 4 route to the view model and activity setters; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.meldetra.huinongbao.mine.mvvm.PrivacySettingViewModel) variable);
        }
        else if (4 == variableId) {
            setActivity((com.meldetra.huinongbao.mine.mvvm.PrivacySettingCueMeAct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.meldetra.huinongbao.mine.mvvm.PrivacySettingViewModel ViewModel) {
        // Only the field is stored: no dirty bit is set and no rebind is requested, so the views
        // do not react to it.
        this.viewModel = ViewModel;
    }
    @Override
    public void setActivity(@androidx.annotation.Nullable com.meldetra.huinongbao.mine.mvvm.PrivacySettingCueMeAct Activity) {
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flags is what makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
