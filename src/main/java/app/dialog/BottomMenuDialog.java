/*
 * Bottom-anchored menu dialog that lists MenuItem entries in a RecyclerView, with a cancel button
 * below. Callers create it with newInstance and chain setters for items, height, outside-touch
 * cancel and click listener before showing. These values live in plain fields, not in fragment
 * arguments. onCreateView inflates the layout, finds the list and cancel button, and pins the
 * window to the bottom. onViewCreated then runs initView to attach the adapter and click handlers.
 * Picking an item reports its position and item to the listener but leaves the dialog open, while
 * the cancel button dismisses it.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtils;
import app.ui.input.DensityUtils;

import app.common.ui.dialog.model.MenuItem;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends DialogFragment {
    /**
     * Window height in pixels, read in onCreateView. 0 or less means wrap content.
     */
    private int height;
    private boolean canceledOnTouchOutside;
    /**
     * Starts as an empty list. setItems swaps the reference, and initView hands it to the adapter.
     */
    private List<MenuItem> items = new ArrayList<>();
    private RecyclerView menuList;
    private TextView cancelButton;
    private OnMenuItemClickListener itemClickListener;

    /**
     * Needs menuList and cancelButton, which onCreateView assigns. When the fragment has no
     * activity it returns early, so nothing is wired.
     */
    private void initView() {
        if (getActivity() == null) {
            return;
        }

        menuList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        menuList.setHasFixedSize(true);
        // The divider is 0.5 dp converted to pixels and is also drawn after the last row.
        menuList.addItemDecoration(DividerBuilder.with(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.divide_line))
                .size(DensityUtils.dip2px(getActivity(), 0.5f))
                .showLastDivider()
                .build());
        BaseQuickAdapter2<MenuItem, BaseViewHolder2> adapter = new MenuAdapter();
        menuList.setAdapter(adapter);
        adapter.setNewData(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MenuItem>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MenuItem, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Without a listener a tap does nothing. Either way the dialog stays open.
                MenuItem item = adapter.getItem(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(position, item);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomMenuDialog.this.dismiss();
            }
        });
    }

    public static BottomMenuDialog newInstance() {
        return new BottomMenuDialog();
    }

    /**
     * Must be called before the dialog is shown, since the value is only read when the view is
     * created.
     */
    public BottomMenuDialog setHeight(int height) {
        this.height = height;
        return this;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomDialogNoAnimStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_bottom_menu_layout, container, false);
        menuList = root.findViewById(R.id.rv_menu);
        cancelButton = root.findViewById(R.id.menu_cancel);
        // getDialog() is used without a null check, so this fragment has to be shown as a dialog.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getDialog().getWindow();
        if (window != null && getActivity() != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Same rule as the base dialog: 0 or less wraps the content, and a positive value is a
            // pixel height.
            lp.height = height <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            window.setAttributes(lp);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Defaults to false. It is applied in onCreateView, so set it before showing.
     */
    public BottomMenuDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Receives taps on rows but not on the cancel button.
     */
    public BottomMenuDialog setItemClickListener(OnMenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Replaces the list reference. Set it before showing, since the adapter gets the list in
     * initView.
     */
    public BottomMenuDialog setItems(List<MenuItem> items) {
        this.items = items;
        return this;
    }

    public static class MenuAdapter extends BaseQuickAdapter2<MenuItem, BaseViewHolder2> {
        public MenuAdapter() {
            super(R.layout.item_bottom_menu_dialog);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, MenuItem item) {
            // A null item leaves its row unbound.
            if (item == null) {
                return;
            }
            helper.setText(R.id.tv_content, StringUtils.getStringOrEmpty((Object) item.getContent()));
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * Gets the adapter position and the item at that position.
         */
        void onItemSelected(int position, MenuItem item);
    }
}
