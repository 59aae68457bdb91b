// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base; served only by JitPack):
// only the members the app's mvvm code calls, written from those callers.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {

    private final BD dataBinding;

    public BaseDataBindingHolder(View view) {
        super(view);
        // header, empty and load-more holders wrap plain containers, which have no binding
        dataBinding = DataBindingUtil.getBinding(view) != null || view.getTag() instanceof String ? DataBindingUtil.<BD>bind(view) : null;
    }

    public BD getDataBinding() {
        return dataBinding;
    }
}
