/*
 * Fills a grid with required-service entries, each showing an icon and a name. Rows are recycled
 * through a view holder stored in the view's tag. getItem returns null and getItemId returns 0, so
 * callers must look items up by position in their own list.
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

import java.util.List;

public class BasicServiceAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private List<CommitmentListResponseBean.RequiredServiceBean> services;

    public BasicServiceAdapter(Context context, List<CommitmentListResponseBean.RequiredServiceBean> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.services = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to index into it.
        return services == null ? 0 : services.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Loads the icon URL into the image view and sets the service name; bound again each time a
     * row view is reused.
     */
    private void bindService(CommitmentListResponseBean.RequiredServiceBean bean, ServiceViewHolder holder) {
        ImageLoadUtil.displayImage(bean.getIcon(), holder.icon);
        holder.name.setText(bean.getCommitmentName());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder;
        // Inflates and tags a holder only for new views; recycled views reuse the holder from the
        // tag and skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gv_basic_service, parent, false);
            holder = new ServiceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }
        // Position always falls within getCount, so the list lookup stays in range while the list
        // is unchanged.
        bindService(services.get(position), holder);
        return convertView;
    }

    public static class ServiceViewHolder {
        View rootView;
        ImageView icon;
        TextView name;

        public ServiceViewHolder(View convertView) {
            this.rootView = convertView;
            this.icon = (ImageView) convertView.findViewById(R.id.icon_tip);
            this.name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
}
