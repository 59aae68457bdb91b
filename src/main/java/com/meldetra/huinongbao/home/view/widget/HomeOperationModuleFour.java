/*
 * Shows a three-slot operation module: it inflates one layout, binds up to three modules from a
 * list to the left, centre and right slots by their list index, and sends a tap to the link held
 * in the tapped view's tag. The left slot also runs a countdown from the server time given to the
 * constructor and the module's end time, and shows the first product's activity and regular
 * prices. Each handled tap redirects first and then sends a "buy_operate" analytics event carrying
 * the position and the link. The owner calls initData after construction and stopHandler to halt
 * the countdown.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
 * 首页运营位模块：左、中、右三个位置，左边带倒计时
 */
public class HomeOperationModuleFour extends LinearLayout implements View.OnClickListener {
    TextView tvTitle0;
    HomeCountDown homeDate;
    ImageView imImage0;
    TextView tvProduct1;
    TextView tvProduct2;
    LinearLayout llItem0;
    TextView tvTitle1;
    TextView tvDescribe1;
    ImageView imImage1;
    LinearLayout llItem1;
    TextView tvTitle2;
    TextView tvDescribe2;
    ImageView imImage2;
    LinearLayout llItem2;
    Context context;
    //服务器时间
    private long serverTime;
    //统计参数
    private String position;
    private String abTest;

    /**
     * Only this constructor sets serverTime, position and abTest; the XML constructors leave them
     * at 0 and null, so setServiceSystemTime gets 0 and click events carry a null position.
     */
    public HomeOperationModuleFour(@NonNull Context context, long serverTime,String position ,  String abTest) {
        super(context);
        this.serverTime = serverTime;
        this.position = position;
        this.abTest = abTest;
        initView(context);
    }

