/*
 * A bottom sheet dialog that shows SelectDataBean items in a grid, with a title, a close icon and
 * an optional save button. The constructor inflates the layout, shows the dialog at once,
 * stretches the window to full width at the bottom, and builds the grid. So title, listener and
 * save button setters act on an already visible dialog. A tap on an item passes its position, tag
 * and name to GridItemSelectListener and leaves the dialog open. The adapter draws each item's
 * selected state.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mvvm.bean.SelectDataBean;
import app.ui.input.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部网格列表
 */
public class SelectBottomGridDialog extends BottomSheetDialog implements OnItemClickListener {

    View contentView;
    private TextView titleView;
    private ImageView closeView;
    private TextView saveView;
    Context context;
    private GridItemSelectListener itemSelectListener;
    private RecyclerView recyclerView;
    private SelectListBottomGridAdapter adapter;

    /**
     * Number of grid columns; the list-only constructor uses 3.
     */
    private int spanCount = 3;

    public SelectBottomGridDialog(Context context, ArrayList<SelectDataBean> dataBeans, int spanCount) {
        super(context);
        this.context = context;
        this.spanCount = spanCount;
        initView(dataBeans);
    }

    public SelectBottomGridDialog(Context context, List<SelectDataBean> dataBeans) {
        super(context);
        this.context = context;
        this.spanCount = 3;
        initView(dataBeans);
    }

    /**
     * Exposed so callers can change items, for example their selected flag, and refresh the grid.
     */
    public SelectListBottomGridAdapter getAdapter() {
        return adapter;
    }

    /**
     * titleView and saveView must be looked up before show(), since the layout is set and shown
     * here in the constructor.
     */
    private void initView(List<SelectDataBean> dataBeans) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_bottom, null);
        titleView = contentView.findViewById(R.id.tvTitle);
        saveView = contentView.findViewById(R.id.tvSave);
        // setContentView places the view inside the bottom sheet container. That container is the
        // parent fetched next, and making it transparent lets the layout's own background show.
        setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        // The dialog is shown during construction, so callers do not call show() themselves.
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clears the decor padding so the MATCH_PARENT width reaches both screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        closeView = contentView.findViewById(R.id.ivClose);

        closeView.setOnClickListener(v -> dismiss());
        initRecyclerView(dataBeans);
    }

    /**
     * 设置保存按钮的点击事件
     * @param saveClickListener
     */
    public void setSaveListener(View.OnClickListener saveClickListener) {
        setSaveButton("保存", saveClickListener);
    }

    /**
     * saveView stays hidden until this is called; it sets the label and the click handler
     * together.
     */
    public void setSaveButton(String text, View.OnClickListener saveClickListener) {
        saveView.setVisibility(View.VISIBLE);
        saveView.setText(text);
        saveView.setOnClickListener(saveClickListener);
    }

    private void initRecyclerView(List<SelectDataBean> dataBeans) {
        // Builds the grid with the configured column count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter = new SelectListBottomGridAdapter(R.layout.item_select_bottom_grid_dialog, dataBeans);
        // Integer division of item count by columns picks the height. With 3 columns, 24 items
        // give 8 > 7, so the height is 500dp; 23 items give 7, so it is 250dp. An empty or null
        // list also gets 250dp.
        if(dataBeans != null && dataBeans.size() / spanCount > 7) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = DensityUtils.dp2px(context, 500);
            recyclerView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = DensityUtils.dp2px(context, 250);
            recyclerView.setLayoutParams(params);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Requires setOnItemSelectListener to have been called first. The dialog stays open, so
        // several taps can be made.
        itemSelectListener.onItemSelected(position, ((SelectDataBean) adapter.getItem(position)).getTag(), ((SelectDataBean) adapter.getItem(position)).getItemName());
    }

    public void setOnItemSelectListener(GridItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface GridItemSelectListener {
        void onItemSelected(int position, String tag, String value);
    }

    public class SelectListBottomGridAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SelectDataBean, BaseViewHolder> {

        public SelectListBottomGridAdapter(int layoutResId, List<SelectDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SelectDataBean dataBean) {
            // Selection state sets the selected flag on both the label and the item container, for
            // state-based drawables.
            TextView textView = (TextView) baseViewHolder.getView(R.id.tvSelectButton);
            View itemView = baseViewHolder.getView(R.id.viewItem);
            baseViewHolder.setText(R.id.tvSelectButton, dataBean.getItemName());
            textView.setSelected(dataBean.isSelect());
            itemView.setSelected(dataBean.isSelect());
            // A selected item hides the add icon and shows the close icon; an unselected item is
            // the other way round.
            baseViewHolder.setGone(R.id.ivAddIcon, dataBean.isSelect());
            baseViewHolder.setGone(R.id.ivClose, !dataBean.isSelect());

            // A positive textColor is read as a color resource id. With 0 or a negative value, the
            // layout's own color is kept.
            if(dataBean.getTextColor() > 0) {
                baseViewHolder.setTextColor(R.id.tvSelectButton, ContextCompat.getColor(getContext(), dataBean.getTextColor()));
            }
        }
    }

}
