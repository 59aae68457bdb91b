/*
 * Builds an editable price list for specs: each spec row shows its title and one generated view
 * per price tier, with the quantity range on the left and an EditText for that tier's price. Edits
 * are written straight into the PricesBean, so the bean list holds the current prices without a
 * separate save step. Specs that are not in edit mode show a tag button and a mask, whose height
 * comes from measuring the row on each bind.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.UpdateMySupplyPriceListBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class UpdateSpecPriceAdapter extends BaseQuickAdapter2<UpdateMySupplyPriceListBean.SpecsBean, BaseViewHolder2> {
    public UpdateSpecPriceAdapter() {
        super(R.layout.layout_my_update_spec_price_item);
    }

    @Override
    protected void convert(BaseViewHolder2 rootViewHolder, UpdateMySupplyPriceListBean.SpecsBean item) {
        // A null bean leaves the recycled row exactly as it was last bound.
        if (item == null) {
            return;
        }
        LinearLayout linearLayout = rootViewHolder.getView(R.id.ll_container);
        rootViewHolder.setText(R.id.price_title, item.getSpec());
        // With no prices, the container is left empty.
        // Tier views are rebuilt on every bind, so their watchers are discarded along with the
        // old views.
        linearLayout.removeAllViews();
        if (item.getPrices() != null && item.getPrices().size() > 0) {
            for (int i = 0; i < item.getPrices().size(); i++) {
                UpdateMySupplyPriceListBean.SpecsBean.PricesBean priceItem = item.getPrices().get(i);
                View priceItemView = createPriceItemView(item, priceItem);
                linearLayout.addView(priceItemView);
            }
        }

        FrameLayout flMask = rootViewHolder.getView(R.id.fl_mask);
        // The tag button and the mask are shown together, only when the spec is not editable.
        rootViewHolder.setVisible(R.id.btn_tag, !item.edit);
        rootViewHolder.setText(R.id.btn_tag, StringUtils.nullToEmpty((Object) item.activityName));
        rootViewHolder.setVisible(R.id.fl_mask, !item.edit);
        rootViewHolder.setText(R.id.tv_desc, StringUtils.nullToEmpty((Object) item.editDesc));
        // The row is measured at up to screen width with unbounded height so that the content and
        // description heights are known before layout, because the mask height is built from them.
        rootViewHolder.getConvertView().measure(
                View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The mask covers the content plus the description below it
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flMask.getLayoutParams();
        params.height = rootViewHolder.getView(R.id.ll_content).getMeasuredHeight() + UiUtil.dpToPx(15.0F) + rootViewHolder.getView(R.id.tv_desc).getMeasuredHeight();
        flMask.setLayoutParams(params);
    }

    private View createPriceItemView(UpdateMySupplyPriceListBean.SpecsBean parent, final UpdateMySupplyPriceListBean.SpecsBean.PricesBean item) {
        // Inflated with no parent, so layout_ attributes on the tier layout's root are dropped and
        // addView applies the container's default params.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.my_update_spec_price_item, null, false);
        TextView leftTv = rootView.findViewById(R.id.edt_left_1);
        final EditText rightEdt = rootView.findViewById(R.id.edt_right_1);
        TextView unitTv = rootView.findViewById(R.id.tv_unit_1);
        // A positive maximum gives a closed range, for example minimum 10, maximum 50 and unit kg
        // give "10-50kg"; zero or less means open-ended, giving ">=10kg".
        if (item.getMaxmum() > 0) {
            leftTv.setText(item.getMinimum() + "-" + item.getMaxmum() + parent.getUnit());
        } else {
            leftTv.setText(">=" + item.getMinimum() + parent.getUnit());
        }
        // The price becomes text by string concatenation, and the cursor is placed at its end.
        String priceValue = item.getPrice() + "";
        rightEdt.setText(priceValue);
        rightEdt.setSelection(priceValue.length());
        unitTv.setText("元/" + parent.getUnit());
        // The watcher is added after setText, so setting the initial value does not write back
        // into the bean.
        rightEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (rightEdt == null ||rightEdt.getText() == null) {
                    return ;
                }

                // No leading dot and at most two decimal places
                String text = s.toString();
                // Positions come from the text before any deletion, so one pass fixes one problem;
                // each delete re-enters this watcher, which handles what remains.
                int posDot = text.indexOf(".");
                if (posDot == 0) {
                    s.delete(0, 1);
                }
                if (posDot > 0) {
                    // For example, with "1.234" posDot is 1 and there are three decimals, so the
                    // character at index 4 is removed, leaving "1.23".
                    if (text.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
                // Read from the field after the deletions above, so the stored price reflects the
                // trimmed text.
                String value = rightEdt.getText().toString();
                item.setPrice(StringUtils.parseNumber(value));
            }
        });
        return rootView;
    }
}
