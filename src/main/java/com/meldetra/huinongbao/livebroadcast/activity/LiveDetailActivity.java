/*
 * Shows the detail screen of one live broadcast, chosen by the id passed through newIntent, and
 * handles its reserve, watch, replay and share actions. onCreate binds the views, reads the id and
 * prepares the goods list. It then subscribes to the view model before asking for the detail and
 * the goods, so neither result is missed. Each detail result rebuilds the status text, time,
 * bottom button and anchor badges, and sets isAnchor and shareCode, which the click handler reads
 * later. Reservation changes and a countdown reaching zero trigger a fresh detail load, which runs
 * the same rendering again.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.certbadge.CertBadgeViews;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.goods.adapter.BaseSelectGoodsAdapter;
import com.meldetra.huinongbao.live.util.GoodsViewFactory;
import com.meldetra.huinongbao.live.util.LiveAnalytics;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.meldetra.huinongbao.live.util.LiveRedirectHelper;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean.DatasBean.LiveReplayBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.fragment.ReplayAnchorFragment;
import com.meldetra.huinongbao.livebroadcast.liveviewmodel.LivePlayViewModel;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.bean.LivePosterInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Relies on BaseActivity for the toolbar config and for the loading mask helpers used below.
 */
public class LiveDetailActivity extends BaseActivity {
	
	/**
	 * Intent extra key shared by newIntent and getIntentData; the id only arrives when both use
	 * it.
	 */
	private static final String LIVE_ID_KEY = "LIVE_ID";
	
	@BindView(R.id.ll_ImageTagLayout)
	LinearLayout llImageTagLayout;
	@BindView(R.id.tv_liveCountDown)
	TextView tvLiveCountDown;
	@BindView(R.id.tv_liveTips)
	TextView tvLiveTips;
	@BindView(R.id.tv_liveRoomNumber)
	TextView tvLiveRoomNumber;
	@BindView(R.id.tv_liveUserName)
	TextView tvLiveUserName;
	@BindView(R.id.tv_liveTitle)
	TextView tvLiveTitle;
	@BindView(R.id.tv_liveTime)
	TextView tvLiveTime;
	@BindView(R.id.view2)
	View view2;
	@BindView(R.id.view3)
	View view3;
	@BindView(R.id.im_liveUserHead)
	CircleImageView imLiveUserHead;
	@BindView(R.id.im_liveImage)
	RoundedImageView imLiveImage;
	@BindView(R.id.tv_liveGoodes)
	TextView tvLiveGoodes;
	@BindView(R.id.rv_liveGoodes)
	RecyclerView rvLiveGoodes;
	@BindView(R.id.tv_bottomText)
	TextView tvBottomText;
	@BindView(R.id.ll_bottomText)
	LinearLayout llBottomText;
	@BindView(R.id.tv_share)
	TextView tvShare;
	@BindView(R.id.tv_live_recommend)
	TextView tvLiveRecommend;
	
	/**
	 * Id of the broadcast; it is 0 when the intent lacks the extra, and that 0 is still sent with
	 * every load and share request.
	 */
	private long liveId;
	/**
	 * Latest detail result, read by the click handler and sendLiveCard; until the first result
	 * arrives it is null, and those paths then do nothing.
	 */
	private LiveDetailBean liveDetailBean;
	private BaseSelectGoodsAdapter goodsAdapter;
	private LivePlayViewModel liveViewModel;
	/**
	 * Start time the running countdown measures against, read again on every tick.
	 */
	private long countDownEndTime;
	
	/**
	 * Handle of the running countdown; it is assigned in onSubscribe and disposed in onDestroy,
	 * when a new countdown starts, or when the remaining time reaches zero.
	 */
	Disposable countDownDisposable;
	
	/**
	 * Set to true when the broadcast's user id matches the signed-in user; no path sets it back to
	 * false.
	 */
	private boolean isAnchor = false;
	
	/**
	 * Poster data handed to the share panel; only its live id is filled in, in initData.
	 */
	private LivePosterInfoBean posterInfo = new LivePosterInfoBean();
	
	/**
	 * Code sent with the share request: 12 for an upcoming broadcast, 11 while live, 14 after it
	 * ends; a result that sets none of these keeps the previous value.
	 */
	private int shareCode = 12;
	
