/*
 * Shows a read-only list of tiered prices for each spec of a supply item and, on save, posts the
 * spec list through the event bus and closes. buildIntent packs the spec list, goods info and an
 * edit flag as extras, and onCreate reads them back before building the list. buildTradeWayList
 * flattens each spec into one header row followed by one row per price tier. While doing so it
 * writes missing tier maxima into the spec objects themselves. onClickRelease posts those same
 * objects, so the filled-in maxima travel with the event.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.meldetra.huinongbao.common.model.bean.PublishSupplyGoodsDTO;
import com.meldetra.huinongbao.event.SpecPriceListEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.adapter.TradeWayAdapter;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.TradeWayItemBean;
import com.meldetra.huinongbao.supply.bean.TradeWayListItemBean;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeWaySettingActivity extends BaseActivity {

    /**
     * Extra keys shared by buildIntent and onCreate; the two must use the same strings or onCreate
     * reads null or the default.
     */
    private static final String EXTRA_GOODS_INFO = "GOODS_INFO";
    private static final String EXTRA_PRICE_SPEC = "PRICE_SPEC";
    private static final String EXTRA_IS_EDIT = "IS_EIDT";


    /**
     * Read from the intent in onCreate and iterated directly by buildTradeWayList, so callers must
     * pass a non-null list.
     */
    private ArrayList<SupplySpecPriceResponseDto> priceSpecs;

    private PublishSupplyGoodsDTO goodsInfo;

    @BindView(R.id.ll_view_detail)
    LinearLayout llViewDetail;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.tv_release)
    TextView tvRelease;


    private TradeWayAdapter adapter = new TradeWayAdapter();

    private boolean editMode;

    /**
     * Both the ArrayList and the goods DTO go in as Serializable extras, which is why onCreate
     * reads them back with getSerializableExtra and casts.
     */
    public static Intent buildIntent(Context context, ArrayList<SupplySpecPriceResponseDto> priceSpecs, PublishSupplyGoodsDTO publishSupplyGoodsDTO, boolean editMode) {
        Intent intent = new Intent(context, TradeWaySettingActivity.class);
        intent.putExtra(EXTRA_PRICE_SPEC, priceSpecs);
        intent.putExtra(EXTRA_GOODS_INFO, publishSupplyGoodsDTO);
        intent.putExtra(EXTRA_IS_EDIT, editMode);
        return intent;
    }

    /**
     * Returns one header row per spec followed by that spec's tier rows, in the order of
     * priceSpecs and of each spec's prices list.
     */
    private List<TradeWayListItemBean> buildTradeWayList() {
        List<TradeWayListItemBean> tradeWayList = new ArrayList<>();
        // With no goods info the fallback header name is empty, so a spec with an empty name then
        // gets an empty header.
        String cateName = goodsInfo == null ? "" : goodsInfo.getBreedOrCateName();
        for (SupplySpecPriceResponseDto priceSpec : priceSpecs) {
            //创建规格
            String specStr = TextUtils.isEmpty(priceSpec.spec) ? StringUtils.safeString((Object) cateName) : priceSpec.spec;
            tradeWayList.add(new TradeWayListItemBean(true, specStr));
            //写入每个规格的所有阶梯
            List<SpecPriceResponseDto> prices = priceSpec.prices;
            if (prices != null) {
                int size = prices.size();
                for (int i = 0; i < size; i++) {
                    // Only the final tier of each spec is flagged last, and it never gets a
                    // derived maximum because it has no next tier.
                    boolean last = i == size - 1;
                    SpecPriceResponseDto priceBean = priceSpec.prices.get(i);
                    //除最后一个，只有最小值的内容，手动设置最大值
                    if (!last && priceBean.maxmum == null &&
                            priceSpec.prices.get(i + 1).minimum != null) {
                        // Derives an open upper bound from the next tier's start; for minima 1,
                        // 10, 50 with null maxima the tiers become 1–9, 10–49 and 50 with no
                        // maximum. A maximum that is already set is kept, and nothing is derived
                        // when the next minimum is null.
                        priceBean.maxmum = priceSpec.prices.get(i + 1).minimum - 1;
                    }
                    TradeWayItemBean tmp = new TradeWayItemBean(
                            priceBean,
                            priceSpec.unit,
                            priceSpec.enhanceUnit,
                            priceSpec.getMinNum(),
                            last);
                    tradeWayList.add(new TradeWayListItemBean(tmp));
                }
            }
        }
        return tradeWayList;
    }

    @OnClick(R.id.tv_release)
    public void onClickRelease() {
        // Posts the same objects the list was built from, including any maxima written by
        // buildTradeWayList, then closes without setting a result.
        EventBusHelper.post(new SpecPriceListEvent(priceSpecs));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_way_setting);
        ButterKnife.bind(this);
        // Unchecked cast of the Serializable extra; it must be read before buildTradeWayList runs
        // below.
        priceSpecs = (ArrayList<SupplySpecPriceResponseDto>) getIntent().getSerializableExtra(EXTRA_PRICE_SPEC);
        goodsInfo = (PublishSupplyGoodsDTO) getIntent().getSerializableExtra(EXTRA_GOODS_INFO);
        editMode = getIntent().getBooleanExtra(EXTRA_IS_EDIT,false);
        ToolbarHelper.initHnToolbar(this,"运费设置");
        // The shared release button is relabelled here, so this screen saves rather than
        // publishes.
        tvRelease.setText("保存");
        //初始化列表
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created with the field, so it can be attached before its data is built on
        // the next step.
        rvContent.setAdapter(adapter);
        //列表填充内容
        adapter.setNewData(buildTradeWayList());
    }

    @OnClick(R.id.ll_view_detail)
    public void viewDetail() {
        // Opens the rules page in a web view, built by appending a fixed id to the rules base
        // address.
        startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.rulesPageIdUrl + "5"));
    }

}
