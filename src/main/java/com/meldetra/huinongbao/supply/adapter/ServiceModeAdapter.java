/*
 * ListView adapter for service-mode groups: each row shows a group caption and a nested grid of
 * check boxes built by ServiceModeGridAdapter from that group's children. The grid adapter
 * receives the group's own children list and, after each click, passes it back through setChildren
 * at the group's index, so checked states live in the objects held in items. A group's multiple
 * field picks single-select when it is 0 and multi-select otherwise.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.supply.bean.ServiceContractBean;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

/**
 * 发布供应--服务模式
 */
public class ServiceModeAdapter extends BaseAdapter {

    private BaseActivity activity;
    private Context context;
    private List<ServiceContractBean.ChildrenBean> items;
    private int extra;
    /**
     * Read only when a row view is first inflated.
     */
    private boolean titleGray; //标题是否置灰

    public ServiceModeAdapter(BaseActivity activity, List<ServiceContractBean.ChildrenBean> items) {
        this.activity = activity;
        this.context = activity;
        this.items = items;
    }

    public List<ServiceContractBean.ChildrenBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public ServiceContractBean.ChildrenBean getItem(int position) {
        // Positions past the end yield null, and getView then leaves the row's old content.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceModeViewHolder holder;
        if (convertView == null) {
            holder = new ServiceModeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.supply_servicemode_choice_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            // The gray is applied only to newly inflated views, so setTitleGray must be called
            // before rows are created; later calls do not recolor existing views, and views
            // inflated while it is false are never reset.
            if(titleGray){
                holder.title.setTextColor(Color.parseColor("#646464"));
            }
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_servicemodetype_about);
            holder.gridView = (GridViewExt) convertView.findViewById(R.id.gridview);
            convertView.setTag(holder);
        } else {
            holder = (ServiceModeViewHolder) convertView.getTag();
        }
        ServiceContractBean.ChildrenBean item = this.getItem(position);
        if (item != null) {
            holder.title.setText(StringUtils.defaultString((Object) item.caption));//标题
            // The type icon is hidden for every group.
            holder.typeIcon.setVisibility(View.GONE);
            List<ServiceContractBean.ChildrenBeanX> children = item.children;
            if (children != null) {
                // A new grid adapter is made on every bind and keeps this position so its clicks
                // write back to the right group. Example: multiple 0 gives single-select, while 1
                // or any other value gives multi-select.
                ServiceModeGridAdapter gAdapter = new ServiceModeGridAdapter(context, children, this, position);
                int choiceType = item.multiple;
                gAdapter.setSingleSelect(choiceType == 0);
                holder.gridView.setAdapter(gAdapter);
            } else {
                // Groups without children clear the grid so a recycled grid does not show another
                // group's options.
                holder.gridView.setAdapter(null);
            }
        }
        return convertView;
    }

    static class ServiceModeViewHolder {
        TextView title;
        ImageView typeIcon;
        GridViewExt gridView;

    }

    /**
     * Replaces the children of the group at position; does nothing when items is null and expects
     * position to be within items.
     */
    public void setChildren(int position, List<ServiceContractBean.ChildrenBeanX> children) {
        if (items != null && items.get(position) != null) {
            items.get(position).children = children;
        }
    }

    public void setTitleGray(boolean titleGray) {
        this.titleGray = titleGray;
    }
}
