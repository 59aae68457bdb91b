/*
 * Feeds hot-category names to an adapter view using the getView recycling pattern. A view is
 * inflated from item_hot_category only when none is passed in for reuse, and its TextView is
 * cached in a holder kept under the list_tag1 tag key. The count and item lookup handle a null
 * list, and each row shows a name only when the bean and its id are present.
 */
package com.meldetra.huinongbao.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.common.model.bean.HotCategoryBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class HotCategoryAdapter extends BaseImageAdapter implements
        View.OnClickListener {
    private Context context;
    private List<HotCategoryBean> categories;
    private LayoutInflater inflater;

    public HotCategoryAdapter(Context context, List<HotCategoryBean> categories) {
        this.context = context;
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position in a missing
        // list.
        if (categories != null) {
            return categories.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (categories != null) {
            return categories.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot and not the category when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCategoryHolder holder;
        if (convertView == null) {
            holder = new HotCategoryHolder();
            convertView = inflater.inflate(
                    R.layout.item_hot_category, null);
            holder.nameView = convertView.findViewById(R.id.hot_category);
            // The holder is stored under a keyed tag rather than the plain tag. The lookup in the
            // else branch must use the same list_tag1 key.
            convertView.setTag(R.id.list_tag1, holder);
        } else {
            holder = (HotCategoryHolder) convertView
                    .getTag(R.id.list_tag1);
        }
        HotCategoryBean categoryBean = categories.get(position);
        // A null bean, or a bean without an id, sets empty text, which clears any name left over
        // from a recycled view.
        if (categoryBean != null && categoryBean.getId() != null) {
            String cateName = StringUtils.toDisplayText((Object) categoryBean.getName());
            holder.nameView.setText(cateName);
        } else {
            holder.nameView.setText("");
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Caches the row's TextView so that reused views skip findViewById.
     */
    static class HotCategoryHolder {
        TextView nameView;
    }
}
