/*
 * Lets the user pick one freight template for a spec position. The intent builders store the
 * position, a preselected freight id, the unit, the enhanced unit and the minimum number. A web
 * callback, which cannot travel in the Intent, waits in a static field. Each resume fetches
 * matching templates, puts the default system template first and prechecks the one matching the
 * freight id. Confirm posts a FreightPage event, passes the choice to the web callback as JSON if
 * one exists, and finishes.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FreightPage;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.logistics.model.http.FreightGatewayEncryptionApiService;
import com.meldetra.huinongbao.supply.adapter.FreightTemplateChooseAdapter;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.webview.jsbridge.JsCallback;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 为规格选择运费模板。选中后发出 FreightPage（pageIndex 为规格位置）；从网页打开时回调网页。
 */
public class CreateFreightTemplateChooseActivity extends BaseActivity {

    /**
     * These keys must match between createIntent and the reads in onCreate and load.
     */
    private static final String POSITION_KEY = "position";
    private static final String FREIGHT_ID_KEY = "freightId";
    private static final String UNIT_KEY = "unit";
    private static final String ENUNIT_KEY = "enunit";
    private static final String MIN_NUM_KEY = "minNum";

    /**
     * 网页的回调不能放进 Intent，在此保留到选择完成
     */
    private static JsCallback pendingCallback;

    private final FreightTemplateChooseAdapter adapter = new FreightTemplateChooseAdapter();
    /**
     * Instance copy, so this screen keeps its callback even if a later createIntent replaces the
     * static one.
     */
    private JsCallback jsCallback;
    private int position;
    private long freightId;

    public static Intent newIntent(Context context, int position, Long freightId, String unit, String enunit, Long minNum) {
        // Passes a null callback, so opening the screen this way also clears any pending web
        // callback.
        return createIntent(context, 0, position, freightId, unit, enunit, minNum, null);
    }

    public static Intent createIntent(Context context, int type, int position, Long freightId, String unit, String enunit, Long minNum, JsCallback callback) {
        // Set before the activity starts so onCreate can pick it up; any earlier pending callback
        // is discarded.
        pendingCallback = callback;
        Intent intent = new Intent(context, CreateFreightTemplateChooseActivity.class);
        intent.putExtra(POSITION_KEY, position);
        // A null id is stored as 0, which load treats as "nothing preselected"; the same applies
        // to minNum below.
        intent.putExtra(FREIGHT_ID_KEY, freightId == null ? 0L : freightId);
        intent.putExtra(UNIT_KEY, unit);
        intent.putExtra(ENUNIT_KEY, enunit);
        intent.putExtra(MIN_NUM_KEY, minNum == null ? 0L : minNum);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_freight_template_choose);
        ToolbarHelper.initHnToolbar(this, getString(R.string.freight_template_choose_title));
        // Takes the callback that the latest createIntent stored.
        jsCallback = pendingCallback;
        position = getIntent().getIntExtra(POSITION_KEY, 0);
        freightId = getIntent().getLongExtra(FREIGHT_ID_KEY, 0L);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        // Keeps a single choice: clear every check, mark the tapped row, then redraw all rows so
        // the old check disappears.
        adapter.setOnItemClickListener((a, view, pos) -> {
            adapter.clearCheck();
            adapter.checkItem(pos);
            adapter.notifyDataSetChanged();
        });
        // The list returns here on resume, and onResume reloads it, so a newly created template
        // appears.
        findViewById(R.id.tv_create).setOnClickListener(v -> startActivity(CreateFreightTemplateActivity.buildIntent(this, "")));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also resets the checks to the freightId match, so a pick made
        // before leaving the screen is lost.
        load();
    }

    @Override
    protected void onDestroy() {
        // Clears the static callback only when this screen is really finishing and the callback is
        // still its own. A rotation keeps it, and a newer caller's callback survives.
        if (isFinishing() && pendingCallback == jsCallback) {
            pendingCallback = null;
        }
        super.onDestroy();
    }

    private void load() {
        Map<String, Object> body = new HashMap<>();
        body.put("unit", getIntent().getStringExtra(UNIT_KEY));
        // The enhanced-unit extra goes to the server under the key "enhanceUnite".
        body.put("enhanceUnite", getIntent().getStringExtra(ENUNIT_KEY));
        body.put("minNum", getIntent().getLongExtra(MIN_NUM_KEY, 0L));
        RequestManager.getInstance().createRequestService(FreightGatewayEncryptionApiService.class)
                .getFreightTemplateList(body)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<FreightBean>>(AppConstants.RequestTag.GET_FREIGHT_TEMP_LIST.tagName) {
                    @Override
                    public void onSuccess(List<FreightBean> list) {
                        // Drops results that arrive after the screen started finishing.
                        if (isFinishing()) {
                            return;
                        }
                        List<FreightBean> data = new ArrayList<>();
                        // The default system template always comes first, so the list has one
                        // entry even when the server returns null.
                        data.add(FreightBean.newDefaultSysBean());
                        if (list != null) {
                            data.addAll(list);
                        }
                        for (FreightBean bean : data) {
                            bean.setUnit(getIntent().getStringExtra(UNIT_KEY));
                            bean.setEnhanceUnite(getIntent().getStringExtra(ENUNIT_KEY));
                            bean.setMinNum(getIntent().getLongExtra(MIN_NUM_KEY, 0L));
                            // With freightId 0 nothing is prechecked; with freightId 12, only the
                            // bean whose id is 12 is checked.
                            bean.setCheck(freightId != 0 && bean.getFreightId() == freightId);
                        }
                        adapter.setNewData(data);
                    }
                });
    }

    private void confirm() {
        FreightBean chosen = null;
        // The loop does not stop at the first match, so if several were checked the last one wins.
        for (FreightBean bean : adapter.getData()) {
            if (bean.isCheck()) {
                chosen = bean;
            }
        }
        // With no template chosen the screen closes without an event or a callback.
        if (chosen == null) {
            finish();
            return;
        }
        // Sends the spec position, the current list size and the chosen bean.
        EventBusHelper.post(new FreightPage(position, adapter.getDataSize(), chosen));
        if (jsCallback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("freightId", chosen.getFreightId());
            result.put("title", chosen.getTitle());
            result.put("type", chosen.getType());
            try {
                // The web side receives a JSON object with freightId, title and type.
                jsCallback.apply(JsonUtil.toJson(result));
            } catch (JsCallback.JsCallbackException e) {
                // A failing callback is only logged; the event is already posted and the screen
                // still finishes.
                e.printStackTrace();
            }
        }
        finish();
    }
}
