/*
 * Shows the buyer protection services: one request fetches the commitment list, whose required
 * services fill a grid and whose optional services fill a list. onCreate sets the layout, then
 * findViews binds the views and attaches listeners, and only then does initData start the request,
 * so the success callback finds the views bound. Tapping an optional service passes its position
 * and the whole optional list to the service manager screen. The rule view opens a help page in
 * the web view activity.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.bean.CommitmentListResponseBean;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.adapter.BasicServiceAdapter;
import com.meldetra.huinongbao.adapter.OptionalServiceAdapter;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.ArrayList;
import java.util.List;

public class BuyerProtectActivity extends BaseActivity {

    @BindView(R.id.gv_basic_service)
    GridView basicServiceGV;
    @BindView(R.id.lv_option_service)
    ListView optionServiceLV;
    @BindView(R.id.buyer_protect_rule)
    View buyerProtectRule;
    private BasicServiceAdapter requiredServiceAdapter;
    private OptionalServiceAdapter optionalServiceAdapter;

    public static final String OPTIONAL_SERVICE_BEAN_KEY = "OptionalServiceBean";

    /**
     * @return 返回目标activity的intent
     */
    public static Intent buildIntent(Context ctx) {
        // The intent carries no extras; the screen loads everything it shows by itself.
        return new Intent(ctx, BuyerProtectActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_protect);
        findViews();
        initData();
    }

    private void findViews() {
        initHnToolbar();
        // Binding must follow setContentView and come before the listener calls below, since the
        // annotated fields stay null until bind runs.
        ButterKnife.bind(this);
        buyerProtectRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BaseWebViewActivity.buildIntent(BuyerProtectActivity.this, "https://mobile.example/mango/pro/help-center/help-detail?id=17"));
            }
        });

        optionServiceLV.setDivider(null);
        // The adapter is assigned only when a non-empty optional list arrives, so rows, and
        // therefore item clicks, exist only after optionalServiceAdapter is set.
        optionServiceLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                optionalServiceAdapter.getItem(position);
                Intent intent = new Intent(getApplicationContext(), SupplyServiceManagerActivity.class);
                // The next screen gets the tapped index together with the full list; for example,
                // tapping the third row of a five-item list sends position 2 along with all five
                // items.
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("optional_service_list", optionalServiceAdapter.getItems());
                startActivity(intent);
            }
        });

    }

    private void initData() {
        RequestManager
                .getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .listServiceCommitments()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(
                        new BaseHttpObserver<CommitmentListResponseBean>(AppConstants.RequestTag.GET_WE_CHAT_IS_BIND.tagName) {
                            @Override
                            public void onSuccess(CommitmentListResponseBean commitmentListResponseBean) {
                                // A null body ends handling here, leaving both views without
                                // adapters.
                                if (commitmentListResponseBean == null) {
                                    return;
                                }
                                List<CommitmentListResponseBean.RequiredServiceBean> requiredServiceBeans = commitmentListResponseBean.getRequiredService();
                                // A null or empty list is skipped, so the matching view keeps no
                                // adapter and shows nothing; each adapter is built on the
                                // application context.
                                if (requiredServiceBeans != null && requiredServiceBeans.size() > 0) {
                                    requiredServiceAdapter = new BasicServiceAdapter(getApplicationContext(), requiredServiceBeans);
                                    basicServiceGV.setAdapter(requiredServiceAdapter);
                                }
                                // The cast gives the ArrayList type that the optional adapter is
                                // built from; its items later go through
                                // putParcelableArrayListExtra, which requires an ArrayList.
                                ArrayList<CommitmentListResponseBean.OptionalServiceBean> listBeans = (ArrayList<CommitmentListResponseBean.OptionalServiceBean>) commitmentListResponseBean.getOptionalService();
                                if (listBeans != null && listBeans.size() > 0) {
                                    optionalServiceAdapter = new OptionalServiceAdapter(getApplicationContext(), listBeans);
                                    optionServiceLV.setAdapter(optionalServiceAdapter);
                                }
                            }

                            // A failed request leaves both views empty, since this callback shows
                            // nothing.
                            @Override
                            public void onFail(int errorCode, String msg) {

                            }
                        }
                );


    }

    @Override
    protected void initHnToolbar() {
        // A fresh config holding the screen title is stored before the base implementation runs.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "买家保障服务管理";
        super.initHnToolbar();
    }
}
