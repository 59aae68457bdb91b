/*
 * Bottom dialog, built on BaseBottomDialog, that lists ChoiceItem rows under a title with a close
 * icon and reports one pick. Items, title and height are set through chained setters into plain
 * fields before showing. initView, called from onViewCreated, creates a new adapter, gives it the
 * items and wires clicks. Tapping a row dismisses the dialog and then passes the position and item
 * to the listener, while the close icon dismisses without a callback. The checked row is drawn in
 * green, and the others in dark or gray text depending on their type.
 */
package app.dialog;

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

public class SingleChoiceDialog2 extends BaseBottomDialog {

    /**
     * Starts empty. It is read only when initView runs, so set it before showing.
     */
    private List<ChoiceItem> items = new ArrayList<>();

    private OnSingleSelectListener listener;

    public static SingleChoiceDialog2 newInstance() {
        return new SingleChoiceDialog2();
    }

    public SingleChoiceDialog2 setItems(List<ChoiceItem> items) {
        this.items = items;
        return this;
    }

    public SingleChoiceDialog2 setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_bottom_single_choose_layout;
    }

    /**
     * Pixel height for the window. 0 or less keeps wrap content.
     */
    public SingleChoiceDialog2 height(int height) {
        this.height = height;
        return this;
    }

    @Override
    public void initView() {
        RecyclerView rv = rootView.findViewById(R.id.rv);
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);

        // Without an activity, no adapter is attached and the clicks are not wired.
        if (getActivity() == null) {
            return;
        }

        tvTitle.setText(StringUtils.getStringOrEmpty((Object) title));
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv.setHasFixedSize(true);
        rv.addItemDecoration(DividerBuilder.with(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.divide_line))
                .size(DensityUtils.dip2px(getActivity(), 0.5f))
                .showLastDivider()
                .build());
        // A new adapter is made each time initView runs, so the list shown is whatever items holds
        // at that moment.
        BaseQuickAdapter2<ChoiceItem, BaseViewHolder2> adapter = new SingleChoiceAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ChoiceItem>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ChoiceItem, ? extends BaseViewHolder2> adapter, View view, int position) {
                // The item is looked up first. The dialog is then dismissed, and only after that
                // is the listener told.
                ChoiceItem item = adapter.getItem(position);
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(position, item);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public SingleChoiceDialog2 setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public SingleChoiceDialog2 setListener(OnSingleSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public static class SingleChoiceAdapter extends BaseQuickAdapter2<ChoiceItem, BaseViewHolder2> {
        public SingleChoiceAdapter() {
            super(R.layout.item_bottom_single_choose_dialog_layout);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, ChoiceItem item) {
            if (item == null) {
                return;
            }
            helper.setText(R.id.tv_content, StringUtils.getStringOrEmpty((Object) item.getContent()));
            // Checked state wins over type, so a checked item is green whatever its type.
            if (item.isChecked()) {
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.green_55bb22));
            } else {
                // Type 1 gets the dark 333333 color and any other type gets the gray 909090.
                helper.setTextColor(R.id.tv_content, item.getType() == 1
                        ? ContextCompat.getColor(mContext, R.color.color_black_333333)
                        : ContextCompat.getColor(mContext, R.color.color_gray_909090));
            }
        }
    }


    public interface OnSingleSelectListener {
        /**
         * Gets the tapped position and the item at that position.
         */
        void onItemSelected(int position, ChoiceItem item);
    }
}
