/*
 * Hosts the buyer or seller complaint screen. It has four radio tabs (all, in progress, ended,
 * cancelled), each showing a child list fragment whose status is the tab index, plus a red dot
 * over each tab. When the view is created, the type is read from the arguments, the child lists
 * are built and tab 0 is shown. Two requests then run: one for per-status counts that are written
 * into the tab labels, and one for flags that drive the red dots. EventBus events re-run these: a
 * MyAppealEvent without an appeal refreshes the dots, and a FinishEvent reloads the counts and
 * every child list.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FinishEvent;
import com.meldetra.huinongbao.event.MyAppealEvent;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.mine.model.bean.AppealStatusBean;
import com.meldetra.huinongbao.mine.model.bean.AppealStatusNumberBean;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class MyComplaintListFragment extends BaseFragment {

    /**
     * Only these two values pass newInstance; the type picks both the count endpoint and which
     * fields of AppealStatusBean drive the red dots.
     */
    public static final int TYPE_BUYER = 1;
    public static final int TYPE_SELLER = 2;
    public static final String TYPE_KEY = "TYPE";
    @BindView(R.id.radio1)
    RadioButton radioAll;
    @BindView(R.id.radio2)
    RadioButton radioComplaintIng;
    @BindView(R.id.radio3)
    RadioButton radioComplaintEnd;
    @BindView(R.id.radio4)
    RadioButton radioComplaintCancel;
    @BindView(R.id.note0)
    TextView noteAll;
    @BindView(R.id.note1)
    TextView noteComplaintIng;
    @BindView(R.id.note2)
    TextView noteComplaintEnd;
    @BindView(R.id.note3)
    TextView noteComplaintCancel;
    private Unbinder unbinder;
    /**
     * Child lists indexed by tab; the list outlives the view, so it is filled once and reused when
     * the view is recreated.
     */
    private List<MyComplaintListItemFragment> fragments = new ArrayList<>();
    /**
     * Index of the tab currently shown; showTab uses it to find the fragment to hide.
     */
    private int selectedIndex = 0;
    /**
     * Stays 0 when no arguments were set; loadData then takes the seller branch and
     * updateNoteVisibility returns without touching the dots.
     */
    private int type;

    public static MyComplaintListFragment newInstance(int type) {
        // Rejecting other values here keeps type at 1 or 2 whenever the fragment is built through
        // this factory.
        if (type != TYPE_BUYER && type != TYPE_SELLER) {
            throw new RuntimeException("invalid type: " + type);
        }
        MyComplaintListFragment fragment = new MyComplaintListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        fragment.setArguments(args);

        return fragment;
    }

    private void initArguments() {
        Bundle arg = getArguments();

        if (arg != null) {
            type = arg.getInt(TYPE_KEY);
        }
    }

    private void setupViews() {
        radioAll.setText(getString(R.string.complaint_all));
        radioComplaintIng.setText(getString(R.string.complaint_ing));
        radioComplaintEnd.setText(getString(R.string.complaint_end));

        radioComplaintCancel.setVisibility(View.VISIBLE);
        radioComplaintCancel.setText(getString(R.string.complaint_cancel));

        // 每个 tab 一个列表, tab 序号即列表的 status
        for (int i = fragments.size(); i < 4; i++) {
            // Because the loop starts at fragments.size(), a recreated view adds no more children
            // and each tab keeps exactly one.
            MyComplaintListItemFragment itemFragment = MyComplaintListItemFragment.newInstance(type, i);
            fragments.add(itemFragment);
        }

        // Tab 0 is shown on every view creation; if another tab was selected before, showTab hides
        // it.
        showTab(0);
    }

    /**
     * 买家: 查询各状态申诉数量
     */
    private void loadBuyerAppealNum() {
        // Counts come back as a list of status/number pairs; failures are ignored, so the labels
        // keep the plain texts set in setupViews.
        RequestManager.getInstance().createRequestService(MineNewApiService.class)
                .getBuyerAppealNumbers()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseHttpObserver<List<AppealStatusNumberBean>>(
                        AppConstants.RequestTag.QUERY_BUYER_APPEAL_NUM.tagName) {

                    @Override
                    public void onFail(int errorNo, String message) {
                    }

                    @Override
                    public void onSuccess(List<AppealStatusNumberBean> data) {
                        if (data == null) {
                            return;
                        }
                        // The response can arrive after the screen has closed; without an attached
                        // activity and context, the getString calls in updateRadioTexts would
                        // fail.
                        if (getActivity() == null
                                || getActivity().isFinishing()
                                || getContext() == null) {
                            return;
                        }
                        updateRadioTexts(data);
                    }
                });

    }

    /**
     * 卖家: 查询各状态申诉数量
     */
    private void loadSellerAppealNum() {
        // Same handling as the buyer request, reading the seller endpoint instead.
        RequestManager.getInstance().createRequestService(MineNewApiService.class)
                .getSellerAppealNumbers()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseHttpObserver<List<AppealStatusNumberBean>>(AppConstants.RequestTag.QUERY_BUYER_APPEAL_NUM.tagName) {

                    @Override
                    public void onFail(int errorNo, String message) {
                    }

                    @Override
                    public void onSuccess(List<AppealStatusNumberBean> data) {
                        if (data == null) {
                            return;
                        }
                        if (getActivity() == null
                                || getActivity().isFinishing()
                                || getContext() == null) {
                            return;
                        }
                        updateRadioTexts(data);
                    }
                });

    }

    /**
     * Adds the fragment on first use, shows it, hides the previously selected one, then runs the
     * transaction at once. Example: going from tab 2 to tab 1, fragment 1 is added if new and
     * shown, fragment 2 is hidden if visible, and selectedIndex becomes 1.
     */
    private void showTab(int index) {
        Fragment currentFragment = fragments.get(index);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each child is added under the same tag, its class's simple name, so tags cannot tell the
        // four apart.
        if (!currentFragment.isAdded()) {
            transaction
                    .add(R.id.fragment_container,
                            currentFragment,
                            currentFragment.getClass().getSimpleName());
        }
        if (!currentFragment.isVisible()) {
            transaction.show(currentFragment);
        }

        // On the first call both indexes are 0, so nothing is hidden.
        if (selectedIndex != index) {
            Fragment originFragment = fragments.get(selectedIndex);
            if (originFragment.isVisible()) {
                transaction.hide(originFragment);
            }
        }

        selectedIndex = index;
        transaction.commit();

        // Runs the commit immediately, so isAdded and isVisible are up to date if another tab is
        // picked right after.
        fragmentManager.executePendingTransactions();
    }

    private void initData() {
        // Passing null skips the early return in onAppealChanged, so the red-dot request always
        // runs on view creation.
        onAppealChanged(null);
        loadData();
    }

    public void loadData() {
        // Any type other than TYPE_BUYER, including an unset 0, loads the seller counts.
        if (TYPE_BUYER == type) {
            loadBuyerAppealNum();
        } else {
            loadSellerAppealNum();
        }
    }

    /**
     * 申诉状态变化时刷新红点
     */
    @Subscribe
    public void onAppealChanged(MyAppealEvent event) {
        // Only events without an appeal, such as the null passed from initData, reach the count
        // request below.
        if (event != null && event.appeal != null) {
            //申诉列表会接收到这个通知,具体更新到内存
            return;
        }

        RequestManager.getInstance().createRequestService(MineNewApiService.class)
                .getAppealStatusCount()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseHttpObserver<AppealStatusBean>(AppConstants.RequestTag.APPEAL_LIST_COUNT.tagName) {

                    @Override
                    public void onFail(int errorNo, String message) {

                    }

                    @Override
                    public void onSuccess(AppealStatusBean data) {
                        // A null body or a failure leaves the dots as they were.
                        if (data != null) {
                            updateNoteVisibility(data);
                        }
                    }
                });
    }

    @Subscribe
    public void onApplealNumChanged(FinishEvent finishEvent) {
        // Reloads the tab counts and restarts every child list from page one.
        loadData();

        for (MyComplaintListItemFragment fragment : fragments) {
            fragment.initData();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation; a reused one is detached from its old parent
        // before being returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_complaint_layout, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Binding must come before setupViews and the requests, which use the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initArguments();
        setupViews();
        initData();

        // Registered after the first loads start; onDestroyView unregisters it.
        EventBusHelper.register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBusHelper.unregister(this);
        // Cancels by tag; the seller count request also uses the buyer tag, so this covers both
        // count requests.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.APPEAL_LIST_COUNT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.QUERY_BUYER_APPEAL_NUM.tagName);
    }

    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4})
    public void onViewClicked(View view) {
        // Each radio id maps to the tab index in the same position, radio1 to 0 through radio4 to
        // 3.
        switch (view.getId()) {
            case R.id.radio1:
                showTab(0);
                break;
            case R.id.radio2:
                showTab(1);
                break;
            case R.id.radio3:
                showTab(2);
                break;
            case R.id.radio4:
                showTab(3);
                break;
        }
    }

    /**
     * 控制红点显示隐藏
     */
    public void updateNoteVisibility(@NonNull AppealStatusBean statusBean) {

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each dot starts hidden and is shown only when its count is above zero. Example: a buyer
        // whose bean has sAppealing 2 and every other buyer field 0 sees only the in-progress dot.
        int allVisibility = View.GONE;
        int processVisibility = View.GONE;
        int doneVisibility = View.GONE;
        int cancelVisibility = View.GONE;
        // Buyers read the s-prefixed fields; sellers read sAccept for the all tab and the
        // a-prefixed fields for the others.
        if (type == TYPE_BUYER) {
            allVisibility = statusBean.sSubmit > 0 ? View.VISIBLE : View.GONE;
            processVisibility = statusBean.sAppealing > 0 ? View.VISIBLE : View.GONE;
            doneVisibility = statusBean.sComplete > 0 ? View.VISIBLE : View.GONE;
            cancelVisibility = statusBean.sCancel > 0 ? View.VISIBLE : View.GONE;
        } else if (type == TYPE_SELLER) {
            allVisibility = statusBean.sAccept > 0 ? View.VISIBLE : View.GONE;
            processVisibility = statusBean.aAppealing > 0 ? View.VISIBLE : View.GONE;
            doneVisibility = statusBean.aComplete > 0 ? View.VISIBLE : View.GONE;
            cancelVisibility = statusBean.aCancel > 0 ? View.VISIBLE : View.GONE;
        } else {
            // With any other type the dots are left unchanged.
            return;
        }

        noteAll.setVisibility(allVisibility);
        noteComplaintIng.setVisibility(processVisibility);
        noteComplaintEnd.setVisibility(doneVisibility);
        noteComplaintCancel.setVisibility(cancelVisibility);
    }

    /**
     * Every entry's number adds to the all-tab total, whatever its status; statuses 1, 2 and 3
     * also set their own tab, and any of those missing from the list shows 0. Example: entries (1,
     * 3) and (3, 2) give in progress 3, cancelled 2, all 5 and ended 0.
     */
    private void updateRadioTexts(List<AppealStatusNumberBean> list) {
        int size = list.size();
        int tabNumSum = 0;
        int tabNumTemp = 0;
        // Records which statuses appeared, so the missing ones can be reset to 0 after the loop.
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < size; i++) {
            AppealStatusNumberBean bean = list.get(i);
            int status = bean.getStatus();
            tabNumTemp = bean.getNum();
            tabNumSum += tabNumTemp;
            set.add(status);
            switch (status) {
                case 1:
                    radioComplaintIng.setText(getString(R.string.complaint_ing_num, tabNumTemp + ""));
                    break;
                case 2:
                    radioComplaintEnd.setText(getString(R.string.complaint_end_num, tabNumTemp + ""));
                    break;
                case 3:
                    radioComplaintCancel.setText(getString(R.string.complaint_cancel_num, tabNumTemp + ""));
                    break;
            }
        }

        radioAll.setText(getString(R.string.complaint_all_num, "" + tabNumSum));
        if (!set.contains(1)) {
            radioComplaintIng.setText(getString(R.string.complaint_ing_num, 0 + ""));
        }
        if (!set.contains(2)) {
            radioComplaintEnd.setText(getString(R.string.complaint_end_num, 0 + ""));
        }
        if (!set.contains(3)) {
            radioComplaintCancel.setText(getString(R.string.complaint_cancel_num, 0 + ""));
        }
    }
}
