/*
 * Binds one contacts list row to a MomentsContactsListBean: avatar image, name, identity text,
 * social tags and follow text. setData records the bean, raises the data dirty flag and asks for a
 * rebind. executeBindings later takes and clears the flags under the lock. When data changed or
 * everything was invalidated, it reads the bean's fields and pushes them to the five views. The
 * Integer type variable is stored but never read during binding.
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.R;

/**
 * Implementation of ItemContactsListBinding (= ItemContactsListBindingImpl) for R.layout.item_contacts_list.
 */
public class ItemContactsListBinding2 extends ItemContactsListBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // checkView and dividerView have ids but no bindings; they land at slots 6 and 7 of the
        // eight-slot array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkView, 6);
        sViewsWithIds.put(R.id.dividerView, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemContactsListBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemContactsListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 are the bound views and slots 6 and 7 the id-only views, passed in the
        // order the parent constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and the bound views removes the markers mapBindings used
        // to find them.
        this.mboundView0.setTag(null);
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.phoneView.setTag(null);
        this.tagView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Forces a full first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag for everything, and executeBindings treats it like a data
                // change.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 maps to data and 5 to type. Any other id returns false, so the caller
        // knows the variable was not taken.
        if (1 == variableId) {
            setData((com.meldetra.huinongbao.moments.model.bean.MomentsContactsListBean) variable);
        }
        else if (5 == variableId) {
            setType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@androidx.annotation.Nullable com.meldetra.huinongbao.moments.model.bean.MomentsContactsListBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setType(@androidx.annotation.Nullable java.lang.Integer Type) {
        // Unlike setData, no dirty flag or rebind request follows, so changing type alone redraws
        // nothing.
        this.mType = Type;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset in one locked step, so a setData during the bind raises a
            // flag for a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meldetra.huinongbao.moments.model.bean.MomentsContactsListBean data = mData;
        java.lang.String dataHeadPic = null;
        java.lang.String dataLinkMan = null;
        java.lang.String dataIdentityNameStr = null;
        java.lang.String dataSocialTagListStr = null;
        java.lang.String dataAttentionStr = null;

        // Mask 0x5 is the data flag plus the invalidate-all flag. A null bean leaves all five
        // strings null, and they are still pushed to the views.
        if ((dirtyFlags & 0x5L) != 0) {
                if (data != null) {
                    // read data.headPic
                    dataHeadPic = data.getHeadPic();
                    // read data.linkMan
                    dataLinkMan = data.getLinkMan();
                    // read data.identityNameStr
                    dataIdentityNameStr = data.getIdentityNameStr();
                    // read data.socialTagListStr
                    dataSocialTagListStr = data.getSocialTagListStr();
                    // read data.attentionStr (needs data.followState)
                    if (data.getFollowState() != null) {
                        // Only reached when followState is set; otherwise attentionStr stays null
                        // for the status view.
                        dataAttentionStr = data.getAttentionStr();
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The default member photo is passed for both drawable arguments of the image loader.
            com.meldetra.huinongbao.binding.BindingAdapters.loadImage(this.avatarView, dataHeadPic, getDrawableFromResource(this.avatarView, R.drawable.default_member_photo), getDrawableFromResource(this.avatarView, R.drawable.default_member_photo), null, 0, true, false, 0, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dataLinkMan);
            com.meldetra.huinongbao.binding.BindingAdapters.setTextOrGone(this.phoneView, dataIdentityNameStr);
            com.meldetra.huinongbao.binding.BindingAdapters.setTextOrGone(this.tagView, dataSocialTagListStr);
            com.meldetra.huinongbao.binding.BindingAdapters.setTextOrGone(this.statusView, dataAttentionStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): type
        flag 2 (0x4L): null
    flag mapping end*/
}
