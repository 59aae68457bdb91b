/*
 * Shows a grid of breed entries as check boxes where at most one stays checked, and reports the
 * picked breed to whoever built the adapter. The constructor taking a Handler sends each pick as
 * message 1000 with the breed under the key "breed". The constructor taking an activity and a
 * listener calls getBreed instead and hides a layout in that activity. Clicks and setCheck rewrite
 * the checked flag on every item in the shared list and then redraw, so the selection lives on the
 * list items, not on the views.
 */
package com.meldetra.huinongbao.home.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.home.contract.ChoseBreedAndSpecificationListener;
import com.dalvetro.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 种类Grid适配器
 */
public class BreedGridAdapter extends BaseImageAdapter {


    /**
     * Kept by reference, not copied, so the checked flags set by clicks are visible to the
     * caller's list too.
     */
    private List<BreedDTO> data;
    private Context context;

    // 选中种类时用来发送消息
    private Handler handler;

    /**
     * -1 means no custom colour and getView paints cells white; any other value from setBackground
     * is used as is. Color.WHITE is itself -1 as an int, so passing white gives the same result.
     */
    private int bgColor = -1;
    /**
     * Set only by the activity constructor; while null, a click skips the callback and the layout
     * hiding.
     */
    private ChoseBreedAndSpecificationListener listener;
    private FragmentActivity activity;

    /**
     * Handler path: listener and activity stay null, so clicks only send a message.
     */
    public BreedGridAdapter(Context context, List<BreedDTO> data, Handler handler) {
        this.data = data;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder holder = null;
        // A new cell stores its holder under list_tag1 and remembers the layout's default text
        // colours, so later binds can restore them after a coloured name used that cell.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_publish_supply_grid, null);
            holder.title = view.findViewById(R.id.title);
            holder.defaultTextColors = holder.title.getTextColors();
            holder.view = view;
            holder.view.setTag(R.id.list_tag1, holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag(R.id.list_tag1);
        }

        // The background is set on every bind, not only on inflate, so recycled cells pick up a
        // later setBackground colour.
        if (bgColor != -1) {
            holder.view.setBackgroundColor(bgColor);
        } else {
            holder.view.setBackgroundColor(Color.WHITE);
        }

        if (data != null && data.size() > 0) {
            BreedDTO breed = data.get(position);
            if (breed != null) {
                holder.title.setText(StringUtils.nullToEmpty(breed.getName()));

                // Only names containing this text get an explicit text colour: green when checked,
                // gray otherwise. Other names get the layout's original text colours back.
                if (StringUtils.toText(breed.getName()).contains("补充品种")) {
                    if (breed.isChecked()) {
                        holder.title.setTextColor(context.getResources().getColor(R.color.color_green_main));
                    } else {
                        holder.title.setTextColor(context.getResources().getColor(R.color.gray_888888));
                    }
                } else {
                    holder.title.setTextColor(holder.defaultTextColors);
                }

                // The checked state is applied on each bind because a recycled check box would
                // otherwise keep the state of the breed it showed before.
                holder.title.setChecked(breed.isChecked());

                // The position is stored on the check box so the click listener reads the index at
                // click time.
                holder.title.setTag(position);
                holder.title.setOnClickListener(new MyListenr(holder));

                // The breed itself is kept on the cell under list_tag2, separate from the holder
                // tag.
                view.setTag(R.id.list_tag2, breed);
            }
        }

        return view;
    }

    private class MyListenr implements View.OnClickListener {

        private ViewHolder holder;

        public MyListenr(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The index comes from the tag written in getView; if setData has since put in a
            // shorter list, the size check below drops the click.
            int position = (Integer) v.getTag();
            if (data != null && data.size() > position) {
                // Single selection: with three items and a click on index 1, items 0 and 2 become
                // unchecked and item 1 checked.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setChecked(true);
                    } else {
                        data.get(i).setChecked(false);
                    }
                }

                notifyDataSetChanged();

                // The message's what is 1000 and its data bundle holds the clicked breed under
                // "breed"; Message.obtain takes it from the shared pool.
                Message msg = Message.obtain();
                msg.what = 1000;
                Bundle bundle = new Bundle();
                bundle.putSerializable("breed", (Serializable) data.get(position));
                msg.setData(bundle);
                if (handler!=null) {
                handler.sendMessage(msg);
                }
                if (null != listener) {
                    listener.getBreed(data.get(position));
                    // Looked up in the activity given to the second constructor; if that layout is
                    // not found, nothing is hidden.
                    View view = activity.findViewById(R.id.ll_supply_dynamic_layout);
                    if (null != view) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public class ViewHolder {
        CheckBox title;
        ColorStateList defaultTextColors;
        View view;

    }

    /**
     * Stores the colour and redraws; pass -1 to return to white.
     */
    public void setBackground(int color) {
        this.bgColor = color;
        notifyDataSetChanged();
    }

    /**
     * Checks the item whose id equals the given id and unchecks all the others; with no match,
     * every item ends up unchecked. It redraws even for a null or empty list.
     */
    public void setCheck(long id) {

        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == id) {
                    data.get(i).setChecked(true);
                } else {
                    data.get(i).setChecked(false);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored, so the old items and their selection stay on screen.
     */
    public void setData(List<BreedDTO> list) {
        if (list != null && list.size() != 0) {
            data = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Listener path: the handler stays null, so clicks call the listener and hide the layout
     * instead of sending a message. The activity also serves as the inflating context.
     */
    public BreedGridAdapter(FragmentActivity context, List<BreedDTO> data, ChoseBreedAndSpecificationListener listener) {
        this.data = data;
        this.activity = context;
        this.context = activity;
        this.listener = listener;
    }

}
