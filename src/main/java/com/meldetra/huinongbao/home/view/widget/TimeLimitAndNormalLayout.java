/*
 * A horizontal row whose layout holds a time-limited sale block on the left and a regular purchase
 * block on the right. setData fills the left block's title and at most two of its preset item
 * views, then the right block's title, tag and two optional image-and-text entries. Each of these
 * opens its jump URL through RedirectActivityUtil and logs a buy_operate event carrying position.
 * Only the constructor taking position and abTest sets position; the others leave it null.
 * onMeasure stretches the divider to the row's measured height.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.view.model.ActivityTagBean;
import com.meldetra.huinongbao.home.view.model.TimeLimitAndNormalBean;
import com.meldetra.huinongbao.home.view.model.TimeLimitBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 价格两种展示方式 和限时抢购商品展示
 * <p/>
 */
public class TimeLimitAndNormalLayout extends LinearLayout {
    /**
     * The bean last passed to setData; the right-side click handlers read it at click time, so
     * they follow later setData calls rather than the bean that set them up.
     */
    private TimeLimitAndNormalBean data;
    private String position;
    private String abTest;

    public TimeLimitAndNormalLayout(Context context, String position, String abTest) {
        // Chains to the two-argument constructor, which inflates the layout, before storing
        // position and abTest.
        this(context, null);
        this.position = position;
        this.abTest = abTest;
    }

