/*
 * Shows the goods linked to a live session and lets the host change them. The live id from the
 * arguments drives a fetch through PushLivingViewModel, and the selectedGoods LiveData either
 * fills the list or shows the error layout. Edits arrive as a LiveEvent of type 5 from the goods
 * picker or from the sale-type dialog. Both paths go through saveGoods to updateLinkGoods. A
 * successful linkUpdateResult reloads the list and, after a delay, reports a control message for
 * the session.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.goods.adapter.BaseSelectGoodsAdapter;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.event3.LiveRoomState;
import com.meldetra.huinongbao.event3.SwitchState;
import com.meldetra.huinongbao.live.util.GoodsViewFactory;
import com.meldetra.huinongbao.live.util.LiveRedirectHelper;
import com.meldetra.huinongbao.livebroadcast.activity.LiveGoodsActivity;
import com.meldetra.huinongbao.livebroadcast.bean.LiveControlBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.liveviewmodel.PushLivingViewModel;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.google.gson.Gson;

import app.dialog.SingleChoiceDialog2;
import app.common.ui.dialog.model.ChoiceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：直播列表供应商品修改
 */
public class LiveGoodsControlFragment extends BaseFragment {
  private static final String TAG = "jdoe--";

  private RecyclerView goodsRecyclerView;
  private HnErrorLayout errorLayout;

  private BaseSelectGoodsAdapter goodsAdapter;
  private PushLivingViewModel viewModel;
  /**
   * Stays 0 when the arguments lack it, which makes loadLiveGoods show the error layout instead of
   * fetching.
   */
  private long liveId = 0L;
  private Gson gson = new Gson();

  // 当前选择的商品列表
  private List<SelectGoodsBean> selectedGoods = new ArrayList<>();

  public static LiveGoodsControlFragment newInstance(final Bundle args) {
    final LiveGoodsControlFragment fragment = new LiveGoodsControlFragment();
    if (args != null) {
      fragment.setArguments(args);
    }
    return fragment;
  }

  private void initData() {
    // The host activity must be a BaseActivity, since the cast fails otherwise.
    viewModel = new PushLivingViewModel((BaseActivity) activity);

    Bundle arguments = getArguments();
    if (arguments != null) {
      liveId = arguments.getLong("LiveId", 0L);
      loadLiveGoods(liveId);
    }
  }

  private void setContentVisible(boolean isVisible) {
    // The visibility state is also broadcast as a SwitchState event, and the list and the error
    // layout are shown one at a time.
    EventBusHelper.post(new SwitchState(isVisible));
    goodsRecyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    errorLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_control_goods, container, false);
    // Registration here pairs with unregistering in onDestroyView, so events arrive only while the
    // view exists.
    EventBusHelper.register(this);
    // Order matters: initView must run before initData, because a zero live id makes loadLiveGoods
    // toggle views at once. initData creates the view model that observeViewModel subscribes to.
    initView();
    initData();
    observeViewModel();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBusHelper.unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receviceEvent(LiveEvent event) {
    // Type 5 carries the goods chosen in the picker; other types are ignored here.
    if (event.type == 5) {
      // 根据回调保存商品
      saveGoods(event.goods);
    }
  }

  /**
   * 加载直播关联的商品
   */
  private void loadLiveGoods(long liveId) {
    // Example: liveId 0 skips the request and shows the error layout with its add button.
    if (liveId > 0) {
      viewModel.fetchSelectedGoods(liveId);
    } else {
      setContentVisible(false);
    }
  }

  // 保存商品
  private void saveGoods(List<SelectGoodsBean> selectedData) {
    showLoading();
    // Passes both the new list and the previously loaded selection; the spinner is hidden by the
    // linkUpdateResult observer.
    viewModel.updateLinkGoods(liveId, selectedData, selectedGoods);
  }

  private void sendControlMessage(String json) {
    // The report is deferred by 1500 ms. When it runs, the sender account is the server key prefix
    // followed by the current user id, and a null or empty json is sent as an empty string.
    goodsRecyclerView.postDelayed(() -> {
      String senderAccid = ServerUrls.hnwKey + HnUserInfoManager.getUserId();
      String jsonValue = TextUtils.isEmpty(json) ? "" : json;
      Map<String, String> fieldMaps = new HashMap<>();
      fieldMaps.put("liveId", String.valueOf(liveId));
      fieldMaps.put("key", "FROM_CONTROL");
      fieldMaps.put("jsonValue", jsonValue);
      fieldMaps.put("senderAccid", senderAccid);
      viewModel.reportLiveData(fieldMaps);
    }, 1500);
  }

