/*
 * Shows a read-only pricing summary for a list of supply specs passed in by intent, and returns
 * that same list on save. onCreate reads the extras, then buildPricingList flattens each spec into
 * one header row followed by its price-tier rows for the adapter. While doing so it fills each
 * tier's upper bound from the next tier's minimum. Those bounds are written into the spec objects
 * themselves, so the list sent back by onClickRelease carries them.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.adapter.PricingModeAdapter;
import com.meldetra.huinongbao.supply.bean.PriceModeItemBean;
import com.meldetra.huinongbao.supply.bean.PricingModeListItemBean;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的作用: 定价方式
 *
 */
public class PricingModeActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Extra keys shared by buildIntent and onCreate; both sides must use the same string for a
     * value to arrive.
     */
    private static final String EXTRA_SPECS = "SPECS";
    private static final String EXTRA_BREED_NAME = "BREED_NAME";
    private static final String EXTRA_IS_EDIT = "IS_EDIT";

    ArrayList<SupplySpecPriceResponseDto> specs;
    String breedName;

    @BindView(R.id.tv_release)
    TextView tvRelease;

    private boolean isEdit;

    private PricingModeAdapter adapter = new PricingModeAdapter();

    /**
     * Builds the intent carrying exactly the three extras onCreate reads; a null specs list yields
     * an empty page.
     */
    public static Intent buildIntent(Context context, ArrayList<SupplySpecPriceResponseDto> specs, String breedName,
            boolean isEdit) {
        Intent intent = new Intent(context, PricingModeActivity.class);
        intent.putExtra(EXTRA_SPECS, specs);
        intent.putExtra(EXTRA_BREED_NAME, breedName);
        intent.putExtra(EXTRA_IS_EDIT, isEdit);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricing_mode);
        // Binding must come before any use of rvContent or tvRelease, which stay null until then.
        ButterKnife.bind(this);
        specs = (ArrayList<SupplySpecPriceResponseDto>) getIntent().getSerializableExtra(EXTRA_SPECS);
        breedName = getIntent().getStringExtra(EXTRA_BREED_NAME);
        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        ToolbarHelper.initHnToolbar(this, "定价方式");


        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        adapter.setNewData(buildPricingList());

        tvRelease.setText("保存");
    }

    /**
     * Returns rows in display order: for each spec a header row, then its tiers in list order.
     * Returns an empty list when specs is null.
     */
    private List<PricingModeListItemBean> buildPricingList() {
        List<PricingModeListItemBean> data = new ArrayList<>();
        if (specs != null) {
            for (SupplySpecPriceResponseDto spec : specs) {
                String specName = StringUtils.valueOf((Object) spec.spec);
                // A spec with an empty name is labelled with the breed name instead.
                if (TextUtils.isEmpty(specName)) {
                    specName = breedName;
                }
                String enhanceUnitVal = "";
                // The net-content line is built only when an enhance unit is set and its value is
                // positive. For example, unit 斤, value 2.5 and enhance unit kg give 每斤净2.5kg,
                // using the value's string form; otherwise the line stays empty.
                if (!TextUtils.isEmpty(spec.enhanceUnit) && spec.enhanceUnitValue.doubleValue() > 0.0) {
                    enhanceUnitVal = "每" + spec.unit + "净" + spec.enhanceUnitValue + spec.enhanceUnit;
                }
                data.add(new PricingModeListItemBean(true, specName, enhanceUnitVal));
                if (spec.prices != null) {
                    int size = spec.prices.size();
                    for (int i = 0; i < size; i++) {
                        boolean isLast = i == size - 1;
                        SpecPriceResponseDto price = spec.prices.get(i);
                        // the upper bound of a tier is one below the next tier's minimum
                        if (!isLast && spec.prices.get(i + 1).minimum != null) {
                            // For example, minimums 10, 50 and 100 give upper bounds 49 and 99.
                            // The last tier, and any tier whose successor has no minimum, keeps
                            // its existing maxmum.
                            price.maxmum = spec.prices.get(i + 1).minimum - 1L;
                        }
                        data.add(new PricingModeListItemBean(new PriceModeItemBean(price, spec.unit, isLast)));
                    }
                }
            }
        }

        return data;
    }

    @OnClick(R.id.tv_release)
    public void onClickRelease() {
        // Returns the specs under the key "data" with RESULT_OK; they already hold the upper
        // bounds set by buildPricingList.
        Intent data = new Intent();
        data.putExtra("data", specs);
        this.setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.ll_view_detail)
    public void viewDetail() {
        startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.rulesPageIdUrl + "8"));
    }
}
