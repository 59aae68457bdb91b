/*
 * Shows category search results in a list, with each row giving a result's name and its cate1Name
 * in the global_search_item layout. Item lookup is bounds-checked, and getView binds a row only
 * when a result is found, passing both fields through StringUtils.toDisplayText before display.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.common.model.bean.CateSearchResultDTO;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

/**
 * 分类搜索结果
 */
public class SearchCateResultListAdapter extends BaseImageAdapter {
    private List<CateSearchResultDTO> listItems;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * 构造函数
     */
    public SearchCateResultListAdapter(Context context,
                                       List<CateSearchResultDTO> listItems) {
        this.context = context;
        this.listItems = listItems;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listItems != null ? listItems.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CateSearchResultDTO getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is past the end,
        // for example position 5 on a 5-item list.
        return (listItems != null && listItems.size() > position) ? listItems.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoldler holdler = null;
        // The two text views are found once per inflated row and kept in the holder tag, and
        // recycled rows reuse them.
        if (convertView == null) {
            holdler = new ViewHoldler();
            convertView = layoutInflater.inflate(R.layout.global_search_item, null);
            holdler.mTextName = convertView.findViewById(R.id.text1);
            holdler.mTextCateName = convertView.findViewById(R.id.tv_cate1);
            convertView.setTag(holdler);
        } else {
            holdler = (ViewHoldler) convertView.getTag();
        }
        final CateSearchResultDTO item = getItem(position);
        // With a null item the row's text views are left as they were, so a recycled row keeps its
        // earlier text.
        if (item != null) {
            holdler.mTextName.setText(StringUtils.toDisplayText((Object) item.getName()));
            holdler.mTextCateName.setText(StringUtils.toDisplayText((Object) item.cate1Name));
        }
        return convertView;
    }

    static class ViewHoldler {
        TextView mTextName;
        TextView mTextCateName;

    }
}
