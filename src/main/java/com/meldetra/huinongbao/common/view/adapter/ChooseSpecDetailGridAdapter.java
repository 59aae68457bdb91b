/*
 * Shows the options of one specification as checkable cells, allowing at most one option to be
 * checked. Clicking a cell updates the checked flags in the shared list, redraws the grid, writes
 * the list back to the parent ChooseSpecAdapter at index, and reports the click to the listener
 * along with the parent specification's units. Options with no id are treated as custom entries.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class ChooseSpecDetailGridAdapter extends BaseImageAdapter {

    private Context context;
    private List<SpecificationDetailDTO> data;
    private ChooseSpecAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Position of the owning specification in the parent adapter; it is passed to setListData and
     * as the listener's position argument.
     */
    private int index;

    public ChooseSpecDetailGridAdapter(Context context, List<SpecificationDetailDTO> data, ChooseSpecAdapter adapter, int index) {
        this.context = context;
        this.data = data;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public SpecificationDetailDTO getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_publish_supply_grid, null);

            holder.title = (CheckBox) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SpecificationDetailDTO dto = getItem(position);
        if (dto != null) {
            // A null id is treated as 0, which marks a custom option.
            long id = dto.getId() != null ? dto.getId() : 0;
            String titleStr = StringUtils.asString((Object) dto.getField());
            context.getResources();
            // 无id的项为自定义规格,显示自定义值和单位
            if (id == 0) {
                String definedStr = StringUtils.asString((Object) dto.getDefinedValue());
                String unitName = StringUtils.asString((Object) dto.getUnitName());
                definedStr = StringUtils.asText(definedStr);
                definedStr = definedStr + unitName;
                // Custom options show their defined value followed by the unit name, or the
                // add-specification prompt when both are empty.
                holder.title.setText(TextUtils.isEmpty(definedStr) ? "+ 新增规格" : definedStr);
            } else {
                holder.title.setText(titleStr);
            }
            holder.title.setChecked(dto.isChecked());
            // The click listener reads the position and option back from these tags, not from the
            // holder.
            holder.title.setTag(R.id.list_tag1, position);
            holder.title.setTag(R.id.list_tag2, dto);
            holder.title.setOnClickListener(new MyListener(holder));
        }
        return convertView;
    }


    class MyListener implements View.OnClickListener {
        ViewHolder holder;

        public MyListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            // The position tag is an Integer set in getView, so it unboxes to int here.
            int position = (int) v.getTag(R.id.list_tag1);
            SpecificationDetailDTO dto = (SpecificationDetailDTO) v.getTag(R.id.list_tag2);
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    SpecificationDetailDTO item = data.get(i);
                    if (item != null) {
                        // Selection is exclusive: every other option is unchecked.
                        if (i == position) {
                            //必填添加不可取消选中
                            if (!dto.isRequire() && (dto.isRequire() || data.get(i).isChecked())) {
                                data.get(i).setChecked(false);
                            } else {
                                data.get(i).setChecked(true);
                            }
                        } else {
                            data.get(i).setChecked(false);
                        }
                    }
                }

                ChooseSpecDetailGridAdapter.this.notifyDataSetChanged();
                adapter.setListData(index, data);
                if (onItemClickListener != null) {
                    if (dto != null && adapter.getItem(index) != null) {
                        // Attaches the parent specification's units to the clicked view under
                        // list_tag3 for the listener to read.
                        v.setTag(R.id.list_tag3, adapter.getItem(index).getUnits());
                        // The listener receives the specification index as its position argument
                        // and the option position as its id argument, with no AdapterView.
                        onItemClickListener.onItemClick(null, v, index, position);
                    }
                }
            }

        }

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    static class ViewHolder {
        CheckBox title;
    }
}
