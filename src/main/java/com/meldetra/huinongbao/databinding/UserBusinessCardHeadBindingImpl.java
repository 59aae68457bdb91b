/*
 * Shows a business-card header. The avatar and link name come from the view model's cardAttachment
 * LiveData, and four text views show the content of the first four entries in its businessCards
 * list. Changes are tracked in a bit set: setViewModel, the LiveData callbacks and invalidateAll
 * each OR in a bit and request a rebind. executeBindings snapshots and clears the bits under the
 * lock, re-registers the LiveData observers in slots 0 and 1, and updates only the views whose
 * inputs changed. Empty second to fourth contents become "-", while the first text view's
 * visibility follows whether its content is empty.
 */
package com.meldetra.huinongbao.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.binding.BindingAdapters;
import com.meldetra.huinongbao.chat.model.bean.IMBusinessCardAttachment;
import com.meldetra.huinongbao.user.mvvm_user.BusinessCardViewModel;
import com.meldetra.huinongbao.user.mvvm_user.vo.UserBusinessCardVo;

import java.util.List;

public class UserBusinessCardHeadBindingImpl extends UserBusinessCardHeadBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.line3, 9);
        sViewsWithIds.put(R.id.line4, 10);
        sViewsWithIds.put(R.id.line5, 11);
        sViewsWithIds.put(R.id.viewType, 12);
        sViewsWithIds.put(R.id.viewLine0, 13);
        sViewsWithIds.put(R.id.viewYear, 14);
        sViewsWithIds.put(R.id.viewLine, 15);
        sViewsWithIds.put(R.id.viewTeamNum, 16);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starting at all ones makes the first executeBindings treat every group as dirty. Besides the
     * bits listed in executeBindings, 8 is the full-invalidation bit set by invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * textView1 to textView4 show the contents of the first four cards, in list order.
     */
    @NonNull
    private final TextView textView1;
    @NonNull
    private final TextView textView2;
    @NonNull
    private final TextView textView3;
    @NonNull
    private final TextView textView4;

    public UserBusinessCardHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, the six tagged views at 1 to 6, and the id-mapped views at 7 to
        // 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private UserBusinessCardHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the observer slots used for businessCards (0) and
        // cardAttachment (1). Arguments follow the parent signature, so slot order jumps; for
        // example, tvTitle is slot 2, the viewLine divider is slot 15 and viewLine0 is slot 13.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (Guideline) bindings[7], (Guideline) bindings[8], (Guideline) bindings[9], (Guideline) bindings[10], (Guideline) bindings[11], (TextView) bindings[2], (View) bindings[15], (View) bindings[13], (LinearLayout) bindings[16], (LinearLayout) bindings[12], (LinearLayout) bindings[14]);
        // Each tagged view has its binding tag cleared once it is captured.
        this.ivAvatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView1 = (TextView) bindings[3];
        this.textView1.setTag(null);
        this.textView2 = (TextView) bindings[4];
        this.textView2.setTag(null);
        this.textView3 = (TextView) bindings[5];
        this.textView3.setTag(null);
        this.textView4 = (TextView) bindings[6];
        this.textView4.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets bit 8 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 3, the same id announced by notifyPropertyChanged in setViewModel, is handled;
        // other ids return false.
        if (3 != variableId) {
            return false;
        }
        setViewModel((BusinessCardViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable BusinessCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 falls in both the 0xd and 0xe masks, so a new model rebinds both the card
            // texts and the attachment views.
            this.mDirtyFlags |= 4;
        }
        // Announces the change to property observers, then schedules executeBindings.
        notifyPropertyChanged(3);
         super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the businessCards LiveData and 1 is the cardAttachment LiveData,
        // matching the slots passed to updateLiveDataRegistration; any other slot is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeAttachment((MutableLiveData) object, fieldId);
        }
        return onChangeBusinessCards((MutableLiveData) object, fieldId);
    }

    private boolean onChangeBusinessCards(MutableLiveData<List<UserBusinessCardVo>> businessCardsLiveData, int fieldId) {
        // Only fieldId 0 counts; returning true tells ViewDataBinding a rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeAttachment(MutableLiveData<IMBusinessCardAttachment> attachmentLiveData, int fieldId) {
        // Same pattern for the attachment, except it sets bit 2, so only the 0xe group reruns.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and zeroing under the lock means a change during this pass sets
            // fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from one model even if setViewModel runs
        // meanwhile.
        BusinessCardViewModel viewModel = this.viewModel;
        boolean fourthIsEmpty;
        boolean secondIsEmpty;
        boolean thirdIsEmpty;
        String firstContent;
        String fourthContent;
        String thirdContent;
        String secondContent;
        String linkName;
        String completeHeadPic;
        boolean firstIsEmpty;
        // dirty bits: 0x1 business cards, 0x2 card attachment, 0x4 view model
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd is bits 1, 4 and 8, so the cards are recomputed when the list changed, the model
            // was replaced or everything was invalidated. For example, after invalidateAll the
            // flags are 8, and 8 & 0xd = 8, so this branch runs. After only an attachment change
            // the flags are 2, and 2 & 0xd = 0, so it is skipped.
            long cardsDirty = dirtyFlags & 0xdL;
            if (cardsDirty != 0L) {
                LiveData businessCardsLiveData;
                if (viewModel != null) {
                    businessCardsLiveData = viewModel.businessCards;
                } else {
                    businessCardsLiveData = null;
                }
                // Re-registering on each pass moves the observer to the current model's LiveData,
                // or drops it when the model or the LiveData is null.
                updateLiveDataRegistration(0, businessCardsLiveData);
                List list;
                if (businessCardsLiveData != null) {
                    list = (List) businessCardsLiveData.getValue();
                } else {
                    list = null;
                }
                UserBusinessCardVo fourthCard;
                UserBusinessCardVo firstCard;
                UserBusinessCardVo secondCard;
                UserBusinessCardVo thirdCard;
                // Reads indices 0 to 3; a null list or a null LiveData leaves all four cards null.
                if (list != null) {
                    fourthCard = (UserBusinessCardVo) list.get(3);
                    firstCard = (UserBusinessCardVo) list.get(0);
                    secondCard = (UserBusinessCardVo) list.get(1);
                    thirdCard = (UserBusinessCardVo) list.get(2);
                } else {
                    fourthCard = null;
                    thirdCard = null;
                    firstCard = null;
                    secondCard = null;
                }
                if (fourthCard != null) {
                    fourthContent = fourthCard.getContent();
                } else {
                    fourthContent = null;
                }
                if (firstCard != null) {
                    firstContent = firstCard.getContent();
                } else {
                    firstContent = null;
                }
                if (secondCard != null) {
                    secondContent = secondCard.getContent();
                } else {
                    secondContent = null;
                }
                if (thirdCard != null) {
                    thirdContent = thirdCard.getContent();
                } else {
                    thirdContent = null;
                }
                // TextUtils.isEmpty is true for both null and "", so a missing card counts as
                // empty.
                fourthIsEmpty = TextUtils.isEmpty(fourthContent);
                firstIsEmpty = TextUtils.isEmpty(firstContent);
                secondIsEmpty = TextUtils.isEmpty(secondContent);
                thirdIsEmpty = TextUtils.isEmpty(thirdContent);
                if (cardsDirty != 0L) {
                    // The bits from 16 to 512 go only into the local copy, recording which side of
                    // each empty test was taken; they never reach mDirtyFlags.
                    dirtyFlags |= fourthIsEmpty ? 512L : 256L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= secondIsEmpty ? 32L : 16L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= thirdIsEmpty ? 128L : 64L;
                }
            } else {
                // When the cards are not dirty these defaults are never shown, because the text
                // views are only written under the same mask.
                thirdContent = null;
                fourthContent = null;
                secondContent = null;
                firstContent = null;
                fourthIsEmpty = false;
                firstIsEmpty = false;
                secondIsEmpty = false;
                thirdIsEmpty = false;
            }
            // 0xe is bits 2, 4 and 8, so the avatar and title refresh on an attachment change, a
            // model replacement or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData attachmentLiveData;
                if (viewModel != null) {
                    attachmentLiveData = viewModel.cardAttachment;
                } else {
                    attachmentLiveData = null;
                }
                // Slot 1 belongs to the attachment, matching onFieldChange.
                updateLiveDataRegistration(1, attachmentLiveData);
                IMBusinessCardAttachment attachment;
                if (attachmentLiveData != null) {
                    attachment = (IMBusinessCardAttachment) attachmentLiveData.getValue();
                } else {
                    attachment = null;
                }
                if (attachment != null) {
                    linkName = attachment.getLinkName();
                    completeHeadPic = attachment.getCompleteHeadPic();
                } else {
                    linkName = null;
                    completeHeadPic = null;
                }
            } else {
                linkName = null;
                completeHeadPic = null;
            }
        } else {
            // Nothing is dirty, so everything takes defaults and neither view group is written
            // below.
            firstIsEmpty = false;
            thirdContent = null;
            fourthContent = null;
            secondContent = null;
            linkName = null;
            firstContent = null;
            fourthIsEmpty = false;
            secondIsEmpty = false;
            thirdIsEmpty = false;
            completeHeadPic = null;
        }
        long cardsDirtyFlags = 0xdL & dirtyFlags;
        if (cardsDirtyFlags != 0L) {
            // Only the second to fourth contents get the "-" placeholder. For example, a second
            // card with content "" shows "-" in textView2, while an empty first card keeps its
            // empty text.
            if (secondIsEmpty) {
                secondContent = "-";
            }
            if (thirdIsEmpty) {
                thirdContent = "-";
            }
            if (fourthIsEmpty) {
                fourthContent = "-";
            }
        } else {
            thirdContent = null;
            fourthContent = null;
            secondContent = null;
        }
        if ((0xeL & dirtyFlags) != 0L) {
            // completeHeadPic is passed through even when null; default_member_photo is supplied
            // for both drawable arguments.
            BindingAdapters.loadImage(this.ivAvatar, completeHeadPic, getDrawableFromResource(this.ivAvatar, R.drawable.default_member_photo), getDrawableFromResource(this.ivAvatar, R.drawable.default_member_photo), null, 0, true, false, 0, false, false);
            TextViewBindingAdapter.setText(this.tvTitle, linkName);
        }
        if (cardsDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.textView1, firstContent);
            // An empty first content sets the first text view's visibility through
            // BindingAdapters.setVisibilityState instead of getting a placeholder.
            BindingAdapters.setVisibilityState(this.textView1, firstIsEmpty, false);
            TextViewBindingAdapter.setText(this.textView2, secondContent);
            TextViewBindingAdapter.setText(this.textView3, thirdContent);
            TextViewBindingAdapter.setText(this.textView4, fourthContent);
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
            // Bit 8 alone is enough, because both masks include it, so every view is rebound.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

}
