/*
 * Fills a ListView with optional service entries using the view-holder pattern. getView inflates a
 * row only when none is offered for reuse, caches the row's views in a ViewHolder kept as the
 * row's tag, and then binds icon, name and description. The item list is held by reference.
 * addItems appends to it and refreshes, and getItems hands back the same list.
 */
package com.meldetra.huinongbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.CommitmentListResponseBean;

import java.util.ArrayList;
import java.util.List;

public class OptionalServiceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The list passed in is kept as is, and getCount treats a null list as empty.
     */
    private ArrayList<CommitmentListResponseBean.OptionalServiceBean> items;

    public OptionalServiceAdapter(Context context, ArrayList<CommitmentListResponseBean.OptionalServiceBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void addItems(List<CommitmentListResponseBean.OptionalServiceBean> list) {
        // A null list is ignored, while an empty list still triggers a refresh.
        if (list == null) return;
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CommitmentListResponseBean.OptionalServiceBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so inflation and findViewById
        // run once per created row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_option_service, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommitmentListResponseBean.OptionalServiceBean item = items.get(position);
        bindView(item, viewHolder);
        return convertView;
    }

    private void bindView(CommitmentListResponseBean.OptionalServiceBean item, ViewHolder vh) {
        ImageLoadUtil.displayImage(item.getIcon(), vh.icon);
        vh.name.setText(item.getCommitmentName());
        vh.desc.setText(item.getCommitmentDesc());
    }

    /**
     * Returns the live list, so changes made through it appear after the next
     * notifyDataSetChanged.
     */
    public ArrayList<CommitmentListResponseBean.OptionalServiceBean> getItems() {
        return items;
    }

    public static class ViewHolder {
        View itemView;
        ImageView icon;
        TextView name;
        TextView desc;

        public ViewHolder(View view) {
            this.itemView = view;
            this.icon = view.findViewById(R.id.icon_tip);
            this.name = view.findViewById(2131301566);
            this.desc = view.findViewById(R.id.tv_desc);
        }
    }
}
