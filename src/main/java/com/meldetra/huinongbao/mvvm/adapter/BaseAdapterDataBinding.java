/*
 * Adapts a BaseQuickAdapter so that each row's data-binding layout receives its item, and
 * optionally its layout position and a set of shared extra variables. Callers register the
 * variable ids up front, and convert pushes those values into the holder's binding every time a
 * row is bound. The LoadMoreModule interface lets the base adapter supply a load-more footer.
 */
package com.meldetra.huinongbao.mvvm.adapter;

import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>描述：数据绑定 Adapter</p>
 */
public class BaseAdapterDataBinding<T, D extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<D>> implements LoadMoreModule {

    /**
     * Binding variable that receives the row item; convert only sets ids above zero, so 0 or less
     * turns this binding off.
     */
    private int variableId;
    private int positionVariableId;
    /**
     * Created lazily by the add methods. Every entry is applied to every row, so a later put under
     * the same id replaces the value for all rows bound afterward.
     */
    public HashMap<Integer, Object> extraBindings;

    public BaseAdapterDataBinding(int layoutResId, int bindingVariableId) {
        this(layoutResId, bindingVariableId, null);
    }

    /**
     * 设置dataBinding的附加对象
     */
    public void addExtraBinding(int bindingVariableId, Object extraVariable) {
        if (extraBindings == null) {
            extraBindings = new HashMap<>();
        }
        extraBindings.put(bindingVariableId, extraVariable);
    }

    public BaseAdapterDataBinding(int layoutResId, int bindingVariableId, @Nullable List<T> data) {
        super(layoutResId, data);
        variableId = bindingVariableId;
    }

    /**
     * 设置dataBinding的附加对象
     */
    public void addExtraBindings(HashMap mExtraBindings) {
        if (extraBindings == null) {
            extraBindings = new HashMap<>();
        }
        extraBindings.putAll(mExtraBindings);
    }

    /**
     * 设置绑定字段（int 类型）
     * 比如：
     * binding.setVariable(BR.position, position);
     */
    public void setPositionVariableId(int variableId) {
        this.positionVariableId = variableId;
    }

    @Override
    protected void convert(@NotNull BaseDataBindingHolder<D> holder, T t) {
        D b = holder.getDataBinding();
        if (b != null) {
            // 设置 viewModel
            if (variableId > 0) {
                b.setVariable(variableId, t);
            }
            if (positionVariableId > 0) {
                // The raw layout position is bound here, with no header offset subtracted.
                b.setVariable(positionVariableId, holder.getLayoutPosition());
            }
            if (!CollectionUtils.isEmpty(extraBindings)) {
                for (Map.Entry<Integer, Object> entry : extraBindings.entrySet()) {
                    b.setVariable(entry.getKey(), entry.getValue());
                }
            }
        }
    }

}
