/*
 * Shows the screen reached after a purchase request has been published: it reads the request
 * details from the launching Intent, then either shows a banner image or asks its presenter for
 * shops that may sell the requested category. The presenter answers through setinterestShop,
 * onFailinterestShop or setShowShare. All listed shops start selected, and the adapter's check
 * callbacks keep the shared selectNum count in step with the rows. Sending sends a purchase card
 * and a question to each checked shop's chat, records the invitees and opens the chat list. An
 * EventBus subscription lets other screens close this one.
 */
package com.meldetra.huinongbao.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.CustomEventKeys;
import com.meldetra.huinongbao.analytics.EventIds;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.analytics.AppLogHelper;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.chat.model.bean.CustomAttachment;
import com.meldetra.huinongbao.chat.model.bean.PurchaseAttachment;
import com.meldetra.huinongbao.chat.session.SendMessageCallback;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.IndexHolder;
import com.meldetra.huinongbao.event.LabelPair;
import com.meldetra.huinongbao.home.adapter.InterestShopAdapter;
import com.meldetra.huinongbao.home.contract.PublishPurchaseSuccessContract;
import com.meldetra.huinongbao.home.model.bean.InterestShopBean;
import com.meldetra.huinongbao.home.presenter.PublishPurchaseSuccessPresenter;
import com.meldetra.huinongbao.mine.activity.MyPurchaseListActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishPurchaseSuccessActivity extends
    BaseMVPActivity<PublishPurchaseSuccessPresenter> implements PublishPurchaseSuccessContract.IView {

  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;

  @BindView(R.id.ll_send)
  LinearLayout ll_send;

  @BindView(R.id.ll_send_select)
  RelativeLayout ll_send_select;

  @BindView(R.id.chk_select)
  ImageView chk_select;

  @BindView(R.id.tv_select_num)
  TextView tv_select_num;

  @BindView(R.id.send_title)
  TextView send_title;

  @BindView(R.id.ll_empty)
  LinearLayout ll_empty;

  @BindView(R.id.purchase_identity_line)
  View purchase_identity_line;

  /**
   * Filled from Intent extras in getintenter(); any extra absent from the Intent leaves its field
   * null, which replaces the empty defaults given below.
   */
  private String purchaseId;
  private String linkName;
  private String address;
  private String buyTitle;
  private String qty;
  private String unit;
  private String cateName = "";
  private String breedName = "";

  @BindView(R.id.iv_transaction_center)
  ImageView ivTransactionCenter;
  /**
   * Chooses the screen mode in init(): when non-empty the banner is shown and no shop list is
   * requested.
   */
  private String transactionCenterUrl;

  private InterestShopAdapter adapter;

  /**
   * Count of checked shops. setinterestShop sets it to the list size, the adapter callbacks raise
   * or lower it, and sending needs it above zero.
   */
  private int selectNum;

  private Unbinder unbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_publish_purchase_success);
    // ButterKnife.bind finds the matching binding class and returns it, which is kept so onDestroy
    // can release the views.
    unbinder = ButterKnife.bind(this);
    // init() reads the views bound just above, so it has to come after bind().
    init();
    MobclickAgentHelper.sendEventChecked(CustomEventKeys.customEvent3, true);
    AppLogHelper.onEvent(CustomEventKeys.customEvent3);
    Tracking.setEvent(EventIds.eventId3);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The unbinder is null only if the activity is destroyed before bind() has run in onCreate.
    if (unbinder != null) {
      unbinder.unbind();
    }
    // Pairs with the register call in init(); without it the bus would keep delivering IndexHolder
    // events to a destroyed activity.
    EventBusHelper.unregister(this);
  }

  private void getintenter() {
    Intent intent = getIntent();
    // An event is posted on the bus before any extra is read.
    EventBusHelper.post(new LabelPair(""));
    purchaseId = intent.getStringExtra("purchaseId");
    linkName = intent.getStringExtra("linkName");
    address = intent.getStringExtra("address");
    buyTitle = intent.getStringExtra("buyTitle");
    qty = intent.getStringExtra("qty");
    unit = intent.getStringExtra("unit");
    cateName = intent.getStringExtra("cateName");
    breedName = intent.getStringExtra("breedName");
    transactionCenterUrl = intent.getStringExtra("transaction_center");
  }

  private void init() {
    // Registering here is what makes closeEvent receive IndexHolder events on the main thread.
    EventBusHelper.register(this);
    PrefsUtils2.remove2(this, "publishOrder");
    // The toolbar has to be built before getRightView(0) is called below, and the extras have to
    // be read before the checks that follow.
    initHnToolbar();
    getintenter();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new InterestShopAdapter();
    mRecyclerView.setAdapter(adapter);
    // The share icon appears only when purchaseId, linkName, address and buyTitle are all
    // non-empty; one missing value hides it.
    boolean isEmpty = StringUtils.isAnyEmpty(purchaseId, linkName, address, buyTitle);
    if (!isEmpty) {//资料完整
      baseHnToolbar.getRightView(0).setVisibility(View.VISIBLE);
    } else {
      baseHnToolbar.getRightView(0).setVisibility(View.GONE);
    }
    send_title.setText(String.format("他们都在卖%s", cateName));
    ivTransactionCenter.setVisibility(StringUtils.isEmpty(transactionCenterUrl) ? View.GONE : View.VISIBLE);
    // With no banner URL, the presenter fetches shops for purchaseId and answers later through
    // setinterestShop or onFailinterestShop. With a URL, only the image loads and the shop area
    // keeps its layout defaults.
    if (StringUtils.isEmpty(transactionCenterUrl)) {
      mPresenter.interestShop(purchaseId);
    } else {
      ImageLoadUtil.loadScaleImage(StringUtils.toStr((Object) transactionCenterUrl), ivTransactionCenter,
          R.drawable.common_photo, R.drawable.common_photo,
          R.drawable.common_photo);
    }

    // The adapter calls these methods when a row's check state changes, so the count label and the
    // header check icon follow the rows.
    adapter.setSelectInterestshoListeren(new InterestShopAdapter.SelectInterestshoListeren() {
      @Override
      public void onChecked() {
        // Raises the count while it is no more than the row count. For example, with 3 rows and 2
        // checked, a check makes it 3 and the label shows 3.
        tv_select_num.setText(String.format("已选%d人", (selectNum <= adapter.getData().size()) ? ++selectNum : selectNum));
        chk_select.setBackgroundResource(R.drawable.green_checked);
      }

      @Override
      public void onunCheck() {
        // Lowers the count, and once it reaches zero the header icon goes back to the grey
        // unchecked image.
        tv_select_num.setText(String.format("已选%d人", (selectNum >= 0) ? --selectNum : 0));
        if (selectNum == 0) {
          chk_select.setBackgroundResource(R.drawable.unchecked_grey);
        }
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void closeEvent(IndexHolder indexHolder) {
    // Only an index of 1 closes this screen; other values and a null event are ignored.
    if (indexHolder == null) {
      return;
    }
    if (indexHolder.getIndex() == 1) {
      finish();
    }
  }

  @Override
  protected void initHnToolbar() {
    baseHnToolbarConfig = new ToolbarConfig();
    baseHnToolbarConfig.rightIcon = R.drawable.title_share;
    // The share tap passes through the presenter, which hands a ShareBean back through
    // setShowShare.
    baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPresenter.share(PublishPurchaseSuccessActivity.this, purchaseId);
      }
    };
    baseHnToolbarConfig.titleStr = "发布成功";
    // The config has to be complete before the base class builds the toolbar from it.
    super.initHnToolbar();
  }

  @Override
  protected PublishPurchaseSuccessPresenter generatePresenter() {
    return new PublishPurchaseSuccessPresenter();
  }

  /**
   * One handler serves every clickable view; the view id chooses the action, and most branches
   * close this screen afterwards.
   */
  @OnClick({R.id.iv_transaction_center, R.id.tv_my_purchase_manager_id, R.id.tv_back_home_id,
      R.id.send_msg, R.id.tv_lj})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.iv_transaction_center://交易中心
        RedirectActivityUtil.redirectActivity(this, "web",
            ServerUrls.tradeIndexUrl);
        finish();
        break;
      case R.id.tv_my_purchase_manager_id://我的采购管理
        // The purchase-management entry does nothing without a purchase id, while tv_lj below
        // opens the same list with no such check.
        if (TextUtils.isEmpty(purchaseId)) {
          return;
        }
        UiUtil.startActivity(this, MyPurchaseListActivity.class);

        StatisticsHelper.sendEventWithKeyValue("mine_purchase", "from", "采购发布成功页");
        finish();
        break;
      case R.id.tv_lj:
        UiUtil.startActivity(this, MyPurchaseListActivity.class);
        finish();
        //查看采购
        break;
      case R.id.tv_back_home_id://返回首页
        // Going home starts the publish flow again through PurchaseFlowHelper and, unlike the
        // other branches, leaves this screen open.
        PurchaseFlowHelper.publishPurchase(this);
        StatisticsHelper.onEvent("gohome_click");
        break;
      case R.id.send_msg://发送
        // The send action needs at least one checked shop; otherwise only a prompt toast is shown.
        if (selectNum > 0) {
          Map<String, String> map = new HashMap<>();
          List<String> hmxUserIDs = new ArrayList<>();
          List<InterestShopBean> checkList = adapter.getData();
          if (checkList == null || checkList.size() == 0) {
            return;
          }
          // Unchecked or null rows are skipped. Each checked shop gets two messages, a purchase
          // card and then a text question, both sent to the conversation id ServerUrls.hnwKey
          // followed by the shop's user id.
          for (InterestShopBean item : checkList) {
            if (item == null || !item.isChecked()) {
              continue;
            }
            String hmxId = StringUtils.toStr(item.getHnUserId());

            if (StringUtils.isEmpty(hmxId)) {
              return;
            }

            PurchaseAttachment attachment = new PurchaseAttachment();
            // purchaseId and qty must be numeric strings at this point, because Long.valueOf and
            // Double.valueOf throw on null or non-numeric text.
            attachment.setId(Long.valueOf(StringUtils.toStr((Object) purchaseId)));
            attachment.setTitle(String.format("采购%s %s", cateName, breedName));
            attachment.setQty(Double.valueOf(qty));
            attachment.setUnit(unit);

            hmxUserIDs.add(hmxId);

            MessageHelper.getInstance().sendCustomAttachment(ServerUrls.hnwKey + hmxId,
                (CustomAttachment) attachment, (SendMessageCallback) null);
            MessageHelper.getInstance()
                .sendTextWithJsCallback(ServerUrls.hnwKey + hmxId,
                    String.format("我在采购%s，您有现货吗？价格多少？", cateName), null);
          }

          // The invite list is sent once after the loop, with every recipient together, and only
          // when there is a purchase id and at least one recipient.
          if (!TextUtils.isEmpty(purchaseId) && hmxUserIDs.size() > 0) {
            mPresenter.addInivtelist(purchaseId, hmxUserIDs);
          }
          UiUtil.showToast("消息已发送，等待对方回复");

          try {
            // The recipient ids are sent as a JSON array in the statistics map; any failure while
            // building or sending that event is ignored, so navigation still happens.
            map.put("targetUser", JsonUtil.toJson(hmxUserIDs));
            map.put("from", "采购发布成功");
            StatisticsHelper.sendEventWithMap("chat_click", map);
          } catch (Exception e) {

          }
          // After sending, the user goes to the chat list and this screen closes.
          RedirectActivityUtil.redirectActivity(this, "chatList",
              null);
          finish();
        } else {
          UiUtil.showToast("请选择你要询问的人");
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes activity results to the share SDK so a share started from the panel can finish its
    // callback.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void setinterestShop(List<InterestShopBean> billboards) {
    // Every returned shop counts as selected at first. For example, a list of 3 sets selectNum to
    // 3 and the label shows 3. The list itself must not be null.
    selectNum = billboards.size();//默认选中
    if (selectNum > 0) {
      ll_send_select.setVisibility(View.VISIBLE);
      ll_send.setVisibility(View.VISIBLE);
      ll_empty.setVisibility(View.GONE);
      // The adapter gets new data only in the non-empty branch, so an empty result shows the empty
      // layout and leaves the adapter as it was.
      adapter.setNewData(billboards);
      tv_select_num.setText(String.format("已选%d人", selectNum));
    } else {
      ll_send_select.setVisibility(View.GONE);
      ll_empty.setVisibility(View.VISIBLE);
      ll_send.setVisibility(View.GONE);
    }
  }

  @Override
  public void onFailinterestShop() {
    // Unlike the empty-list branch of setinterestShop, this leaves ll_send's visibility as it was.
    ll_send_select.setVisibility(View.GONE);
    ll_empty.setVisibility(View.VISIBLE);
  }

  @Override
  public void setShowShare(ShareBean itemInfo) {
    // A null share result shows no panel and sends no share statistic.
    if (itemInfo != null) {
      CustomSharePanel shareDialog = new CustomSharePanel.Builder(itemInfo)
          .addDefaultItems().build();
      shareDialog.show(getSupportFragmentManager());
      StatisticsHelper.sendEventWithKeyValue("share_click", "from", itemInfo.getShareContentUrl());
    }
  }
}
