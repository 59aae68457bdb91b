/*
 * Binds each row of a BaseQuickAdapter2 list through data binding and wires up child-view clicks.
 * The holder creates its binding from the inflated item view. convert sets the item, a
 * header-adjusted position and any extra variables, flushes them with executePendingBindings, and
 * then registers child clicks. Child click and long-click ids are attached only after the matching
 * listener setter has run, because convert checks the flags those overrides raise; listeners
 * therefore have to be set before rows are bound.
 */
package com.meldetra.huinongbao.mvvm.adapter;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：数据绑定 Adapter</p>
 */
public class BindingQuickAdapter<T, BD extends ViewDataBinding> extends BaseQuickAdapter2<T, BindingQuickAdapter.BindingViewHolder<BD>> {
    /**
     * Variable id that receives the row item; a value of 0 or less skips that binding.
     */
    public int variableId;
    private int positionVariableId;
    public HashMap<Integer, Object> extraBindings;
    public boolean hasChildClickListener;
    public boolean hasChildLongClickListener; // 判断是否设置了ItemChildLongClick
    /**
     * Null until addChildClickViewIds creates it. Duplicate ids are kept, and each occurrence gets
     * its own listener call.
     */
    public List<Integer> childClickViewIds;


    public BindingQuickAdapter(int layoutResId, int variableId) {
        this(layoutResId, variableId, null, null);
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

    @Override
    public void setOnItemChildClickListener(BaseQuickAdapter2.OnItemChildClickListener2 childClickListener) {
        super.setOnItemChildClickListener(childClickListener);
        // Raising this flag is what makes convert attach click handlers to childClickViewIds; the
        // parent setter alone does not do that here.
        hasChildClickListener = true;
    }

    @Override
    public void setOnItemChildLongClickListener(BaseQuickAdapter2.OnItemChildLongClickListener longClickListener) {
        super.setOnItemChildLongClickListener(longClickListener);
        hasChildLongClickListener = true;
    }

    public BindingQuickAdapter(int layoutResId, int bindingVariableId, HashMap<Integer, Object> extraBindings) {
        this(layoutResId, bindingVariableId, extraBindings, null);
    }

    @Override
    protected BindingViewHolder<BD> createBaseViewHolder(View view) {
        return new BindingViewHolder<>(view);
    }

    /**
     * 完整的构造函数
     *
     * @param childClickViewIds 也可通过 addChildClickViewIds 设置
     */
    public BindingQuickAdapter(int layoutResId, int bindingVariableId, HashMap<Integer, Object> extraBindings, ArrayList<Integer> childClickViewIds) {
        super(layoutResId);
        variableId = bindingVariableId;
        // The map is stored by reference, so when a caller passes one, later addExtraBinding calls
        // write into that caller's map.
        this.extraBindings = extraBindings;
        this.childClickViewIds = childClickViewIds;
    }

    /*
     * 不用设置方式，通过 {@link #addChildClickViewIds(Integer...) } 方式设置
     */
    @Deprecated
    public void setChildClickViewIds(ArrayList<Integer> childClickViewIds) {
        this.childClickViewIds = childClickViewIds;
    }

    /**
     * 设置有点击事件的childViewId
     */
    public void addChildClickViewIds(@IdRes Integer... viewIds) {
        if (childClickViewIds == null) {
            childClickViewIds = new ArrayList<>();
        }
        childClickViewIds.addAll(Arrays.asList(viewIds));
    }


    /**
     * 设置绑定字段（int 类型,position）
     * 比如：
     * binding.setVariable(BR.position, position);
     */
    public void setPositionVariableId(int variableId) {
        this.positionVariableId = variableId;
    }

    @Override
    protected void convert(BindingViewHolder<BD> helper, T t) {
        BD b = helper.getBinding();
        if (variableId > 0 && b != null) {
            b.setVariable(variableId, t);
        }
        if (positionVariableId > 0 && b != null) {
            b.setVariable(positionVariableId, getDataPosition(helper));
        }
        if (!CollectionUtils.isEmpty(extraBindings) && b != null) {
            for (Map.Entry<Integer, Object> entry : extraBindings.entrySet()) {
                b.setVariable(entry.getKey(), entry.getValue());
            }
        }
        if (b != null) {
            // Applies the variables now rather than on the next frame, so a recycled row does not
            // briefly show the previous item.
            b.executePendingBindings();
        }
        // 添加子控件点击
        if (!CollectionUtils.isEmpty(childClickViewIds)) {
            for (int childClickViewId : childClickViewIds) {
                if (hasChildClickListener) {
                    helper.addOnClickListener(childClickViewId);
                }
                if (hasChildLongClickListener) {
                    helper.addOnLongClickListener(childClickViewId);
                }
            }
        }
    }

    /**
     * 获取如果有头部布局的真实position
     */
    private int getDataPosition(BindingViewHolder<BD> helper){
        // Headers take the first layout positions. With two headers, a row at layout position 5
        // maps to data index 3. Any position inside the header range yields 0.
        if (helper.getLayoutPosition() >= getHeaderLayoutCount()){
            return helper.getLayoutPosition() - getHeaderLayoutCount();
        }else {
            return 0;
        }
    }

    public static class BindingViewHolder<T extends ViewDataBinding> extends BaseViewHolder2 {
        private T binding;

        public BindingViewHolder(View itemView) {
            super(itemView);
            try {
                // If binding throws, the exception is swallowed and binding stays null; convert
                // then skips every variable step but still attaches child click listeners.
                binding = DataBindingUtil.bind(itemView);
            } catch (Exception e) {

            }
        }

        public T getBinding() {
            return binding;
        }
    }

}
