/*
 * Renders each freight rule as a row showing where it ships to and a sentence with the
 * first-weight and continued-weight charges plus any free-shipping threshold, followed by a
 * quantity field and a calculate button. Pressing the button either shows "0元" when a weight-based
 * free-shipping threshold is reached, or posts the rule's charges and the entered quantity to the
 * freight calculation service and writes the returned freight into that row. The unit from setUnit
 * is shared by all rows and is read both when a row is bound and when a request is built. The
 * loading indicator belongs to the hosting BaseActivity.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.widget.EditText;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.logistics.model.http.FreightGatewayEncryptionApiService;
import com.meldetra.huinongbao.supply.bean.FreightCalBean;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.HashMap;
import java.util.Map;

public class FreightDetailAdapter extends BaseQuickAdapter2<FreightDetailBean.DetailsBean, BaseViewHolder2> {

    /**
     * Shared by every row; setUnit does not refresh rows that are already bound, so it has to be
     * set before binding for the texts to carry it.
     */
    private String unit;

    public FreightDetailAdapter() {
        super(R.layout.item_fregith_tempalte_detail_list);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, FreightDetailBean.DetailsBean item) {

        TextView textView = helper.getView(R.id.tv_address);
        // A regionRange of 1 means nationwide ("全国"); any other value lists the regions one by
        // one.
        if (item.getRegionRange() == 1) {
            //全国
            helper.setText(R.id.tv_address, "运送至：全国");
        } else {
            //区域。
            StringBuilder stringBuilder = new StringBuilder("运送至：");
            if (item.getRegions() != null) {
                for (FreightDetailBean.DetailsBean.RegionsBean region : item.getRegions()) {
                    // A region that has a children list gets a "(部分地区)" (partial areas) marker, so
                    // a region A without children and a region B with children give
                    // "运送至：A,B(部分地区)" once the comma is trimmed.
                    if (region.getChildren() == null) {
                        stringBuilder.append(region.getAreaName());
                        stringBuilder.append(",");
                    } else {
                        stringBuilder.append(region.getAreaName());
                        stringBuilder.append("(部分地区)");
                        stringBuilder.append(",");
                    }
                }
            }
            String str = stringBuilder.toString();
            // Removes the single trailing comma; with null or empty regions the text stays "运送至：".
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
            helper.setText(R.id.tv_address, str);
        }

        //【购买量在1000吨以内，运费收取3.00元；超过后每增加500吨，
        // 运费加收1.00元 ; 单笔订单满2.00万元/500吨包邮】
        String text = String.format("购买量在%d%s以内，运费收取%.2f元；超过后每增加%d%s，运费加收%.2f元",
                item.getFirstHeavyValue(), StringUtils.safeString(unit),
                item.getFirstHeavyMoneyValue(),
                item.getContinuedHeavyValue(), StringUtils.safeString(unit),
                item.getContinuedHeavyMoneyValue());


        // attainType 1 treats attainValue as fen and divides by 100, so "2000000" shows 20000.00
        // yuan; type 2 divides by 1000, so "500000" shows 500.00. A value that fails to parse
        // shows 0.00, and any other type adds no tip.
        String orderTip = "";
        if (item.getAttainType() == 1) {
            double order = 0.0;
            try {
                // 单位是分反馈过来的
                order = Double.parseDouble(item.getAttainValue()) / 100;
            } catch (Exception ignored) {
            }
            orderTip = String.format(" ;单笔订单金额满%.2f元包邮", order);
        } else if (item.getAttainType() == 2) {
            double kg = 0.0;
            try {
                // 重量是KG为单位。
                kg = Double.parseDouble(item.getAttainValue()) / 1000;
            } catch (Exception ignored) {
            }
            orderTip = String.format(" ;单笔订单满%.2f %s包邮", kg, unit);
        }

        // The rule sentence and the free-shipping tip are shown as one line.
        helper.setText(R.id.tv_address_tip, text + orderTip);
        helper.setText(R.id.tv_unite, StringUtils.safeString(unit));
        EditText edtText = helper.getView(R.id.edt_num);
        TextView tvTotal = helper.getView(R.id.tv_total);

        // The click handler captures the item and the views from this bind, so a recycled row acts
        // on whatever item it was last bound to.
        helper.getView(R.id.btn_cal).setOnClickListener(v -> {
            if (edtText.getText().toString().trim().isEmpty()) {
                UiUtil.showToast("请输入购买量");
            } else {
                // For a weight-based rule the entered quantity is compared with attainValue/1000;
                // with "500000" an input of 600 shows "0元" and sends no request. Input that
                // parseInt rejects, such as "1.5", throws, the exception is swallowed and the code
                // falls through to the request.
                if (item.getAttainType() == 2) {
                    //重量。
                    try {
                        // 达到包邮重量时运费为0
                        if (Integer.parseInt(edtText.getText().toString())
                                >= Double.parseDouble(item.getAttainValue()) / 1000) {
                            tvTotal.setText("0元");
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                }
                // No request is sent unless item.canCal() returns true, and in that case the click
                // does nothing.
                if (item.canCal()) {
                    calculateFreight(item, edtText.getText().toString(), tvTotal);
                }
            }
        });
    }

    /**
     * Shows loading first; each of the two callbacks hides it again under the same BaseActivity
     * check.
     */
    private void calculateFreight(FreightDetailBean.DetailsBean detailsBean,
                                  String numStr,
                                  TextView tvTotal) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // 购买量。
        map.put("num", StringUtils.parseNumber(numStr));


        map.put("continuedHeavy", detailsBean.getContinuedHeavyValue());
        map.put("continuedHeavyMoney", detailsBean.getContinuedHeavyMoneyValue());
        map.put("firstHeavy", detailsBean.getFirstHeavyValue());
        map.put("firstHeavyMoney", detailsBean.getFirstHeavyMoneyValue());
        map.put("unit", unit);
        // "value" is sent as 1 for every rule.
        map.put("value", 1);

        RequestManager.getInstance()
                .createRequestService(FreightGatewayEncryptionApiService.class)
                .calculateFreight(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<FreightCalBean>("" + System.currentTimeMillis()) {
                    @Override
                    public void onSuccess(FreightCalBean bean) {
                        // The result is dropped when the context is not a BaseActivity or the
                        // activity is finishing; a null bean hides loading but leaves the previous
                        // total in place.
                        if (mContext instanceof BaseActivity && !((BaseActivity) mContext).isFinishing()) {
                            BaseActivity baseActivity = (BaseActivity) mContext;
                            baseActivity.hideLoading();
                            if (bean != null) {
                                tvTotal.setText(bean.freight + "元");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String e) {
                        // Lets the base observer handle the failure before the loading indicator
                        // is hidden.
                        super.onFail(code, e);
                        dismissLoading();
                    }
                });
    }

    private void dismissLoading() {
        if (mContext instanceof BaseActivity && !((BaseActivity) mContext).isFinishing()) {
            BaseActivity baseActivity = (BaseActivity) mContext;
            baseActivity.hideLoading();
        }
    }

    private void showLoading() {
        // Nothing is shown when the adapter's context is not a BaseActivity.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoading(false, true);
        }
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
