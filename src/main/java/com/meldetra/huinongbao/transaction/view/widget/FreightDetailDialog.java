/*
 * Shows a bottom sheet that explains the freight charged for an order. It shows either a
 * free-shipping panel or a breakdown of the freight template, with the bought quantity and the
 * total. The constructor only stores the template, quantity, total freight and goods name.
 * onCreate sizes the window to full width at the bottom, bindViews looks up the views and wires
 * the close icon, and refreshVisibility picks the panel. The breakdown texts are filled only when
 * the freight is nonzero, and then only if a template was given.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.FreightTemplateDetail;
import com.dalvetro.common.utils.StringUtils;

public class FreightDetailDialog extends Dialog {

    private Context context;

    private RelativeLayout freeLayout;
    private RelativeLayout freightLayout;
    private TextView firstWeightText;
    private TextView firstFreightText;
    private TextView continueWeightText;
    private TextView continueFreightText;
    private TextView buyQtyText;
    private TextView totalFreightText;

    private FreightTemplateDetail template;
    /**
     * Total freight as passed in; exactly zero selects the free panel.
     */
    private double freight;
    private long buyQty;
    private String goodsName;

    public FreightDetailDialog(Context context,
                               FreightTemplateDetail template,
                               long buyQty, double freight,
                               String goodsName) {
        super(context, R.style.bottomDialogStyle);
        this.context = context;
        this.template = template;
        this.goodsName = goodsName;
        this.buyQty = buyQty;
        this.freight = freight;
    }

    /**
     * Must run after bindViews, since it uses the view fields set there.
     */
    private void refreshVisibility() {
        // The exact comparison with zero means any nonzero total, however small, shows the
        // breakdown instead.
        if (freight == 0) {
            freeLayout.setVisibility(View.VISIBLE);
            freightLayout.setVisibility(View.GONE);
        } else {
            freeLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.VISIBLE);
            fillTexts();
        }
    }

    private void bindViews() {
        freeLayout = findViewById(R.id.lay_freight_free);
        freightLayout = findViewById(R.id.lay_freight_info);
        firstWeightText = findViewById(R.id.tv_first_heavy);
        firstFreightText = findViewById(R.id.tv_first_freight);
        continueWeightText = findViewById(R.id.tv_continue_heavy);
        continueFreightText = findViewById(R.id.tv_continue_freight);
        buyQtyText = findViewById(R.id.tv_buy_qty);
        totalFreightText = findViewById(R.id.tv_freight);

        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void fillTexts() {
        // Without a template, every breakdown text keeps its layout default, including the
        // quantity and total lines.
        if (template == null) return;
        // The template weights are divided by 1000 and the template money values by 100 before
        // display. For example, a first weight of 5000 prints as 5.0 followed by the unit text,
        // and a money value of 1250 becomes 12.5 before toText formats it.
        firstWeightText.setText("购买量在" + template.getFirstHeavy() / 1000.0 +
                StringUtils.toText((Object) template.getFirstHeavyUnit()) + "以内");
        firstFreightText.setText("运费收取" +
                StringUtils.toText(Double.valueOf(template.getFirstHeavyMoney() / 100.0)) + "元");

        continueWeightText.setText("超过后每增加" +
                template.getContinuedHeavy() / 1000.0 + StringUtils.toText((Object) template.getContinuedHeavyUnit()));
        continueFreightText.setText("运费增加" +
                StringUtils.toText(Double.valueOf(template.getContinuedHeavyMoney() / 100.0)) + "元");

        buyQtyText.setText("已购买货品" +
                StringUtils.toText(Long.valueOf(buyQty)) + StringUtils.toText((Object) goodsName));
        // The total is shown as given and is not divided by 100, unlike the template amounts
        // above.
        totalFreightText.setText("费用合计：" + "¥" + StringUtils.toText(Double.valueOf(freight)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_freight_model);
        Window window = getWindow();
        // Removing the decor view's padding lets the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With full width, wrapped height and bottom gravity, the dialog sits along the bottom
        // edge of the screen.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Touching outside does not close this dialog; only the close icon does.
        setCanceledOnTouchOutside(false);
        // bindViews must come before refreshVisibility, which reads the bound fields.
        bindViews();
        refreshVisibility();
    }
}
