/*
 * Shows the user's advanced certification record. onCreate sets up a titled toolbar and fetches
 * the record at once, and the response fills name, card number, status and modification time.
 * Nothing is cached: each creation sends a new request, and onDestroy cancels it by tag.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.bean.AdvanceCertificationBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdvanceCertificationDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name_id)
    TextView tvNameId;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.tv_state_id)
    TextView tvStateId;
    @BindView(R.id.tv_time_id)
    TextView tvTimeId;
    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_certification_detail);
        unbinder = ButterKnife.bind(this);
        initView();
        getData();
    }


    /**
     * Schedulers are set explicitly here: the network call runs on the io scheduler and callbacks
     * run on the main thread, which the text view updates need. A null body leaves all four views
     * unchanged.
     */
    private void getData() {
        RequestManager.getInstance()
                .createRequestService(UserBasicApiService.class)
                .getSeniorCertification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AdvanceCertificationBean>(AppConstants.RequestTag.GET_ADV_CERT_DETAIL.tagName) {
                    @Override
                    public void onSuccess(AdvanceCertificationBean advanceCertificationBean) {
                        if (advanceCertificationBean != null) {
                            tvNameId.setText(TextUtils.isEmpty(advanceCertificationBean.linkMan) ? "" : advanceCertificationBean.linkMan);
                            // Only status 2 gets a fixed label; any other status leaves the field
                            // empty. Name and card number fall back to an empty string when empty.
                            tvStateId.setText(advanceCertificationBean.status == 2 ? "已通过认证" : "");
                            tvCardId.setText(!TextUtils.isEmpty(advanceCertificationBean.cardNo) ? advanceCertificationBean.cardNo : "");
                            String time = DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", advanceCertificationBean.modifyTime);
                            tvTimeId.setText(time);
                        }

                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        super.onFail(errCode, msg);
                    }
                });

    }

    private void initView() {
        initBar();
    }

    private void initBar() {
        // A local config is handed to ToolbarHelper instead of the inherited initHnToolbar, and
        // only the title is set on it.
        ToolbarConfig baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "实人认证";
        ToolbarHelper.initHnToolbar(this, baseHnToolbarConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels the detail request under the tag its observer was created with.
        RequestManager
                .getInstance()
                .cancelRequest(AppConstants.RequestTag.GET_ADV_CERT_DETAIL.tagName);
    }
}