    public TimeLimitAndNormalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TimeLimitAndNormalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_time_limit_and_mormal_for_buyer, this, true);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // findViewById on it finds them.
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.TOP);
        setOrientation(HORIZONTAL);

    }

    /**
     * Null data changes nothing on screen, and a null sub-bean leaves its block as it was.
     */
    public void setData(TimeLimitAndNormalBean data) {
        this.data = data;
        if (data != null) {
            if (data.timeLimitBean != null) {
                data.timeLimitBean.stringBanner = null;

                TextView leftTitle = (TextView) findViewById(R.id.tv_leftTitle);
                if (leftTitle != null) {
                    // An empty title keeps whatever text the view already shows.
                    if (!StringUtils.isEmpty(data.timeLimitBean.title)) {
                        leftTitle.setText(data.timeLimitBean.title);
                    }
                }


                LinearLayout itemContainer = (LinearLayout) findViewById(R.id.ll_item_container);
                setDataList(data.timeLimitBean.items, itemContainer);
            }
            View rightLayout = findViewById(R.id.right_layout);
            if (data.noramlBean != null) {
                TextView purchasin = (TextView) rightLayout.findViewById(R.id.tv_purchase);
                purchasin.setText(StringUtils.toNonNullString(data.noramlBean.title));
                ActivityTagBean bean = data.noramlBean.tagBean;
                TextView purchaseTag = (TextView) rightLayout.findViewById(R.id.btn_tag);
                UiUtil.setBgColor(bean.bgColor, purchaseTag);
                purchaseTag.setText(StringUtils.toNonNullString(bean.text));

                final ImageView iv_left = (ImageView) rightLayout.findViewById(R.id.iv_left);
                TextView tv_left = (TextView) rightLayout.findViewById(R.id.tv_left);
                // An entry shows only when both image URL and text are present; otherwise both
                // views become INVISIBLE, which keeps their space so the row does not shift.
                if (TextUtils.isEmpty(data.noramlBean.leftImageUrl) || TextUtils.isEmpty(data.noramlBean.leftText)) {
                    iv_left.setVisibility(INVISIBLE);
                    tv_left.setVisibility(INVISIBLE);
                } else {
                    iv_left.setVisibility(VISIBLE);
                    tv_left.setVisibility(VISIBLE);
                    ImageLoadUtil.displayImage(data.noramlBean.leftImageUrl, iv_left);
                    tv_left.setText(StringUtils.toNonNullString(data.noramlBean.leftText));
                    // Attached only when the entry is shown; the handler rereads the current bean
                    // and does nothing if leftJumpUrl is empty.
                    findViewById(R.id.ll_left).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TimeLimitAndNormalBean current = TimeLimitAndNormalLayout.this.data;
                            if (current != null && current.noramlBean != null && !TextUtils.isEmpty(current.noramlBean.leftJumpUrl)) {
                                RedirectActivityUtil.redirectActivity(getContext(), current.noramlBean.leftJumpUrl);
                                // Redirects first, then logs buy_operate with position and the
                                // jump URL.
                                Map<String, String> map = new HashMap<>();
                                map.put("position", position);
                                map.put("jumpUrl", StringUtils.toNonNullString(current.noramlBean.leftJumpUrl));
                                StatisticsHelper.trackEvent("buy_operate", map);
                            }
                        }
                    });
                }


                final ImageView iv_right = (ImageView) rightLayout.findViewById(R.id.iv_right);
                TextView tv_right = (TextView) rightLayout.findViewById(R.id.tv_right);
                if (TextUtils.isEmpty(data.noramlBean.rightImageUrl) || TextUtils.isEmpty(data.noramlBean.rightText)) {
                    iv_right.setVisibility(INVISIBLE);
                    tv_right.setVisibility(INVISIBLE);
                } else {
                    iv_right.setVisibility(VISIBLE);
                    tv_right.setVisibility(VISIBLE);
                    ImageLoadUtil.displayImage(data.noramlBean.rightImageUrl, iv_right);
                    tv_right.setText(StringUtils.toNonNullString(data.noramlBean.rightText));

                    // Mirrors the left entry, using the right-side URL and text fields.
                    findViewById(R.id.ll_right).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TimeLimitAndNormalBean current = TimeLimitAndNormalLayout.this.data;
                            if (current != null && current.noramlBean != null && !TextUtils.isEmpty(current.noramlBean.rightJumpUrl)) {
                                RedirectActivityUtil.redirectActivity(getContext(), current.noramlBean.rightJumpUrl);
                                Map<String, String> map = new HashMap<>();
                                map.put("position", position);
                                map.put("jumpUrl", StringUtils.toNonNullString(current.noramlBean.rightJumpUrl));
                                StatisticsHelper.trackEvent("buy_operate", map);
                            }
                        }
                    });
                }
            }
        }

    }


    /**
     * Fills only the first two children of the container, expecting them to be ItemTimeLimitLayout
     * views; children with no matching item keep their earlier state. For example, 5 items fill
     * children 0 and 1, while 1 item fills child 0 only.
     */
    private void setDataList(List<TimeLimitBean.TimeLimitItemBean> dataList, LinearLayout itemLayoutContainer) {
        if (itemLayoutContainer != null && dataList != null && dataList.size() > 0) {
            for (int i = 0; i < 2 && i < dataList.size(); i++) {
                ItemTimeLimitLayout itemTimeLimitLayout = (ItemTimeLimitLayout) itemLayoutContainer.getChildAt(i);
                dataList.get(i).product = "";
                itemTimeLimitLayout.setData(dataList.get(i));
                itemTimeLimitLayout.setVisibility(View.VISIBLE);
                // The item bean is kept as the tag so the click handler can read the jumpUrl of
                // whichever child was tapped.
                itemTimeLimitLayout.setTag(dataList.get(i));
                itemTimeLimitLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof TimeLimitBean.TimeLimitItemBean) {
                            Map<String, String> map = new HashMap<>();
                            map.put("position", position);
                            map.put("jumpUrl", StringUtils.toNonNullString(((TimeLimitBean.TimeLimitItemBean) v.getTag()).jumpUrl));
                            // Here the event is logged before the redirect, the reverse of the
                            // right-block entries.
                            StatisticsHelper.trackEvent("buy_operate", map);
                            RedirectActivityUtil.redirectActivity(getContext(), ((TimeLimitBean.TimeLimitItemBean) v.getTag()).jumpUrl);
                        }
                    }
                });


            }

        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The divider v_line is sized after the parent measure so it can match this row's height.
        View view = findViewById(R.id.v_line);
        LayoutParams lParams = (LayoutParams) view.getLayoutParams();
        // Params are reset only when the heights differ, because setLayoutParams requests another
        // layout pass; once they are equal the passes stop.
        if (getMeasuredHeight() != view.getMeasuredHeight()) {
            lParams.height = getMeasuredHeight();
            view.setLayoutParams(lParams);
        }
    }

    public void stopHandler() {

    }
}
