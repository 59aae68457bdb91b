/*
 * Shows a dialog listing channel tabs in a three-column grid, highlights the tab at a given index,
 * and reports which cell the user taps. newInstance stores the tab list and selected index as
 * arguments. onCreateView inflates and binds the layout, then onViewCreated reads those arguments
 * and fills the adapter. Tapping a cell dismisses the dialog before notifying the select listener,
 * and every dismissal is forwarded to an optional dismiss listener.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.moments.model.bean.MomentsListTabsBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelDialogFragment extends DialogFragment {

    /**
     * Filled once in initView from the "TAB" argument and handed to the adapter, so grid positions
     * follow the order of the list given to newInstance.
     */
    private List<MomentsListTabsBean> tabs = new ArrayList<>();
    private ChannelAdapter adapter;
    /**
     * Compared with each row's adapter position in convert to pick the highlight; tapping a cell
     * does not change it.
     */
    private int selectedTab;
    private ChannelSelectListener channelSelectListener;
    private GridLayoutManager layoutManager;

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    protected View rootView = null;
    private Unbinder unbinder;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Needs arguments written by newInstance under the keys "TAB" and "selectTab". Runs from
     * onViewCreated, after ButterKnife has bound mRecyclerView in onCreateView.
     */
    private void initView() {
        Bundle arguments = getArguments();
        List<MomentsListTabsBean> tab = (List<MomentsListTabsBean>) arguments.getSerializable("TAB");
        selectedTab = arguments.getInt("selectTab");
        tabs.addAll(tab);
        adapter = new ChannelAdapter();
        // With three columns, seven tabs fill two full rows plus one cell on a third row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(tabs);
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MomentsListTabsBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter2<MomentsListTabsBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // The dialog closes first, then the listener gets the tapped position, which is
                // also the index into the list passed to newInstance.
                dismiss();
                if (channelSelectListener != null) {
                    channelSelectListener.onChannelSelected(position);
                }
            }
        });
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(R.style.dialogSlideAnim);
        }
        // Draws a semi-transparent grey behind the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88888888")));
        rootView = inflater.inflate(R.layout.fragment_channel, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references when the view is destroyed; clearing the field
        // prevents a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Called after the framework's own dismiss handling, so the caller hears of every close,
        // whether by tap, back button or outside touch.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    public void setOnChannelSelectListener(ChannelSelectListener channelSelectListener) {
        this.channelSelectListener = channelSelectListener;
    }

    public static ChannelDialogFragment newInstance(List<MomentsListTabsBean> tab, int selectedTab) {
        ChannelDialogFragment channelDialogFragment = new ChannelDialogFragment();
        Bundle bundle = new Bundle();
        // The cast requires a Serializable list implementation such as ArrayList; any other list
        // type throws ClassCastException here.
        bundle.putSerializable("TAB", (Serializable) tab);
        bundle.putInt("selectTab", selectedTab);
        channelDialogFragment.setArguments(bundle);

        return channelDialogFragment;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public interface ChannelSelectListener {
        void onChannelSelected(int position);
    }

    private class ChannelAdapter extends BaseQuickAdapter2<MomentsListTabsBean, BaseViewHolder2> {

        public ChannelAdapter() {
            super(R.layout.item_channel);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, MomentsListTabsBean item) {
            // Because the position comes from the holder, a selectedTab of 2 highlights the third
            // cell: it gets spec_selected_bg and green text, while every other cell gets the
            // default background and dark text.
            final int position = helper.getAdapterPosition();
            TextView textView = (TextView) helper.getView(R.id.tvChannel);
            View view = helper.getView(R.id.chanel_item);
            // highlight the currently selected channel
            if (position == selectedTab) {
                view.setBackgroundResource(R.drawable.spec_selected_bg);
                textView.setTextColor(Color.parseColor("#39BF3E"));
            } else {
                view.setBackgroundResource(R.drawable.bg_channel_green_shape);
                textView.setTextColor(Color.parseColor("#333333"));
            }
            textView.setText(item.name);
        }
    }
}
