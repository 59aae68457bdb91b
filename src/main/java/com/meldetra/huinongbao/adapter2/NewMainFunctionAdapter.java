/*
 * Binds function tiles from the new header bean with a name, an icon and a single badge chosen by
 * three ordered checks. Non-empty show text overrides a positive count, and a count overrides the
 * red dot. The initial list goes straight to the base adapter, and a null holder or item skips the
 * bind, leaving the recycled view as it was.
 */
package com.meldetra.huinongbao.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class NewMainFunctionAdapter extends BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.FunctionAreaBean, BaseViewHolder2> {

    public NewMainFunctionAdapter(List<HomeNewSalerHeaderInfoBean.FunctionAreaBean> data) {
        super(R.layout.item_layout_for_main_funciton, data);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, HomeNewSalerHeaderInfoBean.FunctionAreaBean functionArea) {
        if (functionArea == null || helper == null) {
            return;
        }
        helper.setText(R.id.title, functionArea.getName());
        TextView viewRedId = (TextView) helper.getView(R.id.view_red_id);
        TextView viewRedNum = (TextView) helper.getView(R.id.view_red_num);
        TextView viewRedText = (TextView) helper.getView(R.id.view_red_text);
        // The cast requires the badge text view's parent to be a RelativeLayout. The width is set
        // on every bind, so each recycled holder sizes the label from its own text rather than
        // from the layout file's width.
        RelativeLayout.LayoutParams viewRedTextParentLayoutParames = (RelativeLayout.LayoutParams) viewRedText.getLayoutParams();
        //宽度随内容自适应
        viewRedTextParentLayoutParames.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (functionArea.isRedPoint()) {
            viewRedText.setVisibility(View.GONE);
            viewRedNum.setVisibility(View.INVISIBLE);
            viewRedId.setVisibility(View.VISIBLE);
        } else {
            viewRedId.setVisibility(View.GONE);
        }
        // A count of zero or less hides the number but keeps its space because INVISIBLE is used.
        // Counts over 99 show as "99+".
        if (functionArea.getNum() > 0) {
            viewRedText.setVisibility(View.GONE);
            viewRedNum.setVisibility(View.VISIBLE);
            viewRedId.setVisibility(View.GONE);
            viewRedNum.setText(functionArea.getNum() > 99 ? "99+" : StringUtils.valueOf(functionArea.getNum()));
        } else {
            viewRedNum.setVisibility(View.INVISIBLE);
        }
        // Runs last, so any non-empty show text makes the label the only visible badge, whatever
        // the dot flag and count say.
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
