/*
 * Lists a live stream's goods in a bottom sheet for a viewer, marking items whose supply id is in
 * wishedIds. onCreate sets the layout and window, and then initViews builds a PlayerExplainAdapter
 * over the goods. A buy tap posts LiveEvent code 36 with the item's jumpPage. A wish tap records
 * the supply id, redraws the list and posts code 35 with that id. Both taps then close the dialog.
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
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.goods.adapter.PlayerExplainAdapter;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class PlayerExplainDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;

    private PlayerExplainAdapter goodsAdapter;
    private List<SelectGoodsBean> goods = new ArrayList<>();
    /**
     * Holds the caller's list by reference, so ids added on a wish tap also appear in the caller's
     * list.
     */
    private List<String> wishedIds = new ArrayList<>();
    private Context context;


    public PlayerExplainDialog(@NonNull Context context,List<SelectGoodsBean> goods, List<String> wishedIds) {
        super(context);
        this.context = context;
        this.goods = goods;
        this.wishedIds = wishedIds;
    }

    /**
     * These constructors keep the empty default lists, so the title reads a count of 0.
     */
    public PlayerExplainDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PlayerExplainDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initViews(){
        // goods must be non-null here, because the first constructor stores whatever list it is
        // given.
        tvTitle.setText("共"+goods.size()+"件商品");
        rvRecyclerview.setHasFixedSize(true);
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter = new PlayerExplainAdapter(context);
        goodsAdapter.setSelectedSupplyIds(wishedIds);
        goodsAdapter.setNewData(goods);
        rvRecyclerview.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.tv_buy_goods:
                    LiveEvent event = new LiveEvent(36);
                    // position indexes goods directly, which works because this same list is the
                    // adapter's data.
                    event.data = goods.get(position).jumpPage;
                    EventBusHelper.post(event);
                    dismiss();
                    break;
                case R.id.tv_wish:
                    wishedIds.add(goods.get(position).supplyId);
                    // The adapter is given the updated ids and fully redrawn before the sheet
                    // closes.
                    goodsAdapter.setSelectedSupplyIds(wishedIds);
                    goodsAdapter.notifyDataSetChanged();
                    LiveEvent wish = new LiveEvent(35);
                    wish.data = goods.get(position).supplyId;
                    EventBusHelper.post(wish);
                    dismiss();
                    break;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player_explain);
        ButterKnife.bind(this);
        // Bottom-pinned and full width. setLayout after setAttributes makes the final
        // height WRAP_CONTENT.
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
        // initViews runs after ButterKnife.bind, because it uses the bound title and list.
        initViews();
    }
}
