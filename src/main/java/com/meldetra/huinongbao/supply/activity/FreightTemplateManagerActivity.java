/*
 * List screen for managing freight templates. Every resume reloads the list. The list puts a "new"
 * entry first and tags each server template as a template row. Tapping a template row opens its
 * detail. Child button taps are routed by view id to create, help, modify, copy, delete or
 * connected supplies. Copy and delete call the server and reload the list when the call succeeds.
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
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.logistics.activity.ViewSupplyActivity;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.logistics.model.http.FreightGatewayEncryptionApiService;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.adapter.FreightTemplateAdapter;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运费模板管理：新建、查看、修改、复制、删除。
 */
public class FreightTemplateManagerActivity extends BaseActivity {

    /**
     * One adapter is kept for the screen's lifetime, and each load replaces its data.
     */
    private final FreightTemplateAdapter adapter = new FreightTemplateAdapter();

    public static Intent buildIntent(Context context) {
        return new Intent(context, FreightTemplateManagerActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_template_manager);
        ToolbarHelper.initHnToolbar(this, getString(R.string.freight_template_manager_title));
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        // Only rows of type TYPE_TEMPLATE open the detail, so the leading "new" entry does nothing
        // on a row tap.
        adapter.setOnItemClickListener((a, view, position) -> {
            FreightBean item = adapter.getItem(position);
            if (item != null && item.getItemType() == FreightTemplateAdapter.TYPE_TEMPLATE) {
                startActivity(FreightTemplateDetailActivity.buildIntent(this, item.getFreightId()));
            }
        });
        // The new and help buttons are handled before the null check, so they work without an
        // item. Every later action needs an item.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            FreightBean item = adapter.getItem(position);
            int id = view.getId();
            if (id == R.id.btn_new) {
                startActivity(CreateFreightTemplateActivity.buildIntent(this, ""));
            } else if (id == R.id.tv_op_guide) {
                // Opens the help page as a web screen that needs the user to be logged in.
                RedirectActivityUtil.redirectActivityNeedLogin(this, "web", ServerUrls.FREIGHT_HELP_URL);
            } else if (item == null) {
                return;
            } else if (id == R.id.btn_modify) {
                // The template id is passed as a string, unlike the detail screen, which takes it
                // as a number.
                startActivity(CreateFreightTemplateActivity.buildIntent(this, String.valueOf(item.getFreightId())));
            } else if (id == R.id.btn_copy) {
                change(true, item);
            } else if (id == R.id.btn_del) {
                change(false, item);
            } else if (id == R.id.btn_connect) {
                // Opens the supplies linked to this template, again keyed by the id as a string.
                startActivity(ViewSupplyActivity.Companion.createIntent(this, String.valueOf(item.getFreightId())));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in the create, modify and detail screens
        // after returning.
        load();
    }

    private void load() {
        RequestManager.getInstance().createRequestService(FreightGatewayEncryptionApiService.class)
                .getFreightTemplateList(new HashMap<>())
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<FreightBean>>(AppConstants.RequestTag.GET_FREIGHT_TEMP_LIST.tagName) {
                    @Override
                    public void onSuccess(List<FreightBean> list) {
                        // Ignores results that arrive after the screen started finishing.
                        if (isFinishing()) {
                            return;
                        }
                        List<FreightBean> data = new ArrayList<>();
                        // The "new" entry always comes first, so the list has at least one row
                        // even when the server returns null.
                        data.add(FreightBean.newFreightBean(FreightTemplateAdapter.TYPE_NEW));
                        if (list != null) {
                            for (FreightBean bean : list) {
                                // Each server item is tagged as a template row so the adapter
                                // shows it with the template actions.
                                bean.setShowType(FreightTemplateAdapter.TYPE_TEMPLATE);
                                data.add(bean);
                            }
                        }
                        adapter.setNewData(data);
                    }
                });
    }

    /**
     * 复制或删除模板，完成后刷新列表
     */
    private void change(boolean copy, FreightBean item) {
        // Both calls send only freightId. Only their onSuccess reloads, so a failed call leaves
        // the list as it was.
        Map<String, Object> params = new HashMap<>();
        params.put("freightId", item.getFreightId());
        FreightGatewayEncryptionApiService service = RequestManager.getInstance().createRequestService(FreightGatewayEncryptionApiService.class);
        if (copy) {
            service.copyFreightTemplate(params).compose(RxSchedulers.requestTransformer())
                    .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.ADD_TEMPLATES.tagName) {
                        @Override
                        public void onSuccess(String s) {
                            reload();
                        }
                    });
        } else {
            service.deleteFreightTemplate(params).compose(RxSchedulers.requestTransformer())
                    .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.DEL_TEMPLATES.tagName) {
                        @Override
                        public void onSuccess(Object o) {
                            reload();
                        }
                    });
        }
    }

    private void reload() {
        // Skips the reload if the screen is finishing by the time the call returns.
        if (!isFinishing()) {
            load();
        }
    }
}
