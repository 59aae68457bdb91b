/*
 * Shows the current user's avatar and link name in the identity-list head, taken from the
 * IdentityListViewModel's userBean LiveData. setViewModel, a userBean change and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings snapshots and clears those
 * bits, re-observes userBean in slot 0, and then writes both views together.
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.binding.BindingAdapters;
import com.meldetra.huinongbao.user.mvvm_user.IdentityListViewModel;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;

public class UserIdentityHeadBindingImpl extends UserIdentityHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 means userBean changed, 2 means the view model was replaced, and 4 means a full
     * invalidation. Starting at all ones keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public UserIdentityHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the avatar at 1 and the name at 2. No ids are mapped, so all
        // three are found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 3, the id also passed to notifyPropertyChanged, is consumed; others
        // return false.
        if (3 != variableId) {
            return false;
        }
        setViewModel((IdentityListViewModel) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The snapshot and reset happen under the lock, so changes arriving mid-pass set new
            // bits for a later pass.
            this.mDirtyFlags = 0;
        }
        HnUserBean hnUserBean = null;
        LiveData<HnUserBean> userLiveData = null;
        IdentityListViewModel viewModel = this.viewModel;
        String value = null;
        String linkMan = null;
        // Mask 7 covers all three bits, so any change reloads both the image and the name. For
        // example, flags of 1 after a userBean update give 1 & 7 = 1.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                userLiveData = viewModel.userBean;
            }
            // Re-registering on each pass follows the current model's LiveData, or drops the
            // observer when it is null.
            updateLiveDataRegistration(0, userLiveData);
            // With no LiveData the bean stays null, and both views then receive null values.
            hnUserBean = userLiveData != null ? userLiveData.getValue() : hnUserBean;
            if (hnUserBean != null) {
                value = hnUserBean.getCompleteHeadPic();
                linkMan = hnUserBean.getLinkMan();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // default_member_photo is supplied for both drawable arguments of loadImage.
            BindingAdapters.loadImage(this.ivAvatar, value, getDrawableFromResource(this.ivAvatar, R.drawable.default_member_photo), getDrawableFromResource(this.ivAvatar, R.drawable.default_member_photo), null, 0, true, false, 0, false, false);
            TextViewBindingAdapter.setText(this.tvName, linkMan);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the mask of 7, so the first pass rebinds everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    private UserIdentityHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for userBean.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);
        this.ivAvatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable IdentityListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read userBean from the new model and move the observer
            // to it.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
         super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the userBean registration, is handled; other slots return false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUser((MutableLiveData) object, fieldId);
    }

    private boolean onChangeUser(MutableLiveData<HnUserBean> userLiveData, int fieldId) {
        // Only fieldId 0 marks the bean dirty; returning true asks ViewDataBinding for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
