/*
 * Grid of check boxes for one service-mode group's options, backed by the children list passed in.
 * Checked and read-only flags are ints on each item: nonzero checked draws the box checked, and
 * nonzero readonly disables it. A click toggles the tapped item and, in single-select mode,
 * unchecks the others, then redraws and, when built with a parent, hands the list back to that
 * parent at the group position.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.ServiceContractBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class ServiceModeGridAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Index of this grid's group in the parent list, not a cell position; 0 with the two-argument
     * constructor.
     */
    private int position;

    private Context context;
    private List<ServiceContractBean.ChildrenBeanX> items;
    /**
     * False means any number of boxes may be checked.
     */
    private boolean singleSelect = false;
    /**
     * Null with the two-argument constructor, in which case a click only updates items.
     */
    private ServiceModeAdapter parent;

    public ServiceModeGridAdapter(Context context, List<ServiceContractBean.ChildrenBeanX> items) {
        this.context = context;
        this.items = items;
    }

    public ServiceModeGridAdapter(Context context, List<ServiceContractBean.ChildrenBeanX> items, ServiceModeAdapter parent,
                                  int position) {
        this.context = context;
        this.items = items;
        this.parent = parent;
        this.position = position;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public ServiceContractBean.ChildrenBeanX getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GridViewHolder holder;

        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_supply_servicemode_grid, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        ServiceContractBean.ChildrenBeanX item = this.getItem(position);
        if (item != null) {
            holder.checkBox.setText(!"".equals(StringUtils.safeString((Object) item.commitmentName)) ? item.commitmentName : "");
            holder.checkBox.setChecked(item.checked != 0);
            // The cell index goes into the box's tag so the one shared click handler, this
            // adapter, knows which item was tapped.
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(this);
            // Only items with readonly 0 can be toggled.
            holder.checkBox.setEnabled(item.readonly == 0);
        }
        return convertView;

    }

    static class GridViewHolder {
        CheckBox checkBox;
    }

    @Override
    public void onClick(View view) {
        // Example with single-select and checked values [1,0,0]: tapping index 2 gives [0,0,1],
        // and tapping it again gives [0,0,0], so a single-select group can end up with nothing
        // checked. In multi-select only the tapped index flips.
        int index = (Integer) view.getTag();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    if (i == index) {
                        if (items.get(i).checked != 0) {
                            items.get(i).checked = 0;
                        } else {
                            items.get(i).checked = 1;
                        }
                    } else {
                        if (this.singleSelect) { //单选
                            items.get(i).checked = 0;
                        }
                    }
                }
            }
            // Redraws every cell, because other items' flags may have changed besides the one the
            // box already toggled.
            this.notifyDataSetChanged();
            if (parent != null) {
                // When built by ServiceModeAdapter, items is that group's own children list, so
                // this stores the same list back.
                parent.setChildren(position, items);
            }
        }
    }

    /**
     * Unchecks every non-null item without redrawing.
     */
    private void clearChecked() {
        for (ServiceContractBean.ChildrenBeanX item : items) {
            if (item != null) {
                item.checked = 0;
            }
        }
    }
}
