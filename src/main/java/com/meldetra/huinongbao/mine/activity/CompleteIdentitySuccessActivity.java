/*
 * Shows a confirmation screen with one of two groups of buttons, chosen by a purpose value: a
 * purchase group for "1" and a supply group for "0". The purpose comes from the launching intent
 * when it carries one, and otherwise from the stored user info. ButterKnife fills the view fields
 * in onCreate, and init then sets which group is visible. Every button goes through onViewClicked,
 * which opens another screen or a card web page and logs an analytics event. All branches but one
 * also return RESULT_OK and close this screen.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

public class CompleteIdentitySuccessActivity extends BaseActivity {
    @BindView(R.id.back_to_homepage)
    TextView backToHomepage;
    @BindView(R.id.back_publish_purchase)
    TextView backPublishPurchase;
    @BindView(R.id.back_card_purchase)
    TextView backCardPurchase;
    @BindView(R.id.ll_purchase)
    LinearLayout llPurchase;
    @BindView(R.id.back_to_homesupply)
    TextView backToHomesupply;
    @BindView(R.id.back_publish_supply)
    TextView backPublishSupply;
    @BindView(R.id.back_card_supply)
    TextView backCardSupply;
    @BindView(R.id.ll_supply)
    LinearLayout llSupply;
    /**
     * Bound as a plain View rather than a TextView. It is visible only for purpose "0" and is
     * handled the same as backToHomepage.
     */
    @BindView(R.id.back_to_homepage1)
    View back_to_homepage1;
    /**
     * Holds the handle returned by ButterKnife.bind, so onDestroy can clear the bindings once; it
     * is null after that.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_identity_success);
        // Binding must follow setContentView because the lookups search the inflated layout, and
        // init must follow binding because it uses the bound fields.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void init() {
        ToolbarHelper.initHnToolbar(this, "修改成功");
        String purpose;
        // An intent extra named "purpose" takes precedence over the stored value whenever it is
        // present.
        if (getIntent().hasExtra("purpose")) {
            purpose = getIntent().getStringExtra("purpose");
        } else {
            purpose = HnUserInfoManager.getUserPurpose();
        }
        // Calling equals on the literal keeps a null purpose from throwing. Any value other than
        // "1" or "0", null included, leaves each group as the layout declared it.
        if ("1".equals(purpose)) {
            llSupply.setVisibility(View.GONE);
            llPurchase.setVisibility(View.VISIBLE);
            back_to_homepage1.setVisibility(View.GONE);
        } else if ("0".equals(purpose)) {
            llSupply.setVisibility(View.VISIBLE);
            llPurchase.setVisibility(View.GONE);
            back_to_homepage1.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.back_card_purchase, R.id.back_publish_purchase, R.id.back_to_homepage,
            R.id.back_to_homepage1,
            R.id.back_card_supply, R.id.back_publish_supply, R.id.back_to_homesupply})
    void onViewClicked(View view) {
        // Both home buttons share one case, so the same intent, event and result apply to either.
        switch (view.getId()) {
            case R.id.back_to_homepage1:
            case R.id.back_to_homepage:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("id", 0);
                startActivity(intent);
                StatisticsHelper.onEvent("gohome_click");
                // The empty RESULT_OK intent lets a caller that used startActivityForResult see
                // that the user left through one of these buttons.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.back_card_purchase:
                // The card URL appends the user id and a type flag to the mobile base URL; for
                // user id 42 it ends in "html/card/?d=42&type=buy".
                RedirectActivityUtil.redirectActivity(this,
                        "web", ServerUrls.mobileBaseUrl +
                                "html/card/?d=" + HnUserInfoManager.getUserId() + "&type=buy");
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.back_publish_purchase:
                PurchaseFlowHelper.publishPurchase(this);
                Map<String, String> map = new HashMap<>();
                map.put("from", "身份选择成功页");
                StatisticsHelper.sendEventWithMap("purchase_click", map);
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            // This supply-side button opens PurchaseListActivity and tags the launch with the
            // identity-success event code under "fromType".
            case R.id.back_to_homesupply:
                Intent purchaseListIntent = new Intent(this, PurchaseListActivity.class);
                purchaseListIntent.putExtra("fromType", AppConstants.TrackEvent.SUPPLY_COMPLETE_IDENTITY_SUCCESS.eventCode);
                startActivity(purchaseListIntent);
                StatisticsHelper.onEvent("gopurchaselist_click");
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.back_card_supply:
                RedirectActivityUtil.redirectActivity(this,
                        "web", ServerUrls.mobileBaseUrl +
                                "html/card/?d=" + HnUserInfoManager.getUserId() + "&type=sale");
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            // Unlike the other cases, this one neither sets a result nor calls finish, so this
            // screen stays on the back stack under whatever the supply release call opens.
            case R.id.back_publish_supply:
                SupplyUtil.getInstance().releaseBefore504(this);
                Map<String, String> supplyMap = new HashMap<>();
                supplyMap.put("from", "身份选择成功页");
                StatisticsHelper.sendEventWithMap("supply_click", supplyMap);
                break;
        }
    }
}
