/*
 * Lets the user reorder the chosen live goods and set a supply mode for each good or for all of
 * them, then sends them on. It stays empty until a sticky LiveRoomInfo event with page SORT
 * arrives; that event copies the flags, count and goods, fills the list and shows a one-time guide
 * on the first row's sort view. Dragging and the row's move-up tap reorder the goods list and
 * notify the adapter. Next posts a LiveEvent of type 5 with the goods and count and closes the
 * activity; change or back posts a LiveRoomState of status 1 instead.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.content.SharedPreferences;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.goods.adapter.BaseSelectGoodsAdapter;
import com.meldetra.huinongbao.live.util.GoodsViewFactory;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.event3.LiveRoomInfo;
import com.meldetra.huinongbao.event3.LiveRoomState;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.dialog.GoodsShowGuideDialog;
import com.meldetra.huinongbao.livebroadcast.liveviewmodel.GoodsSearchViewModel;
import com.meldetra.huinongbao.utils.UiUtil;

import app.dialog.SingleChoiceDialog2;
import app.common.ui.dialog.model.ChoiceItem;
import app.ui.recycler.drag.DragSwipeCallback;
import app.ui.recycler.drag.DragSwipeItemHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播商品排序界面
 */
public class SortGoodsFragment extends BaseFragment implements DragSwipeCallback.DragSwipeListener {
    @BindView(R.id.ib_example)
    ImageButton ibExample;
    @BindView(R.id.iv_check_npt)
    ImageView ivCheckNpt;
    @BindView(R.id.ll_npt_content)
    LinearLayout llNptContent;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.button_change)
    Button buttonChange;
    @BindView(R.id.button_next)
    Button buttonNext;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    private BaseSelectGoodsAdapter adapter;
    private Unbinder unbinder;
    /**
     * Goods list from LiveRoomInfo; it is reordered by dragging and tapping, and sent onward in
     * that order.
     */
    private List<SelectGoodsBean> goods = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    private GoodsSearchViewModel viewModel;
    /**
     * Tick state of the npt option; count follows it, with 1 when ticked and 0 when not.
     */
    private boolean nptChecked = false;
    private boolean beautyEnabled;
    private boolean cameraEnabled;
    private boolean micEnabled = false;
    /**
     * Starts from LiveRoomInfo; here a value of 1 shows the npt option as ticked, and any other
     * value leaves it unticked.
     */
    private int count = 0;


    private void showGuideDialog() {
        GoodsShowGuideDialog dialog = new GoodsShowGuideDialog(activity);
        dialog.show();
    }

    /**
     * Must run after the sticky event has set goods, since the adapter and the counter read that
     * list.
     */
    private void initRecyclerView() {
        rvRecyclerview.setHasFixedSize(true);
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        adapter = GoodsViewFactory.createGoodsView(activity, GoodsViewFactory.normalGoodsType, 2);
        adapter.setNewData(goods);
        rvRecyclerview.setAdapter(adapter);

        // Long press starts a drag and swipe is off, so onItemSwiped has nothing to do and each
        // drag step arrives in onMove.
        DragSwipeCallback callback = new DragSwipeCallback(this);
        callback.setLongPressDragEnabled(true);
        callback.setItemViewSwipeEnabled(false);
        DragSwipeItemHelper helper = new DragSwipeItemHelper(callback);
        helper.attachToRecyclerView(rvRecyclerview);
        // 设置项目子视图的点击监听器。
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {

            switch (view.getId()) {
                // The sale-type child opens a supply mode picker built from that good's specName.
                case R.id.hub_goods_sale_type:
                    Log.i("dev", "initRecyclerView: hub_goods_sale_type");
                    showSupplyModeDialog(baseQuickAdapter.getItem(i).specName, i);

                    break;

                default:
                    // Any other child moves the tapped good up one row, e.g. tapping position 3
                    // swaps it with 2; the first row has nowhere to go. Both rows are redrawn
                    // after the move.
                    if (goods != null && i > 0) {
                        int next = i - 1;
                        Collections.swap(goods, i, next);
                        adapter.notifyItemMoved(i, next);
                        adapter.notifyItemChanged(i);
                        adapter.notifyItemChanged(next);
                    }
                    break;
            }

        });

        if (goods != null && goods.size() > 0) {
            int i = goods.size();
            String s = i + "/20";
            tvCount.setText(s);
            adapter.setNewData(goods);

            // 显示排序操作引导
            rvRecyclerview.post(() -> {

                View view = rvRecyclerview.getChildAt(0);
                View tvSort = view.findViewById(R.id.tv_sort);
                showGuide(tvSort);

            });

        }
    }


    private void initView() {
        // Restores the npt tick from count, and hides the npt row when the mic flag is on.
        nptChecked = count == 1;
        if (count == 1) {
            ivCheckNpt.setImageResource(R.drawable.img_live_sortgoods_npt_check);
        }
        if (micEnabled) {
            llNptContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_head, R.id.button_change, R.id.ib_example, R.id.ib_button_back, R.id.button_next, R.id.iv_check_npt, R.id.tv_right_button})
    public void onAllClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                //关闭当前页面
                if (activity != null) {
                    activity.finish();
                }
                break;

            case R.id.button_next:
                // A type 5 event carries the final order and count, and the activity closes right
                // after posting it.
                LiveEvent sortEvent = new LiveEvent(5);
                sortEvent.goods = goods;
                sortEvent.count = count;
                EventBusHelper.post(sortEvent);
                //关闭当前页面
                if (activity != null) {
                    activity.finish();
                }
                break;

            // Both buttons post status 1 with the current goods order and flags, and leave this
            // page open.
            case R.id.button_change:
            case R.id.ib_button_back:
                LiveRoomState state = new LiveRoomState();
                state.setStatus(1);
                state.setMicEnabled(micEnabled);
                state.setCameraEnabled(cameraEnabled);
                state.setBeautyEnabled(beautyEnabled);
                state.setCount(count);
                state.setGoods(goods);
                EventBusHelper.post(state);
                break;

            case R.id.ib_example:
                showGuideDialog();
                break;

            case R.id.tv_right_button:
                // Each choice's id is the supply code that the listener writes into
                // supplyShowStyle.
                List<ChoiceItem> list = new ArrayList<>();
                list.add(new ChoiceItem(0, "批量设置为正常规格"));
                list.add(new ChoiceItem(2, "批量设置为一件代发优先"));
                list.add(new ChoiceItem(3, "批量设置为代办优先"));

                SingleChoiceDialog2 dialog2 = SingleChoiceDialog2.newInstance();

                dialog2.setTitle("供应模式").setCanceledOnTouchOutside(true)
                        .setItems(list)
                        .setListener((index, item) -> {
                            int coding = (int) item.getId();
                            // 批量设置供应模式
                            if (adapter != null && adapter.getDataSize() > 0) {
                                for (int i = 0; i < adapter.getDataSize(); i++) {
                                    Map<Integer, String> specName = adapter.getItem(i).specName;
                                    // Code 0 applies to every good; other codes apply only to
                                    // goods whose specName has that key, e.g. code 2 skips a good
                                    // whose specName holds only key 3.
                                    if (coding == 0) {
                                        adapter.getItem(i).supplyShowStyle = coding;
                                    } else if (specName != null && specName.containsKey(coding)) {
                                        adapter.getItem(i).supplyShowStyle = coding;
                                    }
                                }
                                // One full refresh runs after the loop; both the refresh and the
                                // toast happen only when the adapter has data.
                                adapter.notifyDataSetChanged();
                                UiUtil.showToast("批量设置完成");
                            }

                        })
                        .show(getChildFragmentManager(), SortGoodsFragment.class.getSimpleName());

                break;

            case R.id.iv_check_npt:
                // With both camera and beauty flags off the tick is refused with a toast;
                // otherwise it flips, and count follows as 1 when ticked or 0 when unticked.
                if (!cameraEnabled && !beautyEnabled) {
                    UiUtil.showToast("仅农批通用户使用");
                } else {
                    nptChecked = !nptChecked;
                    int dsr = nptChecked ? R.drawable.img_live_sortgoods_npt_check : R.drawable.img_live_sortgoods_npt_uncheck;
                    ivCheckNpt.setImageResource(dsr);
                    count = nptChecked ? 1 : 0;
                }

                break;

            default:
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds views and registers for events; list setup waits for the sticky LiveRoomInfo,
        // which registration can deliver immediately.
        rootView = inflater.inflate(R.layout.activity_sort_live_goods, null);
        unbinder = ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);

        viewModel = new GoodsSearchViewModel((BaseActivity) activity);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLiveStickyGoodsEvent(LiveRoomInfo info) {

        // Handles only the SORT page; initView runs before initRecyclerView, and both read the
        // fields copied here.
        if (info.getPage() != null && info.getPage().equals("SORT")) {
            micEnabled = info.isMicEnabled();
            cameraEnabled = info.isCameraEnabled();
            beautyEnabled = info.isBeautyEnabled();
            count = info.getCount();
            goods = info.getGoods();
            initView();
            initRecyclerView();
        }
    }

    // 拖拽排序回调
    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        // Swaps source and target in goods and reports the move to the adapter; with goods null
        // the move is refused.
        if (goods != null) {
            Collections.swap(goods, srcPosition, targetPosition);
            adapter.notifyItemMoved(srcPosition, targetPosition);
            return true;
        }
        return false;
    }

    @Override
    public void onItemSwiped(int position) {

    }

    @Override
    public boolean onDragReleased() {
        // After a drag ends, every row is rebound at its new position; the method returns false.
        adapter.notifyDataSetChanged();
        return false;
    }

    private void showGuide(View view) {
        // Draws a dashed white circle around the highlighted view, with a radius 10 px larger than
        // half its width and dashes and gaps of 20 each.
        HighlightOptions options = new HighlightOptions.Builder().setOnHighlightDrewListener((canvas, rectF) -> {
            Paint paint = new Paint();
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3f);
            float[] intervals = {20, 20};
            DashPathEffect pathEffect = new DashPathEffect(intervals, 0);
            paint.setPathEffect(pathEffect);
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2f + 10, paint);
        }).build();
        // The label with setShowCounts(1) limits this guide to a single showing under that label.
        NewbieGuide.with(this).setLabel("recycleView_sortGoods").setShowCounts(1).addGuidePage(GuidePage.newInstance().addHighLight(view, HighLight.Shape.CIRCLE, options).setLayoutRes(R.layout.guideview_sortgoods_item, new int[0]))
                .show();
    }

    private void showSupplyModeDialog(Map<Integer, String> map, int i) {
        // Returns without a dialog when specName is null or empty.
        if (map == null || map.size() <= 0) {
            return;
        }

        // Choice 0 comes first, followed by one choice for each specName key, labelled with its
        // text, in the map's iteration order.
        List<ChoiceItem> list = new ArrayList<>();
        list.add(new ChoiceItem(0, "正常规格"));
        Iterator<Integer> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            int j = iterator.next();
            list.add(new ChoiceItem(j, map.get(j)));
        }

        SingleChoiceDialog2 dialog2 = SingleChoiceDialog2.newInstance();

        dialog2.setTitle("供应模式").setCanceledOnTouchOutside(true)
                .setItems(list)
                .setListener((id, item) -> {

                    // Writes the chosen id into the good at position i, which was captured when
                    // the dialog opened, and redraws just that row.
                    int styleId = (int) item.getId();

                    adapter.getItem(i).supplyShowStyle = styleId;
                    adapter.notifyItemChanged(i);

                })
                .show(getChildFragmentManager(), SortGoodsFragment.class.getSimpleName());
    }
}
