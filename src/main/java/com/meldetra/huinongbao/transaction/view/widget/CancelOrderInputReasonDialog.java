/*
 * Bottom-sheet dialog that collects a free-text reason for cancelling an order and hands it to a
 * listener. A caller creates it with newInstance and then calls setContextAndListener before
 * showing it. After the view is inflated and bound, onViewCreated attaches input filters and a
 * watcher that keeps a length counter up to date. The commit button checks the text again,
 * dismisses the dialog and passes the text on, while the cancel button hides the keyboard and
 * dismisses.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.ForbidGestureBottomSheetDialogFragment;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.common.utils.StringUtils;

public class CancelOrderInputReasonDialog extends ForbidGestureBottomSheetDialogFragment {

    @BindView(R.id.edit_value)
    EditText editValue;
    @BindView(R.id.tv_textSize)
    TextView tvTextSize;
    private Unbinder unbinder;
    private OnReasonInputListener listener;
    /**
     * Set only through setContextAndListener, and used only to decide whether the keyboard can be
     * hidden on cancel.
     */
    private Context context;

    /**
     * 创建对话框实例
     *
     * @return dialog
     */
    public static CancelOrderInputReasonDialog newInstance() {
        Bundle bundle = new Bundle();
        CancelOrderInputReasonDialog fragment = new CancelOrderInputReasonDialog();
        // The arguments bundle is empty, so the context and listener live only in fields and have
        // to be supplied through setContextAndListener.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    public CancelOrderInputReasonDialog setContextAndListener(Context context, OnReasonInputListener listener) {
        this.context = context;
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cancel_order_dialog, container, false);
        // Binding fills editValue and tvTextSize, which onViewCreated and the click handler rely
        // on; the returned Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the field stops a later onDestroyView from calling unbind a second time,
            // which would throw an IllegalStateException.
            unbinder = null;
        }
    }

    @OnClick({R.id.tv_inputCancel, R.id.tv_inputCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_inputCancel:
                // The keyboard is hidden only when the stored context is an Activity; with a null
                // or non-Activity context this step is skipped, but the dialog still closes.
                if (context != null && context instanceof Activity) {
                    KeyboardUtils.hideKeyboard(editValue, context);
                }
                dismiss();
                break;
            case R.id.tv_inputCommit:
                // Empty text shows a toast asking for a reason and leaves the dialog open, so the
                // listener only ever receives non-empty text.
                if (StringUtils.isEmpty(editValue.getText().toString())) {
                    UiUtil.showToast("请输入取消理由");
                    return;
                }
                // Emoji are checked again at commit, in addition to the input filter; a match
                // shows a toast and keeps the dialog open.
                if (StringUtils.containsEmoji(editValue.getText().toString())) {
                    UiUtil.showToast("不支持输入Emoji表情符号");
                    return;
                }
                // The dialog is dismissed before the callback runs; the listener is optional and
                // gets the field's text read after the dismiss call.
                dismiss();
                if (listener != null) {
                    listener.onReasonInput(editValue.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The emoji filter comes first and the length filter second; the length filter is given
        // 200, the same limit the counter label shows.
        editValue.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(200)});
        editValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts UTF-16 chars of the current text, e.g. 37 typed characters give "37/200";
                // the label changes only after an edit.
                tvTextSize.setText(String.format("%d/200", editable.toString().length()));
            }
        });
    }

    public interface OnReasonInputListener {
        /**
         * Receives the reason after it has passed the empty and emoji checks.
         */
        void onReasonInput(String content);
    }
}
