/*
 * Lets the user compose one message for a list of recipients passed in through the intent. A
 * single-row list shows the recipient count and names, while a group input panel offers coupon,
 * live and supply actions that all share that recipient list. A server menu config can disable
 * those actions, the emoticon button or text input. Send progress and outcome arrive as EventBus
 * events, which show or hide loading, toast the result and, on success, open a detail screen.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.event.CountBox;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PauseEvent;
import com.meldetra.huinongbao.event.StartEvent;
import com.meldetra.huinongbao.chat.input.plugin.BaseAction;
import com.meldetra.huinongbao.chat.input.plugin.CouponAction;
import com.meldetra.huinongbao.chat.input.plugin.LiveAction;
import com.meldetra.huinongbao.chat.input.plugin.SupplyAction;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.chat.kit.session.module.ChatView;
import com.meldetra.huinongbao.chat.input.panel.GroupMsgInputPanel;
import com.meldetra.huinongbao.chat.input.panel.MsgInputPanel;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.ToastUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerGroupMessageActivity extends BaseActivity implements ChatView {

    /**
     * Extra key for the serializable recipient list that createIntent stores and initData reads
     * back.
     */
    public static final String EXTRA_SENDING_USER_LIST = "SendingUserBeanList";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    private BaseQuickAdapter2<String, BaseViewHolder2> adapter;
    /**
     * Recipients; it stays empty unless the intent carries the extra, and it is passed into each
     * action and the input panel.
     */
    private List<GroupMsgRecInfos> userList = new ArrayList<>();
    private ChatPanelHost inputPanelHelper;
    private List<BaseAction> menuItems;
    private MsgInputPanel menuManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_group_message);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Reads the recipients, then builds the summary adapter, the three actions and the panel host;
     * onCreate runs it before initView because initView needs the adapter and menuItems.
     */
    private void initData() {
        if (getIntent() != null && getIntent().getSerializableExtra(EXTRA_SENDING_USER_LIST) != null) {
            userList = (List<GroupMsgRecInfos>) getIntent().getSerializableExtra(EXTRA_SENDING_USER_LIST);
        }
        // One row renders the whole summary: the count in orange and the names joined with commas,
        // each followed by a comma, so recipients A and B show as "A,B,".
        adapter = new BaseQuickAdapter2<String, BaseViewHolder2>(R.layout.item_customer_group_message) {
            @Override
            protected void convert(BaseViewHolder2 helper, String item) {
                TextView view = helper.getView(R.id.tv_userCount);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("发送对象：");
                int index = builder.length();
                builder.append((userList == null ? "0个" : userList.size() + "个"));
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CustomerGroupMessageActivity.this, R.color.orange_ff862c)), index, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(builder);
                StringBuilder names = new StringBuilder();
                for (GroupMsgRecInfos user : userList) {
                    names.append(user.getMsgRecName());
                    names.append(",");
                }
                helper.setText(R.id.tv_userList, names.toString());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
                hideKeyboard();
                finish();
            }
        });
        // A single placeholder item makes the adapter render exactly one row; its value is not
        // used by convert.
        List<String> items = new ArrayList<>();
        items.add("0");
        adapter.setNewData(items);
        menuItems = new ArrayList<>();
        menuItems.add(new CouponAction(userList));
        menuItems.add(new LiveAction(userList));
        menuItems.add(new SupplyAction(userList));
        inputPanelHelper = new ChatPanelHost(this, null, null, this);
        loadMenuConfig();
    }


    private void initView() {
        initHnToolbar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The panel receives the same action list and recipients, and it is what applyMenuConfig
        // changes and what onActivityResult forwards to.
        menuManager = new GroupMsgInputPanel(inputPanelHelper, findViewById(R.id.message_activity_panel), menuItems, false);
        ((GroupMsgInputPanel) menuManager).setGroupRecipients(userList);
        loadMenuConfig();

    }

    /**
     * Requests the message-button config on the request thread pool and handles it on the main
     * thread; loading is hidden on success, failure and risk.
     */
    private void loadMenuConfig() {
        showLoading(false);
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .initMessageButtons()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(CustomerGroupMessageActivity.this) {
                    @Override
                    public void onConfig(int code, String rspStr) {
                        // The raw response must be a JSON object with an appMenu object; when the
                        // text is empty, cannot be parsed to an object, or lacks appMenu, no
                        // change is made.
                        if (TextUtils.isEmpty(rspStr)) {
                            return;
                        }
                        JSONObject stringJSONObject = JSON.parseObject(rspStr);
                        if (stringJSONObject == null) {
                            return;
                        }
                        JSONObject menuConfigJson = stringJSONObject.getJSONObject("appMenu");
                        if (menuConfigJson == null) {
                            return;
                        }
                        applyMenuConfig(menuConfigJson);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        CustomerGroupMessageActivity.this.hideLoading();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        CustomerGroupMessageActivity.this.hideLoading();
                    }

                    @Override
                    public void onRisk(Object o) {
                        CustomerGroupMessageActivity.this.hideLoading();
                    }
                });
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "群发";
        super.initHnToolbar();
    }

    /**
     * Returns null, after a toast, for a null or empty list, so callers must check the result
     * before starting it.
     */
    public static Intent createIntent(Context context, List<GroupMsgRecInfos> userList) {
        if (userList == null || userList.size() <= 0) {
            ToastUtils.show(context, "群发用户数量为0");
            return null;
        }
        Intent intent = new Intent(context, CustomerGroupMessageActivity.class);
        intent.putExtra(EXTRA_SENDING_USER_LIST, (Serializable) userList);
        return intent;
    }

    @Override
    public boolean isLongClickEnabled() {
        // The methods below answer the chat view contract with fixed values or no action;
        // sendMessage reports false.
        return false;
    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    @Override
    public boolean sendMessage(IMMessage message) {
        return false;
    }

    @Override
    public void onMessageResult(IMMessage message) {

    }

    public void onSendingStateChanged() {

    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from screens opened by the panel's actions are handed to the panel.
        menuManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        EventBusHelper.unregister(this);
        // Requests tagged for group sending are cancelled when the screen goes away.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GROUP_SENDING.tagName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onDestroy, so the event handlers below receive
        // events while the screen is alive.
        EventBusHelper.register(this);
    }

    /**
     * EventBus picks a handler by its parameter type, so the two methods with this name handle
     * different events: StartEvent shows loading and PauseEvent reports a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupSendingFailEvent(StartEvent event) {
        showLoading(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupSendingFailEvent(PauseEvent event) {
        hideLoading();
        ToastUtils.show(this, "发送失败 ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupSendingSuccessEvent(CountBox countBox) {
        hideLoading();
        ToastUtils.show(this, "发送成功 ");
        // countBox.count is the id for the detail screen that opens after a successful send.
        startActivity(GroupForwardDetailActivity.intentById(this, countBox.count));
        finish();
    }

    /**
     * Each key that is present and false disables one feature: coupon, live and supply remove
     * their action by class name, shortText hides the emoticon button, and text shows the
     * forbidden state; absent keys leave the default.
     */
    private void applyMenuConfig(JSONObject menuConfigJson) {
        if (menuConfigJson == null) {
            return;
        }
        if (menuConfigJson.containsKey("coupon") && !menuConfigJson.getBoolean("coupon")) {
            String name = CouponAction.class.getName();
            menuManager.dispatchActionTag(name);
        }
        if (menuConfigJson.containsKey("live") && !menuConfigJson.getBoolean("live")) {
            String name = LiveAction.class.getName();
            menuManager.dispatchActionTag(name);
        }
        if (menuConfigJson.containsKey("shortText") && !menuConfigJson.getBoolean("shortText")) {
            menuManager.hideEmoticonButton();
        }
        if (menuConfigJson.containsKey("supply") && !menuConfigJson.getBoolean("supply")) {
            String name = SupplyAction.class.getName();
            menuManager.dispatchActionTag(name);
        }
        if (menuConfigJson.containsKey("text") && !menuConfigJson.getBoolean("text")) {
            menuManager.showForbidden();
        }
    }
}
