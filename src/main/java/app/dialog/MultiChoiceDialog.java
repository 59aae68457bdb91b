/*
 * Bottom dialog, built on BaseBottomDialog, where the user toggles checkmarks on ChoiceItem rows
 * and then confirms. The adapter is made in the constructor. initView finds the views, wires row
 * toggling, close and confirm, and finally calls initData, which loads the list that newInstance
 * put into the fragment arguments. Tapping a row flips the checked flag of the item at that
 * position and redraws every row. Confirm dismisses the dialog and gives the listener the
 * adapter's whole data list, checked and unchecked, so the selection has to be read from each
 * item's flag.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtils;
import app.ui.input.DensityUtils;

import app.common.ui.dialog.model.ChoiceItem;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceDialog extends BaseBottomDialog {
    private List<ChoiceItem> items = new ArrayList<>();
    private OnConfirmListener listener;
    /**
     * Made once per instance in the constructor, so it keeps its data if the view is rebuilt.
     */
    private MultiChoiceAdapter adapter;
    private static final String KEY_LIST_DATA = "list_data";

    public MultiChoiceDialog() {
        adapter = new MultiChoiceAdapter();
    }

    /**
     * Fills items and the adapter from the argument list. Without arguments, both stay as they
     * were.
     */
    private void initData() {
        if (getArguments() != null) {
            // The cast is unchecked. The stored value is the ArrayList that newInstance put under
            // this key.
            items = (List<ChoiceItem>) getArguments().getSerializable(KEY_LIST_DATA);
            adapter.setNewData(items);
        }
    }

    /**
     * Replaces the list that the row toggle indexes into. When arguments exist, initData
     * overwrites it.
     */
    public MultiChoiceDialog setItems(List<ChoiceItem> items) {
        this.items = items;
        return this;
    }

    public MultiChoiceDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_bottom_multi_choose_layout;
    }

    /**
     * Pixel height for the window. 0 or less keeps wrap content.
     */
    public MultiChoiceDialog height(int height) {
        this.height = height;
        return this;
    }

    @Override
    public void initView() {
        // rootView was set by BaseBottomDialog.onCreateView before onViewCreated calls this.
        RecyclerView rv = rootView.findViewById(R.id.rv);
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);

        // Without an activity nothing is wired and initData is not called, so the list stays
        // empty.
        if (getActivity() == null) {
            return;
        }
        tvTitle.setText(StringUtils.getStringOrEmpty((Object) this.title));
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv.setHasFixedSize(true);
        rv.addItemDecoration(DividerBuilder.with(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.divide_line))
                .size(DensityUtils.dip2px(getActivity(), 0.5f))
                .showLastDivider()
                .build());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ChoiceItem>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ChoiceItem, ? extends BaseViewHolder2> adapter, View view, int position) {
                ChoiceItem item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The flag is flipped on items.get(position), which relies on items being in the
                // same order as the adapter. For example, an unchecked item at position 2 becomes
                // checked and is redrawn with the date_select icon.
                items.get(position).setChecked(!item.isChecked());
                // Redraws all rows, not just the one that was tapped.
                adapter.notifyDataSetChanged();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(adapter.getData());
                }
            }
        });

        // Runs last, after the adapter is attached and the listeners are set.
        initData();
    }

    public MultiChoiceDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * The list is stored as a Serializable in the arguments, which the framework keeps when it
     * recreates the fragment.
     */
    public static MultiChoiceDialog newInstance(ArrayList<ChoiceItem> items) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST_DATA, items);
        MultiChoiceDialog dialog = new MultiChoiceDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public MultiChoiceDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public static class MultiChoiceAdapter extends BaseQuickAdapter2<ChoiceItem, BaseViewHolder2> {
        public MultiChoiceAdapter() {
            super(R.layout.item_bottom_multi_choose_dialog_layout);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, ChoiceItem item) {
            if (item == null) {
                return;
            }
            helper.setText(R.id.tv_content, StringUtils.getStringOrEmpty((Object) item.getContent()));
            // Checked items show date_select and the others show date_defaut.
            helper.setImageResource(R.id.iv_check, item.isChecked()
                    ? R.drawable.date_select
                    : R.drawable.date_defaut);
        }
    }


    public interface OnConfirmListener {
        /**
         * Receives every item, whether checked or not.
         */
        void onConfirm(List<ChoiceItem> items);
    }
}
