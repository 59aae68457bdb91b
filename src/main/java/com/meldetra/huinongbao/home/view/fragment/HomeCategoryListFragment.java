/*
 * Hosts the category list as a child fragment under a title bar with a search box and a
 * shopping-cart badge, and opens the supply list when a third-level category is chosen. Each view
 * creation binds the views, registers for EventBus events, sizes the status-bar spacer, adds or
 * reattaches the child, and fetches the search hint and cart count. Showing the fragment again
 * after it was hidden fetches them again. Events recolor the title bar and refresh the child list.
 * onDestroyView undoes the binding, the registration and the pending request, so callbacks that
 * arrive later must check views for null.
 */
package com.meldetra.huinongbao.home.view.fragment;

import static com.meldetra.huinongbao.AppConstants.RequestTag.GET_CATEGORY_SEARCH_KEYWORD;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.category.fragment.CategoryListFragment;
import com.meldetra.huinongbao.common.activity.SearchMainActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.CountHolder;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.home.HomeTabAction;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.homecategory.contract.CategoryListeners.ClassIIICategoryListener;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeCategoryListFragment extends BaseFragment {

    // 分类列表
    CategoryListFragment categoryListFragment;
    @BindView(R.id.ff_homeCategoryFagmentLayout)
    FrameLayout ffHomeCategoryFagmentLayout;
    @BindView(R.id.home_categoryStatusBar)
    View homeCategoryStatusBar;
    @BindView(R.id.ll_titleLayout)
    LinearLayout llTitleLayout;
    @BindView(R.id.tv_white_home_search)
    TextView tvWhiteHomeSearch;
    @BindView(R.id.home_categoryTitle_search)
    FrameLayout homeCategoryTitleSearch;
    @BindView(R.id.home_categoryShoppingCartRedDot)
    TextView homeCategoryShoppingCartRedDot;
    @BindView(R.id.home_categoryShoppingCartLayout)
    FrameLayout homeCategoryShoppingCartLayout;
    /**
     * Page name passed to both the statistics start call and the end call.
     */
    private final String HOME_CATEGORY_LIST_FRAGMENT = "HomeCategoryListFragment";
    ImmersionBar immersionBar;
    Unbinder unbinder;
    private HomeTabAction mTabAction;

    /**
     * 创建首页菜单的列表Fragment
     */
    public static HomeCategoryListFragment cretaerFragment() {
        return new HomeCategoryListFragment();
    }

    /**
     * Runs the request on the request pool and handles the reply on the main thread. The request
     * is tagged so that onDestroyView can cancel it.
     */
    private void getHomeCategoeyTitleSearch() {
        RequestManager.getInstance().createRequestService(CommonNewApiService.class).getHomeCategoeyTitleSearch()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<String>(GET_CATEGORY_SEARCH_KEYWORD.tagName) {
            @Override
            public void onSuccess(String data) {
                // unbind sets the bound views to null, so a reply that arrives after the view is
                // destroyed is dropped here.
                if (homeCategoryShoppingCartRedDot == null) {
                    return;
                }
                String searchKeyword = "";
                int orderCartCount = 0;
                try {
                    // Fields are read in order, so a reply without orderCartCount still keeps the
                    // keyword. A parse failure leaves an empty keyword and a count of 0. For
                    // {"searchKeyword":"apple","orderCartCount":3} the badge shows 3 and the hint
                    // becomes apple.
                    JSONObject obj = new JSONObject(data);
                    searchKeyword = obj.getString("searchKeyword");
                    orderCartCount = obj.getInt("orderCartCount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (orderCartCount > 0) {
                    homeCategoryShoppingCartRedDot.setText(Integer.toString(orderCartCount));
                    homeCategoryShoppingCartRedDot.setVisibility(View.VISIBLE);
                } else {
                    homeCategoryShoppingCartRedDot.setVisibility(View.GONE);
                }
                // An empty keyword leaves the current hint text unchanged.
                if (!StringUtils.isEmpty(searchKeyword)) {
                    tvWhiteHomeSearch.setText(searchKeyword);
                }
            }
        });
    }

    /***
     * 将分类列表放置在当前View中
     */
    private void initView() {
        // After the host is recreated, the child manager has already put the child back into the
        // container, so it is reused instead of stacking a second one.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment restored = childFragmentManager.findFragmentById(R.id.ff_homeCategoryFagmentLayout);
        if (restored instanceof CategoryListFragment) {
            categoryListFragment = (CategoryListFragment) restored;
            // The click listener is a plain field and is not restored with the child, so it has to
            // be set again.
            categoryListFragment.setCategoryListener(onClickClassIIICategoryListener);
            return;
        }
        categoryListFragment = CategoryListFragment.cretaerFragment();
        categoryListFragment.setCategoryListener(onClickClassIIICategoryListener);
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.ff_homeCategoryFagmentLayout, categoryListFragment);
        fragmentTransaction.show(categoryListFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the add now, so the child is in place before onCreateView returns instead of on a
        // later loop.
        childFragmentManager.executePendingTransactions();
    }

    public HomeCategoryListFragment() {
    }

    /**
     * 当点击ClassIII后回调接口
     */
    ClassIIICategoryListener onClickClassIIICategoryListener = new ClassIIICategoryListener() {
        @Override
        public void OnClassIIICategoryClickListener(CategoryDTO data) {
            // The chosen category goes to the supply list as the cateDto extra.
            Intent intent = new Intent(getActivity(), SupplyListActivity.class);
            intent.putExtra("cateDto", data);
            getActivity().startActivity(intent);
        }


    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a HomeTabAction, mTabAction stays null and onResume records no page
        // start.
        if (context instanceof HomeTabAction) {
            mTabAction = (HomeTabAction) context;
        }
    }

    /**
     * The count carries a color int. A hidden fragment ignores the event.
     */
    @Subscribe
    public void categoryListThemeColor(CountHolder countHolder){
        if (isHidden()){
            return;
        }
        if (llTitleLayout == null || null == countHolder){
            return;
        }
        // A count of zero means no theme color, so the green resource is used instead, and only
        // while the activity is not finishing.
        if (countHolder.getCount() != 0){
            llTitleLayout.setBackgroundColor(countHolder.getCount());
            homeCategoryStatusBar.setBackgroundColor(countHolder.getCount());
        }else{
            if (getActivity() != null && !getActivity().isFinishing()){
                llTitleLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.green_39bf3e));
                homeCategoryStatusBar.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.green_39bf3e));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before the spacer sizing, because homeCategoryStatusBar is a bound
        // field.
        rootView = inflater.inflate(R.layout.fragment_home_category_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBusHelper.register(this);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) homeCategoryStatusBar.getLayoutParams();
        // From API 19 the spacer is as tall as the status bar; below that it collapses to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = UiUtil.getStatusBarHeight();
            lp.height = statusBarHeight;
            // One device model on API 22 gets a black spacer instead.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && DeviceUtils.getDeviceModel().equals("vivo X7")) {
                homeCategoryStatusBar.setBackgroundResource(R.color.black);
            }
        } else {
            lp.height = 0;
        }
        homeCategoryStatusBar.setLayoutParams(lp);
        // Asks for light status bar text; onHiddenChanged asks again when the fragment is shown.
        immersionBar = ImmersionBar.with(activity);
        immersionBar.statusBarDarkFont(false).init();
        initView();
        getHomeCategoeyTitleSearch();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null, which the null checks in onSuccess and
        // categoryListThemeColor depend on.
        unbinder.unbind();
        EventBusHelper.unregister(this);
        // Cancels by the same tag given to the observer in getHomeCategoeyTitleSearch.
        RequestManager.getInstance().cancelRequest(GET_CATEGORY_SEARCH_KEYWORD.tagName);
        Logger.debug("HomeActivity-Fragment生命周期", "onDestroy HomeCategoryListFragment");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mTabAction = null;
    }

    /**
     * 刷新数据
     */
    @Subscribe
    public void onEvent(ExpandEvent event) {
        Logger.debug("pnn-log", "LoginStatusChangeEvent = " + event.expanded);
        // Any ExpandEvent reloads the child list, whatever its expanded value.
        if (categoryListFragment != null) {
            categoryListFragment.refreshData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing do not run onCreateView again, so the status bar style, hint and cart
        // count are refreshed here when the fragment becomes visible.
        if (!hidden) {
            if (immersionBar != null) {
                immersionBar.statusBarDarkFont(false).init();
            }
            getHomeCategoeyTitleSearch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end is recorded on every pause, but onResume records the start only while the
        // sale tab is current.
        StatisticsHelper.recordPageEnd(getActivity(), HOME_CATEGORY_LIST_FRAGMENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTabAction == null) {
            return;
        }
        if (mTabAction.getCurrentTab() == HomeTabAction.TabIndex.SALE) {
            StatisticsHelper.recordPageStart(getActivity(), HOME_CATEGORY_LIST_FRAGMENT);
        }
    }

    @OnClick({R.id.home_categoryTitle_search, R.id.home_categoryShoppingCartLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_categoryTitle_search:
                StatisticsHelper.onEvent("title_search");
                Intent intent = new Intent(getActivity(), SearchMainActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("fromlist", 0);
                // Whatever hint text is shown is passed to the search screen as the keyword, but
                // only if it is not empty.
                if (tvWhiteHomeSearch != null && tvWhiteHomeSearch.getText() != null
                        && !StringUtils.isEmpty(tvWhiteHomeSearch.getText().toString())) {
                    intent.putExtra("keyword", tvWhiteHomeSearch.getText().toString());

                }
                startActivity(intent);
                break;
            case R.id.home_categoryShoppingCartLayout:
                // Wraps the cart URL in the JSON route string passed to redirectActivityNeedLogin,
                // with page set to web.
                String url =
                        "{\"page\":\"web\",\"param\":\"" + ServerUrls.cartListUrl + "\"}";
                RedirectActivityUtil.redirectActivityNeedLogin(getActivity(), url);
                StatisticsHelper.onEvent("cart_list");
                break;
            default:
                break;
        }
    }

}
