/*
 * Full-screen host for the online-user list fragment, opened through buildIntent. onCreate binds
 * the title view with ButterKnife and styles the status bar when mImmersionBar is present;
 * initView then hides the title and attaches the fragment. onDestroy releases the bindings.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.view.fragment.OnlineMessageUserListFragment;
import com.dalvetro.common.utils.DeviceUtils;

public class OnlineUserActivity extends BaseActivity {

    private static final String typeKey = "type";
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    private Unbinder unbinder;

    public static Intent buildIntent(Context context){
        return new Intent(context,OnlineUserActivity.class);
    }

    private void initView(){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        layTitle.setVisibility(View.GONE);

        // After the activity is recreated, the fragment manager may already hold the fragment
        // under its simple-name tag, so that instance is reused instead of adding a second copy.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(OnlineMessageUserListFragment.class.getSimpleName());
        Fragment messageFragment = restored != null ? restored : OnlineMessageUserListFragment.newInstance(false);

        if (!messageFragment.isAdded()) {
            // The new instance is added under the same simple-name tag the lookup above searches
            // for.
            fragmentTransaction.add(R.id.fragment_container, messageFragment, messageFragment.getClass().getSimpleName());
        }
        fragmentTransaction.show(messageFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_user_activity);
        unbinder = ButterKnife.bind(this);
        if(mImmersionBar != null){
            // One device model on API 22 gets a solid black status bar instead of the transparent
            // bar with light icons used elsewhere.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && DeviceUtils.getDeviceModel().equals("vivo X7")) {
                mImmersionBar.fitsSystemWindows(false).statusBarColor(R.color.black).init();
            } else {
                mImmersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
            }
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after unbinding prevents a second unbind, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
