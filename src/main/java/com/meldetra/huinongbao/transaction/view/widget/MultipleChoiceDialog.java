/*
 * Shows a bottom sheet with a list of items, each with a check box that the user can toggle, and
 * returns the whole list when the user confirms. newInstance puts the items in the arguments,
 * onCreate reads them back, and onViewCreated gives them to a ChooseItemAdapter. A tap on a row's
 * check icon flips that item's checked flag and redraws the list. Confirm passes every item,
 * checked or not, to the listener and dismisses; close dismisses without a callback.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.ChooseItemBean;
import com.dalvetro.common.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选dialog
 */
public class MultipleChoiceDialog extends BottomSheetDialogFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    private Unbinder unbinder;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private static final String LIST_DATA_KEY = "list_data";
    private ChooseItemAdapter adapter;
    /**
     * Filled from the arguments; the child click rewrites the checked flags of its items.
     */
    private List<ChooseItemBean> items = new ArrayList<>();
    private OnChoiceConfirmListener choiceListener;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * setStyle has to run before the dialog is built for the theme to apply, and the arguments are
     * read without a null check, so newInstance is the required way in.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,
                R.style.CustomBottomSheetDialogTheme);
        Bundle args = getArguments();
        items = (List<ChooseItemBean>) args.getSerializable(LIST_DATA_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_multiple_choice_lay, container, false);
        unbinder = ButterKnife.bind(this, view);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Sends the adapter's full list, so the receiver must filter on isChecked itself. The
            // dialog closes even when no listener is set.
            case R.id.tv_confirm:
                if (choiceListener != null) {
                    choiceListener.onConfirm(adapter.getData());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ChooseItemAdapter();
        rv.setAdapter(adapter);
        // Child clicks fire only for views the adapter registered, here just the check icon, so a
        // tap elsewhere on the row changes nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<ChooseItemBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<ChooseItemBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                ChooseItemBean bean = adapter.getItem(position);
                if (bean == null) return;
                // The new value is the opposite of the adapter item's current state, and it is
                // written to the entry at the same index in items. A checked item tapped once
                // becomes unchecked.
                items.get(position).setChecked(!bean.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        // Set after the listener is attached, so the rows the user sees can already be toggled.
        adapter.setNewData(items);
    }

    /**
     * Takes an ArrayList because putSerializable needs a Serializable list.
     */
    public static MultipleChoiceDialog newInstance(ArrayList<ChooseItemBean> beans) {
        Bundle args = new Bundle();
        args.putSerializable(LIST_DATA_KEY, beans);
        MultipleChoiceDialog dialog = new MultipleChoiceDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public MultipleChoiceDialog setChoiceListener(OnChoiceConfirmListener listener) {
        this.choiceListener = listener;
        return this;
    }

    public interface OnChoiceConfirmListener {
        void onConfirm(List<ChooseItemBean> chooseItemBeans);
    }

    public class ChooseItemAdapter extends BaseQuickAdapter2<ChooseItemBean, BaseViewHolder2> {

        public ChooseItemAdapter() {
            super(R.layout.item_multiple_choice_lay);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, ChooseItemBean item) {
            if (item == null) return;
            helper.setText(R.id.tv_name, StringUtils.safeString((Object) item.getContent()));
            // The check state is set from the item on every bind, so recycled rows never keep an
            // old mark, and the icon is registered as the view that triggers the child click.
            helper.setChecked(R.id.iv_check, item.isChecked());
            helper.addOnClickListener(R.id.iv_check);
        }
    }
}
