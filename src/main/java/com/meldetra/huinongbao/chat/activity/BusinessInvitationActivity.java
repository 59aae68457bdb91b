/*
 * Shows the current user's merchant invitation messages in a paged list, where each item can be
 * opened, or selected and batch-deleted in manage mode. Pages of 10 come from
 * listGroupSendingMsgs. Page 1 replaces the list, and later pages, fetched on pull-up, append to
 * it. The toolbar's right button toggles manage mode; in that mode row taps flip a check flag on
 * the beans in inviteList, the select-all box sets every flag, and updateDeleteButton recounts
 * them. Deleting joins the checked ids, calls batchDeleteMessages, then resets to page 1 and
 * reloads.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.BusinessInviteBean;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.chat.adapter2.BusinessInviteAdapter;
import com.meldetra.huinongbao.livebroadcast.activity.LiveDetailActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家邀约
 */
public class BusinessInvitationActivity extends BaseActivity {


	@BindView(R.id.swipe_refresh_layout)
	HnSwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.iv_check)
	CheckBox ivCheck;
	@BindView(R.id.tv_selectAll)
	TextView tvSelectAll;
	@BindView(R.id.tv_delete)
	TextView tvDelete;
	@BindView(R.id.rl_manage)
	RelativeLayout rlManage;
	/**
	 * True while the toolbar button is in manage mode; row taps then toggle checks instead of
	 * opening the item, and newly loaded pages take the select-all state.
	 */
	boolean manageMode = false;
	@BindView(R.id.ll_no_data)
	LinearLayout layNoData;

	private BusinessInviteAdapter adapter;

	/**
	 * Last page requested. It is raised before each load-more and lowered again when that load
	 * returns nothing or fails, so the next pull-up asks for the same page again.
	 */
	private int pageNum = 1;

	public static Intent buildIntent(Context context) {
		return new Intent(context, BusinessInvitationActivity.class);
	}

	/**
	 * 拉取消息列表
	 */
	private void loadInviteList(final int newPageNum) {

		// msgRecId is the logged-in user and pageSize is fixed at 10; the page number comes from
		// the argument, not from the field.
		Map<String, Object> params = new HashMap<>();
		params.put("msgRecId", HnUserInfoManager.getUserId());
		params.put("pageNum", newPageNum);
		params.put("pageSize", 10);

		RequestManager.getInstance()
				.createRequestService(IMNewApiService.class)
				.listGroupSendingMsgs(params)
				.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseHttpObserver<BasePageBean<BusinessInviteBean>>(AppConstants.RequestTag.GET_BUSINESS_INVITE_LIST
						.tagName) {
					@Override
					public void onSuccess(BasePageBean<BusinessInviteBean> basePageBean) {
						if (basePageBean != null) {
						    if (basePageBean.list != null){
                                // In manage mode each new item copies the select-all box state, so
                                // with select-all on, a page loaded later arrives already checked.
                                if (manageMode){
                                    for (BusinessInviteBean bean:basePageBean.list) {
                                        bean.setCheck(ivCheck.isChecked());
                                    }
                                }
                            }
							// Branches on the page number echoed by the response, not the field:
							// page 1 replaces the list, and any other page appends to both
							// inviteList and the adapter.
							if (basePageBean.pageNum != 1) {
								swipeRefreshLayout.setLoadMore(false);
								if (basePageBean.list != null) {
									inviteList.addAll(basePageBean.list);
									adapter.addData(basePageBean.list);
								}
							} else {
								// inviteList is cleared even when the new page has no list, which
								// then shows the empty view.
								inviteList.clear();
								if (basePageBean.list != null) {
									inviteList.addAll(basePageBean.list);
									adapter.setNewData(basePageBean.list);
									setEmptyState(false);
								} else {
									setEmptyState(true);
								}
							}
							adapter.notifyDataSetChanged();
							// Stops further load-more once the returned pageNum reaches the
							// response's size value, e.g. pageNum 3 with size 3.
							if (basePageBean.pageNum >= basePageBean.size) {
								swipeRefreshLayout.setHasMoreData(false);
							}
						} else {
							// A null body on page 2 or later rolls pageNum back and ends loading;
							// on page 1 it shows the empty view.
							if (pageNum > 1) {
								pageNum -= 1;
								swipeRefreshLayout.setLoadMore(false);
								swipeRefreshLayout.setHasMoreData(false);
							} else {
								setEmptyState(true);
							}
						}
					}

					@Override
					public void onFail(int code, String message) {
						super.onFail(code, message);
						// Reads the field pageNum, so a failed load-more only stops the spinner
						// while a failed first page shows the empty view; the page is then rolled
						// back as for a null body.
						if (pageNum != 1) {
							swipeRefreshLayout.setLoadMore(false);
						}else{
							setEmptyState(true);
						}
						if (pageNum > 1) {
							pageNum -= 1;
						}
					}
				});

	}

	private void initView() {
		initHnToolbar();
		// Only pull-up is enabled, so page 1 is loaded only on create and after a delete.
		swipeRefreshLayout.setPullDownRefreshEnable(false);
		swipeRefreshLayout.setPushUpLoadMoreEnable(true);
		swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onPullDownToRefresh() {


			}

			@Override
			public void onPullUpToLoadMore() {

				// The field is advanced first and loadInviteList lowers it again on failure.
				pageNum += 1;
				loadInviteList(pageNum);
			}
		});
		// Writes the box state into every bean in inviteList, then redraws and recounts;
		// tv_selectAll and a successful delete reach this through setChecked.
		ivCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (inviteList != null) {
					for (BusinessInviteBean bean : inviteList) {
						bean.setCheck(isChecked);
					}
					adapter.notifyDataSetChanged();
					updateDeleteButton();
				}
				Logger.debug("是否全选：" + isChecked);
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new BusinessInviteAdapter();

		// Row width is screen width minus 12dp on each side, e.g. a 1080px screen at density 3
		// gives 1080 - 2*36 = 1008px.
		int w = HnApplicationLike.getAppContext().getResources().getDisplayMetrics().widthPixels - 2 * UiUtil.dpToPx
				(12.0F);
		adapter.setWidth(w);
		adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<BusinessInviteBean>() {
			@Override
			public void onItemClick(BaseQuickAdapter2<BusinessInviteBean, ? extends BaseViewHolder2> adapter, View view, int position) {

				if (inviteList == null || inviteList.size() <= 0) {
					return;
				}

				// position indexes inviteList directly, which relies on it holding the same items
				// in the same order as the adapter.
				BusinessInviteBean inviteBean = inviteList.get(position);
                // In manage mode a tap only flips that row's check, then refreshes that row and
                // the delete count.
                if (manageMode){
                    inviteBean.setCheck(!inviteBean.isCheck());
                    inviteList.set(position,inviteBean);
                    BusinessInvitationActivity.this.adapter.notifyItemChanged(position);
                    updateDeleteButton();
                    return;
                }
				
				//发送邀约点击上报
				Map<String, String> map = new HashMap<>();
				map.put("userid", StringUtils.valueOf((Object) inviteBean.getSenderId()));
				map.put("id",StringUtils.valueOf(inviteBean.getId()));
				StatisticsHelper.sendEventWithMap("masstext_merchant", map);

				// Categories 0, 1 and 3 notify the server and then open a chat with the sender.
				// Category 2 redirects to the buyer coupon URL with the web target, and 4 opens
				// the live stream named in the first detail's contentJson. Other values do
				// nothing.
				switch (inviteBean.getMsgCategory()) {
					case 0:
					case 1:
					case 3:
					    sendInviteMessage(inviteBean.getId(), ServerUrls.hnwKey + StringUtils.valueOf((Object) inviteBean
                                .getSenderId()));
					    break;
					case 2:
						RedirectActivityUtil.redirectActivity(BusinessInvitationActivity.this,
								"web",
								ServerUrls.couponBuyerUrl);
						break;
					case 4:
						// Assumes getUserMsgDetails has at least one entry; nothing opens when
						// parsing yields null.
						LiveCardAttachment live = JsonUtil.fromJson(inviteBean.getUserMsgDetails()[0].contentJson,
								LiveCardAttachment.class);
						if (live != null) {
							Intent intent = LiveDetailActivity.newIntent(BusinessInvitationActivity.this, live.getId());
							BusinessInvitationActivity.this.startActivity(intent);
						}
						break;
				}
			}
		});
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Switches between the list and the no-data layout, so exactly one of the two is visible.
	 */
	private void setEmptyState(boolean isEmpty) {
		if (isEmpty) {
			swipeRefreshLayout.setVisibility(View.GONE);
			layNoData.setVisibility(View.VISIBLE);
		} else {
			swipeRefreshLayout.setVisibility(View.VISIBLE);
			layNoData.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initHnToolbar() {
		baseHnToolbarConfig = new ToolbarConfig();
		baseHnToolbarConfig.titleStr = "商家邀约";
		baseHnToolbarConfig.rightText = "管理";
		baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only when the right view at index 0 is a TextView, since its text is
				// swapped between the manage and done labels.
				View mRightBtn = baseHnToolbar.getRightView(0);
				TextView textView = null;
				if (mRightBtn instanceof TextView) {
					textView = (TextView) mRightBtn;
				}
				if (textView == null) return;
				if (!manageMode) {
					manageMode = true;
					rlManage.setVisibility(View.VISIBLE);
					textView.setText("完成");
					adapter.setCheckMode(manageMode);
				} else {
					manageMode = false;
					rlManage.setVisibility(View.GONE);
					textView.setText("管理");
					adapter.setCheckMode(manageMode);
				}

				// Entering and leaving manage mode both clear every check and the select-all box,
				// then reset the delete button.
				for (BusinessInviteBean inviteBean : inviteList) {
					inviteBean.setCheck(false);
				}
				ivCheck.setChecked(false);
				updateDeleteButton();

			}
		};
		super.initHnToolbar();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_business_invitation);
		ButterKnife.bind(this);
		initView();
		// initView must run first because it creates adapter, which the load callback writes into.
		loadInviteList(pageNum);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels each tagged request so their callbacks do not touch views after destroy.
		RequestManager.getInstance().cancelRequest("sendImMessageInBusiness");
		RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.DELETE_BUSINESS_INVITE.tagName);
		RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_BUSINESS_INVITE_LIST.tagName);
	}

	/**
	 * Holds the same beans the adapter shows; the check flags, select-all and delete all read this
	 * list rather than the adapter.
	 */
	private List<BusinessInviteBean> inviteList = new ArrayList<>();

	@OnClick({R.id.tv_selectAll, R.id.tv_delete, R.id.rl_manage})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_selectAll:
				// Toggling the box fires its change listener, which applies the new state to every
				// item.
				ivCheck.setChecked(!ivCheck.isChecked());
				break;
			case R.id.tv_delete:
				if (inviteList == null || inviteList.size() <= 0) {
					return;
				}
				StringBuilder stringBuilder = new StringBuilder();

				// Collects checked ids with a comma after each, e.g. ids 5 and 7 give "5,7,"; the
				// trailing comma is cut before sending, leaving "5,7".
				for (BusinessInviteBean bean : inviteList) {
					if (bean.isCheck()) {
						stringBuilder.append(bean.getId());
						stringBuilder.append(",");
					}
				}

				// Nothing is sent when no item is checked.
				if (stringBuilder.length() > 0) {
					String[] ids = stringBuilder.toString().split(",");
					if (ids != null && ids.length > 0) {
						deleteInvites(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
					}
				}

				break;
		}
	}

	/**
	 * Enables the delete button and shows the checked count, e.g. 2 checked rows give 删除(2); with
	 * none checked the button is disabled with the plain background. With an empty list only the
	 * background is reset.
	 */
	private void updateDeleteButton() {

		if (inviteList != null && inviteList.size() > 0) {

			int count = 0;
			boolean hasChecked = false;
			for (BusinessInviteBean bean : inviteList) {
				if (bean.isCheck()) {
					hasChecked = true;
					count++;
				}
			}

			if (hasChecked) {
				tvDelete.setBackgroundResource(R.drawable.green_btn_radius_bg);
				tvDelete.setEnabled(true);
			} else {
				tvDelete.setBackgroundResource(R.drawable.common_white_green_button_background);
				tvDelete.setEnabled(false);
			}
			tvDelete.setText("删除" + "(" + count + ")");
		} else {
			tvDelete.setBackgroundResource(R.drawable.common_white_green_button_background);
		}
	}

	/**
	 * 批量删除消息
	 */
	private void deleteInvites(String deleteIds) {

		Map<String, Object> params = new HashMap<>();
		params.put("ids", deleteIds);
		RequestManager.getInstance().createRequestService(IMNewApiService.class)
				.batchDeleteMessages(params)
				.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.DELETE_BUSINESS_INVITE.tagName) {
					@Override
					public void onSuccess(String s) {
						// Reloads page 1, which replaces inviteList, and turns load-more back on;
						// unchecking the select-all box, if it was checked, clears the old items
						// through its listener.
						pageNum = 1;
						ivCheck.setChecked(false);
						swipeRefreshLayout.setHasMoreData(true);
						tvDelete.setText("删除" + "(" + 0 + ")");
						tvDelete.setBackgroundResource(R.drawable.common_white_green_button_background);
						loadInviteList(pageNum);

					}

					@Override
					public void onFail(int code, String message) {
						super.onFail(code, message);
					}
				});
	}

    /**
     * accountId is built by the caller from ServerUrls.hnwKey and the sender id. The chat opens
     * whether the notify call succeeds or fails, so the server result never keeps the user out of
     * the chat.
     */
    private void sendInviteMessage(int noticeId, final String accountId){
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .sendImMessage(noticeId)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>("sendImMessageInBusiness") {
                    @Override
                    public void onSuccess(String stringBaseHttpResult) {
                        ImSessionHelper.openChat(BusinessInvitationActivity.this, accountId);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ImSessionHelper.openChat(BusinessInvitationActivity.this, accountId);
                    }
                });
    }

}
