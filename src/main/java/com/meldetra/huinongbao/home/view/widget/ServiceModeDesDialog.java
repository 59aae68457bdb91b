/*
 * A dialog fragment that slides from the bottom and lists service-mode tag descriptions under a
 * title. It is built through Builder: the data goes into the fragment's arguments, and the title
 * goes into a static field that initView reads. onCreate gets the list back from the arguments,
 * onCreateDialog builds a cancelable untitled dialog, and onResume stretches its window to full
 * width at the bottom.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.adapter.ServiceModeDesAdapter;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceModeDesDialog extends DialogFragment implements View.OnClickListener {

    ListView listView;
    ServiceModeDesAdapter adapter;
    List<ServiceModeTagDTO> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The list is read back from the arguments, so a recreated fragment gets the same
            // data. Without arguments the empty list from the field initializer is used.
            dataList = (List<ServiceModeTagDTO>) getArguments().getSerializable("dataList");
        }
        // The soft keyboard is kept hidden on the host activity's window, not only on the
        // dialog's.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(initView());
        return dialog;
    }

    private View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_servicemode_desc, null);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        TextView pricedialogTitle = view.findViewById(R.id.tv_pricedialog_title);
        // The title comes from the static Builder field, not from this instance. If setTitle was
        // never called it is null.
        pricedialogTitle.setText(Builder.title);

        listView = view.findViewById(R.id.listview);
        listView.setDividerHeight(0);
        adapter = new ServiceModeDesAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);

        return view;
    }

    private void initialize(List<ServiceModeTagDTO> dataList) {
        // The caller's list is stored by reference, not copied; the arguments keep it for a
        // dialog that is recreated.
        this.dataList = dataList;
        Bundle arguments = new Bundle();
        // The cast needs the list to implement Serializable, or a ClassCastException is thrown
        // here.
        arguments.putSerializable("dataList", (Serializable) dataList);
        setArguments(arguments);
    }

    private static ServiceModeDesDialog newIntance(List<ServiceModeTagDTO> dataList) {
        ServiceModeDesDialog dialog = new ServiceModeDesDialog();
        dialog.initialize(dataList);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout and gravity are applied in onResume, once the dialog window exists. The
        // window spans the full width, wraps its content height and sits at the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public static class Builder {
        public List<ServiceModeTagDTO> dataList = new ArrayList<>();

        /**
         * title is static, so the last value set through any Builder is used by every dialog that
         * inflates its view afterwards.
         */
        public static String title;

        public ServiceModeDesDialog build() {
            // The list passed to setData goes through as is, and an empty list gives an empty
            // dialog.
            return newIntance(dataList);
        }

        public Builder setData(List<ServiceModeTagDTO> dataList) {
            this.dataList = dataList;
            return this;
        }

        /**
         * A null title falls back to a fixed default label. Any other value, including an empty
         * string, is used as given.
         */
        public Builder setTitle(String titleStr) {
            if (titleStr != null) {
                title = titleStr;
            } else {
                title = "标签说明";
            }
            return this;
        }
    }
}
