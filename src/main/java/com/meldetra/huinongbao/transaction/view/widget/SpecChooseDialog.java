/*
 * Bottom dialog for choosing one product specification and a purchase quantity, priced by quantity
 * tier. fillSpecs renders one chip per spec from the order supply. Building the chip for the
 * selected spec records it, seeds the stepper with the quantity and refreshes unit price and
 * total. Tapping a chip rewrites every spec's selection flag and rebuilds all chips, which resets
 * the quantity to 1. Stepper changes re-price through updateTotal, and confirming hands the
 * selected spec and quantity to the listener.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecChooseDialog extends Dialog {
    private StepperView stepper;
    private RoundedImageView productImage;
    private TextView priceView;
    private FlexboxLayout specLayout;
    private TextView totalView;
    private Context context;
    private List<SupplySpecsBean> specs = new ArrayList<>();
    private OrderSupplyBean orderSupply;
    private OnSpecConfirmListener listener;
    private SupplySpecsBean selectedSpec;
    /**
     * Quantity to pre-fill; after the first chip tap it is set to 0, so later rebuilds start at 1.
     */
    private long buyNum;

    public SpecChooseDialog(@NonNull Context context, OrderSupplyBean orderSupply, long buyNum, OnSpecConfirmListener listener) {
        super(context, R.style.bottomDialogStyle);
        this.context = context;
        this.orderSupply = orderSupply;
        this.buyNum = buyNum;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_spec_lay);
        Window win = this.getWindow();
        if (win != null) {
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams dialogLp = win.getAttributes();
            dialogLp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogLp.gravity = Gravity.BOTTOM;
            win.setAttributes(dialogLp);
        }
        this.setCanceledOnTouchOutside(false);
        // initViews must run first, because chip creation writes to the stepper and price views it
        // looks up.
        initViews();
        fillSpecs();
    }

    private void fillSpecs() {
        if (this.orderSupply == null) {
            return;
        }
        ImageLoadUtil.displayImage(StringUtils.toStr((Object) orderSupply.getMainPicUrl()), productImage);
        // The selection flags set below are written onto the beans in the list returned by
        // getSpecs.
        specs = orderSupply.getSpecs();
        if (specs == null || specs.isEmpty()) {
            // Without specs no chip is selected, so selectedSpec stays null and prices show 0.
            return;
        }
        specLayout.setPadding(0, 0, 0, 0);
        specLayout.setFlexWrap(FlexWrap.WRAP);
        specLayout.removeAllViews();
        boolean hasSelected = false;
        // 检查是否有默认预选商品,没有，就默认第一个
        for (int i = 0; i < specs.size(); i++) {
            if (specs.get(i).isSelected()) {
                hasSelected = true;
                break;
            }
        }
        // Example: specs A, B and C with none flagged become A selected and B and C unselected
        // before their chips are built.
        for (int i = 0; i < specs.size(); i++) {
            if (!hasSelected) {
                specs.get(i).setSelected(i == 0);
            }
            TextView specView = createSpecView(i);
            specLayout.addView(specView);
        }
    }
    private void initViews() {
        stepper = (StepperView) findViewById(R.id.stepper_buy_num);
        productImage = (RoundedImageView) findViewById(R.id.iv_product);
        priceView = (TextView) findViewById(R.id.tv_unit_price);
        specLayout = (FlexboxLayout) findViewById(R.id.flex_box_layout);
        totalView = (TextView) findViewById(R.id.tv_amt);
        Button confirmBtn = (Button) findViewById(R.id.btn_commit);
        confirmBtn.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                long value = stepper.getValue();
                if (value < 1) {
                    // A quantity under 1 is refused with a toast, and the dialog stays open.
                    UiUtil.showToast(context.getString(R.string.change_buy_number_fail) + StringUtils.toStr(1));
                    return;
                }
                listener.onConfirm(selectedSpec, value);
                SpecChooseDialog.this.dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecChooseDialog.this.dismiss();
            }
        });
        stepper.setListener(new StepperView.OnValueChangeListener() {
            @Override
            public void onValueChange(View view, long newValue) {
                Logger.error("onValueChange: " + newValue);
                // Re-prices on each stepper change, because the tier price depends on the
                // quantity.
                updateTotal();
            }

            @Override
            public void edtOnClick() {

            }
        });
    }

    private void updateTotal() {
        // Unit price comes from the tier for the current quantity, and the total multiplies that
        // price by the quantity, e.g. a tier price of 2.5 at quantity 4 shows 10.0.
        double selectedPrice = getSelectedPrice();
        priceView.setText(StringUtils.toStr(selectedPrice));
        totalView.setText(StringUtils.toStr(selectedPrice * stepper.getValue()));
    }

    private TextView createSpecView(final int index) {
        TextView tv = new TextView(context);
        tv.setText(StringUtils.toStr((Object) specs.get(index).getSpec()));
        tv.setGravity(Gravity.CENTER);
        tv.setLines(1);
        // Padding, margins and minimum width are raw pixel values, not dp.
        tv.setPadding(20, 10, 20, 10);
        tv.setTextSize(13);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 0, 10, 10);
        lp.setMinWidth(100);
        tv.setLayoutParams(lp);
        if (specs.get(index).isSelected()) {
            selectedSpec = specs.get(index);
            // A quantity of 0 or less becomes 1. Setting it can already trigger updateTotal
            // through the stepper listener; the explicit call covers the case where the value did
            // not change and no event fires.
            stepper.setValue(buyNum<=0?1:buyNum);
            updateTotal();
            tv.setBackgroundResource(R.drawable.spec_selected_bg);
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_green_main));
        } else {
            tv.setBackgroundResource(R.drawable.spec_un_selected_bg);
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_black_222222));
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All chips are rebuilt instead of restyling two, so each new chip re-reads its
                // flag and the selected one updates selectedSpec.
                specLayout.removeAllViews();
                for (int j = 0; j < specs.size(); j++) {
                    specs.get(j).setSelected(j == index);
                    // Clearing buyNum inside the loop makes the rebuilt selected chip set the
                    // stepper to 1, discarding the previous quantity.
                    buyNum = 0;
                    TextView childTv = createSpecView(j);
                    specLayout.addView(childTv);
                }

            }
        });
        return tv;
    }

    private double getSelectedPrice() {
        if (selectedSpec == null) {
            return 0;
        }
        // The tier lookup is left to OrderUtils, given the stepper value and the spec's price
        // list.
        return OrderUtils.getTierPrice(stepper.getValue(), selectedSpec.getPrices());
    }

    public interface OnSpecConfirmListener {
        void onConfirm(SupplySpecsBean bean, long buyNum);
    }
}
