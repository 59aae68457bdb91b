/*
 * Supplies rows of icon plus text for a ListView-style widget, and fills each row from an
 * immutable IconItem. Rows are inflated only when no recycled view is given. Both fields are
 * rewritten on every call, so reused views never show stale data.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;

import java.util.List;

public class IconListAdapter extends ArrayAdapter<IconListAdapter.IconItem> {
    /**
     * The same layout is given to ArrayAdapter and to the inflater, so both build identical rows.
     */
    private static final int ITEM_LAYOUT = R.layout.icon_list_item;
    protected LayoutInflater inflater;

    public IconListAdapter(Context context, List<IconItem> items) {
        super(context, ITEM_LAYOUT, items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with attachToRoot false applies the parent's layout params while leaving
            // attachment to the list.
            convertView = inflater.inflate(ITEM_LAYOUT, parent, false);
        }
        ((TextView)convertView.findViewById(R.id.text1))
                .setText(getItem(position).getText());
        ((ImageView)convertView.findViewById(R.id.icon))
                .setBackgroundDrawable(getItem(position).getIcon());

        return convertView;
    }


    /**
     * Immutable row data. The adapter never reads tag; it is carried so callers can tell a
     * selected item apart.
     */
    static public class IconItem {
        private final Drawable icon;
        private final String text;
        private final Object tag;

        public IconItem(String text, Drawable icon, Object tag) {
            this.icon = icon;
            this.text = text;
            this.tag = tag;
        }

        public Object getTag() {
            return tag;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
    }
}
