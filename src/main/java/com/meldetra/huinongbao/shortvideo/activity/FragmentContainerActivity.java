/*
 * Hosts a single fragment chosen from the launch extras. Either the class named by the "clz" extra
 * is created by reflection, or, when that extra is empty, an integer "type" is mapped to a
 * fragment by createFragment. The optional "Bundle" extra becomes the fragment's arguments after a
 * "control" entry holding the type is added, and the fragment then replaces the content container.
 * On start and stop the activity posts a TextFlag event carrying the shown fragment's simple class
 * name.
 */
package com.meldetra.huinongbao.shortvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.shortvideo.fragment.CommentContainerFragment;
import com.meldetra.huinongbao.shortvideo.fragment.MessageInfoFragment;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.gyf.immersionbar.ImmersionBar;

public class FragmentContainerActivity extends BaseActivity {

    /**
     * The hosted fragment, assigned in showFragment and read by notifyVisibility on every start
     * and stop.
     */
    private Fragment currentFragment;

    /**
     * Only "clz" is sent, so initView reads type as its default 0 and the fragment gets "control"
     * = 0.
     */
    public static void start(Context context, Class<? extends Fragment> clz) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("clz", clz.getName());
        context.startActivity(intent);
    }

    private Bundle arguments;

    public static void startWithBundle(Context context, Bundle bundle, Class<? extends Fragment> clz) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("Bundle", bundle);
        intent.putExtra("clz", clz.getName());
        context.startActivity(intent);
    }

    /**
     * No "clz" extra is sent, so showFragment takes the createFragment path with this type.
     */
    public static <T> void startWithType(Context context, int type, Bundle bundle) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("Bundle", bundle);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Maps type codes to fragments: 0–4 and 10 give MessageInfoFragment, and 5–9 give
     * CommentContainerFragment. Any other value returns null.
     */
    private Fragment createFragment(int type) {//创建Fragment

        Fragment fragment = null;
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                fragment = new MessageInfoFragment<>();
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                fragment = new CommentContainerFragment<>();
                break;
            case 10:
                fragment = new MessageInfoFragment<>();
                break;
        }
        return fragment;
    }

    private void initView() {
        String clz = getIntent().getStringExtra("clz");
        final int type = getIntent().getIntExtra("type", 0);
        showFragment(type, clz, arguments);
    }

    private void showFragment(int type, String className, Bundle bundle) {
        // A missing or empty class name selects the type path. For example, startWithType(ctx, 7,
        // b) sends no "clz", so createFragment(7) yields a CommentContainerFragment.
        if (TextUtils.isEmpty(className)) {
            currentFragment = createFragment(type);
        } else {
            try {
                // newInstance needs an accessible no-argument constructor, and any failure here is
                // only printed.
                currentFragment = (Fragment) Class.forName(className).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (bundle == null) {
            bundle = new Bundle();
        }
        // This writes into the caller's bundle in place and overwrites any existing "control"
        // value.
        bundle.putInt("control", type);
        currentFragment.setArguments(bundle);
        replaceFragment(currentFragment);
    }

    @Override
    protected boolean isOpenPageAnalytics() {
        return false;
    }

    private void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_fragment_content, fragment);
        // commit only schedules the transaction, so the fragment is attached on a later
        // main-thread pass.
        transaction.commit();
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 1F).init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        // This must run before initView, because showFragment takes this field as the fragment's
        // arguments.
        arguments = getIntent().getBundleExtra("Bundle");
        initImmersionBar();
        initView();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Posts false when the activity starts; onStop posts true for the same fragment name.
        notifyVisibility(false);
    }

    private void notifyVisibility(boolean isVisible) {
        // Posts nothing when no fragment was set or the fragment is hidden.
        if (currentFragment != null && !currentFragment.isHidden()) {
            String name = currentFragment.getClass().getSimpleName();
            EventBusHelper.post(new TextFlag(name, isVisible));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        notifyVisibility(true);
    }
}
