/*
 * Concrete binding for the message cue row; it fills five views from a MessageCueMeBean and tracks
 * pending work in a bit mask. setData stores the bean, sets bit 0x1 and requests a rebind.
 * invalidateAll sets the mask to 0x2 for a full refresh. executeBindings then takes and clears the
 * mask, reads each bean field once and pushes the values to the views. Every read and write of the
 * mask is synchronized on this object.
 */
package com.meldetra.huinongbao.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.R;

public class ItemShortvideoMessageCueMeBindingImpl extends ItemShortvideoMessageCueMeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    /**
     * Starts with every bit set. The constructor's invalidateAll then sets it to 0x2, which keeps
     * hasPendingBindings true until the first binding pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemShortvideoMessageCueMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped. Slot 0 is the ConstraintLayout root, and slots 1 to 5 are the
        // icon, time, title, content and avatar views, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemShortvideoMessageCueMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalvetro.widget.roundedimageview.RoundedImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags the layout used to mark its bound views, leaving each view's tag null.
        this.avatarView.setTag(null);
        this.iconView.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views reflect the current bean, which is still null
        // at this point.
        invalidateAll();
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
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts. Any other id returns false and
        // leaves the binding unchanged.
        if (1 == variableId) {
            setData((com.meldetra.huinongbao.shortvideo.bean.MessageCueMeBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.meldetra.huinongbao.shortvideo.bean.MessageCueMeBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers for id 1 are told about the change at once. The views change only
        // later, when executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset under the lock. A setData that arrives during this pass
        // therefore sets a new bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meldetra.huinongbao.shortvideo.bean.MessageCueMeBean data = mData;
        boolean filePathUrlEmpty = false;
        java.lang.String filePathUrl = null;
        boolean dataStateEqual2 = false;
        int dataStateEqual2Int2 = 0;
        android.text.SpannableStringBuilder dataContentStr = null;
        java.lang.String dataTimeStr = null;
        java.lang.Integer dataState = null;
        java.lang.String headPicPath = null;
        java.lang.String linkUserName = null;
        int dataColorStateListGetColorDataStateEqual2TextColorBlack1ColorColorGray2ColorColorBlack1ColorInt2 = 0;

        // Bit 0x1 (a new bean) and bit 0x2 (a full invalidate) each require every bean-derived
        // value to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, every value stays null. safeUnbox turns the null state into 0,
                // so the title gets textColor_Black1, and filePathUrlEmpty becomes true.
                if (data != null) {
                    // read data.headPicPath
                    headPicPath = data.getHeadPicPath();
                    // read data.contentStr
                    dataContentStr = data.getContentStr();
                    // read data.timeStr
                    dataTimeStr = data.getTimeStr();
                    // read data.linkUserName
                    linkUserName = data.getLinkUserName();
                    // read data.state
                    dataState = data.getState();
                    // read data.filePathUrl
                    filePathUrl = data.getFilePathUrl();
                }


                // read data.state == 2
                dataStateEqual2 = ViewDataBinding.safeUnbox(dataState) == 2;
                // true when there is no picture url
                filePathUrlEmpty = TextUtils.isEmpty(filePathUrl);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataStateEqual2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.state == 2 ? @color/textColor_Gray2 : @color/textColor_Black1
                dataStateEqual2Int2 = ((dataStateEqual2) ? (R.color.textColor_Gray2) : (R.color.textColor_Black1));


                // read androidx.databinding.ViewDataBinding.getColorFromResource(titleView, data.state == 2 ? @color/textColor_Gray2 : @color/textColor_Black1)
                dataColorStateListGetColorDataStateEqual2TextColorBlack1ColorColorGray2ColorColorBlack1ColorInt2 = ViewDataBinding.getColorFromResource(titleView, dataStateEqual2Int2);
        }
        // Example: state 2 gives the title textColor_Gray2, and any other state, including null,
        // gives textColor_Black1. The title shows contentStr, the time view shows linkUserName and
        // the content view shows timeStr.
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar loads filePathUrl and the icon loads headPicPath. Each gets its own
            // drawable in both drawable slots, and the calls differ in their seventh argument,
            // which is true only for the icon.
            com.meldetra.huinongbao.binding.BindingAdapters.loadImage(this.avatarView, filePathUrl, ViewDataBinding.getDrawableFromResource(avatarView, R.drawable.common_photo), ViewDataBinding.getDrawableFromResource(avatarView, R.drawable.common_photo), null, 0, false, false, 0, false, false);
            // Passes whether filePathUrl is null or empty, together with false, to
            // setVisibilityState for the avatar.
            com.meldetra.huinongbao.binding.BindingAdapters.setVisibilityState(this.avatarView, filePathUrlEmpty, false);
            com.meldetra.huinongbao.binding.BindingAdapters.loadImage(this.iconView, headPicPath, ViewDataBinding.getDrawableFromResource(iconView, R.drawable.default_member_photo), ViewDataBinding.getDrawableFromResource(iconView, R.drawable.default_member_photo), null, 0, true, false, 0, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataContentStr);
            this.titleView.setTextColor(dataColorStateListGetColorDataStateEqual2TextColorBlack1ColorColorGray2ColorColorBlack1ColorInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, linkUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, dataTimeStr);
        }
        // Only invalidateAll sets 0x2, so bold is applied to timeView on the first pass and after
        // a full invalidate, not on every setData. For example, a later setData leaves the mask at
        // 0x1, and 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {

            com.meldetra.huinongbao.binding.BindingAdapters.setBold(this.timeView, true);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.state == 2 ? @color/textColor_Gray2 : @color/textColor_Black1
        flag 3 (0x8L): data.state == 2 ? @color/textColor_Gray2 : @color/textColor_Black1
    flag mapping end*/
}
