/*
 * Bottom sheet listing price types to choose from, with a title and a close button. The
 * constructor only stores the list and current selection. onCreate inflates the layout, pins the
 * window full-width to the bottom, then builds the list. Tapping an item with enabled 0 opens a
 * web page instead of selecting it; any other tap goes to the listener. The sheet closes after
 * every tap. show and dismiss do nothing off the main thread or while the owning activity is
 * finishing.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.adapter.SpecPriceTypeAdapter;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.MainHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class SpecPriceDialog extends BottomSheetDialog {
    RecyclerView recyclerView;

    View titleView;
    TextView titleTv;
    View closeIv;
    private Context context;
    private BaseQuickAdapter2.OnItemClickListener2<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> itemClickListener;
    private SpecPriceTypeAdapter adapter;
    private ReleaseSupplyAggregationResponseBean.SpecPriceTypes selectedType;
    private List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> priceTypes;

    /**
     * Both arguments are handed to the adapter only when onCreate runs, not here.
     */
    public SpecPriceDialog(@NonNull Context context, List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> priceTypes, ReleaseSupplyAggregationResponseBean.SpecPriceTypes selectedType) {
        super(context);
        this.context = context;
        this.priceTypes = priceTypes;
        this.selectedType = selectedType;
    }

    @Override
    public void dismiss() {
        // Silently ignored off the main thread, with a null context, or when the activity is
        // finishing, so the sheet may stay open in those cases.
        if (context != null && MainHandler.isMainThread()) {
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_layout, null);
        setContentView(view);

        Window window = getWindow();
        // Clearing the decor padding lets the sheet reach both screen edges with the MATCH_PARENT
        // width set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);

        recyclerView = view.findViewById(R.id.recyclerview_id);
        titleView = view.findViewById(R.id.title_view);
        titleTv = view.findViewById(R.id.title_tv);
        closeIv = view.findViewById(R.id.close_iv);

        ((View) view.getParent()).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        titleView.setVisibility(View.VISIBLE);
        // The title reads "please select price type".
        titleTv.setText("请选择价格类型");
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Must run after the findViewById calls above, because setupRecycler uses recyclerView.
        setupRecycler();
    }

    @Override
    public void show() {
        if (context != null && MainHandler.isMainThread()) {
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            super.show();
        }
    }

    public void setItemClickListener(BaseQuickAdapter2.OnItemClickListener2<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> listener) {
        this.itemClickListener = listener;
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The height is fixed at five 44dp rows (220dp) whatever the item count. More than five
        // items scroll, and fewer leave empty space.
        lp.height = UiUtil.dpToPx(44.0F) * 5;
        recyclerView.setLayoutParams(lp);

        adapter = new SpecPriceTypeAdapter(priceTypes, selectedType);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ReleaseSupplyAggregationResponseBean.SpecPriceTypes>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ReleaseSupplyAggregationResponseBean.SpecPriceTypes, ? extends BaseViewHolder2> adapter, View view, int position) {
                // A disabled type is never passed to the listener; the user is sent to the
                // category support page instead.
                if (adapter.getItem(position).getEnabled() == 0) {
                    RedirectActivityUtil.redirectActivity(context, "web", ServerUrls.categorySupportAltUrl);
                    dismiss();
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, view, position);
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        // Loads the rows into the adapter now that it is attached to the RecyclerView.
        adapter.setNewData(priceTypes);
    }

    /**
     * Needs onCreate to have run first; before that adapter is null.
     */
    public void updateData(List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> priceTypes, ReleaseSupplyAggregationResponseBean.SpecPriceTypes selectedType) {
        adapter.updateTypes(priceTypes, selectedType);
    }
}
