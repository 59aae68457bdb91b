/*
 * Shows notifications in tabs, with one radio button for each notification type fetched from the
 * server. onCreate installs the tab listener first and then requests the types. showTypes builds
 * the buttons and checks one; checking it fires the listener, which swaps in a
 * NotificationListFragment for that type, and showTypes then asks for unread counts. Each button's
 * tag holds its type code, which both the fragment argument and the unread-count lookup rely on.
 * Both requests are tagged so that onDestroy can cancel them.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.MyNotificationBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.view.fragment.NotificationListFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息通知：按通知类型分栏，每栏一个通知列表，栏名带未读数。
 */
public class MyNotificationsActivity extends BaseActivity {
    private static final String EXTRA_TYPE_CODE = "TYPE_CODE";

    private RadioGroup typeGroup;
    /**
     * Type code from the launch intent; the tab with this code is checked first, otherwise the
     * first tab is.
     */
    private String typeCode;

    public static Intent buildIntent(Context context, String typeCode) {
        Intent intent = new Intent(context, MyNotificationsActivity.class);
        intent.putExtra(EXTRA_TYPE_CODE, typeCode);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notifications);
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.my_notifications_title);
        initHnToolbar();
        typeCode = getIntent().getStringExtra(EXTRA_TYPE_CODE);
        typeGroup = findViewById(R.id.rg_notification_type);
        // Installed before the types arrive, so checking a button in showTypes already triggers
        // this listener and loads the first list.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View button = group.findViewById(checkedId);
            if (button != null) {
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (shown != null) {
                    // gone before the next list asks: its onDestroy cancels the request tag both lists use
                    getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
                }
                NotificationListFragment fragment = new NotificationListFragment();
                // The button's tag is its type code, set in showTypes, and it becomes the
                // fragment's argument.
                fragment.setArguments(NotificationListFragment.createArguments((String) button.getTag()));
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
            }
        });
        // Tagged with TAG, so onDestroy cancels this request if the screen closes first.
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .listNotificationTypes()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<MyNotificationBean>>(TAG) {
                    @Override
                    public void onSuccess(List<MyNotificationBean> types) {
                        showTypes(types);
                    }
                });
    }

    private void showTypes(List<MyNotificationBean> types) {
        // With no types there are no tabs, no list and no unread request.
        if (types == null || types.isEmpty()) {
            return;
        }
        int checkedId = View.NO_ID;
        for (MyNotificationBean type : types) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setTag(StringUtils.toNonNullString(type.getType()));
            button.setText(StringUtils.toNonNullString(type.getName()));
            // Zero width with weight 1 shares the group's width evenly between the buttons when
            // the group lays them out horizontally.
            typeGroup.addView(button, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
            // The first button is always taken, then replaced by any button whose code equals
            // typeCode. For types A, B, C and typeCode B, the id goes A then B and stays B; with
            // no match it stays A.
            if (checkedId == View.NO_ID || StringUtils.toNonNullString(type.getType()).equals(typeCode)) {
                checkedId = button.getId();
            }
        }
        ((RadioButton) typeGroup.findViewById(checkedId)).setChecked(true);
        // Counts are fetched only after the buttons exist, because the result is written onto
        // them.
        getMsgUnReadNum();
    }

    /**
     * 刷新各栏的未读数。
     */
    public void getMsgUnReadNum() {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .getUnreadCounts(new HashMap<String, String>())
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Map<String, Integer>>(AppConstants.RequestTag.SYSTEM_MESSAGE_UNREAD_COUNT.tagName) {
                    @Override
                    public void onSuccess(Map<String, Integer> counts) {
                        for (int i = 0; i < typeGroup.getChildCount(); i++) {
                            RadioButton button = (RadioButton) typeGroup.getChildAt(i);
                            // Strips a trailing count such as (3) so that refreshes don't stack:
                            // Orders(3) becomes Orders, then Orders(5) for a count of 5, or plain
                            // Orders for 0 or no entry.
                            String text = button.getText().toString().replaceAll("\\(\\d+\\)$", "");
                            // Counts are looked up by each button's type-code tag; a null map
                            // leaves every label without a count.
                            Integer count = counts == null ? null : counts.get((String) button.getTag());
                            button.setText(count != null && count > 0 ? text + "(" + count + ")" : text);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancelRequest(TAG);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SYSTEM_MESSAGE_UNREAD_COUNT.tagName);
    }
}
