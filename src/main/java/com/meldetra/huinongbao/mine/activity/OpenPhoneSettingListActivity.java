/*
 * Drives a notification settings screen that combines system notification channel status, a voice
 * reminder switch with a start and end time, a float ball overlay switch, a floating dialog switch
 * and a message sound switch. onCreate binds views with ButterKnife before init wires listeners
 * and reads saved preferences, and each onResume rebuilds the channel list from the system so
 * changes made in system settings show on return. The voice reminder is kept as a small JSON
 * string under the preference key voiceReminder and is written locally only after the server
 * accepts it. Enabling the float ball needs overlay permission; when it is missing,
 * floatBallPending carries the request across the trip to system settings and onResume finishes
 * it.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.im.kit.notification.sound.NotificationManager2;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.bean.NotificationChannelBean;
import com.meldetra.huinongbao.mine.setting.SettingFragmentContainerActivity;
import com.meldetra.huinongbao.mine.setting.fragment.SettingMessageReceivedManagerFragment;
import com.meldetra.huinongbao.utils.FloatPermissionHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HourAndMinuteTimeBottomDialog;
import com.meldetra.huinongbao.widget.SuperLineTextLayout;
import com.meldetra.huinongbao.widget.floatball.FloatBallManager;
import com.meldetra.huinongbao.widget.floatball.FloatBallUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.NotificationUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OpenPhoneSettingListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Plain views with no binding annotation; they are only set by findViewById in init, so they
     * stay null until init runs.
     */
    View wechatCloseView;
    RecyclerView notificationListView;
    View selfStartingView;
    View whitelistView;
    TextView weChatStatusView;
    @BindView(R.id.checkBoxNotify)
    CheckBox checkBoxNotify;
    @BindView(R.id.ll_settingTime)
    LinearLayout llSettingTime;
    @BindView(R.id.rl_startTime)
    SuperLineTextLayout rlStartTime;
    @BindView(R.id.rl_endtime)
    SuperLineTextLayout rlEndtime;
    @BindView(R.id.open_message_received_manager)
    RelativeLayout openMessageReceivedManager;
    @BindView(R.id.checkFloatingDialog)
    CheckBox checkFloatingDialog;
    @BindView(R.id.lay_float_ball)
    FrameLayout layFloatBall;
    @BindView(R.id.tv_float_ball_tips)
    TextView tvFloatBallTips;
    @BindView(R.id.cb_float_ball)
    CheckBox cbFloatBall;
    @BindView(R.id.cb_control_ding)
    CheckBox cbControlDing;
    private boolean notifyPending = false;
    /**
     * Set by requestFloatPermission once the permission screen has been launched; onResume clears
     * it and, if permission is now granted, turns the float ball on.
     */
    private boolean floatBallPending = false;

    /**
     * 上报悬浮球点击事件
     */
    private void trackFloatBallClick(boolean isOpen) {
        // Reports one analytics event, app_permission_click, with the type fixed to the float ball
        // and the status set to open or closed.
        Map<String, String> trackMap = new HashMap<>();
        trackMap.put("type", "悬浮球");
        trackMap.put("status", isOpen ? "开启" : "关闭");
        StatisticsHelper.sendEventWithMap("app_permission_click", trackMap);
    }

    /**
     * Null until initNotificationList runs from init; onResume checks it before reloading, so the
     * list is only filled once the adapter exists.
     */
    private BaseQuickAdapter2<NotificationChannelBean, BaseViewHolder2> notificationAdapter;
    /**
     * Gate read by the checkBoxNotify click handler: the save runs only while this is true. The
     * checked-change listener in init sets it back to true whenever the box actually changes
     * state, including programmatic setChecked calls made after it was set to false.
     */
    private boolean ignoreSwitchChange = true;


    /**
     * Takes a hide flag, not a show flag: the checkbox listener passes !isChecked, so the time
     * rows appear only while the voice reminder box is checked.
     */
    private void setSettingTimeVisible(boolean hide) {
        if (hide) {
            llSettingTime.setVisibility(View.GONE);
        } else {
            llSettingTime.setVisibility(View.VISIBLE);
        }
    }

    private void initFloatBallSwitch() {
        // The tips text and the switch row share one visibility, so both hide together when the
        // helper says the item should not be offered.
        boolean showFloatBallSwitch = FloatBallUtil.showFloatBallSwitchItem(this);
        tvFloatBallTips.setVisibility(showFloatBallSwitch ? View.VISIBLE : View.GONE);
        layFloatBall.setVisibility(showFloatBallSwitch ? View.VISIBLE : View.GONE);
        boolean isOpen = FloatBallUtil.isOpenFloatBallSwitch(this);
        cbFloatBall.setChecked(isOpen);
        // Installed after setChecked above, so restoring the saved state does not run this
        // listener or write the preference again.
        cbFloatBall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning off needs no permission: the preference is cleared, the overlay is
                // removed and a close event is tracked.
                if (!isChecked) {
                    PrefsUtils2.putValue(OpenPhoneSettingListActivity.this, "float_ball_switch", false);
                    FloatBallManager.getInstance(OpenPhoneSettingListActivity.this).removeView();

                    trackFloatBallClick(false);
                } else {
                    if (FloatBallUtil.checkFloatPermission(OpenPhoneSettingListActivity.this)) {
                        PrefsUtils2.putValue(OpenPhoneSettingListActivity.this, "float_ball_switch", true);
                        FloatBallManager.getInstance(OpenPhoneSettingListActivity.this).addView(true);
                        trackFloatBallClick(true);
                    } else {
                        // Without overlay permission the box is not left checked: both buttons
                        // uncheck it, which runs this listener again with false and so clears the
                        // preference, removes the view and tracks a close event.
                        ButtonDialog build = ButtonDialog.createTwoButtonFull(OpenPhoneSettingListActivity.this, "提示",
                                "开启悬浮窗权限后即可使用此功能", "取消", "去开启", new ButtonDialog.EmptyTwoButtonListener() {
                                    @Override
                                    public void onClickLeftButton() {
                                        super.onClickLeftButton();
                                        cbFloatBall.setChecked(false);
                                    }

                                    @Override
                                    public void onClickRightButton() {
                                        cbFloatBall.setChecked(false);
                                        // Launches the permission request and marks
                                        // floatBallPending; since the box was just unchecked, the
                                        // unchecked test in onResume lets the request be picked up
                                        // on return.
                                        requestFloatPermission();
                                    }
                                });
                        if (!OpenPhoneSettingListActivity.this.isFinishing()) {
                            build.show();
                        }
                    }
                }

            }
        });
    }

    private void initNotificationList() {
        notificationListView.setLayoutManager(new LinearLayoutManager(this));
        notificationAdapter = new
                BaseQuickAdapter2<NotificationChannelBean,
                        BaseViewHolder2>(R.layout.item_notification_channel) {
                    @Override
                    protected void convert(BaseViewHolder2 helper, NotificationChannelBean item) {
                        // Row colours depend on two flags: the name greys out only when app
                        // notifications are off, while the description greys out when either the
                        // app switch or this channel is off.
                        helper.setText(R.id.notification_name, item.getName());
                        // When app notifications are off, the channel's own description is
                        // replaced by a prompt to enable them first.
                        if (!item.isRootIsOpen()) {
                            helper.setText(R.id.notification_desc, "请先开启新消息通知");
                            helper.setTextColor(R.id.notification_name, ContextCompat.getColor(OpenPhoneSettingListActivity.this, R.color.light_gray));

                        } else {
                            helper.setText(R.id.notification_desc, item.getDesc());
                            helper.setTextColor(R.id.notification_name, ContextCompat.getColor(OpenPhoneSettingListActivity.this, R.color.color_black_333333));
                        }
                        //通道或总开关未开启时置灰
                        if (!item.isOpen() || !item.isRootIsOpen()) {
                            helper.setTextColor(R.id.notification_desc, ContextCompat.getColor(OpenPhoneSettingListActivity.this, R.color.light_gray));
                        } else {
                            helper.setTextColor(R.id.notification_desc, ContextCompat.getColor(OpenPhoneSettingListActivity.this, R.color.color_black_333333));
                        }
                    }

                };
        notificationAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<NotificationChannelBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<NotificationChannelBean, ? extends BaseViewHolder2> adp, View view, int position) {
                // Guards against a position that no longer exists after setNewData has shrunk the
                // list.
                if (adp.getDataSize() > position) {
                    NotificationChannelBean notificationChannelBean = adp.getData().get(position);
                    if (notificationChannelBean != null) {
                        // Channel rows carry rootIsOpen equal to the app-wide switch, so while
                        // that is off the system channel page is not opened; the root row always
                        // has rootIsOpen true and stays clickable.
                        if (!notificationChannelBean.isRootIsOpen()) {//总开关没有开启，请先开启总开关
                            ToastUtils.show(OpenPhoneSettingListActivity.this, "请先开启新消息通知");
                            return;
                        }

                        NotificationUtil.openNotificationSettings(OpenPhoneSettingListActivity.this, adp.getData().get(position).getId());

                    }
                }
            }


        });
        notificationListView.setAdapter(notificationAdapter);
    }


    private void openSettingPage(String title) {
        // The self start and whitelist rows open the same activity, told apart only by the title
        // string.
        Intent intent = OpenSettingActivity.buildIntent(this, title);
        startActivity(intent);
    }

    private void loadVoiceReminder() {
        // Expected stored form is {"close":bool,"time":"HH:mm-HH:mm"}, the same string
        // saveVoiceReminder writes after a successful save.
        String dates = (String) PrefsUtils2.getValue(this, "voiceReminder", "");

        JSONObject json = JSON.parseObject(dates);
        // Both keys must be present; otherwise, or when parsing gives null, the time rows fall
        // back to 00:00 and 23:59 and the checkbox is left as the layout set it.
        if (json != null && json.containsKey("time") && json.containsKey("close")) {
            Boolean close = json.getBoolean("close");
            // Clears the click gate before the programmatic change; if the state does change, the
            // checked-change listener sets it back to true and also updates the time rows'
            // visibility.
            ignoreSwitchChange = false;
            // The box is checked only when close is present and false; a null close leaves it
            // unchecked.
            checkBoxNotify.setChecked(close != null && !close);

            String time = json.getString("time");
            // Splits on the first dash: "08:30-21:00" gives start "08:30" and end "21:00". A time
            // without a dash falls through to the defaults below.
            if (!StringUtils.isEmpty(time) && time.contains("-")) {
                String start = time.substring(0, time.indexOf("-"));
                String end = time.substring(time.indexOf("-") + 1);
                rlStartTime.setValueHintText(start);
                rlEndtime.setValueHintText(end);
                // Returns early so the defaults below do not overwrite the parsed times.
                return;
            }
        }
        rlStartTime.setValueHintText("00:00");
        rlEndtime.setValueHintText("23:59");

    }

    /**
     * Returns RESULT_OK with the intent this activity was started with, so the caller gets its own
     * extras back.
     */
    private void onBack() {
        setResult(RESULT_OK, getIntent());
        finish();
    }


    private void loadNotificationChannels() {
        // Builds the rows from scratch on each call and replaces the adapter data, so repeated
        // onResume calls never duplicate entries.
        List<NotificationChannelBean> notificationChannelBeanList = new ArrayList<>();
        // The first row stands for the app-wide notification switch; rootIsOpen is forced true so
        // its row is never greyed out or blocked, while open reflects whether notifications are
        // enabled.
        NotificationChannelBean rootOn = new NotificationChannelBean();
        rootOn.setId("");
        rootOn.setName("新消息通知");
        rootOn.setRootIsOpen(true);
        rootOn.setOpen(NotificationUtil.areNotificationsEnabled(this));
        if (!rootOn.isOpen())
            rootOn.setDesc("商机消息一手达，去开启");
        else
            rootOn.setDesc("已开启");
        notificationChannelBeanList.add(rootOn);

        List<NotificationChannel> notificationChannels = NotificationUtil.getNotificationChannels(this);
        // Channels exist only from Android O on, so older systems show just the root row.
        // manufacturer is filled in onCreate, which runs before onResume calls this method.
        if (notificationChannels != null && notificationChannels.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (NotificationChannel notificationChannel : notificationChannels) {
                NotificationChannelBean notificationChannelBean = new NotificationChannelBean();
                String name = StringUtils.toText(notificationChannel.getName());
                // continue skips only this entry. Channels listed after this one are still
                // shown.
                if (manufacturer.equals("OPPO") && name.equals("系统默认通道")) {
                    continue;
                }
                if (manufacturer.equals("XIAOMI") && (name.equals("push") || name.equals("PUSH"))) {
                    continue;
                }
                // Each channel row records the app-wide switch so the adapter can grey it and the
                // click handler can block it while notifications are off.
                notificationChannelBean.setRootIsOpen(NotificationUtil.areNotificationsEnabled(this));
                notificationChannelBean.setId(notificationChannel.getId());
                // Renames only the raw names listed for each manufacturer; any other name is shown
                // as the system reports it. OPPO shares the default branch, and XIAOMI still
                // matches its own case even though it is written after default, because a switch
                // jumps to the matching label regardless of order. An empty manufacturer also
                // lands in default.
                switch (manufacturer) {
                    case "HUAWEI":
                        if (name.equals("Default"))
                            name = "APP运行中消息通知";
                        else if (name.equals("营销通知"))
                            name = "APP结束进程营销通知";
                        else if (name.equals("普通通知"))
                            name = "APP结束进程普通通知";
                        else if (name.equals("服务通知"))
                            name = "APP结束进程服务通知";

                        break;
                    case "VIVO":
                        if (name.equals("Default"))
                            name = "APP运行中消息提醒";
                        else if (name.equals("推送通知"))
                            name = "APP结束进程消息提醒";


                        break;
                    case "OPPO":
                    default:
                        if (name.equals("Default"))
                            name = "通知效果";

                        break;
                    case "XIAOMI":
                        if (name.equals("Default"))
                            name = "APP运行中消息提醒";
                        else if (name.equals("惠农网"))
                            name = "APP结束进程消息提醒";
                        break;
                }
                notificationChannelBean.setName(name);
                //通道重要性为0表示该通道已关闭
                if (notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    notificationChannelBean.setDesc("去开启");
                    notificationChannelBean.setOpen(false);
                } else {
                    // Any importance other than none, even a low one, counts as open.
                    notificationChannelBean.setDesc("已开启");
                    notificationChannelBean.setOpen(true);
                }

                notificationChannelBeanList.add(notificationChannelBean);

            }
        }
        // Replaces the whole adapter list at once.
        notificationAdapter.setNewData(notificationChannelBeanList);
    }

    /**
     * 请求悬浮窗权限
     */
    private void requestFloatPermission() {
        // floatBallPending is set only after the request call returns without throwing, so a
        // failed launch leaves onResume nothing to finish.
        try {
            FloatPermissionHelper.requestPermission(this);
            this.floatBallPending = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void saveVoiceReminder() {
        // The loading indicator is hidden on every path: an invalid range, a failed request or a
        // successful one.
        showLoading(false);

        String start = rlStartTime.getValueHintText();
        String end = rlEndtime.getValueHintText();
        if (!isValidTimeRange(start, end)) {
            hideLoading();
            return;
        }

        // close is the inverse of the checkbox; with the box checked and times 08:00 and 22:00
        // this yields {"close":false,"time":"08:00-22:00"}, the format loadVoiceReminder parses.
        String value = String.format("{\"close\":%b,\"time\":\"%s\"}", !checkBoxNotify.isChecked(), String.format("%s-%s", start, end));
        Map<String, Object> params = new HashMap<>();
        params.put("key", "voiceReminder");
        params.put("value", value);
        // The request runs on the request manager's thread pool and results come back on the main
        // thread, where the views are touched.
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .saveSettings(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                        // Only error code 500004 reverts the checkbox; the gate is cleared first,
                        // and the listener sets it back when the box flips. Other failures leave
                        // the box as the user set it, with the stored preference unchanged.
                        if (code == 500004) {
                            ignoreSwitchChange = false;
                            checkBoxNotify.setChecked(!checkBoxNotify.isChecked());
                        }

                    }

                    @Override
                    public void onSuccess(String o) {
                        hideLoading();
                        // The local copy is updated only after the server accepts the value, so a
                        // failed save keeps the previous stored value for the next
                        // loadVoiceReminder.
                        PrefsUtils2.putValue(OpenPhoneSettingListActivity.this, "voiceReminder", value);
                    }
                });
    }

    public void init() {
        initHnToolbar();

        // Re-finds several views that ButterKnife already bound in onCreate; fields not re-found
        // here, such as openMessageReceivedManager and the float ball views, rely on that earlier
        // bind, so ButterKnife.bind must run before init.
        wechatCloseView = findViewById(R.id.wechat_close);
        notificationListView = findViewById(R.id.open_notificationList);
        selfStartingView = findViewById(R.id.open_self_starting);
        whitelistView = findViewById(R.id.open_whitelist);
        weChatStatusView = findViewById(R.id.open_we_chat_status);
        checkBoxNotify = findViewById(R.id.checkBoxNotify);
        llSettingTime = findViewById(R.id.ll_settingTime);
        rlStartTime = findViewById(R.id.rl_startTime);
        rlEndtime = findViewById(R.id.rl_endtime);
        wechatCloseView.setOnClickListener(this);
        selfStartingView.setOnClickListener(this);
        whitelistView.setOnClickListener(this);
        rlStartTime.setOnClickListener(this);
        rlEndtime.setOnClickListener(this);
        // The checkbox has both a click and a checked-change listener; on a user tap the toggle
        // runs the checked-change listener first, then the click listener saves.
        checkBoxNotify.setOnClickListener(this);
        openMessageReceivedManager.setOnClickListener(this);
        // Registered before loadVoiceReminder, so a restored state that changes the box also
        // updates the time rows.
        checkBoxNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSettingTimeVisible(!isChecked);
            ignoreSwitchChange = true;
        });
        // 浮窗
        checkFloatingDialog.setChecked((Boolean) PrefsUtils2.getValue(this, "float_dialog_sitch", true));
        checkFloatingDialog.setOnCheckedChangeListener((buttonView, isChecked) -> PrefsUtils2.putValue(this, "float_dialog_sitch", isChecked));
        // 消息提示音
        boolean messageSound = (boolean) PrefsUtils2.getValue(this, "MessageSound", true);
        cbControlDing.setChecked(messageSound);
        cbControlDing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrefsUtils2.putValue(this, "MessageSound", isChecked);
            // 控制消息提示音
            NotificationManager2.getInstance().setSoundEnabled(isChecked);
        });
        loadVoiceReminder();

        initFloatBallSwitch();
        // The list is left empty here; onResume fills it, and onResume always follows onCreate.
        initNotificationList();
    }


    @Override
    protected void initHnToolbar() {
        // The config must be filled before super.initHnToolbar applies it; the toolbar back button
        // goes through onBack so it returns the same result as the system back key.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "消息通知设置";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        };
        super.initHnToolbar();
    }

    @Override
    public void onBackPressed() {
        // onBack already calls finish, and super.onBackPressed then runs the default handling as
        // well.
        onBack();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_close:
                startActivity(WeChatBindingActivity.buildIntent(this));
                break;
            case R.id.open_self_starting:
                openSettingPage("自启动");
                break;
            case R.id.open_whitelist:
                openSettingPage("白名单");
                break;
            case R.id.rl_startTime:
                // Pickers open only when the current text splits into exactly two parts, so an
                // empty or malformed value makes the tap do nothing.
                String[] valueStart = splitTimeValue(rlStartTime);
                if (valueStart != null && valueStart.length == 2) {
                    showTimePicker(rlStartTime, valueStart[0], valueStart[1]);
                }
                break;
            case R.id.rl_endtime:
                String[] valueEnd = splitTimeValue(rlEndtime);
                if (valueEnd != null && valueEnd.length == 2) {
                    showTimePicker(rlEndtime, valueEnd[0], valueEnd[1]);
                }
                break;
            case R.id.checkBoxNotify:
                // Saves the new state only when the gate is open, then reopens it; the reset must
                // come last so the next tap is not skipped.
                if (ignoreSwitchChange) {
                    saveVoiceReminder();
                }
                ignoreSwitchChange = true; // 保持该代码在最后
                break;
            case R.id.open_message_received_manager:
                // The message received manager page needs a logged-in user; otherwise the user is
                // redirected to login.
                if (HnUserInfoManager.isLoggedIn()) {
                    SettingFragmentContainerActivity.startWithClass(this, SettingMessageReceivedManagerFragment.class);
                } else {
                    RedirectActivityUtil.redirectActivity(this, "login", null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_setting_list);
        ButterKnife.bind(this);
        // init runs after ButterKnife.bind because it uses bound fields; manufacturer is set after
        // init but is first read in loadNotificationChannels from onResume, which comes later.
        EventBusHelper.register(this);
        init();
        String manuFacturer = android.os.Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manuFacturer)) {
            // Upper-cased so the OPPO, XIAOMI, HUAWEI and VIVO comparisons match whatever case the
            // system reports.
            manufacturer = manuFacturer.toUpperCase();
        }
    }

    /**
     * Stays empty when Build.MANUFACTURER is empty, so only the default branch of the rename
     * switch applies and no channel is filtered out.
     */
    String manufacturer = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Cancels pending requests under the WeChat binding check tag when the screen closes.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_WE_CHAT_IS_BIND.tagName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so channel changes made in system settings show when the user
        // returns.
        if (notificationAdapter != null)
            loadNotificationChannels();
        // Continues a permission request started from this screen; the flag is cleared first so
        // the check runs once per request, and the unchecked test keeps it from running when the
        // box is already on.
        if (this.floatBallPending && !cbFloatBall.isChecked()) {
            this.floatBallPending = false;
            // With permission granted, the preference, checkbox and overlay are all turned on and
            // an open event is tracked.
            if (FloatBallUtil.checkFloatPermission(this)) {
                PrefsUtils2.putValue(this, "float_ball_switch", true);
                cbFloatBall.setChecked(true);
                FloatBallManager.getInstance(this).addView(true);
                trackFloatBallClick(true);
            } else {
                // Without permission, the left button has no extra action while the right one
                // requests again and re-arms floatBallPending.
                ButtonDialog build = ButtonDialog.createTwoButtonFull(this, "提示",
                        "您尚未开启悬浮窗权限，无法使用此功能！", "我知道了", "去开启", new ButtonDialog.EmptyTwoButtonListener() {
                            @Override
                            public void onClickRightButton() {
                                requestFloatPermission();
                            }
                        });
                if (!this.isFinishing()) {
                    build.show();
                }

            }
        }
    }

    private boolean isValidTimeRange(String start, String end) {
        // Only a result of -1 from the HH:mm comparison counts as valid; any other result shows
        // the toast and rejects the pair.
        int result = DateUtils2.compareDateStrings(start, end, "HH:mm");
        if (result == -1) {
            return true;
        }
        UiUtil.showToast("结束时间必须大于开始时间");
        return false;
    }


    private void showTimePicker(SuperLineTextLayout textLayout, String hour, String minute) {
        if (textLayout == null) return;
        Calendar calendar = Calendar.getInstance();
        // Hour and minute come from splitTimeValue; text that is not a number makes
        // Integer.valueOf throw. Only the time of day is set, so the date stays today and seconds
        // are zeroed.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(StringUtils.toText((Object) hour)));
        calendar.set(Calendar.MINUTE, Integer.valueOf(StringUtils.toText((Object) minute)));
        calendar.set(Calendar.SECOND, 0);

        //创建 HourAndMinuteTimeBottomDialog 实例
        HourAndMinuteTimeBottomDialog hourAndMinuteTimeBottomDialog = HourAndMinuteTimeBottomDialog.newInstance(calendar.getTimeInMillis())
                //设置回调
                .setOnChooseUnitListener((pickedHour, pickedMinute) -> {
                    //处理逻辑,注意这里回调是 int 不带 0
                    String paddedHour = String.format(Locale.getDefault(), "%02d", pickedHour);
                    // Pads picked values to two digits: 9 and 5 become "09" and "05", giving
                    // 09:05.
                    String paddedMinute = String.format(Locale.getDefault(), "%02d", pickedMinute);
                    String start, end;
                    // Builds the pair to check from the picked value and the other row's current
                    // text, so picking 23:00 as start while end shows 22:00 is rejected.
                    if (textLayout.getId() == R.id.rl_startTime) {
                        start = String.format("%s:%s", paddedHour, paddedMinute);
                        end = rlEndtime.getValueHintText();
                    } else {
                        start = rlStartTime.getValueHintText();
                        end = String.format("%s:%s", paddedHour, paddedMinute);
                    }

                    // An invalid pick returns before the text changes, so the row keeps its old
                    // value and nothing is saved.
                    if (!isValidTimeRange(start, end)) {
                        return;
                    }
                    textLayout.setValueHintText(String.format("%s:%s", paddedHour, paddedMinute));
                    // Each accepted pick is sent to the server straight away, together with the
                    // current checkbox state.
                    saveVoiceReminder();
                });
        //显示
        hourAndMinuteTimeBottomDialog.show(getSupportFragmentManager(), "IM_NotifyTimeBottomDialog");
    }

    /**
     * Splits text like 08:30 into "08" and "30"; returns null when the text is empty or does not
     * split into exactly two parts, such as 8 or 08:30:00.
     */
    private String[] splitTimeValue(SuperLineTextLayout textLayout) {
        if (!StringUtils.isEmpty(textLayout.getValueHintText())) {
            String[] data = textLayout.getValueHintText().split(":");
            if (data.length == 2) {
                return data;
            }
        }
        return null;
    }
}
