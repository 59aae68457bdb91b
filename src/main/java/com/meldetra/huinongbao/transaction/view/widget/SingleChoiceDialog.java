/*
 * Bottom sheet that lists ChooseItemBean options, with one selectable at a time. newInstance
 * stores the list and title in the fragment arguments, onCreate reads them back, onCreateView
 * binds views through ButterKnife, and onViewCreated fills the list. Tapping an enabled row or its
 * check box marks only that row checked and redraws the list. When a listener is set, it also
 * reports the checked item and dismisses the sheet. Views are unbound in onDestroyView.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
 * 单选选择对话框
 */
public class SingleChoiceDialog extends BottomSheetDialogFragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_LIST_DATA = "list_data";
    private static final String ARG_DIALOG_TITLE = "dialog_title";

    private Unbinder unbinder;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ChooseItemAdapter adapter;

    /**
     * Replaced in onCreate by the list from the arguments and, on a click while a listener is set,
     * by the adapter's data list.
     */
    private List<ChooseItemBean> items = new ArrayList<>();
    private String title;

    private OnItemChosenListener choiceListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        // Arguments must have been set, as newInstance does; constructing the fragment directly
        // leaves getArguments returning null.
        Bundle args = getArguments();
        items = (List<ChooseItemBean>) args.getSerializable(ARG_LIST_DATA);
        title = args.getString(ARG_DIALOG_TITLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_single_choice_lay, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, contentView);

        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv.setHasFixedSize(true);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded and nulled so a repeat call does not unbind twice, which the generated binding
        // rejects with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only iv_close is wired to this method, so the check just filters that id.
        if (id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created fresh each time the view is created, and its click listener
        // captures this fragment's items field.
        tvTitle.setText(StringUtils.toSafeString((Object) title));

        adapter = new ChooseItemAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<ChooseItemBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<ChooseItemBean, ? extends BaseViewHolder2> baseAdapter, View view, int position) {
                ChooseItemBean itemBean = baseAdapter.getItem(position);
                // Rows whose enabled value is 0 ignore taps and keep the current selection.
                if (itemBean == null || itemBean.getEnabled() == 0) {
                    //不可选
                    return;
                }
                // The position indexes both the adapter and items, so for example a tap on row 2
                // of 4 leaves only the third item checked.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(i == position);
                }
                baseAdapter.notifyDataSetChanged();
                // Without a listener the new check mark is shown but the sheet stays open.
                if (choiceListener != null) {
                    items = baseAdapter.getData();
                    ChooseItemBean checkedItem = null;
                    if (items != null && items.size() > 0) {
                        // The scan keeps the last checked item, which after the loop above is the
                        // tapped one.
                        for (ChooseItemBean bean : items) {
                            if (bean.isChecked()) {
                                checkedItem = bean;
                            }
                        }
                    }
                    if (null != checkedItem) {
                        choiceListener.onItemChosen(checkedItem);
                        // The listener runs before dismiss, so it receives the item while the
                        // dialog is still showing.
                        dismiss();
                    }
                }
            }
        });
        // Rows start checked or unchecked as the beans arrive; no default selection is made here.
        adapter.setNewData(items);
    }

    /**
     * Passes the list as a Serializable argument so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static SingleChoiceDialog newInstance(ArrayList<ChooseItemBean> beans, String title) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST_DATA, beans);
        args.putString(ARG_DIALOG_TITLE, title);
        SingleChoiceDialog fragment = new SingleChoiceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance; the listener lives in a field,
     * not in the arguments.
     */
    public SingleChoiceDialog setOnChoiceListener(OnItemChosenListener listener) {
        this.choiceListener = listener;
        return this;
    }

    public class ChooseItemAdapter extends BaseQuickAdapter2<ChooseItemBean, BaseViewHolder2> {

        public ChooseItemAdapter() {
            super(R.layout.item_single_choose_dialog_layout);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, ChooseItemBean item) {
            if (item == null) {
                return;
            }

            helper.setText(R.id.tv_name, StringUtils.toSafeString((Object) item.getContent()));
            helper.addOnClickListener(R.id.check_box);
            helper.addOnClickListener(R.id.view_item);

            if (item.isChecked()) {
                helper.setChecked(R.id.check_box, true);
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.green_55bb22));
            } else {
                helper.setChecked(R.id.check_box, false);
                int enblabed = item.getEnabled();
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, enblabed == 1 ?
                        R.color.color_black_333333 : R.color.color_gray_909090));
            }
        }
    }


    public interface OnItemChosenListener {
        void onItemChosen(ChooseItemBean itemBean);
    }
}