	@Override
	protected void initHnToolbar() {
		// The config is assigned before the super call so the base toolbar setup picks up this
		// title.
		baseHnToolbarConfig = new ToolbarConfig();
		baseHnToolbarConfig.titleStr = "直播介绍";
		super.initHnToolbar();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: views must be bound before use, liveId must be read before initData sends
		// it, and initView must create goodsAdapter before the goods observer fills it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_booking);
		ButterKnife.bind(this);
		getIntentData();
		initView();
		initData();
		
	}
	
	private void getIntentData() {
		// A missing extra leaves liveId at 0.
		if (getIntent() != null) {
			liveId = getIntent().getLongExtra(LIVE_ID_KEY, 0);
		}
	}
	
	private void initData() {
		// Observers are registered before the two loads start; whichever result comes back first
		// clears the loading mask.
		posterInfo.setLiveId(liveId);
		liveViewModel = new LivePlayViewModel(this);
		observeViewModel();
		showLoadingMask();
		liveViewModel.loadLiveDetail(this,liveId);
		liveViewModel.loadSelectedGoods(liveId);
	}
	
	private void initView() {
		initHnToolbar();
		// Nested scrolling is turned off on the goods list, with a vertical linear layout.
		rvLiveGoodes.setNestedScrollingEnabled(false);
		rvLiveGoodes.setLayoutManager(new LinearLayoutManager(this));
		goodsAdapter = GoodsViewFactory.createGoodsView(this,
				GoodsViewFactory.normalGoodsType,
				3);
		goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
			// The size and null checks ignore taps on positions the current data no longer holds;
			// the item's jumpPage JSON decides where the tap leads.
			if (adapter.getDataSize() > position && adapter.getData().get(position) != null) {
				LiveRedirectHelper.redirectByJson(this,
						adapter.getData().get(position).jumpPage,null);
			}
		});
		rvLiveGoodes.setAdapter(goodsAdapter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the one-second ticker so it cannot update views or start a reload after the screen
		// is gone.
		if (countDownDisposable != null && !countDownDisposable.isDisposed()){
			countDownDisposable.dispose();
		}
	}
	
	private void observeViewModel() {
		// Runs for the first load and for every reload, so each view it fills is overwritten,
		// while isAnchor and shareCode carry over between runs.
		liveViewModel.liveDetail.observe(this, liveDetailBean -> {
			hideLoading();
			this.liveDetailBean = liveDetailBean;
			if (liveDetailBean != null && liveDetailBean.getLiveInfo() != null) {
				AudiencePlayBean.LiveInfoBean liveInfo = liveDetailBean.getLiveInfo();
				// The broadcast's user id is compared as text with the signed-in id; a match
				// selects the anchor layout, which never offers reserve or watch buttons.
				if (String.valueOf(liveInfo.getHnUserId()).equals( HnUserInfoManager.getUserId())){
					isAnchor = true;
				}
				ImageLoadUtil.displayImage(liveInfo.getImage(), imLiveImage);
				String liveTipContent = "";
				String btn2Text = "";
				// For the anchor, the bar starts hidden and is shown only for an upcoming or live
				// broadcast, or for an ended one with a replay; the replay label is the only text
				// its button gets.
				if (isAnchor){
					llBottomText.setVisibility(View.GONE);
					// the anchor's bottom bar is shown even without a button text
					boolean showBottomLayout = false;
					switch (liveInfo.getStatus()){
						case 0:
							// Remaining time uses the server clock from the response: a start of
							// 1,000,000 and a system time of 400,000 give 600,000 ms, so the
							// countdown starts; 0 or less marks the booking expired.
							long distance = liveInfo.getStartTime() - liveInfo.getSystemTime();
							if (distance <= 0){
								tvLiveCountDown.setVisibility(View.GONE);
								liveTipContent = "预约已过期";
							}else {
								startCountDown(liveInfo.getStartTime());
								liveTipContent = "距开播还剩";
								shareCode = 12;
								showBottomLayout = true;
							}
							tvLiveTime.setText("直播时间" +  DateUtils2.formatTime(liveInfo.getStartTime()));
							break;
						case 1:
							tvLiveCountDown.setVisibility(View.GONE);
							liveTipContent = "正在直播中…";
							shareCode = 11;
							showBottomLayout = true;
							tvLiveTime.setText("直播时间" +  DateUtils2.formatTime(liveInfo.getRealStartTime()));
							break;
						case 2:
						case 3:
							tvLiveCountDown.setVisibility(View.GONE);
							liveTipContent = "直播已结束";
							shareCode = 14;
							// An ended broadcast shows its real start time when that is above 0,
							// otherwise the scheduled start.
							tvLiveTime.setText("直播时间" +  DateUtils2.formatTime(liveInfo.getRealStartTime() > 0 ? liveInfo.getRealStartTime() :  liveInfo.getStartTime()));
							if (liveDetailBean.isExistReplay()){
								btn2Text = "查看回放";
								showBottomLayout = true;
							}
							break;
						case 4:
							tvLiveCountDown.setVisibility(View.GONE);
							liveTipContent = "预约已关闭";
							tvLiveTime.setText("直播时间" +  DateUtils2.formatTime(liveInfo.getStartTime()));
							break;
					}
					if (showBottomLayout){
						llBottomText.setVisibility(View.VISIBLE);
						if (!StringUtils.isEmpty(btn2Text)){
							tvBottomText.setText(btn2Text);
							tvBottomText.setVisibility(View.VISIBLE);
						}else{
							tvBottomText.setVisibility(View.GONE);
						}
					}
				}else {
					// For a viewer, the status picks the button text: reserve or cancel before the
					// start, watch while live, replay after the end if one exists. With no text,
					// both the button and the share entry are hidden.
					switch (liveInfo.getStatus()){
						case 0:
							long distance = liveInfo.getStartTime() - liveInfo.getSystemTime();
							if (distance <= 0){
								tvLiveCountDown.setVisibility(View.GONE);
								liveTipContent = "预约已过期";
							}else {
								startCountDown(liveInfo.getStartTime());
								liveTipContent = "距开播还剩";
								shareCode = 12;
								// The label follows the current booking; the click handler reads
								// isBook again to choose between cancelling and reserving.
								btn2Text = liveDetailBean.isBook() ? "取消预约" : "立即预约";
							}
							tvLiveTime.setText("直播时间" +  DateUtils2.formatTime(liveInfo.getStartTime()));
							break;
						case 1:
							tvLiveCountDown.setVisibility(View.GONE);
							liveTipContent = "正在直播中…";
							btn2Text = "立即观看";
							shareCode = 11;
							tvLiveTime.setText("直播时间" +  DateUtils2.formatTime(liveInfo.getRealStartTime()));
							break;
						case 2:
						case 3:
							tvLiveCountDown.setVisibility(View.GONE);
							liveTipContent = "直播已结束";
							tvLiveTime.setText("直播时间" +  DateUtils2.formatTime(liveInfo.getRealStartTime() > 0 ? liveInfo.getRealStartTime() :  liveInfo.getStartTime()));
							if (liveDetailBean.isExistReplay()){
								shareCode = 14;
								btn2Text = "查看回放";
							}
							break;
						case 4:
							tvLiveCountDown.setVisibility(View.GONE);
							liveTipContent = "预约已关闭";
							tvLiveTime.setText("直播时间" +  DateUtils2.formatTime(liveInfo.getStartTime()));
							break;
					}
					if (!StringUtils.isEmpty(btn2Text)){
						tvBottomText.setText(btn2Text);
						tvBottomText.setVisibility(View.VISIBLE);
						tvShare.setVisibility(View.VISIBLE);
					}else{
						tvBottomText.setVisibility(View.GONE);
						tvShare.setVisibility(View.GONE);
					}
				}
				tvLiveTips.setText(liveTipContent);
				tvLiveRoomNumber.setText("房间号：" + liveInfo.getRoomId());
				tvLiveTitle.setText(liveInfo.getTitle());
			}
			if (liveDetailBean != null
					&& liveDetailBean.getAnchorUserInfo() != null) {
				LiveDetailBean.AnchorInfoBean anchorUserInfo = liveDetailBean.getAnchorUserInfo();
				ImageLoadUtil.displayHeadImage(anchorUserInfo.getHeadPic(), imLiveUserHead);
				tvLiveUserName.setText(StringUtils.toSafeString((Object) anchorUserInfo.getLinkMan()));
				// Badges are removed first because every reload adds them again.
				llImageTagLayout.removeAllViews();
				// Type 1 gets only the anchor badge. Other types get, in this order, a VIP year
				// badge when VIP with a year above 0, a safeguard badge when flagged, then the
				// certification badges.
				if (anchorUserInfo.getType() == 1) {
					llImageTagLayout.addView(CertBadgeViews.createAnchorTypeTag(this, 12, 12));
				} else {
					List<Integer> tags = anchorUserInfo.getCertificationInfo();
					if (anchorUserInfo.getHnUserVipInfo() != null &&
							anchorUserInfo.getHnUserVipInfo().isVip() &&
							anchorUserInfo.getHnUserVipInfo().getYear() > 0){
						View vipView = CertBadgeViews.createVipYearTag(this,
								anchorUserInfo.getHnUserVipInfo().getYear(),
								7,
								30,
								12
								);
						llImageTagLayout.addView(vipView);
					}
					if (anchorUserInfo !=null && anchorUserInfo.isSafeguard()){
						llImageTagLayout.addView(CertBadgeViews.createSafeguardTag(this, 12, 12));
					}
					CertBadgeViews.addCertificationTags(this, llImageTagLayout, tags, 14, 14);
				}
			}
		});
		
		// A missing or empty list hides the goods header and leaves the adapter's earlier items in
		// place; otherwise three supplies, for example, set the header to 直播货品(3) and replace the
		// list.
		liveViewModel.selectedGoods.observe(this, data -> {
			hideLoading();
			if (data == null || data.getSupplies() == null
					|| data.getSupplies().size() <= 0) {
				tvLiveGoodes.setVisibility(View.GONE);
			} else {
				tvLiveGoodes.setText("直播货品(" + String.valueOf(data.getSupplies().size()) + ")");
				goodsAdapter.setNewData(data.getSupplies());
				tvLiveGoodes.setVisibility(View.VISIBLE);
			}
		});
		
		// Reservation results arrive here; the detail is reloaded so isBook and the button text
		// match the server again.
		liveViewModel.toastMessage.observe(this, toastMessage -> {
			ToastUtils.show(this,toastMessage);
			liveViewModel.loadLiveDetail(this,liveId);
		});
		
		// A failed reservation also reloads, bringing the screen back in line with the server's
		// state.
		liveViewModel.reserveErrorMessage.observe(this,toastMessage -> {
			ToastUtils.show(this,toastMessage);
			liveViewModel.loadLiveDetail(this,liveId);
		});
		
		// The panel offers WeChat, a live card sent to a chat through sendLiveCard, and the
		// poster; each time it opens, a share is tracked for this live id.
		liveViewModel.shareInfo.observe(this, shareInfo -> {
			hideLoading();
			if (shareInfo != null){
				CustomSharePanel.Builder builder = new CustomSharePanel.Builder(shareInfo);
				builder
						.addWechatItem()
						.addImageItem(this::sendLiveCard)
						.addLivePosterItem(posterInfo)
						.build()
						.show(getSupportFragmentManager());
				
				LiveAnalytics.trackShare(String.valueOf(liveId),"直播介绍");
			}
		});
		
		// Only the anchor's replay tap requests this; openReplay shows a not-found toast when the
		// result is null.
		liveViewModel.liveReplay.observe(this,msg ->{
			hideLoading();
			openReplay(msg);
		});

		// Shows a not-found toast and hides both the bottom button and the share entry.
		liveViewModel.notStartedMessage.observe(this, toastMessage -> {
			UiUtil.showToast("抱歉,已找不到该资源");
			tvBottomText.setVisibility(View.GONE);
			tvShare.setVisibility(View.GONE);
		});
	}
	
	
	@OnClick({R.id.tv_bottomText, R.id.tv_share
					,R.id.tv_live_recommend})
	public void onViewClicked(View view) {
		// All three clickable views are routed here.
		switch (view.getId()) {
			case R.id.tv_bottomText:
				if (liveDetailBean != null && liveDetailBean.getLiveInfo() != null) {
					// Acts on the status of the last loaded detail, which may be older than the
					// server's; status 4 and unknown values do nothing.
					switch (liveDetailBean.getLiveInfo().getStatus()) {
						case 0:
							//取消或者预约
							if (liveDetailBean.isBook()) {
								liveViewModel.cancelReservation(this,liveId);
							} else {
								liveViewModel.reserveLive(this,liveId);
							}
							break;
						case 2:
						case 3:
							// For the anchor, the replay is fetched first and opens through
							// openReplay; viewers are sent straight to the navigator.
							if (isAnchor){
								showLoading(true);
								liveViewModel.loadLiveReplay(liveId);
							}else{
								//进入观看回放
								LiveNavigator.openReplay(this,liveId);
							}
							break;
						case 1:
							// The listener shows the loading mask on start and hides it on finish
							// or failure; interceptEntry asks for a fresh detail load and returns
							// true.
							LiveNavigator.playLive(this,liveId,
									2,
									new LiveNavigator.LiveEntryListener() {
										@Override
										public void onStart() {
											showLoading(false);
										}
										
										@Override
										public void onFinish() {
											hideLoading();
										}
										
										@Override
										public void onFail() {
											hideLoading();
										}
										
										@Override
										public boolean interceptEntry(Context context, long liveId) {
											liveViewModel.loadLiveDetail(LiveDetailActivity.this,LiveDetailActivity.this.liveId);
											return true;
										}
										
										@Override
										public void onReady() {
											
										}
									});
							break;
						default:
							break;
						
					}
				}
				break;
			case R.id.tv_share:
				// Uses the shareCode left by the last detail render; the answer arrives through
				// the shareInfo observer.
				liveViewModel.shareLive(shareCode,String.valueOf(liveId));
				break;
			case R.id.tv_live_recommend:
				// Redirects with the web type to the live channel address, then falls through to
				// the default break.
				RedirectActivityUtil.redirectActivity(this, "web", ServerUrls.liveChannelAltUrl);
			default: break;
		}
	}
	
	/**
	 * Callback for the share panel's image item. It builds a peer-to-peer custom message carrying
	 * the live card fields and sends it to the chosen session; it does nothing until the detail
	 * has loaded.
	 */
	protected void sendLiveCard(String sessionId) {
		if (liveDetailBean != null && liveDetailBean.getLiveInfo() != null){
			AudiencePlayBean.LiveInfoBean liveInfo = liveDetailBean.getLiveInfo();
			LiveCardAttachment attachment = new LiveCardAttachment();
			attachment.setId(liveId);
			attachment.setImage(liveInfo.getImage());
			attachment.setStatus(liveInfo.getStatus());
			attachment.setTitle(liveInfo.getTitle());
			attachment.setStartTime(liveInfo.getStartTime());
			attachment.setEndTime(liveInfo.getEndTime());
			
			IMMessage message = MessageBuilder.createCustomMessage(sessionId,
					SessionTypeEnum.P2P,
					attachment);
			MessageHelper.getInstance().sendMessageSimple(message);
		}
	}
	
	/**
	 * Puts the id under LIVE_ID_KEY, which is where getIntentData looks for it.
	 */
	public static Intent newIntent(Context context, long liveId){
		Intent intent = new Intent(context,LiveDetailActivity.class);
		intent.putExtra(LIVE_ID_KEY, liveId);
		return intent;
	}
	
	/**
	 * Packs the replay's url, like count, live id and user id into a bundle and opens the replay
	 * screen with the anchor replay fragment.
	 */
	private void openReplay(LiveReplayBean liveReply) {
		if (liveReply != null) {
			Bundle param = new Bundle();
			param.putString("replayUrl", liveReply.getUrl());
			param.putInt("countLike", liveReply.getCountLike());
			param.putLong("LiveId", liveReply.getLiveId());
			param.putLong("hnUserId", liveReply.getHnUserId());
			LiveReplayActivity.start(this,param,ReplayAnchorFragment.class);
		} else {
			UiUtil.showToast("抱歉,已找不到该资源");
		}
	}
	
	/**
	 * Counts down to serverTime with the device clock, ticking once a second on the main thread.
	 * When the device clock has already passed that time, it does nothing and the countdown view
	 * keeps its current visibility.
	 */
	private void startCountDown(long serverTime) {
		if (System.currentTimeMillis() >= serverTime){
			
		}else {
			tvLiveCountDown.setVisibility(View.VISIBLE);
			countDownEndTime = serverTime;
			// A previous ticker is disposed so repeated reloads do not stack several countdowns.
			if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
				countDownDisposable.dispose();
			}
			Observable.interval(1,TimeUnit.SECONDS)
					.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Long>() {
						@Override
						public void onComplete() {
						}
						
						@Override
						public void onError(Throwable e) {
						}
						
						@Override
						public void onNext(Long aLong) {
							// With 90,000 ms left, the text comes from formatCountDown with
							// argument 4. At 0 or below, the disposed check lets the reload run
							// only once, and the text is set to zeros.
							long remaining = countDownEndTime - System.currentTimeMillis();
							if (remaining <= 0){
								//如果倒计时结束了, 再次调用接口
								if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
									liveViewModel.loadLiveDetail(LiveDetailActivity.this,liveId);
									countDownDisposable.dispose();
								}
								tvLiveCountDown.setText("0天00小时00分00秒");
							}else {
								String text = DateUtils2.formatCountDown(remaining, 4);
								tvLiveCountDown.setText(text);
							}
						}
						
						@Override
						public void onSubscribe(Disposable d) {
							// Stored so the tick handler and onDestroy can stop this subscription.
							countDownDisposable = d;
						}
					});
		}
	}
}
