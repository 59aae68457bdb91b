/*
 * Builds a horizontal row of operation items at run time instead of from a fixed layout: each
 * module passed to initData inflates one item showing its title, subtitle and first product image,
 * with the module's jump link in the item's tag. Items share the row's width by equal weight and
 * are separated by 1 dp divider views. Tapping an item with a non-empty link redirects there and
 * sends a "buy_operate" event with the position and the link.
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
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.OperateTemplateBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页运营位模块：横向等分排列，中间以分割线隔开
 */
public class HomeOperationModuleSix extends LinearLayout {
    /**
     * These point at the views of the most recently inflated item, since each initViewData call
     * reassigns them.
     */
    private TextView tvTitle;
    private TextView tvDescribe;
    private ImageView imageIc;
    private Context context;
    //统计参数
    private String position;
    private String abTest;
    /**
     * Only this constructor sets position and abTest; the XML constructors leave them null, so
     * their click events carry a null position.
     */
    public HomeOperationModuleSix(@NonNull Context context, String position , String abTest) {
        super(context);
        this.position = position;
        this.abTest = abTest;
        initView(context);
    }

    public HomeOperationModuleSix(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);


    }

    public HomeOperationModuleSix(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);


    }

    private void initView(Context mContext) {
        this.context = mContext;
        // Children are added later by initData, so construction leaves the row empty.
        setOrientation(HORIZONTAL);

    }

    private void initViewData(OperateTemplateBean.FloorsBean.ModulesBean floorsBean) {
        if (floorsBean == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.module_home_operation_six, null);
        // The link is stored in the item's own tag and read back from the tapped view, so each
        // item opens its own module's link.
        view.setTag(StringUtils.safeString((Object) floorsBean.getJumpLink()));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && !StringUtils.isEmpty(v.getTag().toString())) {
                    RedirectActivityUtil.redirectActivity(context, v.getTag().toString());
                    Map<String , String > properties = new HashMap<>();
                    properties.put("position" , position);
                    properties.put("jumpUrl" , StringUtils.safeString((Object) v.getTag().toString()));
                    //统计动态位置点击
                    StatisticsHelper.sendEventWithMap("buy_operate" , properties);
                }
            }
        });
        tvTitle = view.findViewById(R.id.tv_title0);
        tvDescribe = view.findViewById(R.id.tv_describe);
        imageIc = view.findViewById(R.id.image_ic);
        tvTitle.setText(StringUtils.safeString((Object) floorsBean.getTitle()));
        tvDescribe.setText(StringUtils.safeString((Object) floorsBean.getSubTitle()));
        if (floorsBean.getProducts() != null && floorsBean.getProducts().size() > 0) {
            ImageLoadUtil.loadImage(StringUtils.safeString((Object) floorsBean.getProducts().get(0).getProductImage()), imageIc);
        }
        // Every item gets weight 1 while dividers have none, so items split the row evenly and
        // dividers keep their fixed 1 dp width.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        addView(view, layoutParams);
    }

    /**
     * Appends to the existing children without removing any, so a second call adds another full
     * set of items after the first.
     */
    public void initData(List<OperateTemplateBean.FloorsBean.ModulesBean> modules) {
        if (modules != null && modules.size() > 0) {
            for (int i = 0; i < modules.size(); i++) {
                initViewData(modules.get(i));
                // A divider follows each entry but the last: three modules give five children,
                // item, divider, item, divider, item. A null module adds no item but still gets a
                // divider after it unless it is last.
                if (i < modules.size() - 1) {
                    LayoutParams layoutParams = new LayoutParams(UiUtil.dpToPx(1), LayoutParams.MATCH_PARENT);
                    View view = new View(context);
                    view.setBackgroundColor(ContextCompat.getColor(context , R.color.divide_line));
                    addView(view, layoutParams);
                }
            }
        }
    }
}
