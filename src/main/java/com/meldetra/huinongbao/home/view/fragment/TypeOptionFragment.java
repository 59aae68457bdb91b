/*
 * Shows up to five type buttons for the supply list and highlights the selected one green. Each
 * button is tagged with its index 0 to 4, and a tap highlights that index and posts a
 * ProgressEvent carrying it through EventBusHelper. The arguments give the starting index and
 * whether the fifth button is shown.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ProgressEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 供求列表-类型选择fragment
 **/

public class TypeOptionFragment extends BaseFragment implements View.OnClickListener {
    private View view;

    /**
     * Holds the buttons in the order type_1 to type_5, so the list index, the view tag and the
     * posted id are all the same number.
     */
    private List<TextView> tvButtons = new ArrayList<>();

    private int lastSelectId;
    private boolean showMaxSale;

    @Override
    public void findViews() {
        // Cleared first so that a rebuilt view does not keep buttons from an earlier view in the
        // list.
        tvButtons.clear();
        tvButtons.add(view.findViewById(R.id.type_1));
        tvButtons.add(view.findViewById(R.id.type_2));
        tvButtons.add(view.findViewById(R.id.type_3));
        tvButtons.add(view.findViewById(R.id.type_4));
        tvButtons.add(view.findViewById(R.id.type_5));
        for (int i = 0; i < tvButtons.size(); i++) {
            TextView button = tvButtons.get(i);
            button.setTag(i);
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        Integer tag = (Integer) view.getTag();
        if (tag == null) {
            return;
        }

        setSelectLayout(tag);
        // Tapping type_3 gives tag 2: tvButtons.get(2) turns green and a ProgressEvent(2) is
        // posted.
        EventBusHelper.post(new ProgressEvent(tag));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        lastSelectId = arguments.getInt("lastSelectId");
        // Defaults to false, which hides the fifth button unless the creator opts in.
        showMaxSale = arguments.getBoolean("showMaxSale",false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.supply_list_typeoption_lay, null);
        findViews();
        // Must follow findViews, since the button list is empty until findViews fills it.
        setSelectLayout(lastSelectId);
        // Only the visibility changes; the fifth button stays in the list at index 4 and can still
        // be highlighted.
        view.findViewById(R.id.type_5).setVisibility(showMaxSale ? View.VISIBLE : View.GONE);
        return view;
    }

    public void setSelectLayout(int i) {
        setDefaultStade();
        // An out-of-range index, such as -1, leaves every button in the default color with none
        // highlighted.
        if (i < 0 || i >= tvButtons.size()) {
            return;
        }
        TextView selectText = tvButtons.get(i);
        selectText.setTextColor(getResources().getColor(R.color.green_55bb22));
    }

    private void setDefaultStade() {
        for (TextView button : tvButtons) {
            button.setTextColor(getResources().getColor(R.color.color_black_333333));
        }
    }
}
