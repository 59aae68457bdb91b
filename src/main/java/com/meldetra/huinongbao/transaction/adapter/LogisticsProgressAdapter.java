/*
 * Shows one card per shipment, numbered from 物流1, in one of two forms chosen by transport way. Way
 * 1 is a parcel showing company, tracking number and its first trace entry; any other way is a
 * freight carrier showing its name and phone. Both forms may shorten a vertical progress bar, so
 * each bind first restores the bar's height saved on the view, which keeps recycled views from
 * shrinking twice. The copy button puts the tracking number or the phone on the clipboard.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.LogisticsProgressBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * @Description: 物流进度的item
 */
public class LogisticsProgressAdapter extends BaseQuickAdapter2<LogisticsProgressBean, BaseViewHolder2> {

    /**
     * System clipboard, fetched once from the context given to the constructor.
     */
    ClipboardManager clipboard;

    public LogisticsProgressAdapter(Context context) {
        super(R.layout.item_logistics_list_layout);
         clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

    }

    @Override
    protected void convert(BaseViewHolder2 helper, LogisticsProgressBean item) {

        if (item == null) return;
        // Must run before any height change below, so each cut starts from the original height and
        // not from one already reduced on a recycled view.
        restoreProgressBarHeight(helper);
        helper.setVisible(R.id.tv_status, false);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.tv_logistic_des).getLayoutParams();
        // Reset on every bind because the view may be recycled from another card.
        layoutParams.topMargin = UiUtil.dp2px(8.0F);
        helper.setText(R.id.tv_number, "物流" + (helper.getAdapterPosition() + 1));

        if (item.getTransportWayId() == 1) {
            helper.setText(R.id.tv_logistics_company, StringUtils.toNonNullString((Object) ("物流公司：" + item.getCompany())));
            helper.setText(R.id.tv_code, StringUtils.toNonNullString((Object) ("物流单号：" + item.getCode())));
            if (item.getTraces() != null && item.getTraces().size() > 0) {
                // Only the first trace entry is shown, with its time.
                helper.setText(R.id.tv_logistic_des, item.getTraces().get(0).getAcceptStation());
                helper.setText(R.id.tv_time, item.getTraces().get(0).getAcceptTime());
                helper.setVisible(R.id.tv_time, true);
            } else {
                //暂无
                helper.setText(R.id.tv_logistic_des, "暂无详细物流信息");
                helper.setVisible(R.id.tv_time, false);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.view_Progress_bar).getLayoutParams();
                // The 45dp cut applies only when the bar is at least 78dp tall.
                if (params.height >= UiUtil.dp2px(78.0F)) {
                    params.height -= UiUtil.dp2px(45.0F);
                }
            }
            helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item by adapter position at click time, so the copied code matches
                    // the row's current position rather than the item it was bound with.
                    ClipData clip = ClipData.newPlainText("", getData().get(helper.getAdapterPosition()).getCode());
                    clipboard.setPrimaryClip(clip);
                    UiUtil.showToast("已复制到剪切板");
                }
            });
        } else {
            // Freight-carrier cards cut the bar by 25dp, again only when it is at least 78dp tall.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.view_Progress_bar).getLayoutParams();
            if (params.height >= UiUtil.dp2px(78.0F)) {
                params.height -= UiUtil.dp2px(25.0F);
            }

            helper.setText(R.id.tv_logistics_company, "承运公司/个人：" + StringUtils.toNonNullString((Object) item.getCompany()));
            helper.setText(R.id.tv_code, "联系电话：" + StringUtils.toNonNullString((Object) item.getPhone()));
            helper.setText(R.id.tv_logistic_des, "由于卖家选择的物流方式为货运零担发货，\n请联系卖家查看运输情况");
            helper.setVisible(R.id.tv_time, false);

            helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData clip = ClipData.newPlainText("", getData().get(helper.getAdapterPosition()).getPhone());
                    clipboard.setPrimaryClip(clip);
                    UiUtil.showToast("已复制到剪切板");
                }
            });
        }
    }

    /**
     * Saves the bar's layout height in a view tag the first time the view is bound and restores it
     * on every later bind; the tag key is the bar's own id.
     */
    private void restoreProgressBarHeight(BaseViewHolder2 helper) {
        View bar = helper.getView(R.id.view_Progress_bar);
        RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        Object original = bar.getTag(R.id.view_Progress_bar);
        if (original == null) {
            bar.setTag(R.id.view_Progress_bar, barParams.height);
        } else {
            barParams.height = (Integer) original;
        }
    }
}
