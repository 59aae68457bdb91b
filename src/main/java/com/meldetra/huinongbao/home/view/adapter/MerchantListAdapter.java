/*
 * Binds merchant rows with the name, cumulative trade amount, rating, avatar and tag icons. Each
 * row also holds a nested three-column grid of the merchant's supplies, filled by
 * MerchantProductListAdapter. A click on any product in that grid reaches this adapter's own item
 * listener as a click on the merchant row. The listener therefore receives the outer row position,
 * not the product position.
 */
package com.meldetra.huinongbao.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.MerchantBean;
import com.meldetra.huinongbao.home.model.bean.MerchantSupplyBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.Locale;

/**
 * 购买商列表数据适配器
 */
public class MerchantListAdapter extends BaseQuickAdapter2<MerchantBean, BaseViewHolder2> {

    /**
     * 创建购买商列表数据适配器
     */
    public MerchantListAdapter() {
        super(R.layout.item_merchant_list_layout);
    }

    /**
     * 填充特定商家的数据至列表项视图的方法
     *
     * @param helper 视图辅助对象。
     * @param item   保存特定商家的数据项。
     */
    @Override
    protected void convert(BaseViewHolder2 helper, final MerchantBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_merchant_name, StringUtils.toStringSafe((Object) item.getName()));
        helper.setText(R.id.tv_trans_amt
                , String.format(Locale.getDefault(), "累积交易额：%s", StringUtils.toStringSafe((Object) item.getAmount())));
        final LinearLayout layoutTags = helper.getView(R.id.lay_tags);
        // The SupplyBean only carries the three tag values that HomeBuyingUtil.addImageViewTAG
        // reads to build the tag icons.
        SupplyBean supplyBean = new SupplyBean();
        supplyBean.vipTag = item.getVipTag();
        supplyBean.tradeGradeTag = item.getTradeGradeTag();
        supplyBean.certifitionTag = item.getCertifitionTag();
        HomeBuyingUtil.addImageViewTAG(mContext, layoutTags, supplyBean);
        helper.setText(R.id.tv_merchant_score, item.getRating());

        ImageLoadUtil.displayImage(item.getHeadPic()
                , ((ImageView) helper.getView(R.id.iv_merchant_avatar))
                , R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);

        final RecyclerView productListView = helper.getView(R.id.rv_product_list);
        // A new child adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous merchant's products or click handler.
        BaseQuickAdapter2<MerchantSupplyBean, BaseViewHolder2> adapter = new MerchantProductListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MerchantSupplyBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MerchantSupplyBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                if (getOnItemClickListener() != null && productListView != null) {
                    // Subtracting the header count turns the holder's layout position into a data
                    // index. The grid view is passed as the clicked view, and the product position
                    // is discarded.
                    getOnItemClickListener().onItemClick(MerchantListAdapter.this
                            , productListView, helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
        productListView.setLayoutManager(new GridLayoutManager(helper.getConvertView().getContext(), 3));
        productListView.setAdapter(adapter);
        adapter.setNewData(item.getSupplies());
    }
}
