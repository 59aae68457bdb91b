/*
 * Shows a category tree inside a frame and turns taps on its third-level entries into a supply
 * list screen, with the search bar opening the search screen. Optional "cateId1" and "menuTitle"
 * extras, which only buildIntent sets and only when non-empty, are passed to a
 * CategoryListFragment. Once the fragment is in place, the activity hands it the click listener.
 * Views are bound and the event bus is registered in onCreate, then both are released in
 * onDestroy. CountHolder events received in between recolor the title bar and the status bar.
 */
package com.meldetra.huinongbao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.CountHolder;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.category.fragment.CategoryListFragment;
import com.meldetra.huinongbao.common.activity.SearchMainActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.home.contract.ZeroOrderCategoryContract;
import com.meldetra.huinongbao.home.model.bean.ZeroOrderCategoryBean;
import com.meldetra.huinongbao.home.presenter.ZeroOrderCategoryPresenter;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.homecategory.contract.CategoryListeners;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @描述 0元接单分类
 */
public class ZeroOrderCategoryActivity extends BaseMVPActivity<ZeroOrderCategoryPresenter> implements ZeroOrderCategoryContract.IView {

    @BindView(R.id.title_search_ev)
    TextView titleSearchEv;
    @BindView(R.id.fl_categoryLayout)
    FrameLayout flCategoryLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    LinearLayout title;

    Unbinder unbinder;
    /**
     * Handed to the category fragment in initView; each third-level tap opens SupplyListActivity
     * with the tapped CategoryDTO under the "cateDto" extra.
     */
    CategoryListeners.ClassIIICategoryListener onClickClassIIICategoryListener = new CategoryListeners.ClassIIICategoryListener() {
        @Override
        public void OnClassIIICategoryClickListener(CategoryDTO category) {
            Intent intent = new Intent(ZeroOrderCategoryActivity.this, SupplyListActivity.class);
            intent.putExtra("cateDto", category);
            startActivity(intent);
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zero_order_category_layout);
        // Binding must come after setContentView, because the binder searches the window's decor
        // view, and before initView, which sets a listener on titleSearchEv.
        unbinder = ButterKnife.bind(this);
        // Registered before the fragment is added, so the title can react to any CountHolder event
        // posted from this point on; onDestroy unregisters it.
        EventBusHelper.register(this);
        initView();
        initdata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate failed before bind, and unbinding twice would throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusHelper.unregister(this);
    }

    private void initdata() {

    }

    private void initView() {
        // Starts the status bar white, matching the reset branch of categoryListThemeColor.
        if (mImmersionBar != null) {
            mImmersionBar.fitsSystemWindows(true).statusBarColorInt(ContextCompat.getColor(this, R.color.white)).init();
        }
        titleSearchEv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchMainActivity.buildIntent(ZeroOrderCategoryActivity.this, 0, 0));
            }
        });
        //分类
        String menuId1 = null;
        String menuTitle = null;
        // Both extras are optional; when absent the values stay null and the fragment is built
        // with null.
        if (getIntent().hasExtra("cateId1")) {
            menuId1 = getIntent().getStringExtra("cateId1");
        }
        if (getIntent().hasExtra("menuTitle")) {
            menuTitle = getIntent().getStringExtra("menuTitle");
        }
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment into the container, but the
        // restored fragment holds no listener from this new activity instance. The listener is set
        // again, and the method returns so that a second fragment is not stacked in the same
        // container.
        Fragment existing = fm.findFragmentById(R.id.fl_categoryLayout);
        if (existing instanceof CategoryListFragment) {
            ((CategoryListFragment) existing).setCategoryListener(onClickClassIIICategoryListener);
            return;
        }
        CategoryListFragment categoryListFragment = CategoryListFragment.newInstance(menuId1, menuTitle);
        categoryListFragment.setCategoryListener(onClickClassIIICategoryListener);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_categoryLayout, categoryListFragment);
        ft.show(categoryListFragment);
        // commitAllowingStateLoss does not throw if state was already saved, and
        // executePendingTransactions runs the add at once so the fragment is attached before
        // onCreate returns.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();

    }

    /**
     * The event's count is used as an ARGB color int, with 0 meaning reset to white. For example,
     * a count of 0xFF00AA00 paints both the title background and the status bar opaque green.
     * Because 0 is reserved, fully transparent black can never be requested. The null check on
     * title skips events that arrive after the views are unbound.
     */
    @Subscribe
    public void categoryListThemeColor(CountHolder colorHolder) {
        if (title == null || colorHolder == null) return;

        if (colorHolder.getCount() != 0) {
            title.setBackgroundColor(colorHolder.getCount());
            //设置状态栏颜色
            if (mImmersionBar != null) {
                mImmersionBar.fitsSystemWindows(true).statusBarColorInt(colorHolder.getCount()).init();
            }
        } else {
            // Only the reset branch is skipped while the activity is finishing; a non-zero color
            // is still applied.
            if (!isFinishing()) {

                title.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                //设置状态栏颜色
                if (mImmersionBar != null) {
                    mImmersionBar.fitsSystemWindows(true).statusBarColorInt(ContextCompat.getColor(this, R.color.white)).init();
                }
            }
        }
    }

    @Override
    public void getDataList(List<ZeroOrderCategoryBean> list) {

    }

    @Override
    protected ZeroOrderCategoryPresenter generatePresenter() {
        return new ZeroOrderCategoryPresenter();
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, ZeroOrderCategoryActivity.class);
    }

    /**
     * Empty or null arguments leave the extra out, so initView treats them exactly like a missing
     * extra.
     */
    public static Intent buildIntent(Context context, String cateId1, String title) {
        Intent intent = new Intent(context, ZeroOrderCategoryActivity.class);
        if (!StringUtils.isEmpty(cateId1)) {
            intent.putExtra("cateId1", cateId1);
        }

        if (!StringUtils.isEmpty(title)) {
            intent.putExtra("menuTitle", title);
        }
        return intent;
    }
}
