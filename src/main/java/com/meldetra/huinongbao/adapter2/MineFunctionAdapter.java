/*
 * Shows the function menu as rows with a title, an icon and a badge. The icon is loaded with
 * common_photo in every fallback slot. The badge is either a red dot or a number: the dot flag is
 * applied first, and a positive count then overrides it.
 */
package com.meldetra.huinongbao.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.FunctionListBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class MineFunctionAdapter extends BaseQuickAdapter2<FunctionListBean, BaseViewHolder2> {
    public MineFunctionAdapter() {
        super(R.layout.item_mine_main_funciton);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, FunctionListBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_title, item.getMenuName());
        TextView viewRedNum = helper.getView(R.id.view_red_num);
        TextView viewDot = helper.getView(R.id.view_red_id);
        ImageLoadUtil.displayImage(item.getMenuIcon(),
                (ImageView) helper.getView(R.id.iv_pic),
                R.drawable.common_photo,
                R.drawable.common_photo,
                R.drawable.common_photo);
        // A red-point item shows the dot and hides the number. Otherwise the dot is hidden.
        if (item.isRedPoint()) {
            viewRedNum.setVisibility(View.GONE);
            viewDot.setVisibility(View.VISIBLE);
        } else {
            viewDot.setVisibility(View.GONE);
        }
        // A positive count wins over the dot: it shows the number and hides the dot even when
        // isRedPoint is true. Counts above 99 read 99+ (120 shows 99+, 7 shows 7). A count of zero
        // or less hides the number and leaves the dot as set above.
        if (item.getNum() > 0) {
            viewRedNum.setVisibility(View.VISIBLE);
            viewDot.setVisibility(View.GONE);
            viewRedNum.setText(item.getNum() > 99 ? "99+" : StringUtils.toStringSafe(Integer.valueOf(item.getNum())));
        } else {
            viewRedNum.setVisibility(View.GONE);
        }
    }
}
