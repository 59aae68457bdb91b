/*
 * Form for editing up to three tiered supply prices. setData trims the caller's list to three
 * entries, fills the tier rows from it, and makes rows two and three visible only when the list
 * has those entries. Confirm validates tiers 0, 1 and 2 in order, writes each accepted price into
 * the matching SupplyPriceDTO, and hands the same list to the SubmitListener given in setData.
 * addPriceFilter constrains input while it is typed.
 */
package com.meldetra.huinongbao.mine.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.mine.model.bean.SupplyPriceDTO;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class RefreshSupplyPriceView extends FrameLayout {

    private LinearLayout priceTwoLayout;
    private LinearLayout priceThreeLayout;
    private EditText priceOneEdit;
    private EditText priceTwoEdit;
    private EditText priceThreeEdit;
    private TextView priceOneDemandText;
    private TextView priceTwoDemandText;
    private TextView priceThreeDemandText;
    private TextView priceOneUnitText;
    private TextView priceTwoUnitText;
    private TextView priceThreeUnitText;
    private TextView titleText;
    private ImageView closeImageView;
    /**
     * The caller's own list object: setData removes entries past index 2 and validatePrice writes
     * prices into the entries, so the caller sees both changes.
     */
    private List<SupplyPriceDTO> priceList;
    private Context context;
    private SubmitListener submitListener;

    public RefreshSupplyPriceView(Context context) {
        super(context);
        // Stored before initView, which inflates the layout with it.
        this.context=context;
        initView();
    }

    public RefreshSupplyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }


    private void initView() {
        // Inflated with this as the root, so the layout's views become children of this
        // FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refresh_price_layout, this);
        //清空价格
        ImageView delImageView  = view.findViewById(R.id.del_iv);
        delImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the first price field.
                priceOneEdit.setText("");
            }
        });
        closeImageView = view.findViewById(R.id.close_iv);
        titleText = view.findViewById(R.id.tv_title);
        priceOneDemandText = (TextView) view.findViewById(R.id.tv_priceone_demand);
        priceOneEdit = (EditText) view.findViewById(R.id.edit_price_one);
        priceOneUnitText = (TextView) view.findViewById(R.id.tv_priceone_unit);
        priceTwoLayout = (LinearLayout) view.findViewById(R.id.lay_price_two);
        priceTwoDemandText = (TextView) view.findViewById(R.id.tv_pricetwo_demand);
        priceTwoEdit = (EditText) view.findViewById(R.id.edit_price_two);
        priceTwoUnitText = (TextView) view.findViewById(R.id.tv_pricetwo_unit);
        priceThreeLayout = (LinearLayout) view.findViewById(R.id.lay_price_three);
        priceThreeDemandText = (TextView) view.findViewById(R.id.tv_pricethree_demand);
        priceThreeEdit = (EditText) view.findViewById(R.id.edit_price_three);
        priceThreeUnitText = (TextView) view.findViewById(R.id.tv_pricethree_unit);
        bindConfirmClick((TextView) view.findViewById(R.id.tv_price_confirm));
        // Every price field gets the same input filter.
        addPriceFilter(priceOneEdit);
        addPriceFilter(priceTwoEdit);
        addPriceFilter(priceThreeEdit);

        LinearLayout tipsLayout = view.findViewById(R.id.lay_refresh_tips) ;
        View tipsImage = view.findViewById(R.id.img_refresh_tips);
        tipsImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the tips row; nothing in this class shows it again.
                tipsLayout.setVisibility(GONE);
            }
        });
    }


    private void bindConfirmClick(View viewById) {
        viewById.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // Confirm taps are routed through NoRepeatClickListener into validation and
                // submission.
                getSupplyPriceListData();
            }
        });
    }

    private void getSupplyPriceListData() {
        // The edits themselves are never hidden here; rows are hidden on their row layouts. Tiers
        // without a list entry are skipped instead by the size check in validatePrice.
        if (priceOneEdit.getVisibility() == VISIBLE) {
            if (!validatePrice(priceOneEdit, 0)) {
                return;
            }
        }
        if (priceTwoEdit.getVisibility() == VISIBLE) {
            if (!validatePrice(priceTwoEdit, 1)) {
                return;
            }
        }
        if (priceThreeEdit.getVisibility() == VISIBLE) {
            if (!validatePrice(priceThreeEdit, 2)) {
                return;
            }
        }

        // Runs only when every tier passed, and passes the same list with the validated prices
        // already written in.
        submitListener.onSubmit(priceList);

    }

    /**
     * 验证价格是否填写正确
     */
    private boolean validatePrice(EditText editText, int positon) {
        // A null list, or a position past the list's end, counts as valid with no checks.
        if (null != priceList && priceList.size() > positon) {
            String price = editText.getText().toString();
            String errorString = checkPriceError(price);
            if (!"".equals(errorString)) {
                UiUtil.showToast(errorString);
                return false;
            } else {
                // All three fields are parsed again here. A tier may not cost more than the tier
                // before it: 3.5, 3.2, 3.0 passes; 3.5 then 3.8 fails at position 1. Equal prices
                // pass because the comparison is strict.
                double priceOne = StringUtils.parseDouble(priceOneEdit.getText().toString());
                double priceTwo = StringUtils.parseDouble(priceTwoEdit.getText().toString());
                double priceThree = StringUtils.parseDouble(priceThreeEdit.getText().toString());
                if ((positon == 1 && priceOne < priceTwo) || (positon == 2 && priceTwo < priceThree)) {
                    UiUtil.showToast("起批量越大价格应越优惠");
                    return false;
                }
                // Stores the text as typed, e.g. "3.50", not the parsed number.
                priceList.get(positon).setPrice(price);
                return true;
            }
        }
        // A position with no entry has nothing to update, so it passes.
        return true;
    }

    /**
     * 验证价格是否填写正确，返回错误提示，无误时返回空串
     */
    private String checkPriceError(String price) {
        // Trimming is used only for the emptiness check; parseDouble receives the untrimmed text.
        String priceTrim = StringUtils.toSafeString((Object) price).trim();
        if ("".equals(priceTrim)) {
            return "价格不能为空";
        }
        double doublePrice = StringUtils.parseDouble(price);
       // Catches zero written in any form, e.g. "0.00". The input filter allows at most two
       // decimals, so the smallest accepted positive price is 0.01.
       if (0 == doublePrice) {
            return "价格不能为0";
        }
        return "";
    }


    public interface SubmitListener {
        void onSubmit(List<SupplyPriceDTO> priceList);

    }

    /**
     * Lets the host attach its own close handling; this class sets no listener on the icon.
     */
    public ImageView getCloseImageView() {
        return closeImageView;
    }

    /**
     * 设置价格数据
     */
    public void setData(List<SupplyPriceDTO> priceList, String productName, String salesUnit, SubmitListener listener) {
        this.priceList = priceList;
        this.submitListener=listener;
        titleText.setText(StringUtils.toSafeString((Object) productName));
        // A null or empty list leaves only the title set and the tier rows as inflated.
        if (null != priceList && priceList.size() > 0) {
            // Removes every entry after index 2, trimming the caller's list in place to at most
            // three tiers.
            for (int i = priceList.size() - 1; i > 2; i--) {
                priceList.remove(i);
            }
            SupplyPriceDTO priceDTO = priceList.get(0);
            // A null first entry stops filling before any tier row is touched.
            if (null == priceDTO) {
                return;
            }
            String unitkey;
            // A blank or null unit falls back to 斤; otherwise the trimmed unit is used, e.g. " 箱 "
            // becomes "箱", giving "10箱起" and "元/箱".
            if ("".equals(StringUtils.toSafeString((Object) salesUnit).trim())) {
                unitkey = "斤";
            } else {
                unitkey = StringUtils.toSafeString((Object) salesUnit).trim();
            }
            priceOneDemandText.setText(StringUtils.toSafeString((Object) priceDTO.getMinimum()) + unitkey + "起");
            priceOneEdit.setText(StringUtils.toSafeString((Object) priceDTO.getPrice()));
            priceOneUnitText.setText("元/" + unitkey);
            if (priceList.size() > 1) {
                SupplyPriceDTO priceDTO2 = priceList.get(1);
                if (null == priceDTO2) {
                    // A null second entry returns before the third tier is filled.
                    return;
                }
                // Rows are only made visible here; setData never hides a row.
                priceTwoLayout.setVisibility(VISIBLE);
                priceTwoDemandText.setText(StringUtils.toSafeString((Object) priceDTO2.getMinimum()) + unitkey + "起");
                priceTwoEdit.setText(StringUtils.toSafeString((Object) priceDTO2.getPrice()));
                priceTwoUnitText.setText("元/" + unitkey);
            }
            if (priceList.size() > 2) {
                SupplyPriceDTO priceDTO3 = priceList.get(2);
                if (null == priceDTO3) {
                    return;
                }
                priceThreeLayout.setVisibility(VISIBLE);
                priceThreeDemandText.setText(StringUtils.toSafeString((Object) priceDTO3.getMinimum()) + unitkey + "起");
                priceThreeEdit.setText(StringUtils.toSafeString((Object) priceDTO3.getPrice()));
                priceThreeUnitText.setText("元/" + unitkey);
            }
        }
    }


    /**
     * 控制输入框长度和小数位数
     */
    public void addPriceFilter(EditText priceEdit) {
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is edited in place through the Editable cast, and each delete fires this
                // watcher again on the shortened text.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                int pIndex = temp.indexOf(".");
                // A leading dot clears the whole field, e.g. ".5" becomes "".
                if (posDot == 0) {//以点开头时清空
                    ((Editable) s).delete(0, temp.length());
                }
                if (temp.length() >= 2) {
                    // A leading zero not followed by a dot is dropped, e.g. "05" becomes "5" while
                    // "0.5" stays. The return leaves further trimming to the re-fired call.
                    if (temp.substring(0, 1).equals("0") && !temp.substring(1, 2).equals(".")) {
                        ((Editable) s).delete(0, 1);
                        return;
                    }
                }
                if (temp.indexOf(".") > 0) {
                    String subStr = temp.substring(pIndex + 1, temp.length());
                    // Keeps at most two decimals, e.g. "3.456" becomes "3.45".
                    if (subStr.length() > 2) {
                        ((Editable) s).delete(pIndex + 3, temp.length());
                    }
                }
                // The eight-character cap applies only to text without a dot, e.g. "123456789"
                // becomes "12345678".
                if (!temp.contains(".") && temp.length() > 8) {
                    ((Editable) s).delete(8, temp.length());
                }
            }
        });
    }
}
