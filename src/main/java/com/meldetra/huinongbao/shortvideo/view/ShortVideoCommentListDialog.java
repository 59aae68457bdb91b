/*
 * Bottom dialog for one video topic, with a comment tab and a like tab over a single fragment
 * container. newInstance stores the topic id, the starting counts and the chosen tab as arguments.
 * initView reads them, builds one comment-list fragment and one like-list fragment, sets the tab
 * titles and shows the chosen tab. Tab clicks swap fragments by show and hide inside a child
 * transaction. Count events from the event bus rewrite the titles between onStart and
 * onDestroyView.
 */
package com.meldetra.huinongbao.shortvideo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.home.model.bean.TabTitleBean;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoCommentListFragment;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoLikeListFragment;
import com.meldetra.huinongbao.shortvideo.event.CommentCountEvent;
import com.meldetra.huinongbao.shortvideo.event.LikeCountEvent;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;

import app.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoCommentListDialog extends BaseBottomDialog {
    private static final String KEY_TOPIC_ID = "topicId";
    private static final String KEY_COMMENT_NUM = "comment_num";
    private static final String KEY_LIKE_NUM = "like_num";
    private static final String KEY_SELECT_TAB = "select_tab";

    @BindView(R.id.tab)
    CommonTabLayout tab;

    /**
     * Index 0 is the comment list and index 1 is the like list, matching the tab order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int selectTab;
    private int commentNum;
    private int likeNum;
    private Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_short_video_comment_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set in onCreate because a DialogFragment applies its style when it later builds
        // its dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ShortVideoCommentListDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binds tab and the close click to rootView, the view held by the base dialog; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Both setters return this so they can be chained after newInstance, and both write fields
     * held by the base dialog.
     */
    public ShortVideoCommentListDialog height(int height) {
        this.height = height;
        return this;
    }

    public ShortVideoCommentListDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    @Override
    public void initView() {
        String topicId = null;
        Bundle b = getArguments();
        if (b != null) {
            topicId = b.getString(KEY_TOPIC_ID);
            commentNum = b.getInt(KEY_COMMENT_NUM, 0);
            likeNum = b.getInt(KEY_LIKE_NUM, 0);
            selectTab = b.getInt(KEY_SELECT_TAB, 0);

            // Fragments are created only when arguments exist; without arguments the list stays
            // empty and showFragment ignores every position.
            fragments.add(ShortVideoCommentListFragment.newInstance(topicId));
            fragments.add(ShortVideoLikeListFragment.newInstance(topicId));
        }

        updateTabTitles();

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tab.setCurrentTab(selectTab);
        showFragment(selectTab);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    private void updateTabTitles() {
        ArrayList<TabEntity> tabTitles = new ArrayList<>();
        // Locale.US keeps the counts in ASCII digits. With commentNum 12 and likeNum 3, the titles
        // read as the comment label plus 12 and the like label plus 3. Each call replaces the
        // whole tab data.
        tabTitles.add(new TabTitleBean(String.format(Locale.US, "评论 %d", commentNum)));
        tabTitles.add(new TabTitleBean(String.format(Locale.US, "点赞 %d", likeNum)));
        tab.setTabData(tabTitles);
    }

    private void showFragment(@NonNull int position) {
        // Positions past the end are ignored, and so is any position while the list is empty.
        if (position >= fragments.size()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (null != activity) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                // Each fragment not yet added is added on first use, tagged with its class's
                // simple name. After that both fragments stay in the container, and later switches
                // only show and hide them.
                if (!fragment.isAdded()) {
                    fragmentTransaction.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
                }
            }
            Fragment fragment = fragments.get(position);
            // If the chosen fragment is already visible, the transaction changes nothing but is
            // still committed. For example, position 1 shows the like list and hides the comment
            // list.
            if (!fragment.isVisible()) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (i == position) {
                        fragmentTransaction.show(fragment);
                    } else {
                        fragmentTransaction.hide(fragments.get(i));
                    }
                }
            }
            fragmentTransaction.commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentNum(CommentCountEvent event) {
        if (null != event) {
            commentNum = event.getCount();
            updateTabTitles();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLikeNum(LikeCountEvent event) {
        if (null != event) {
            likeNum = event.getCount();
            updateTabTitles();
        }
    }

    /**
     * A selectTab of 0 opens the comment list and 1 opens the like list; showFragment ignores
     * larger values.
     */
    public static ShortVideoCommentListDialog newInstance(String topicId, int commentNum, int likeNum, int selectTab) {
        ShortVideoCommentListDialog commentListDialog = new ShortVideoCommentListDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TOPIC_ID, topicId);
        bundle.putInt(KEY_COMMENT_NUM, commentNum);
        bundle.putInt(KEY_LIKE_NUM, likeNum);
        bundle.putInt(KEY_SELECT_TAB, selectTab);
        commentListDialog.setArguments(bundle);
        return commentListDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration starts here and ends in onDestroyView, so count events sent before onStart
        // are not received.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
