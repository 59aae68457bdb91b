/*
 * Lists refund records, each row holding a nested vertical list of its operation logs drawn by
 * RefundLogAdapter. On every bind a fresh log adapter receives the user id, the refund record and
 * then the log entries. It also gets a child-click listener that copies tracking details or the
 * return address, opens customer service, opens the full logistics list, or opens a tracking web
 * page. The user id and logistics number are shared by all rows and come from the setters. userId
 * is copied into each log adapter at bind time, while logisticsNum is read when a click happens.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.activity.LogisticsListActivity;
import com.meldetra.huinongbao.transaction.model.bean.LogisticsProgressBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundLogBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.net.URLEncoder;

public class RefundDetailAdapter extends BaseQuickAdapter2<RefundDetailBean, BaseViewHolder2> {

    /**
     * Passed to every log adapter, and compared with the logged-in user's id when the logistics
     * list is opened.
     */
    private long userId;
    /**
     * Used by both logistics click paths; while it is empty, neither screen opens.
     */
    private String logisticsNum;

    public RefundDetailAdapter() {
        super(R.layout.item_refund_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, RefundDetailBean item) {
        if (item == null) {
            return;
        }
        // Each bind replaces the nested list's layout manager and adapter, so a recycled row never
        // shows the logs of an earlier refund.
        RecyclerView rvRefund = helper.getView(R.id.rv_refund);
        rvRefund.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        RefundLogAdapter logAdapter = new RefundLogAdapter();
        logAdapter.setUserId(userId);
        logAdapter.setRefundDetail(item);
        rvRefund.setAdapter(logAdapter);
        logAdapter.setNewData(item.getOperateLogDtoList());
        logAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<RefundLogBean>(){
            @Override
            public void onItemChildClick(BaseQuickAdapter2<RefundLogBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                RefundLogBean refundLogBean = adapter.getItem(position);
                if (refundLogBean == null) {
                    return;
                }
                // Only the first transport entry of a log is used. A missing or empty list leaves
                // it null, which turns off the copy and tracking actions.
                LogisticsProgressBean logisticsProgress = null;
                if (refundLogBean.getTransportDtoList() != null && !refundLogBean.getTransportDtoList().isEmpty()) {
                    logisticsProgress = refundLogBean.getTransportDtoList().get(0);
                }
                switch (view.getId()){
                    case R.id.tv_copy:
                        if (logisticsProgress != null) {
                            ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // For transport way 1 the tracking code is copied, otherwise the phone
                            // number; for example, an entry with id 1 and code "SF123" copies
                            // "SF123".
                            ClipData clipData = ClipData.newPlainText("", StringUtils.nullToEmpty(logisticsProgress.getTransportWayId() == 1 ? (Object) logisticsProgress.getCode() : (Object) logisticsProgress.getPhone()));
                            manager.setPrimaryClip(clipData);
                            UiUtil.showToast("已复制到剪切板");
                        }
                        break;
                    case R.id.btn_copy_address:
                        RefundLogBean.RefundAddressBean addressBean = refundLogBean.getRefundAddressDto();
                        if (addressBean != null) {
                            ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Name, mobile and address are joined by line breaks, with null parts
                            // becoming empty, so a missing mobile leaves an empty middle line.
                            ClipData clipData = ClipData.newPlainText("",
                                    StringUtils.nullToEmpty((Object) addressBean.getName()) + "\n" +
                                            StringUtils.nullToEmpty((Object) addressBean.getMobile()) + "\n" +
                                            StringUtils.nullToEmpty((Object) addressBean.getAddress()));
                            manager.setPrimaryClip(clipData);
                            UiUtil.showToast("已复制到剪切板");
                        }
                        break;
                    case R.id.btn_contact_server:
                        RedirectActivityUtil.openServiceActivity(mContext, "");
                        break;
                    case R.id.lay_more_logistics:
                        if (!StringUtils.isEmpty(logisticsNum)) {
                            mContext.startActivity(
                                    LogisticsListActivity.buildIntent(
                                            mContext,
                                            logisticsNum,
                                            HnUserInfoManager.getUserId().equals(String.valueOf(userId)),
                                            2
                                    )
                            );
                        }
                        break;
                    case R.id.lay_logistics:
                        if (logisticsProgress != null && !StringUtils.isEmpty(logisticsNum)) {
                            // URLEncoder.encode declares a checked exception for the charset and
                            // throws a NullPointerException for a null company name. Both are
                            // caught here, so in those cases the tracking page simply does not
                            // open.
                            try {
                                Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                                // Only the company name is URL-encoded; the number, code and
                                // transportId are appended as they are.
                                intent.putExtra("url", ServerUrls.orderTrackUrl + "num=" + logisticsNum + "&name=" + URLEncoder.encode(logisticsProgress.getCompany(), "utf-8") + "&code=" + logisticsProgress.getCode() + "&transportId=" + logisticsProgress.getTransportId() + "&logisticsType=2");
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                // 编码或跳转失败时不做处理
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Should be called before the list data is set, because convert copies the value into each new
     * log adapter at bind time.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Read at click time, so a later call takes effect on rows already shown without rebinding.
     */
    public void setLogisticsNum(String logisticsNum) {
        this.logisticsNum = logisticsNum;
    }
}
