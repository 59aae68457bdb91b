/*
 * Feeds one list with three kinds of rows: category titles, tool tiles and bottom spacer rows.
 * Each bean's getItemType picks the layout registered in the constructor. Title and bottom rows
 * paint grid_lastView with the shared background color. Tool tiles show a name, an icon and one
 * badge, where show text overrides a count and a count overrides the red dot.
 */
package com.meldetra.huinongbao.adapter2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.sale.model.bean.SaleAllToolsBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class SaleAllToolsAdapter extends BaseMultiItemQuickAdapter2<SaleAllToolsBean, BaseViewHolder2> {
    /**
     * Shared by title and bottom rows. A change only reaches rows bound after it, so rows already
     * on screen need a refresh.
     */
    private int backgroundColor = Color.parseColor("#F5F5F5");

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public SaleAllToolsAdapter(List<SaleAllToolsBean> data) {
        super(data);
        // Maps each item type to its layout; the switch in convert handles the same three types.
        addItemType(SaleAllToolsBean.TOOLS_ITEM, R.layout.sale_all_tools_item);
        addItemType(SaleAllToolsBean.TOOLS_TITLE, R.layout.item_sale_all_tools_title);
        addItemType(SaleAllToolsBean.TOOLS_BOTTOM_ITEM, R.layout.item_sale_all_tools_bottom);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SaleAllToolsBean item) {
        switch (item.getItemType()) {
            case SaleAllToolsBean.TOOLS_TITLE:
                // Title rows read their name from the function area bean, so a title item needs
                // that bean set.
                helper.setText(R.id.tv_categoryTitle, item.getFunctionAreaBean().getName());
                helper.setBackgroundColor(R.id.grid_lastView, backgroundColor);
                break;
            case SaleAllToolsBean.TOOLS_ITEM:
                if (item.getFunctionAreaBean() != null) {
                    if (item == null || helper == null) {
                        break;
                    }
                    HomeNewSalerHeaderInfoBean.FunctionAreaBean functionArea = item.getFunctionAreaBean();
                    helper.setText(R.id.title, functionArea.getName());
                    TextView viewRedId = (TextView) helper.getView(R.id.view_red_id);
                    TextView viewRedNum = (TextView) helper.getView(R.id.view_red_num);
                    TextView viewRedText = (TextView) helper.getView(R.id.view_red_text);

                    if (functionArea.isRedPoint()) {
                        viewRedText.setVisibility(View.GONE);
                        viewRedNum.setVisibility(View.INVISIBLE);
                        viewRedId.setVisibility(View.VISIBLE);
                    } else {
                        viewRedId.setVisibility(View.GONE);
                    }
                    // Positive counts show the number, capped as "99+" above 99. Zero or less
                    // leaves the number view invisible but still taking space.
                    if (functionArea.getNum() > 0) {
                        viewRedText.setVisibility(View.GONE);
                        viewRedNum.setVisibility(View.VISIBLE);
                        viewRedId.setVisibility(View.GONE);
                        viewRedNum.setText(functionArea.getNum() > 99 ? "99+" : StringUtils.valueOf(functionArea.getNum()));
                    } else {
                        viewRedNum.setVisibility(View.INVISIBLE);
                    }
                    // Checked last, so non-empty show text hides both the dot and the count.
                    if (!TextUtils.isEmpty(functionArea.getShowText())) {
                        viewRedText.setVisibility(View.VISIBLE);
                        viewRedNum.setVisibility(View.INVISIBLE);
                        viewRedId.setVisibility(View.GONE);
                        viewRedText.setText(functionArea.getShowText());
                    } else {
                        viewRedText.setVisibility(View.GONE);
                    }
                    ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);
                    ImageLoadUtil.displayImage(functionArea.getIcon(), imageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
                }
                break;
            case SaleAllToolsBean.TOOLS_BOTTOM_ITEM:
                helper.setBackgroundColor(R.id.grid_lastView, backgroundColor);
                // The spacer is visible only on the adapter's last row. With 20 items, position 19
                // shows it and earlier bottom rows hide it.
                if ((helper.getAdapterPosition() + 1) == getItemCount()) {
                    helper.setVisible(R.id.grid_lastView, true);
                } else {
                    helper.setVisible(R.id.grid_lastView, false);
                }
                break;
        }
    }

}
