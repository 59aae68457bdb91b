/*
 * Binds a multi-type feed of supply items, ad items, a category grid, an empty-state view and a
 * top line, each with its own layout. convert dispatches on item type and then always calls the
 * abstract convertItem, so subclasses add their own binding afterwards. Grid items get left and
 * right margins set by their column, worked out from the position of the first grid item. Clicking
 * a category marks it as the only selected one and reports the whole category list to
 * CateItemClickListener.
 */
package com.meldetra.huinongbao.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.common.model.bean.EmptyDataBean;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

/**
 * 甘兴趣模块列表Adapter
 */
public abstract class InterestGoodsListAdapter extends BaseMultiItemQuickAdapter2<InterestGoodsListBean, BaseViewHolder2> {

    /**
     * Read once at construction and passed to every supply-item bind, so later cache changes are
     * not picked up by this adapter.
     */
    private boolean switchYX;
    private CateItemClickListener cateItemClickListener;

    public InterestGoodsListAdapter() {
        super(null);
        // true is passed as the fallback value, and the result is cast to boolean.
        switchYX = (boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", true);
        addItemType(InterestGoodsListBean.TYPE_SUPPLY, R.layout.item_grid_supply_list);
        addItemType(InterestGoodsListBean.TYPE_AD, R.layout.item_grid_ad_list);
        addItemType(InterestGoodsListBean.TYPE_INTEREST_CATE, R.layout.interest_goods_cate_list_layout);
        addItemType(InterestGoodsListBean.TYPE_EMPTY, R.layout.layout_empty);
        addItemType(InterestGoodsListBean.TYPE_INTEREST_CATE_TOP_LINE, R.layout.interest_cate_top_line_layout);
    }

    /**
     * 空图展示
     */
    private void convertEmpty(final EmptyDataBean emptyDataBean, BaseViewHolder2 helper, final InterestGoodsListBean bean) {
        EmptyDataBean bean1;
        // Without a bean, a default message is shown with empty sub-tips and empty button text.
        if (emptyDataBean == null) {
            bean1 = new EmptyDataBean("没有相关信息", "", "");
        } else {
            bean1 = emptyDataBean;
        }
        HnErrorLayout errorLayout = helper.getView(R.id.hnErrorLayout);
        View view = helper.getView(R.id.no_data_withbtn);
        view.setBackgroundColor(Color.WHITE);
        errorLayout.setDataHnErrorLayout(bean1.getTypeEnum(),
                StringUtils.toDisplayString((Object) bean1.getTips()),
                StringUtils.toDisplayString((Object) bean1.getSubTips()),
                StringUtils.toDisplayString((Object) bean1.getBtnStr()),
                new HnErrorLayout.OnClickCentreButtonListener() {

                    @Override
                    public void onClickCentreButton(View v) {
                        // The centre-button click is reported as an item-child click at this
                        // bean's current position in the data.
                        if (getOnItemChildClickListener() != null) {
                            getOnItemChildClickListener().onItemChildClick(InterestGoodsListAdapter.this, v, getItemPosition(bean));
                        }
                    }
                });

    }

    /**
     * 感兴趣分类展示
     */

    private void convertInterestCate(final BaseViewHolder2 holder, List<NewHomeBuyerHeaderInfoBean.SupplyCateBean> data) {
        // With a null or empty list, the grid view is left untouched.
        if (null != data && !data.isEmpty()) {
            GridView  gridView = holder.getView(R.id.grid_cate_list);
            // A fresh grid adapter is built on every bind, so selection state lives in each bean's
            // isSelect field.
            final CateGridAdapter cateGridAdapter = new CateGridAdapter(mContext);
            gridView.setAdapter(cateGridAdapter);
            cateGridAdapter.setNewData(data);
            cateGridAdapter.setOnItemClickListener(new HnBaseAdapter.OnItemClickListener<NewHomeBuyerHeaderInfoBean.SupplyCateBean>() {
                @Override
                public void onItemClick(NewHomeBuyerHeaderInfoBean.SupplyCateBean item, int position) {
                    for (int i = 0; i < cateGridAdapter.getData().size(); i++) {
                        // Exactly one category ends up selected: the clicked position.
                        cateGridAdapter.getData().get(i).isSelect = i == position;
                    }
                    if (null != cateItemClickListener) {
                        cateItemClickListener.cateItemClick(cateGridAdapter.getData(), position);
                    }

                }
            });
        }
    }

    private void setItemPadding(BaseViewHolder2 holder) {
        LinearLayout content1 = holder.getView(R.id.rl_grid_item_root);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content1.getLayoutParams();

        //计算首个网格商品的位置，据此决定左右间距
        int firstVIPPositon = -1;
        List<InterestGoodsListBean> beans = getData();
        if (null != beans && !beans.isEmpty()) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getItemType() == InterestGoodsListBean.TYPE_SUPPLY ||
                        beans.get(i).getItemType() == InterestGoodsListBean.TYPE_AD) {
                    // Header count is added so the index compares with adapter positions.
                    firstVIPPositon = i + getHeaderLayoutCount();
                    break;
                }
            }
        }

        // Columns are judged by parity relative to the first grid item. If that item is at even
        // position 2, even positions get 12dp left and 3dp right margins. If it is at an odd
        // position, for example 3, the margins swap. When no grid item exists (-1), the odd-start
        // margins apply.
        if (0 == holder.getAdapterPosition() % 2) {
            params.leftMargin = UiUtil.dpToPx(firstVIPPositon >= 0 && firstVIPPositon % 2 == 0 ? 12.0F : 3.0F);
            params.rightMargin = UiUtil.dpToPx(firstVIPPositon >= 0 && firstVIPPositon % 2 == 0 ? 3.0F : 12.0F);
        } else {
            params.rightMargin = UiUtil.dpToPx(firstVIPPositon >= 0 && firstVIPPositon % 2 == 0 ? 12.0F : 3.0F);
            params.leftMargin = UiUtil.dpToPx(firstVIPPositon >= 0 && firstVIPPositon % 2 == 0 ? 3.0F : 12.0F);
        }
        //处理一系列关于底部距离的操作
        if (params.bottomMargin != UiUtil.dpToPx(8.0F)) {
            // Every grid item ends up with an 8dp bottom margin.
            params.bottomMargin = UiUtil.dpToPx(8.0F);
        }
    }

    public void setCateItemClickListener(CateItemClickListener cateItemClickListener) {
        this.cateItemClickListener = cateItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, InterestGoodsListBean item) {
        switch (item.getItemType()) {
            case InterestGoodsListBean.TYPE_AD:
                setItemPadding(helper);
                HomeBuyingUtil.initGridADView(mContext, helper, item.advertsBean);
                break;
            case InterestGoodsListBean.TYPE_SUPPLY:
                setItemPadding(helper);
                // The supply branch explicitly makes the grid root visible for this bind.
                helper.setVisible(R.id.rl_grid_item_root, true);
                HomeBuyingUtil.initGridSupplyView(mContext, helper, item.supplyBean, switchYX);
                break;
            case InterestGoodsListBean.TYPE_EMPTY:
                convertEmpty(item.emptyDataBean, helper, item);
                break;
            case InterestGoodsListBean.TYPE_INTEREST_CATE:
                // There is no break, but the fall-through reaches default, which only breaks.
                convertInterestCate(helper, item.supplyCateList);
            default:
                break;
        }
        // Runs after the type-specific binding for every type, including the empty and top-line
        // rows.
        convertItem(helper, item);
    }

    /**
     * Subclass hook for extra binding, called once per bound item of any type.
     */
    protected abstract void convertItem(BaseViewHolder2 helper, InterestGoodsListBean item);

    /**
     * 感兴趣分类网格Adapter
     */
    public static class CateGridAdapter extends HnBaseAdapter<NewHomeBuyerHeaderInfoBean.SupplyCateBean> {

        private Context mContext;

        CateGridAdapter(Context context) {
            super(R.layout.item_top_select);
            this.mContext = context;
        }


        @Override
        public void convert(HnBaseAdapter.VH vh, NewHomeBuyerHeaderInfoBean.SupplyCateBean item, int position) {
            // A null item leaves the cell exactly as it was last bound.
            if (null == item) {
                return;
            }
            TextView tab_text = (TextView) vh.getView(R.id.tab_text);
            TextView iv_tab_red = (TextView) vh.getView(R.id.iv_tab_red);
            View bottom_line = vh.getView(R.id.bottom_line);

            bottom_line.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
            // Selected cells use green, bold text with the bottom line shown. Others use dark,
            // normal-weight text.
            tab_text.setTextColor(Color.parseColor(item.isSelect ? "#39BF3E" : "#222222"));
            tab_text.setTypeface(item.isSelect ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            tab_text.setText(item.getCateName());

            // The tag label is shown only when the tag is non-empty.
            if (StringUtils.isEmpty(item.getTag())) {
                iv_tab_red.setVisibility(View.GONE);
            } else {
                iv_tab_red.setVisibility(View.VISIBLE);
                iv_tab_red.setText(item.getTag());
            }
            View line_horizontal = vh.getView(R.id.line_horizontal);
            View line_vertical = vh.getView(R.id.line_vertical);

            // The grid has four columns, and the horizontal divider is hidden on the last row. For
            // example, 10 items give 3 rows and a limit of 8, so positions 0 to 7 show it and 8 to
            // 9 do not.
            line_horizontal.setVisibility(position < (getCount() / 4 + (getCount() % 4 > 0 ? 1 : 0) - 1) * 4 ? View.VISIBLE : View.GONE);
            // The vertical divider is hidden on every fourth cell, such as positions 3 and 7,
            // which are the rightmost column.
            line_vertical.setVisibility((position + 1) % 4 != 0 ? View.VISIBLE : View.GONE);
        }
    }

    //分类点击回调
    public interface CateItemClickListener {
        /**
         * Receives the full category list after the selection flags are updated, together with the
         * clicked position.
         */
        void cateItemClick(List<NewHomeBuyerHeaderInfoBean.SupplyCateBean> datas, int position);
    }
}
