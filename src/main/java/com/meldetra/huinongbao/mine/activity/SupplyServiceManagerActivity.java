/*
 * Manages which supplies belong to one commitment's service mode, shown as two tabs, joined and
 * unjoined, each backed by a SupplyServiceListItemFragment. The intent supplies the service list
 * and the selected position; onCreate reads them, builds the toolbar and both fragments, and shows
 * the first tab. A toolbar button toggles batch mode, which shows the bottom bar and puts both
 * fragments into edit mode, while check-all and change-service act only on the current tab's
 * fragment. A keyword search opens a separate search screen, and a KeywordHolder event makes both
 * fragments reload.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeywordHolder;
import com.meldetra.huinongbao.mine.model.bean.CommitmentListResponseBean;
import com.meldetra.huinongbao.mine.view.fragment.SupplyServiceListItemFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SupplyServiceManagerActivity extends BaseActivity {

	@BindView(R.id.radio1)
	RadioButton radioJoined;
	@BindView(R.id.radio2)
	RadioButton radioUnjoin;
	@BindView(R.id.delete_container)
	View deleteContainer;
	@BindView(R.id.expend_check_all_click)
	View expendCheckAll;
	@BindView(R.id.check_all)
	ImageView checkAllImage;
	@BindView(R.id.tv_change_service)
	TextView tvChangeService;
	@BindView(R.id.et_search)
	EditText keywordEt;
	
	private static final String typeKey = "TYPE";
	/**
	 * Index into fragments: 0 is the joined tab and 1 the unjoined tab; it starts at 0.
	 */
	private int currentTab;
	
	public static final int TYPE_JOINED = 1;
	public static final int TYPE_UNJOINED = 2;
	public static final String EXTRA_SERVICE_LIST = "optional_service_list"; 
	public static final String EXTRA_POSITION = "position";
	/**
	 * Read from the intent, with -1 when the extra is missing.
	 */
	private int selectedPosition;
	private List<SupplyServiceListItemFragment> fragments = new ArrayList<>();
	private CommitmentListResponseBean.OptionalServiceBean selectedService;
	private ArrayList<CommitmentListResponseBean.OptionalServiceBean> serviceList;
	
	/**
	 * position indexes into list; the receiving activity looks up its selected service by it.
	 */
	public static Intent buildIntent(Context context,ArrayList<CommitmentListResponseBean.OptionalServiceBean> list,int position) {
		Intent intent = new Intent(context, SupplyServiceManagerActivity.class);
		intent.putExtra(EXTRA_POSITION, position);
		intent.putParcelableArrayListExtra(EXTRA_SERVICE_LIST, list);
		return intent;
	}
	
	
	private void fetchDataFromIntent() {
		Intent intent = getIntent();
		selectedPosition = intent.getIntExtra(EXTRA_POSITION, -1);
		serviceList = intent.getParcelableArrayListExtra(EXTRA_SERVICE_LIST);
		// selectedService is used by initHnToolbar for the title, so this must run before
		// findViews.
		selectedService = serviceList.get(selectedPosition);
	}
	

	private void findViews() {
		// The toolbar comes first because it needs selectedService, and binding must come before
		// updateBottomBar touches the views; at this point batchMode is false, so updateBottomBar
		// only hides the bottom bar and never reads the still-empty fragments list.
		initHnToolbar();
		ButterKnife.bind(this);
		radioJoined.setText("已加入");
		radioUnjoin.setText("未加入");
		updateBottomBar();
		keywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Either the IME search action or an Enter key press starts the search, and
				// returning true consumes the event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					hideKeyboard();
					searchKeyword();
					return true;
				}
				return false;
			}
		});
		// Fragments restored by the framework after recreation are removed first, so only the two
		// fresh instances end up in the container; commitNow applies the removal before they are
		// added.
		FragmentManager restoredManager = getSupportFragmentManager();
		FragmentTransaction removeTransaction = restoredManager.beginTransaction();
		for (Fragment restored : restoredManager.getFragments()) {
			if (restored instanceof SupplyServiceListItemFragment) {
				removeTransaction.remove(restored);
			}
		}
		removeTransaction.commitNow();
		// The order fixes the tab mapping: index 0 is TYPE_JOINED and index 1 is TYPE_UNJOINED.
		fragments.add(SupplyServiceListItemFragment.newInstance(TYPE_JOINED,selectedPosition,serviceList));
		fragments.add(SupplyServiceListItemFragment.newInstance(TYPE_UNJOINED,selectedPosition,serviceList));
		showFragment(0);
	}
	
	/**
	 * Adds the fragment if needed, shows it and hides the previous tab; for example, going from 0
	 * to 1 adds fragment 1, shows it and hides fragment 0, while the first call with index 0 hides
	 * nothing.
	 */
	private void showFragment(int index) {
		Fragment fragment = fragments.get(index);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (!fragment.isAdded()) {
			transaction.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        }
        if (!fragment.isVisible()) {
            transaction.show(fragment);
        }
        if (currentTab != index) {
        	Fragment current = fragments.get(currentTab);
        	if (current.isVisible()) {
				transaction.hide(current);
			}	
        }
        // currentTab is updated before updateBottomBar, so the bar reflects the new tab.
        currentTab = index;
        transaction.commit();
        fragmentManager.executePendingTransactions();//立即执行之前添加到任务栈里的任务
        updateBottomBar();
	}
	
	/**
	 * submit change.
	 */
	private void changeService() {
		// Only the visible tab's selections are submitted.
		SupplyServiceListItemFragment fragment = fragments.get(currentTab);
		fragment.submitSelectedSupplies();
	}

	/**
	 * query
	 */
	private void searchKeyword() {
		String value = keywordEt.getText().toString();
		// An empty keyword shows a toast and opens nothing.
		if (TextUtils.isEmpty(value)) {
			Toast.makeText(getApplicationContext(), "请输入关键词", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = SearchSupplyListByCommitmentActivity.createIntent(getApplicationContext(),serviceList, selectedPosition, value);
		startActivity(intent);
	}

	/**
	 * Off on start, so the bottom bar stays hidden until the toolbar button is pressed.
	 */
	private boolean batchMode = false;
	
	//批量管理、完成
	private void toggleBatchMode() {
		batchMode = !batchMode;
		// The first right view holds the rightText set in initHnToolbar, so its label flips
		// between done and batch manage.
		TextView rightTv = (TextView)baseHnToolbar.getRightView(0);
		if (batchMode) {
			rightTv.setText("完成");
		}else {
			rightTv.setText("批量管理");
		}
		updateBottomBar();
		// Edit mode is applied to both fragments, so switching tabs keeps them in the same mode.
		for (int i=0;i<fragments.size();i++) {
			SupplyServiceListItemFragment fragment = fragments.get(i);
			fragment.setEditMode(batchMode);
		}
	}
	
	@Override
	protected void initHnToolbar() {
		baseHnToolbarConfig=new ToolbarConfig();
        // The title is the commitment name followed by the service-mode string.
        baseHnToolbarConfig.titleStr = selectedService.getCommitmentName() + getString(R.string.service_mode);
        baseHnToolbarConfig.rightText = "批量管理";
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBatchMode();
			}
		}; 
        super.initHnToolbar();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supply_service_manager);
		fetchDataFromIntent();
		findViews();
		// Registering after findViews means events only arrive once the fragments exist; onDestroy
		// unregisters before super.
		EventBusHelper.register(this);
	}
	
	@Override
	protected void onDestroy() {
		EventBusHelper.unregister(this);
		super.onDestroy();
	}
	
	/**
	 * Any KeywordHolder event reloads both lists; its payload is ignored.
	 */
	@Subscribe
	public void onRefreshList(KeywordHolder moudle){
		refreshAllData();
	}

	@OnClick({ R.id.radio1, R.id.radio2, R.id.expend_check_all_click
			,R.id.tv_change_service,R.id.tv_search })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.radio1:
			showFragment(0);
			break;
		case R.id.radio2:
			showFragment(1);
			break;
		case R.id.expend_check_all_click:
			// Flips the image's selected state, then applies the new state to the current tab.
			boolean isChecked = checkAllImage.isSelected();
			checkAllImage.setSelected(!isChecked);
			checkAllItems(checkAllImage.isSelected());
			break;
		case R.id.tv_change_service:
			changeService();
			break;
		case R.id.tv_search:
			searchKeyword();
			break;
		default:
			break;
		}
		
	}

	/**
	 * Selects or deselects every item in the visible tab only.
	 */
	public void checkAllItems(boolean selected){
		SupplyServiceListItemFragment fragment = fragments.get(currentTab);
		fragment.setAllSelected(selected);
	}
	
	/**
	 * Resets only the image; the fragments' own selections are left as they are.
	 */
	public void uncheckAll() {
		checkAllImage.setSelected(false);
	}
	
	public void refreshAllData(){
		for (int i = 0; i < fragments.size(); i++) {
			SupplyServiceListItemFragment fragment = fragments.get(i);
			fragment.initData();
		}
	}

	/**
	 * Maps tab index 0 to TYPE_JOINED (1) and any other index to TYPE_UNJOINED (2).
	 */
	public int getCurrentType(){
		if (currentTab == 0) {
			return TYPE_JOINED;
		}
		else return TYPE_UNJOINED; 
	}

	/**
	 * Does nothing outside batch mode; otherwise toggling turns edit mode off in both fragments
	 * and hides the bottom bar.
	 */
	public void exitBatchMode() {
		if (!batchMode) {
			return;
		}
		toggleBatchMode();
	}

	/**
	 * In batch mode, tab 0 shows cancel-service styling and tab 1 add-service styling, and the
	 * check-all image is synced with that tab's isAllChecked, so switching tabs shows each tab's
	 * own state.
	 */
	public void updateBottomBar() {
		if (batchMode) {
			deleteContainer.setVisibility(View.VISIBLE);
			if (currentTab == 0) {
				tvChangeService.setText(R.string.cancel_service);
				tvChangeService.setTextColor(getResources().getColor(R.color.color_ff222222));
				tvChangeService.setBackgroundResource(R.drawable.gray_btn_radius_border);
				checkAllImage.setSelected(fragments.get(0).isAllChecked());
			}else {
				tvChangeService.setText(R.string.add_service);
				tvChangeService.setTextColor(getResources().getColor(R.color.green_39bf3e));
				tvChangeService.setBackgroundResource(R.drawable.green_btn_radius_border);
				checkAllImage.setSelected(fragments.get(1).isAllChecked());
			}
		}else {
			deleteContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * setChecked does not fire the click listener, so showFragment is called directly to switch
	 * tabs.
	 */
	public void switchToUnjoined() {
		radioJoined.setChecked(false);
		radioUnjoin.setChecked(true);
		showFragment(1);
	}

}
