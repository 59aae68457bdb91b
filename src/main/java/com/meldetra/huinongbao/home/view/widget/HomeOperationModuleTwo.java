/*
 * Builds a two-panel home-page floor from the module_home_operation_two layout: a left panel with
 * a title, a countdown and up to three product cells, and a right panel with a title, a subtitle
 * and one image. A host calls initData with the floor's module list. The first module fills the
 * left panel and the second fills the right. Those calls store the jump links and the per-cell
 * product URLs that onClick later reads. Taps on either panel or on a product cell open the stored
 * link through RedirectActivityUtil and log a "buy_operate" event carrying position.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.OperateTemplateBean;
import com.meldetra.huinongbao.widget.HomeCountDown;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: HomeOperationModuleTwo
 * @PackageName: com.meldetra.huinongbao.home.view.widget
 * @Description: //首页运营模块2个楼层二样式
 */
public class HomeOperationModuleTwo extends FrameLayout implements View.OnClickListener {
    /**
     * Set in initView and used by onClick as the context for every redirect.
     */
    Context context;
    //楼层标题
    TextView tvLeftTitle;
    //限时时间
    HomeCountDown homeDate;
    //左边3个图标
    ImageView imLeftItemImage0,imLeftItemImage1,imLeftItemImage2;
    //左边热销图标
    ImageView ivLeftItemhot0,ivLeftItemhot1,ivLeftItemhot2;
    //活动价格
    TextView tvLeftActivityProduct0,tvLeftActivityProduct1,tvLeftActivityProduct2;
    //原价
    LineThoughTextView tvLeftProduct0,tvLeftProduct1,tvLeftProduct2;
    //跳转链接
    String jumpLinkLeft;
    /**
     * Product cells; setLeftViewData stores each cell's product URL as its view tag, and onClick
     * reads it back.
     */
    LinearLayout llLeftItem0,llLeftItem1,llLeftItem2;
    /**
     * Whole left panel; tapping it opens jumpLinkLeft rather than a single product.
     */
    ConstraintLayout llLeftLayout;
    //楼层标题
    TextView tvRightTitle;
    //副标题
    TextView tvRightDescribe;
    //图标
    ImageView imRightImage;
    /**
     * Whole right panel; tapping it opens jumpLinkRight.
     */
    LinearLayout llRightLayout;
    //跳转链接
    String jumpLinkRight;
    /**
     * Reference time handed to the countdown together with the module end time; it stays 0 when
     * the view is built through the XML constructors.
     */
    private long serverTime;

    /**
     * Sent as the "position" value of every buy_operate event; it stays null when the view is
     * built through the XML constructors.
     */
    private String position;
    private String abTest;

    /**
     * Programmatic constructor; it stores the countdown reference time and the analytics position,
     * which setLeftViewData and onClick read later.
     */
    public HomeOperationModuleTwo(@NonNull Context context,long serverTime,String position,String abTest) {
        super(context);
        this.serverTime = serverTime;
        this.position = position;
        this.abTest = abTest;
        initView(context);
    }

    public HomeOperationModuleTwo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeOperationModuleTwo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context=context;
        // Inflated without a parent, so the root params from the layout are not applied; addView
        // below supplies full width and wrap-content height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.module_home_operation_two, null);

