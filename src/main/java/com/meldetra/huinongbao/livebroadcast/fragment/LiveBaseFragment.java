/*
 * Shared base for live-broadcast fragments. On view creation it binds views, calls the subclass
 * init(), then reads the anchor and live ids from the arguments and fires three requests: anchor
 * detail, live goods and live detail. Their results go to abstract render hooks or are cached in
 * fields. The cached liveDetail feeds sendLiveCard, and shareLive hands the share config to
 * showShareInfo. onDestroyView unbinds the views and cancels requests by the tags the observers
 * are created with.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.live.callback.PlaybackController;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.share.bean.LivePosterInfoBean;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveBaseFragment extends BaseFragment implements PlaybackController  {
  /**
   * Created in onCreate, so it exists before onCreateView issues any request.
   */
  protected LiveBroadcastApi apiManager;
  protected long liveId;
  protected long anchorUserId;
  protected LiveDetailBean liveDetail;
  /**
   * Starts empty and is replaced with the server list only when loadGoods gets a non-empty supply
   * list.
   */
  protected List<SelectGoodsBean> goodsList = new ArrayList<>();
  /**
   * Gets the live id set in onCreateView when arguments are present.
   */
  protected LivePosterInfoBean posterInfo = new LivePosterInfoBean();
  Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    apiManager = new LiveBroadcastApi();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(getLayoutId(), null);
    unbinder = ButterKnife.bind(this, view);
    // Binding and init() happen before the requests start, so the render hooks find their views in
    // place.
    init();
    // Without arguments no ids are read and no request is made, leaving liveId and anchorUserId at
    // 0.
    if (getArguments() != null) {
      anchorUserId = getArguments().getLong("hnUserId");
      loadAnchorDetail(anchorUserId);
      liveId = getArguments().getLong("LiveId");
      posterInfo.setLiveId(liveId);
      loadGoods(liveId);
      loadLiveDetail(liveId);
    }

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    // Each string matches the tag passed to a BaseHttpObserver below, so pending requests with
    // those tags are cancelled when the view goes away.
    RequestManager.getInstance().cancelRequest("getAnchorUserDetail");
    RequestManager.getInstance().cancelRequest("requestGoods");
    RequestManager.getInstance().cancelRequest("getLiveDetail");
    RequestManager.getInstance().cancelRequest("deleteReservation");
    RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SHARE_CONFIG.tagName);
  }

  public abstract int getLayoutId();

  @Override
  public abstract void init();

  public abstract void showAnchorDetail(AnchorDetailBean data);

  @Override
  public void seekTo(int hours, int minutes, int seconds) {
    renderGoodsSummary(hours, minutes, seconds);
  }

  public abstract void renderGoodsSummary(int numResId, int nameResId, int priceResId);

  public abstract void renderGoodsCategories(int counts, String categoryNames);

  public abstract void showShareInfo(ShareBean shareBean);

  /**
   * Failures are ignored; only a successful share config reaches showShareInfo.
   */
  public void shareLive(int from, String shareJsonData) {
    ShareLauncher.requestShareConfig(from, shareJsonData, new ShareResultListener() {
      @Override
      public void onSuccess(ShareBean shareBean) {
        showShareInfo(shareBean);
      }

      @Override
      public void onFail(int code, String message) {
      }
    });
  }

  public void loadGoods(long hnUserId) {
    apiManager.getLiveGoods(hnUserId, new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>(
        "requestGoods") {
      @Override
      public void onSuccess(final SelectGoodsBean.LinkSelectGoodsBean data) {
        // Null data, null supplies or an empty list all render as zero categories with null names,
        // the same as a failed request.
        if (data != null && data.getSupplies() != null && data.getSupplies().size() > 0) {
          // The field is replaced, not merged, so it mirrors the last non-empty response.
          goodsList = data.getSupplies();
          renderGoodsCategories(goodsList.size(), data.getCateNames());
        } else {
          renderGoodsCategories(0, null);
        }
      }

      @Override
      public void onFail(final int code, final String errorMsg) {
        super.onFail(code, errorMsg);
        renderGoodsCategories(0, null);
      }
    });
  }

  public void loadLiveDetail(long hnUserid) {
    apiManager.getLiveDetail(hnUserid, new BaseHttpObserver<LiveDetailBean>(
        "getLiveDetail") {
      @Override
      public void onSuccess(final LiveDetailBean data) {
        // Only cached here; sendLiveCard reads it later and does nothing while it is still null.
        liveDetail = data;
      }

      @Override
      public void onFail(final int code, final String errorMsg) {
        super.onFail(code, errorMsg);
      }
    });
  }

  public void loadAnchorDetail(long anchorUserId) {
    apiManager.getAnchorUserDetail(String.valueOf(anchorUserId), new BaseHttpObserver<AnchorDetailBean>(
        "getAnchorUserDetail") {
      @Override
      public void onSuccess(final AnchorDetailBean data) {
        // Passed straight to the subclass with no null check.
        showAnchorDetail(data);
      }

      @Override
      public void onFail(final int code, final String errorMsg) {
        super.onFail(code, errorMsg);
      }
    });
  }

  protected void sendLiveCard(String accountId) {
    // Without a loaded live detail there is nothing to put on the card, so no message is sent.
    if (liveDetail == null || liveDetail.getLiveInfo() == null) {
      return;
    }
    final AudiencePlayBean.LiveInfoBean liveInfoBean = liveDetail.getLiveInfo();
    LiveCardAttachment liveCardAttachment = new LiveCardAttachment();
    liveCardAttachment.setId(liveId);
    liveCardAttachment.setImage(liveInfoBean.getImage());
    liveCardAttachment.setStatus(liveInfoBean.getStatus());
    liveCardAttachment.setTitle(liveInfoBean.getTitle());
    liveCardAttachment.setStartTime(liveInfoBean.getStartTime());
    liveCardAttachment.setEndTime(liveInfoBean.getEndTime());
    // 自定义消息实体
    IMMessage liveCardMessage = MessageBuilder.createCustomMessage(accountId, SessionTypeEnum.P2P, liveCardAttachment);

    MessageHelper.getInstance().sendMessageSimple(liveCardMessage);
  }
}
