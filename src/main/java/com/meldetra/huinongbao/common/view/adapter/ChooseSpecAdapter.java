/*
 * Lists specifications, each with a title and a grid of options shown by its own
 * ChooseSpecDetailGridAdapter. Each grid adapter gets this adapter and the row position, so a
 * selection in the grid is written back into this list through setListData. The item click
 * listener set here is handed on to every grid adapter when rows are bound, so it has to be set
 * before the list is shown.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.CategorySearchActivity;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class ChooseSpecAdapter extends BaseAdapter {

    private Context context;
    private List<SpecificationDTO> data;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * When this equals the purchase publish mode, titles are shown without the required marker and
     * the required hint's visibility is not changed.
     */
    private int from;

    public ChooseSpecAdapter(Context context, List<SpecificationDTO> data, int from) {
        this.context = context;
        this.data = data;
        this.from = from;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }

    public List<SpecificationDTO> getListData() {
        return data;
    }

    @Override
    public SpecificationDTO getItem(int position) {
        // Out-of-range positions and a null list give null instead of throwing.
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_specifictaion_item, null);

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.haveToEdit = convertView.findViewById(R.id.tv_haveto_edit);
            holder.gridView = (GridViewExt) convertView.findViewById(R.id.gridview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SpecificationDTO dto = getItem(position);
        if (dto != null) {
            boolean isRequire = dto.isRequire();
            if(from == CategorySearchActivity.PUBLISH_PURCHASE){
                holder.title.setText(StringUtils.asText((Object) dto.getSpecificName()));
            }else {
                // Required specifications get the required-info string appended and show the
                // required hint view.
                holder.title.setText(StringUtils.asText((Object) dto.getSpecificName()) + (isRequire ? context.getString(R.string.required_info) : ""));
                if (isRequire) {
                    holder.haveToEdit.setVisibility(View.VISIBLE);
                } else {
                    holder.haveToEdit.setVisibility(View.GONE);
                }
            }
            if (dto.getDetails() != null) {
                List<SpecificationDetailDTO> list = dto.getDetails();
                // A new grid adapter is made on every bind with this row's position, so clicks in
                // the grid update data.get(position).
                ChooseSpecDetailGridAdapter adapter = new ChooseSpecDetailGridAdapter(context, list, this, position);
                adapter.setOnItemClickListener(onItemClickListener);
                holder.gridView.setAdapter(adapter);
            }
        }
        return convertView;
    }

    /**
     * Called by the grid adapters after a click to store the updated options for the specification
     * at this position.
     */
    public void setListData(int position, List<SpecificationDetailDTO> list) {
        if (data != null && data.get(position) != null) {
            data.get(position).setDetails(list);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder {
        TextView title;
        View haveToEdit;
        GridViewExt gridView;
    }

}
