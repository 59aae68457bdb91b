/*
 * Feeds a ListView-style list of title/value time rows from OrderTimeBean items. Rows are reused
 * through a ViewHolder kept in each row view's tag. Only the first row shows a copy button, which
 * puts that row's content text on the system clipboard and shows a toast. The list given to the
 * constructor replaces the default empty list and may be null, which getCount and getItem guard
 * against.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.transaction.model.bean.OrderTimeBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单时间列表适配器
 */

public class OrderTimeAdapter extends BaseImageAdapter {
    /**
     * The constructor overwrites this default, so it can end up null.
     */
    private List<OrderTimeBean> items = new ArrayList<>();
    private Context context;
    /**
     * This stays null when the constructor gets a null context, and then the copy click does
     * nothing.
     */
    private ClipboardManager clipboardManager;

    public OrderTimeAdapter(Context context, List<OrderTimeBean> items) {
        this.context = context;
        this.items = items;
        if (context != null) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        return 0;
    }

    @Override
    public OrderTimeBean getItem(int position) {
        // A position at or past the end gives null, which getView treats as an empty row.
        if (items != null && items.size() > position)
            return items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated once and its three views are cached in a holder stored as the
        // tag. A recycled row gets the holder back instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_order_time_layout, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_time_title);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_time_value);
            holder.copyButton = (TextView) convertView.findViewById(R.id.btn_copy);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrderTimeBean item = getItem(position);
        // Visibility is set on every bind because a recycled row may carry the other state. Only
        // position 0 shows the button.
        holder.copyButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        if (item != null) {
            holder.titleView.setText(StringUtils.safeString((Object) item.getTitle()));
            holder.valueView.setText(StringUtils.safeString((Object) item.getContent()));

            // A new listener is made on each bind so that it captures this row's item. Without it,
            // a recycled button would copy the content of the row it was first bound to.
            holder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clipboardManager != null) {
                        ClipData clip = ClipData.newPlainText("", StringUtils.safeString((Object) item.getContent()));
                        clipboardManager.setPrimaryClip(clip);
                        UiUtil.showToast("已复制到剪切板");
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView titleView;

        private TextView valueView;

        private TextView copyButton;
    }
}
