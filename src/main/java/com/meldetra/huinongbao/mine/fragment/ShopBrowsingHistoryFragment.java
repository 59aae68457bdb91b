/*
 * Shows the current user's shop browsing history from the local database inside an
 * InterestGoodsListView, whose listener passes page numbers to loadShopHistory. loadShopHistory
 * wraps each ShopHistoryDTO in an InterestGoodsListBean of the shop history type and hands the
 * list and page number to the view. A null or empty result is passed as null. Child clicks go
 * first to the list view. Then, for shop history rows with a shop id, they either open the shop
 * page in a web view or confirm, delete the entry and reload page 1.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.bean.EmptyDataBean;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.ShopHistoryDTO;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.adapter.ShopHistoryAdapter;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.InterestGoodsListView;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

public class ShopBrowsingHistoryFragment extends BaseFragment {
    @BindView(R.id.view_list)
    InterestGoodsListView viewList;
    private Unbinder unbinder;

    private ShopHistoryAdapter adapter = new ShopHistoryAdapter();

    private void initViews() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<InterestGoodsListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Forwarding comes first, so the list view handles every clicked item, including
                // ones returned early below.
                if (null != viewList) {
                    viewList.setOnItemChildClickListener(adapter, view, position);
                }

                InterestGoodsListBean bean = adapter.getItem(position);
                // 11 is the item type of a shop history entry
                if (null == bean || bean.getItemType() != InterestGoodsListBean.TYPE_SHOP_BROWSING_HISTORY) {
                    return;
                }

                ShopHistoryDTO dto = bean.shopHistoryBean;
                // Rows with a null or zero shop id ignore both buttons.
                if (null == dto || null == dto.getShopId() || dto.getShopId() == 0L) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.btnDelete:
                        deleteHistory(dto);
                        break;
                    case R.id.ll_view:
                        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                        // The page URL is ServerUrls.shopIndexUrl with the shop id appended as
                        // text.
                        intent.putExtra("url", ServerUrls.shopIndexUrl + StringUtils.toStr(dto.getShopId()));
                        startActivity(intent);
                        break;
                }
            }
        });


        // Empty-state content that the list view receives together with the adapter.
        EmptyDataBean emptyDataBean = new EmptyDataBean("没有相关信息", "", "");
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        viewList.setAdapter((BaseActivity) getActivity(),
                adapter,
                emptyDataBean,
                9,
                new InterestGoodsListView.ListEventListener() {
                    @Override
                    public void getListContent(int page) {
                        loadShopHistory(page);
                    }
                });
    }

    private void loadShopHistory(int page) {
        long userId = StringUtils.toLong(HnUserInfoManager.getUserId());
        ArrayList<ShopHistoryDTO> list = DaoUtils.getCommDbManager().getShopHistory(userId, 10, page);

        if (null == list || list.isEmpty()) {
            // A null list tells the list view this page has no rows.
            viewList.setListData(null, page);
            return;
        }

        List<InterestGoodsListBean> retList = new ArrayList<>();
        for (ShopHistoryDTO historyDTO : list) {
            retList.add(new InterestGoodsListBean(InterestGoodsListBean.TYPE_SHOP_BROWSING_HISTORY, historyDTO));
        }

        // The list view receives the wrapped rows together with the page they belong to.
        viewList.setListData(retList, page);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_interest_goods_list_view_lay, null);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts loading through the list view's own swipe layout.
        viewList.getSwp().autoRefresh();
    }

    private void deleteHistory(final ShopHistoryDTO history) {
        if (null != getActivity() && null != history) {
            ButtonDialog dialog = ButtonDialog.createTwoButtonWithContent(getActivity(), getString(R.string.tip),
                    getString(R.string.ask_delete), new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            ArrayList<Long> deleteList = new ArrayList<Long>();
                            deleteList.add(history.getShopId());
                            // Removes the entry from the "shop_history" table by shop id.
                            DaoUtils.getCommDbManager().deleteHistoryByIds("shop_history", deleteList);
                            // Reloads page 1 directly, with no progress dialog, so the deleted row
                            // disappears.
                            loadShopHistory(1);
                        }
                    });

            // The dialog is shown only while the host activity is not finishing.
            if (!getActivity().isFinishing()) {
                dialog.show();
            }
        }
    }
}
