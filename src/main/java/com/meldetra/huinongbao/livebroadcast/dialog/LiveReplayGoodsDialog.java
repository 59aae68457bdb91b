/*
 * Shows a bottom-pinned, full-width list of the goods of a live replay, with a title that counts
 * them. Only start can create the dialog, passing the context, whether items can be selected, the
 * live id and the goods list, and the dialog then shows at once. onCreate sets the content and
 * window layout, and then initViews builds the adapter from GoodsViewFactory. Tapping an item's
 * buy button closes the dialog and redirects using that item's jumpPage, with the live id passed
 * as text.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.goods.adapter.BaseSelectGoodsAdapter;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.live.util.GoodsViewFactory;
import com.meldetra.huinongbao.live.util.LiveRedirectHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveReplayGoodsDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;

    private boolean editable;
    private Context context;
    private BaseSelectGoodsAdapter goodsAdapter;
    private List<SelectGoodsBean> goods = new ArrayList<>();
    private long liveId;

    /**
     * These other constructors are private and unused here; they leave context null and goods as
     * an empty list, so only the four-argument constructor fully sets up the dialog.
     */
    private LiveReplayGoodsDialog(@NonNull Context context) {
        super(context);
    }

    private LiveReplayGoodsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private LiveReplayGoodsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private LiveReplayGoodsDialog(Context context, boolean editable, long liveId,List<SelectGoodsBean> goods) {
        super(context);
        this.context = context;
        this.editable = editable;
        // The caller's list is stored by reference and later given straight to the adapter.
        this.goods = goods;
        this.liveId = liveId;
    }

    public static void start(Context context, boolean editable,long liveId, List<SelectGoodsBean> goods) {
        new LiveReplayGoodsDialog(context, editable,liveId, goods).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_replay_goods);
        ButterKnife.bind(this);
        // Pins the window to the bottom with no decor padding and a transparent background. The
        // later setLayout overrides the height to WRAP_CONTENT, so the sheet is full width
        // but only as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomWindowAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        // The title is left unchanged when goods is null.
        if (goods != null)
            tvTitle.setText("直播货品(" + goods.size() + ")");
        rvRecyclerview.setHasFixedSize(true);
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter = GoodsViewFactory.createGoodsView(context, GoodsViewFactory.normalGoodsType, 5);
        // editable turns selection on or off in the adapter before the data is set.
        goodsAdapter.setSelectionEnabled(editable);
        goodsAdapter.setNewData(goods);
        rvRecyclerview.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_buy_goods:
                    dismiss();
                    // The item is read from the adapter at the tapped position, so position
                    // indexes the adapter's data; the sheet closes before the redirect starts.
                    LiveRedirectHelper.redirectByJson(context, ((BaseSelectGoodsAdapter) adapter).getItem(position).jumpPage,String.valueOf(liveId));
                    break;
            }
        });
    }
}
