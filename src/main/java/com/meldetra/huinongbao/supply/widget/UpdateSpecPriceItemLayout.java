/*
 * Row group for editing up to three quantity-price tiers of one product spec. bindSpec fills the
 * rows from a SupplySpecPriceResponseDto and shows row two or three only when that many tiers
 * exist. After that, every price edit runs through a PriceTextWatcher. The watcher keeps a ￥
 * prefix on the text and colors it by whether it stays below the previous tier's price. It also
 * passes its value on as the next tier's limit and writes all visible rows back into the bound
 * DTO. getSpecPrice builds a tier list from the rows, and isValid checks required fields and tier
 * order, optionally with toasts.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.PublishSupplyGoodsDTO;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class UpdateSpecPriceItemLayout extends FrameLayout {

    private LinearLayout specRow1, specRow2, specRow3;
    private TextView specNameView;
    private EditText minEdit1, minEdit2, minEdit3, priceEdit1, priceEdit2, priceEdit3;
    private TextView unitView1, unitView2, unitView3;

    private PublishSupplyGoodsDTO publishGoods;
    private SupplySpecPriceResponseDto specPrice;

    /**
     * True while bindSpec writes into the fields, so the watchers' syncPrices calls leave the
     * bound DTO alone until every row holds the new values.
     */
    private boolean updating = false;
    /**
     * One watcher per price field; watchers two and three carry the limit set by the price in the
     * row above them.
     */
    private PriceTextWatcher priceWatcher1;
    private PriceTextWatcher priceWatcher2;
    private PriceTextWatcher priceWatcher3;

    public UpdateSpecPriceItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public UpdateSpecPriceItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateSpecPriceItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot false and then added, so the layout root becomes the single
        // child of this FrameLayout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_update_spec_price_item, this, false);
        addView(contentView);
        setupView(context, contentView);
    }

    public SupplySpecPriceResponseDto getSpecPrice() {
        // Without a bound DTO a new one is returned; otherwise the bound one gets a fresh prices
        // list.
        SupplySpecPriceResponseDto venderPrice = specPrice == null ? new SupplySpecPriceResponseDto() : specPrice;
        List<SpecPriceResponseDto> prices = new ArrayList<>();
        prices.add(buildPriceTier(minEdit1,priceEdit1));
        if (specRow2.getVisibility() == View.VISIBLE) {
            SpecPriceResponseDto priceResponseDtoTier = buildPriceTier(minEdit2,priceEdit2);
            // Each tier ends one below the next tier's start: quantity fields reading "1-9kg" and
            // "≥ 10kg" give a first tier from 1 to 9. The last tier's maxmum is left as the new
            // object has it.
            prices.get(0).maxmum = priceResponseDtoTier.minimum - 1;
            prices.add(priceResponseDtoTier);
        }
        if (specRow3.getVisibility() == View.VISIBLE) {
            SpecPriceResponseDto priceResponseDtoTier = buildPriceTier(minEdit3,priceEdit3);
            // Row three links back to index 1, which exists only if row two was also added.
            prices.get(1).maxmum = priceResponseDtoTier.minimum - 1;
            prices.add(priceResponseDtoTier);
        }
        venderPrice.prices = prices;
        return venderPrice;
    }

    private void setupView(Context context, View contentView) {
        bindSpecName(contentView);
        findViews(contentView);
    }


    private class PriceTextWatcher implements TextWatcher {

        // the price of the previous tier; this tier's price must stay below it
        double upperLimit = Double.MAX_VALUE;
        EditText editText;
        private int decimalDigits = 2;

        public PriceTextWatcher(EditText editText) {
            this.editText = editText;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same cleanup as while typing a price: more than two decimals are cut off and a lone
            // dot becomes "0."; each setText here runs this watcher again on the new text.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > decimalDigits) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + decimalDigits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            // zeroAt skips the ￥ prefix, so the leading-zero rule applies to the first digit:
            // "￥05" is cut back to "￥0", while "￥0.5" stays.
            int zeroAt = s.toString().startsWith("￥") ? 1 : 0;
            if (s.toString().startsWith("0", zeroAt)
                    && s.toString().trim().length() > zeroAt + 1) {
                if (!s.toString().substring(zeroAt + 1, zeroAt + 2).equals(".")) {
                    editText.setText(s.subSequence(0, zeroAt + 1));
                    editText.setSelection(zeroAt + 1);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            String priceString = s.toString();
            // Keeps exactly one ￥ at the front. A lone ￥ clears the field, and a prefixed value is
            // read without its ￥. Any other text has every ￥ removed and one put in front, so "12"
            // becomes "￥12" with the cursor after the 2.
            if (priceString.length() > 0) {
                if ("￥".equals(priceString)) {
                    editText.setText("");
                    return;
                } else if (priceString.startsWith("￥")) {
                    priceString = priceString.substring(1);
                } else {
                    priceString = priceString.replace("￥", "");
                    editText.setText("￥" + priceString);
                    editText.setSelection(priceString.length() + 1);
                }
            }

            // An empty field skips its own coloring but still passes its parsed value on to the
            // next watcher and syncs.
            double price = StringUtils.toDouble(priceString);
            if (!TextUtils.isEmpty(priceString)) {
                refreshPriceState(price);
            }
            // Chains the limits: price one bounds price two, and price two bounds price three,
            // refreshing the lower field's color right away.
            if (editText == priceEdit1) {
                priceWatcher2.setThresholdWithRefresh(price);
            } else if (editText == priceEdit2) {
                priceWatcher3.setThresholdWithRefresh(price);
            }
            syncPrices();
        }

        public void setThresholdWithRefresh(double upperLimit) {
            setThreshold(upperLimit, true);
        }

        /**
         * With refresh false only the limit is stored; refreshPriceRows does this before the
         * fields hold their new text.
         */
        public void setThreshold(double upperLimit, boolean refresh) {
            this.upperLimit = upperLimit;
            if (refresh) {
                double price = parseInputValue(editText);
                refreshPriceState(price);
            }
        }

        private void refreshPriceState(double price) {
            // Zero, or a price not below the limit, gets one color and anything else gets the
            // other. Price one's limit stays at Double.MAX_VALUE, so it is flagged only at zero.
            editText.setTextColor(Color.parseColor(price == 0 || price >= upperLimit ? "#FF442E" : "#39BF3E"));
            if (editText == priceEdit1 ||
                    (editText == priceEdit2 && specRow2.getVisibility() == View.VISIBLE) ||
                    (editText == priceEdit3 && specRow3.getVisibility() == View.VISIBLE)) {
                // The toast appears only for rows two and three while they are visible; with 5
                // above, typing 5 or 6 below triggers it.
                if (price >= upperLimit && editText != priceEdit1) {
                    if (editText == priceEdit2 && specRow2.getVisibility() != View.VISIBLE ||
                            editText == priceEdit3 && specRow3.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    UiUtil.showToast("价格必须后一个小于前面一个");
                } else if (price == 0) {
                    TextUtils.isEmpty(editText.getText().toString());
                }
            }
        }
    }

    private void findViews(View contentView) {
        specRow1 = (LinearLayout) contentView.findViewById(R.id.ll_1);
        specRow2 = (LinearLayout) contentView.findViewById(R.id.ll_2);
        specRow3 = (LinearLayout) contentView.findViewById(R.id.ll_3);
        unitView1 = (TextView) contentView.findViewById(R.id.tv_unit_1);
        unitView2 = (TextView) contentView.findViewById(R.id.tv_unit_2);
        unitView3 = (TextView) contentView.findViewById(R.id.tv_unit_3);
        // Price and quantity fields are looked up inside their own rows, and each price field gets
        // its own watcher.
        priceEdit1 = (EditText) specRow1.findViewById(R.id.edt_right_1);
        priceWatcher1 = new PriceTextWatcher(priceEdit1);
        priceEdit1.addTextChangedListener(priceWatcher1);
        priceEdit2 = (EditText) specRow2.findViewById(R.id.edt_right_2);
        priceWatcher2 = new PriceTextWatcher(priceEdit2);
        priceEdit2.addTextChangedListener(priceWatcher2);
        priceEdit3 = (EditText) specRow3.findViewById(R.id.edt_right_3);
        priceWatcher3 = new PriceTextWatcher(priceEdit3);
        priceEdit3.addTextChangedListener(priceWatcher3);
        minEdit1 = (EditText) specRow1.findViewById(R.id.edt_left_1);
        minEdit2 = (EditText) specRow2.findViewById(R.id.edt_left_2);
        minEdit3 = (EditText) specRow3.findViewById(R.id.edt_left_3);
    }

    private boolean isTextEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * Field checks run first, and the order checks run only if they all pass; with every check
     * chained by &&, at most one toast is shown.
     */
    public boolean isValid(boolean showTost) {
        return validateAllFields(showTost) && isPriceRangeValid(showTost);
    }

    /**
     * Reads the leading number: a price after its ￥, a quantity before the range end and unit that
     * refreshPriceRows shows with it ("10-99kg" and "≥ 100kg" give 10 and 100).
     */
    private double parseInput(EditText editText) {
        return StringUtils.toDouble(editText.getText().toString().replaceAll("^[^\\d.]*([\\d.]*).*$", "$1"));
    }

    /**
     * Row one is always checked, rows two and three only while visible. A field fails the zero
     * check when its leading number parses to 0.
     */
    private boolean validateAllFields(boolean showToast) {
        boolean isValid = checkRequiredField(minEdit1, "起批量不能为空", "起批量最小为1", showToast) &&
                checkRequiredField(priceEdit1, "价格不能为空", "价格不能为0", showToast);
        if (specRow2.getVisibility() == VISIBLE) {
            isValid = isValid && specRow2.getVisibility() == VISIBLE &&
                    checkRequiredField(minEdit2, "起批量不能为空", "起批量最小为1", showToast) &&
                    checkRequiredField(priceEdit2, "价格不能为空", "价格不能为0", showToast);
        }
        if (specRow3.getVisibility() == VISIBLE) {
            isValid = isValid &&
                    checkRequiredField(minEdit3, "起批量不能为空", "起批量最小为1", showToast) &&
                    checkRequiredField(priceEdit3, "价格不能为空", "价格不能为0", showToast);
        }
        return isValid;
    }

    private boolean isPriceRangeValid(boolean showTost) {
        boolean isValid = true;
        if (specRow2.getVisibility() == VISIBLE) {
            // Example: quantities "1-9kg" and "≥ 10kg" read as 1 and 10 and pass, while prices 5
            // and 5 fail because the lower tier must be strictly cheaper.
            isValid = checkRangeOrder(minEdit1, minEdit2, false, showTost) &&
                    checkRangeOrder(priceEdit1, priceEdit2, true, showTost);
        }
        if (specRow3.getVisibility() == VISIBLE) {
            isValid = isValid && checkRangeOrder(minEdit2, minEdit3, false, showTost) &&
                    checkRangeOrder(priceEdit2, priceEdit3, true, showTost);
        }
        return isValid;
    }

    private boolean checkRangeOrder(EditText minEdit, EditText maxEdit, boolean isPrice, boolean showTost) {
        // The pair is checked only when both fields themselves are visible; otherwise it passes.
        if (minEdit.getVisibility() == View.VISIBLE && maxEdit.getVisibility() == View.VISIBLE) {
            double minValue = parseInput(minEdit);
            double maxValue = parseInput(maxEdit);
            if (isPrice) {
                // For prices the second value must be strictly smaller; for quantities it must be
                // strictly larger.
                if (maxValue >= minValue) {
                    if (showTost) {
                        UiUtil.showToast("价格必须后一个小于前面一个");
                    }
                    return false;
                }
            } else if (minValue >= maxValue) {
                if (showTost) {
                    UiUtil.showToast("起批量必须后面一个大于前面一个");
                }
                return false;
            }
        }
        return true;
    }

    private boolean checkRequiredField(EditText editText, String emptyMessage, String zeroMessage, boolean showToast) {
        boolean isValid = true;
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            if (showToast) {
                UiUtil.showToast(emptyMessage);
            }
            isValid = false;
        } else if (parseInput(editText) == 0) {
            if (showToast) {
                UiUtil.showToast(zeroMessage);
            }
            isValid = false;
        }
        return isValid;
    }

    /**
     * Strips only ￥; used for price fields, whose text is ￥ followed by the number.
     */
    private double parseInputValue(EditText editText) {
        return StringUtils.toDouble(editText.getText().toString().replace("￥", ""));
    }

    private void bindSpecName(View contentView) {
        specNameView = (TextView) contentView.findViewById(R.id.tv_spec_name);
    }

    public void bindSpec(String specName, SupplySpecPriceResponseDto specPrice) {
        updating = true;
        specNameView.setText(StringUtils.toSafeString((Object) specName));
        // The DTO is kept by reference, so later edits write into this same object.
        this.specPrice = specPrice;
        refreshPriceRows();
        updating = false;
    }

    private void refreshPriceRows() {
        if (specPrice != null) {
            List<SpecPriceResponseDto> prices = specPrice.prices;
            if (prices == null) {
                prices = new ArrayList<>();
            }
            // Only the first three tiers are shown; the loop breaks at a fourth.
            int priceTierCount = prices.size();
            if (priceTierCount > 0) {
                for (int index = 0; index < priceTierCount; index++) {
                    SpecPriceResponseDto priceTier = prices.get(index);
                    EditText minEdit;
                    EditText priceEdit;
                    TextView unitView;
                    if (index == 0) {
                        minEdit = minEdit1;
                        priceEdit = priceEdit1;
                        // Limits for the next rows are stored without refresh, since those fields
                        // still show their old text at this point.
                        priceWatcher2.setThreshold(priceTier.price, false);
                        unitView = unitView1;
                    } else if (index == 1) {
                        minEdit = minEdit2;
                        priceEdit = priceEdit2;
                        unitView = unitView2;
                        priceWatcher3.setThreshold(priceTier.price, false);
                    } else if (index == 2) {
                        minEdit = minEdit3;
                        priceEdit = priceEdit3;
                        unitView = unitView3;
                    } else {
                        break;
                    }
                    StringBuilder amountBuilder = new StringBuilder();
                    // Every tier but the last shows its range and the last shows an open start,
                    // each followed by the unit: tiers starting at 1 (ending at 9) and at 10 with
                    // unit "kg" show "1-9kg" and "≥ 10kg".
                    if (index < priceTierCount - 1) {
                        amountBuilder.append(priceTier.minimum).append("-").append(priceTier.maxmum);
                    } else {
                        amountBuilder.append("≥ ").append(priceTier.minimum);
                    }
                    unitView.setText("元/" + StringUtils.toSafeString((Object) specPrice.unit));
                    minEdit.setText(amountBuilder.append(specPrice.unit).toString());
                    priceEdit.setText(StringUtils.toSafeString((Object) priceTier.price));
                    priceEdit.setSelection(priceEdit.getText().toString().length());
                }
            } else {
                // With an empty list row one is cleared, and below, rows two and three are hidden.
                minEdit1.setText("");
                priceEdit1.setText("");
            }
            // Row visibility follows the tier count and is set after the texts, so it decides
            // which rows later syncs and checks include.
            specRow2.setVisibility(priceTierCount > 1 ? View.VISIBLE : View.GONE);
            specRow3.setVisibility(priceTierCount > 2 ? View.VISIBLE : View.GONE);
        }
    }

    private void setPriceTier(int index, SpecPriceResponseDto priceResponseDtoTier) {
        // Updates a tier in place by index, or appends it when the list is one short. Callers go
        // 0, 1, 2 in order, so each append lands at the right index. Tiers beyond the visible rows
        // stay in the list unchanged.
        if (specPrice.prices.size() > index) {
            specPrice.prices.get(index).minimum = priceResponseDtoTier.minimum;
            specPrice.prices.get(index).maxmum = priceResponseDtoTier.maxmum;
            specPrice.prices.get(index).price = priceResponseDtoTier.price;
        } else {
            specPrice.prices.add(priceResponseDtoTier);
        }
    }

    private SpecPriceResponseDto buildPriceTier(EditText minEdit, EditText priceEdit) {
        SpecPriceResponseDto priceResponseDtoTier = new SpecPriceResponseDto();
        priceResponseDtoTier.price = parseInput(priceEdit);
        // The quantity is cut to a whole number: "10-99kg" gives 10.
        priceResponseDtoTier.minimum = (long) parseInput(minEdit);
        return priceResponseDtoTier;
    }


    private void syncPrices() {
        // Skipped while bindSpec fills the fields and when nothing is bound.
        if (updating){
            return;
        }
        if(specPrice == null) {
            return;
        }
        isValid(false);
        if (specPrice.prices == null) {
            specPrice.prices = new ArrayList<>();
        }
        // Visible rows are copied into specPrice.prices, and each tier's maxmum is set to one
        // below the next row's minimum, as in getSpecPrice but written into the bound list.
        int row2Visibility = specRow2.getVisibility();
        int row3Visibility = specRow3.getVisibility();
        setPriceTier(0, buildPriceTier(minEdit1, priceEdit1));
        if (row2Visibility == View.VISIBLE) {
            SpecPriceResponseDto priceResponseDtoTier = buildPriceTier(minEdit2,priceEdit2);
            specPrice.prices.get(0).maxmum = priceResponseDtoTier.minimum - 1;
            setPriceTier(1, priceResponseDtoTier);
        }
        if (row3Visibility == View.VISIBLE) {
            SpecPriceResponseDto priceResponseDtoTier = buildPriceTier(minEdit3,priceEdit3);
            specPrice.prices.get(1).maxmum = priceResponseDtoTier.minimum - 1;
            setPriceTier(2, priceResponseDtoTier);
        }
    }
}
