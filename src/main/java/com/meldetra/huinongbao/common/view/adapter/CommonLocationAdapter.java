/*
 * Lists saved locations as short labels made from a shortened province name followed by the city
 * name with any "市" removed. Each row is bound from the location at its position, and both the
 * province and city names are rewritten only for display.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.db.bean.CommonLocationDTO;

import java.util.List;

public class CommonLocationAdapter extends BaseAdapter {

    private List<CommonLocationDTO> data;
    private Context mContext;

    public CommonLocationAdapter(Context context, List<CommonLocationDTO> data) {
        this.data = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null or empty list shows no rows.
        if (data == null || data.size() <= 0) {
            return 0;
        }
        return data.size();
    }

    @Override
    public CommonLocationDTO getItem(int position) {
        // A null list gives null rather than throwing.
        if (data != null && data.get(position) != null) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_location_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.hot_location);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        CommonLocationDTO dto = getItem(position);
        // A null province, or one shorter than two characters, leaves no province text in the
        // label.
        String provinceStr = dto.getProvinceName();
        // The province is cut to two characters, or three for names containing 黑龙江 or 内蒙古; e.g.
        // 黑龙江省 gives 黑龙江. Names shorter than two characters become empty.
        if (provinceStr != null && provinceStr.length() >= 2) {
            if (provinceStr.contains("黑龙江") || provinceStr.contains("内蒙古")) {
                // Three characters are kept here because these province names are three characters
                // long.
                provinceStr = provinceStr.substring(0, 3);
            } else {
                provinceStr = provinceStr.substring(0, 2);
            }
        } else{
            provinceStr = "";
        }
        String cityStr = dto.getCityName();
        // Only the text before the first "市" is kept, e.g. 广东省 and 广州市 give 广东广州.
        String[] strArray = cityStr.split("市");
        cityStr = strArray[0];
        holder.tvTitle.setText(provinceStr + cityStr);
        return convertView;
    }


    static class ViewHolder {
        TextView tvTitle;
    }
}
