/*
 * Takes the supply and chosen spec list from the intent, uses only the first spec entry, and looks
 * that spec up among the supply's specs. The list starts as one row carrying that entry's buy
 * count. The adapter reports quantity changes back, which are stored on the row and summed into
 * the total label. Commit turns each row into an order info holding the row's address and a single
 * spec line, and passes them with the supply to GenerationDeliveryOrderConfirmActivity.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.transaction.adapter.PieceOrderCommitAdapter;
import com.meldetra.huinongbao.transaction.model.bean.CalculateExpenseSpecListParams;
import com.meldetra.huinongbao.transaction.model.bean.CreateOrderSpecQtyBean;
import com.meldetra.huinongbao.transaction.model.bean.GenerationDeliveryCreateOrderInfoRepBean;
import com.meldetra.huinongbao.transaction.model.bean.GenerationDeliveryCreateOrderIntentParams;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyBean;
import com.meldetra.huinongbao.transaction.model.bean.PieceOrderCommitItemBean;
import com.meldetra.huinongbao.transaction.view.widget.MarqueeTipsView;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 一件代发 step 1: one row per consignee for the chosen spec, each with its own quantity and
 * address; the commit button hands the rows to GenerationDeliveryOrderConfirmActivity.
 */
public class GenerationDeliveryOrderCommitActivity extends BaseActivity {

    private static final String KEY_SUPPLY = "supply";
    private static final String KEY_SPEC_LIST = "spec_list";

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.text_amount)
    TextView tvAmount;
    @BindView(R.id.lay_tip)
    MarqueeTipsView layTip;

    private OrderSupplyBean supply;
    /**
     * Stays null when no supply spec matches the first spec id; commit then sends spec id 0 and a
     * null unit.
     */
    private SupplySpecsBean spec;
    private PieceOrderCommitAdapter adapter;

    public static Intent createIntent(Activity activity, OrderSupplyBean supply, ArrayList<CreateOrderSpecQtyBean> specList) {
        Intent intent = new Intent(activity, GenerationDeliveryOrderCommitActivity.class);
        intent.putExtra(KEY_SUPPLY, supply);
        intent.putExtra(KEY_SPEC_LIST, specList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generation_delivery_order_commit);
        ButterKnife.bind(this);
        ToolbarHelper.initHnToolbar(this, getString(R.string.generation_delivery_order_title));
        supply = (OrderSupplyBean) getIntent().getSerializableExtra(KEY_SUPPLY);
        @SuppressWarnings("unchecked")
        List<CreateOrderSpecQtyBean> specList = (List<CreateOrderSpecQtyBean>) getIntent().getSerializableExtra(KEY_SPEC_LIST);
        // Missing or empty input closes the page before any view is set up, since the code below
        // reads supply and specList.get(0).
        if (supply == null || specList == null || specList.isEmpty()) {
            finish();
            return;
        }
        // Only the first entry is used; any further entries are ignored.
        CreateOrderSpecQtyBean specQty = specList.get(0);
        if (supply.getSpecs() != null) {
            // The loop does not stop at a match, so if spec ids repeat the last matching spec
            // wins.
            for (SupplySpecsBean bean : supply.getSpecs()) {
                if (bean.getSpecId() == specQty.getSpecId()) {
                    spec = bean;
                }
            }
        }
        // The starting row carries the buy count from the intent; buyCount uses it until
        // onValueChanged stores an input count.
        PieceOrderCommitItemBean item = new PieceOrderCommitItemBean();
        item.setBuyCount(specQty.getBuyCount());
        adapter = new PieceOrderCommitAdapter();
        adapter.setSelectedSpec(spec);
        TextView header = (TextView) getLayoutInflater().inflate(R.layout.header_generation_delivery_order_commit, rvOrder, false);
        header.setText(StringUtils.toSafeString((Object) supply.getTitle()));
        adapter.addHeaderView(header);
        adapter.setCountListener(new PieceOrderCommitAdapter.CommitCountListener() {
            @Override
            public void onValueChanged(long value, int position) {
                // The new value is stored on that row, then the total is recomputed over all rows.
                adapter.getData().get(position).setInputBuyCount(value);
                showAmount();
            }

            @Override
            public void onEditClick(long value, long minValue, int position) {
            }
        });
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(adapter);
        adapter.setNewData(new ArrayList<>(Collections.singletonList(item)));
        showAmount();
        btnCommit.setOnClickListener(v -> commit());
    }

    /**
     * A positive input count wins, otherwise the original buy count is used: input 0 with buy
     * count 5 gives 5, input 3 gives 3.
     */
    private long buyCount(PieceOrderCommitItemBean item) {
        return item.getInputBuyCount() > 0 ? item.getInputBuyCount() : item.getBuyCount();
    }

    /**
     * Sums buyCount over every row, e.g. rows of 5 and 3 show 8 through the count string resource.
     */
    private void showAmount() {
        long count = 0;
        for (PieceOrderCommitItemBean item : adapter.getData()) {
            count += buyCount(item);
        }
        tvAmount.setText(getString(R.string.generation_delivery_order_count, count));
    }

    /**
     * A row without an address stops the whole commit with a toast, and nothing is passed on,
     * including rows already converted.
     */
    private void commit() {
        List<GenerationDeliveryCreateOrderInfoRepBean> orderInfoList = new ArrayList<>();
        for (PieceOrderCommitItemBean item : adapter.getData()) {
            if (item.getAddress() == null) {
                UiUtil.showToast(getString(R.string.generation_delivery_order_no_address));
                return;
            }
            CalculateExpenseSpecListParams specParams = new CalculateExpenseSpecListParams();
            specParams.setProductId(supply.getSupplyId());
            // Without a matched spec, id 0 and a null unit are sent in place of the spec's values.
            specParams.setSpecificationId(spec == null ? 0 : spec.getSpecId());
            specParams.setQty(buyCount(item));
            specParams.setUnit(spec == null ? null : spec.getUnit());
            GenerationDeliveryCreateOrderInfoRepBean orderInfo = new GenerationDeliveryCreateOrderInfoRepBean();
            orderInfo.setDeliveryAddress(item.getAddress());
            orderInfo.setSupplySpecList(new ArrayList<>(Collections.singletonList(specParams)));
            orderInfoList.add(orderInfo);
        }
        GenerationDeliveryCreateOrderIntentParams params = new GenerationDeliveryCreateOrderIntentParams();
        params.setSupply(supply);
        params.setOrderInfoReqList(orderInfoList);
        startActivity(GenerationDeliveryOrderConfirmActivity.newIntent(this, params));
    }
}
