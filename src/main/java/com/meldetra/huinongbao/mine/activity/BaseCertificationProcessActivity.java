/*
 * Runs a four-step certification flow inside one activity. The launch extras give the
 * certification type, the starting step, the npt flag, the price, a reset flag and prior-record
 * values, and onCreate copies them into fields before it shows the first step. Each step is a
 * fragment from FragmentFactories placed in fl_fragment_content, while updateStepViews colours the
 * four-step indicator. Later step changes arrive as AdvRequestEvent posts on the main thread, and
 * each event's code is the target step. switchFragment hides the current fragment, shows the new
 * one and copies the shared fields into its arguments. Back and toolbar navigation from the
 * payment fragment return to step 1 instead of leaving.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.AdvRequestEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.mine.fragment.CertificationPaymentFragment;
import com.meldetra.huinongbao.mine.fragment.certtype.FragmentFactories;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseCertificationProcessActivity extends BaseActivity {

    @BindView(R.id.tb_toobar)
    Toolbar tbToobar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_step_one_pic)
    TextView tvStepOnePic;
    @BindView(R.id.tv_step_one_name)
    TextView tvStepOneName;
    @BindView(R.id.iv_step_one_progress)
    ImageView ivStepOneProgress;
    @BindView(R.id.iv_step_one_mask)
    ImageView ivStepOneMask;
    @BindView(R.id.tv_step_two_pic)
    TextView tvStepTwoPic;
    @BindView(R.id.tv_step_two_name)
    TextView tvStepTwoName;
    @BindView(R.id.iv_step_two_progress)
    ImageView ivStepTwoProgress;
    @BindView(R.id.iv_step_two_mask)
    ImageView ivStepTwoMask;
    @BindView(R.id.tv_step_three_pic)
    TextView tvStepThreePic;
    @BindView(R.id.tv_step_three_name)
    TextView tvStepThreeName;
    @BindView(R.id.iv_step_three_progress)
    ImageView ivStepThreeProgress;
    @BindView(R.id.iv_step_three_mask)
    ImageView ivStepThreeMask;
    @BindView(R.id.tv_step_four_pic)
    TextView tvStepFourPic;
    @BindView(R.id.tv_step_four_name)
    TextView tvStepFourName;
    @BindView(R.id.iv_step_four_progress)
    ImageView ivStepFourProgress;
    @BindView(R.id.iv_step_four_mask)
    ImageView ivStepFourMask;
    /**
     * The defaults match the fallbacks in onCreate. certificationType picks both the fragments
     * from fragmentFactory and the toolbar title.
     */
    private int certificationType = FragmentFactories.PERSON_TYPE;
    /**
     * isNpt and price are replaced only by an event with code 1 in receiveChangeFragment; other
     * codes keep the launch values.
     */
    private boolean isNpt = false;
    private double price = 0;
    /**
     * Kept so onDestroy can release the bound view fields.
     */
    private Unbinder binder;
    private FragmentTransaction transaction;
    /**
     * The fragment now on screen: switchFragment hides it before showing the next one, and back
     * handling checks its type.
     */
    private Fragment currentFragment;
    private FragmentFactories fragmentFactory;
    private long oldId;
    private boolean oldCompany = false;
    /**
     * Passed to fragments only through switchFragment; showStep does not put it in the first
     * fragment's arguments.
     */
    private boolean orderStatus = false;

    /**
     * Read from the "isRest" extra and handed to fragments under the key "reset".
     */
    private boolean isRest = false;

    /**
     * Starts the flow without prior-record details, so onCreate falls back to oldCompany false,
     * oldId 0 and orderStatus false. step should be 1 to 4; any other value leads to the result
     * fragment with no indicator step lit.
     */
    public static void start(Context context, int certificationtype, int step, boolean isNpt, double price, boolean isRest) {
        Intent intent = new Intent(context, BaseCertificationProcessActivity.class);
        intent.putExtra("type", certificationtype);
        intent.putExtra("step", step);
        intent.putExtra("isNpt", isNpt);
        intent.putExtra("price", price);
        intent.putExtra("isRest", isRest);
        context.startActivity(intent);

    }

    /**
     * Same as start, but also passes the prior company flag, its id and the order status, which
     * onCreate reads back under the same keys.
     */
    public static void startWithDetails(Context context, int certificationtype, int step, boolean isNpt,
                                        double price, boolean oldCompany, long oldId,
                                        boolean orderStatus, boolean isRest) {
        Intent intent = new Intent(context, BaseCertificationProcessActivity.class);
        intent.putExtra("type", certificationtype);
        intent.putExtra("step", step);
        intent.putExtra("isNpt", isNpt);
        intent.putExtra("price", price);
        intent.putExtra("oldCompany", oldCompany);
        intent.putExtra("oldId", oldId);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("isRest", isRest);
        context.startActivity(intent);
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    /**
     * Turns every step up to and including step green and leaves the rest grey. For step 3, the
     * first three circles, names and progress bars turn green and the fourth stays grey. Any value
     * outside 1 to 4 leaves all four grey and does not touch the masks.
     */
    private void updateStepViews(int step) {
        boolean one = false;
        boolean two = false;
        boolean three = false;
        boolean four = false;
        switch (step) {
            case 1:
                one = true;
                two = false;
                three = false;
                four = false;
                break;
            case 2:
                one = true;
                two = true;
                three = false;
                four = false;
                break;
            case 3:
                one = true;
                two = true;
                three = true;
                four = false;
                break;
            case 4:
                one = true;
                two = true;
                three = true;
                four = true;
                break;
            default:
                break;
        }

        int green = ContextCompat.getColor(this, R.color.color_green_main);
        int gray = ContextCompat.getColor(this, R.color.gray_646464);
        int transparent = ContextCompat.getColor(this, R.color.transparent);

        int oneCircleRes = one ? R.drawable.bg_green_cricle : R.drawable.bg_gray_cricle;
        int oneNameTextColor = one ? green : gray;
        int oneProcessColor = one ? green : transparent;
        tvStepOnePic.setBackgroundResource(oneCircleRes);
        tvStepOneName.setTextColor(oneNameTextColor);
        ivStepOneProgress.setBackgroundColor(oneProcessColor);


        int twoCircleRes = two ? R.drawable.bg_green_cricle : R.drawable.bg_gray_cricle;
        int twoNameTextColor = two ? green : gray;
        int twoProcessColor = two ? green : transparent;
        tvStepTwoPic.setBackgroundResource(twoCircleRes);
        tvStepTwoName.setTextColor(twoNameTextColor);
        ivStepTwoProgress.setBackgroundColor(twoProcessColor);

        int threeCircleRes = three ? R.drawable.bg_green_cricle : R.drawable.bg_gray_cricle;
        int threeNameTextColor = three ? green : gray;
        int threeProcessColor = three ? green : transparent;
        tvStepThreePic.setBackgroundResource(threeCircleRes);
        tvStepThreeName.setTextColor(threeNameTextColor);
        ivStepThreeProgress.setBackgroundColor(threeProcessColor);

        int fourCircleRes = four ? R.drawable.bg_green_cricle : R.drawable.bg_gray_cricle;
        int fourNameTextColor = four ? green : gray;
        int fourProcessColor = four ? green : transparent;
        tvStepFourPic.setBackgroundResource(fourCircleRes);
        tvStepFourName.setTextColor(fourNameTextColor);
        ivStepFourProgress.setBackgroundColor(fourProcessColor);


        // Steps 1 and 2 hide the first three masks. Step 3 hides them and then shows masks one and
        // two again, and step 4 shows all three. The fourth mask is never changed here.
        if (one) {
            ivStepOneMask.setVisibility(View.GONE);
            ivStepTwoMask.setVisibility(View.GONE);
            ivStepThreeMask.setVisibility(View.GONE);
        }
        if (three) {
            ivStepOneMask.setVisibility(View.VISIBLE);
            ivStepTwoMask.setVisibility(View.VISIBLE);
        }
        if (four) {
            ivStepOneMask.setVisibility(View.VISIBLE);
            ivStepTwoMask.setVisibility(View.VISIBLE);
            ivStepThreeMask.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called once, from onCreate. It builds the fragment for step, gives it every shared field as
     * arguments and replaces the container content, so anything already there is removed rather
     * than hidden.
     */
    private void showStep(int step) {
        updateStepViews(step);
        currentFragment = createStepFragment(step);

        Bundle bundle = new Bundle();
        bundle.putInt("bundleType", certificationType);
        bundle.putBoolean("bundleNpt", isNpt);
        bundle.putBoolean("oldCompany", oldCompany);
        bundle.putLong("oldId", oldId);
        bundle.putDouble("bundlePrice", price);
        bundle.putBoolean("reset", isRest);
        currentFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_fragment_content, currentFragment).commit();
    }

    /**
     * Maps step 1 to the advanced fragment, 2 to payment, 3 to waiting and any other value to the
     * result fragment for the current type. It also repaints the step indicator, so each caller
     * updates the header before the fragment is shown.
     */
    private Fragment createStepFragment(int step) {
        updateStepViews(step);
        Fragment fragment;
        if (step == 1) {
            fragment = fragmentFactory.getAdvancedFragment(certificationType);
        } else if (step == 2) {
            fragment = fragmentFactory.getPaymentFragment(certificationType);
        } else if (step == 3) {
            fragment = fragmentFactory.getWaitingFragment(certificationType);
        } else {
            fragment = fragmentFactory.getResultFragment(certificationType);
        }
        return fragment;
    }

    /**
     * Back from the payment step returns to step 1 with null arguments instead of closing; any
     * other fragment gets the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof CertificationPaymentFragment) {
            switchFragment(createStepFragment(1), null);
        } else {
            super.onBackPressed();
        }
    }

    private void setupToolbar() {
        // Mirrors onBackPressed, except that it calls finish() directly when the payment step is
        // not showing.
        tbToobar.setNavigationOnClickListener(v -> {
            if (currentFragment instanceof CertificationPaymentFragment) {
                switchFragment(createStepFragment(1), null);
            } else {
                finish();
            }
        });
        // Any type other than these three keeps the title from the layout.
        if (certificationType == FragmentFactories.PERSON_TYPE) {
            tvTitle.setText("个人高级认证");
        } else if (certificationType == FragmentFactories.COMPANY_TYPE_ONE) {
            tvTitle.setText("企业高级认证");
        } else if (certificationType == FragmentFactories.COMPANY_TYPE_TWO) {
            tvTitle.setText("个体工商户高级认证");
        }
    }

    /**
     * Order matters: the views must be bound before setupToolbar and showStep use them, and
     * fragmentFactory and the intent fields must be set before showStep builds the first fragment.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_certifiacation_process);
        binder = ButterKnife.bind(this);
        // Registered here so receiveChangeFragment gets step changes; onDestroy unregisters it.
        EventBusHelper.register(this);
        fragmentFactory = new FragmentFactories();
        certificationType = getIntent().getIntExtra("type", FragmentFactories.PERSON_TYPE);
        isNpt = getIntent().getBooleanExtra("isNpt", false);
        price = getIntent().getDoubleExtra("price", 0);
        oldId = getIntent().getLongExtra("oldId", 0);
        oldCompany  = getIntent().getBooleanExtra("oldCompany", false);
        orderStatus = getIntent().getBooleanExtra("orderStatus", false);
        isRest = getIntent().getBooleanExtra("isRest", false);

        // A missing step extra defaults to step 1.
        int step = getIntent().getIntExtra("step", 1);
        setupToolbar();
        showStep(step);
    }

    /**
     * Merges the new launch extras into the stored intent. The fields read in onCreate and the
     * step on screen are not updated here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent intentRecent = getIntent();
        if (intentRecent != null){
            intentRecent.putExtras(intent.getExtras());

        }
    }

    /**
     * A null bundle gives the fragment null arguments and none of the shared fields; otherwise the
     * shared flow fields are added on top of the caller's keys. A fragment not yet attached is
     * added beside the hidden current one. An attached one has its old arguments cleared first and
     * is shown again.
     */
    private void switchFragment(Fragment fragment, Bundle bundle) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (bundle != null) {
            // 补充当前认证流程的公共参数
            bundle.putBoolean("bundleNpt", isNpt);
            bundle.putInt("bundleType", certificationType);
            bundle.putDouble("bundlePrice", price);
            bundle.putBoolean("orderStatus", orderStatus);
        }
        if (!fragment.isAdded()) {
            fragment.setArguments(bundle);
            ft.hide(currentFragment).add(R.id.fl_fragment_content, fragment).commit();
        } else {
            if( fragment.getArguments()!=null ){
                fragment.getArguments().clear();
            }
            fragment.setArguments(bundle);
            ft.hide(currentFragment).show(fragment).commit();
        }
        // Runs the commit at once, so the fragment is attached before currentFragment points to it
        // and before any later isAdded check.
        getSupportFragmentManager().executePendingTransactions();

        currentFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
        // Stops event delivery once the activity is destroyed.
        EventBusHelper.unregister(this);

    }

    /**
     * Handles a flow step request on the main thread. The event code is both the step number and a
     * flag, because code 1 also takes the npt choice and the price from the event. The event's
     * params, loaded flag and message reach the next fragment as bundleMapValue, reset and
     * onFailMessage. For example, code 2 with params switches to the payment fragment and lights
     * steps one and two.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeFragment(AdvRequestEvent event) {
        Log.i("abc--", "receiveChangeFragment: status " + event.getCode());
        Bundle bundle = null;
        if (event != null) {
            bundle = new Bundle();
            if (event.getCode() == 1) {
                isNpt = event.isSelected();
                price = event.getPrice();
            }
            bundle.putSerializable("bundleMapValue", event.getParams());
            bundle.putBoolean("reset", event.isLoaded());
            bundle.putString("onFailMessage", event.getContent());

        }
        switchFragment(createStepFragment(event.getCode()), bundle);
    }


}
