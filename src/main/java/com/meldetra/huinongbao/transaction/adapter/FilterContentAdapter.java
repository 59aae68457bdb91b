/*
 * Backs a ListView of filter options, keeping the selection as checked flags on the ContentDTO
 * objects in the list passed to the constructor, which are changed in place. An option can be
 * selected by position or by its text. getCheckedContent and isFirstChecked read the flags back.
 * Each setter redraws the list.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.transaction.model.bean.ContentDTO;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class FilterContentAdapter extends BaseImageAdapter {
    /**
     * The caller's list is stored as it is, so flag changes made here are visible to whoever owns
     * it.
     */
    private List<ContentDTO> contents;
    private Context context;
    public FilterContentAdapter(Context context , List<ContentDTO> contents){
        this.contents = contents;
        this.context = context;
    }

    public void setCheckedPosition(int position){
        // Negative positions are ignored, while a position past the end unchecks every option.
        if(contents == null || contents.size() == 0 || position < 0){
            return;
        }
        for(int i = 0  ;  i < contents.size() ; ++i){
            if(position == i){
                contents.get(i).setChecked(true);
            }else{
                contents.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }




    public boolean isFirstChecked() {
        // With no options at all, this reports true, as if the first option were checked.
        if(contents != null && contents.size() != 0){
            return  contents.get(0).isChecked();
        }
        return true;
    }

    @Override
    public int getCount() {
        return contents != null ? contents.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder viewHolder = null;
        // The holder is stored under the list_tag1 key so that a recycled view can reuse its
        // CheckBox.
        if (convertView == null) {
            viewHolder = new FilterViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_bills_filter_content, null);
            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.check);

            convertView.setTag(R.id.list_tag1, viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView
                    .getTag(R.id.list_tag1);
        }
        // getItem returns null past the end, in which case the recycled view keeps its old text
        // and state.
        ContentDTO bills = getItem(position);
        if(bills != null){
            viewHolder.checkBox.setText(StringUtils.toSafeString((Object) bills.getContent()));
            viewHolder.checkBox.setChecked(bills.isChecked());
        }


        return convertView;
    }


    public class FilterViewHolder {

        CheckBox checkBox;
    }



    @Override
    public ContentDTO getItem(int position) {
        // Only the upper bound is checked, so a negative position reaches get and throws.
        if(contents != null && contents.size() > position){
            return  contents.get(position);
        }
        return null;
    }

    public void setCheckedContent(String content) {
        if(contents == null || contents.size() == 0){
            return;
        }
        for(int i = 0  ; i < contents.size() ; ++i){
            // Every option's content must be non-null. A null argument matches nothing and
            // unchecks all, and duplicate texts are all checked.
            if(contents.get(i).getContent().equals(content)){
                contents.get(i).setChecked(true);
            }else{
                contents.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public String getCheckedContent() {
        // Returns the first checked option's text, or an empty string when none is checked.
        if(contents != null && contents.size() != 0){
            for(int i = 0  ; i < contents.size() ; ++ i){
                if(contents.get(i).isChecked()){
                    return contents.get(i).getContent();
                }
            }
        }
        return "";
    }


    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }
}
