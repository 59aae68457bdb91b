/*
 * Shows all seller tools in a five-column grid, grouped into titled sections. On creation it binds
 * views, sets the toolbar title, and builds the adapter and grid. It then zips the seller function
 * icon list with the red point list (the latter only for a logged-in user), both fetched on the
 * request thread pool. The zipper copies counts, red point flags and show texts onto matching
 * sections and icons by id. It then flattens the sections into one adapter list that the main
 * thread shows, or it shows the error layout instead; the subscription is kept so onDestroy can
 * cancel it.
 */
package com.meldetra.huinongbao.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.bean.SaleAllToolsBean;
import com.meldetra.huinongbao.sale.model.http.HomeSaleNewApiService;
import com.meldetra.huinongbao.adapter2.SaleAllToolsAdapter;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部工具
 */
public class SaleAllToolsActivity extends BaseActivity {

    /**
     * Builds a plain explicit Intent with no extras, so this screen needs no input to start.
     */
    public static Intent createIntent(Context context) {


        return new Intent(context, SaleAllToolsActivity.class);
    }

    /**
     * Filled by the generated SaleAllToolsActivity_ViewBinding when ButterKnife.bind runs; it is
     * null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout hnErrorLayout;

    /**
     * Created empty in initView and refilled once loading succeeds; both the span lookup and the
     * load callback read it.
     */
    SaleAllToolsAdapter adapter;
    GridLayoutManager layoutManager;
    /**
     * Handle to the zipped load, kept only so onDestroy can dispose it.
     */
    Disposable loadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        // initView needs those views, and it runs before loadTools so the adapter exists when
        // results arrive.
        setContentView(R.layout.activity_sale_all_tools);
        ButterKnife.bind(this);
        initView();
        loadTools();
    }

    @Override
    protected void initHnToolbar() {
        // The config is filled before super.initHnToolbar runs, so the base class builds the
        // toolbar with this title.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "全部应用";
        super.initHnToolbar();
    }


    private void initView() {
        initHnToolbar();

        // Starts with an empty list, so the grid stays empty until loadTools delivers data.
        adapter = new SaleAllToolsAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SaleAllToolsBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<SaleAllToolsBean, ? extends BaseViewHolder2> adapter, View view, int position) {

                SaleAllToolsBean item = adapter.getItem(position);
                // Title entries also carry a FunctionAreaBean that holds only a name, so the item
                // type check below keeps them from redirecting. Only TOOLS_ITEM entries open their
                // jump link, and a null link is passed as an empty string.
                if (item != null && item.getFunctionAreaBean() != null) {
                    if (item.getItemType() == SaleAllToolsBean.TOOLS_ITEM) {
                        RedirectActivityUtil.redirectActivity(SaleAllToolsActivity.this, StringUtils.nullToEmpty(item.getFunctionAreaBean().getJumpLink()));
                    }
                }


            }
        });
        recyclerView.setAdapter(adapter);
        // Five columns, and a tool item takes one span, so five tools fit in a row.
        layoutManager = new GridLayoutManager(this, 5);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Positions the adapter does not hold yet fall back to a single span instead of
                // asking for their view type.
                if (adapter != null && adapter.getItemCount() > position) {
                    int itemViewType = adapter.getItemViewType(position);

                    // section titles, section footers and header views take the full row
                    switch (itemViewType) {
                        case SaleAllToolsBean.TOOLS_TITLE:
                        case SaleAllToolsBean.TOOLS_BOTTOM_ITEM:
                        case BaseQuickAdapter2.HEADER_VIEW:
                            return 5;
                    }
                }

                // Example: sections A with 2 tools and B with 3 tools give title A, 2 tools, a
                // closing entry, title B, 3 tools, a closing entry. Each title fills a row alone,
                // while tools share rows of up to five.
                return 1;
            }
        });

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadTools() {


        // Each source uses onErrorReturn to turn a failure into an empty BaseHttpResult, so one
        // failed request does not fail the zip. Each is subscribed on the shared request thread
        // pool so the two calls can run at the same time, and zip waits for one result from each.
        loadDisposable = Observable.zip(RequestManager.getInstance().createRequestService(HomeSaleNewApiService.class).getSellerFunctionIcons().onErrorReturn(new Function<Throwable, BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>>() {
            @Override
            public BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>> apply(Throwable throwable) throws Exception {
                return new BaseHttpResult<>();
            }
        }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())), HnUserInfoManager.isLoggedIn() ? RequestManager.getInstance().createRequestService(HomeSaleNewApiService.class).getSellerRedPoint().onErrorReturn(new Function<Throwable, BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>>() {
            @Override
            public BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>> apply(Throwable throwable) throws Exception {
                return new BaseHttpResult<>();
            }
        }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())) : Observable.create(new ObservableOnSubscribe<BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>> e) throws Exception {
                e.onNext(new BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>());
            }
        }).onErrorReturn(new Function<Throwable, BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>>() {
            @Override
            public BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>> apply(Throwable throwable) throws Exception {
                return new BaseHttpResult<>();
            }
        }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())), new BiFunction<BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>, BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>>, List<SaleAllToolsBean>>() {
            @Override
            public List<SaleAllToolsBean> apply(BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>> iconResult, BaseHttpResult<List<HomeNewSalerHeaderInfoBean.SellFunctionBean>> redPointResult) throws Exception {

                // The icon list drives the result, and the red point list only changes fields on
                // beans already in that list.
                if (iconResult != null && iconResult.isSuccess() && iconResult.getData() != null) {

                    List<HomeNewSalerHeaderInfoBean.SellFunctionBean> data = iconResult.getData();

                    //处理下 如果有小红点处理

                    if (redPointResult != null && redPointResult.isSuccess() && redPointResult.getData() != null) {


                        // The merge works in place on the icon list's own beans. Each section is
                        // matched to red point sections with the same id, and within a match each
                        // icon to red point icons with the same id, so entries found only in the
                        // red point list are ignored. Example: icon section 3 holds icon 7 with
                        // num 0, and red point section 3 holds icon 7 with num 2, so icon 7 ends
                        // with num 2.
                        List<HomeNewSalerHeaderInfoBean.SellFunctionBean> redPointSections = redPointResult.getData();

                        //开始处理

                        for (HomeNewSalerHeaderInfoBean.SellFunctionBean bean : data) {

                            for (HomeNewSalerHeaderInfoBean.SellFunctionBean redPointSection : redPointSections) {
                                if (bean.getId() == redPointSection.getId()) {

                                    if (bean.getNum() != redPointSection.getNum()) {
                                        bean.setNum(redPointSection.getNum());
                                    }

                                    if (bean.isRedPoint() != redPointSection.isRedPoint()) {
                                        bean.setRedPoint(redPointSection.isRedPoint());
                                    }
                                    // Show texts are compared after nullToEmpty, so null and an
                                    // empty string count as equal and leave the current value as
                                    // it is.
                                    if (!StringUtils.nullToEmpty(bean.getShowText()).equals(StringUtils.nullToEmpty(redPointSection.getShowText()))) {
                                        bean.setShowText(redPointSection.getShowText());
                                    }

                                    // Icons are matched only inside a pair of sections whose ids
                                    // already match.
                                    List<HomeNewSalerHeaderInfoBean.FunctionAreaBean> icons = bean.getIcons();

                                    for (HomeNewSalerHeaderInfoBean.FunctionAreaBean icon : icons) {
                                        for (HomeNewSalerHeaderInfoBean.FunctionAreaBean redPointIcon : redPointSection.getIcons()) {

                                            if (icon.getId() == redPointIcon.getId()) {
                                                if (icon.getNum() != redPointIcon.getNum()) {
                                                    icon.setNum(redPointIcon.getNum());
                                                }

                                                if (icon.isRedPoint() != redPointIcon.isRedPoint()) {
                                                    icon.setRedPoint(redPointIcon.isRedPoint());
                                                }

                                                if (!StringUtils.nullToEmpty(icon.getShowText()).equals(StringUtils.nullToEmpty(redPointIcon.getShowText()))) {
                                                    icon.setShowText(redPointIcon.getShowText());
                                                }
                                            }

                                        }
                                    }


                                }
                            }
                        }
                    }

                    //开始整理
                    List<SaleAllToolsBean> toolsBeans = new ArrayList<>();

                    for (HomeNewSalerHeaderInfoBean.SellFunctionBean bean : data) {


                        // Each section opens with a title entry built from a new FunctionAreaBean
                        // that holds only the section name.
                        HomeNewSalerHeaderInfoBean.FunctionAreaBean titleBean = new HomeNewSalerHeaderInfoBean.FunctionAreaBean();
                        titleBean.setName(bean.getName());
                        toolsBeans.add(new SaleAllToolsBean(SaleAllToolsBean.TOOLS_TITLE, titleBean));

                        for (HomeNewSalerHeaderInfoBean.FunctionAreaBean icon : bean.getIcons()) {
                            toolsBeans.add(new SaleAllToolsBean(SaleAllToolsBean.TOOLS_ITEM, icon));
                        }

                        // Each section closes with an entry of item type 12 that holds an empty
                        // FunctionAreaBean, placed after that section's tool entries.
                        toolsBeans.add(new SaleAllToolsBean(12, new HomeNewSalerHeaderInfoBean.FunctionAreaBean()));
                    }

                    return toolsBeans;

                }


                // RxJava 2 does not pass a null from the zipper downstream; it fails the stream
                // instead, so this case reaches the error consumer, which shows the error layout.
                return null;
            }
        }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SaleAllToolsBean>>() {
            @Override
            public void accept(List<SaleAllToolsBean> list) throws Exception {
                // Views and adapter are checked before use, in case the result arrives after they
                // are gone.
                if (hnErrorLayout != null && recyclerView != null && adapter != null) {

                    // An empty list shows the error layout in place of the grid, the same as a
                    // failed load.
                    if (list != null && list.size() > 0) {
                        hnErrorLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(list);

                    } else {
                        hnErrorLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {


                // Any error that remains after onErrorReturn, including one raised from the
                // zipper, hides the grid and shows the error layout.
                hnErrorLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing stops a pending load, so its callbacks no longer touch this screen's views
        // after destruction.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }
}
