/*
 * Binds the seller home screen's list of mixed modules, each a HomeSalerVariableModuleBean whose
 * item type picks both a layout (registered in the constructor) and a bind routine (chosen in
 * convert). Each routine reads its own slice of the bean, such as banners, a story carousel,
 * activity or college grids, delivery rows, an expert Q&A card, a VIP image or a tabbed function
 * grid, and builds nested adapters or banner pages for it on every bind. Most click handlers open
 * a jump link through RedirectActivityUtil and then report a named event to StatisticsHelper. The
 * only state carried between binds lives in the beans, such as the select flag of the function
 * tabs, and in the views that holders keep.
 */
package com.meldetra.huinongbao.home.view.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.adapter2.BusinessSchoolAdapter;
import com.meldetra.huinongbao.adapter2.NewMainFunctionAdapter;
import com.meldetra.huinongbao.adapter2.OriginPartnerAdapter2;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.HomeSalerVariableModuleBean;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeSalerHeaderInfoBean;
import com.meldetra.huinongbao.home.view.widget.HomeSalerOperationModule;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSalesVariableRecyclerViewAdapter extends BaseMultiItemQuickAdapter2<HomeSalerVariableModuleBean, BaseViewHolder2> {
    /**
     * Starts with no data until the caller supplies a list. Three types (activity area, college
     * and sell) share saler_item_data_list, which is why their bind methods all look up
     * tv_sendGoodsStata_name, rl_sendGoodsStata and tv_more. TYPE_DEFAULT gets a layout but has no
     * branch in convert, so its view is inflated and left unbound.
     */
    public HomeSalesVariableRecyclerViewAdapter() {
        super(null);
        addItemType(HomeSalerVariableModuleBean.TYPE_DEFAULT, R.layout.saler_item_default);
        addItemType(HomeSalerVariableModuleBean.TYPE_ACTIVITY_AREA, R.layout.saler_item_data_list);
        addItemType(HomeSalerVariableModuleBean.TYPE_WORK_REMIND, R.layout.saler_item_notices);
        addItemType(HomeSalerVariableModuleBean.TYPE_SELLER_BANNER, R.layout.saler_item_banner);
        addItemType(HomeSalerVariableModuleBean.TYPE_VIP_AD, R.layout.saler_item_vip_data_list);
        addItemType(HomeSalerVariableModuleBean.TYPE_HN_STORY, R.layout.saler_item_story);
        addItemType(HomeSalerVariableModuleBean.TYPE_HN_UNIVERSITY, R.layout.saler_item_data_list);
        addItemType(HomeSalerVariableModuleBean.TYPE_AGRICULTURAL_TECHNOLOGY, R.layout.item_saler_problem_solving_layout);
        addItemType(HomeSalerVariableModuleBean.TYPE_HN_SELL, R.layout.saler_item_data_list);
        addItemType(HomeSalerVariableModuleBean.TYPE_SELL_FUNCTION, R.layout.saler_item_seller_function);
    }

    /**
     * Shows the seller banner carousel. startTurning is called only when the banner is not already
     * turning, so rebinding the same holder does not restart its 5000 ms auto-scroll. The pages,
     * the indicator and the click listener are replaced on every bind.
     */
    private void setBannerData(BaseViewHolder2 holder, final HomeSalerVariableModuleBean item) {
        ConvenientBanner banner = holder.getView(R.id.saler_banner);
        if (!banner.isTurning()) {
            banner.startTurning(5000);
            Logger.debug("setBannerData", "startTurning");
        }

        //设置两个点图片作为翻页指示器
        banner.setPageIndicator(new int[]{R.drawable.radius_point_unselect, R.drawable.radius_point_select});
        //设置数据源
        banner.setPages(new CBViewHolderCreator() {
                     @Override
                     public Holder createHolder(View itemView) {
                         return new ItemSellerBannerHolderView(itemView);
                     }

                     @Override
                     public int getLayoutId() {
                         return R.layout.home_banner_item;
                     }
                 }, item.getSellerBanner());
        //设置Item点击事件
        banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The size check skips an index past the end of the list, for example a
                        // click on page 3 when the list has only 3 entries (indices 0 to 2).
                        if (item.getSellerBanner() != null && item.getSellerBanner().size() > i) {
                            HomeNewSalerHeaderInfoBean.SellerBannerBean bannerBean = item.getSellerBanner().get(i);
                            RedirectActivityUtil.redirectActivity(mContext, bannerBean.getJumpLink());
                            Map<String, String> eventParams = new HashMap<>();
                            // The page index is sent as a string, so page 2 becomes "2".
                            eventParams.put("position", i + "");
                            eventParams.put("jumpUrl", bannerBean.getJumpLink());
                            StatisticsHelper.sendEventWithMap("sell_activity", eventParams);
                        }
                    }
                });
    }

    /**
     * Builds two nested grids for the function module: a 4-column tab strip and a 5-column icon
     * grid below it. The icon grid shows the icons of the tab whose select flag is set. Tab clicks
     * rewrite those flags in the beans, so the chosen tab survives a rebind because it is stored
     * in the data and not in the views.
     */
    private void setFuncationData(BaseViewHolder2 holder, final HomeSalerVariableModuleBean bean) {
        // Any early return leaves the holder showing whatever it was bound with before.
        if (holder == null || bean == null || bean.getSellFunction() == null) {
            return;
        }
        RecyclerView recyclerViewTab = holder.getView(R.id.recyclerViewTitle);
        RecyclerView recyclerViewContent = holder.getView(R.id.recyclerViewContent);

        if (recyclerViewContent == null) return;
        if (recyclerViewTab == null) return;

        // Fresh layout managers and adapters are created on each bind; nothing is reused from the
        // previous bind.
        recyclerViewTab.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerViewContent.setLayoutManager(new GridLayoutManager(mContext, 5));

        //tab适配器
        BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.SellFunctionBean, BaseViewHolder2> tabAdapter = new BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.SellFunctionBean, BaseViewHolder2>(R.layout.item_sales_funcation_tab, bean.getSellFunction()) {
            @Override
            protected void convert(BaseViewHolder2 holder, HomeNewSalerHeaderInfoBean.SellFunctionBean item) {
                TextView tvTabTxt = holder.getView(R.id.tab_text);
                holder.setText(R.id.tab_text, StringUtils.toSafeString(item.getName()));
                if (item.isSelect()) {
                    holder.setVisible(R.id.bottom_line, true);
                    tvTabTxt.setTextColor(Color.parseColor("#39BF3E"));
                    tvTabTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    holder.setVisible(R.id.bottom_line, false);
                    tvTabTxt.setTextColor(Color.parseColor("#222222"));
                    tvTabTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                //处理红点
                TextView textView = holder.getView(R.id.view_red_id);
                if (item.isRedPoint()) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                View views = holder.getView(R.id.line_horizontal);
                View verticalLine = holder.getView(R.id.line_vertical);
                // Every fourth cell ends a row, so its right-hand divider is hidden. For positions
                // 0 to 5, position 3 hides it ((3+1) % 4 == 0) and the rest show it.
                if ((holder.getAdapterPosition() + 1) % 4 != 0) {
                    verticalLine.setVisibility(View.VISIBLE);
                } else {
                    verticalLine.setVisibility(View.GONE);
                }
                //每行4个，最后一行不显示横线
                int lineCount = getDataSize() / 4 + (getDataSize() % 4 > 0 ? 1 : 0);
                views.setVisibility(holder.getAdapterPosition() < (lineCount - 1) * 4 ? View.VISIBLE : View.GONE);
            }
        };
        recyclerViewTab.setAdapter(tabAdapter);
        tabAdapter.setNewData(bean.getSellFunction());

        // 默认显示选中的tab的内容
        List<HomeNewSalerHeaderInfoBean.FunctionAreaBean> dataList = null;
        // There is no break, so if several tabs are flagged the last one wins. If none is flagged,
        // dataList stays null and the content adapter is built with null.
        for (HomeNewSalerHeaderInfoBean.SellFunctionBean orderCagoryBean : bean.getSellFunction()) {
            if (orderCagoryBean.isSelect()) {
                dataList = orderCagoryBean.getIcons();
            }
        }

        //内容适配器
        NewMainFunctionAdapter viewAdapter = new NewMainFunctionAdapter(dataList);
        viewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The size check against the adapter's own data keeps getItem from going past the end
            // of the list.
            if (adapter != null && adapter.getData().size() > position) {
                HomeNewSalerHeaderInfoBean.FunctionAreaBean functionAreaBean = adapter.getItem(position);
                if (functionAreaBean != null) {
                    RedirectActivityUtil.redirectActivity(mContext, functionAreaBean.getJumpLink());
                    Map<String, String> eventParams = new HashMap<>();
                    eventParams.put("position", StringUtils.toSafeString(position));
                    eventParams.put("jumpUrl", functionAreaBean.getJumpLink());
                    StatisticsHelper.sendEventWithMap("sell_head", eventParams);
                }
            }
        });
        recyclerViewContent.setAdapter(viewAdapter);
        viewAdapter.setNewData(dataList);

        //设置tab的点击事件
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                // One pass marks only the clicked tab as selected, clears every other tab, and
                // takes the clicked tab's icons and name for the "sell_tab" event.
                if (adapter != null && adapter.getDataSize() > position) {
                    List<HomeNewSalerHeaderInfoBean.FunctionAreaBean> dataList = null;
                    for (int i=0;i<adapter.getDataSize();i++) {
                        HomeNewSalerHeaderInfoBean.SellFunctionBean item = (HomeNewSalerHeaderInfoBean.SellFunctionBean) adapter.getItem(i);
                        if (i == position) {
                            item.setSelect(true);
                            dataList = item.getIcons();
                            StatisticsHelper.sendEventWithKeyValue("sell_tab", "tab",item.getName());
                        } else {
                            item.setSelect(false);
                        }
                    }
                    // The anonymous listener has no notifyDataSetChanged of its own, so this call
                    // goes to the enclosing module adapter. The whole module list rebinds, convert
                    // runs setFuncationData again, and the new tab adapter redraws the highlight
                    // from the updated flags.
                    notifyDataSetChanged();
                    // A tab whose getIcons() is null leaves viewAdapter's current data in place at
                    // this point.
                    if (dataList != null) {
                        viewAdapter.setNewData(dataList);
                    }

                }

            }
        });

    }

    /**
     * Follows the same pattern as setBannerData for the story carousel, with its own layout and
     * holder. Story clicks report the same "sell_activity" event name as seller banner clicks, but
     * they use getJumpUrl instead of getJumpLink.
     */
    private void setStoryBannerData(BaseViewHolder2 holder, final HomeSalerVariableModuleBean item) {
        ConvenientBanner banner = holder.getView(R.id.saler_story_banner);
        if (!banner.isTurning()) {
            banner.startTurning(5000);
            Logger.debug("setStoryBannerData", "startTurning");
        }
        //设置两个点图片作为翻页指示器，不设置则没有指示器
        banner.setPageIndicator(new int[]{R.drawable.radius_point_unselect, R.drawable.radius_point_select});
        //设置数据源
        banner.setPages(new CBViewHolderCreator() {
                     @Override
                     public Holder createHolder(View itemView) {
                         return new ItemStoryHolderView(itemView);
                     }

                     @Override
                     public int getLayoutId() {
                         return R.layout.saler_item_story_item;
                     }
                 }, item.getHnStoryBean());
        //设置Item点击事件
        banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        if (item.getHnStoryBean() != null && item.getHnStoryBean().size() > i) {
                            HomeNewSalerHeaderInfoBean.HnStoryBean storyBean = item.getHnStoryBean().get(i);
                            RedirectActivityUtil.redirectActivity(mContext, storyBean.getJumpUrl());
                            Map<String, String> eventParams = new HashMap<>();
                            eventParams.put("position", i + "");
                            eventParams.put("jumpUrl", storyBean.getJumpUrl());
                            StatisticsHelper.sendEventWithMap("sell_activity", eventParams);
                        }

                    }
                });

    }


    /**
     * Binds the activity-area module. abPlanIndex picks the list shape: 1 gives a 2-column grid
     * and any other value gives a single column, and convert always passes 1. Any exception raised
     * while binding is caught and only printed, so a failure leaves the row partly bound and does
     * not crash the list.
     */
    private void showActiveData(BaseViewHolder2 holder, final HomeSalerVariableModuleBean item, final int abPlanIndex) {
        try {
            if (holder == null) {
                return;
            }
            if (item == null) {
                return;
            }
            if (item.getActivityAreaModuleBean() == null) {
                return;
            }
            TextView tv_more = holder.getView(R.id.tv_more);
            tv_more.setText("更多");
            tv_more.setVisibility(View.VISIBLE);
            TextView tv_sendGoodsStata_name = holder.getView(R.id.tv_sendGoodsStata_name);
            RecyclerView rl_sendGoodsStata = holder.getView(R.id.rl_sendGoodsStata);
            // The same index goes to OriginPartnerAdapter2.setLayoutMode, so the row layout and
            // the grid stay in step.
            if (abPlanIndex == 1) {
                rl_sendGoodsStata.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                rl_sendGoodsStata.setLayoutManager(new LinearLayoutManager(mContext));
            }
            tv_sendGoodsStata_name.setText(item.getTitle());
            // An empty list clears any adapter from an earlier bind of this holder.
            if (item.getActivityAreaModuleBean() != null && item.getActivityAreaModuleBean().size() > 0) {
                OriginPartnerAdapter2 adpater_original = new OriginPartnerAdapter2();
                adpater_original.setLayoutMode(abPlanIndex);
                rl_sendGoodsStata.setAdapter(adpater_original);
                adpater_original.setNewData(item.getActivityAreaModuleBean());
                // Item clicks without a jump link do nothing. Otherwise the event records the
                // abTest index, the link and the module title.
                adpater_original.setOnItemClickListener((adapter, view, position) -> {
                    HomeNewSalerHeaderInfoBean.ActivityOperationBean activityOperationBean = adapter.getItem(position);
                    if (activityOperationBean != null && !TextUtils.isEmpty(activityOperationBean.getJumpLink())) {
                        RedirectActivityUtil.redirectActivity(mContext, activityOperationBean.getJumpLink());
                        Map<String, String> eventParams = new HashMap<>();
                        eventParams.put("abTest", abPlanIndex + "");
                        eventParams.put("jumpUrl", activityOperationBean.getJumpLink());
                        eventParams.put("modelName", item.getTitle());
                        StatisticsHelper.sendEventWithMap("sell_activity_apply", eventParams);
                    }
                });
            } else {
                rl_sendGoodsStata.setAdapter(null);
            }
            // "更多" reports the same "sell_activity_apply" event as item clicks, but with the
            // module's own link instead of the item's.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getJumpLink())) {
                        RedirectActivityUtil.redirectActivity(mContext, item.getJumpLink());
                        Map<String, String> eventParams = new HashMap<>();
                        eventParams.put("abTest", abPlanIndex + "");
                        eventParams.put("jumpUrl", item.getJumpLink());
                        eventParams.put("modelName", item.getTitle());
                        StatisticsHelper.sendEventWithMap("sell_activity_apply", eventParams);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //农业技术
    private void showAgriculturalTechnology(BaseViewHolder2 holder, HomeSalerVariableModuleBean item) {
        if (holder == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item.getAgriculturalTechnologyBean() == null) {
            return;
        }
        final HomeNewSalerHeaderInfoBean.AgriculturalTechnologyBean agriculturalTechnologyBean = item.getAgriculturalTechnologyBean();
        // The card is skipped only when title, name and question are all empty. In that case its
        // views keep the values from the holder's previous bind.
        if (TextUtils.isEmpty(agriculturalTechnologyBean.getTitle())
                && TextUtils.isEmpty(agriculturalTechnologyBean.getName())
                && TextUtils.isEmpty(agriculturalTechnologyBean.getRequestContent())) {
            return;
        }
        TextView tvAgriculturalTechnology = holder.getView(R.id.tv_agricultural_technology);
        TextView tvAgriculturalMore = holder.getView(R.id.tv_agricultural_more);
        tvAgriculturalMore.setText("更多");
        tvAgriculturalMore.setVisibility(View.VISIBLE);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvJob = holder.getView(R.id.tv_job);
        TextView tvInfo = holder.getView(R.id.tv_info);
        View llAgriculturalTechnology = holder.getView(R.id.ll_agricultural_technology);
        TextView reply = holder.getView(R.id.agricultural_reply);
        TextView ask = holder.getView(R.id.agricultural_ask);
        ask.setText(agriculturalTechnologyBean.getRequestContent());
        reply.setText(agriculturalTechnologyBean.getAnswerContent());

        tvInfo.setText(agriculturalTechnologyBean.getGoodAt());
        // Joins name and job title with "·". Name "A" and title "B" give "A·B", an empty name
        // gives "·B", and both empty give "".
        StringBuffer nameJob = new StringBuffer();
        if (!TextUtils.isEmpty(agriculturalTechnologyBean.getName())) {
            nameJob.append(agriculturalTechnologyBean.getName());
        }
        if (!TextUtils.isEmpty(agriculturalTechnologyBean.getJobTitle())) {
            nameJob.append("·");
            nameJob.append(agriculturalTechnologyBean.getJobTitle());
        }
        tvName.setText(StringUtils.toSafeString(nameJob.toString()));

        tvJob.setText(agriculturalTechnologyBean.getCoreAt());
        tvAgriculturalTechnology.setText(agriculturalTechnologyBean.getTitle());
        llAgriculturalTechnology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(agriculturalTechnologyBean.getJumpLink())) {
                    RedirectActivityUtil.redirectActivity(mContext, agriculturalTechnologyBean.getJumpLink());
                    StatisticsHelper.sendEventWithKeyValue("sell_school", "jumpUrl", agriculturalTechnologyBean.getJumpLink());
                }
            }
        });

        // ImageLoadUtil draws the avatar into iv_header from the photo URL.
        ImageLoadUtil.displayHeadImage(agriculturalTechnologyBean.getPhoto(), (ImageView) holder.getView(R.id.iv_header));

    }

    //推荐发货
    private void showDeliveryRecommendData(BaseViewHolder2 holder, final HomeSalerVariableModuleBean item) {
        if (holder == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item.getDeliveryDataBeanList() == null) {
            return;
        }
        TextView tv_sendGoodsStata_name = holder.getView(R.id.tv_sendGoodsStata_name);
        RecyclerView rl_sendGoodsStata = holder.getView(R.id.rl_sendGoodsStata);
        final TextView tvMore = holder.getView(R.id.tv_more);
        tvMore.setText("去发货");
        tvMore.setVisibility(View.VISIBLE);
        rl_sendGoodsStata.setLayoutManager(new LinearLayoutManager(mContext));
        tv_sendGoodsStata_name.setText(item.getTitle());
        // Each row shows the breed, the market and the estimated sales with "万元" appended. The
        // status text is green only when it equals "销售中" and grey for any other value, including
        // empty.
        BaseQuickAdapter2 adpater_deliveryDataBeans = new BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.DeliveryDataBean, BaseViewHolder2>(R.layout.itme_send_goods_stata) {
            @Override
            protected void convert(BaseViewHolder2 helper, HomeNewSalerHeaderInfoBean.DeliveryDataBean item) {
                if (item == null) {
                    return;
                }
                if (helper == null) {
                    return;
                }
                TextView tv_goodsStata = helper.getView(R.id.tv_goodsStata);
                helper.setText(R.id.tv_goodsName, item.getBreedName());
                helper.setText(R.id.tv_goodsAddress, item.getSaleMarketName());
                // String concatenation prints a null value as "null" before the unit.
                helper.setText(R.id.tv_goodsPrice, item.getEstimatedSalesToYuan() + "万元");
                tv_goodsStata.setText(item.getSaleStatusName());
                if (!TextUtils.isEmpty(item.getSaleStatusName()) && item.getSaleStatusName().equals("销售中")) {
                    tv_goodsStata.setTextColor(Color.parseColor("#39BF3E"));
                } else {
                    tv_goodsStata.setTextColor(Color.parseColor("#909090"));
                }
            }
        };
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getJumpLink())) {
                    RedirectActivityUtil.redirectActivity(mContext, item.getJumpLink());
                    StatisticsHelper.sendEventWithKeyValue("sell_substitute", "jumpUrl", item.getJumpLink());
                }

            }
        });
        rl_sendGoodsStata.setAdapter(adpater_deliveryDataBeans);
        adpater_deliveryDataBeans.setNewData(item.getDeliveryDataBeanList());
        // The clicked position is ignored: every row opens item.getJumpLink() and sends the same
        // "sell_substitute" event as the button, and only when mContext and the link are both
        // present.
        adpater_deliveryDataBeans.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<HomeSalerHeaderInfoBean.DeliveryRecommend.DataBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<HomeSalerHeaderInfoBean.DeliveryRecommend.DataBean, ? extends BaseViewHolder2> adapter, View view,
                                    int position) {
                if (mContext != null) {
                    if (!TextUtils.isEmpty(item.getJumpLink())) {
                        RedirectActivityUtil.redirectActivity(mContext, item.getJumpLink());
                        StatisticsHelper.sendEventWithKeyValue("sell_substitute", "jumpUrl", item.getJumpLink());
                    }
                }

            }


        });

    }

    /**
     * Binds the business-college module as a 2-column grid of BusinessSchoolAdapter cells under
     * the module title. "更多" opens the module link and reports "sell_business_college".
     */
    private void showSchoolData(BaseViewHolder2 holder, final HomeSalerVariableModuleBean item) {
        if (holder == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item.getHnUniversityBean() == null) {
            return;
        }

        final TextView tv_sendGoodsStata_name = holder.getView(R.id.tv_sendGoodsStata_name);
        final TextView tvMore = holder.getView(R.id.tv_more);
        tvMore.setText("更多");
        tvMore.setVisibility(View.VISIBLE);
        RecyclerView rl_sendGoodsStata = holder.getView(R.id.rl_sendGoodsStata);
        rl_sendGoodsStata.setLayoutManager(new GridLayoutManager(mContext, 2));

        tv_sendGoodsStata_name.setText(item.getTitle());

        // An empty list sets no adapter, so whatever this holder showed before stays.
        if (item.getHnUniversityBean().size() > 0) {
            BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.HnUniversityBean, BaseViewHolder2> adapter_schools = new BusinessSchoolAdapter();
            rl_sendGoodsStata.setAdapter(adapter_schools);
            adapter_schools.setNewData(item.getHnUniversityBean());
        }
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getJumpLink())) {
                    RedirectActivityUtil.redirectActivity(mContext, item.getJumpLink());
                    StatisticsHelper.sendEventWithKeyValue("sell_business_college", "jumpUrl", item.getJumpLink());
                }

            }
        });

    }


    /**
     * Shows the VIP image scaled to the screen width. It returns before touching any view when the
     * VIP data or its image URL is missing.
     */
    private void showVipTips(BaseViewHolder2 holder, final HomeSalerVariableModuleBean item) {
        if (holder == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item.getVipUserInviolable() == null) {
            return;
        }

        if (TextUtils.isEmpty(item.getVipUserInviolable().getImageUrl())) {
            return;
        }
        RoundedImageView roundedImageView = holder.getView(R.id.iv_member_banner);

        try {
            // The cast requires the image's parent to be a LinearLayout. If it is not, the
            // exception is caught below and the height is left unchanged.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) roundedImageView.getLayoutParams();
            int height = item.getVipUserInviolable().getHeight();
            int width = item.getVipUserInviolable().getWidth();
            String finalHeight = "";
            // The height is derived from the image's aspect ratio. For width 750 and height 300
            // the ratio string is "2.5000". If the screen's usable width after 20 dp of margins is
            // 1020 px and parseRatio yields 2.5, finalHeight is "408".
            if (height > 0 && width > 0) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0000");
                DecimalFormat decimal = new DecimalFormat("0");
                String ratio = decimalFormat.format(width / (float) height);//format 返回的是字符串
                int finalWidth = UiUtil.getScreenWidth() - UiUtil.dpToPx(20.0F);//减去左右两端的边距
                if (finalWidth > 0) {
                    finalHeight = decimal.format(finalWidth / StringUtils.parseRatio(ratio));
                }

            }
            // The height is applied only when it parsed to a positive number. When no height was
            // computed, the parse of the empty string throws, and the catch below leaves the
            // layout params as they were.
            if (Integer.valueOf(finalHeight) > 0) {
                params.height = Integer.valueOf(finalHeight);
            }
            roundedImageView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The same placeholder drawable is used for the loading, error and fallback states.
        ImageLoadUtil.displayImage(item.getVipUserInviolable().getImageUrl(), roundedImageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        roundedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectActivityUtil.redirectActivity(mContext, item.getVipUserInviolable().getJumpLink());
                // The event tags where the join came from with the fixed value "我要卖".
                StatisticsHelper.sendEventWithKeyValue("vip_join", "from", "我要卖");
            }
        });

    }


    @Override
    protected void convert(BaseViewHolder2 helper, final HomeSalerVariableModuleBean item) {
        if (helper == null) {
            return;
        }
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case HomeSalerVariableModuleBean.TYPE_ACTIVITY_AREA:
                showActiveData(helper, item, 1);
                break;

            case HomeSalerVariableModuleBean.TYPE_WORK_REMIND:
                // The notice board receives the notices list directly. The null check only guards
                // a layout that lacks the view.
                HomeSalerOperationModule bulletinBoard = helper.getView(R.id.saler_lun);
                if (bulletinBoard != null){
                    bulletinBoard.setValues(item.getNotices());
                }
                break;
            case HomeSalerVariableModuleBean.TYPE_SELLER_BANNER:
                setBannerData(helper, item);
                break;

            case HomeSalerVariableModuleBean.TYPE_VIP_AD:
                showVipTips(helper, item);
                break;
            case HomeSalerVariableModuleBean.TYPE_HN_STORY:
                setStoryBannerData(helper, item);
                break;
            case HomeSalerVariableModuleBean.TYPE_HN_UNIVERSITY:
                showSchoolData(helper, item);
                break;
            case HomeSalerVariableModuleBean.TYPE_AGRICULTURAL_TECHNOLOGY:
                showAgriculturalTechnology(helper, item);
                break;
            case HomeSalerVariableModuleBean.TYPE_HN_SELL:
                showDeliveryRecommendData(helper, item);
                break;
            case HomeSalerVariableModuleBean.TYPE_SELL_FUNCTION:
                setFuncationData(helper, item);
                break;

        }

    }


    /**
     * Declared as an inner, non-static class so that updateUI can use the enclosing adapter's
     * mContext for Glide.
     */
    public class ItemSellerBannerHolderView extends Holder<HomeNewSalerHeaderInfoBean.SellerBannerBean> {
        ImageView imageView;

        public ItemSellerBannerHolderView(View itemView) {
            super(itemView);

        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.banner_image);
            // Forces every seller banner page to a fixed height of 120 dp, whatever the image
            // size.
            imageView.getLayoutParams().height = UiUtil.dpToPx(120.0F);

        }

        @Override
        public void updateUI(HomeNewSalerHeaderInfoBean.SellerBannerBean data) {
            // An empty image URL shows the bundled default banner instead of loading from the
            // network.
            if (TextUtils.isEmpty(data.getImageUrl())){
                Glide.with(mContext).load(R.drawable.defalut_img_top_banner).into(imageView);
            }else {
                ImageLoadUtil.loadBannerImage(StringUtils.toSafeString(data.getImageUrl()), imageView);
            }

        }

    }

    /**
     * Holds one story page, with a round avatar, a title and a content line. Null text is replaced
     * through StringUtils.toSafeString.
     */
    public class ItemStoryHolderView extends Holder<HomeNewSalerHeaderInfoBean.HnStoryBean> {
        CircleImageView circleImageView;
        TextView tvTitle;
        TextView tvContent;

        public ItemStoryHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            circleImageView = (CircleImageView) itemView.findViewById(R.id.circleImageView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);

        }

        @Override
        public void updateUI(HomeNewSalerHeaderInfoBean.HnStoryBean data) {
            // ImageLoadUtil loads the story picture into the round avatar view.
            ImageLoadUtil.displayHeadImage(data.getPic(), circleImageView);
            tvTitle.setText(StringUtils.toSafeString(data.getTitle()));
            tvContent.setText(StringUtils.toSafeString(data.getContent()));
        }

    }
}
