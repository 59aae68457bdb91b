/*
 * Dialog content view showing a title above a list of name/value rows about supply limits. Only
 * the three-argument constructor stores context, title and items and then builds the view. The
 * one-argument constructor leaves context null, so nothing is inflated. The list is capped at six
 * 34dp rows.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.SupplyLimitNumberBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.DialogCustomView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class SupplyRestrictionDialog extends DialogCustomView {

    /**
     * Set only by the three-argument constructor; buildView checks it before inflating.
     */
    private Context context;

    private String title;
    private List<SupplyLimitNumberBean.ItemBean> items;

    public SupplyRestrictionDialog(Context context) {
        super(context);
    }

    private void buildView() {
        // With no context or no items, the dialog stays empty.
        if (context == null || items == null) return;
        // Inflates the layout directly into this view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_supply_restriction, this);
        TextView textViewTitle = view.findViewById(R.id.text_title_view_id);

        String textTitle = StringUtils.toSafeString((Object) title);
        textViewTitle.setText(textTitle);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Above six items the height is set to six 34dp rows (204dp) so the rest scroll. Six or
        // fewer keep the layout's own height.
        if (items.size() > 6) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = UiUtil.dpToPx(34.0F) * 6;
            recyclerView.setLayoutParams(layoutParams);
        }
        recyclerView.setHasFixedSize(true);
        BaseQuickAdapter2<SupplyLimitNumberBean.ItemBean, BaseViewHolder2> adapter = new SupplyLimitAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(items);
    }

    public SupplyRestrictionDialog(Context context, String title,
                                   List<SupplyLimitNumberBean.ItemBean> items) {
        super(context);
        this.context = context;
        this.title = title;
        this.items = items;
        // Runs last, because buildView reads the context, title and items fields assigned above.
        buildView();
    }

    @Override
    protected Object getCustomViewData() {
        // This dialog passes no data back through getCustomViewData.
        return "";
    }


    public static class SupplyLimitAdapter extends BaseQuickAdapter2<SupplyLimitNumberBean.ItemBean, BaseViewHolder2> {


        SupplyLimitAdapter() {
            super(R.layout.item_supply_limit_list_layout);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, SupplyLimitNumberBean.ItemBean item) {
            TextView leftTv = helper.getView(R.id.tv_left);
            TextView rightTv = helper.getView(R.id.tv_right);


            // A null item leaves the row's views unchanged.
            if (item == null) {
                return;
            }
            leftTv.setText(item.name);
            rightTv.setText(item.value);
        }
    }

}
