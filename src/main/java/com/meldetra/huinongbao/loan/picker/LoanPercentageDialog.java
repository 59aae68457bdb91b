/*
 * A bottom-sheet picker shows a list of strings with an optional checked entry and an optional
 * title, then reports the tapped string and its position to a listener and closes. newInstance
 * stores the list, checked item and title in the fragment arguments. onCreate reads them back into
 * fields, and onCreateView hands them to the adapter and title view. The listener is a plain
 * field, so it must be set through setOnPickListener after each creation.
 */
package com.meldetra.huinongbao.loan.picker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class LoanPercentageDialog extends BottomSheetDialogFragment {
    private static final String KEY_LIST = "LIST";
    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_CHECKED_ITEM = "CHECKED_ITEM";
    ImageView closeButton;
    TextView titleView;
    RecyclerView contentView;
    OnPickListener listener;
    private ArrayList<String> items;
    private String title;
    private String checkedItem;

    PercentageAdapter adapter = new PercentageAdapter();

    /**
     * Passes a null checked item, so no row is shown as checked.
     */
    public static LoanPercentageDialog newInstance(ArrayList<String> list, String title) {
        return newInstance(list, null, title);
    }

    /**
     * The values go into the arguments Bundle rather than into fields, so the framework restores
     * them when it recreates the fragment.
     */
    public static LoanPercentageDialog newInstance(ArrayList<String> list, String checkedItem, String title) {

        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_LIST, list);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CHECKED_ITEM, checkedItem);

        LoanPercentageDialog fragment = new LoanPercentageDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance; the listener is not kept in the
     * arguments and is null again after recreation.
     */
    public LoanPercentageDialog setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reads the string from the adapter's current data at the tapped position; with no listener
     * the pick is dropped but the dialog still closes.
     */
    private void selectItem(int position) {
        if (null != listener) {
            listener.onItemPicked(adapter.getItem(position), position);
        }

        dismiss();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built by newInstance; a fragment made with the bare
        // constructor has null arguments and fails here.
        Bundle arguments = getArguments();
        items = arguments.getStringArrayList(KEY_LIST);
        title = arguments.getString(KEY_TITLE);
        checkedItem = arguments.getString(KEY_CHECKED_ITEM);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_loan_percentage, container, false);
        closeButton = (ImageView) inflate.findViewById(R.id.iv_close);
        titleView = (TextView) inflate.findViewById(2131301572);
        contentView = (RecyclerView) inflate.findViewById(R.id.rv_content);
        closeButton.setOnClickListener(v -> dismiss());
        // A null or empty title leaves the text the layout already defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The checked item is set before setNewData, so rows are already marked on their first
        // bind.
        adapter.setCheckedItem(checkedItem);
        contentView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> selectItem(position));
        adapter.setNewData(items);
        return inflate;
    }

    public interface OnPickListener {
        void onItemPicked(String content, int position);
    }
}
