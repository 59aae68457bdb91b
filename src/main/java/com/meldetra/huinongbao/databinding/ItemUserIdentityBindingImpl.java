/*
 * Fills an identity list item from a UserIdentityListBean, putting the bean's tag names into the
 * title TextView and its name into the subtitle. setData stores the bean, sets dirty bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the bits under the lock, and when any
 * bit was set it reads both strings and pushes them to the views. No observable fields are
 * registered, so later changes inside the bean reach the views only through another setData or
 * invalidateAll.
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.R;

public class ItemUserIdentityBindingImpl extends ItemUserIdentityBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ivNext is looked up by id and placed in slot 3, where it becomes the image field; slots
        // 1 and 2 hold the subtitle and title TextViews.
        sViewsWithIds.put(R.id.ivNext, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView container;

    public ItemUserIdentityBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array has 4 slots: the container at 0, the subtitle at 1, the title at 2 and the
        // ivNext image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemUserIdentityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (androidx.cardview.widget.CardView) bindings[0];
        this.container.setTag(null);
        // The tags on the container and the two bound TextViews are cleared once mapping is done;
        // the image is left as it is.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask 0x3 in executeBindings covers 0x2, so the first pass sets both texts,
                // using nulls if no data has been set yet.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the only variable accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setData((com.meldetra.huinongbao.user.mvvm_user.dto.UserIdentityListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@androidx.annotation.Nullable com.meldetra.huinongbao.user.mvvm_user.dto.UserIdentityListBean Data) {
        this.data = Data;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed; reading its getters waits for executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under the lock, so a setData that arrives mid-pass
        // sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meldetra.huinongbao.user.mvvm_user.dto.UserIdentityListBean data = this.data;
        java.lang.String dataUserIdentityTagNames = null;
        java.lang.String dataName = null;

        // For example, after setData alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so both strings
        // are read again; when no flag is set, the views are not touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves both strings null, which clears the two texts instead of
                // keeping the previous item's values.
                if (data != null) {
                    // read data.userIdentityTagNames
                    dataUserIdentityTagNames = data.getUserIdentityTagNames();
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataUserIdentityTagNames);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
