/*
 * Lists the user's receive addresses and lets them either pick one to return to the caller or
 * batch-delete several. Each onResume and each KeywordHolder event reloads the list from
 * UserProfileRepository, rebuilding a ReceiveAddressAdapter in choose mode and pre-checking the
 * entry whose id matches the id extra. The adapter is handed the shared Handler, whose
 * MSG_CHOOSE_ADDRESS messages carry a chosen address, and it reports row selection changes through
 * SelectionListener. The toolbar's right text flips the adapter between choose and multi-select
 * modes. Back, the toolbar back button and a chosen address all end in finishWithAddress, which
 * either returns a result intent or, for the refund-detail caller, confirms and posts an
 * AddressEvent.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.adapter.ReceiveAddressAdapter;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.AddressEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.IndexHolder;
import com.meldetra.huinongbao.event.KeywordHolder;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.transaction.activity.OrderRefundDetailActivity;
import com.meldetra.huinongbao.userapi.UserProfileRepository;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChooseReceiveAddressActivity extends BaseActivity implements OnClickListener, Handler.Callback, ReceiveAddressAdapter.SelectionListener {
    /**
     * Private extras, so only the factory methods below set them; the two public ones are for
     * callers to put on the intent directly.
     */
    private static final String EXTRA_HIDE_TEMP_ADDRESS = "HIDE_TEMP_ADDRESS";
    private static final String EXTRA_ID = "id";

    public static final String EXTRA_FROM_PERSON_SETTINGS = "is_from_person_settings";
    public static final String EXTRA_FROM_ACTIVITY_NAME = "from_activity_name";

    /**
     * The message handleMessage acts on; the handler carrying it is given to the adapter in
     * loadAddressList.
     */
    public static final int MSG_CHOOSE_ADDRESS = 100;

    private ListView listView;
    private ReceiveAddressAdapter adapter;
    private TextView addNewAddressButton;
    private TextView tempAddressButton;
    private View addressContainer;

    private View deleteContainer;
    private View checkAllClickArea;
    private ImageView checkAllIcon;
    private TextView deleteSelectedButton;
    private View addNewAddressLongButton;
    private TextView noDataButton;
    private LinearLayout noDataContainer;

    private Handler handler;

    /**
     * Backing list shared with the adapter; loadAddressList may replace the reference with the
     * list the server returns, so methods read the field each time.
     */
    private List<ReceiveAddressBean> addresses = new ArrayList<ReceiveAddressBean>();
    private boolean hideTempAddress = false;
    /**
     * Id of the address to pre-check; getStringExtra yields null when the extra is absent, and the
     * comparison in loadAddressList passes both sides through toSafeString.
     */
    private String addressId = "";
    private boolean fromPersonSettings = false;
    /**
     * Compared with OrderRefundDetailActivity's class name in finishWithAddress to pick the
     * confirm-and-post path.
     */
    private String fromActivityName = "";

    /**
     * Needs findViews and the intent extras first, since it touches the views and builds the
     * toolbar and button layout from fromPersonSettings. The bus registration here is undone in
     * onDestroy.
     */
    private void init() {
        handler = new Handler(this);
        initHnToolbar();
        addNewAddressButton.setOnClickListener(this);
        tempAddressButton.setOnClickListener(this);
        addNewAddressLongButton.setOnClickListener(this);
        noDataButton.setBackground(null);
        noDataButton.setText(R.string.no_receiver_address);
        noDataButton.setTextColor(getResources().getColor(R.color.color_ff909090));
        EventBusHelper.register(this);

        // The management screen from settings shows a single long add button; the chooser shows
        // the add and temporary-address pair instead.
        if (fromPersonSettings) {
            addressContainer.setVisibility(View.GONE);
            addNewAddressLongButton.setVisibility(View.VISIBLE);
        } else {
            addressContainer.setVisibility(View.VISIBLE);
            addNewAddressLongButton.setVisibility(View.GONE);
        }
        if (hideTempAddress) {
            tempAddressButton.setVisibility(View.GONE);
        }
        // Always starts in choose mode with the delete bar hidden.
        deleteContainer.setVisibility(View.GONE);
    }

    /**
     * Scans the whole list, so if several beans are checked the last one wins; with none checked,
     * null is passed on and the caller still gets a result.
     */
    private void finishWithCheckedAddress() {
        ReceiveAddressBean id = null;
        if (addresses != null && addresses.size() > 0) {
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i) != null && addresses.get(i).isChecked()) {
                    id = addresses.get(i);
                }
            }
        }
        finishWithAddress(id);
    }

    private void loadAddressList() {
        showLoading(false, false);
        UserProfileRepository.getInstance()
                .getReceiveAddressList(HnUserInfoManager.getUserId(HnApplicationLike.getAppContext()), new BaseHttpObserver<List<ReceiveAddressBean>>(AppConstants.RequestTag.GET_RECEIVE_ADDRESS_LIST.tagName) {
                    @Override
                    public void onFail(int errorType, String errMsg) {
                        super.onFail(errorType, errMsg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<ReceiveAddressBean> loadedAddresses) {
                        hideLoading();
                        // Clearing the old list first means that when the server returns null,
                        // addresses ends up empty and the no-data view is shown below.
                        if (addresses == null) {
                            addresses = new ArrayList<ReceiveAddressBean>();
                        } else {
                            addresses.clear();
                        }
                        if (loadedAddresses != null) {
                            // Adopts the server's list as the backing list, then checks only
                            // entries whose id equals addressId. Example: addressId "7" and ids 3,
                            // 7, 9 leave just the second entry checked.
                            addresses = loadedAddresses;
                            for (int i = 0; i < addresses.size(); i++) {
                                if (addresses.get(i) != null) {
                                    if (StringUtils.toSafeString(addressId).equals(StringUtils.toSafeString(addresses.get(i).getId()))) {
                                        addresses.get(i).setChecked(true);
                                    } else {
                                        addresses.get(i).setChecked(false);
                                    }
                                }
                            }
                        }
                        // If the old adapter was in multi-select, toggling it restores the chooser
                        // toolbar and buttons and resets the check-all controls, to match the
                        // fresh choose-mode adapter built next.
                        if (adapter != null && deleteContainer.getVisibility() == View.VISIBLE) {
                            updateToolbarForMode();
                            checkAllIcon.setSelected(false);
                            deleteSelectedButton.setBackgroundResource(R.color.color_ffdddddd);
                        }
                        // A new adapter on every load, so any selection made in delete mode is
                        // dropped.
                        adapter = new ReceiveAddressAdapter(ReceiveAddressAdapter.MODE_CHOOSE, addresses, ChooseReceiveAddressActivity.this, handler);
                        adapter.setHideCheckBox(fromPersonSettings);
                        listView.setAdapter(adapter);
                        adapter.setSelectionListener(ChooseReceiveAddressActivity.this);

                        // The batch-delete text is hidden when there is nothing to delete.
                        if (addresses == null || addresses.size() == 0) {
                            noDataContainer.setVisibility(View.VISIBLE);
                            hideRightText();
                        } else {
                            noDataContainer.setVisibility(View.GONE);
                            showRightText();
                        }
                    }
                });
    }

    private void hideRightText() {
        // The first right view is the text set as rightText in initHnToolbar.
        TextView rightTextView = (TextView) this.baseHnToolbar.getRightView(0);
        if (rightTextView != null) {
            rightTextView.setVisibility(View.GONE);
        }
    }

    private void showRightText() {
        TextView rightTextView = (TextView) this.baseHnToolbar.getRightView(0);
        if (rightTextView != null) {
            rightTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * toggleMode flips the adapter and returns the new mode, and the views follow it. In choose
     * mode the right text reads delete-batch again and the bottom buttons return to the layout
     * init picked; in multi mode only the delete bar shows and the text reads finish.
     */
    private void updateToolbarForMode() {
        if (null != adapter) {
            final int mode = adapter.toggleMode();
            if (mode == ReceiveAddressAdapter.MODE_CHOOSE) {
                ((TextView) this.baseHnToolbar.getRightView(0)).setText(R.string.delete_batch);
                if (fromPersonSettings) {
                    addressContainer.setVisibility(View.GONE);
                    addNewAddressLongButton.setVisibility(View.VISIBLE);
                } else {
                    addressContainer.setVisibility(View.VISIBLE);
                    addNewAddressLongButton.setVisibility(View.GONE);
                }
                deleteContainer.setVisibility(View.GONE);

            } else if (mode == ReceiveAddressAdapter.MODE_MULTI) {
                ((TextView) this.baseHnToolbar.getRightView(0)).setText(R.string.finish);
                deleteContainer.setVisibility(View.VISIBLE);
                addressContainer.setVisibility(View.GONE);
                addNewAddressLongButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any IndexHolder posted on the bus closes this screen without setting a result.
     */
    @Subscribe
    public void closeEvent(IndexHolder holder) {
        finish();
    }

    /**
     * Runs before init; only the delete-mode controls get click listeners here, the add buttons
     * are wired in init.
     */
    public void findViews() {
        listView = (ListView) findViewById(R.id.receive_address_list);
        addressContainer = findViewById(R.id.address_container);
        addNewAddressButton = (TextView) findViewById(R.id.add_new_address);
        tempAddressButton = (TextView) findViewById(R.id.tv_temp_address);
        deleteContainer = findViewById(R.id.delete_container);
        checkAllClickArea = findViewById(R.id.expend_check_all_click);
        checkAllClickArea.setOnClickListener(this);
        checkAllIcon = (ImageView) findViewById(R.id.check_all);
        checkAllIcon.setOnClickListener(this);
        deleteSelectedButton = (TextView) findViewById(R.id.delete_selected);
        deleteSelectedButton.setOnClickListener(this);
        addNewAddressLongButton = findViewById(R.id.add_new_address_long);
        noDataContainer = (LinearLayout) findViewById(R.id.llNoDataCon);
        noDataButton = (TextView) findViewById(R.id.btn_no_data);
    }

    /**
     * Dismisses any loading indicator first. Other message codes, or a message without the
     * choose_address key, are ignored; returning false lets the Handler also run its own
     * handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        hideLoading();
        if (msg.what == MSG_CHOOSE_ADDRESS) {
            if (msg.getData() != null && msg.getData().containsKey("choose_address")) {
                finishWithAddress((ReceiveAddressBean) msg.getData().getSerializable("choose_address"));
            }
        }
        return false;
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        // The title depends on fromPersonSettings, so this must run after onCreate reads the
        // extras.
        if (fromPersonSettings) {
            baseHnToolbarConfig.titleStr = "收货地址管理";
        } else {
            baseHnToolbarConfig.titleStr = "选择收货地址";
        }

        baseHnToolbarConfig.rightText = getString(R.string.delete_batch);

        baseHnToolbarConfig.rightClicklistener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateToolbarForMode();
            }
        };

        // The toolbar back button behaves like the back key and returns the checked address.
        baseHnToolbarConfig.backClicklistener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithCheckedAddress();
            }
        };
        super.initHnToolbar();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.add_new_address:
            case R.id.add_new_address_long:
                Intent addIntent = new Intent(this, EditReceiveAddressActivity.class);
                // is_default_checked is true only when the list is empty, so a first address
                // starts out as the default.
                addIntent.putExtra("is_default_checked", addresses == null || addresses.size() == 0);
                startActivity(addIntent);
                break;
            case R.id.expend_check_all_click:
            case R.id.check_all:
                // Flips the check-all state, colours the delete button green when all are selected
                // and grey otherwise, then pushes the state to every row.
                boolean isOldSelectedStatus = checkAllIcon.isSelected();
                checkAllIcon.setSelected(!isOldSelectedStatus);
                if (checkAllIcon.isSelected()) {
                    deleteSelectedButton.setBackgroundResource(R.color.widget_green);
                } else {
                    deleteSelectedButton.setBackgroundResource(R.color.color_ffdddddd);
                }
                setAllSelected(checkAllIcon.isSelected());
                break;
            case R.id.delete_selected:// 删除批量
                // adapter is built only in loadAddressList's success path; the delete bar is
                // reachable only in multi mode, which is entered through that adapter.
                confirmDelete(adapter.getSelectedIds());
                break;
            case R.id.tv_temp_address:
                Intent intent = new Intent(this, EditReceiveAddressActivity.class);
                intent.putExtra("is_temp", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_address_list_layout);
        // Views first, then extras, then init, which depends on both.
        findViews();
        Intent intent = getIntent();
        if (intent != null) {
            hideTempAddress = intent.getBooleanExtra(EXTRA_HIDE_TEMP_ADDRESS, false);
            addressId = intent.getStringExtra(EXTRA_ID);
            fromPersonSettings = intent.getBooleanExtra(EXTRA_FROM_PERSON_SETTINGS, false);
            fromActivityName = intent.getStringExtra(EXTRA_FROM_ACTIVITY_NAME);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by tag; the list tag is the one loadAddressList starts its
        // request with.
        RequestManager mRequestManager = RequestManager.getInstance();
        mRequestManager.cancelRequest(AppConstants.RequestTag.GET_RECEIVE_ADDRESS_LIST.tagName);
        mRequestManager.cancelRequest(AppConstants.RequestTag.ADD_PAYMENT_ORDER_CODE.tagName);
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the checked address instead of a plain finish. Every other key goes to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithCheckedAddress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads the list on each KeywordHolder event, as onResume does.
     */
    @Subscribe
    public void onRefreshList(KeywordHolder holder) {
        loadAddressList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so addresses added in EditReceiveAddressActivity appear on
        // return.
        loadAddressList();
    }

    /**
     * No factory sets EXTRA_FROM_PERSON_SETTINGS or hides nothing by default; the person-settings
     * flag must be added by the caller.
     */
    public static Intent createIntent(final Activity activity) {
        return new Intent(activity, ChooseReceiveAddressActivity.class);
    }

    public static Intent createIntentWithSource(final Activity activity, String fromActivity) {
        Intent intent = new Intent(activity, ChooseReceiveAddressActivity.class);
        intent.putExtra(EXTRA_FROM_ACTIVITY_NAME, fromActivity);
        return intent;
    }

    /**
     * The id becomes addressId, the entry pre-checked after loading.
     */
    public static Intent createIntentWithId(final Activity activity, String id) {
        Intent intent = new Intent(activity, ChooseReceiveAddressActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    public static Intent createIntentWithIdAndHide(final Activity activity, String id, boolean hide) {
        Intent intent = new Intent(activity, ChooseReceiveAddressActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_HIDE_TEMP_ADDRESS, hide);
        return intent;
    }

    private void finishWithAddress(ReceiveAddressBean address) {
        // Refund-detail callers with an address get a confirmation dialog instead of a result: the
        // left button finishes without sending anything, the right one posts an AddressEvent and
        // then finishes. Neither path calls setResult.
        if (OrderRefundDetailActivity.class.getName().equals(StringUtils.toSafeString(fromActivityName)) && address != null) {
            ButtonDialog dialog = ButtonDialog.createTwoButtonWithTitle(this, "收货地址提交后不能修改，确认要提交吗？", "考虑一下", "确定", new ButtonDialog.EmptyTwoButtonListener() {
                @Override
                public void onClickLeftButton() {

                    super.onClickLeftButton();
                    finish();
                }

                @Override
                public void onClickRightButton() {
                    super.onClickRightButton();
                    EventBusHelper.post(new AddressEvent(address));
                    finish();
                }

            });
            // Keeps the dialog from being shown on an activity that is already finishing.
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            // Reuses the launching intent as the result, carrying the chosen address (possibly
            // null), whether any address exists, and the full list as an ArrayList extra.
            Intent intent = getIntent();
            intent.putExtra("CHOOSE_ADDRESS", address);
            intent.putExtra("HAS_ADDRESS", addresses != null && addresses.size() > 0);
            intent.putExtra("all_address", (ArrayList<ReceiveAddressBean>) addresses);
            setResult(android.app.Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void confirmDelete(final List<String> ids) {

        // An empty or null selection shows no dialog and sends no request.
        if (ids == null || ids.size() == 0) return;

        ButtonDialog dialog = ButtonDialog.createTwoButtonWithContent(this, getString(R.string.tip),
                getString(R.string.ask_delete_address), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {

                        // Joins the ids with commas and drops the trailing one: ids 12, 7, 30
                        // become "12,7,30".
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < ids.size(); i++) {
                            sb.append(ids.get(i));
                            sb.append(',');
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        showLoading(false, true);
                        UserProfileRepository.getInstance().deleteReceiveAddress(HnUserInfoManager.getLoginUserId(), sb.toString(), new BaseHttpObserver<Object>(AppConstants.RequestTag.DELETE_RECEIVE_ADDRESS.tagName) {
                            @Override
                            public void onFail(int errorType, String errMsg) {
                                hideLoading();
                                super.onFail(errorType, errMsg);
                            }

                            @Override
                            public void onSuccess(Object bean) {
                                hideLoading();
                                // Removes the deleted rows through the adapter instead of
                                // reloading from the server.
                                if (addresses != null && addresses.size() > 0) {
                                    adapter.deleteSelected();
                                    deleteSelectedButton.setBackgroundResource(R.color.color_ffdddddd);
                                    UiUtil.showToast("删除成功");
                                }
                                // If that left the list empty, leave multi-select mode, reset the
                                // check-all controls and show the no-data view with the right text
                                // hidden.
                                if (addresses == null || addresses.size() == 0) {
                                    updateToolbarForMode();
                                    checkAllIcon.setSelected(false);
                                    deleteSelectedButton.setBackgroundResource(R.color.color_ffdddddd);
                                    noDataContainer.setVisibility(View.VISIBLE);
                                    hideRightText();
                                }
                            }
                        });
                    }
                });
        dialog.show();
    }

    /**
     * Applies check-all to every row; needs the adapter built by a successful load.
     */
    public void setAllSelected(boolean isAllSelected) {
        adapter.selectAll(isAllSelected);
    }

    /**
     * Adapter callback after row selection changes; keeps the check-all icon and the delete button
     * colour in step with the rows, green meaning at least one row is selected.
     */
    @Override
    public void onSelectionChanged(boolean isSelectedAll, boolean hasSelectedOne) {
        checkAllIcon.setSelected(isSelectedAll);
        if (hasSelectedOne) {
            deleteSelectedButton.setBackgroundResource(R.color.widget_green);
        } else {
            deleteSelectedButton.setBackgroundResource(R.color.color_ffdddddd);
        }
    }
}
