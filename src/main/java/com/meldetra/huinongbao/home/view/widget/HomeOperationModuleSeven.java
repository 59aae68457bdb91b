/*
 * Shows a two-slot operation module from one inflated layout: the left slot has a title, subtitle
 * and up to two product images, the right slot a title, subtitle and one image. initData binds the
 * first two modules of a list by index, and each binding stores that module's jump link in a
 * field. The tap listeners, set up once in initView, read those fields at tap time, redirect to a
 * non-empty link and then send a "buy_operate" event with the position and the link.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页运营位模块：左、右两个位置
 */
public class HomeOperationModuleSeven extends FrameLayout {
    TextView tvLeftTitle;
    TextView tvLeftDescribe;
    ImageView imLeftImage1;
    ImageView imLeftImage2;
    LinearLayout llLeft;
    TextView tvRightTitle;
    TextView tvRightDescribe;
    ImageView imRightImage1;
    LinearLayout llRight;
    private Context context;
    //统计参数
    private String position;
    private String abTest;

    /**
     * Only this constructor sets position and abTest; the XML constructors leave both null, so
     * their click events carry a null position.
     */
    public HomeOperationModuleSeven(@NonNull Context context , String position,String abTest) {
        super(context);
        this.position = position;
        this.abTest = abTest;
        initView(context);
    }

    public HomeOperationModuleSeven(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);


    }

    public HomeOperationModuleSeven(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);


    }

    private void initView(Context mContext) {
        this.context = mContext;
        // With a null parent the root's own layout params are dropped; the addView at the end
        // supplies match-parent width and wrap-content height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_home_operation_seven, null);
        tvLeftTitle = view.findViewById(R.id.tv_leftTitle);
        tvLeftDescribe = view.findViewById(R.id.tv_leftDescribe);
        imLeftImage1 = view.findViewById(R.id.im_leftImage1);
        imLeftImage2 = view.findViewById(R.id.im_leftImage2);
        llLeft = view.findViewById(R.id.ll_left);
        tvRightTitle = view.findViewById(R.id.tv_rightTitle);
        tvRightDescribe = view.findViewById(R.id.tv_rightDescribe);
        imRightImage1 = view.findViewById(R.id.im_rightImage1);
        llRight = view.findViewById(R.id.ll_right);
        llLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read when the tap happens, not when the listener is made, so a later
                // initData call changes where taps go without registering the listener again; taps
                // redirect only when the stored link is not empty.
                if (!StringUtils.isEmpty(leftJumpLink)) {
                    RedirectActivityUtil.redirectActivity(context, leftJumpLink);

                    Map<String , String > properties = new HashMap<>();
                    properties.put("position" , position);
                    properties.put("jumpUrl" , StringUtils.safeString((Object) leftJumpLink));
                    //统计动态位置点击
                    StatisticsHelper.sendEventWithMap("buy_operate" , properties);
                }
            }
        });
        llRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the left listener but reads rightJumpLink, so the two slots are bound
                // and tapped independently.
                if (!StringUtils.isEmpty(rightJumpLink)) {
                    RedirectActivityUtil.redirectActivity(context, rightJumpLink);

                    Map<String , String > properties = new HashMap<>();
                    properties.put("position" , position);
                    properties.put("jumpUrl" , StringUtils.safeString((Object) rightJumpLink));
                    //统计动态位置点击
                    StatisticsHelper.sendEventWithMap("buy_operate" , properties);
                }
            }
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Declared after initView but read by the listeners only at tap time; each stays null until
     * its slot is bound, and rebinding overwrites it.
     */
    private String leftJumpLink;
    private String rightJumpLink;

    /**
     * 设置左边数据
     */
    private void setLeftViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBean) {
        if (modulesBean == null) {
            return;
        }
        leftJumpLink = modulesBean.getJumpLink();
        tvLeftTitle.setText(StringUtils.safeString((Object) modulesBean.getTitle()));
        tvLeftDescribe.setText(StringUtils.safeString((Object) modulesBean.getSubTitle()));
        // Products fill the two left images by index: with one product only imLeftImage1 changes,
        // and products after the second are skipped.
        if (modulesBean.getProducts() != null && modulesBean.getProducts().size() > 0) {
            for (int i = 0; i < modulesBean.getProducts().size(); i++) {
                switch (i) {
                    case 0:
                        ImageLoadUtil.loadImage(modulesBean.getProducts().get(i).getProductImage(), imLeftImage1);
                        break;
                    case 1:
                        ImageLoadUtil.loadImage(modulesBean.getProducts().get(i).getProductImage(), imLeftImage2);
                        break;
                }
            }
        }
    }

    /**
     * 设置右边数据
     */
    private void setRightViewData(OperateTemplateBean.FloorsBean.ModulesBean modulesBean) {
        if (modulesBean == null) {
            return;
        }
        rightJumpLink = modulesBean.getJumpLink();
        tvRightTitle.setText(StringUtils.safeString((Object) modulesBean.getTitle()));
        tvRightDescribe.setText(StringUtils.safeString((Object) modulesBean.getSubTitle()));
        // Only the first product's image is used on the right; with no products the image keeps
        // its previous content.
        if (modulesBean.getProducts() != null && modulesBean.getProducts().size() > 0) {
            ImageLoadUtil.loadImage(modulesBean.getProducts().get(0).getProductImage(), imRightImage1);
        }
    }

    /**
     * 设置数据源
     */
    public void initData(List<OperateTemplateBean.FloorsBean.ModulesBean> modules) {
        // Index 0 goes to the left slot and 1 to the right; further entries are ignored, and a
        // null or empty list leaves the views unchanged.
        if (modules != null && modules.size() > 0) {
            for (int i = 0; i < modules.size(); i++) {
                switch (i) {
                    case 0:
                        //设置数据左边的数据
                        setLeftViewData(modules.get(i));
                        break;
                    case 1:
                        //设置右边的数据
                        setRightViewData(modules.get(i));
                        break;
                }
            }
        }
    }
}
