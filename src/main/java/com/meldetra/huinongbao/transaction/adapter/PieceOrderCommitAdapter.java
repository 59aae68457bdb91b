/*
 * Edits one recipient per row for a split order. Each row has an address, either filled in through
 * editable fields or typed as free text for automatic parsing, plus a buy count in a stepper and
 * the freight and goods amount for that count. Text watchers write edits straight back into the
 * row's bean. Count changes and edit taps go out through CommitCountListener, and the caller
 * recalculates and rebinds. The selected spec is shared by all rows and supplies both the tiered
 * prices and the stepper's range, so setSelectedSpec should come before rows are bound.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.SupplyPriceBean;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.PieceOrderCommitItemBean;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.transaction.view.widget.StepperView;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.HnMarkColorEditText;

import java.util.List;
import java.util.Locale;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class PieceOrderCommitAdapter extends BaseQuickAdapter2<PieceOrderCommitItemBean, BaseViewHolder2> {

    private CommitCountListener countListener;

    private SupplySpecsBean selectedSpec;

    public PieceOrderCommitAdapter() {
        super(R.layout.item_generation_delivery_order_commit_layout);
    }


    @Override
    protected void convert(BaseViewHolder2 helper, PieceOrderCommitItemBean item) {
        if (item == null) return;

        // These positions are not adjusted for headers. Position 1 is labelled 收件人1, and the
        // delete icon shows only from position 2 on.
        helper.setVisible(R.id.iv_delete, helper.getAdapterPosition() > 1);
        helper.setText(R.id.tv_receiver_num, String.format(Locale.getDefault(), "收件人%d", helper.getAdapterPosition()));

        ReceiveAddressBean address = item.getAddress();
        // With no address, the auto-fill input and button show; once an address exists, the
        // editable fields and the clear button show instead.
        helper.setVisible(R.id.lay_auto_address, address == null);

        helper.setVisible(R.id.btn_auto_address, address == null);
        helper.setVisible(R.id.lay_address, address != null);
        helper.setVisible(R.id.btn_clear_address, address != null);


        if (address != null) {
            HnMarkColorEditText edtReceiverName = helper.getView(R.id.edit_receiver_name);
            edtReceiverName.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(20)});
            // The old watcher must come off before setText. Otherwise filling in this row would
            // fire a watcher still bound to the bean this recycled view showed before, writing
            // these values into that bean. The new watcher is added only after setText for the
            // same reason.
            if (edtReceiverName.getTag() instanceof TextWatcher)
                edtReceiverName.removeTextChangedListener((TextWatcher) edtReceiverName.getTag());
            edtReceiverName.setText(StringUtils.toNonNullString((Object) address.getLinkMan()));
            bindAddressWatcher(edtReceiverName, item);

            EditText edtReceiverMobile = helper.getView(R.id.edit_receiver_mobile);
            if (edtReceiverMobile.getTag() instanceof TextWatcher)
                edtReceiverMobile.removeTextChangedListener((TextWatcher) edtReceiverMobile.getTag());
            edtReceiverMobile.setText(StringUtils.toNonNullString((Object) address.getMobile()));
            bindAddressWatcher(edtReceiverMobile, item);

            EditText edtDetailAddr = helper.getView(R.id.edit_detail_address);
            edtDetailAddr.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(100)});
            if (edtDetailAddr.getTag() instanceof TextWatcher)
                edtDetailAddr.removeTextChangedListener((TextWatcher) edtDetailAddr.getTag());
            edtDetailAddr.setText(StringUtils.toNonNullString((Object) address.getStreet()));
            bindAddressWatcher(edtDetailAddr, item);

            helper.setText(R.id.edit_address, String.format(Locale.getDefault(), "%s %s %s",
                    StringUtils.toNonNullString((Object) address.getProvinceName()),
                    StringUtils.toNonNullString((Object) address.getCityName()), StringUtils.toNonNullString((Object) address.getAreaName())));
        }
        StepperView stepperView = helper.getView(R.id.stepper_buy_num);
        // A positive user-typed count wins over the stored buy count.
        stepperView.setValue(item.getInputBuyCount() > 0 ? item.getInputBuyCount() : item.getBuyCount());

        double freight = item.getFreightAmount();
        // Shows 待计算 until the row has an address and a non-negative freight; zero shows the
        // free-shipping text.
        helper.setText(R.id.tv_freight_amount, freight >= 0 && address != null ?
                (freight == 0 ? "包邮" : StringUtils.formatMoney(freight)) : "待计算");
        if (selectedSpec != null) {
            helper.setText(R.id.tv_spec_name, selectedSpec.getSpec() == null ? "" : selectedSpec.getSpec());
        }
        stepperView.setListener(new StepperView.OnValueChangeListener() {
            @Override
            public void onValueChange(View view, long value) {
                // Subtracts the header count to index the data list; an out-of-range position
                // leaves count at -1.
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                long count = -1;
                if (position >= 0 && position < getDataSize()) {
                    count = getData().get(position).getBuyCount();
                }
                // Reports when there is no stored count, or when a positive stored count differs
                // from the new value. For example, stored 5 and value 6 reports, stored 5 and
                // value 5 does not, and a stored 0 never reports.
                if (countListener != null && (count < 0 || (count > 0 && count != value))) {
                    countListener.onValueChanged(value, helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }

            @Override
            public void edtOnClick() {
                if (countListener != null) {
                    countListener.onEditClick(stepperView.getValue(), stepperView.getMinValue(), helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
        // Uses the stepper value just set above, so price, amount and range match the count on
        // screen.
        bindPriceInfo(helper, stepperView, stepperView.getValue());
        EditText edtAutoAddr = helper.getView(R.id.edt_auto_address);
        edtAutoAddr.setFilters(new InputFilter[]{new EmojiInputFilter()});
        if (edtAutoAddr.getTag() instanceof TextWatcher) {
            edtAutoAddr.removeTextChangedListener((TextWatcher) edtAutoAddr.getTag());
        }
        edtAutoAddr.setText(item.getAutoAddressStr() != null ? item.getAutoAddressStr() : "");
        bindAddressWatcher(edtAutoAddr, item);

        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.lay_choose_history_address);
        helper.addOnClickListener(R.id.lay_choose_address);
        helper.addOnClickListener(R.id.edit_address);
        helper.addOnClickListener(R.id.btn_auto_address);
        helper.addOnClickListener(R.id.btn_clear_address);
    }

    /**
     * Builds a watcher that copies the field's text into the bean property chosen by the view's
     * id. The watcher is stored in the view's tag so the next bind can remove it.
     */
    private void bindAddressWatcher(EditText editText, PieceOrderCommitItemBean bean) {
        TextWatcher addressWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The view id selects the bean property; any other id is ignored.
                switch (editText.getId()) {
                    case R.id.edit_receiver_name:
                        bean.getAddress().setLinkMan(s.toString());
                        break;
                    case R.id.edit_receiver_mobile:
                        bean.getAddress().setMobile(s.toString());
                        break;
                    case R.id.edit_detail_address:
                        ReceiveAddressBean receiveAddressBean = bean.getAddress();
                        if (receiveAddressBean != null) {
                            // The full address joins province, city, area and the typed street
                            // with no separators; e.g. A, B, C and street S give ABCS.
                            receiveAddressBean.setAddressFull(String.format("%s%s%s%s",
                                    StringUtils.toNonNullString((Object) receiveAddressBean.getProvinceName()),
                                    StringUtils.toNonNullString((Object) receiveAddressBean.getCityName()), StringUtils.toNonNullString((Object) receiveAddressBean.getAreaName()), s.toString()));
                            receiveAddressBean.setStreet(s.toString());
                        }
                        bean.setAddress(receiveAddressBean);
                        break;
                    case R.id.edt_auto_address:
                        bean.setAutoAddressStr(s.toString());
                }
            }
        };
        editText.addTextChangedListener(addressWatcher);
        editText.setTag(addressWatcher);
    }

    /**
     * 设置价格梯度
     */
    private void bindPriceInfo(BaseViewHolder2 helper, StepperView stepperView, long buyCount) {
        // With no selected spec, the price, count and amount views and the stepper range are left
        // untouched.
        if (selectedSpec == null) return;
        List<SupplyPriceBean> priceBeans = selectedSpec.getPrices();
        // The unit price comes from the spec's price tiers for this count. The goods amount is
        // count times that price, e.g. 10 pieces at 2.5 give 25.
        double price = OrderUtils.getTierPrice(buyCount, priceBeans);
        helper.setText(R.id.tv_spec_price, String.format("%s/件",
                StringUtils.formatMoney(price)));
        helper.setText(R.id.tv_buy_count, String.format(Locale.getDefault(), "共%d件，商品金额：", buyCount));
        helper.setText(R.id.tv_goods_amount, StringUtils.formatMoney(buyCount * price));

        if (priceBeans != null && !priceBeans.isEmpty()) {
            // After sorting by minimum, descending, the last tier holds the smallest minimum,
            // which becomes the stepper floor. The first tier's maximum becomes the ceiling, with
            // 0 read as unbounded; e.g. tiers 1–9, 10–49 and 50–0 give 1 to Long.MAX_VALUE.
            OrderUtils.sortByMinimumDesc(priceBeans);
            long minCount = priceBeans.get(priceBeans.size() - 1).getMinimum();
            long maxCount = priceBeans.get(0).getMaxmum() == 0 ? Long.MAX_VALUE : priceBeans.get(0).getMaxmum();
            stepperView.setMinValue(minCount);
            stepperView.setMaxValue(maxCount);
        }

    }

    public void setCountListener(CommitCountListener countListener) {
        this.countListener = countListener;
    }

    public void setSelectedSpec(SupplySpecsBean selectedSpec) {
        this.selectedSpec = selectedSpec;
    }

    /**
     * Receives count changes and edit taps; every position passed is a data-list index with
     * headers subtracted, and onEditClick also passes the stepper's current value and minimum.
     */
    public interface CommitCountListener {
        void onValueChanged(long value, int position);

        void onEditClick(long value, long minValue, int position);
    }
}
