/*
 * Lets the user pick how often recommendations are pushed. It fetches the available options from
 * the server, shows each as a row with a check mark, and posts the tapped option's value as the
 * new count. The activity closes once that save succeeds. onCreate sets the layout and binds
 * views, then setupViews builds the toolbar and list and attaches the adapter before starting the
 * load. This order matters because the load callback writes into the adapter field. The adapter's
 * click handler calls back into the activity's savePushCount, which keeps the whole
 * choose-and-save path inside this one class.
 */
package com.meldetra.huinongbao.sale.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.sale.model.bean.PurchaseRecommdeData;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseListSettingActivity extends BaseActivity {
    View rootView;
    /**
     * Filled by ButterKnife.bind in onCreate and set back to null when the unbinder runs in
     * onDestroy.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in setupViews before loadRecommendList starts, so the success callback always has an
     * adapter to fill.
     */
    private PurchaseSettingAdapter adapter;
    /**
     * Handle returned by ButterKnife.bind, kept only so onDestroy can release the view bindings.
     */
    private Unbinder unbinder;

    /**
     * Sends the chosen count under the key "pushCnt". For example, tapping a row whose val is 3
     * sends {pushCnt=3}. The request runs on RequestManager's thread pool, and its result is
     * delivered on the main thread.
     */
    private void savePushCount(int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("pushCnt", count);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .setRecommendPushCount(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseHttpObserver<String>(this) {

                            @Override
                            public void onFail(int code, String message) {
                                // Failure is left to the base observer, and the screen stays open
                                // so the user can pick again.
                                super.onFail(code, message);
                            }


                            @Override
                            public void onSuccess(String d) {
                                // The screen only closes after the server has accepted the new
                                // count.
                                UiUtil.showToast("设置成功");
                                finish();
                            }

                        });

    }

    /**
     * 获取设置
     */
    private void loadRecommendList() {
        // Both callbacks below hide this loader, on failure as well as on success.
        showLoading(true);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getFrequentRecommends()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseHttpObserver<List<PurchaseRecommdeData>>(this) {

                            @Override
                            public void onFail(int code, String message) {
                                super.onFail(code, message);
                                hideLoading();
                            }


                            @Override
                            public void onSuccess(List<PurchaseRecommdeData> recommendList) {
                                hideLoading();
                                // The activity may have closed while the request was running, so
                                // the adapter is left untouched in that case; the loader is hidden
                                // before this check either way.
                                if (isFinishing()) return;

                                // A null or empty result keeps whatever rows the adapter already
                                // has, which is none on first load.
                                if (recommendList != null && recommendList.size() > 0) {
                                    adapter.setNewData(recommendList);
                                }
                            }

                        });
    }

    private void setupViews() {
        ToolbarHelper.initHnToolbar(this, "设置推荐频次");

        // Vertical list in normal order; the last argument false means it is not reversed.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setHasFixedSize(true);

        adapter = new PurchaseSettingAdapter();
        recyclerView.setAdapter(adapter);

        // Loading starts only after the adapter is attached, because the success callback writes
        // into it.
        loadRecommendList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up views inside it.
        setContentView(R.layout.activity_purchase_setting);
        unbinder = ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field stops a second unbind, which the generated binding rejects with an
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Declared as an inner, non-static class so a row click can call the activity's savePushCount
     * directly.
     */
    public class PurchaseSettingAdapter extends BaseQuickAdapter2<PurchaseRecommdeData, BaseViewHolder2> {
        public PurchaseSettingAdapter() {
            super(R.layout.item_purchase_recommde_list);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, final PurchaseRecommdeData item) {
            CheckedTextView ctvSetDefault = helper.getView(R.id.ctv_set_default);
            TextView itemSelectTv = helper.getView(R.id.item_select_tv);
            View itemSelectOne = helper.getView(R.id.item_select_one);
            itemSelectTv.setText(StringUtils.safeToString((Object) item.name));
            // The check mark mirrors the option's selectFlag from the server, so the current
            // setting appears ticked.
            ctvSetDefault.setChecked(item.selectFlag);

            // The listener is set again on every bind, so a recycled row always sends the value of
            // the item it now shows.
            itemSelectOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        savePushCount(item.val);
                    }
                }
            });
        }
    }

}
