/*
 * Settings screen for message reminders. A checkbox shows or hides a start/end time row, and
 * tapping either time opens an hour-and-minute picker seeded from the current text. The generated
 * binding class fills the views and the click handler, so every field is null until
 * ButterKnife.bind returns. Times are read back from the text views or their hints, put into a
 * Calendar for the picker, and written back in HH:mm form once the user picks.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.HourAndMinuteTimeBottomDialog;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.StringUtils;

import java.util.Calendar;

/**
 * 微信消息提醒设置
 */
public class OpenWeChatSettingActivity extends BaseActivity {

    @BindView(R.id.tv_unBinding)
    TextView tvUnBinding;
    @BindView(R.id.checkBoxSetting)
    CheckBox checkBoxSetting;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.im_startTimeMore)
    ImageView imStartTimeMore;
    @BindView(R.id.rl_startTime)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.im_endTimeMore)
    ImageView imEndTimeMore;
    @BindView(R.id.rl_endtime)
    RelativeLayout rlEndtime;
    @BindView(R.id.ll_settingTime)
    LinearLayout llSettingTime;


    public static Intent buildIntent(Context context) {
        return new Intent(context, OpenWeChatSettingActivity.class);
    }

    /**
     * The one place that toggles the time row, used both by the checkbox listener and for the
     * initial state.
     */
    private void setTimeRowHidden(boolean hidden) {
        if (hidden) {
            llSettingTime.setVisibility(View.GONE);
        } else {
            llSettingTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "微信消息提醒设置";

        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_wechat_setting);
        // Binding has to follow setContentView, since the binder searches the inflated decor view;
        // the listener setup below would otherwise hit null fields.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        initHnToolbar();

        checkBoxSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setTimeRowHidden(!isChecked);
            }
        });
        // The listener fires only on later changes, so the row is synced once here to the
        // checkbox's starting state: unchecked hides it.
        setTimeRowHidden(!checkBoxSetting.isChecked());

    }

    @OnClick({2131301628, 2131299743, 2131299655})
    public void onViewClicked(View view) {
        // One Calendar serves both branches; only hour, minute and second are set, so the date
        // part stays the current day.
        Calendar instance=Calendar.getInstance();
        switch (view.getId()) {
            case R.id.tv_unBinding:
                unbindWechat();
                break;
            case R.id.rl_startTime:
                String[] timeStart=parseTimeText(tvStartTime);
                // Falls back to 00:00 when neither the start text nor its hint splits into exactly
                // two parts.
                String hour = "00";
                String minute = "00";
                if (timeStart != null && timeStart.length == 2) {
                    hour = timeStart[0];
                    minute = timeStart[1];
                }
                // Integer.valueOf parses the two halves, e.g. "08:30" gives hour 8 and minute 30,
                // and the dialog is seeded with that moment in milliseconds.
                instance.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour));
                instance.set(Calendar.MINUTE, Integer.valueOf(minute));
                instance.set(Calendar.SECOND,0);
                HourAndMinuteTimeBottomDialog.newInstance(instance.getTimeInMillis())
                        .setOnChooseUnitListener((pickedHour, pickedMinute)->{
                            // Each value is zero-padded to two digits, so a pick of 7 and 5 shows
                            // as 07:05, the same form parseTimeText later splits on the colon.
                            String time = String.format("%02d", pickedHour) + ":" + String.format("%02d", pickedMinute);
                            tvStartTime.setText(time);
                        }).show(getSupportFragmentManager(), "HourAndMinuteTimeBottomDialog");
                break;
            case R.id.rl_endtime:
                String[] timeEnd=parseTimeText(tvEndtime);
                // The end time defaults to 23:59 instead, so an end field that cannot be parsed
                // opens the picker at the last minute of the day.
                String endHour = "23";
                String endMinute = "59";
                if (timeEnd != null && timeEnd.length == 2) {
                    endHour = timeEnd[0];
                    endMinute = timeEnd[1];
                }
                instance.set(Calendar.HOUR_OF_DAY, Integer.valueOf(endHour));
                instance.set(Calendar.MINUTE, Integer.valueOf(endMinute));
                instance.set(Calendar.SECOND,0);
                HourAndMinuteTimeBottomDialog.newInstance(instance.getTimeInMillis())
                        .setOnChooseUnitListener((pickedHour, pickedMinute)->{
                            String time = String.format("%02d", pickedHour) + ":" + String.format("%02d", pickedMinute);
                            tvEndtime.setText(time);
                        }).show(getSupportFragmentManager(), "HourAndMinuteTimeBottomDialog");
                break;
        }
    }

    /**
     * Prefers the visible text and falls back to the hint only when the text is empty. Returns the
     * two colon-separated parts, or null for any other count, e.g. "12" or "1:2:3".
     */
    private String[] parseTimeText(TextView textView) {
        String[] time;
        if (StringUtils.isEmpty(textView.getText().toString())) {
            time = textView.getHint().toString().split(":");
            if (time != null && time.length == 2) {
                return time;
            }
        } else {
            time = textView.getText().toString().split(":");
            if (time != null && time.length == 2) {
                return time;
            }
        }
        return null;
    }



    public void unbindWechat() {
    }
}
