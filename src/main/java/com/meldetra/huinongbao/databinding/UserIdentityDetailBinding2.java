/*
 * Binds the user identity detail screen to UserInfoEditViewModel and UserIdentityDetailAct. Three
 * LiveData values feed text and visibility, two EditTexts write back into the current
 * HnUserInfoBean, and two throttled click listeners forward to the activity. An included
 * layout_user_identity_detail binding, held as memberHeadLayout, gets the same view model and
 * lifecycle owner; it is invalidated, checked for pending work and executed along with this
 * binding. Setters and LiveData callbacks only set bits in mDirtyFlags. executeBindings then takes
 * and clears those bits under the lock and refreshes only the views whose mask matches.
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.binding.BindingAdapters;
import com.meldetra.huinongbao.listener.PositionClickListener;
import com.meldetra.huinongbao.user.model.bean.HnUserInfoBean;
import com.meldetra.huinongbao.user.mvvm_user.UserIdentityDetailAct;
import com.meldetra.huinongbao.user.mvvm_user.UserInfoEditViewModel;

public class UserIdentityDetailBinding2 extends UserIdentityDetailBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Slot 1, a LinearLayout, hosts the included layout_user_identity_detail, whose binding lands
     * in slot 9 of the 16-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by ID take slots 10 to 15; slots 0 to 8 come from binding tags and slot 9 from
     * the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Nullable by type, but invalidateAll, hasPendingBindings and setLifecycleOwner call it
     * without a null check, so the layout must contain the include.
     */
    @Nullable
    private final UserIdentityDetailLayoutBinding memberHeadLayout;
    @NonNull
    private final LinearLayout otherLayout;
    @NonNull
    private final TextView statusText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[]{"layout_user_identity_detail"}, new int[]{9}, new int[]{com.meldetra.huinongbao.R.layout.layout_user_identity_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.meldetra.huinongbao.R.id.scrollView, 10);
        sViewsWithIds.put(com.meldetra.huinongbao.R.id.tvTitle, 11);
        sViewsWithIds.put(com.meldetra.huinongbao.R.id.rvType, 12);
        sViewsWithIds.put(com.meldetra.huinongbao.R.id.rvYear, 13);
        sViewsWithIds.put(com.meldetra.huinongbao.R.id.rvTeamNum, 14);
        sViewsWithIds.put(com.meldetra.huinongbao.R.id.viewSave, 15);
    }

    // fields
    private InverseBindingListener addressInverseBinding = new InverseBindingListener() {
        // Reads nameInput's current text and stores it as the address of the bean currently held
        // in viewModel.userInfo.
        @Override
        public void onChange() {
            // Inverse of viewModel.userInfo.address
            //         is viewModel.userInfo.setAddress((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userInfo != null
            boolean viewModelUserInfoJavaLangObjectNull1 = false;
            // viewModel
            com.meldetra.huinongbao.user.mvvm_user.UserInfoEditViewModel viewModel = UserIdentityDetailBinding2.this.viewModel;
            // viewModel.userInfo
            LiveData<HnUserInfoBean> viewModelUserInfo = null;
            // viewModel.userInfo.getValue() != null
            boolean viewModelUserInfoJavaLangObjectNull = false;
            // viewModel.userInfo.getValue()
            com.meldetra.huinongbao.user.model.bean.HnUserInfoBean viewModelUserInfo1 = null;


            // Any null along viewModel, userInfo or its value drops the edit silently; nothing is
            // kept for later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserInfo = viewModel.userInfo;

                viewModelUserInfoJavaLangObjectNull1 = (viewModelUserInfo) != (null);
                if (viewModelUserInfoJavaLangObjectNull1) {




                    viewModelUserInfo1 = viewModelUserInfo.getValue();

                    viewModelUserInfoJavaLangObjectNull = (viewModelUserInfo1) != (null);
                    if (viewModelUserInfoJavaLangObjectNull) {


                        // Changes the bean in place and calls no setValue, so the userInfo
                        // LiveData does not dispatch and nameInput is not rewritten with its own
                        // text.
                        viewModelUserInfo1.setAddress(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back path as addressInverseBinding, but from idNumberInput into
     * otherIdentityName.
     */
    private InverseBindingListener otherIdentityInverseBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userInfo.otherIdentityName
            //         is viewModel.userInfo.setOtherIdentityName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(idNumberInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userInfo != null
            boolean viewModelUserInfoJavaLangObjectNull1 = false;
            // viewModel.userInfo
            LiveData<HnUserInfoBean> viewModelUserInfo = null;
            // viewModel
            com.meldetra.huinongbao.user.mvvm_user.UserInfoEditViewModel viewModel = UserIdentityDetailBinding2.this.viewModel;
            // viewModel.userInfo.getValue() != null
            boolean viewModelUserInfoJavaLangObjectNull = false;
            // viewModel.userInfo.getValue()
            com.meldetra.huinongbao.user.model.bean.HnUserInfoBean viewModelUserInfo1 = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserInfo = viewModel.userInfo;

                viewModelUserInfoJavaLangObjectNull1 = (viewModelUserInfo) != (null);
                if (viewModelUserInfoJavaLangObjectNull1) {




                    viewModelUserInfo1 = viewModelUserInfo.getValue();

                    viewModelUserInfoJavaLangObjectNull = (viewModelUserInfo1) != (null);
                    if (viewModelUserInfoJavaLangObjectNull) {


                        viewModelUserInfo1.setOtherIdentityName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Bits: 0x1 userInfo changed, 0x2 messageText changed, 0x4 otherIdentityFlag changed, 0x8 new
     * view model, 0x10 new activity, 0x20 invalidateAll. It starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public UserIdentityDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, indices 0 to 15, matching the include and ID tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private UserIdentityDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: slot 0 for userInfo, slot 1 for messageText and slot 2 for
        // otherIdentityFlag.
        super(bindingComponent, root, 3,
                (EditText) bindings[7],
                (EditText) bindings[3],
                (RecyclerView) bindings[14],
                (RecyclerView) bindings[12],
                (RecyclerView) bindings[13],
                (NestedScrollView) bindings[10],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[11],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[15]);

        this.nameInput.setTag(null);
        this.idNumberInput.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.memberHeadLayout = (UserIdentityDetailLayoutBinding) bindings[9];
        // Registers the include with this binding as its containing binding.
        setContainedBinding(memberHeadLayout);
        this.otherLayout = (LinearLayout) bindings[2];
        this.otherLayout.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.labelView.setTag(null);
        this.statusView.setTag(null);
        this.sectionOne.setTag(null);
        this.sectionTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 2);
        // Called after both listeners are assigned, so they exist when the first pass attaches
        // them under 0x20.
        invalidateAll();
    }

    /**
     * fieldId 0 is the whole-value change a LiveData registration reports; onChangeStatus and
     * onChangeEditable apply the same rule to their own bits.
     */
    private boolean onChangeUserInfo(androidx.lifecycle.MutableLiveData<HnUserInfoBean> UserInfo, int fieldId) {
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

    /**
     * Handles observed slot 1, which executeBindings registers for viewModel.messageText.
     */
    private boolean onChangeStatus(androidx.lifecycle.MutableLiveData<String> Status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles observed slot 2, which is registered for viewModel.otherIdentityFlag.
     */
    private boolean onChangeEditable(androidx.lifecycle.MutableLiveData<Boolean> Editable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the viewModel variable id and 4 the activity id, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.meldetra.huinongbao.user.mvvm_user.UserInfoEditViewModel) variable);
        } else if (4 == variableId) {
            setActivity((com.meldetra.huinongbao.user.mvvm_user.UserIdentityDetailAct) variable);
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
        // Pending work in the include counts as pending here, because this binding's pass executes
        // it.
        if (memberHeadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is part of every mask tested below, so the next pass refreshes every view
            // and reattaches the watchers and click listeners.
            mDirtyFlags = 0x20L;
        }
        // The include is invalidated too, so it reloads even when its view model is unchanged.
        memberHeadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gives to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeUserInfo((androidx.lifecycle.MutableLiveData<HnUserInfoBean>) object, fieldId);
            case 1:
                return onChangeStatus((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeEditable((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meldetra.huinongbao.user.mvvm_user.UserInfoEditViewModel viewModel = this.viewModel;
        // !viewModel.otherIdentityFlag
        boolean notOtherIdentityFlag = false;
        // viewModel.userInfo.otherIdentityName
        java.lang.String viewModelUserInfoOtherIdentityName = null;
        // viewModel.otherIdentityFlag
        LiveData<Boolean> viewModelOtherIdentityFlag = null;
        // viewModel.userInfo.address
        java.lang.String viewModelUserInfoAddress = null;
        // viewModel.userInfo
        LiveData<HnUserInfoBean> viewModelUserInfo = null;
        // viewModel.messageText
        LiveData<String> viewModelMessageText = null;
        // viewModel.messageText.getValue()
        java.lang.String viewModelMessageTextValue = null;
        // viewModel.userInfo.mainAddress
        java.lang.String viewModelUserInfoMainAddress = null;

        // 0x2f covers every bit except 0x10, so a change of activity alone skips all reads.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 means invalidateAll, a new model or a userInfo change. Example: setViewModel
            // sets 0x8, and 0x8 & 0x29 is 0x8, so userInfo is read and registered again.
            if ((dirtyFlags & 0x29L) != 0) {

                // read viewModel.userInfo
                viewModelUserInfo = null;
                if (viewModel != null) {
                    viewModelUserInfo = viewModel.userInfo;
                }
                // Registering null drops the slot 0 observation left over from an earlier model.
                updateLiveDataRegistration(0, viewModelUserInfo);


                if ((viewModelUserInfo) != (null)) {
                    com.meldetra.huinongbao.user.model.bean.HnUserInfoBean userInfoBean = viewModelUserInfo.getValue();
                    // With no current bean the three strings stay null, which clears both inputs
                    // and labelView below.
                    if (userInfoBean != null) {
                        // read viewModel.userInfo.address
                        viewModelUserInfoAddress = userInfoBean.getAddress();
                        // read viewModel.userInfo.mainAddress
                        viewModelUserInfoMainAddress = userInfoBean.getMainAddress();
                        // read viewModel.userInfo.otherIdentityName
                        viewModelUserInfoOtherIdentityName = userInfoBean.getOtherIdentityName();
                    }
                }
            }
            // 0x2a adds messageText changes (0x2) to the invalidate and model bits.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.messageText
                    viewModelMessageText = viewModel.messageText;
                }
                updateLiveDataRegistration(1, viewModelMessageText);

                if (viewModelMessageText != null) {
                    // read viewModel.messageText.getValue()
                    viewModelMessageTextValue = viewModelMessageText.getValue();

                }
            }
            // 0x2c pairs otherIdentityFlag changes (0x4) with the invalidate and model bits.
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.otherIdentityFlag
                    viewModelOtherIdentityFlag = viewModel.otherIdentityFlag;
                }
                updateLiveDataRegistration(2, viewModelOtherIdentityFlag);


                // safeUnbox turns a missing LiveData or a null value into false, so the negated
                // result is true. Example: a value of true gives false, and null gives true.
                notOtherIdentityFlag = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelOtherIdentityFlag != null ? (Boolean) viewModelOtherIdentityFlag.getValue() : null)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelUserInfoAddress);
            TextViewBindingAdapter.setText(this.idNumberInput, viewModelUserInfoOtherIdentityName);
            TextViewBindingAdapter.setText(this.labelView, viewModelUserInfoMainAddress);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only on invalidateAll: the watchers and click listeners are fixed objects, so a
            // model change does not need to reattach them.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, addressInverseBinding);
            TextViewBindingAdapter.setTextWatcher(this.idNumberInput, null, null, null, otherIdentityInverseBinding);
            // statusView reports id 2 and sectionOne reports id 1; both end in
            // activity.onClickView.
            BindingAdapters.setOnClickThrottled(this.statusView, mCallback4);
            BindingAdapters.setOnClickThrottled(this.sectionOne, mCallback3);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // 0x28 means the include gets the model on invalidateAll or a new model, but not on
            // this binding's LiveData changes.
            this.memberHeadLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // Passes the negated flag and false to the project's visibility adapter for
            // otherLayout.
            BindingAdapters.setVisibilityState(this.otherLayout, notOtherIdentityFlag, false);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelMessageTextValue);
        }
        // Runs the include's pending bindings in the same pass, after it has received the current
        // model.
        ViewDataBinding.executeBindingsOn(memberHeadLayout);
    }

    @Override
    public void setViewModel(@Nullable com.meldetra.huinongbao.user.mvvm_user.UserInfoEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 falls inside every read mask, so all three LiveData sources are read again from
            // the new model and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.meldetra.huinongbao.user.mvvm_user.UserIdentityDetailAct activity) {
        this.activity = activity;
        synchronized (this) {
            // No mask tests 0x10. Clicks read this.activity when they happen, so a new activity takes
            // effect without a rebind.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include's LiveData observations follow the same lifecycle as this
        // binding's.
        memberHeadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int variableId, View view) {
        switch (variableId) {
            case 1: {

                // Read at click time, so it sees the activity last passed to setActivity; when it
                // is null, the click is ignored.
                com.meldetra.huinongbao.user.mvvm_user.UserIdentityDetailAct activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickView(view);
                }
                break;
            }
            case 2: {

                com.meldetra.huinongbao.user.mvvm_user.UserIdentityDetailAct activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickView(view);
                }
                break;
            }
        }
    }
}
