/*
 * Lists purchase specs with a stepper for the buy count. The price shown is the tier price for the
 * current count, and the subtotal is that price times the count. Each bind attaches a new stepper
 * listener that writes the count back into the spec bean, recomputes the price row in place and
 * notifies the SpecActionListener. Tapping the stepper's edit field reports the current value, the
 * minimum and the spec id to that listener. updatePrice also sorts the spec's tiers in place and
 * sets the stepper's range from them, with a maximum of 0 meaning unbounded.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.SupplyPriceBean;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.transaction.view.widget.StepperView;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;
import java.util.Locale;

/**
 * 规格列表适配器
 */
public class SupplySpecAdapter extends BaseQuickAdapter2<SupplySpecsBean, BaseViewHolder2> {
    /**
     * 事件监听
     */
    private SpecActionListener listener;

    public SupplySpecAdapter() {
        super(R.layout.item_order_spec_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, final SupplySpecsBean spec) {
        if (spec == null) return;

        // 设置名称
        helper.setText(R.id.tv_spec_name, StringUtils.safeString((Object) spec.getSpec()));

        // 商品数量
        final StepperView stepper = helper.getView(R.id.stepper_buy_num);
        stepper.setValue(spec.getBuyCount());

        // 数字监听
        stepper.setListener(new StepperView.OnValueChangeListener() {
            @Override
            public void onValueChange(View view, long value) {
                // Writes the count into the bean so it survives rebinding and is visible to code
                // that reads the list.
                spec.setBuyCount(value);
                if (view instanceof StepperView) {
                    // Recomputes using the holder captured when this listener was attached.
                    updatePrice(helper, spec, (StepperView) view, value);
                }
                if (listener != null) {
                    listener.onValueChanged();
                }
            }

            @Override
            public void edtOnClick() {
                if (listener != null) {
                    // Passes the stepper's own minimum so the edit handler can enforce the same
                    // lower bound.
                    listener.onEditClick(stepper.getValue(), stepper.getMinValue(), spec.getSpecId());
                }
            }
        });

        // Uses the stepper's current value, so the first price shown matches the count the stepper
        // displays.
        updatePrice(helper, spec, stepper, stepper.getValue());
    }

    /**
     * 更新价格
     *
     * @param helper    Helper
     * @param supplySpec 供应下的规格
     * @param stepper   StepperView
     * @param buyNum    购买数量
     */
    private void updatePrice(BaseViewHolder2 helper, SupplySpecsBean supplySpec, StepperView stepper, long buyNum) {
        // 获取价格
        List<SupplyPriceBean> prices = supplySpec.getPrices();
        // The subtotal below is this price times buyNum, so a tier price of 2.5 with a count of 4
        // shows "¥10.00".
        double purPrice = OrderUtils.getTierPrice(buyNum, prices);

        // 设置价格
        helper.setText(R.id.tv_spec_price, String.format(Locale.US, "¥%.2f/%s", purPrice, StringUtils.safeString((Object) supplySpec.getUnit()))
        );

        // 设置小计
        helper.setText(R.id.tv_spec_amount, String.format(Locale.US, "¥%.2f", purPrice * buyNum));

        // 活动说明
        TextView activityView = helper.getView(R.id.tv_activity_tips);
        // Cleared first so a count inside the range shows no tip.
        activityView.setText("");

        if (prices != null && !prices.isEmpty()) {
            // 按最小量降序排序
            OrderUtils.sortByMinimumDesc(prices);

            // 获取区间
            long minValue = prices.get(prices.size() - 1).getMinimum();
            // After the descending sort, the last tier holds the smallest minimum and the first
            // tier holds the top maximum. A maximum of 0 becomes Long.MAX_VALUE, so tiers 1–9 and
            // 10–0 give a range of 1 to Long.MAX_VALUE.
            long maxValue = prices.get(0).getMaxmum() == 0 ? Long.MAX_VALUE : prices.get(0).getMaxmum();
            stepper.setMinValue(minValue);
            stepper.setMaxValue(maxValue);

            // 活动提示
            activityView.setVisibility(supplySpec.getIsActivity() == 1 && (buyNum <= minValue || buyNum >= maxValue) ?
                    View.VISIBLE : View.GONE);
            // The tip is visible only when isActivity is 1, and it also appears when the count
            // equals a bound. If both conditions hold, the maximum message wins because it is set
            // last.
            if (buyNum <= minValue) {
                activityView.setText(
                        String.format(Locale.getDefault(), "最少%d%s起购才能参与活动", minValue, StringUtils.safeString((Object) supplySpec.getUnit()))
                );
            }
            if (buyNum >= maxValue) {
                activityView.setText(
                        String.format(Locale.getDefault(), "%d%s以内才能参与活动",
                                maxValue, StringUtils.safeString((Object) supplySpec.getUnit()))
                );
            }
        }
    }

    /**
     * 事件监听
     */
    public interface SpecActionListener {
        /**
         * Called after each stepper change, once the price row has been updated.
         */
        void onValueChanged();

        /**
         * Receives the stepper's current value, its minimum and the spec id.
         */
        void onEditClick(long buyNum, long minValue, long specId);
    }

    /**
     * May be null. Every call site checks for null, so events are simply dropped when no listener
     * is set.
     */
    public void setListener(SpecActionListener listener) {
        this.listener = listener;
    }
}
