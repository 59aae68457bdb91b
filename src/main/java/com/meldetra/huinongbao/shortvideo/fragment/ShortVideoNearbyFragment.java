/*
 * Shows a toolbar and hosts a nearby-video list in the content container. onCreateView inflates
 * the layout, binds views, registers on the event bus, styles the status bar, and builds a
 * BaseShortVideoListsFragment driven by an AreaVideoPresenter, handing it this fragment's own
 * arguments. TextFlag events carrying this class's simple name switch page statistics between
 * start and end. The back button finishes the host activity. onDestroyView unregisters and
 * unbinds, in the reverse of creation.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.AreaVideoPresenter;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoNearbyFragment extends BaseFragment {

    /**
     * Set in onCreateView and released and nulled in onDestroyView, so it is non-null only while
     * the view exists.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.fl_toolbar)
    FrameLayout flToolbar;
    @BindView(R.id.fl_fragment_content)
    FrameLayout flFragmentContent;

    /**
     * Uses the activity field inherited from BaseFragment; it is applied at creation and again
     * whenever the fragment becomes visible.
     */
    private void applyStatusBar() {
        ShortVideoUtils.setStatusBarStyle(activity, true);
    }

    /**
     * 将fragment显示到内容容器中
     */
    private void showChildFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // replace removes any fragment already in the container, so calling this again swaps the
        // list rather than stacking it. commit does not run the transaction immediately.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_content, fragment).commit();
    }
    private void initView() {
        Bundle arguments = getArguments();
        // With no arguments the toolbar keeps the layout's text, and the child fragment receives
        // null arguments.
        if (arguments != null){
            String title = arguments.getString("title");
            // An empty or missing title leaves the toolbar text unchanged.
            if (!TextUtils.isEmpty(title) ) {
                tvToolbar.setText(title);
            }
        }
        // The host activity is cast to BaseActivity for the presenter, so a host of any other type
        // fails here with ClassCastException.
        BaseShortVideoListsFragment baseShortVideoListsFragment = new BaseShortVideoListsFragment(new AreaVideoPresenter((BaseActivity) activity));
        baseShortVideoListsFragment.setArguments(arguments);
        showChildFragment(baseShortVideoListsFragment);
    }
    // 接收埋点事件，记录本页面的统计
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag textFlag) {
        // Only events whose text equals this class's simple name are handled; flags for other
        // pages are ignored.
        if (textFlag != null && textFlag.getText().equals(ShortVideoNearbyFragment.class.getSimpleName())) {
            Log.i("dev", "ObserverBuryingPoint: name :" + textFlag.getText() + " onStop : " + textFlag.getEnabled());
            // An enabled flag of false records the page start and true records the page end,
            // matching the "onStop" label in the log line above.
            if (!textFlag.getEnabled()) {
                StatisticsHelper.recordPageStart(activity, ShortVideoNearbyFragment.class.getSimpleName());
            } else {
                StatisticsHelper.recordPageEnd(activity, ShortVideoNearbyFragment.class.getSimpleName());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_shortvideo_nearby, null);
        unbinder = ButterKnife.bind(ShortVideoNearbyFragment.this, rootView);

        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBusHelper.register(this);
        applyStatusBar();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Another fragment may have changed the status bar while this one was hidden, so the style
        // is reapplied when it is shown again.
        if (!hidden) {
            applyStatusBar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Only tv_back is bound to this handler, so the default branch does nothing.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (activity != null) {
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
