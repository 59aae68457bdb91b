/*
 * Lists the user's receiving addresses, fetched from UserProfileRepository with the login ticket
 * and shown through a ReceiveAddressAdapter in multi mode. The adapter gets this activity's
 * Handler. handleMessage takes two codes, each reading a bean stored under "addressDTO": one opens
 * a delete confirmation, the other makes the address the default. A KeywordHolder event on the bus
 * reloads the list. Requests tagged for list, delete and edit are cancelled in onDestroy.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeywordHolder;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.userapi.UserProfileRepository;
import com.meldetra.huinongbao.adapter.ReceiveAddressAdapter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 收货地址列表
 *
 */
public class ReceiveAddressListActivity extends BaseActivity implements View.OnClickListener,
		Handler.Callback {

	private ListView listView;
	private TextView addButton;

	private ReceiveAddressAdapter adapter;

	/**
	 * Created in init and handed to every adapter built in loadAddresses, which is why onCreate
	 * calls init before loadAddresses.
	 */
	private Handler handler;

	/**
	 * Replaced wholesale by each successful load; setDefaultAddress changes its entries in place.
	 */
	private List<ReceiveAddressBean> addresses = new ArrayList<>();

	/**
	 * Message codes checked in handleMessage; any other value is ignored there.
	 */
	public static final int MSG_CONFIRM_DELETE = 100;

	public static final int MSG_SET_DEFAULT = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receive_address_list_layout);
		findViews();
		init();
		loadAddresses();
	}

	/**
	 * Each successful call builds a new adapter rather than updating the old one.
	 */
	private void loadAddresses() {
		showLoading(false, true);
		// The tag passed to the observer is what onDestroy uses to cancel this request.
		UserProfileRepository.getInstance().getReceiveAddressList(HnUserInfoManager.getTicket(HnApplicationLike.getAppContext()),
			new BaseHttpObserver<List<ReceiveAddressBean>>(AppConstants.RequestTag.GET_RECEIVE_ADDRESS_LIST.tagName) {
				@Override
				public void onFail(int code, String errorMessage) {
					hideLoading();
					super.onFail(code, errorMessage);
				}

				@Override
				public void onSuccess(List<ReceiveAddressBean> addressBeans) {
					hideLoading();
					// A null body keeps the current list and adapter on screen.
					if (addressBeans != null) {
						if (addresses == null) {
							addresses = new ArrayList<>();
						} else {
							addresses.clear();
						}
						addresses = addressBeans;
						adapter = new ReceiveAddressAdapter(ReceiveAddressAdapter.MODE_MULTI, addresses, ReceiveAddressListActivity.this, handler);
						listView.setAdapter(adapter);
					}
				}
			});
	}

	public void findViews() {
		listView = (ListView) findViewById(R.id.receive_address_list);
		addButton = (TextView) findViewById(R.id.btn);
	}

	/**
	 * Returning false marks the message as not consumed. A Handler built from this callback then
	 * calls its own handleMessage, which does nothing by default.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		hideLoading();
		switch (msg.what) {
		case MSG_CONFIRM_DELETE:
			if (msg.getData() != null) {
				final Bundle bundle = msg.getData();
				// Messages without an addressDTO entry are ignored.
				if (bundle.containsKey("addressDTO")) {
					final ReceiveAddressBean bean = (ReceiveAddressBean) bundle
							.getSerializable("addressDTO");
					// Only the right-button callback is overridden, so that button alone leads to
					// deleteAddress.
					ButtonDialog.createTwoButtonWithContent(ReceiveAddressListActivity.this, getString(R.string.tip),getString(R.string.ask_delete_address), new ButtonDialog.EmptyTwoButtonListener() {
						@Override
						public void onClickRightButton() {
							deleteAddress(bean);
						}
					}).show();
				}
			}
			break;
		case MSG_SET_DEFAULT:
			if (msg.getData() != null) {
				final Bundle bundle = msg.getData();
				if (bundle.containsKey("addressDTO")) {
					final ReceiveAddressBean bean = (ReceiveAddressBean) bundle
							.getSerializable("addressDTO");
					setDefaultAddress(bean);
				}
			}
			break;
		}
		// Both handled codes and any other value end here with the same result.
		return false;
	}

	public void init() {
		// Handler(this) attaches to the looper of the calling thread, here the main thread, and
		// sends messages to handleMessage.
		handler = new Handler(this);
		initHnToolbar();
		addButton.setText("新增收货地址");
		addButton.setOnClickListener(this);
	}
	@Override
	protected void initHnToolbar(){
		baseHnToolbarConfig = new ToolbarConfig();
		baseHnToolbarConfig.titleStr = "收货地址管理";
		baseHnToolbarConfig.isShowMenu =  true;
		baseHnToolbarConfig.isShowMenuDot =  true;
		super.initHnToolbar();
	}

	@Override
	public void onClick(View v) {
		// Only the add button is handled; it opens EditReceiveAddressActivity.
		if(v.getId() == R.id.btn){
			UiUtil.startActivity(this, EditReceiveAddressActivity.class);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.unregister(this);
		RequestManager instance = RequestManager.getInstance();
		// These tags match those passed to the observers in loadAddresses and setDefaultAddress.
		instance.cancelRequest(AppConstants.RequestTag.GET_RECEIVE_ADDRESS_LIST.tagName);
		instance.cancelRequest(AppConstants.RequestTag.DELETE_RECEIVE_ADDRESS.tagName);
		instance.cancelRequest(AppConstants.RequestTag.EDIT_RECEIVE_ADDRESS.tagName);
	}

	@Subscribe
	public void onRefreshList(KeywordHolder keywordHolder){
		loadAddresses();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBusHelper.register(this);
	}

	private void deleteAddress(ReceiveAddressBean addressBean){
		if(addressBean == null){
			return;
		}
		showLoading(false, true);
	}

	/**
	 * A null bean returns before any loading indicator appears.
	 */
	private void setDefaultAddress(final ReceiveAddressBean addressBean){
		if(addressBean == null){
			return;
		}
		showLoading(false, true);
		Map<String, Object> params = new HashMap<>();
		params.put("ticket", HnUserInfoManager.getTicket(HnApplicationLike.getAppContext()));
		params.put("province",StringUtils.toText(addressBean.getProvince()));
		params.put("area",StringUtils.toText(addressBean.getArea()));
		params.put("city",StringUtils.toText(addressBean.getCity()));
		params.put("street", StringUtils.toText((Object) addressBean.getStreet()));
		params.put("addressFull", StringUtils.toText((Object) addressBean.getAddressFull()));
		// defaultOne = 1 requests the default flag. Every other field is copied from the bean, so
		// the edit call carries the whole address and not just the flag.
		params.put("defaultOne", 1);
		params.put("mobile", StringUtils.toText((Object) addressBean.getMobile()));
		params.put("linkMan", StringUtils.toText((Object) addressBean.getLinkMan()));
		params.put("id", StringUtils.toText(addressBean.getId()));
		UserProfileRepository.getInstance().editReceiveAddress(params, new BaseHttpObserver<Object>(AppConstants.RequestTag.EDIT_RECEIVE_ADDRESS.tagName) {
			@Override
			public void onFail(int code, String errorMessage) {
				super.onFail(code, errorMessage);
				hideLoading();
			}

			@Override
			public void onSuccess(Object o) {
				hideLoading();
				for (int i = 0; i < addresses.size(); i++) {
					// Ids are compared as text. The matching row gets defaultOne 1 and every other
					// row 2, so setting the second of three addresses gives 2, 1, 2.
					if (StringUtils.toText(addressBean.getId()).equals(StringUtils.toSafeText(addresses.get(i).getId()))) {
						addresses.get(i).setDefaultOne(1);
					} else {
						addresses.get(i).setDefaultOne(2);
					}
				}
				// Refreshes the rows in place instead of fetching the list again.
				adapter.notifyDataSetChanged();
				UiUtil.showToast("设置默认收货地址成功");
			}
		});

	}

}
