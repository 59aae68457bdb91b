/*
 * Shows a bottom sheet that lists payee bank accounts as single-choice rows and reports the one
 * the user taps. newInstance stores the list in the arguments, onCreate reads it back, and
 * onViewCreated hands it to a PayeeAdapter that draws an icon, a bank name and a check mark per
 * row. Tapping a row moves the isChecked flag to that row and redraws every row. If a listener is
 * registered, the dialog then passes it the checked payee and dismisses itself; without a
 * listener, only the marks change and the sheet stays open.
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
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.transaction.model.bean.OfflineTransactionProofBean;
import com.meldetra.huinongbao.widget.ForbidGestureBottomSheetDialogFragment;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收款银行账户
 */
public class ChooseOfflinePayReceiveAccountDialog extends ForbidGestureBottomSheetDialogFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    private Unbinder unbinder;
    private static final String LIST_DATA_KEY = "list_data";
    /**
     * Comes from the fragment arguments in onCreate and holds each row's isChecked flag, which the
     * item click rewrites.
     */
    private List<OfflineTransactionProofBean.TransactionPayee> payees = new ArrayList<>();
    private OnPayeeSelectedListener payeeListener;
    private PayeeAdapter adapter;
    private String title;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * setStyle runs here, before the dialog is built, so the bottom sheet theme applies. The
     * arguments are read without a null check, so the dialog must be created through newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,
                R.style.CustomBottomSheetDialogTheme);
        Bundle args = getArguments();
        payees = (List<OfflineTransactionProofBean.TransactionPayee>) args.getSerializable(LIST_DATA_KEY);
        // The title is fixed here rather than taken from the arguments, and onViewCreated copies
        // it into tvTitle.
        title = "请选择示例网账户";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_single_choice_lay, container, false);
        // Binding fills rv and tvTitle and wires the close button; the Unbinder is kept so that
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Fixed size tells RecyclerView that adapter changes do not resize the list itself, so it
        // can skip a full layout pass on notifyDataSetChanged.
        rv.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled after unbinding because calling unbind a second time throws, and the
        // view can be destroyed and recreated while the fragment lives on.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Only the close icon is routed here, and it dismisses the dialog without notifying the
     * listener.
     */
    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Views exist by now, so the title and adapter are set here; the click listener is attached
     * before setNewData so that it is in place when rows first appear.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(StringUtils.safeString((Object) title));
        adapter = new PayeeAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<OfflineTransactionProofBean.TransactionPayee>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<OfflineTransactionProofBean.TransactionPayee, ? extends BaseViewHolder2> adapter, View view, int position) {
                OfflineTransactionProofBean.TransactionPayee payee = adapter.getItem(position);
                if (payee == null) return;
                // Makes the tapped index the only checked entry in payees: with three payees and
                // position 2, the flags become false, false, true.
                for (int i = 0; i < payees.size(); i++) {
                    payees.get(i).isChecked = (i == position);
                }
                adapter.notifyDataSetChanged();
                if (payeeListener != null) {
                    // The search below reads the adapter's current list and not the payees field.
                    payees = adapter.getData();
                    OfflineTransactionProofBean.TransactionPayee checkedRegion = null;
                    if (payees != null && payees.size() > 0) {
                        // If several entries are flagged, the last one found wins. If none is
                        // flagged, the listener is not called and the dialog stays open.
                        for (OfflineTransactionProofBean.TransactionPayee region : payees) {
                            if (region.isChecked) {
                                checkedRegion = region;
                            }
                        }
                    }
                    if (checkedRegion != null) {
                        payeeListener.onPayeeSelected(checkedRegion);
                        dismiss();
                    }
                }
            }
        });
        adapter.setNewData(payees);
    }

    /**
     * Requires an ArrayList rather than a List because Bundle.putSerializable needs a Serializable
     * value.
     */
    public static ChooseOfflinePayReceiveAccountDialog newInstance(ArrayList<OfflineTransactionProofBean.TransactionPayee> payees) {
        Bundle args = new Bundle();
        args.putSerializable(LIST_DATA_KEY, payees);
        ChooseOfflinePayReceiveAccountDialog dialog = new ChooseOfflinePayReceiveAccountDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this so that a caller can chain the call after newInstance; it must be set before a
     * row is tapped.
     */
    public ChooseOfflinePayReceiveAccountDialog setPayeeSelectedListener(OnPayeeSelectedListener listener) {
        this.payeeListener = listener;
        return this;
    }

    public interface OnPayeeSelectedListener {
        void onPayeeSelected(OfflineTransactionProofBean.TransactionPayee payee);
    }


    /**
     * Inner, non-static class; it keeps only row drawing and holds no selection state of its own.
     */
    public class PayeeAdapter extends BaseQuickAdapter2<OfflineTransactionProofBean.TransactionPayee, BaseViewHolder2> {

        public PayeeAdapter() {
            super(R.layout.item_choose_receive_bank_lay);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, OfflineTransactionProofBean.TransactionPayee item) {
            if (item == null) return;
            String image_url = StringUtils.safeString((Object) item.url);
            // The same placeholder drawable fills all three fallback slots, so a missing or empty
            // url still shows an icon.
            ImageLoadUtil.displayImage(image_url, ((ImageView) helper.getView(R.id.iv_icon)), R.drawable.common_photo,
                    R.drawable.common_photo,
                    R.drawable.common_photo);
            helper.setText(R.id.tv_name, StringUtils.safeString((Object) item.bankName));

            // The check icon comes only from isChecked, so after the item click changes the flags,
            // notifyDataSetChanged is what makes the new choice visible.
            if (item.isChecked) {
                helper.setImageResource(R.id.iv_check, R.drawable.date_select);
            } else {
                helper.setImageResource(R.id.iv_check, R.drawable.date_defaut);
            }
        }
    }
}
