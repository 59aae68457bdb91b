/*
 * Shows a list of areas, highlighting the row at the selected position. Each bind reads the row's
 * level, parent id and area id, and these choose the divider and background styles. The selected
 * position is set from outside through setSelectedPosition and takes effect on the next bind. The
 * levelId, parentId and areaId fields hold only the values of the row bound last.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;

public class MyListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AreaBean> dataList;
    /**
     * Row to highlight; -1 means no row is highlighted.
     */
    private int selectedPos = -1;// 选中的位置
    private int levelId = -1;
    private long parentId = -1;
    private long areaId = -1;

    public MyListViewAdapter() {
    }

    /**
     * 获取到数据适配源
     * @param context
     * @param dataList
     * @param selectedPos
     */
    public MyListViewAdapter(Context context, ArrayList<AreaBean> dataList, int selectedPos) {
        this.context = context;
        this.dataList = dataList;
        this.selectedPos = selectedPos;
    }

    @Override
    public int getCount() {
        // The list must not be null here.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = (LinearLayout) inflater.inflate(R.layout.area_list_item, parent, false);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The views are looked up again on every bind and stored in the holder.
        viewHolder.linearItem = convertView.findViewById(R.id.ll_item);
        viewHolder.textView = convertView.findViewById(R.id.tv_name);
        viewHolder.imageView = convertView.findViewById(R.id.v_leftdivide);
        viewHolder.bottonIv = convertView.findViewById(R.id.v_bottomdivide);
        viewHolder.textView.setText(dataList.get(position).getAreaName());
        levelId = StringUtils.asInt((Object) dataList.get(position).getLevelId());
        // These fields are overwritten on each bind, so they hold only the last bound row's
        // values.
        parentId = StringUtils.asLong(dataList.get(position).getParentId());
        areaId = StringUtils.asLong(dataList.get(position).getAreaId());

        // Only level-3 areas show the bottom divider.
        if (levelId == 3) {
            viewHolder.bottonIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottonIv.setVisibility(View.GONE);
        }

        if (selectedPos == position) {

            viewHolder.linearItem.setSelected(true);
            viewHolder.linearItem.setPressed(true);

            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.green_55bb22));

            viewHolder.bottonIv.setBackgroundColor(context.getResources().getColor(R.color.green_55bb22));
            // The left marker is shown only when the selected area has parent id 0.
            if (parentId == 0) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageView.setVisibility(View.INVISIBLE);
            }

            // Levels other than 1 and 2 keep whatever background the recycled view had.
            if (levelId == 1) {
                viewHolder.linearItem.setBackgroundColor(context.getResources().getColor(R.color.background_gray));
            } else if (levelId == 2) {
                viewHolder.linearItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        } else {
            viewHolder.linearItem.setSelected(false);
            viewHolder.linearItem.setPressed(false);

            viewHolder.imageView.setVisibility(View.INVISIBLE);
            // Rows that are not selected use the darker gray for level 1 and the lighter gray for
            // level 2, one shade darker than when selected.
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.black_404040));

            viewHolder.bottonIv.setBackgroundColor(context.getResources().getColor(R.color.dark_gray_line));

            if (levelId == 1) {
                viewHolder.linearItem.setBackgroundColor(context.getResources().getColor(R.color.dark_gray_line));
            } else if (levelId == 2) {
                viewHolder.linearItem.setBackgroundColor(context.getResources().getColor(R.color.background_gray));
            }

        }
        return convertView;
    }

    /**
     * Call notifyDataSetChanged afterwards so the highlight is redrawn.
     */
    public void setSelectedPosition(int pos) {
        selectedPos = pos;
    }

    private static final class ViewHolder {
        public LinearLayout linearItem;
        public TextView textView;
        public ImageView imageView;
        public ImageView bottonIv;
    }
}
