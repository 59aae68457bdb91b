/*
 * Shows the user's quick-phrase list, lets them add, edit or delete phrases, and holds two
 * switches: one saved only in local preferences and one saved as the "system_quickMessage_show"
 * server setting. Startup runs onCreate, then findViews, then restoreEmojiLayout, which chains
 * loadSettings into loadQuickMessages, so the list arrives after the server setting has been
 * checked. Add, edit, delete and setting-save requests each end by reloading the list or patching
 * the local list by id. The ignoreSettingChange flag is shared between the setting callbacks and
 * the checkbox listener so that programmatic checkbox changes are not sent back to the server.
 */
package com.meldetra.huinongbao.chat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.IMSettingConfigBean;
import com.meldetra.huinongbao.chat.model.bean.QuickMsgBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.LoginStateEvent;
import com.meldetra.huinongbao.chat.service.ImRequestService;
import com.meldetra.huinongbao.chat.adapter2.QuickMsgAdapter;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.view.widget.CommentDialogHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.pulltorefresh.SwipeMenu;
import com.dalvetro.widget.pulltorefresh.SwipeMenuCreator;
import com.dalvetro.widget.pulltorefresh.SwipeMenuItem;
import com.dalvetro.widget.pulltorefresh.SwipeMenuListView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快捷短语列表页面
 * <p>
 * 可添加，编辑，删除
 */
public class QuickMessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SwipeMenuListView.OnMenuItemClickListener, View.OnClickListener {
    private HnSwipeRefreshLayout refreshLayout;
    private SwipeMenuListView menuListView;
    private CheckBox isOpenCheckBox;
    private CheckBox hideOpenCheckBox;
    private TextView saveView;
    private QuickMsgAdapter adapter;
    /**
     * Working copy of the phrases from the last successful load; loadQuickMessages replaces it,
     * and edits and deletes patch it in place by id.
     */
    private List<QuickMsgBean> list = new ArrayList<>();
    /**
     * Read once from the launching intent; when true, tapping a row returns the phrase to the
     * caller instead of opening the editor.
     */
    private boolean canSend;
    /**
     * One-shot flag that makes the hide-switch listener skip exactly one change. It must only be
     * set right before a setChecked call that really flips the box, or it would swallow the user's
     * next tap.
     */
    private boolean ignoreSettingChange;
    /**
     * Set once the user toggles the server-backed switch; onDestroy then posts a LoginStateEvent.
     */
    private boolean appSetChange = false;

    /**
     * Builds the adapter on first use and otherwise hands it the new list. findViews already
     * creates the adapter, so later loads take the setMsgs branch.
     */
    private void setAdapterData(List<QuickMsgBean> list) {
        if (adapter == null) {
            adapter = new QuickMsgAdapter(this, list);
            menuListView.setAdapter(adapter);
        } else {
            adapter.setMsgs(list);
        }
    }

    /**
     * Sends the switch value to the server under the same key loadSettings reads. Success does not
     * hide the loading view itself; the loadQuickMessages callbacks do that.
     */
    private void saveShowSetting(final boolean show) {
        showLoading(false);
        Map<String, Object> map = new HashMap<>();
        map.put("key", "system_quickMessage_show");
        map.put("value", show);
        RequestManager.getInstance().
                createRequestService(IMNewApiService.class).
                saveSettings(map).
                subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_SETTING_VALUE.tagName) {

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();

                        // Puts the box back to its value before the tap (it currently shows the
                        // failed value), with the flag raised so this revert is not sent to the
                        // server again.
                        ignoreSettingChange = true;
                        hideOpenCheckBox.setChecked(!show);
                    }

