/*
 * Shows a member's avatar and link man from UserInfoEditViewModel.userBean in the avatarView and
 * nameView inherited from UserIdentityDetailLayoutBinding. setViewModel and the LiveData change
 * callback only set bits in mDirtyFlags and request a rebind. executeBindings then takes the flags
 * and zeroes them under the lock, re-registers userBean at observed slot 0, and pushes the current
 * bean's head picture and link man into the two views. The flags are 0x1 for a userBean change,
 * 0x2 for a new view model and 0x4 for invalidateAll, and the update paths test all three
 * together.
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

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.binding.BindingAdapters;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.mvvm_user.UserInfoEditViewModel;

public class MemberHeadBinding extends UserIdentityDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set at start, so the first executeBindings passes the 0x7 check and fills both
     * views.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout memberLayout;

    public MemberHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with no ID table: the root ConstraintLayout at 0, the avatar at 1 and the
        // name at 2, all found by tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MemberHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which executeBindings registers for viewModel.userBean.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.avatarView.setTag(null);
        this.memberLayout = (ConstraintLayout) bindings[0];
        this.memberLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * fieldId 0 is the whole-value change a LiveData registration reports; any other id is ignored
     * and returns false.
     */
    private boolean onChangeUser(androidx.lifecycle.MutableLiveData<HnUserBean> User, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the viewModel variable id, the same id setViewModel passes to
        // notifyPropertyChanged.
        if (3 == variableId) {
            setViewModel((UserInfoEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, but it falls inside the 0x7 mask, so the next pass reloads both
            // views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UserInfoEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // After a new model, the next pass observes that model's userBean in place of the old
            // one's.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((androidx.lifecycle.MutableLiveData<HnUserBean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass starts a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoEditViewModel viewModel = this.viewModel;
        // viewModel.userBean.getValue().completeHeadPic
        java.lang.String viewModelUserBeanCompleteHeadPic = null;
        // viewModel.userBean.getValue()
        HnUserBean viewModelUserBeanValue = null;
        // viewModel.userBean.getValue().linkMan
        java.lang.String viewModelUserBeanLinkMan = null;
        // viewModel.userBean
        LiveData<HnUserBean> viewModelUserBean = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.userBean
                viewModelUserBean = viewModel.userBean;
            }
            // Runs even when the model or userBean is null; registering null drops any earlier
            // observation in slot 0.
            updateLiveDataRegistration(0, viewModelUserBean);

            if (viewModelUserBean != null) {
                // read viewModel.userBean.getValue()
                viewModelUserBeanValue = viewModelUserBean.getValue();

            }


            // With no model, no LiveData or no current value, both strings stay null, so the name
            // is cleared and loadImage gets a null picture address.
            if (viewModelUserBeanValue != null) {
                // read viewModel.userBean.getValue().completeHeadPic
                viewModelUserBeanCompleteHeadPic = viewModelUserBeanValue.getCompleteHeadPic();
                viewModelUserBeanLinkMan = viewModelUserBeanValue.getLinkMan();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes the default_member_photo drawable as two separate arguments, along with fixed
            // options, to the project's loadImage adapter.
            BindingAdapters.loadImage(this.avatarView, viewModelUserBeanCompleteHeadPic, ViewDataBinding.getDrawableFromResource(avatarView, R.drawable.default_member_photo), ViewDataBinding.getDrawableFromResource(avatarView, R.drawable.default_member_photo), null, 0, true, false, 0, false, false);
            TextViewBindingAdapter.setText(this.nameView, viewModelUserBeanLinkMan);
        }
    }
}
