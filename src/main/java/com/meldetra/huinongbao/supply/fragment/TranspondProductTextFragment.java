/*
 * Holds the editable forwarding text for a supply item, with a live length counter and a
 * copy-to-clipboard button. newInstance stores the bean in the arguments. onViewCreated installs
 * the filters and the counter watcher, then fills the editor from the bean's forwardDesc. Copying
 * writes the text back to the bean and puts it on the clipboard, and getShareContent reads the
 * current editor text for callers.
 */
package com.meldetra.huinongbao.supply.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.supply.bean.GenerationDeliveryBean;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.dalvetro.common.utils.StringUtils;

/**
 * 文字内容
 */
public class TranspondProductTextFragment extends BaseFragment {

    private static String SUPPLY_KEY = "supply";
    @BindView(R.id.edt_share_content)
    EditText edtShareContent;
    @BindView(R.id.tv_input_length)
    TextView tvInputLength;
    private Unbinder unbinder;
    private GenerationDeliveryBean supplyBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share_product_text_lay, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filters are installed before the setText below, so the initial forwardDesc passes
        // through them too, since TextView applies its filters on setText.
        InputFilter[] filters = {new EmojiInputFilter(), new LengthFilter(200)};
        edtShareContent.setFilters(filters);
        // Added before the initial setText so the counter is correct from the start; 35 characters
        // show as "35/200".
        edtShareContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvInputLength.setText(s.length() + "/200");
            }
        });
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        supplyBean = (GenerationDeliveryBean) getArguments().getSerializable(SUPPLY_KEY);
        if (supplyBean != null) {
            edtShareContent.setText(StringUtils.toSafeString((Object) supplyBean.forwardDesc));
        }
    }

    public static TranspondProductTextFragment newInstance(GenerationDeliveryBean supplyBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SUPPLY_KEY, supplyBean);
        TranspondProductTextFragment fragment = new TranspondProductTextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Usable only while the view is bound, since unbind sets edtShareContent to null.
     */
    public String getShareContent() {
        return edtShareContent.getText().toString();
    }

    @OnClick(R.id.btn_copy)
    public void onViewClicked() {
        // Writes the edited text back into supplyBean, when there is one, before copying, so
        // forwardDesc always holds what was last copied.
        if (supplyBean != null) {
            supplyBean.forwardDesc = edtShareContent.getText().toString();
        }

        // The clipboard gets the editor text under an empty label, and a toast then confirms the
        // copy.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("", edtShareContent.getText().toString()));
        UiUtil.showToast("已复制到剪切板");
    }
}
