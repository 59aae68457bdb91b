/*
 * Lets the user pick a shop coupon and mass-send it to a list of recipients passed in through the
 * intent. onCreate binds the views, reads the recipients and sets up an initially empty coupon
 * list. onResume reloads the coupons on every resume, sending the server only the recipient count,
 * and switches between the list and an empty-state layout. Tapping an eligible coupon serializes
 * it to JSON and hands it, with the recipients, to GroupMassSender. On success the screen opens
 * the forward detail for the returned id and finishes; error 820001 instead offers a dialog
 * leading to coupon management.
 */
package com.meldetra.huinongbao.mine.activity;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.activity.GroupForwardDetailActivity;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.CountBox;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.chat.session.GroupMassSender;
import com.meldetra.huinongbao.mine.model.bean.SendCouponBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.adapter.CouponAdapter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendCouponActivity extends BaseActivity {

    @BindView(R.id.tv_userCount)
    TextView tvUserCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.tv_add)
    Button tvAdd;
    private CouponAdapter couponAdapter;
    /**
     * onSuccess replaces this with the server's list, and the item click handler indexes into it
     * by position, so it must match the data given to the adapter.
     */
    List<SendCouponBean.CouponBean> couponList;

    /**
     * Null when the intent carries no recipient extra; its size feeds both the header text and the
     * userCount request parameter.
     */
    List<GroupMsgRecInfos> sendingUserList;


    private void getIntentData() {
        // The unchecked cast relies on buildIntent storing a List of GroupMsgRecInfos under the
        // same key.
        if (getIntent() != null && getIntent().getSerializableExtra("SendingUserBeanList") != null) {
            sendingUserList = (List<GroupMsgRecInfos>) getIntent().getSerializableExtra("SendingUserBeanList");
        }
    }


    /**
     * true hides the list and shows the empty layout; false does the reverse.
     */
    private void showNoData(boolean flag) {
        if (flag) {
            recyclerView.setVisibility(View.GONE);
            layNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            layNoData.setVisibility(View.GONE);
        }
    }

    private void loadCouponList() {
        // With no recipients no request is made and the toast appears on every resume; the list
        // keeps whatever it last showed.
        if (sendingUserList == null || sendingUserList.size() <= 0) {
            ToastUtils.show(this, "群发对象为0");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Only the count is sent; for example, three recipients give userCount=3.
        map.put("userCount", sendingUserList.size());
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .listCoupons(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<SendCouponBean>(AppConstants.RequestTag.GET_BUSINESS_INVITAION_LIST.tagName) {
                    @Override
                    public void onSuccess(SendCouponBean bean) {

                        // A null bean, a null coupon list and an empty coupon list all end in the
                        // empty state.
                        if (bean != null) {
                            couponList = bean.getCouponList();
                            if (couponList != null && couponList.size() > 0) {
                                couponAdapter.setNewData(couponList);
                                showNoData(false);
                            } else {
                                showNoData(true);
                            }
                        } else {
                            showNoData(true);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Runs the base observer's failure handling first, then shows the empty
                        // state.
                        super.onFail(errorCode, msg);
                        showNoData(true);
                    }
                });

    }


    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "发店铺券";
        super.initHnToolbar();
    }

    public void initView() {
        // Sets the toolbar title before the rest of the screen is filled.
        initHnToolbar();
        if (sendingUserList != null) {
            tvUserCount.setText("本次发券用户数：" + sendingUserList.size() + "人");
        } else {
            tvUserCount.setText("本次发券用户数：0人");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        couponList = new ArrayList<>();
        // The adapter starts with an empty list until the first load replaces its data.
        couponAdapter = new CouponAdapter(couponList);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SendCouponBean.CouponBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<SendCouponBean.CouponBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Rapid repeated taps are ignored, so a single tap leads to at most one send.
                if (UiUtil.isFastDoubleClick(view)) {
                    return;
                }
                // Guards against a position past the end of the current list.
                if (couponList != null && couponList.size() > position) {
                    SendCouponBean.CouponBean couponBean = couponList.get(position);
                    // Tapping an item whose type is 2 does nothing.
                    if (couponBean.getItemType() != 2) {
                        sendCoupon(couponBean);
                    }
                }
            }
        });
        recyclerView.setAdapter(couponAdapter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_coupon);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending list or send request tagged for this screen once the screen is
        // destroyed.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_BUSINESS_INVITAION_LIST.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GROUP_SENDING.tagName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list after returning from the
        // coupon-creation web page opened by onViewClicked.
        loadCouponList();
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        RedirectActivityUtil.redirectActivity(this, "web", ServerUrls.couponCreateCloseUrl);
    }

    /**
     * Returns null, after a toast, when the list is null or empty, so callers must check for null
     * before starting it; the list is stored through a Serializable cast.
     */
    public static Intent buildIntent(Context context, List<GroupMsgRecInfos> sendingUserList) {
        if (sendingUserList != null && sendingUserList.size() > 0) {
            Intent intent = new Intent(context, SendCouponActivity.class);
            intent.putExtra("SendingUserBeanList", (Serializable) sendingUserList);
            return intent;
        } else {
            ToastUtils.show(context, "群发用户数量为0");
            return null;
        }
    }


    private void showManageCouponDialog(String msg) {
        // An empty server message shows no dialog at all.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        // The right button opens the coupon management page; the left one only closes the dialog.
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), msg, "关闭", "管理店铺券", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                RedirectActivityUtil.redirectActivity(SendCouponActivity.this, "web", ServerUrls.couponSellerUrl);
            }
        }).show();
    }

    /**
     * 群发店铺券，成功后跳转到群发详情页
     */
    private void sendCoupon(SendCouponBean.CouponBean couponBean) {
        // The whole coupon is sent as a single-element list of JSON strings under contentJsons,
        // next to its activity number and name.
        List<String> couponContentJsons = new ArrayList<>();
        String couponContentJson = JsonUtil.toJson(couponBean);
        couponContentJsons.add(couponContentJson);
        Map<String, Object> map = new HashMap<>();
        map.put("activitySn", StringUtils.toStringOrEmpty(couponBean.getActivitySn()));
        map.put("couponName", StringUtils.toStringOrEmpty(couponBean.getName()));
        map.put("contentJsons", couponContentJsons);
        GroupMassSender.send(this, sendingUserList, map, GroupMassSender.MassMessageType.COUPON, new BaseHttpObserver<String>(AppConstants.RequestTag.GROUP_SENDING.tagName) {
            @Override
            public void onFail(int errorCode, String msg) {
                // For error code 820001 the server message is shown in the management dialog
                // instead of the default failure handling.
                if (errorCode == 820001) {
                    showManageCouponDialog(msg);
                } else {
                    super.onFail(errorCode, msg);
                }

            }

            @Override
            public void onSuccess(String json) {

                ToastUtils.show(SendCouponActivity.this, "发送成功 ");
                // Posts a CountBox event to the event bus for any subscribers.
                EventBusHelper.post(new CountBox());
                hideKeyboard();
                // The response must be a JSON object with an integer id; the detail screen opens
                // for that id, and finish keeps Back from returning here.
                JSONObject jsonobject = JSON.parseObject(json);
                startActivity(GroupForwardDetailActivity.intentById(SendCouponActivity.this, jsonobject.getInteger("id")));
                finish();
            }
        });


    }
}
