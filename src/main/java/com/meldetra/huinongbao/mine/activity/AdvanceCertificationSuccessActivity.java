/*
 * Shows the advanced-certification success page and offers three next steps: publish a supply,
 * publish a purchase, or open the home screen. onCreate inflates and binds the views, hides the
 * back arrow, and then asks the activity stack manager to finish the activities of classes
 * AdvanceCertificationNoteActivity and AdvanceCertificationActivity. Click handlers are attached
 * by the generated binding from the @OnClick methods.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;

public class AdvanceCertificationSuccessActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.forward)
    ImageView forward;
    @BindView(R.id.msg_count)
    TextView msgCount;
    @BindView(R.id.msg_count_over)
    TextView msgCountOver;
    @BindView(R.id.lay_top_more)
    RelativeLayout layTopMore;
    @BindView(R.id.normal_title_line)
    View normalTitleLine;
    @BindView(R.id.filter_text)
    TextView filterText;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.normal_title_bg)
    RelativeLayout normalTitleBg;
    @BindView(R.id.tv_failed_info_title)
    TextView tvFailedInfoTitle;
    @BindView(R.id.tv_publish_supply)
    TextView tvPublishSupply;
    @BindView(R.id.tv_publish_purchase)
    TextView tvPublishPurchase;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;

    private void initView() {
        titleText.setText(R.string.advance_certification);
        // The back arrow is hidden; the system back key still works and reaches onBackPressed.
        back.setVisibility(View.GONE);
    }

    /**
     * 认证成功后关闭认证说明页和认证页
     */
    private void finishCertificationPages() {
        ActivityStackManager manager = ActivityStackManager.getInstance();
        // Called once from onCreate after binding; nothing here touches the views, so its order
        // relative to initView does not matter.
        manager.finishActivity(AdvanceCertificationNoteActivity.class);
        manager.finishActivity(AdvanceCertificationActivity.class);
    }

    @Override
    public void back(View v) {
        // Routes the toolbar back action to onBackPressed, which only defers to the default
        // behaviour.
        onBackPressed();
    }

    @OnClick(R.id.tv_publish_supply)
    void publishSupply() {
        SupplyUtil.getInstance().releaseBefore504(this);
    }

    @OnClick(R.id.tv_publish_purchase)
    void publishPurchase() {
        PurchaseFlowHelper.publishPurchase(this);
    }

    @OnClick(R.id.tv_back_home)
    void backHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Starts HomeActivity with a plain intent and no flags; this activity is not finished
        // here.
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_certification_success);
        unbinder = ButterKnife.bind(this);
        initView();
        // Runs after the page is set up, so the earlier certification screens are closed only once
        // this success screen exists.
        finishCertificationPages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
