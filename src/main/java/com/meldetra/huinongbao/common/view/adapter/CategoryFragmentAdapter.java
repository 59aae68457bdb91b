/*
 * Lists categories grouped under keys. Each row shows its key as a header only when it is the
 * first row whose key has that first character. Below it is a table of that key's categories,
 * three per row, padded with blank cells. Tapping a cell sets that category's level to 3 and hands
 * it to the listener. keys and dataMap are held by reference and replaced together by
 * updateListView, and every key must have a list in dataMap.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.util.ChoseCategoryListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryFragmentAdapter extends BaseAdapter implements SectionIndexer {
    private Activity mContext;
    private List<String> keys;
    private Map<String, ArrayList<CategoryDTO>> dataMap;
    private LayoutInflater inflater;
    private ChoseCategoryListener choseCategoryListener;

    public CategoryFragmentAdapter(Activity context, List<String> keys, Map<String, ArrayList<CategoryDTO>> dataMap, ChoseCategoryListener listener) {
        this.mContext = context;
        this.keys = keys;
        this.dataMap = dataMap;
        this.inflater = LayoutInflater.from(context);
        this.choseCategoryListener = listener;
    }

    /**
     * A white filler cell with the same width and weight as a product cell, so a short last row
     * still keeps three equal columns.
     */
    private TextView createTvNULL(int tvWidth) {
        TextView blankView = new TextView(this.mContext);
        TableRow.LayoutParams FParams = new TableRow.LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        FParams.weight = 1;
        blankView.setPadding(0, 20, 0, 20);
        blankView.setLayoutParams(FParams);
        blankView.setGravity(Gravity.CENTER);
        blankView.setMinLines(2);
        blankView.setBackgroundColor(Color.WHITE);
        return blankView;
    }

    /**
     * Holds the most recently tapped category. It is written only by btnClick.
     */
    private CategoryDTO categoryDTO;

    private View.OnClickListener btnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Forces level 3 on the tagged DTO before passing it on. This changes the object held
            // in dataMap itself.
            categoryDTO = (CategoryDTO) v.getTag(R.id.ll_product);
            categoryDTO.setLevel(3);
            choseCategoryListener.getCategory(categoryDTO);
        }
    };

    /**
     * Every cell shares btnClick, which reads the category from the R.id.ll_product tag set in
     * getView. Names longer than four characters break after the fourth. For example, a
     * six-character name becomes four characters, a newline and two characters.
     */
    private TextView createTvProduct(int tvWidth, String text) {
        TextView productView = new TextView(mContext);
        TableRow.LayoutParams FParams = new TableRow.LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        FParams.weight = 1;
        FParams.setMargins(1, 1, 1, 1);
        productView.setLayoutParams(FParams);
        productView.setTextColor(mContext.getResources().getColorStateList(R.color.category_btn_text));
        productView.setGravity(Gravity.CENTER);
        productView.setPadding(0, 20, 0, 20);
        productView.setMaxLines(2);
        productView.setMinLines(2);
        productView.setBackgroundResource(R.drawable.category_item_bg_selector);
        productView.setOnClickListener(btnClick);
        if (text.length() > 4) {
            text = text.substring(0, 4) + "\n"
                    + text.substring(4, text.length());
        }
        productView.setText(text);
        return productView;
    }


    /**
     * Counts one row per key, not one per category.
     */
    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView tvLetter;
        LinearLayout ll_product;
    }


    /**
     * An empty or blank string makes substring throw.
     */
    private String getAlpha(String str) {
        String s = str.trim().substring(0, 1).toUpperCase();
        if (s.matches("[A-Z]")) {
            return s;
        } else {
            return "#";
        }
    }

    /**
     * Compares section as a character code with the uppercased first character of each key, and
     * returns the first match or -1. For example, 65 matches the first key starting with "A" or
     * "a".
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (keys.get(i).toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the raw first character's code, so key "B" gives 66. An empty key throws.
     */
    @Override
    public int getSectionForPosition(int position) {
        return keys.get(position).charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.category_member_item, null);
            holder.tvLetter = (TextView) convertView
                    .findViewById(R.id.catalog);
            holder.ll_product = (LinearLayout) convertView.findViewById(R.id.ll_product);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For keys ["A1", "A2"], position 1 has section 65. getPositionForSection(65) returns 0,
        // so row 1 hides its header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(keys.get(position));
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        TableRow tmpRow = null;
        // A recycled row still holds the previous table, so it is cleared first.
        holder.ll_product.removeAllViews();

        //split the layout to three column
        int w = holder.ll_product.getWidth() / 3;
        TableLayout ll = new TableLayout(this.mContext);
        ll.setBackgroundColor(this.mContext.getResources().getColor(R.color.divide_line));

        // Throws NullPointerException if a key has no list in dataMap. An empty list still adds an
        // empty table.
        int totalCount = dataMap.get(keys.get(position)).size();
        for (int j = 0; j < totalCount; j++) {
            if (j % 3 == 0) {
                tmpRow = new TableRow(this.mContext);
            }
            String text = dataMap.get(keys.get(position)).get(j).getName().trim();
            TextView productView = this.createTvProduct(w, text);
            // The R.id.ll_product tag carries the category read by btnClick. The
            // R.id.ll_product_name tag carries the trimmed name.
            productView.setTag(R.id.ll_product, dataMap.get(keys.get(position)).get(j));
            productView.setTag(R.id.ll_product_name, text);

            tmpRow.addView(productView);
            tmpRow.setLayoutParams(new TableLayout.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT));
            // res is the cell count of the current row modulo 3. A full row is added at once, and
            // the last partial row is padded and then added. With 4 items, j=3 gives res 1 and two
            // blanks are added. With 5 items, j=4 gives res 2 and one blank is added.
            int res = (j + 1) % 3;
            if (res == 0) {
                ll.addView(tmpRow);
            } else {
                if (j == totalCount - 1) {
                    tmpRow.addView(this.createTvNULL(w));
                    if (res == 1) {
                        tmpRow.addView(this.createTvNULL(w));
                    }
                    ll.addView(tmpRow);
                }
            }
        }
        LinearLayout.LayoutParams FParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        holder.ll_product.addView(ll, FParams);
        return convertView;
    }

    /**
     * Replaces both references and redraws the list. Every new key needs a list in the new map, or
     * getView throws.
     */
    public void updateListView(List<String> keys, Map<String, ArrayList<CategoryDTO>> dataMap) {
        this.keys = keys;
        this.dataMap = dataMap;
        this.notifyDataSetChanged();
    }

}
