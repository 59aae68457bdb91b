/*
 * Shows a dialog fragment that lists fixed permission explanations, each with a title, a
 * description and an icon, plus a confirm button. Android calls onAttach, onCreate and
 * onCreateView in that order. onAttach stores the context that initRecyclerView later needs,
 * onCreate applies the dialog theme, and onCreateView inflates the layout, sizes the window and
 * binds the list and button. Confirm dismisses the dialog and then passes it to the optional
 * callback.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.PermissionInfoBean;
import com.dalvetro.widget.luckpicture.tools.ScreenUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class PermissionInfoExplainDialog extends DialogFragment {

    /**
     * Static, filled once when the class loads, and the same list object is handed to every
     * instance's adapter.
     */
    private static List<PermissionInfoBean> lists = new ArrayList<>();

    static {

        // The order of these additions is the order the rows appear in.
        lists.add(new PermissionInfoBean("定位权限", "开启定位权限可以查看附近货源或辅助填写收/发货地址", R.drawable.img_permission_location_icon));
        lists.add(new PermissionInfoBean("手机存储权限", "用于发布供应和聊天时可以选择您相册的照片、视频，和保存图片、视频至您相册", R.drawable.img_permission_sdcard_icon));
        lists.add(new PermissionInfoBean("拍照和录制视频权限", "用于视频通话、发布产品时拍摄照片和视频", R.drawable.img_permission_photo_icon));
        lists.add(new PermissionInfoBean("通讯录权限", "标记来自禾谷在线的转接电话和匹配通讯录中的联系人，发现更多生意机会", R.drawable.img_permission_personal_icon));
        lists.add(new PermissionInfoBean("悬浮窗", "卖家可通过悬浮窗实时看到未阅读聊生意消息数量", R.drawable.img_permission_fllow_icon));
    }


    private onPermissionInfoExplainCallback mCallback;
    private HnUIRoundButton mConfirm;
    /**
     * Set in onAttach, which runs before onCreateView, so it is available when the list is built.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;

    /**
     * Takes no arguments; the callback is set separately through setPermissionInfoExplainCallback.
     */
    public static PermissionInfoExplainDialog newInstance() {
        return new PermissionInfoExplainDialog();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // Row changes do not resize the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        // Together with a zero fade duration, this keeps the scrollbar permanently visible.
        mRecyclerView.setScrollbarFadingEnabled(false);
        mRecyclerView.setScrollBarFadeDuration(0);
        // Each divider is 0.5dp converted to pixels, and no divider is drawn after the last row.
        RecyclerView.ItemDecoration itemDecoration = DividerBuilder.with(mContext)
                .color(ContextCompat.getColor(mContext, R.color.divide_line))
                .size(ScreenUtils.dip2px(mContext, 0.5f))
                .hideLastDivider()
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);

        PermissionInfoExplainAdapter explainAdapter = new PermissionInfoExplainAdapter(lists);
        mRecyclerView.setAdapter(explainAdapter);
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.rv_recyclerview);
        mConfirm = view.findViewById(R.id.btn_confirm);
        // The dialog is dismissed first, and only then is the callback invoked with this fragment.
        mConfirm.setOnClickListener(view1 -> {
            dismiss();
            if (mCallback != null) {
                mCallback.confirm(PermissionInfoExplainDialog.this);
            }
        });
        initRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the WidgetDialog theme with the normal frame style.
        setStyle(STYLE_NORMAL, R.style.WidgetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_info_explain, container, false);
        // An outside tap cancels the dialog without calling the confirm callback.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        // Window sizing is skipped when there is no window or the fragment has no activity, but
        // the views are still bound.
        if (window != null && getActivity() != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Spans the full width and is centred vertically, with its height following the
            // content.
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        initView(view);
        return view;
    }


    public void setPermissionInfoExplainCallback(onPermissionInfoExplainCallback callback) {
        this.mCallback = callback;
    }

    public interface onPermissionInfoExplainCallback {
        void confirm(PermissionInfoExplainDialog dialogFragment);
    }

    /**
     * Binds each bean's title, description and icon drawable into one row.
     */
    private static class PermissionInfoExplainAdapter extends BaseQuickAdapter2<PermissionInfoBean, BaseViewHolder2> {

        public PermissionInfoExplainAdapter(List<PermissionInfoBean> data) {
            super(R.layout.item_permission_info, data);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, PermissionInfoBean item) {
            helper.setText(R.id.tv_desc, item.getContent());
            helper.setText(R.id.tv_key, item.getTitle());
            helper.setImageResource(R.id.iv_icon, item.getIcon());
        }
    }
}
