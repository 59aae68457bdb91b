/*
 * Shows one freight template's details. The template id from the intent drives a request whose
 * result fills a header of area summaries and the adapter's list of pricing rows. The header views
 * are looked up once in onCreate and rewritten on each load. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy, and each FreightUpdateEvent in between triggers a
 * fresh load. Toolbar and click handlers open the guide page, the template editor and the
 * view-supply screen, all keyed by the same id.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FreightUpdateEvent;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.logistics.activity.ViewSupplyActivity;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.logistics.model.http.FreightGatewayEncryptionApiService;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.adapter.FreightDetailAdapter;
import com.meldetra.huinongbao.supply.util.AreaFormatter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class FreightTemplateDetailActivity extends BaseActivity {
    /**
     * Intent extra key shared by buildIntent and onCreate; the id is stored and read as a long.
     */
    private static final String FID_EXTRA_KEY = "FID";

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Created when the field is initialised, so it exists before onCreate attaches it and sets its
     * header.
     */
    private FreightDetailAdapter adapter = new FreightDetailAdapter();

    private long freightId;
    private View bargainContainer;
    private View freeChargeContainer;
    private TextView noPostageAddressView;
    private TextView freeChargeAddressView;
    private TextView bargainAddressView;
    private TextView extraTextView;
    private TextView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_tempate_detail);
        ButterKnife.bind(this);

        // Defaults to 0 when the extra is absent.
        freightId = getIntent().getLongExtra(FID_EXTRA_KEY, 0);
        ToolbarConfig toolbarConfig = new ToolbarConfig();
        toolbarConfig.rightText = "操作指南";
        toolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the operation guide page through a redirect that requires login.
                RedirectActivityUtil.redirectActivityNeedLogin(FreightTemplateDetailActivity.this, "web", ServerUrls.rulesPage5Url);

            }
        };
        toolbarConfig.titleStr = "运费详情";
        ToolbarHelper.initHnToolbar(this, toolbarConfig).setDividerVisibility(View.VISIBLE);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);

        // Inflated against a throwaway LinearLayout with attachToRoot false, so the root's layout
        // params are resolved without attaching it anywhere; the adapter then shows it above the
        // rows.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.item_header_template_detail, new LinearLayout(this), false);
        noPostageAddressView = headerView.findViewById(R.id.tv_no_postage_address);
        freeChargeContainer = headerView.findViewById(R.id.container_free_charge_address);
        freeChargeAddressView = headerView.findViewById(R.id.tv_free_charge_address);
        bargainContainer = headerView.findViewById(R.id.container_bargain_address);
        bargainAddressView = headerView.findViewById(R.id.tv_bargain_address);
        titleView = headerView.findViewById(R.id.tv_template_name);
        adapter.setHeaderView(headerView);


        loadDetail();

        // Registered after the first load starts; events that arrive later reload the whole
        // detail.
        EventBusHelper.register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    /**
     * Reloads on every FreightUpdateEvent; the event's contents are not checked.
     */
    @Subscribe
    public void onUpdateEvent(FreightUpdateEvent event) {
        loadDetail();
    }


    private void loadDetail() {
        showLoading(false, true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("freightId", freightId);
        // The request runs on the RequestManager thread pool, and results are delivered on the
        // main thread, where the views are touched.
        RequestManager.getInstance().createRequestService(FreightGatewayEncryptionApiService.class).getFreightTemplateById(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<FreightDetailBean>(this) {

            @Override
            public void onSuccess(FreightDetailBean freightDetailBean) {
                // A finishing activity skips view updates, so results that arrive after the user
                // leaves are dropped. A null result only hides the loading indicator.
                if (isFinishing()) {
                    return;
                }
                hideLoading();

                if (freightDetailBean != null) {
                    bindDetail(freightDetailBean);
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                if (!isFinishing()) {
                    hideLoading();
                }
            }
        });
    }

    private void showUnshippableAreas(FreightDetailBean detailBean) {
        // With no unshippable regions, the header text is cleared, so no text from an earlier
        // load remains.
        List<FreightDetailBean.DetailsBean.RegionsBean> grayRegions = detailBean.getGrayRegions();
        if (grayRegions == null || grayRegions.size() == 0) {
            noPostageAddressView.setText("");
            return;
        }
        StringBuilder regionsStr = new StringBuilder();

        // Each region is followed by a comma, and a region with child areas is marked as partial.
        // Regions A with children and B without give "A(部分地区),B" once the last comma is removed.
        for (FreightDetailBean.DetailsBean.RegionsBean item : grayRegions) {

            if (item.getChildren() != null && item.getChildren().size() != 0) {
                regionsStr.append(item.getAreaName());
                regionsStr.append("(部分地区)");
                regionsStr.append(",");
            } else {
                //全部区内的情况
                regionsStr.append(item.getAreaName());
                regionsStr.append(",");
            }

        }

        if (regionsStr.length() > 0) {
            regionsStr.deleteCharAt(regionsStr.length() - 1);
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("不到货地区：");
        // The prefix label is six characters long, so span 0 to 6 colours it dark and span 6 to
        // the end colours the region names grey.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 6
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(regionsStr.toString());
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), 6, stringBuilder.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        noPostageAddressView.setText(stringBuilder);
    }

    private void bindDetail(FreightDetailBean detailBean) {
        detailBean.getPostage();

        titleView.setText(StringUtils.toNonNullString(detailBean.getTitle()));
        showUnshippableAreas(detailBean);
        showShippingAreas(detailBean);

        // Only the visibility depends on the negotiable region count. The text below is built
        // either way, so a hidden container still holds current text.
        bargainContainer.setVisibility(detailBean.getNegotiateRegionsSize() > 0 ? View.VISIBLE : View.GONE);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("待协商区域：");
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 6
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(AreaFormatter.joinAreaNames(detailBean.getNegotiateRegions()));
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), 6,
                stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bargainAddressView.setText(stringBuilder);

        // Valuation 1 labels rows in kilograms; any other value labels them in pieces.
        adapter.setUnit(detailBean.getValuation() == 1 ? "公斤" : "件");

        ArrayList<FreightDetailBean.DetailsBean> details = detailBean.getDetails();
        if (details != null) {
            for (FreightDetailBean.DetailsBean item : details) {
                // Drops only the first type-1 row that has no regions. The break right after
                // remove stops the for-each before its iterator would throw
                // ConcurrentModificationException for the changed list.
                if (item.getType() == 1) {
                    if (item.getRegions() == null
                            || item.getRegions().size() == 0) {
                        //过滤掉第一条没有地区的行
                        details.remove(item);
                        break;
                    }
                }
            }
        }


        // The filtered list, which may be null, replaces the adapter's rows.
        adapter.setNewData(details);
    }

    /**
     * With no shipping regions the whole container is hidden. Otherwise the names are joined as in
     * the unshippable list, with partial regions marked, after a "运送至 : " prefix.
     */
    private void showShippingAreas(FreightDetailBean detailBean) {
        ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions = detailBean.getRegions();
        if (regions == null || regions.size() == 0) {
            freeChargeContainer.setVisibility(View.GONE);
            return;
        }
        freeChargeContainer.setVisibility(View.VISIBLE);
        StringBuilder freeAreasStringBuilder = new StringBuilder();
        for (FreightDetailBean.DetailsBean.RegionsBean region : regions) {
            if (region.getChildren() != null && region.getChildren().size() != 0) {
                freeAreasStringBuilder.append(region.getAreaName());
                freeAreasStringBuilder.append("(部分地区)");
                freeAreasStringBuilder.append(",");
            } else {
                //全部区内的情况
                freeAreasStringBuilder.append(region.getAreaName());
                freeAreasStringBuilder.append(",");
            }
        }
        if (freeAreasStringBuilder.length() > 0) {
            freeAreasStringBuilder.deleteCharAt(freeAreasStringBuilder.length() - 1);
        }
        freeChargeAddressView.setText("运送至 : " + freeAreasStringBuilder.toString());
    }


    /**
     * True when any region in the list has the same areaId as the given region, compared with ==.
     * The overload below does the same with the arguments swapped.
     */
    private boolean containsArea(ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions, FreightDetailBean.DetailsBean.RegionsBean region) {
        for (FreightDetailBean.DetailsBean.RegionsBean localRegion : regions) {
            if (localRegion.getAreaId() == region.getAreaId()) {
                return true;
            }
        }
        return false;
    }


    private boolean containsArea(FreightDetailBean.DetailsBean.RegionsBean region, ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions) {
        for (FreightDetailBean.DetailsBean.RegionsBean localRegion : regions) {
            if (localRegion.getAreaId() == region.getAreaId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the template editor, passing the id as a string.
     */
    @OnClick(2131296621)
    public void editTemplate() {
        startActivity(CreateFreightTemplateActivity.buildIntent(this, "" + freightId));
    }

    /**
     * Recolours the first length characters; text shorter than length is left unchanged. The text
     * is rebuilt from its plain string, which drops any earlier spans.
     */
    private void highlightPrefix(TextView textView, int length) {
        if (textView.getText().toString().length() >= length) {
            SpannableString sp = new SpannableString(textView.getText().toString());
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#101000")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sp);
        }
    }

    /**
     * Opens the view-supply screen for this template, passing the id as a string.
     */
    @OnClick(2131296689)
    public void viewSupply(){
        startActivity(ViewSupplyActivity.Companion.createIntent(this, "" + freightId));
    }

    /**
     * Stores the id as a long under FID_EXTRA_KEY, matching getLongExtra in onCreate.
     */
    public static Intent buildIntent(Context context, long id) {
        Intent intent = new Intent(context, FreightTemplateDetailActivity.class);
        intent.putExtra(FID_EXTRA_KEY, id);
        return intent;
    }
}
