/*
 * Lists the seller's saved after-sale text templates and lets the user use one or delete one.
 * onCreate wires the RecyclerView and its child-click handler, then calls load, which fetches the
 * list from the gateway service and replaces the adapter data. Using a template posts its content
 * as an InputTextEvent on the event bus and closes the screen, so the text reaches a subscriber
 * rather than an activity result. Deleting sends the template id and, on success, calls load again
 * so the list matches the server.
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
import com.meldetra.huinongbao.event.InputTextEvent;
import com.meldetra.huinongbao.supply.adapter.AfterSaleTemplateAdapter;
import com.meldetra.huinongbao.supply.bean.SupplyAfterSaleTemplateBean;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后说明模板列表：使用（以 InputTextEvent 发出内容）、删除。
 */
public class SupplyAfterSaleNoticeListActivity extends BaseActivity {

    private static final String CATE_ID_KEY = "cateId";
    private static final String BREED_ID_KEY = "breedId";

    private final AfterSaleTemplateAdapter adapter = new AfterSaleTemplateAdapter();

    public static Intent buildIntent(Context context, String cateId, String breedId) {
        Intent intent = new Intent(context, SupplyAfterSaleNoticeListActivity.class);
        intent.putExtra(CATE_ID_KEY, cateId);
        intent.putExtra(BREED_ID_KEY, breedId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_after_sale_notice_list);
        ToolbarHelper.initHnToolbar(this, getString(R.string.supply_after_sale_notice_title));
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The null check drops clicks whose position has no item, so neither branch below ever
            // sees a null template.
            SupplyAfterSaleTemplateBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.btn_delete) {
                delete(item);
            } else if (id == R.id.btn_use || id == R.id.lay_item_root) {
                // Reached from the use button and from a tap on the whole row. The event is posted
                // before finish, so it is already on the bus when the screen closes; the content
                // goes through StringUtils.nullToEmpty first.
                EventBusHelper.post(new InputTextEvent(StringUtils.nullToEmpty((Object) item.getContent())));
                finish();
            }
        });
        load();
    }

    private void load() {
        // The loading indicator shown here is hidden only in onSuccess or onFail.
        showLoading(true);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .listAfterSaleDescTemplates()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<SupplyAfterSaleTemplateBean>>(AppConstants.RequestTag.GET_SUPPLY_AFTER_SALE_TEMPLATE_LIST.tagName) {
                    @Override
                    public void onSuccess(List<SupplyAfterSaleTemplateBean> list) {
                        // The adapter is left alone once the activity is finishing, because the
                        // response can arrive after the user has left the screen.
                        if (!isFinishing()) {
                            hideLoading();
                            // setNewData replaces the whole list, so a reload after a delete shows
                            // exactly what the server returned.
                            adapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // super.onFail keeps the observer's default failure handling before the
                        // indicator is hidden; the list keeps its previous data.
                        super.onFail(errorCode, msg);
                        hideLoading();
                    }
                });
    }

    private void delete(SupplyAfterSaleTemplateBean item) {
        Map<String, Object> params = new HashMap<>();
        // The template's Long id is the only request parameter.
        params.put("id", item.getId());
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .deleteAfterSaleDesc(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.GET_SUPPLY_AFTER_SALE_TEMPLATE_LIST.tagName) {
                    // Only success is overridden, so a failed delete gets the observer's default
                    // handling and the list is not reloaded.
                    @Override
                    public void onSuccess(Object o) {
                        if (!isFinishing()) {
                            load();
                        }
                    }
                });
    }
}