                    @Override
                    public void onSuccess(String result) {
                        loadQuickMessages();
                    }
                });
    }

    /**
     * Stores the local switch under "showEmojiLayout", the key restoreEmojiLayout reads at
     * startup.
     */
    private void saveEmojiLayoutState(boolean compat) {
        PrefsUtils2.putValue(this, "showEmojiLayout", compat);
    }

    /**
     * Fetches the full phrase list. Both outcomes clear the loading view and the pull-to-refresh
     * spinner, so every caller that calls showLoading relies on this to hide it.
     */
    private void loadQuickMessages() {
        ImRequestService.getInstance().loadContacts(
                new BaseHttpObserver<List<QuickMsgBean>>(AppConstants.RequestTag.GET_QUICK_MESSAGE_LIST.tagName) {

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(List<QuickMsgBean> data) {
                        hideLoading();
                        refreshLayout.setRefreshing(false);

                        // A null payload keeps the current list on screen instead of clearing it.
                        if (data != null) {
                            QuickMessageListActivity.this.list = data;
                            setAdapterData(QuickMessageListActivity.this.list);
                        }
                    }
                }
        );
    }

    /**
     * Reads the server-side switch value, then always loads the list, on success or failure, so
     * the page fills even when the setting can't be read.
     */
    private void loadSettings() {
        showLoading(false);
        Map<String, Object> map = new HashMap<>();
        map.put("key", "system_quickMessage_show");
        RequestManager.getInstance().
                createRequestService(IMNewApiService.class).
                queryUserKeySetting(map).
                subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IMSettingConfigBean>(AppConstants.RequestTag.IM_GET_SETTING.tagName) {
                    @Override
                    public void onSuccess(IMSettingConfigBean data) {
                        if (data != null) {
                            if ("system_quickMessage_show".equals(data.getKey())) {
                                // The box is only ever unchecked here, never checked. parseBoolean
                                // treats null or any text other than "true" as false, so an
                                // unreadable value also unchecks a checked box. Checking isChecked
                                // first ensures the flag is set only when setChecked really
                                // changes the state.
                                if (!Boolean.parseBoolean(data.getValue()) && hideOpenCheckBox.isChecked()) {
                                    ignoreSettingChange = true;
                                    hideOpenCheckBox.setChecked(false);
                                }
                            }
                        }

                        loadQuickMessages();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                        loadQuickMessages();
                    }
                });
    }

    /**
     * Creates a new phrase with state 0. Unlike edits, a failure does not trigger a reload,
     * because nothing local was changed.
     */
    private void addQuickMessage(String msg) {
        //"ticket","msgContent","state"
        Map<String, Object> map = new HashMap();
        map.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        map.put("msgContent", StringUtils.valueOf((Object) msg));
        map.put("state", 0);
        ImRequestService.getInstance().addFriend(map,
                new BaseHttpObserver(AppConstants.RequestTag.ADD_QUICK_MESSAGE.tagName) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                // On success, posts a LoginStateEvent, shows the loading view and reloads the
                // whole list. The new item's id comes from the server, so it can't be patched in
                // locally.
                EventBusHelper.post(new LoginStateEvent(true));
                showLoading(false);
                loadQuickMessages();
            }
        });
    }

    /**
     * Gives each row two swipe buttons. Their order fixes the indexes onMenuItemClick switches on:
     * 0 is edit and 1 is delete.
     */
    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
                editItem.setBackground(new ColorDrawable(Color.parseColor("#f9752d")));
                editItem.setWidth(160);
                editItem.setTitle("编辑");
                editItem.setTitleSize(16);
                editItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(editItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#f85800")));
                deleteItem.setWidth(160);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(deleteItem);
            }
        };
        menuListView.setMenuCreator(creator);
    }

    /**
     * Restores the local switch from preferences. The stored Object is read back through toString,
     * so a missing value yields the default false. Setting the box fires its listener, which
     * writes the same value back. It then starts the settings-then-list load chain.
     */
    private void restoreEmojiLayout() {
        Object object = PrefsUtils2.getValue(this, "showEmojiLayout", false);
        isOpenCheckBox.setChecked(Boolean.parseBoolean(object.toString()));
        loadSettings();
    }

    /**
     * Pull-down reloads the whole list. Pull-up is disabled in findViews, so the load-more
     * callback does nothing.
     */
    private void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                showLoading(false);
                loadQuickMessages();
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_message_list);
        initHnToolbar();
        // Defaults to false, so a launch without the extra opens the list in edit mode.
        canSend = getIntent().getBooleanExtra("canSend", false);
        findViews();
    }

    /**
     * Binds views and listeners before restoreEmojiLayout, which comes last because its requests
     * and checkbox changes need refreshLayout, the adapter and both listeners in place.
     */
    public void findViews() {
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setPushUpLoadMoreEnable(false);
        setupRefreshListener();
        menuListView = findViewById(R.id.list);
        isOpenCheckBox = findViewById(R.id.is_open);
        hideOpenCheckBox = findViewById(R.id.cb_hide_open);
        isOpenCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> saveEmojiLayoutState(isChecked));
        hideOpenCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Consumes the flag set by loadSettings or by a failed save, so a programmatic change
            // is not sent back to the server.
            if (ignoreSettingChange) {
                ignoreSettingChange = false;
                return;
            }
            saveShowSetting(isChecked);
            appSetChange = true;
        });
        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setOnClickListener(v -> {
            showEditDialog(null);
        });
        // Starts with the empty field list so the ListView has an adapter before the first load
        // finishes.
        adapter = new QuickMsgAdapter(this, list);
        menuListView.setAdapter(adapter);
        menuListView.setOnItemClickListener(this);
        menuListView.setOnMenuItemClickListener(this);
        menuListView.setHeaderDividersEnabled(true);
        menuListView.setFooterDividersEnabled(true);
        initSwipeMenu();
        restoreEmojiLayout();
    }

    /**
     * Puts the page title into baseHnToolbarConfig before calling the base toolbar setup.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "快捷短语";
        super.initHnToolbar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the LoginStateEvent only if the user toggled the server-backed switch during this
        // visit.
        if (appSetChange) {
            EventBusHelper.post(new LoginStateEvent(true));
        }
        // Cancels by tag each request this screen can start, so no callback touches views after
        // the activity is gone.
        RequestManager requesetManager = RequestManager.getInstance();
        requesetManager.cancelRequest(AppConstants.RequestTag.GET_QUICK_MESSAGE_LIST.tagName);
        requesetManager.cancelRequest(AppConstants.RequestTag.ADD_QUICK_MESSAGE.tagName);
        requesetManager.cancelRequest(AppConstants.RequestTag.EDIT_QUICK_MESSAGE.tagName);
        requesetManager.cancelRequest(AppConstants.RequestTag.IM_GET_SETTING.tagName);
        requesetManager.cancelRequest(AppConstants.RequestTag.IM_SETTING_VALUE.tagName);
    }

    /**
     * A null item means no action. In pick mode the phrase text goes back through the launching
     * intent under "data" and the page closes. Otherwise phrases with state 2 are refused with a
     * toast before the editor can open.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuickMsgBean qmb = adapter.getItem(position);
        if (qmb != null) {
            if (canSend) {
                Intent intent = getIntent();
                intent.putExtra("data", qmb.getMsgContent());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                if (qmb.getState() == 2) {
                    UiUtil.showToast("默认短语不可操作");
                    return;
                }
                showEditDialog(qmb);
            }
        }
    }

    /**
     * Passing null opens an empty dialog that creates a phrase; passing a phrase pre-fills its
     * text and edits it.
     */
    private void showEditDialog(final QuickMsgBean quickMsg) {
        CommentDialogHelper.createTextInputDialog(this, getString(R.string.ok), "创建一条快捷短语，让沟通更便捷",
                quickMsg == null ? "" : quickMsg.getMsgContent(), 100, new CommentDialogHelper.CommentDialogListener() {
                    @Override
                    public void onPublish(Dialog dialog, EditText editText, TextView confirmView, boolean btnVisible) {
                        KeyboardUtils.hideSoftInput(editText, QuickMessageListActivity.this);
                        dialog.dismiss();
                        if (quickMsg == null) {
                            addQuickMessage(editText.getText().toString());
                        } else {
                            // The bean is changed before the request is sent. That is why
                            // editQuickMessage reloads the list when the request fails: the reload
                            // drops the unsaved text.
                            quickMsg.setMsgContent(editText.getText().toString());
                            editQuickMessage(quickMsg, 0);
                        }
                    }

                    @Override
                    public void onLocated(int[] point) {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * Deletes locally by id rather than by position, since the list may have been reloaded after
     * the swipe. An id that isn't found leaves the list as it is.
     */
    private void removeQuickMessage(QuickMsgBean qmb) {
        if (qmb != null && list != null && list.size() != 0) {
            int index = findMessageIndex(qmb);
            if (index != -1 && index < list.size()) {
                list.remove(index);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear search by id, where a null id counts as 0 and 0 never matches. Example: searching for
     * id 7 in ids [null, 3, 7] returns 2, while searching for a null id always returns -1.
     */
    private int findMessageIndex(QuickMsgBean qmb) {
        int searchId = 0;
        if (qmb != null && list != null && list.size() != 0) {
            if (qmb.getId() == null) {
                searchId = 0;
            } else {
                searchId = qmb.getId();
            }
            for (int i = 0; i < list.size(); i++) {
                int currentId = 0;
                if (list.get(i).getId() == null) {
                    currentId = 0;
                } else {
                    currentId = list.get(i).getId();
                }
                if (searchId == currentId && searchId != 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * One request serves both actions: state 0 saves new text and state 1 deletes. On success it
     * posts a LoginStateEvent and patches the local list by id instead of reloading.
     */
    private void editQuickMessage(QuickMsgBean qmb, int state) {
        if (qmb == null) {
            return;
        }
        Map<String, Object> map = new HashMap();
        map.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        map.put("id", StringUtils.valueOf(qmb.getId()));
        map.put("msgContent", StringUtils.valueOf((Object) qmb.getMsgContent()));
        map.put("state", state);
        ImRequestService.getInstance().getSessionList(map,
                new BaseHttpObserver(AppConstants.RequestTag.EDIT_QUICK_MESSAGE.tagName) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                loadQuickMessages();
            }

            @Override
            public void onSuccess(Object data) {
                EventBusHelper.post(new LoginStateEvent(true));
                // state is captured from the enclosing call, so a delete removes the row and an
                // edit puts the changed bean back in its slot.
                if (state == 1) {
                    removeQuickMessage(qmb);
                } else {
                    int index = findMessageIndex(qmb);
                    if (list != null && index != -1 && index < list.size()) {
                        list.set(index, qmb);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Row index comes from the swipe menu order in initSwipeMenu. Phrases with state 2 are refused
     * with a toast before any action runs.
     */
    @Override
    public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
        final QuickMsgBean qmb = adapter.getItem(position);
        if (qmb.getState() == 2) {
            UiUtil.showToast("默认短语不可操作");
            return;
        }
        switch (index) {
            case 0:
                showEditDialog(qmb);
                break;
            case 1:
                // Deleting is sent as an edit with state 1 rather than a separate request.
                editQuickMessage(qmb, 1);
                break;
            default:
                break;
        }
    }
}