  private void initView() {
    goodsRecyclerView = rootView.findViewById(R.id.rv_recyclerview);
    errorLayout = rootView.findViewById(R.id.hl_error_data);
    // The error layout's centre button opens the goods picker, so a session with no goods can add
    // them from here.
    errorLayout.setOnClickCentreButtonListener(view -> openGoodsSelector());
    goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    goodsAdapter =
        GoodsViewFactory.createGoodsView(activity, GoodsViewFactory.normalGoodsType, 6);
    goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Guards against a stale position or a null item before redirecting by the item's jumpPage.
      if (adapter.getDataSize() > position && adapter.getData().get(position) != null) {
        LiveRedirectHelper.redirectByJson(activity,
            adapter.getData().get(position).jumpPage,
            null);
      }
    });
    goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // Only the sale-type view inside a row opens the spec dialog for that row.
      if (view.getId() == R.id.hub_goods_sale_type) {
        showSaleTypeDialog(adapter.getItem(position).specName, position);
      }
    });
    goodsRecyclerView.setAdapter(goodsAdapter);
  }

  /**
   * 打开直播供应选择
   */
  public void openGoodsSelector() {

    final LiveRoomState roomState = new LiveRoomState();
    // Status 2 opens the picker in edit mode with the current goods; with none selected it opens
    // in add mode (1).
    if (selectedGoods != null && selectedGoods.size() > 0) {
      // 编辑
      roomState.setStatus(2);
    } else {
      // 添加
      roomState.setStatus(1);
    }

    roomState.setMicEnabled(true);
    roomState.setGoods(selectedGoods);
    LiveGoodsActivity.start(activity, roomState);
  }

  private void observeViewModel() {
    viewModel.selectedGoods.observe(this, dataBean -> {
      hideLoading();
      if (dataBean != null && dataBean.getSupplies() != null && dataBean.getSupplies().size() > 0) {
        Log.i(TAG, "initViewModel: selectSupplyData");
        setContentVisible(true);
        // A copy is kept, so it is a separate list from the one handed to the adapter.
        selectedGoods = new ArrayList<>(dataBean.getSupplies());
        goodsAdapter.setNewData(dataBean.getSupplies());
      } else {
        // A null or empty result hides the list only when nothing is shown yet, so a failed
        // refresh after a save keeps the old rows visible.
        if (goodsAdapter.getItemCount() <= 0) {
          setContentVisible(false);
        }

      }
    });

    viewModel.linkUpdateResult.observe(this, success -> {
      hideLoading();
      if (success) {
        Log.i(TAG, "initViewModel: editLiveSettingData");
        UiUtil.showToast("修改成功");
        // 重新加载商品
        loadLiveGoods(liveId);

        // 保存成功，通知
        final LiveControlBean liveControlBean = new LiveControlBean();
        liveControlBean.setControl("controlGoods");
        sendControlMessage(gson.toJson(liveControlBean));
      } else {
        UiUtil.showToast("修改失败");
      }
    });

  }

  private void showSaleTypeDialog(Map<Integer, String> specName, int position) {
    if (specName != null && specName.size() > 0) {
      // A map with no entries opens no dialog. Otherwise the first choice has id 0 and each spec
      // key follows as its own id. Example: specs {3: bulk} give choices 0 and 3, and picking the
      // second sets supplyShowStyle to 3.
      List<ChoiceItem> saleList = new ArrayList<>();
      saleList.add(new ChoiceItem(0L, "正常规格"));
      Integer[] keySet = specName.keySet().toArray(new Integer[] {});
      for (Integer temp : keySet) {
        ChoiceItem item = new ChoiceItem(temp.intValue(), specName.get(temp));
        saleList.add(item);
      }
      SingleChoiceDialog2.newInstance().setTitle("供应模式").setCanceledOnTouchOutside(true)
          .setItems(saleList).setListener((selectIndex, selectItem) -> {
        int selectId = (int) selectItem.getId();
        final SelectGoodsBean currentSelectBean = goodsAdapter.getItem(position);
        currentSelectBean.supplyShowStyle = selectId;
        goodsAdapter.notifyItemChanged(position);
        // The whole adapter list, including the changed row, is saved, not just the edited item.
        List<SelectGoodsBean> saveData = goodsAdapter.getData();
        if (saveData != null && saveData.size() > 0) {
          saveGoods(saveData);
        }
      }).show(getChildFragmentManager(), LiveGoodsControlFragment.class.getSimpleName());
    }
  }
}