    public HomeOperationModuleFour(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);


    }

    public HomeOperationModuleFour(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);


    }

    private void initView(Context mContext) {
        this.context = mContext;
        // Inflating with a null parent drops the layout root's own layout params; the addView
        // below gives it full width and wrapped height instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_home_operation_four, null);
        tvTitle0 = view.findViewById(R.id.tv_title0);
        homeDate = view.findViewById(R.id.home_date);
        imImage0 = view.findViewById(R.id.im_image0);
        tvProduct1 = view.findViewById(R.id.tv_product1);
        tvProduct2 = view.findViewById(R.id.tv_product2);
        llItem0 = view.findViewById(R.id.ll_item0);
        tvTitle1 = view.findViewById(R.id.tv_title1);
        tvDescribe1 = view.findViewById(R.id.tv_describe1);
        imImage1 = view.findViewById(R.id.im_image1);
        llItem1 = view.findViewById(R.id.ll_item1);
        tvTitle2 = view.findViewById(R.id.tv_title2);
        tvDescribe2 = view.findViewById(R.id.tv_describe2);
        imImage2 = view.findViewById(R.id.im_image2);
        llItem2 = view.findViewById(R.id.ll_item2);
        // Only these four views get this listener, and onClick handles exactly their ids; each
        // view's target is whatever its tag holds at tap time.
        llItem0.setOnClickListener(this);
        imImage0.setOnClickListener(this);
        llItem1.setOnClickListener(this);
        llItem2.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置中间 的数据
     */
    private void setCentreViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBean) {
        if (modulesBean == null) {
            return;
        }
        // Binding of the whole centre slot is skipped when tv_title1 is not found in the inflated
        // layout.
        if (tvTitle1 != null) {
            llItem1.setTag(modulesBean.getJumpLink());
            tvTitle1.setText(StringUtils.safeString((Object) modulesBean.getTitle()));
            tvDescribe1.setText(StringUtils.safeString((Object) modulesBean.getSubTitle()));
            // Only the first product's image is shown; with no products the image keeps whatever
            // it showed before.
            if (modulesBean.getProducts() != null && modulesBean.getProducts().size() > 0) {
                ImageLoadUtil.loadImage(modulesBean.getProducts().get(0).getProductImage(), imImage1);
            }
        }
    }

    /**
     * 设置左边的数据
     */
    private void setLeftViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBean) {
        if (modulesBean == null) {
            return;
        }


        if (tvTitle0 != null) {
            llItem0.setTag(modulesBean.getJumpLink());
            tvTitle0.setText(StringUtils.safeString((Object) modulesBean.getTitle()));
            // The end time comes from the module, while the reference time is the one passed at
            // construction, so every initData call measures against that same serverTime.
            homeDate.setServiceSystemTime(serverTime,modulesBean.getEndTime());
            if (modulesBean.getProducts() != null && modulesBean.getProducts().size() > 0) {
                ImageLoadUtil.loadImage(modulesBean.getProducts().get(0).getProductImage(), imImage0);
                // tvProduct1 takes the activity price and tvProduct2 the regular price, both
                // prefixed with the yuan sign.
                tvProduct1.setText("￥" + StringUtils.safeString(modulesBean.getProducts().get(0).getActivityPrice()));
                tvProduct2.setText("￥" + StringUtils.safeString(modulesBean.getProducts().get(0).getPrice()));
                // The image's tag holds the first product's URL, so a tap on the picture opens the
                // product rather than the module's jump link held by llItem0.
                imImage0.setTag(StringUtils.safeString((Object) modulesBean.getProducts().get(0).getProductUrl()));
            }
        }
    }

    /**
     * 设置右边的数据
     */
    private void setRightViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBean) {
        if (modulesBean == null) {
            return;
        }

        if (tvTitle2 != null) {
            llItem2.setTag(modulesBean.getJumpLink());
            tvTitle2.setText(StringUtils.safeString((Object) modulesBean.getTitle()));
            tvDescribe2.setText(StringUtils.safeString((Object) modulesBean.getSubTitle()));
            if (modulesBean.getProducts() != null && modulesBean.getProducts().size() > 0) {
                ImageLoadUtil.loadImage(modulesBean.getProducts().get(0).getProductImage(), imImage2);
            }
        }
    }

    /**
     * Binds by list index: 0 to the left slot, 1 to the centre and 2 to the right; entries after
     * the third are ignored, and a null or empty list changes nothing. With two modules, for
     * example, the right slot keeps its previous content and, if never bound, has no tag, so its
     * taps are ignored.
     */
    public void initData(List<OperateTemplateBean.FloorsBean.ModulesBean> modules) {
        if (modules != null && modules.size() > 0) {
            for (int i = 0; i < modules.size(); i++) {
                switch (i) {
                    case 0:
                        //设置数据左边的数据
                        setLeftViewData(modules.get(i));
                        break;
                    case 1:
                        //设置中间的数据
                        setCentreViewData(modules.get(i));
                        break;
                    case 2:
                        //设置右边的数据
                        setRightViewData(modules.get(i));
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Map<String, String> properties = new HashMap<>();
        switch (v.getId()){
            case R.id.ll_item0:
            case R.id.im_image0:
            case R.id.ll_item1:
            case R.id.ll_item2:
                // A null tag means the slot was never bound or its link was null, so the tap does
                // nothing and no event is sent; the redirect runs before the event is recorded.
                if (v.getTag() != null) {
                    RedirectActivityUtil.redirectActivity(context, StringUtils.safeString(v.getTag()));
                    properties.put("position", position);
                    properties.put("jumpUrl" , StringUtils.safeString(v.getTag()));
                    //统计动态位置点击
                    StatisticsHelper.sendEventWithMap("buy_operate" , properties);
                }
                break;
        }
    }

    /**
     * Forwards to the countdown view; the null check covers a layout without home_date.
     */
    public void stopHandler() {
        if(homeDate !=null ){
            homeDate.stopHandler();
        }
    }
}
