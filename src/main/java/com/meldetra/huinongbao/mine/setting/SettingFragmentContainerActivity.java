/*
 * Hosts one settings fragment chosen at launch by its class name, carried in the "clz" intent
 * extra, with an optional "Bundle" extra supplying the fragment's arguments. onCreate reads the
 * bundle, builds the named fragment by reflection and places it in fl_fragment_content. It then
 * builds the toolbar with the title looked up in fragmentTitles, falling back to "设置". The static
 * start methods are the entry points that fill these extras.
 */
package com.meldetra.huinongbao.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.setting.fragment.AccountInfoFragment;
import com.meldetra.huinongbao.mine.setting.fragment.FreightTemplateFragment;
import com.meldetra.huinongbao.mine.setting.fragment.PrivacySettingFragment;
import com.meldetra.huinongbao.mine.setting.fragment.SettingCurrencyFragment;
import com.meldetra.huinongbao.mine.setting.fragment.SettingMessageReceivedManagerFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;

import java.util.HashMap;
import java.util.Map;

public class SettingFragmentContainerActivity extends BaseActivity {

    private Bundle bundleArgs;
    /**
     * Default title, kept when clz is missing or is not a key of fragmentTitles.
     */
    private String title = "设置";

    /**
     * Keys are fully qualified class names, the same form the start methods write into the "clz"
     * extra.
     */
    public static Map<String, String> fragmentTitles = new HashMap<>();

    static {
        fragmentTitles.put(SettingCurrencyFragment.class.getName(), "通用设置");
        fragmentTitles.put(PrivacySettingFragment.class.getName(), "隐私设置");
        fragmentTitles.put(FreightTemplateFragment.class.getName(), "运费模板");
        fragmentTitles.put(AccountInfoFragment.class.getName(), "账户资料");
        fragmentTitles.put(SettingMessageReceivedManagerFragment.class.getName(), "消息类型接收管理");
    }

    private Fragment fragment;// 当前Fragment

    public static void startWithClass(Context context, Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, SettingFragmentContainerActivity.class);
        // The class is sent as its name string and turned back into an instance by reflection in
        // showFragment.
        intent.putExtra("clz", fragmentClass.getName());
        context.startActivity(intent);
    }

    private void initView() {
        String clz = getIntent().getStringExtra("clz");
        // The title is resolved here, before initHnToolbar reads it.
        if (!TextUtils.isEmpty(clz) && fragmentTitles.containsKey(clz)) {
            title = fragmentTitles.get(clz);
        }
        // A clz outside fragmentTitles is still shown; only the title falls back to the default.
        showFragment(clz, bundleArgs);
    }

    @Override
    protected void initHnToolbar() {
        // A fresh config is built on each call, taking whatever title holds at that moment.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = title;
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        // Read before initView because showFragment needs it; null when no "Bundle" extra was
        // given.
        bundleArgs = getIntent().getBundleExtra("Bundle");
        initView();
        // Must come after initView so title already holds the looked-up value.
        initHnToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public static void startWithBundleAndClass(Context context, Bundle bundle, Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, SettingFragmentContainerActivity.class);
        intent.putExtra("Bundle", bundle);
        intent.putExtra("clz", fragmentClass.getName());
        context.startActivity(intent);
    }

    /**
     * Sets no "clz" extra, so showFragment returns at once, no fragment is added and the default
     * title is shown.
     */
    public static void startWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SettingFragmentContainerActivity.class);
        intent.putExtra("Bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 初始化时根据Fragment名称显示不同的Fragment
     */
    private void showFragment(String fragmentName, Bundle bundleArgs) {
        // A missing or empty name leaves the container empty.
        if (TextUtils.isEmpty(fragmentName)) {
            return;
        }
        try {
            // Reflection needs a public no-argument constructor; if loading or construction fails,
            // the exception is only printed and fragment keeps its previous value, null on first
            // use.
            fragment = (Fragment) Class.forName(fragmentName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty Bundle is used when none was passed, so the fragment always receives a non-null
        // arguments object.
        if (bundleArgs == null) {
            bundleArgs = new Bundle();
        }
        fragment.setArguments(bundleArgs);
        replaceFragment(fragment);
    }

    /**
     * 替换Fragment
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in fl_fragment_content before adding this one.
        fragmentTransaction.replace(R.id.fl_fragment_content, fragment);
        fragmentTransaction.commit();
    }
}
