/*
 * Binds merchant tasks into item_merchant_task_layout rows: an icon loaded through ImageLoadUtil,
 * a title, a subtitle and an optional action button. The button's visibility and background follow
 * the bean's TaskButton, and taps on btn_task reach the host list as child clicks.
 */
package com.meldetra.huinongbao.adapter2;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.sale.model.bean.MerchantTaskBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 作用:商户任务列表适配器
 */
public class MerchantTaskAdapter extends BaseQuickAdapter2<MerchantTaskBean, BaseViewHolder2> {
    public MerchantTaskAdapter() {
        super(R.layout.item_merchant_task_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MerchantTaskBean item) {
        if (item == null) {
            return;
        }
        //图标
        ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) item.getIcon()), (ImageView) helper.getView(R.id.iv_task));
        //标题
        helper.setText(R.id.tv_task_title, StringUtils.toStringSafe((Object) item.getTitle()));
        //描述
        helper.setText(R.id.tv_task_des, StringUtils.toStringSafe((Object) item.getSubTitle()));
        MerchantTaskBean.TaskButton taskButton = item.getButton();
        // Visibility is set on every bind, so a recycled row that showed a button hides it when
        // the new task has none.
        helper.setVisible(R.id.btn_task, taskButton != null);
        if (taskButton != null) {
            helper.setText(R.id.btn_task, StringUtils.toStringSafe((Object) taskButton.getName()));
            // Enabled buttons get the green background and disabled ones get the gray. This method
            // does not disable the view itself, so a click handler has to check isEnabled on its
            // own.
            helper.setBackgroundRes(R.id.btn_task, taskButton.isEnabled() ? R.drawable.green_btn_radius_bg : R.drawable.gray_btn_radius_bg);
        }
        // This is registered even when the button is hidden, but a hidden view receives no taps.
        helper.addOnClickListener(R.id.btn_task);
    }
}
