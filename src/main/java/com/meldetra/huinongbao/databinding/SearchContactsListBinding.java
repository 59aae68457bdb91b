/*
 * Binds the contact search screen in two directions. viewModel.keywordLiveData fills the search
 * box, and typing writes back into it through searchTextCallback. The title forwards throttled
 * clicks to the activity. The keyword LiveData is registered as local field 0, so each emission
 * sets bit 0x1 through onChangeViewModelSearchText and the next executeBindings copies the new
 * value into the box. Replacing the view model or the activity sets its own bit and requests a
 * rebind; executeBindings copies and clears all bits under the object lock.
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.binding.BindingAdapters;
import com.meldetra.huinongbao.listener.PositionClickListener;
import com.meldetra.huinongbao.moments.mvvm.SearchContactsListAct;
import com.meldetra.huinongbao.moments.mvvm.SearchContactsViewModel;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;

public class SearchContactsListBinding extends ActSearchContactsListBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the recycler view is located by id, at index 3. The search box and title are found
        // through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.keywordLiveData
            String keyword = TextViewBindingAdapter.getTextString(search);
            SearchContactsViewModel vmViewModel = viewModel;
            if (vmViewModel != null) {
                MutableLiveData<String> vmKeywordLiveData = vmViewModel.keywordLiveData;
                if (vmKeywordLiveData != null) {
                    vmKeywordLiveData.setValue(keyword);
                }
            }
        }
    };
    /**
     * Bits: 0x1 keyword LiveData emitted, 0x2 view model replaced, 0x4 activity replaced, 0x8 full
     * refresh. The starting value -1 sets all of them until invalidateAll resets the field to 0x8.
     */
    private long mDirtyFlags = -1;

    public SearchContactsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchContactsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the keyword LiveData. Array entries 1, 3 and 2
        // become search, the list and title.
        super(bindingComponent, root, 1
                , (ClearableSearchIconEditText) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
        );
        this.search.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only observed field. Any other id returns false and
                // schedules no rebind.
                return onChangeViewModelSearchText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSearchText(MutableLiveData<String> viewModelSearchText, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the LiveData's value changed. Setting 0x1 makes the next bind reread
            // it.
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
        switch (variableId) {
            // Variable ids 3 and 4 map to the view model and the activity. Any other id returns
            // false.
            case 3: // viewModel
                setViewModel((SearchContactsViewModel) variable);
                break;
            case 4: // activity
                setActivity((SearchContactsListAct) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SearchContactsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable SearchContactsListAct activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x4 is in neither mask of executeBindings, because onItemClick reads the
            // activity field at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchContactsViewModel viewModel = this.viewModel;
        java.lang.String viewModelKeywordValue = null;
        // Mask 0xb covers bits 0x1, 0x2 and 0x8, so an emission, a new view model or a full
        // refresh rereads the keyword. A change of activity alone (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<String> viewModelKeywordLiveData = null;
            if (viewModel != null) {
                // read viewModel.keywordLiveData
                viewModelKeywordLiveData = viewModel.keywordLiveData;
            }
            // Moves the local field 0 observation onto the current view model's LiveData, so a
            // replaced view model's LiveData is followed. Passing null clears the registration.
            updateLiveDataRegistration(0, viewModelKeywordLiveData);

            if (viewModelKeywordLiveData != null) {
                // read viewModel.keywordLiveData.getValue()
                viewModelKeywordValue = viewModelKeywordLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null view model or a null value, null is written, which empties the search
            // box.
            TextViewBindingAdapter.setText(this.search, viewModelKeywordValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a 0x8 pass, that is the constructor's bind or a later invalidateAll, so
            // the watcher and click listener are not reattached on each keyword change.
            TextViewBindingAdapter.setTextWatcher(this.search, null, null, null, searchTextCallback);
            BindingAdapters.setOnClickThrottled(this.title, this.clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View view) {
        // Because the activity is read at click time, a click before setActivity, or after it is
        // set to null, does nothing. The position is ignored; only the clicked view is passed on.
        SearchContactsListAct activity = this.activity;
        boolean activityNotNull = (activity) != (null);
        if (activityNotNull) {
            activity.onClickView(view);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.keywordLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
