/*
 * Shows the seller's automatic-quotation rules in a RecyclerView list and swaps to an empty-state
 * layout when there are none. All loading, checking and deleting goes through
 * AutoQuotaListPresenterImpl, which answers through the view callbacks showAutoQuotas,
 * onCheckSuccess and onDeleteSuccess. Views are bound in onCreateView before initViews wires the
 * listeners. The list reloads when the page becomes visible while still unloaded, after each
 * delete, and on every PageEvent from the EventBus. Adding a rule first asks the presenter to
 * check, and only the success callback opens AutomaticQuotationActivity.
 */
package com.meldetra.huinongbao.sale.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.PageEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.adapter2.AutoQuotaAdapter;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.contract2.AutoQuotaListContract;
import com.meldetra.huinongbao.home.presenter2.AutoQuotaListPresenterImpl;
import com.meldetra.huinongbao.sale.activity.AutomaticQuotationActivity;
import com.meldetra.huinongbao.sale.model.bean.AutoQuotaBean;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.widget.HnErrorLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自动报价列表
 */
public class AutomaticQuotationListFragment extends MvpFragment<AutoQuotaListPresenterImpl>
        implements AutoQuotaListContract.AutoQuotaListView, BaseQuickAdapter2.OnItemChildClickListener2<AutoQuotaBean> {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.btn_ad_id)
    View btnAdId;
    /**
     * Empty-state layout shown in place of the list, title and add button when no rules come back;
     * it carries its own add action.
     */
    @BindView(2131298520)
    HnErrorLayout hnEmptyView;
    @BindView(R.id.top_title)
    View top_title;
    /**
     * Request code used when onCheckSuccess starts AutomaticQuotationActivity for a result.
     */
    public static final int REQUEST_CODE = 1999;

    private Unbinder unbinder;
    private AutoQuotaAdapter adapter;
    private ArrayList<AutoQuotaBean> quotaList = new ArrayList<>();
    /**
     * Stays true until a non-empty list arrives, so each time the page becomes visible while the
     * list is empty the load is retried; nothing sets it back to true.
     */
    private boolean needsLoad = true;


    @Override
    protected AutoQuotaListPresenterImpl generatePresenter() {
        return new AutoQuotaListPresenterImpl();
    }

    /**
     * Needs the fields bound in onCreateView. The add button and the empty layout's button both
     * call the presenter's check rather than opening the editor directly.
     */
    private void initViews() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AutoQuotaAdapter();
        rvContent.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        btnAdId.setOnClickListener(view -> mPresenter.checkAutoQuota());
        hnEmptyView.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "\u7b26\u5408\u6761\u4ef6\u7684\u91c7\u8d2d\u65e0\u9700\u624b\u52a8\u62a5\u4ef7\uff0c\u79d2\u901f\u62a2\u5355!", "", "\u65b0\u589e\u81ea\u52a8\u62a5\u4ef7", view -> mPresenter.checkAutoQuota());
    }

    public static Intent newIntent(Context context, long inquiryId) {
        // Packs the id as a long extra under the key quotation_id.
        Intent intent = new Intent(context, AutomaticQuotationListFragment.class);
        intent.putExtra("quotation_id", inquiryId);
        return intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_automatic_quotation_list, container, false);
        // Binding must come before initViews, which dereferences the bound fields; the Unbinder is
        // kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this, rootView);
        // Registration is what lets onEvent receive PageEvents; it is undone in onDestroy.
        EventBusHelper.register(this);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Nulling the Unbinder after use keeps a repeated call from unbinding twice, which would
        // throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Any PageEvent, whatever it holds, triggers a full reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageEvent event) {
        mPresenter.loadAutoQuotas();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter2<AutoQuotaBean, ? extends BaseViewHolder2> adapter, View view, int position) {
        AutoQuotaBean item = adapter.getItem(position);
        // Rows with no item or a negative id are ignored, so neither edit nor delete is handed an
        // invalid id.
        if (item == null) {
            return;
        }
        if (item.getId() < 0) {
            return;
        }
        // Edit opens the editor for this id; delete only asks the presenter, and the list is
        // refreshed later in onDeleteSuccess.
        switch (view.getId()) {
            case R.id.btn_edit://编辑
                startActivity(AutomaticQuotationActivity.newIntent(getActivity(), item.getId()));
                break;
            case R.id.btn_delete://删除
                mPresenter.deleteAutoQuota(item.getId());
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onCheckSuccess() {
        // Reached only after the presenter's check passes, so the editor opens without an id to
        // create a new rule.
        NavigationUtils.startActivityForResult(getActivity(), AutomaticQuotationActivity.class, REQUEST_CODE);
    }


    /**
     * 可见且还未加载到数据时加载列表
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean visible = isVisibleToUser;
        // Only becoming visible matters; hiding the page changes nothing.
        if (!visible) {
            return;
        }
        if (needsLoad) {
            mPresenter.loadAutoQuotas();
        }
    }

    @Override
    public void showAutoQuotas(List<AutoQuotaBean> autoQuotaList) {
        // A null empty view means the bindings were cleared in onDestroy, so a late presenter
        // callback is dropped.
        if (hnEmptyView == null) {
            return;
        }
        // With a non-empty list (for example three rules), needsLoad turns false, the list, add
        // button and title are shown, and the adapter's data is replaced. With a null or empty
        // list only the empty layout shows, and needsLoad stays true for a retry.
        if (autoQuotaList != null && autoQuotaList.size() > 0) {
            needsLoad = false;
            hnEmptyView.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
            btnAdId.setVisibility(View.VISIBLE);
            top_title.setVisibility(View.VISIBLE);
            adapter.setNewData(autoQuotaList);
        } else {
            rvContent.setVisibility(View.GONE);
            btnAdId.setVisibility(View.GONE);
            hnEmptyView.setVisibility(View.VISIBLE);
            top_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteSuccess(long id) {
        // Reloads the whole list instead of removing the row locally; the id is not used here.
        mPresenter.loadAutoQuotas();
    }
}
