/*
 * Counts down the time left until an end timestamp, shown as hours, minutes and seconds in three
 * text views separated by colon views. setServiceSystemTime stores a current time and an end time
 * in milliseconds and calls startHandler, which runs a Runnable at once. Each run adds 1000 ms to
 * the stored current time, formats the remaining time with dateDiff and reposts itself one second
 * later on the Handler. The count stops and the view is hidden when either time is not positive,
 * when dateDiff gives no time text, when the hosting BaseActivity is finishing, or when a run
 * throws. Detaching from the window drops the pending run, and reattaching resumes it only while
 * the view is marked visible.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;

public class HomeCountDown extends LinearLayout {
    Runnable runnable;
    Handler handler;
    TextView hourTextView;
    TextView minextView;
    TextView secTextView;
    private long serviceSystemTime;
    private long serviceSystemLastTime;
    Context context;

    int dateTextColor;
    int dateTextSize;


    /**
     * Starts at -1, which matches neither VISIBLE nor GONE, so the first
     * setHomeCountDownVisibility call always applies.
     */
    int currentVisibility = -1;//默认没有显示

    public HomeCountDown(Context context) {
        super(context);
        // No layout attributes exist here, so readAttrs applies its default size and color.
        readAttrs(context, null);
        init(context);
    }

    public HomeCountDown(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // readAttrs must run before init, because the text views copy dateTextSize and
        // dateTextColor when they are created.
        readAttrs(context, attrs);
        init(context);
    }

    public HomeCountDown(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(context, attrs);
        init(context);
    }

    /***
     * 获取自定义属性
     */
    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeCountDown);
        // Read in pixels. Falls back to 11sp when the attribute is not set.
        dateTextSize = (int) a.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));
        // Attributes are read by fixed position in the HomeCountDown styleable array: position 0
        // holds the color, with white as the default, and position 1 holds the size.
        dateTextColor = a.getColor(0, Color.parseColor("#ffffff"));
        a.recycle();
    }

    private void init(Context context) {
        this.context = context;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        LayoutParams spotLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        spotLayoutParams.gravity = Gravity.CENTER;
        setOrientation(HORIZONTAL);
        hourTextView = createrTextView(context);
        // hourTextView and minextView share this one CENTER params object. Passed to addView, it
        // replaces the TOP params set in createrTextView.
        addView(hourTextView, layoutParams);

        TextView spotTextView0 = createrSpotTextView(context);
        // Added without params, so each colon keeps its own center-vertical params with 2 px side
        // margins.
        addView(spotTextView0);


        minextView = createrTextView(context);
        addView(minextView, layoutParams);

        TextView spotTextView = createrSpotTextView(context);
        addView(spotTextView);

        secTextView = createrTextView(context);
        addView(secTextView, spotLayoutParams);

        // The no-argument Handler posts to the looper of the thread that constructs this view.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked on every tick so that a countdown in a finishing BaseActivity stops
                    // instead of reposting; other context types skip this check.
                    if (context instanceof BaseActivity) {

                        BaseActivity baseActivity = (BaseActivity) context;
                        if (baseActivity.isFinishing()) {
                            stopHandler();
                            return;
                        }
                    }
                    if (serviceSystemTime > 0 && serviceSystemLastTime > 0) {
                        // Advancing before formatting means the first run already shows one second
                        // less. For example, 3,661,000 ms left becomes 3,660,000 and shows
                        // 01:01:00.
                        serviceSystemTime += 1000;
                        String dateDiff = dateDiff(false, serviceSystemTime, serviceSystemLastTime);
                        if (!StringUtils.isEmpty(dateDiff)) {
                            String[] timeArrays = dateDiff.split(":");
                            // dateDiff is called with isShowDay false, so its result has no day
                            // prefix and hh:mm:ss splits into exactly three parts.
                            if (timeArrays != null && timeArrays.length == 3) {
                                hourTextView.setText(timeArrays[0]);
                                minextView.setText(timeArrays[1]);
                                secTextView.setText(timeArrays[2]);
                                setHomeCountDownVisibility(VISIBLE);
                            }
                            // Reposts only after a non-empty result; dateDiff returns null once
                            // the time left formats as 00:00:00.
                            handler.postDelayed(this, 1000);
                        } else {
                            stopHandler();
                        }
                    } else {
                        stopHandler();
                    }
                } catch (Exception e) {
                    LogUtil.debug("HomeCountDown", "run Exception: " + e.getMessage());
                    stopHandler();
                }
            }
        };
    }

    private TextView createrTextView(Context context) {
        TextView dateTextView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        dateTextView.setPadding(4, 0, 4, 0);
        dateTextView.setLayoutParams(layoutParams);

        // dateTextSize already holds pixels from readAttrs, so the unit is PX to avoid scaling it
        // a second time.
        dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateTextSize);
        dateTextView.setTextColor(dateTextColor);
        dateTextView.setText("00");
        return dateTextView;
    }

    private TextView createrSpotTextView(Context context) {
        TextView spotTextView = new TextView(context);
        spotTextView.setTextColor(Color.parseColor("#FF442F"));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = 2;
        layoutParams.leftMargin = 2;
        spotTextView.setLayoutParams(layoutParams);
        spotTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateTextSize);
        spotTextView.setTextColor(dateTextColor);
        spotTextView.setText(":");
        return spotTextView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if the countdown was visible. Removing the callback first prevents two
        // chains of posts, and the first tick comes after one second.
        if (currentVisibility == VISIBLE && handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDetachedFromWindow();
    }


    /**
     * 设置倒计时的显示状态
     */
    private void setHomeCountDownVisibility(int visibility) {
        // Skips setVisibility when the cached state is unchanged; visibility set outside this
        // method does not update the cache.
        if (visibility == currentVisibility) {
            return;//防止重复操作
        }
        currentVisibility = visibility;
        setVisibility(visibility);
    }

    public String dateDiff(boolean isShowDay, long nowTime, long endTime) {
        StringBuffer sb = new StringBuffer();
        try {
            // Each part is a truncated share of the difference; for example, 90,061,000 ms gives 1
            // day, 1 h, 1 min and 1 s.
            long diff = endTime - nowTime;
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) % 24);
            long min = ((diff / (60 * 1000)) % 60);
            long sec = (diff / 1000 % 60);
            if (day >= 1) {
                if (isShowDay) {
                    sb.append(day + "天");
                }
            }
            if (!isShowDay) {
                // Without the day prefix, whole days fold into hours, so the example becomes
                // 25:01:01; with isShowDay true it would be 1天01:01:01.
                hour = hour + 24 * day;
            }
            if (hour >= 1) {
                // Hours are capped at two digits, so 100 or more hours show as 99 while minutes
                // and seconds stay exact.
                if (hour > 99) {
                    sb.append("99:");
                } else {
                    if (hour >= 10) {
                        sb.append(hour + ":");
                    } else {
                        sb.append("0" + hour + ":");
                    }
                }
            } else {
                sb.append("00:");
            }

            if (min >= 1) {
                if (min >= 10) {
                    sb.append(min + ":");
                } else {
                    sb.append("0" + min + ":");
                }
            } else {
                sb.append("00:");
            }

            if (sec >= 1) {
                if (sec >= 10) {
                    sb.append(sec);
                } else {
                    sb.append("0" + sec);
                }
            } else {
                sb.append("00");
            }
            // A difference under one second, or a negative one, formats as 00:00:00 because every
            // part is below 1. For example, -5,000 ms gives sec -5, which is shown as 00, so null
            // is returned.
            if (sb.toString().equals("00:00:00")) {
                return null;
            }
            return sb.toString();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public void setServiceSystemTime(long serviceSystemTime, long serviceSystemLastTime) {


        // Both times must be positive; otherwise any running count is stopped and the view is
        // hidden.
        if (serviceSystemTime > 0 && serviceSystemLastTime > 0) {
            try {
                this.serviceSystemTime = serviceSystemTime;
                this.serviceSystemLastTime = serviceSystemLastTime;
                startHandler();
            } catch (Exception e) {
                stopHandler();
            }
        } else {
            stopHandler();
        }

    }

    public void startHandler() {
        setHomeCountDownVisibility(VISIBLE);
        if (handler != null && runnable != null) {
            try {
                // Clears any pending run so only one chain of posts exists. This also hides the
                // view, and run shows it again once it formats a valid time.
                stopHandler();
                runnable.run();
            } catch (Exception e) {

            }
        }
    }

    public void stopHandler() {
        setHomeCountDownVisibility(GONE);
        if (handler != null && runnable != null) {
            try {
                handler.removeCallbacks(runnable);
                LogUtil.debug("HomeCountDown", "stopHandler");
            } catch (Exception e) {
                LogUtil.debug("HomeCountDown", "stopHandler Exception : " + e.getMessage());
            }
        }

    }
}
