/*
 * Shows the details of one group-forward record: a header with counts, send time, recipient names
 * and a preview card chosen by message category, above a paged list of detail entries. It is
 * started through intentById or intentByRecord. onCreate sends two independent requests:
 * loadRecord fetches the record and fills the header through fillHeader, and loadPage fetches page
 * 1 of the list. Pull-to-refresh reloads page 1, and the adapter's load-more fetches the next
 * page. The pageNum field is shared by these paths: it is raised before a load-more request,
 * rolled back when that request fails, and set to the server's page number on success.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.adapter2.GroupForwardDetailAdapter;
import com.meldetra.huinongbao.chat.model.bean.GroupForwardDetailBean;
import com.meldetra.huinongbao.chat.model.bean.GroupForwardRecordBean;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.mine.model.bean.SendCouponBean;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import app.ui.input.DensityUtils;
import java.util.HashMap;
import java.util.Locale;

public class GroupForwardDetailActivity extends BaseActivity {
    /**
     * Intent extra keys. Each intent carries only one of them, and a missing id is read back as 0.
     */
    private static final String KEY_ID = "ID";
    private static final String KEY_RECORD = "RECORD";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh_layout)
    HnSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created with the activity; its header view and load-more listener are attached in onCreate.
     */
    GroupForwardDetailAdapter adapter = new GroupForwardDetailAdapter();
    /**
     * Null when started by id, until loadRecord succeeds. A passed-in record is also replaced by
     * the server's copy once loadRecord returns.
     */
    private GroupForwardRecordBean record;
    /**
     * One-based number of the last page shown in the list.
     */
    int pageNum = 1;
    View headerView;
    /**
     * Kept in fields so each tap flips the previous state. Neither flag is reset when fillHeader
     * runs again.
     */
    private boolean nameExpanded = false;
    private boolean couponExplainOpen = false;

    public static Intent intentById(Context context, long id) {
        Intent intent = new Intent(context, GroupForwardDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    /**
     * The record travels as a Serializable extra and is read back with getSerializableExtra in
     * onCreate.
     */
    public static Intent intentByRecord(Context context, GroupForwardRecordBean record) {
        Intent intent = new Intent(context, GroupForwardDetailActivity.class);
        intent.putExtra(KEY_RECORD, record);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the content view is set. It is null when the activity was started by id
        // only.
        this.record = (GroupForwardRecordBean) getIntent().getSerializableExtra(KEY_RECORD);
        setContentView(R.layout.activity_group_forward_detail);
        ToolbarHelper.initHnToolbar(this, "记录详情");
        // Must follow setContentView, or the two @BindView fields would not be found.
        ButterKnife.bind(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // rvContent is passed only as the parent for layout parameters (attach is false); the
        // adapter attaches the header itself.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_group_forward_detail, rvContent, false);
        adapter.setEnableLoadMore(true);
        adapter.setHeaderView(headerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, and loadPage later sets it to the
                // page the server reports. While record is still null (opened by id, record not
                // yet loaded), the id from the intent is used.
                pageNum++;
                loadPage(pageNum, record != null ? record.id : getIntent().getLongExtra(KEY_ID, 0));
            }
        }, rvContent);
        rvContent.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Resetting to 1 makes loadPage replace the adapter data instead of appending to
                // it.
                pageNum = 1;
                loadPage(pageNum, record != null ? record.id : getIntent().getLongExtra(KEY_ID, 0));
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
        // Both branches send the record request and the page request at the same time, so either
        // may finish first. The header is filled only from loadRecord's response, even when a
        // record came with the intent.
        if (this.record == null) {
            long id = getIntent().getLongExtra(KEY_ID, 0);
            loadRecord(id);
            loadPage(pageNum, id);
        } else {
            loadRecord(record.id);
            loadPage(pageNum, record.id);
        }
    }

    /**
     * Fetches the record by id. A non-null result replaces the record field and fills the header;
     * a null result leaves the header as inflated. Failures get only the observer's default
     * handling.
     */
    private void loadRecord(long id) {
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("id", id);
        RequestManager.getInstance().createRequestService(IMNewApiService.class).getMsgDetail(map).compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<GroupForwardRecordBean>(this) {
                    @Override
                    public void onSuccess(GroupForwardRecordBean record) {
                        if (record != null) {
                            GroupForwardDetailActivity.this.record = record;
                            fillHeader(GroupForwardDetailActivity.this.record);
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String errorMsg) {
                        super.onFail(errorNo, errorMsg);
                    }
                });
    }

    /**
     * The pageNum parameter is final, so the callbacks see the page that was requested, separate
     * from the pageNum field. Pages hold 10 entries. For example, with the field at 2, a load-more
     * requests page 3; if it fails, the field goes back to 2 so the next load-more asks for page 3
     * again.
     */
    private void loadPage(final int pageNum, long id) {
        // The full loading indicator is shown only for the first page; later pages use the
        // adapter's load-more footer.
        if (pageNum == 1) {
            showLoading(false, true);
        }
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("id", id);
        RequestManager.getInstance().createRequestService(IMNewApiService.class).listGroupForwardDetails(map).compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<BasePageBean<GroupForwardDetailBean>>(this) {
                    @Override
                    public void onFail(int errorNo, String errorMsg) {
                        super.onFail(errorNo, errorMsg);
                        hideLoading();
                        if (pageNum == 1) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Undoes the increment made by the load-more listener, and
                            // loadMoreFail lets the adapter offer a retry.
                            GroupForwardDetailActivity.this.pageNum = pageNum - 1;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(BasePageBean<GroupForwardDetailBean> bean) {
                        hideLoading();
                        if (bean != null) {
                            if (pageNum == 1) {
                                swipeRefreshLayout.setRefreshing(false);
                                // Page 1 replaces the list wholesale, which also covers a
                                // pull-to-refresh.
                                adapter.setNewData(bean.list);
                            } else {
                                if (bean.list != null) {
                                    adapter.addData(bean.list);
                                }
                                adapter.loadMoreComplete();
                            }
                            // The field follows the page number the server reports, not the one
                            // requested. When it equals the server's page count, for example page
                            // 3 of 3, loadMoreEnd stops further load-more requests.
                            GroupForwardDetailActivity.this.pageNum = bean.pageNum;
                            if (GroupForwardDetailActivity.this.pageNum == bean.pages) {
                                adapter.loadMoreEnd();
                            }

                        } else if (pageNum != 1) {
                            // A null body on a later page is handled like a failure for paging:
                            // the page number is rolled back and the footer is reset.
                            GroupForwardDetailActivity.this.pageNum = pageNum - 1;
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Fills the header from a record. It finds the views, sets up the name-expand and
     * coupon-explanation toggles, then shows only the preview view that matches msgCategory.
     */
    private void fillHeader(GroupForwardRecordBean record) {
        if (record == null) {
            return;
        }
        ((TextView) headerView.findViewById(R.id.tv_count)).setText(String.format("接收对象：%d/%d", record.sucessNum, record.totalNum));
        ((TextView) headerView.findViewById(R.id.tv_date)).setText(record.sendTime);
        final TextView nameTv = (TextView) headerView.findViewById(R.id.tv_names);
        nameTv.setText(StringUtils.toSafeString(record.recNames));
        TextView text = (TextView) headerView.findViewById(R.id.tv_text);
        RelativeLayout couponLayout = (RelativeLayout) headerView.findViewById(R.id.rl_coupon);
        RelativeLayout supplyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_supply);
        RelativeLayout liveLayout = (RelativeLayout) headerView.findViewById(R.id.rl_live);
        final ImageView ivGo = (ImageView) headerView.findViewById(R.id.iv_go);
        final RelativeLayout rlNameContent = (RelativeLayout) headerView.findViewById(R.id.rl_name_content);
        // Estimates the width available to the names text: the screen width minus the horizontal
        // padding of the names row and of the text view.
        int textNameWidth = HnApplicationLike.getAppContext().getResources().getDisplayMetrics().widthPixels -
                rlNameContent.getPaddingLeft() - rlNameContent.getPaddingRight() -
                nameTv.getPaddingLeft() - nameTv.getPaddingRight();
        // the expand arrow is only needed when the names take two lines or more
        StaticLayout staticLayout = new StaticLayout(nameTv.getText(), nameTv.getPaint(), textNameWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        // Lays out the names with the text view's own paint at that width to count lines without
        // waiting for real layout. A count of 1 hides the arrow; 2 or more shows it.
        int line = staticLayout.getLineCount();
        if (line < 2) {
            ivGo.setVisibility(View.GONE);
            rlNameContent.setClickable(false);
        } else {
            ivGo.setVisibility(View.VISIBLE);
            rlNameContent.setClickable(true);
        }
        // Each tap switches between up to 100 lines with the arrow turned 90 degrees, and 2 lines
        // with the arrow back at 0. The pivot is set at tap time because the arrow's size is only
        // known after layout.
        rlNameContent.setOnClickListener(v -> {
            nameExpanded = !nameExpanded;
            ivGo.setPivotX(ivGo.getWidth() / 2);
            ivGo.setPivotY(ivGo.getHeight() / 2);
            if (nameExpanded) {
                nameTv.setMaxLines(100);
                ivGo.setRotation(90);
            } else {
                nameTv.setMaxLines(2);
                ivGo.setRotation(0);
            }
        });
        final HnUIRoundLinearLayout llCouponExplainContent = (HnUIRoundLinearLayout) headerView.findViewById(R.id.hrl_coupon_explain_content);
        final View couponExplainBackground = headerView.findViewById(R.id.hrl_coupon_explain_background);
        TextView tvCouponExplain = (TextView) headerView.findViewById(R.id.tv_coupon_explain_content);
        View tvCouponExplainOpen = headerView.findViewById(R.id.tv_coupon_explain_open);
        // Each tap flips couponExplainOpen, and the overlay background and the explanation panel
        // are shown or hidden together.
        tvCouponExplainOpen.setOnClickListener(v -> {
            couponExplainOpen = !couponExplainOpen;
            if (couponExplainOpen) {
                couponExplainBackground.setVisibility(View.VISIBLE);
                llCouponExplainContent.setVisibility(View.VISIBLE);
            } else {
                couponExplainBackground.setVisibility(View.GONE);
                llCouponExplainContent.setVisibility(View.GONE);
            }
        });

        // Categories 0 and 1 show plain text, 2 a coupon card, 3 a supply card and 4 a live card.
        // Each case hides the other three views. Only the first msgDetails entry is parsed; if it
        // is absent or does not parse, the card is hidden too. Other category values leave all
        // four views as the layout set them.
        switch (record.msgCategory) {
            case 0:
            case 1:
                text.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.GONE);
                supplyLayout.setVisibility(View.GONE);
                liveLayout.setVisibility(View.GONE);
                text.setText(StringUtils.toSafeString(record.msgContent));
                break;
            case 2:
                text.setVisibility(View.GONE);
                supplyLayout.setVisibility(View.GONE);
                liveLayout.setVisibility(View.GONE);
                if (record.msgDetails != null && record.msgDetails.length > 0) {
                    couponLayout.setVisibility(View.VISIBLE);
                    SendCouponBean.CouponBean bean = JsonUtil.fromJson(record.msgDetails[0].contentJson, SendCouponBean.CouponBean.class);
                    if (bean != null) {
                        ((TextView) headerView.findViewById(R.id.tv_coupon_condition)).setText("满" + bean.getMinPoint() + "元可用");

                        TextView tvCouponPrice = headerView.findViewById(R.id.tv_coupon_price);
                        // The span covers index 0 to 1, which is only the currency sign. For an
                        // amount of 20 the text is "¥20" with "¥" at 17dp and the digits at the
                        // view's own size.
                        SpannableStringBuilder builder = new SpannableStringBuilder("¥" + StringUtils.toSafeString(bean.getAmount()));
                        builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(tvCouponPrice.getContext(), 17)),
                                0, 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCouponPrice.setText(builder);
                        ((TextView) headerView.findViewById(R.id.tv_coupon_name)).setText(bean.getName());
                        ((TextView) headerView.findViewById(R.id.tv_coupon_title)).setText("发送了”" + bean.getName() + "“");
                        // Both ends of the validity period are formatted the same way and joined
                        // with a hyphen below.
                        String timeStart = DateUtils2.formatTime("yyyy.MM.dd", bean.getStartTime());
                        String timeEnd = DateUtils2.formatTime("yyyy.MM.dd", bean.getEndTime());
                        ((TextView) headerView.findViewById(R.id.tv_coupon_date)).setText("有效期 " + timeStart + "-" + timeEnd);
                    } else {
                        couponLayout.setVisibility(View.GONE);
                    }
                } else {
                    couponLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                couponLayout.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                liveLayout.setVisibility(View.GONE);
                if (record.msgDetails != null && record.msgDetails.length > 0) {
                    supplyLayout.setVisibility(View.VISIBLE);
                    MySupplyItemBeanNew bean = JsonUtil.fromJson(record.msgDetails[0].contentJson, MySupplyItemBeanNew.class);
                    if (bean != null) {
                        // Uses mainPicUrl, and falls back to mianPicUrl when mainPicUrl is empty.
                        String url = StringUtils.toSafeString(TextUtils.isEmpty(bean.mainPicUrl) ? bean.mianPicUrl : bean.mainPicUrl);
                        ImageView img = (ImageView) headerView.findViewById(R.id.ri_supply_image);
                        ImageLoadUtil.displayImage(url, img);
                        TextView tvName = (TextView) headerView.findViewById(R.id.tv_supply_name);
                        TextView tvMoney = (TextView) headerView.findViewById(R.id.tv_supply_money);
                        TextView tvUnit = (TextView) headerView.findViewById(R.id.tv_supply_unit);
                        tvName.setText(bean.title);
                        // A range is shown when maxPrice is positive and differs from price: price
                        // 1.5 and maxPrice 3 give "1.50~3.00", with the unit hidden. Otherwise a
                        // price of 0 shows the fixed placeholder text, and any other price is
                        // shown with "元/" and the unit.
                        if (bean.maxPrice > 0 && bean.maxPrice != bean.price) {
                            tvMoney.setText(String.format(Locale.ENGLISH, "%.2f~%.2f", bean.price, bean.maxPrice));
                            tvUnit.setVisibility(View.GONE);
                        } else {
                            if (bean.price == 0) {
                                tvMoney.setText("面议");
                                tvUnit.setVisibility(View.GONE);
                            } else {
                                tvMoney.setText(StringUtils.toSafeString(bean.price));
                                tvUnit.setVisibility(View.VISIBLE);
                                tvUnit.setText("元/" + bean.unit);
                            }
                        }
                    } else {
                        supplyLayout.setVisibility(View.GONE);
                    }
                } else {
                    supplyLayout.setVisibility(View.GONE);
                }
                break;
            case 4:
                couponLayout.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                supplyLayout.setVisibility(View.GONE);
                if (record.msgDetails != null && record.msgDetails.length > 0) {
                    liveLayout.setVisibility(View.VISIBLE);
                    LiveCardAttachment bean = JsonUtil.fromJson(record.msgDetails[0].contentJson, LiveCardAttachment.class);
                    if (bean != null) {
                        ImageView img = (ImageView) headerView.findViewById(R.id.ri_live_image);
                        ImageLoadUtil.displayImage(StringUtils.toSafeString(bean.getImage()), img);
                        TextView tvName = (TextView) headerView.findViewById(R.id.tv_live_name);
                        TextView tvTime = (TextView) headerView.findViewById(R.id.tv_live_time);
                        tvName.setText(bean.getTitle());
                        String time = "";
                        try {
                            // The start time arrives as a string holding a number and is formatted
                            // to the minute.
                            time = DateUtils2.formatMinute(Long.valueOf(bean.getStartTime()));
                        } catch (Exception e) {
                            // an unparsable start time leaves the time empty
                        }
                        tvTime.setText("直播时间 " + time);
                    } else {
                        liveLayout.setVisibility(View.GONE);
                    }
                } else {
                    liveLayout.setVisibility(View.GONE);
                }
                break;
        }

    }
}
