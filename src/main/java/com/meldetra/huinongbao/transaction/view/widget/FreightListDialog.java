/*
 * Builds the body of a DialogCustomView that lists freight charges per specification. The
 * two-argument constructor stores the context and list, then setupRecycler creates a non-scrolling
 * RecyclerView in code, gives it a bottom margin and adds it as a child. FreightAdapter renders
 * each row as the specification name and a highlighted price. The one-argument constructor leaves
 * the context null, so no list is added. getCustomViewData returns an empty string.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.FreightCalBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.DialogCustomView;

import java.util.List;
import java.util.Locale;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class FreightListDialog extends DialogCustomView {

    private Context context;
    private List<FreightCalBean> freightList;

    /**
     * Adds no content; the context stays null.
     */
    public FreightListDialog(Context context) {
        super(context);
    }

    public FreightListDialog(Context context, List<FreightCalBean> freightList) {
        super(context);
        this.context = context;
        this.freightList = freightList;
        setupRecycler();
    }

    private void setupRecycler() {
        // Without a context no list can be built, so the dialog body stays empty.
        if (context == null) return;
        RecyclerView freightRv = new RecyclerView(context);
        LinearLayoutManager manager =
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
        };
        // FrameLayout params are created so that a margin can be set on them. The cast below works
        // because params is that same object.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        freightRv.setLayoutParams(params);
        ((FrameLayout.LayoutParams) params).setMargins(0, 0, 0, UiUtil.dpToPx(15.0F));
        freightRv.setLayoutManager(manager);
        freightRv.setHasFixedSize(true);
        BaseQuickAdapter2<FreightCalBean, BaseViewHolder2> adapter = new FreightAdapter();
        freightRv.setAdapter(adapter);
        adapter.setNewData(freightList);
        addView(freightRv);
    }

    @Override
    protected Object getCustomViewData() {
        return "";
    }

    public static class FreightAdapter extends BaseQuickAdapter2<FreightCalBean, BaseViewHolder2> {

        FreightAdapter() {
            super(R.layout.item_order_freight_list_layout);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, FreightCalBean item) {
            final TextView freightDetail = helper.getView(R.id.tv_freight_detail);
            // A null item leaves the row's text as it was.
            if (item == null) return;
            // Locale.US keeps a dot as the decimal separator. For example, specification "A" with
            // freight 8 gives "A：¥8.00".
            String detail = String.format(Locale.US, "%s：¥%.2f", StringUtils.toText((Object) item.specificationName), item.freight);
            SpannableStringBuilder builder = new SpannableStringBuilder(detail);
            // The span starts at the last "¥", so only the price part ("¥8.00" in the example)
            // gets the fixed color, even when the name itself contains that sign.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF442F")),
                    detail.lastIndexOf("¥"), detail.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            freightDetail.setText(builder);
        }
    }
}
