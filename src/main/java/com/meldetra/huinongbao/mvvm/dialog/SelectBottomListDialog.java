/*
 * A bottom sheet dialog that lists SelectDataBean names in one column under a title, with a close
 * icon. The constructor inflates the layout, shows the dialog at once, sets the window to full
 * width at the bottom, and fills the list. Tapping an item reports its position and tag to
 * ListItemSelectListener and then dismisses the dialog.
 */
package com.meldetra.huinongbao.mvvm.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mvvm.bean.SelectDataBean;
import app.ui.input.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * 底部列表
 */
public class SelectBottomListDialog extends BottomSheetDialog implements View.OnClickListener, OnItemClickListener {

    View contentView;
    private TextView titleView;
    private ImageView closeView;
    Context context;
    private ListItemSelectListener itemSelectListener;
    private RecyclerView recyclerView;
    /**
     * Fixed list height in dp, used once the list reaches minCountForHeight.
     */
    private int maxHeight = 500;
    /**
     * Item count at which the list switches from its layout height to maxHeight.
     */
    private int minCountForHeight = 8;

    public SelectBottomListDialog(Context context, ArrayList<SelectDataBean> dataBeans) {
        super(context);
        this.context = context;
        initView(dataBeans);
    }

    private void initView(ArrayList<SelectDataBean> dataBeans) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_bottom, null);
        titleView = contentView.findViewById(R.id.tvTitle);
        setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        // Shown during construction, so setTitle and setOnItemSelectListener run on a visible
        // dialog.
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        closeView = contentView.findViewById(R.id.ivClose);

        // The dialog is its own click listener, and onClick filters by view id.
        closeView.setOnClickListener(this);
        initRecyclerView(dataBeans);
    }

    private void initRecyclerView(ArrayList<SelectDataBean> dataBeans) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter adapter = new SelectListBottomAdapter(R.layout.item_select_bottom_dialog, dataBeans);
        // With 8 or more items the list is fixed at 500dp and scrolls. With 7 items, or a null
        // list, the list keeps the height from its layout.
        if(dataBeans != null && dataBeans.size() >= minCountForHeight) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = DensityUtils.dp2px(context, maxHeight);
            recyclerView.setLayoutParams(params);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reports the tapped item and then closes, so each opening gives one choice. The listener
        // must be set before the first tap.
        itemSelectListener.onItemSelected(position, ((SelectDataBean) adapter.getItem(position)).getTag());
        dismiss();
    }

    public void setOnItemSelectListener(ListItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface ListItemSelectListener {
        void onItemSelected(int position, String tag);
    }

    public class SelectListBottomAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SelectDataBean, BaseViewHolder> {

        public SelectListBottomAdapter(int layoutResId, ArrayList<SelectDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SelectDataBean dataBean) {
            baseViewHolder.setText(R.id.tvSelectButton, dataBean.getItemName());

            // A positive textColor is read as a color resource id. With 0 or a negative value, the
            // layout's own color is kept.
            if(dataBean.getTextColor() > 0) {
                baseViewHolder.setTextColor(R.id.tvSelectButton, ContextCompat.getColor(getContext(), dataBean.getTextColor()));
            }
        }
    }

}
