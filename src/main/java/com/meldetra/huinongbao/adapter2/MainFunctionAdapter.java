/*
 * Binds function tiles with a name, an icon and at most one badge: a plain dot, a count or a text
 * label. The three badge checks in convert run in order, and each later one can override the
 * earlier ones, so text beats count and count beats dot.
 */
package com.meldetra.huinongbao.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeSalerHeaderInfoBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class MainFunctionAdapter extends BaseQuickAdapter2<HomeSalerHeaderInfoBean.FunctionAreaBean, BaseViewHolder2> {
    public MainFunctionAdapter() {
        super(R.layout.item_layout_for_main_funciton);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, HomeSalerHeaderInfoBean.FunctionAreaBean functionArea) {
        helper.setText(R.id.title, functionArea.getName());
        TextView viewRedId = (TextView) helper.getView(R.id.view_red_id);
        TextView viewRedNum = (TextView) helper.getView(R.id.view_red_num);
        TextView viewRedText = (TextView) helper.getView(R.id.view_red_text);

        // Example: with the red point set, a count of 5 and empty show text, this step shows the
        // dot. The count check then hides the dot and shows "5", and the text check only hides the
        // text view.
        if (functionArea.isRedPoint()) {
            viewRedText.setVisibility(View.GONE);
            viewRedNum.setVisibility(View.INVISIBLE);
            viewRedId.setVisibility(View.VISIBLE);
        } else {
            viewRedId.setVisibility(View.GONE);
        }
        if (functionArea.getNum() > 0) {
            viewRedText.setVisibility(View.GONE);
            viewRedNum.setVisibility(View.VISIBLE);
            viewRedId.setVisibility(View.GONE);
            // Counts above 99 are capped, so 150 shows "99+" while 42 shows "42".
            viewRedNum.setText(functionArea.getNum() > 99 ? "99+" : StringUtils.valueOf(functionArea.getNum()));
        } else {
            // INVISIBLE rather than GONE keeps the count view's space in the layout.
            viewRedNum.setVisibility(View.INVISIBLE);
        }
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
}
