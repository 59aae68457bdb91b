/*
 * Lets the user enter a new unit price for each order item. Each row shows the product, its spec,
 * the old amount and, once a price above zero is typed, a new amount. A TextWatcher trims the
 * input as it is typed, stores the parsed price in the bean's changePrice and passes the price to
 * priceListener. The watcher is kept in the EditText's tag so that a rebind can detach it before
 * filling the field again, which stops a recycled field from writing into the previous row's bean.
 * editable is read at bind time to enable or lock the field.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.Locale;

/**修改价格适配器*/
public class OrderPriceEditAdapter extends BaseQuickAdapter2<OrderSupplyDetailBean, BaseViewHolder2> {

    private OnPriceChangedListener priceListener;
    /**
     * Applies only to rows bound after setEditable is called.
     */
    private boolean  editable= true;

    public OrderPriceEditAdapter(OnPriceChangedListener priceListener) {
        super(R.layout.item_detailed_edit_order_price_layout);
        this.priceListener = priceListener;
    }

    @Override
    protected void convert(BaseViewHolder2 holder, final OrderSupplyDetailBean bean) {
        if (bean == null) {
            return;
        }

        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) bean.getProductImg()), (ImageView) holder.getView(R.id.iv_spec));//商品头像

        holder.setText(R.id.tv_supply_title, StringUtils.toSafeString((Object) bean.getProductName()));//商品名称
        //规格
        String specName = StringUtils.toSafeString((Object) bean.getSpecName());
        // An empty spec hides its view, although the text is still set.
        boolean isSpec = !StringUtils.isEmpty(specName);
        holder.setVisible(R.id.tv_spec, isSpec);
        holder.setText(R.id.tv_spec, String.format(Locale.getDefault(), "规格：%s",specName));//规格

        EditText priceEd = (EditText) holder.getView(R.id.edt_price);
        //是否可以编辑
        priceEd.setEnabled(editable);
        priceEd.setClickable(editable);
        // All three calls are needed together to lock the field so it cannot be focused by touch.
        priceEd.setFocusableInTouchMode(editable);

        priceEd.setHintTextColor(editable ? ContextCompat.getColor(mContext,R.color.color_ff909090)  : Color.parseColor("#CCCCCC"));
        holder.setTextColor(R.id.tv_edt_price_lb,editable ? ContextCompat.getColor(mContext,R.color.color_black_444444) : Color.parseColor("#CCCCCC"));
        holder.setVisible(R.id.tv_un_edit_tips,!editable);

        //修改前商品金额
        holder.setText(R.id.tv_old_goods_amount,String.format(Locale.US,"%s=%s*%d",
                StringUtils.formatMoney(bean.getAmount()),
                StringUtils.toSafeString(bean.getPrice()),bean.getQty()));

        //修改后商品金额
        final TextView newAmountView = (TextView) holder.getView(R.id.tv_new_goods_amount);

        //修改价格
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Works on ed, a snapshot of the text taken before any deletion, so later checks
            // measure the original input.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String ed = s.toString();
                int dotIndex = ed.indexOf(".");
                int end = ed.indexOf(".");

                // Input starting with a dot is cleared entirely.
                if (dotIndex == 0) {
                    // 首位为 . 时清空
                    ((Editable) s).delete(0, ed.length());
                }
                // A leading zero not followed by a dot is removed, so "05" becomes "5" while "0.5"
                // is kept.
                if (ed.length() >= 2 && ed.substring(0, 1).equals("0")) {
                    if (!ed.substring(1, 2).equals(".")) {
                        ((Editable) s).delete(0, 1);
                        // Returning skips the remaining checks, which would otherwise index into
                        // the stale snapshot.
                        return;
                    }
                }
                //小数部分保留两位有效
                if (dotIndex > 0) {
                    // Only two decimals are kept, so "12.345" becomes "12.34".
                    String endStr = ed.substring(end + 1, ed.length());
                    if (endStr.length() > 2) {
                        ((Editable) s).delete(end + 3, ed.length());
                    }
                    // A second dot right after the first is dropped, so "12.." becomes "12.".
                    if (ed.length() >= end + 2) {
                        String st = ed.substring(end + 1, end + 2);
                        if (st.equals(".")) {
                            ((Editable) s).delete(end + 1, end + 2);
                        }
                    }

                }
                //整数位小数位有限位
                if (ed.contains(".")) {
                    // With a dot, text longer than 10 characters is cut to 9; without one, it is
                    // capped at 6 digits, so "1234567" becomes "123456".
                    if (s.length() > 10) {
                        ((Editable) s).delete(9, s.length());
                    }
                } else {
                    if (s.length() > 6) {
                        ((Editable) s).delete(6, s.length());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable leaves the value at 0, which hides the new amount.
                double value = 0;
                if(s != null){
                    value = StringUtils.parseDouble(s.toString());
                }
                // The bean is updated on every change, including to 0.
                bean.setChangePrice(value);
                // The new amount is the price times the quantity; for example, 2.5 with a quantity
                // of 4 gives 10.
                if(value > 0){
                    newAmountView.setVisibility(View.VISIBLE);
                    newAmountView.setText(String.format(Locale.US,"新：%s=%s*%d",
                            StringUtils.formatMoney(bean.getChangePrice() * bean.getQty()),
                            StringUtils.toSafeString(bean.getChangePrice()),bean.getQty()));
                }else{
                    newAmountView.setVisibility(View.GONE);
                    newAmountView.setText("");
                }
                //更新价格
                if(priceListener != null){
                    // The listener receives the unit price, not the row amount.
                    priceListener.onPriceChanged(value);
                }


            }
        };
        EditText ed = (EditText) holder.getView(R.id.edt_price);
        // The previous watcher is removed before setText, so filling the field does not fire it
        // into whichever bean it was bound to.
        if(ed.getTag() instanceof TextWatcher){
            ed.removeTextChangedListener((TextWatcher) ed.getTag());
        }

        // A stored price is restored only when the field is editable. Otherwise the field is
        // cleared, but the bean's changePrice is left unchanged because no watcher is attached
        // yet.
        if(bean.getChangePrice() > 0 && editable){
            ed.setText(StringUtils.toSafeString(bean.getChangePrice()));
            newAmountView.setVisibility(View.VISIBLE);
            newAmountView.setText(String.format(Locale.US,"新：%s=%s*%d",
                    StringUtils.formatMoney(bean.getChangePrice() * bean.getQty()),
                    StringUtils.toSafeString(bean.getChangePrice()),bean.getQty()));
        }else{
            ed.setText("");
            newAmountView.setVisibility(View.GONE);
            newAmountView.setText("");
        }
        // The watcher is attached after setText, so the initial fill does not call onPriceChanged.
        ed.addTextChangedListener(textWatcher);
        ed.setTag(textWatcher);
    }

    /**
     * Takes effect on the next bind, so the caller has to refresh rows that are already visible.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    public interface OnPriceChangedListener{
        void onPriceChanged(double price);
    }
}
