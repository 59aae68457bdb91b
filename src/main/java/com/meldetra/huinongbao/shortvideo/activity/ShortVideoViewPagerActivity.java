/*
 * Hosts a two-page pager: a short-video feed fragment that receives jump targets from the intent,
 * and a "mine" fragment. A FlagHolder event turns swiping on or off, a ValueHolder event returns
 * to the first page, and each page change tells every fragment whether it is now shown through
 * onHiddenChanged. Event subscription lasts from onStart to onStop, so events posted while stopped
 * are not received. onNewIntent rereads the jump extras and forwards them to the existing feed
 * fragment instead of rebuilding the pager.
 */
package com.meldetra.huinongbao.shortvideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoMineFragment;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoViewPagerFragment;
import com.meldetra.huinongbao.shortvideo.view.NoSlidingViewPager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.shortvideo.event.CountHolder;
import com.meldetra.huinongbao.shortvideo.event.FlagHolder;
import com.meldetra.huinongbao.shortvideo.event.TextCount;
import com.meldetra.huinongbao.shortvideo.event.ValueHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoViewPagerActivity extends BaseActivity {
    @BindView(R.id.vp_viewpager)
    NoSlidingViewPager vpViewpager;
    private List<Fragment> fragments = new ArrayList<>();
    private ShortVideoViewPagerAdapter pagerAdapter;
    /**
     * Read from the intent by readIntentExtras, defaulting to 0, and passed to the feed fragment
     * as arguments.
     */
    private int jumpPage;
    private int messageJump;

    /**
     * Any non-null ValueHolder returns to page 0, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverChangeViewPager(ValueHolder holder) {
        if (holder != null) {
            vpViewpager.setCurrentItem(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverClearInfo(CountHolder countHolder) {
        // Reposts with count 3 for any other count, and a count of 3 is ignored, so the echo does
        // not loop. For example, count 1 posts CountHolder(3), which this method then receives and
        // ignores.
        if (countHolder != null && countHolder.count != 3) {
            EventBusHelper.post(new CountHolder(3));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverNoSlide(FlagHolder holder) {
        if (vpViewpager != null && holder != null) {
            // Applies the enabled flag from the event directly to the pager's swipe setting.
            vpViewpager.setScrollable(holder.enabled);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverPostInfo(TextCount textCount) {
        // Uses the same count-3 guard as ObserverClearInfo and keeps the original text.
        if (textCount != null && textCount.count != 3) {
            EventBusHelper.post(new TextCount(textCount.text, 3));
        }
    }

    private void initView() {
        Fragment viewPagerFragment = new ShortVideoViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt("jumpPage", jumpPage);
        args.putInt("messageJump", messageJump);
        viewPagerFragment.setArguments(args);
        fragments.add(viewPagerFragment);

        Fragment mineFragment = new ShortVideoMineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", 3);
        mineFragment.setArguments(bundle);
        fragments.add(mineFragment);

        // The adapter shares the fragments list, so the page order is feed first and mine second.
        pagerAdapter = new ShortVideoViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpViewpager.setAdapter(pagerAdapter);

        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("qrs", " child onPageSelected: position : " + position);
                // Fragments are told directly rather than through the fragment manager, so their
                // isHidden() state is unchanged. Selecting position 1 calls onHiddenChanged(false)
                // on the mine fragment and onHiddenChanged(true) on the feed fragment.
                if (fragments != null && fragments.size() > 0) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (i == position) {
                            fragments.get(i).onHiddenChanged(false);
                        } else {
                            fragments.get(i).onHiddenChanged(true);

                        }
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("qrs", " child onPageScrollStateChanged: state : " + state);
            }
        });


        vpViewpager.setCurrentItem(0);

    }

    private void readIntentExtras() {
        jumpPage = getIntent().getIntExtra("jumpPage", 0);
        messageJump = getIntent().getIntExtra("messageJump", 0);
    }

    @Override
    protected boolean isOpenPageAnalytics() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 1F).init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // The cast requires every page to extend BaseFragment. When the fragment's onBackPressed
        // returns true, the activity stays open and shows a "press again to exit" toast; false
        // lets the activity close.
        BaseFragment  fragment = (BaseFragment) pagerAdapter.getItem(vpViewpager.getCurrentItem());
        if (fragment != null) {
            if (!fragment.onBackPressed()) {
                super.onBackPressed();
            }else {
                UiUtil.showToast("再按一次退出");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortvideo_viewpager);
        ButterKnife.bind(this);
        initImmersionBar();
        readIntentExtras();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets readIntentExtras see the new extras. Without it,
        // getIntent would still return the original launch values.
        setIntent(intent);
        readIntentExtras();
        // Forwards the jump only when the first page is the feed fragment; otherwise the new
        // values are only stored.
        if(fragments != null && fragments.size() > 0 && fragments.get(0) instanceof ShortVideoViewPagerFragment){
            ShortVideoViewPagerFragment viewPagerFragment = (ShortVideoViewPagerFragment) fragments.get(0);
            viewPagerFragment.jumpTo(jumpPage,messageJump);
        }

        Log.i(TAG, "onNewIntent: viewPgaer");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pairs the subscription with visibility, so
        // the handlers run only while the activity is started.
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    private static class ShortVideoViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public ShortVideoViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


}