        tvLeftTitle = view.findViewById(R.id.tv_leftTitle);
        homeDate = view.findViewById(R.id.home_date);
        //左边第一个图标
        imLeftItemImage0 = view.findViewById(R.id.im_leftItemImage0);
        ivLeftItemhot0 = view.findViewById(R.id.iv_leftItemhot0);
        tvLeftActivityProduct0 = view.findViewById(R.id.tv_leftActivityProduct0);
        tvLeftProduct0 = view.findViewById(R.id.tv_leftProduct0);
        llLeftItem0 = view.findViewById(R.id.ll_leftItem0);
        //左边第二个图标
        imLeftItemImage1 = view.findViewById(R.id.im_leftItemImage1);
        ivLeftItemhot1 = view.findViewById(R.id.iv_leftItemhot1);
        tvLeftActivityProduct1 = view.findViewById(R.id.tv_leftActivityProduct1);
        tvLeftProduct1 = view.findViewById(R.id.tv_leftProduct1);
        llLeftItem1 = view.findViewById(R.id.ll_leftItem1);
        //左边第三个图标
        imLeftItemImage2 = view.findViewById(R.id.im_leftItemImage2);
        ivLeftItemhot2 = view.findViewById(R.id.iv_leftItemhot2);
        tvLeftActivityProduct2 = view.findViewById(R.id.tv_leftActivityProduct2);
        tvLeftProduct2 = view.findViewById(R.id.tv_leftProduct2);
        llLeftItem2 = view.findViewById(R.id.ll_leftItem2);

        llLeftLayout = view.findViewById(R.id.ll_leftLayout);
        // This view is the single listener for all four clickable areas; onClick tells them apart
        // by view id.
        llLeftLayout.setOnClickListener(this);
        llLeftItem0.setOnClickListener(this);
        llLeftItem1.setOnClickListener(this);
        llLeftItem2.setOnClickListener(this);

        tvRightTitle = view.findViewById(R.id.tv_rightTitle);
        imRightImage = view.findViewById(R.id.im_rightImage);
        tvRightDescribe = view.findViewById(R.id.tv_rightDescribe);
        llRightLayout = view.findViewById(R.id.ll_rightLayout);
        llRightLayout.setOnClickListener(this);


        addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置左边布局
     */
    private void setLeftViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBeans) {
        // Returns before touching any view if there is no module or the left views were not found.
        if (modulesBeans == null || tvLeftTitle == null) {
            return;
        }
        // Hot badges are hidden first and shown again only for cells that receive a product, so
        // with two products the third badge stays hidden.
        ivLeftItemhot0.setVisibility(GONE);
        ivLeftItemhot1.setVisibility(GONE);
        ivLeftItemhot2.setVisibility(GONE);

        jumpLinkLeft = modulesBeans.getJumpLink();
        tvLeftTitle.setText(StringUtils.safeString((Object) modulesBeans.getTitle()));
        // The countdown runs against the constructor's serverTime and this module's end time.
        homeDate.setServiceSystemTime(serverTime,modulesBeans.getEndTime());

        if (modulesBeans.getProducts() != null && modulesBeans.getProducts().size() > 0) {
            // Only indices 0 to 2 map to cells; a fourth product or any later one falls through
            // the switch and is ignored.
            for (int i = 0; i < modulesBeans.getProducts().size(); i++) {
                OperateTemplateBean.FloorsBean.ModulesBean.ProductsBean productsBean = modulesBeans.getProducts().get(i);
                switch (i) {
                    case 0:
                        ivLeftItemhot0.setVisibility(VISIBLE);
                        ImageLoadUtil.loadImage(StringUtils.safeString((Object) productsBean.getProductImage()),imLeftItemImage0);
                        // Both prices get a yen prefix; the original price goes into a
                        // LineThoughTextView.
                        tvLeftActivityProduct0.setText(StringUtils.safeString((Object) ("¥"+productsBean.getActivityPrice())));
                        tvLeftProduct0.setText(StringUtils.safeString((Object) ("¥"+productsBean.getPrice())));
                        // onClick uses this tag; if the URL is null, the tag is null and a tap on
                        // the cell does nothing.
                        llLeftItem0.setTag(productsBean.getProductUrl());
                        break;
                    case 1:
                        ivLeftItemhot1.setVisibility(VISIBLE);
                        ImageLoadUtil.loadImage(StringUtils.safeString((Object) productsBean.getProductImage()), imLeftItemImage1);
                        tvLeftActivityProduct1.setText(StringUtils.safeString((Object) ("¥"+productsBean.getActivityPrice())));
                        tvLeftProduct1.setText(StringUtils.safeString((Object) ("¥"+productsBean.getPrice())));
                        llLeftItem1.setTag(productsBean.getProductUrl());
                        break;
                    case 2:
                        ivLeftItemhot2.setVisibility(VISIBLE);
                        ImageLoadUtil.loadImage(StringUtils.safeString((Object) productsBean.getProductImage()), imLeftItemImage2);
                        tvLeftActivityProduct2.setText(StringUtils.safeString((Object) ("¥" + productsBean.getActivityPrice())));
                        tvLeftProduct2.setText(StringUtils.safeString((Object) ("¥" + productsBean.getPrice())));
                        llLeftItem2.setTag(productsBean.getProductUrl());
                        break;
                }
            }
        }
    }

    /**
     * 设置右边布局
     */
    private void setRightViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBeans) {
        // Returns before touching any view if there is no module or the right views were not
        // found.
        if (modulesBeans == null || tvRightTitle == null) {
            return;
        }
        jumpLinkRight = modulesBeans.getJumpLink();
        tvRightTitle.setText(StringUtils.safeString((Object) modulesBeans.getTitle()));
        tvRightDescribe.setText(StringUtils.safeString((Object) modulesBeans.getSubTitle()));
        if (modulesBeans.getProducts()!=null && modulesBeans.getProducts().size()>0){
            // Only the first product's image is shown on the right side; its prices and URL are
            // not used.
            OperateTemplateBean.FloorsBean.ModulesBean.ProductsBean productsBean = modulesBeans.getProducts().get(0);
            ImageLoadUtil.loadImage(StringUtils.safeString((Object) productsBean.getProductImage()),imRightImage);
        }
    }

    /**
     * 加载数据
     * @param floors
     */
    public void initData(List<OperateTemplateBean.FloorsBean.ModulesBean> floors) {
        // Position in the list decides the side: index 0 goes to the left panel, index 1 to the
        // right, and later entries are ignored. A null or empty list changes nothing.
        if (floors!=null && floors.size()>0){
            for (int i = 0; i < floors.size(); i++) {
                switch (i) {
                    case 0:
                        setLeftViewData(floors.get(i));
                        break;
                    case 1:
                        setRightViewData(floors.get(i));
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh map per click, filled by whichever branch runs and sent with the buy_operate
        // event.
        Map<String, String> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.ll_leftLayout:
                    // jumpLinkLeft holds whatever the first module supplied; it is null until
                    // initData has filled the left side.
                    RedirectActivityUtil.redirectActivity(context, jumpLinkLeft);
                    map.put("position", position);
                    map.put("jumpUrl", StringUtils.safeString((Object) jumpLinkLeft));
                    StatisticsHelper.sendEventWithMap("buy_operate", map);
                break;
            case R.id.ll_leftItem0:
            case R.id.ll_leftItem1:
            case R.id.ll_leftItem2:
                    // Cells without a product URL tag neither navigate nor send an event.
                    if (v.getTag() != null) {
                        RedirectActivityUtil.redirectActivity(context, StringUtils.safeString(v.getTag()));
                        map.put("position", position);
                        map.put("jumpUrl", StringUtils.safeString(v.getTag()));
                        StatisticsHelper.sendEventWithMap("buy_operate", map);
                    }
                break;
            case R.id.ll_rightLayout:
                    RedirectActivityUtil.redirectActivity(context, jumpLinkRight);
                    map.put("position", position);
                    map.put("jumpUrl", StringUtils.safeString((Object) jumpLinkRight));
                    StatisticsHelper.sendEventWithMap("buy_operate", map);
                break;
        }
    }

    /**
     * Forwards to the countdown's own stopHandler; the null check covers a missing home_date view.
     */
    public void stopHandler(){
        if(homeDate!=null){
            homeDate.stopHandler();
        }
    }
}
