/*
 * Concrete business card binding. The layout holds an included head and a recycler view, and the
 * only data work is passing the view model down to the head binding. Bit 0x2 (view model set) or
 * 0x4 (full refresh) triggers that handoff. The head binding is observed as local field 0, and its
 * changes set 0x1. Invalidation, the pending-bindings check and the lifecycle owner are all
 * forwarded to the head, and executeBindings runs the head's pending bindings at the end of every
 * pass, whatever the bits.
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.mvvm_user.BusinessCardViewModel;

public class UserBusinessCardContentBinding extends UserBusinessCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root at index 0 holds one include, head_user_business_card, whose binding is placed
        // in slot 1.
        sIncludes.setIncludes(0
                , new String[]{"head_user_business_card"}
                , new int[]{1}
                , new int[]{R.layout.head_user_business_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 head changed, 0x2 view model replaced, 0x4 full refresh. The starting value -1
     * sets all of them until invalidateAll assigns 0x4.
     */
    private long mDirtyFlags = -1;

    public UserBusinessCardContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserBusinessCardContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field slot is used to observe the head binding.
        super(bindingComponent, root, 1
                , (UserBusinessCardHeadBinding) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Also invalidates the child, so the next pass refreshes both layouts.
        headLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so a rebind pending only in the head still counts as
        // pending here.
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3: // viewModel
                setViewModel((BusinessCardViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the head, so any lifecycle-aware observation in the head
        // follows this binding's owner.
        headLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeadLayout((UserBusinessCardHeadBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeadLayout(UserBusinessCardHeadBinding headLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Neither mask in executeBindings reads 0x1. The head's own changes are
                    // applied by the unconditional executeBindingsOn call.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BusinessCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusinessCardViewModel viewModel = this.viewModel;
        // Mask 0x6 means a new view model or a full refresh. For example, dirtyFlags of 0x1 alone
        // skips setViewModel.
        if ((dirtyFlags & 0x6L) != 0) {
            this.headLayout.setViewModel(viewModel);
        }
        // Runs every pass, so head updates are applied together with this binding's.
        ViewDataBinding.executeBindingsOn(this.headLayout);
    }

    /* flag mapping
        flag 0 (0x1L): headLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
