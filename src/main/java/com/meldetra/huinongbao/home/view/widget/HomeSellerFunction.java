/*
 * Renders the seller home page's function section inside this vertical LinearLayout: a four-column
 * grid of tabs above a five-column grid of function icons. setData gives the tab list to the tab
 * adapter. It then loads the icons of the first tab whose select flag is set into the icon grid.
 * Tapping a tab rewrites the select flags on that same shared list so that only the tapped tab is
 * selected, then notifies the adapter the caller passed to setData. Tapping an icon opens its jump
 * link and logs a "sell_head" event with the grid position.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.adapter2.NewMainFunctionAdapter;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.home.view.adapter.HomeSalesVariableRecyclerViewAdapter;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 卖家端首页第二个模块
 */
public class HomeSellerFunction extends LinearLayout {

    /**
     * recyclerViewTitle shows the tabs and recyclerViewContent shows the selected tab's icons.
     */
    RecyclerView recyclerViewTitle, recyclerViewContent;
    BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.SellFunctionBean, BaseViewHolder2> funcationTitleAdapter;
    NewMainFunctionAdapter viewAdapter;
    private Context mContext;
    /**
     * The list last passed to setData; tab clicks change the select flags of its beans in place.
     */
    List<HomeNewSalerHeaderInfoBean.SellFunctionBean> sellFunctionBeans;

    /**
     * Adapter supplied by the caller of setData; tab clicks notify it after the selection changes.
     */
    HomeSalesVariableRecyclerViewAdapter homeSalesVariableRecyclerViewAdapter;


    public HomeSellerFunction(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public HomeSellerFunction(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public HomeSellerFunction(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_white_radius10));
        setOrientation(LinearLayout.VERTICAL);
        // Inflated straight into this layout with attachToRoot, so findViewById on this finds the
        // grids directly.
        LayoutInflater.from(mContext).inflate(R.layout.widget_home_seller_function, this, true);
        recyclerViewTitle = findViewById(R.id.recyclerViewTitle);
        recyclerViewContent = findViewById(R.id.recyclerViewContent);
        // Four tabs per row and five icons per row; the line logic in convert assumes the
        // four-column tab grid.
        recyclerViewTitle.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerViewContent.setLayoutManager(new GridLayoutManager(mContext, 5));

        funcationTitleAdapter = new BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.SellFunctionBean, BaseViewHolder2>(R.layout.item_sales_funcation_tab, null) {
            @Override
            protected void convert(BaseViewHolder2 helper, HomeNewSalerHeaderInfoBean.SellFunctionBean item) {
                TextView titleTV = helper.getView(R.id.tab_text);
                helper.setText(R.id.tab_text, StringUtils.safeString((Object) item.getName()));
                // The selected tab shows its bottom line, green text and a bold face; the others
                // use dark normal text and no line.
                if (item.isSelect()) {

                    helper.setVisible(R.id.bottom_line, true);
                    titleTV.setTextColor(Color.parseColor("#39BF3E"));
                    titleTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    helper.setVisible(R.id.bottom_line, false);
                    titleTV.setTextColor(Color.parseColor("#222222"));
                    titleTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                TextView redPoint = helper.getView(R.id.view_red_id);
                // The red dot follows the bean's red-point flag on every bind.
                if (item.isRedPoint()) {
                    redPoint.setVisibility(View.VISIBLE);
                } else {
                    redPoint.setVisibility(View.GONE);
                }
                View line_horizontal = helper.getView(R.id.line_horizontal);
                View line_vertical = helper.getView(R.id.line_vertical);
                //底部横线线
                line_horizontal.setVisibility(helper.getAdapterPosition() < (getDataSize() / 4 + (getDataSize() % 4 > 0 ? 1 : 0) - 1) * 4 ? View.VISIBLE : View.GONE);
                //整个view右边竖线
                line_vertical.setVisibility((helper.getAdapterPosition() + 1) % 4 != 0 ? View.VISIBLE : View.GONE);
            }
        };

        funcationTitleAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<HomeNewSalerHeaderInfoBean.SellFunctionBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.SellFunctionBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Ignores clicks before setData has stored a list, or at a position past its end.
                if (sellFunctionBeans == null || sellFunctionBeans.size() <= position) {
                    return;
                }
                // Keeps a single selection: the tapped tab is set true and every other tab false.
                for (int i = 0; i < sellFunctionBeans.size(); i++) {
                    if (i == position) {
                        sellFunctionBeans.get(i).setSelect(true);
                        sellFunctionBeans.get(i).getIcons();
                    } else {
                        sellFunctionBeans.get(i).setSelect(false);
                    }
                }
                // The notify goes only to the caller's adapter, which can then rebind this widget
                // from the updated flags.
                if (homeSalesVariableRecyclerViewAdapter != null) {
                    homeSalesVariableRecyclerViewAdapter.notifyDataSetChanged();
                }

            }

        });

        viewAdapter = new NewMainFunctionAdapter(null);
        viewAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // The icon at the tapped position; a null result skips both the redirect and the
            // event.
            HomeNewSalerHeaderInfoBean.FunctionAreaBean functionAreaBean = adapter1.getItem(position);
            if (functionAreaBean != null) {
                // Exceptions from the redirect or the event are caught and printed, so a bad link
                // does not escape the click handler.
                try {
                    RedirectActivityUtil.redirectActivity(mContext, functionAreaBean.getJumpLink());
                    Map<String, String> map = new HashMap<>();
                    // The grid position is sent as a string, for example "0" for the first icon.
                    map.put("position", StringUtils.safeString(Integer.valueOf(position)));
                    map.put("jumpUrl", functionAreaBean.getJumpLink());
                    StatisticsHelper.sendEventWithMap("sell_head", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerViewTitle.setAdapter(funcationTitleAdapter);
        recyclerViewContent.setAdapter(viewAdapter);
    }


    public void setData(List<HomeNewSalerHeaderInfoBean.SellFunctionBean> beans, HomeSalesVariableRecyclerViewAdapter homeSalesVariableRecyclerViewAdapter) {
        // Stored before the empty check, so even a call with no tabs updates which adapter tab
        // clicks will notify.
        this.homeSalesVariableRecyclerViewAdapter = homeSalesVariableRecyclerViewAdapter;
        if (beans == null || beans.size() <= 0) {
            return;
        }
        // The same list object is kept and given to the tab adapter, so flag changes made by tab
        // clicks are visible to both.
        sellFunctionBeans = beans;
        funcationTitleAdapter.setNewData(sellFunctionBeans);

        List<HomeNewSalerHeaderInfoBean.FunctionAreaBean> icons = null;
        // The first tab flagged as selected supplies the icons; if none is flagged, the icon grid
        // gets null.
        for (HomeNewSalerHeaderInfoBean.SellFunctionBean bean : sellFunctionBeans) {
            if (bean.isSelect()) {
                icons = bean.getIcons();
                break;
            }
        }
        viewAdapter.setNewData(icons);
    }

}
