/*
 * Shows the user's qualifications on three ViewPager pages (waiting to submit, under audit,
 * audited), with three checkable tab views kept in step with the pager in both directions.
 * onCreate binds views, reads the start tab from the intent, builds or reuses the page fragments,
 * then registers on the event bus and requests the list. The response's three lists, plus one
 * license entry placed by its state, are pushed into the three fragments. Any TextStyle event
 * triggers a reload, and onDestroy cancels the tagged request and unregisters. newIntent builds
 * the intent that opens the screen on a chosen tab.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TextStyle;
import com.meldetra.huinongbao.mine.model.bean.QualificationNewResponseBean;
import com.meldetra.huinongbao.mine.view.fragment.AuditingQualificationsFragment;
import com.meldetra.huinongbao.mine.view.fragment.SubmitQualificationsFragment;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQualificationsActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_wait_to_submit)
    CheckedTextView tvWaitToSubmit;
    @BindView(R.id.tv_checking)
    CheckedTextView tvChecking;
    @BindView(R.id.tv_audited)
    CheckedTextView tvAudited;

    /**
     * Set by ButterKnife.bind in onCreate and released once in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Extra key shared by newIntent, which writes it, and fetchDataFromIntent, which reads it.
     */
    private static final String tabIndexExtra = "TAB_INDEX";
    /**
     * Read only once, in initView, to pick the start tab; a value outside 0..2 hits the default
     * branch there and opens tab 0.
     */
    private int tabIndex = 0;   //0待提交；1审核中；2已审核

    /**
     * Pages in pager order, so an index here equals the tab index and the position findPage looks
     * up.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SubmitQualificationsFragment normalFragment;//正常资质
    private AuditingQualificationsFragment auditingFragment;//审核中
    private AuditingQualificationsFragment passFragment;//审核已通过

    /**
     * With no intent or no extra, tabIndex stays 0.
     */
    private void fetchDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            tabIndex = intent.getIntExtra(tabIndexExtra, 0);
        }
    }

    /**
     * Checks only the tab whose id equals checkedId. An id matching none leaves all three
     * unchecked, which onClickTab then treats as page 2.
     */
    private void updateTabChecked(int checkedId) {
        tvWaitToSubmit.setChecked(R.id.tv_wait_to_submit == checkedId);
        tvChecking.setChecked(R.id.tv_checking == checkedId);
        tvAudited.setChecked(R.id.tv_audited == checkedId);
    }

    /**
     * Maps a pager position to its tab; any index other than 0 or 1 picks the audited tab. Called
     * from onPageSelected, so swiping updates the tabs without going through onClickTab.
     */
    private void selectTabByIndex(int index) {
        int checkedId;
        switch (index) {
            case 0:
                checkedId = R.id.tv_wait_to_submit;
                break;
            case 1:
                checkedId = R.id.tv_checking;
                break;
            case 2:
            default:
                checkedId = R.id.tv_audited;
                break;
        }
        updateTabChecked(checkedId);
    }


    /**
     * Runs after initView, so the three fragment fields are already set when a response reaches
     * showQualifications.
     */
    private void initData() {
        EventBusHelper.register(this);
        loadQualifications();
    }

    private void initView() {
        initHnToolbar();

        // After the activity is recreated, FragmentPagerAdapter finds its old fragments by tag and
        // does not call getItem. Reusing them keeps these fields pointing at the pages actually on
        // screen rather than at new instances that would never be shown.
        normalFragment = (SubmitQualificationsFragment) findPage(0);
        if (normalFragment == null) {
            normalFragment = new SubmitQualificationsFragment();
        }
        fragments.add(normalFragment);
        auditingFragment = (AuditingQualificationsFragment) findPage(1);
        if (auditingFragment == null) {
            auditingFragment = new AuditingQualificationsFragment();
        }
        // One fragment class serves both the auditing page and the passed page. This flag selects
        // the auditing variant here, and false selects the passed variant for page 2.
        auditingFragment.setInAuditing(true);
        fragments.add(auditingFragment);
        passFragment = (AuditingQualificationsFragment) findPage(2);
        if (passFragment == null) {
            passFragment = new AuditingQualificationsFragment();
        }
        passFragment.setInAuditing(false);
        fragments.add(passFragment);

        // A limit equal to the page count (3) keeps every page alive, so data pushed into a
        // fragment is not lost when the user swipes away from it.
        vpContent.setOffscreenPageLimit(fragments.size());
        vpContent.setAdapter(new FragmentAdapter(fragments, getSupportFragmentManager()));
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTabByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // default sits with case 0, so an unknown index opens the first tab. onClickTab both
        // checks the tab and moves the pager.
        switch (tabIndex) {
            default:
            case 0:
                onClickTab(tvWaitToSubmit);
                break;
            case 1:
                onClickTab(tvChecking);
                break;
            case 2:
                onClickTab(tvAudited);
                break;
        }
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives a page, "android:switcher:" + pager id + ":" +
     * item id. The item id equals the position because getItemId is not overridden. Returns null
     * on a first start.
     */
    private Fragment findPage(int position) {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position);
    }

    @Override
    protected void initHnToolbar() {
        // Puts the title, the right-side text and its click handler into baseHnToolbarConfig, then
        // hands off to the base implementation.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.my_qualifications);
        baseHnToolbarConfig.rightText = getString(R.string.online_service);
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectActivityUtil.openServiceActivity(MyQualificationsActivity.this, "");
            }
        };
        super.initHnToolbar();
    }

    /**
     * Sends the login ticket to listUserQualifications. The tag MY_QUALIFICATIONS tagName + 1 must
     * match the one onDestroy cancels. Both callbacks skip UI work once the activity is finishing.
     */
    public void loadQualifications() {
        Map<String, Object> params = new HashMap<>();
        String loginTiket = HnUserInfoManager.readLoginTicket(this);
        params.put("ticket", loginTiket);
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .listUserQualifications(params)
                .compose(RxSchedulers.requestTransformer()).
                subscribe(new BaseHttpObserver<QualificationNewResponseBean>(AppConstants.RequestTag.MY_QUALIFICATIONS.tagName + 1) {
                    @Override
                    public void onSuccess(QualificationNewResponseBean qualificationGroupBean) {
                        if (!isFinishing()) {
                            showQualifications(qualificationGroupBean);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // Loading is hidden here on failure; on success, showQualifications hides
                        // it.
                        if (!isFinishing()) {
                            hideLoading();
                        }
                    }
                });
    }


    /**
     * Bound to all three tabs. The check state is set first, and then the page is chosen from
     * whichever tab ended up checked. setCurrentItem fires onPageSelected, which applies the same
     * check state again.
     */
    @OnClick({R.id.tv_wait_to_submit, R.id.tv_checking, R.id.tv_audited})
    public void onClickTab(View view) {
        updateTabChecked(view.getId());
        if (tvWaitToSubmit.isChecked()) {
            vpContent.setCurrentItem(0);
        } else if (tvChecking.isChecked()) {
            vpContent.setCurrentItem(1);
        } else
            vpContent.setCurrentItem(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qualifications);
        unbinder = ButterKnife.bind(this);
        fetchDataFromIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.MY_QUALIFICATIONS.tagName + 1);
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Any TextStyle posted on the bus reloads the whole list on the main thread; the event's
     * contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadSuccess(TextStyle textStyle) {
        //重新加载列表数据
        loadQualifications();
    }

    /**
     * index is stored under tabIndexExtra: 0, 1 and 2 open the three tabs, and any other value
     * opens tab 0.
     */
    public static Intent newIntent(Context context, int index) {
        Intent intent = new Intent(context, MyQualificationsActivity.class);
        intent.putExtra(tabIndexExtra, index);
        return intent;
    }


    /**
     * Adds a license entry at position 0 of the list that matches getBusinessLicenseState. States
     * 1 and 4 go to the waiting list and also get that status; 2 goes to auditing; 3 goes to
     * passed; any other state drops the entry. A missing list is created first, so state 2 with a
     * null auditing list gives [license]. hideLoading runs even when the response is null.
     */
    private void showQualifications(QualificationNewResponseBean qualificationGroupBean) {
        if (qualificationGroupBean != null) {
            List<QualificationNewResponseBean.AuditingBean> noraml = qualificationGroupBean.getNoraml();//待提交
            List<QualificationNewResponseBean.AuditingBean> auditing = qualificationGroupBean.getAuditing();
            List<QualificationNewResponseBean.AuditingBean> pass = qualificationGroupBean.getPass();


            QualificationNewResponseBean.AuditingBean lisence = new QualificationNewResponseBean.AuditingBean();
            lisence.isLicense = true;
            lisence.setCateName("营业执照");
            lisence.setUpdateTime(qualificationGroupBean.businessLicenseRejectTime);
            if (qualificationGroupBean.getBusinessLicenseState() == 4 || qualificationGroupBean.getBusinessLicenseState() == 1) {
                lisence.setStatus(qualificationGroupBean.getBusinessLicenseState());
                if (noraml == null) {
                    noraml = new ArrayList<QualificationNewResponseBean.AuditingBean>();
                }
                noraml.add(0, lisence);
            } else if (qualificationGroupBean.getBusinessLicenseState() == 2) {
                if (auditing == null) {
                    auditing = new ArrayList<QualificationNewResponseBean.AuditingBean>();
                }
                auditing.add(0, lisence);
            } else if (qualificationGroupBean.getBusinessLicenseState() == 3) {
                if (pass == null) {
                    pass = new ArrayList<QualificationNewResponseBean.AuditingBean>();
                }
                pass.add(0, lisence);
            }

            // A list that was absent and did not receive the license entry is passed on as null.
            normalFragment.setSubmitList(noraml);
            auditingFragment.setAuditingData(true, auditing);
            passFragment.setAuditingData(false, pass);
        }
        hideLoading();
    }


    /**
     * Serves a fixed page list shared with the activity. getItem runs only for positions with no
     * fragment already stored under its tag.
     */
    static class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public FragmentAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            // Replaces the initializer's empty list with the caller's list; getCount still copes
            // with null.
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
