/*
 * Shows a card of time-limited goods with a title, a "more" link, a text ticker and up to four
 * item slots that page through the item list four at a time. setData resets paging, works out the
 * page count and refresh interval, then loads page one and fills the ticker. Each page load
 * restarts an RxJava timer whose ticks call refreshData on the main thread to move to the next
 * page, wrapping after the last. The refresh text and icon make the same move by hand while the
 * icon spins. The timer is disposed on detach and can be stopped or restarted through
 * setCountdown.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.view.model.TimeLimitBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TimeLimitLayout extends LinearLayout {

    private Context context;
    ViewFlipper viewFlipper;
    private RotateAnimation refreshAnimation;
    private Disposable refreshDataDisposable;
    private boolean isShowGoodsName = true;
    private TextView tvRefresh;
    private ImageView imRefresh;
    private TimeLimitBean data;
    /**
     * Both this and abTest are set only by the three-argument constructor, after init has run, and
     * go into the buy_operate analytics events; with the other constructors they stay null.
     */
    private String position;// 专区位置
    private String abTest;// AB test

    /**
     * 1-based page shown now; pagingLoading maps page n to item indexes 4(n-1) to 4n-1.
     */
    private int pageNumber = 1;
    /**
     * Page count, ceil(items / PAGESIZE) and at least 1; recomputed only in setData.
     */
    private int pageCount = 1;
    /**
     * Equals the number of item slots that showDataList fills in ll_item_container.
     */
    private final int PAGESIZE = 4;

    public TimeLimitLayout(Context context, String position, String abTest) {
        // The two-argument chain runs init before position and abTest are assigned, so init cannot
        // rely on them.
        this(context, null);
        this.position = position;
        this.abTest  = abTest;
    }

    public TimeLimitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLimitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Attaching the inflated children to this layout lets the findViewById calls below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.layout_time_limit_for_buyer, this, true);

        int padding = UiUtil.dpToPx(10);
        this.setPadding(padding, padding, padding, padding);

        setOrientation(LinearLayout.VERTICAL);
        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_radius10));

        tvRefresh = findViewById(R.id.tv_refresh);
        imRefresh = findViewById(R.id.im_refresh);
        viewFlipper = findViewById(R.id.textBannerView);

        // getInAnimation is used directly, so the flipper in the layout must have an in-animation
        // set; the listener reacts to no event.
        viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The text and the icon both advance the page by hand and log the same event.
        tvRefresh.setOnClickListener(v -> {
            refreshData();
            StatisticsHelper.onEvent("discount_show_change");
        });

        imRefresh.setOnClickListener(v -> {
            refreshData();
            StatisticsHelper.onEvent("discount_show_change");
        });
    }

    /***
     * 分页加载
     */
    private void pagingLoading(int pageNumber) {
        // With no items nothing happens: the slots, page number and timer stay as they were.
        if (data != null && data.items != null && data.items.size() > 0) {
            int end = PAGESIZE * pageNumber;
            // For page 1 start is 0, which equals end - PAGESIZE anyway; for example, page 3
            // covers indexes 8 to 11.
            int start = pageNumber > 1 ? end - PAGESIZE : 0;
            List<TimeLimitBean.TimeLimitItemBean> inList = new ArrayList<>();
            for (int index = start; index < end; index++) {
                // Null items and indexes past the end are skipped, so the last page may hold fewer
                // than four.
                if (index < data.items.size() && data.items.get(index) != null) {
                    inList.add(data.items.get(index));
                }
            }
            // A short page after the first is topped up to four from the head of the list, taking
            // the items whose indexes match the free slots: with 10 items, page 3 collects items 8
            // and 9, then adds items 2 and 3.
            if (pageNumber > 1 && inList.size() < 4) {
                for (int index = 0; index < 4; index++) {
                    if (index >= inList.size() && data.items.size() > index) {
                        inList.add(data.items.get(index));
                    }
                }
            }
            Logger.debug("TimeLimitLayout", "当前加载页 = " + this.pageNumber);
            showDataList(inList);
            // Restarting the timer after every load means a manual refresh also resets the
            // countdown to a full interval.
            setLimitGoodsRefreshInterval(refreshInterval, true);
        }
    }

    /**
     * Seconds between automatic page changes; it is 0 while there is one page, which keeps the
     * timer from starting.
     */
    private int refreshInterval;

    private void refreshData() {
        //刷新数据逻辑
        startRefreshAnim();
        // Pages wrap, so after the last page the next refresh returns to page 1.
        if (pageNumber < pageCount) {
            pageNumber++;
        } else {
            pageNumber = 1;
        }
        pagingLoading(pageNumber);
    }

    /***
     * 开始倒计时
     * @param interval
     */
    private void setLimitGoodsRefreshInterval(int interval, boolean isStart) {
        // A running timer is always dropped first, so at most one is active, and a call with
        // isStart false just stops it.
        if (refreshDataDisposable != null && !refreshDataDisposable.isDisposed()) {
            refreshDataDisposable.dispose();
            refreshDataDisposable = null;
        }

        // The interval argument only decides whether to start; the period comes from the
        // refreshInterval field, and the first tick comes after one full period.
        if (pageCount > 1 && interval > 0 && isStart) {
            refreshDataDisposable = Observable.interval(refreshInterval, refreshInterval, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        Logger.debug("TimeLimitLayout", "倒计时 = " + aLong);
                        if (tvRefresh == null) {
                            setCountdown(false);
                        } else {
                            refreshData();
                        }
                    });
        }
    }

    /***
     * 设置走马灯数据
     */
    private void setTextBannerData(final List<String> stringBanner) {
        if (stringBanner != null && stringBanner.size() > 0) {
            // A single entry is not cycled by the flipper.
            if (stringBanner.size() == 1) {
                viewFlipper.setAutoStart(false);
            } else {
                viewFlipper.setAutoStart(true);
            }
            // Old entries are cleared so that repeated setData calls replace the ticker instead of
            // adding to it.
            viewFlipper.removeAllViews();

            List<String> listNoticeBanner = stringBanner;
            if (listNoticeBanner != null && listNoticeBanner.size() > 0) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                for (String str : listNoticeBanner) {
                    String firstStr = str;
                    String lastStr = "";
                    // Text before the '|' is shown grey and the second piece red; for example,
                    // "Ends soon|2h" shows both, while "a|b|c" shows only "a" because the red
                    // piece needs exactly two pieces.
                    if (str.contains("|")) {
                        String[] strs = str.split("\\|");
                        firstStr = strs[0];
                        if (strs.length == 2) {
                            lastStr = strs[1];
                        }
                    }
                    TextView textView = new TextView(context);
                    textView.setTextSize(12);
                    if (!StringUtils.isEmpty(firstStr)) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(firstStr);
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), 0, firstStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        textView.append(ssb);
                    }
                    if (!StringUtils.isEmpty(lastStr)) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(lastStr);
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff0000")), 0, lastStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        textView.append(ssb);
                    }
                    viewFlipper.addView(textView, params);
                }

                /**
                 * 跳转更多
                 */
                if (data != null && data.moreJumpUrl != null) {
                    viewFlipper.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (data != null && data.moreJumpUrl != null) {
                                //统计埋点
                                Map<String, String> map = new HashMap<>();
                                map.put("position", position);
                                map.put("jumpUrl", StringUtils.safeString((Object) data.moreJumpUrl));
                                map.put("abTest", StringUtils.safeString((Object) abTest));
                                StatisticsHelper.sendEventWithMap("buy_operate", map);

                                RedirectActivityUtil.redirectActivity(getContext(), data.moreJumpUrl);
                            }
                        }
                    });
                }
            }
        }
    }


    /***
     * 显示商品列表
     * @param inList
     */
    private void showDataList(List<TimeLimitBean.TimeLimitItemBean> inList) {
        if (inList != null && inList.size() > 0) {
            LinearLayout llItemContainer = findViewById(R.id.ll_item_container);
            // Each of the first four container children must be an ItemTimeLimitLayout; slots
            // without an item become INVISIBLE rather than GONE, so the row keeps its size.
            for (int i = 0; i < PAGESIZE; i++) {
                ItemTimeLimitLayout itemData = (ItemTimeLimitLayout) llItemContainer.getChildAt(i);
                if (itemData != null && inList.size() > i && inList.get(i) != null) {
                    itemData.setData(inList.get(i));
                    itemData.setVisibility(VISIBLE);
                    // The tag carries the bound item, so the click handler reads the item from the
                    // view that was clicked.
                    itemData.setTag(inList.get(i));
                    itemData.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getTag() != null && view.getTag() instanceof TimeLimitBean.TimeLimitItemBean) {
                                //统计埋点
                                Map<String, String> map = new HashMap<>();
                                map.put("position", position);
                                map.put("jumpUrl", StringUtils.safeString((Object) ((TimeLimitBean.TimeLimitItemBean) view.getTag()).jumpUrl));
                                StatisticsHelper.sendEventWithMap("buy_operate", map);

                                RedirectActivityUtil.redirectActivity(getContext(), ((TimeLimitBean.TimeLimitItemBean) view.getTag()).jumpUrl);
                            }
                        }
                    });
                } else if (itemData != null) {
                    itemData.setVisibility(INVISIBLE);
                }
            }
        } else {
            // An empty page resets the counter but leaves the slots showing their earlier items.
            this.pageNumber = 1;
        }
    }


    /***
     * 开始刷新动画
     */
    private void startRefreshAnim() {
        // Built once and reused: a linear full turn of 2 seconds around the icon centre, held at
        // its end state.
        if (refreshAnimation == null) {
            refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            refreshAnimation.setInterpolator(new LinearInterpolator());
            refreshAnimation.setDuration(2000);
            refreshAnimation.setFillEnabled(true);
            refreshAnimation.setFillAfter(true);
        }
        imRefresh.startAnimation(refreshAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so that no page refresh runs after the view leaves the window.
        if (refreshDataDisposable != null && !refreshDataDisposable.isDisposed()) {
            refreshDataDisposable.dispose();
            refreshDataDisposable = null;
        }
    }


    //========================= 提供给外部调用的api ==================================

    public void setCountdown(boolean autoStart) {
        // Flipper auto-start changes only when there is ticker data; the timer restarts when
        // autoStart is true and there are several pages, and stops otherwise.
        if (viewFlipper != null && data != null && data.stringBanner != null && data.stringBanner.size() > 0) {
            viewFlipper.setAutoStart(autoStart);
        }

        setLimitGoodsRefreshInterval(refreshInterval, autoStart);
    }


    /***
     * 设置数据
     *
     * @param data
     */
    public void setData(TimeLimitBean data) {
        // Reset first; with null data the rest is skipped, so only this reset and the new
        // reference take effect.
        refreshInterval = 0;
        this.data = data;
        if (this.data != null) {
            // 标题
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(StringUtils.safeString((Object) this.data.title));

            // 更多
            TextView tvMore = findViewById(R.id.tv_more);
            // With empty moreText the label keeps whatever text and listener an earlier call gave
            // it.
            if (!TextUtils.isEmpty(this.data.moreText)) {
                tvMore.setText(StringUtils.safeString((Object) this.data.moreText));
                tvMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TimeLimitLayout.this.data != null && TimeLimitLayout.this.data.moreJumpUrl != null) {
                            //统计埋点
                            Map<String, String> map = new HashMap<>();
                            map.put("position", position);
                            map.put("jumpUrl", StringUtils.safeString((Object) TimeLimitLayout.this.data.moreJumpUrl));
                            map.put("abTest", StringUtils.safeString((Object) abTest));
                            StatisticsHelper.sendEventWithMap("buy_operate", map);

                            RedirectActivityUtil.redirectActivity(getContext(), TimeLimitLayout.this.data.moreJumpUrl);
                        }
                    }
                });
            }

            pageNumber = 1;
            pageCount = 1;
            if (this.data != null && this.data.items != null && this.data.items.size() > 0) {
                // For example, 10 items give ceil(10 / 4) = 3 pages, and 4 items give 1.
                pageCount = (int) Math.ceil(((double) this.data.items.size()) / PAGESIZE);
            } else {
                // With no items all four slots are hidden and pageCount stays 1.
                LinearLayout llItemContainer = findViewById(R.id.ll_item_container);
                for (int i = 0; i < PAGESIZE; i++) {
                    View itemView = llItemContainer.getChildAt(i);
                    if (itemView != null) {
                        itemView.setVisibility(INVISIBLE);
                    }
                }
            }

            // One page needs no refresh controls and no timer; otherwise the data's interval is
            // used if it is positive, else DEFAULT_REFRESH_INTERVAL.
            if (pageCount == 1) {
                tvRefresh.setVisibility(GONE);
                imRefresh.setVisibility(GONE);
                refreshInterval = 0;
            } else {
                tvRefresh.setVisibility(VISIBLE);
                imRefresh.setVisibility(VISIBLE);
                if (this.data.refreshInterval > 0) {
                    this.refreshInterval = this.data.refreshInterval;
                } else {
                    this.refreshInterval = DEFAULT_REFRESH_INTERVAL;
                }
            }
            // Loads page 1, which also starts the timer when refreshInterval is above 0.
            pagingLoading(pageNumber);

            //设置走马灯数据
            setTextBannerData(this.data.stringBanner);

            invalidate();
        }
    }

    /***
     * 是否显示商品标题
     *
     * @param show
     */
    public void setIsShowGoodsName(boolean show) {
        this.isShowGoodsName = show;
    }

    /**
     * Seconds; used when the data gives no positive refreshInterval.
     */
    private final int DEFAULT_REFRESH_INTERVAL = 15;

    /***
     * 设置更多字体的可视化
     *
     * @param tvMoreVisibility
     */
    public void setTvMoreVisibility(int tvMoreVisibility) {
        // 更多
        TextView tvMore = findViewById(R.id.tv_more);
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        tvMore.setVisibility(tvMoreVisibility);
    }

}
