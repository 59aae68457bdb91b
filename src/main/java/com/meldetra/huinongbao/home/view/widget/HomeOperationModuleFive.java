/*
 * Shows a home-page operation card with four sections: a left block with a title, tag,
 * description, optional tip and four product tiles, a right-top block with two images, and two
 * right-bottom blocks with one image each. initData hands each module in a list to a section by
 * its index. Each section stores its module's jump link, which onClick opens while sending a
 * "buy_operate" statistics event with the card's position. The left tiles rotate: setLeftViewData
 * keeps the full product list, shows page 1 in blocks of four, and posts a runnable that calls
 * runnableStart every five seconds to switch between pages 1 and 2. Hosts call onPause and
 * onResume to stop and restart that cycle, and detaching the view from its window also stops it.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.OperateTemplateBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.PageUtils;
import com.dalvetro.common.utils.Logger;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeOperationModuleFive extends FrameLayout implements View.OnClickListener{

    /**
     * Kept from initView so the click handlers can pass it to RedirectActivityUtil.
     */
    Context context;

    TextView tvLeftTitle,tvLeftLabel,tvLeftDescribe,tvLeftGoodsName0,tvLeftGoodsName1,tvLeftGoodsName2,tvLeftGoodsName3,tvEvaluate;
    ImageView imLeftGoodsImag0,imLeftGoodsImag1,imLeftGoodsImag2,imLeftGoodsImag3;
    HnUIRoundLinearLayout llLeftItem0,llLeftItem1,llLeftItem2,llLeftItem3;
    ConstraintLayout clLeftLayout,clRightTopLayout;

    TextView tvRightTopTitle,tvRightTopLabel,tvRightTopDescribe;
    ImageView imRightTopImage1,imRightTopImage2;

    TextView tvRightBottomLeftTitle,tvRightBottomLeftLabel;
    ImageView imRightBottomLeftImage;

    TextView tvRightBottomRightTitle,tvRightBottomRightLabel;
    ImageView imRightBottomRightImage;



    /**
     * Jump links, one per section, copied from the modules in initData and read by onClick; each
     * stays null until initData reaches its section.
     */
    String jumpLinkLeft,jumpLinkRightTop,jumpLinkRightBottomLeft,jumpLinkRightBottomRight;

    /**
     * The left section's full product list. The tiles only ever show a four-item page of it,
     * chosen by productsBeanListPageNum.
     */
    List<OperateTemplateBean.FloorsBean.ModulesBean.ProductsBean> productsBeanList;
    /**
     * Page of productsBeanList that the tiles show. setLeftViewData sets it to 1 and runnableStart
     * keeps it at 1 or 2.
     */
    int productsBeanListPageNum = 1;

    /**
     * Sent as "position" with every click event. Only the three-argument constructor sets it, so
     * an instance inflated from XML leaves it null.
     */
    private String position;
    private String abTest;

    /**
     * Constructor for cards built in code, carrying the statistics position and the abTest value.
     */
    public HomeOperationModuleFive(@NonNull Context context, String position, String abTest) {
        super(context);
        this.position = position;
        this.abTest = abTest;
        initView(context);
    }

    /**
     * The XML constructors only inflate the views and leave position and abTest unset.
     */
    public HomeOperationModuleFive(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeOperationModuleFive(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context){
        this.context = context;
        // With no parent given, the inflated root's own layout params are dropped, so the view is
        // added below with explicit match-width, wrap-height params.
        View contentView = LayoutInflater.from(context).inflate(R.layout.module_home_operation_three, null);


        //左侧模块内容区域
        clLeftLayout = contentView.findViewById(R.id.cl_leftLayout);
        tvLeftTitle = contentView.findViewById(R.id.tv_leftTitle);
        tvLeftLabel = contentView.findViewById(R.id.tv_leftLabel);
        tvLeftDescribe = contentView.findViewById(R.id.tv_leftDescribe);
        imLeftGoodsImag0 = contentView.findViewById(R.id.im_leftGoodsImag0);
        tvLeftGoodsName0 = contentView.findViewById(R.id.tv_leftGoodsName0);
        llLeftItem0 = contentView.findViewById(R.id.ll_leftItem0);
        imLeftGoodsImag1 = contentView.findViewById(R.id.im_leftGoodsImag1);
        tvLeftGoodsName1 = contentView.findViewById(R.id.tv_leftGoodsName1);
        llLeftItem1 = contentView.findViewById(R.id.ll_leftItem1);
        imLeftGoodsImag2 = contentView.findViewById(R.id.im_leftGoodsImag2);
        tvLeftGoodsName2 = contentView.findViewById(R.id.tv_leftGoodsName2);
        llLeftItem2 = contentView.findViewById(R.id.ll_leftItem2);
        imLeftGoodsImag3 = contentView.findViewById(R.id.im_leftGoodsImag3);
        tvLeftGoodsName3 = contentView.findViewById(R.id.tv_leftGoodsName3);
        llLeftItem3 = contentView.findViewById(R.id.ll_leftItem3);
        tvEvaluate = contentView.findViewById(R.id.tv_evaluate);
        // The left and right-top blocks react to clicks on the whole container, and onClick tells
        // them apart by view id.
        clLeftLayout.setOnClickListener(this::onClick);


        clRightTopLayout = contentView.findViewById(R.id.cl_rightTopLayout);
        tvRightTopTitle = contentView.findViewById(R.id.tv_rightTopTitle);
        tvRightTopLabel = contentView.findViewById(R.id.tv_rightTopLabel);
        tvRightTopDescribe = contentView.findViewById(R.id.tv_rightTopDescribe);
        imRightTopImage1 = contentView.findViewById(R.id.im_rightTopImage1);
        imRightTopImage2 = contentView.findViewById(R.id.im_rightTopImage2);
        clRightTopLayout.setOnClickListener(this::onClick);



        tvRightBottomLeftTitle = contentView.findViewById(R.id.tv_rightBottomLeftTitle);
        tvRightBottomLeftLabel = contentView.findViewById(R.id.tv_rightBottomLeftLabel);
        imRightBottomLeftImage = contentView.findViewById(R.id.im_rightBottomLeftImage);

        tvRightBottomRightTitle = contentView.findViewById(R.id.tv_rightBottomRightTitle);
        tvRightBottomRightLabel = contentView.findViewById(R.id.tv_rightBottomRightLabel);
        imRightBottomRightImage = contentView.findViewById(R.id.im_rightBottomRightImage);

        // The right-bottom blocks have no container listener, so their title, label and image are
        // each registered, and onClick groups the three ids of each block into one case.
        tvRightBottomLeftTitle.setOnClickListener(this::onClick);
        tvRightBottomLeftLabel.setOnClickListener(this::onClick);
        imRightBottomLeftImage.setOnClickListener(this::onClick);

        tvRightBottomRightTitle.setOnClickListener(this::onClick);
        tvRightBottomRightLabel.setOnClickListener(this::onClick);
        imRightBottomRightImage.setOnClickListener(this::onClick);

        LayoutParams lp = new LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(contentView, lp);
    }


    /**
     * Fills the four left tiles from one page. For example, a page of 2 products shows slots 0 and
     * 1 and hides slots 2 and 3, and items past the fourth are ignored. A null or empty page hides
     * all four.
     */
    private void setLeftProductsBeanList(List<OperateTemplateBean.FloorsBean.ModulesBean.ProductsBean> productsBeanList){
        if(productsBeanList != null && productsBeanList.size() > 0){
            for (int i=0;i<4;i++){
                OperateTemplateBean.FloorsBean.ModulesBean.ProductsBean productsBean = null;
                if(productsBeanList.size() > i){
                    productsBean = productsBeanList.get(i);
                }
                switch (i){
                    case 0:
                        setLeftProductsBeanListItemView(productsBean, llLeftItem0, imLeftGoodsImag0,tvLeftGoodsName0);
                        break;
                    case 1:
                        setLeftProductsBeanListItemView(productsBean, llLeftItem1, imLeftGoodsImag1,tvLeftGoodsName1);
                        break;
                    case 2:
                        setLeftProductsBeanListItemView(productsBean, llLeftItem2, imLeftGoodsImag2,tvLeftGoodsName2);
                        break;
                    case 3:
                        setLeftProductsBeanListItemView(productsBean, llLeftItem3, imLeftGoodsImag3,tvLeftGoodsName3);
                        break;
                    default:
                        break;
                }
            }
        }else{
            setLeftProductsBeanListItemView(null, llLeftItem0, imLeftGoodsImag0,tvLeftGoodsName0);
            setLeftProductsBeanListItemView(null, llLeftItem1, imLeftGoodsImag1,tvLeftGoodsName1);
            setLeftProductsBeanListItemView(null, llLeftItem2, imLeftGoodsImag2,tvLeftGoodsName2);
            setLeftProductsBeanListItemView(null, llLeftItem3, imLeftGoodsImag3,tvLeftGoodsName3);
        }

    }


    /**
     * Binds one tile to a product or hides it when the product is null. Called once per slot on
     * every page change, so the click listener is replaced each time.
     */
    private void setLeftProductsBeanListItemView(OperateTemplateBean.FloorsBean.ModulesBean.ProductsBean productsBean, HnUIRoundLinearLayout llLeftItem, ImageView imGoodsImag,TextView tvLeftGoodsName){
        // A missing container view cancels the rotation, so later ticks don't keep trying to fill
        // the tiles.
        if(llLeftItem == null){
            runnableStop();
            return;
        }
        if(productsBean != null){
            llLeftItem.setVisibility(VISIBLE);
            // The product URL rides on the tag, and the click listener reads it from the clicked
            // view rather than from the product.
            llLeftItem.setTag(productsBean.getProductUrl());
            llLeftItem.setOnClickListener(v -> {
                // A hidden tile has its tag cleared, so a click that still reaches it opens
                // nothing and sends no event.
                if(null == v || null == v.getTag()){
                    return;
                }

                RedirectActivityUtil.redirectActivity(context,StringUtils.toNonNullString(v.getTag()));
                Map<String, String> map = new HashMap<>();
                map.put("position",position);
                map.put("jumpUrl", StringUtils.toNonNullString((Object) StringUtils.toNonNullString(v.getTag())));
                StatisticsHelper.sendEventWithMap("buy_operate", map);
            });
            if(imGoodsImag != null){
                ImageLoadUtil.loadImage(StringUtils.toNonNullString((Object) productsBean.getProductImage()), imGoodsImag);
            }
            if(tvLeftGoodsName != null){
                tvLeftGoodsName.setText(StringUtils.toNonNullString((Object) productsBean.getProductTitle()));
            }

        }else{
            // INVISIBLE rather than GONE keeps the slot's space, so the other tiles stay in place
            // when a page has fewer than four products.
            llLeftItem.setVisibility(INVISIBLE);
            llLeftItem.setTag(null);
        }
    }



    /**
     * Fills the left block's texts and tag colour, then starts the tile rotation from page 1.
     */
    private void setLeftViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBean){
        // Only tvLeftTitle is checked. The other left views come from the same layout and are used
        // without their own null checks.
        if(modulesBean == null || tvLeftTitle == null){
            return;
        }
        jumpLinkLeft = modulesBean.getJumpLink();
        tvLeftTitle.setText(StringUtils.toNonNullString((Object) modulesBean.getTitle()));
        tvLeftLabel.setText(StringUtils.toNonNullString((Object) modulesBean.getTag()));
        tvLeftDescribe.setText(StringUtils.toNonNullString((Object) modulesBean.getSubTitle()));
        // The tip is shown only when it is non-empty. Otherwise it is cleared and set to GONE so
        // it takes no space.
        if(!StringUtils.isEmpty(modulesBean.getTips())){
            tvEvaluate.setVisibility(VISIBLE);
            tvEvaluate.setText(StringUtils.toNonNullString((Object) modulesBean.getTips()));
        }else{
            tvEvaluate.setText("");
            tvEvaluate.setVisibility(GONE);
        }
        UiUtil.setGradientBackground(modulesBean.getTagColor(), tvLeftLabel);

        productsBeanList = modulesBean.getProducts();
        productsBeanListPageNum = 1;
        // Cancelling any pending tick before posting a new one keeps a second initData call from
        // running two five-second chains at once.
        runnableStop();
        List<OperateTemplateBean.FloorsBean.ModulesBean.ProductsBean>  favorableProductBeanList = PageUtils.paginate(productsBeanList, productsBeanListPageNum, 4);
        setLeftProductsBeanList(favorableProductBeanList);
        // Page 1 is shown right away, and the first switch to page 2 comes 5000 ms later.
        this.postDelayed(leftProductsBeanListRunnable, 5000);
    }



    /**
     * Fills the right-bottom-left block. Only the first product's image is used.
     */
    private void setRightBottomLeftViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBean){
        if(modulesBean == null || tvRightBottomLeftTitle == null){
            return;
        }
        jumpLinkRightBottomLeft = modulesBean.getJumpLink();
        tvRightBottomLeftTitle.setText(StringUtils.toNonNullString((Object) modulesBean.getTitle()));
        tvRightBottomLeftLabel.setText(StringUtils.toNonNullString((Object) modulesBean.getTag()));
        UiUtil.setGradientBackground(modulesBean.getTagColor(), tvRightBottomLeftLabel);
        if(modulesBean.getProducts() != null && modulesBean.getProducts().size() > 0){
            String productImage = StringUtils.toNonNullString((Object) modulesBean.getProducts().get(0).getProductImage());
            ImageLoadUtil.loadImage(productImage, imRightBottomLeftImage);
        }
    }


    /**
     * Fills the right-bottom-right block. Its image can come from the module's first product or
     * from the user's browsing history.
     */
    private void setRightBottomRightViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBean){
        if(modulesBean == null || tvRightBottomRightTitle == null){
            return;
        }
        // Stored as a non-null string so the contains check below can run on any module.
        jumpLinkRightBottomRight = StringUtils.toNonNullString((Object) modulesBean.getJumpLink());
        tvRightBottomRightTitle.setText(StringUtils.toNonNullString((Object) modulesBean.getTitle()));
        tvRightBottomRightLabel.setText(StringUtils.toNonNullString((Object) modulesBean.getTag()));
        UiUtil.setGradientBackground(modulesBean.getTagColor(), tvRightBottomRightLabel);
        if(modulesBean.getProducts() != null && modulesBean.getProducts().size() > 0){
            String productImage = StringUtils.toNonNullString((Object) modulesBean.getProducts().get(0).getProductImage());
            // The suffix check is case-sensitive. An image ending in ".GIF" goes through the plain
            // loadImage path.
            if (productImage.endsWith(".gif")) {
                // 展示GIF图片
                ImageLoadUtil.loadGIFImage(productImage, imRightBottomRightImage, 50);
            } else {
                // 处理普通图片
                ImageLoadUtil.loadImage(productImage, imRightBottomRightImage);
            }
            // For links containing "footPrints", the first record that getSupplyHistory returns
            // for the current user replaces the product image. The product image load starts first
            // and is then overwritten. This only runs when the module has at least one product.
            if (jumpLinkRightBottomRight.contains("footPrints")) {
                ArrayList<SupplyHistoryDTO> supplyHistory = DaoUtils.getCommDbManager().getSupplyHistory(StringUtils.toLong(HnUserInfoManager.getUserId()), 1, 1);
                if (supplyHistory != null && supplyHistory.size() > 0) {
                    SupplyHistoryDTO history = supplyHistory.get(0);
                    if (history != null) {
                        ImageLoadUtil.displayImage(StringUtils.toNonNullString((Object) history.getImgUrl()), imRightBottomRightImage);
                    }
                }
            }
        }
    }


    /**
     * Fills the right-top block's texts and tag colour and its two images.
     */
    private void setRightTopViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBean){
        if(modulesBean == null || tvRightTopTitle == null){
            return;
        }
        jumpLinkRightTop = modulesBean.getJumpLink();
        tvRightTopTitle.setText(StringUtils.toNonNullString((Object) modulesBean.getTitle()));
        tvRightTopLabel.setText(StringUtils.toNonNullString((Object) modulesBean.getTag()));
        tvRightTopDescribe.setText(StringUtils.toNonNullString((Object) modulesBean.getSubTitle()));
        UiUtil.setGradientBackground(modulesBean.getTagColor(), tvRightTopLabel);
        if(modulesBean.getProducts() != null && modulesBean.getProducts().size() > 0){
            // Only indexes 0 and 1 load images, and the rest are skipped. With a single product,
            // imRightTopImage2 keeps whatever it showed before.
            for (int i=0;i<modulesBean.getProducts().size();i++){
                OperateTemplateBean.FloorsBean.ModulesBean.ProductsBean productsBean = modulesBean.getProducts().get(i);
                switch (i){
                    case 0:
                        ImageLoadUtil.loadImage(StringUtils.toNonNullString((Object) productsBean.getProductImage()), imRightTopImage1);
                        break;
                    case 1:
                        ImageLoadUtil.loadImage(StringUtils.toNonNullString((Object) productsBean.getProductImage()), imRightTopImage2);
                        break;
                }
            }
        }
    }


    /**
     * Maps modules by index: 0 is left, 1 is right-top, 2 is right-bottom-left and 3 is
     * right-bottom-right. Modules past the fourth are ignored. With fewer modules, the unfilled
     * sections keep their earlier content, and a null or empty list changes nothing.
     */
    public void initData(List<OperateTemplateBean.FloorsBean.ModulesBean> modulesBeanList){
        if(modulesBeanList != null && modulesBeanList.size() > 0){
            for (int i=0;i<modulesBeanList.size();i++){
                OperateTemplateBean.FloorsBean.ModulesBean modulesBean = modulesBeanList.get(i);
                switch (i){
                    case 0:
                        setLeftViewData(modulesBean);
                        break;
                    case 1:
                        setRightTopViewData(modulesBean);
                        break;
                    case 2:
                        setRightBottomLeftViewData(modulesBean);
                        break;
                    case 3:
                        setRightBottomRightViewData(modulesBean);
                        break;
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.cl_leftLayout:
                // The stored link is passed as it is, so it may be null if initData never filled
                // this section.
                RedirectActivityUtil.redirectActivity(context,jumpLinkLeft);
                map.put("position",position);
                map.put("jumpUrl", StringUtils.toNonNullString((Object) jumpLinkLeft));
                StatisticsHelper.sendEventWithMap("buy_operate", map);
                break;
            case R.id.cl_rightTopLayout:
                RedirectActivityUtil.redirectActivity(context,jumpLinkRightTop);
                map.put("position",position);
                map.put("jumpUrl", StringUtils.toNonNullString((Object) jumpLinkRightTop));
                StatisticsHelper.sendEventWithMap("buy_operate", map);
                break;
            case R.id.tv_rightBottomLeftTitle:
            case R.id.tv_rightBottomLeftLabel:
            case R.id.im_rightBottomLeftImage:
                RedirectActivityUtil.redirectActivity(context,jumpLinkRightBottomLeft);
                map.put("position",position);
                map.put("jumpUrl", StringUtils.toNonNullString((Object) jumpLinkRightBottomLeft));
                StatisticsHelper.sendEventWithMap("buy_operate", map);
                break;
            case R.id.tv_rightBottomRightTitle:
            case R.id.tv_rightBottomRightLabel:
            case R.id.im_rightBottomRightImage:
                RedirectActivityUtil.redirectActivity(context,jumpLinkRightBottomRight);
                map.put("position",position);
                map.put("jumpUrl", StringUtils.toNonNullString((Object) jumpLinkRightBottomRight));
                StatisticsHelper.sendEventWithMap("buy_operate", map);
                break;
            default:
                break;
        }
    }



    /**
     * Cancels the pending tick. The current page and product list stay as they are for onResume.
     */
    public void onPause() {
        runnableStop();
    }

    public void onResume(){
        // The pending tick is removed first so only one chain runs after resuming. runnableStart
        // advances the page at once, so a card showing page 1 shows page 2 right after resuming.
        this.removeCallbacks(leftProductsBeanListRunnable);
        runnableStart();
    }


    /**
     * Each run calls runnableStart, which posts this same runnable again. That makes the
     * five-second loop, which lasts until runnableStop or an empty list.
     */
    private final Runnable leftProductsBeanListRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug("HomeOperationModuleFive", "Runnable");
            runnableStart();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        Logger.debug("HomeOperationModuleFive", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Stopping on detach ends the self-posting loop, so it doesn't keep updating a view that
        // is no longer shown.
        runnableStop();
    }


    /**
     * Switches to the other page, fills the tiles and schedules the next tick. The page goes 1 to
     * 2 and 2 to 1, so only the first two pages of four are ever shown.
     */
    public void runnableStart(){
        // With a null or empty list, nothing is scheduled, so the loop ends here.
        if(productsBeanList != null && productsBeanList.size() > 0){
            if(productsBeanListPageNum >= 2){
                productsBeanListPageNum = 1;
            }else{
                productsBeanListPageNum++;
            }
            List<OperateTemplateBean.FloorsBean.ModulesBean.ProductsBean>  favorableProductBeanList = PageUtils.paginate(productsBeanList, productsBeanListPageNum, 4);
            if(favorableProductBeanList != null){
                setLeftProductsBeanList(favorableProductBeanList);
            }else{
                // When paginate gives null, the tiles keep their current content and the page goes
                // back to 1. The next tick then moves it to 2.
                productsBeanListPageNum = 1;
            }
            // The next tick is posted whether or not this page could be shown, so the loop keeps
            // going.
            this.postDelayed(leftProductsBeanListRunnable, 5000);
        }
    }

    public void runnableStop(){
        // Drops every pending post of the rotation runnable from this view's queue. Calling it
        // when nothing is pending does nothing.
        this.removeCallbacks(leftProductsBeanListRunnable);
    }
}
