/*
 * Lets the user view and edit a shop's profile. On creation it loads the shop record using the
 * shopId stored in shared preferences and fills the form. On submit it validates the fields and
 * either posts the edit at once or first uploads a chosen picture through UploadThread, posting
 * the edit when the handler hears the upload finished. Every network reply arrives on mHandler,
 * which tells queries from edits by the Who value and then shows the form again. Service items are
 * picked in a checklist dialog: serviceId holds the chosen ids as one comma-separated string, and
 * Code_items keeps each row's checked flag by index.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.SelectAreaActivity;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.net.UploadThread;
import com.meldetra.huinongbao.util.PictureHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StoreSetActivity extends BaseActivity implements View.OnClickListener {

	// 商铺信息查询的标识
	private static final int GETSHOPINFO = 0;

	// 商铺信息修改的标识
	private static final int EDITSHOPINFO = 1;

	// 返回按钮
	Button bt_goBack = null;
	// 商铺设置完成确定按钮
	Button bt_Store_Set_complete = null;
	// 商铺图片上传
	Button bt_Store_Set_Photo_Upload = null;
	// 获取商铺设置图片
	ImageView img_Store_Set_Photo = null;
	// 设置公司名称
	EditText edt_Company_name = null;
	// 设置联系人名字
	EditText edt_LinkMan = null;
	// 设置法人联系电话
	EditText edt_telePhone = null;
	// 设置业务大项
	EditText edt_Business_Item = null;
	// 选择服务项目按钮点击
	Button bt_Select_Item = null;
	// 设置服务项目名称调取业务大项
	EditText edt_Services_Name = null;
	// 公司座机电话
	EditText edt_Phone = null;
	// 公司地址
	EditText edt_Address = null;
	// 公司简介
	EditText edt_Company_Introduction = null;

	// 省市县编号
	String proId;
	/**
	 * Together with proId, these are filled from the shop record and replaced by the area picker
	 * result; they are sent as province, city and region on every edit.
	 */
	String cityId;
	String countyId;

	// 选中变量合集
	private StringBuffer serviceString;
	/**
	 * Comma-separated service ids such as "1001,1004". doingDataService edits it as boxes toggle,
	 * the server's agrIds replace it on load, and it is sent as agrIds.
	 */
	private StringBuffer serviceId;

	private Bitmap bitmap;
	/**
	 * Path of the picked picture; when non-empty, submitting goes through the upload path instead
	 * of a direct edit.
	 */
	private String tempImgPath;
	private Dialog dialog;
	private Button photoBtn, albumBtn;
	private LinearLayout loading;
	private ScrollView mainContent;
	// 选择服务项目内容
	private String[][] lv_items = { { "种植果蔬", "1001" }, { "园林园艺", "1004" }, { "农资供应", "1005" },
			{ "水产养殖", "1002" }, { "副食特产", "1003" }, { "农机供应", "1006" } };
	// 各服务项目的选中状态
	private String[][] Code_items = { { "1001", "false" }, { "1004", "false" }, { "1005", "false" },
			{ "1002", "false" }, { "1003", "false" }, { "1006", "false" } };

	/**
	 * Code_items rows pair by index with lv_items rows, so both arrays must keep the same order:
	 * the adapter and the filters find row i in one and read or write row i in the other.
	 * tmpServiceId is a scratch split of ids, reassigned by the adapter and the OK button.
	 */
	private String[] tmpServiceId;
	private Dialog dialogService;
	private ListView serviceList;
	private Button serviceOKBtn;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取主页面
		setContentView(R.layout.store_set_activity);
		initializeView();
		// loading and mainContent must be looked up before getShopBaseInfoFromNet runs, since it
		// toggles them. serviceId starts as an empty buffer so the checklist can append to it
		// before any server reply arrives.
		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		mainContent = (ScrollView) findViewById(R.id.mainContent);

		serviceId = new StringBuffer("");
		titleTxt.setText(R.string.store_setting);
		bt_Store_Set_complete = (Button) findViewById(R.id.bt_Store_Set_complete);
		// 选择服务项目按钮
		bt_Select_Item = (Button) findViewById(R.id.bt_Select_Item);

		bt_goBack = (Button) findViewById(R.id.goBack);
		// 选择商铺图片
		bt_Store_Set_Photo_Upload = (Button) findViewById(R.id.bt_Store_Set_Photo_Upload);
		// 商铺图片
		img_Store_Set_Photo = (ImageView) findViewById(R.id.img_Store_Set_Photo);

		edt_Company_name = (EditText) findViewById(R.id.edt_Company_name);
		edt_LinkMan = (EditText) findViewById(R.id.edt_LinkMan);

		edt_Company_name = (EditText) findViewById(R.id.edt_Company_name);
		edt_LinkMan = (EditText) findViewById(R.id.edt_LinkMan);
		edt_telePhone = (EditText) findViewById(R.id.edt_telePhone);

		edt_Business_Item = (EditText) findViewById(R.id.edt_Business_Item);
		edt_Services_Name = (EditText) findViewById(R.id.edt_Services_Name);

		edt_Phone = (EditText) findViewById(R.id.edt_phone);
		edt_Address = (EditText) findViewById(R.id.edt_Address);
		edt_Address.setOnClickListener(this);
		// TYPE_NULL keeps the soft keyboard away; the address is only set through
		// SelectAreaActivity, opened by a click here or by the field gaining focus.
		edt_Address.setInputType(InputType.TYPE_NULL);
		edt_Address.setOnFocusChangeListener(focusChangeListener);
		edt_Company_Introduction = (EditText) findViewById(R.id.edt_Company_Introduction);

		bt_Store_Set_complete.setOnClickListener(this);
		bt_Select_Item.setOnClickListener(this);
		bt_goBack.setOnClickListener(this);
		bt_Store_Set_Photo_Upload.setOnClickListener(this);

		// One picture-source dialog is built here and reused; its two buttons route to this
		// activity's onClick.
		dialog = new Dialog(this, R.style.CommonDialog);
		dialog.setContentView(R.layout.layout_choose_pic);
		dialog.setCanceledOnTouchOutside(true);
		photoBtn = (Button) dialog.findViewById(R.id.photoBtn);
		albumBtn = (Button) dialog.findViewById(R.id.albumBtn);
		albumBtn.setText(R.string.chooseAlbum2);

		photoBtn.setOnClickListener(this);
		albumBtn.setOnClickListener(this);

		// Loads the current shop record last, after every view and listener used by the reply
		// handler exists.
		getShopBaseInfoFromNet();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void getShopBaseInfoFromNet() {
		// Without a stored shopId there is nothing to load, so the screen shows a toast and
		// closes.
		String shopId = getSharedPreferences().getString("shopId", "");
		if (shopId == null || shopId.length() == 0) {
			showShortToast(getStr(R.string.shopid_null));
			finish();
		} else {
			// The form stays hidden behind the loading panel until mHandler gets the reply; the
			// handler's finally block shows the form again.
			loading.setVisibility(View.VISIBLE);
			mainContent.setVisibility(View.GONE);
			// The GETSHOPINFO tag lets the handler route the reply to the form-filling branch.
			netFunction = new NetFunction(mContext, mHandler, GETSHOPINFO);
			RequestParams params = new RequestParams();
			Map<String, String> map = new HashMap<String, String>();
			map.put("shopId", getSharedPreferences().getString("shopId", ""));
			String reqStr = netFunction.getRegReqJsonStr(map);
			params.put("requestJsonStr", reqStr);
			netFunction.postStringRequest(NetRequest.editShopBaseInfoPre,
					params);
		}
	}

	private void editShopBaseInfoFromNet() {
		loading.setVisibility(View.VISIBLE);
		mainContent.setVisibility(View.GONE);
		// With a picked picture the edit waits: UploadThread reports to mHandler, and its what ==
		// 11 message sends the edit with introPicPath. Without a picture the edit is posted right
		// away and carries no picture path.
		if (tempImgPath != null && !tempImgPath.equals("")) {
			UploadThread upThread = new UploadThread(mContext, mHandler,
					tempImgPath, "0", "1", Constants.DP);
			upThread.start();
		} else {
			netFunction = new NetFunction(mContext, mHandler, EDITSHOPINFO);
			RequestParams params = new RequestParams();
			Map<String, String> map = new HashMap<String, String>();
			// Text fields are trimmed here; the province, city and region ids are null unless the
			// server reply or the area picker has set them.
			map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
			map.put("shopId", getSharedPreferences().getString("shopId", ""));
			map.put("companyName", edt_Company_name.getText().toString().trim());
			map.put("userName", edt_LinkMan.getText().toString().trim());
			map.put("tel", edt_Phone.getText().toString().trim());
			map.put("mobilephone", edt_telePhone.getText().toString().trim());
			map.put("address", edt_Address.getText().toString().trim());
			map.put("introduction", edt_Company_Introduction.getText()
					.toString().trim());
			map.put("mainProduct", edt_Business_Item.getText().toString()
					.trim());
			map.put("agrIds", serviceId.toString());
			map.put("province", proId);
			map.put("city", cityId);
			map.put("region", countyId);
			String reqStr = netFunction.getRegReqJsonStr(map);
			params.put("requestJsonStr", reqStr);
			netFunction.postStringRequest(NetRequest.editShopBaseInfo, params);
		}

	}

	/**
	 * Keeps Code_items and serviceId in step with one checkbox; index_choosed is the row position
	 * the adapter stored as the checkbox id.
	 */
	private void doingDataService(int index_choosed, boolean choosed_status) {

		if (choosed_status == true) {
			// 标记这一项是确定选中的，多选的情况下CheckBox布局在点击以后会所有选项循环
			Code_items[index_choosed][1] = "true";

			// A buffer under two characters counts as empty, so the first id goes in without a
			// comma. Later ids get a leading comma and are skipped if already present: "1001",
			// then checking row 1, gives "1001,1004".
			if (serviceId.length() < 2) {
				serviceId.append(lv_items[index_choosed][1]);
			} else {
				if (!serviceId.toString().contains(
						lv_items[index_choosed][1])) {
					serviceId.append(","
							+ lv_items[index_choosed][1]);
				}
			}
		} else if (choosed_status == false) {
			// 标记这一项取消选中，并从已选编号中去掉该编号及其分隔逗号
			Code_items[index_choosed][1] = "false";

			String uncheck_id = lv_items[index_choosed][1];
			if (serviceId != null)
				if (serviceId.toString().contains(uncheck_id)) {
					// start steps back over the comma before the id and end covers the id. For
					// "1001,1004", unchecking 1004 finds index 5, so replace(4, 9) removes ",1004"
					// and leaves "1001".
					int start = serviceId.indexOf(uncheck_id) - 1;
					int end = uncheck_id.length() + start + 1;
					// When the id comes first there is no leading comma, so the range shifts to
					// take the trailing comma: unchecking 1001 in "1001,1004" gives replace(0, 5)
					// and leaves "1004". For a lone "1001", end is 5, past the length of 4, and
					// StringBuffer.replace clips it to the end, leaving an empty buffer.
					if (start < 0) {
						start = 0;
						end++;
					}
					serviceId.replace(start, end, "");
				}
		}
	}
	
   
    
	/*
	 * 图片选择AND显示
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera and album results both set tempImgPath from PictureHelper.img_path, which makes
		// the next submit go through the upload path.
		if (resultCode == RESULT_OK) {
			// 5522 results are read through the camera helper, which gets the current tempImgPath,
			// and the path changes only when a bitmap comes back; 342399 results come from the
			// album helper and always take its path.
			if (requestCode == 5522) {
				bitmap = PictureHelper.getCameraBitmapFromResult(this, data,
						tempImgPath);
				if (bitmap != null) {
					tempImgPath = PictureHelper.img_path;
				}
			} else if (requestCode == 342399) {
				bitmap = PictureHelper.getSelectBitmapFromResult(this, data);
				tempImgPath = PictureHelper.img_path;
			}
			// The preview changes only when a bitmap came back; on a null bitmap the old image
			// stays.
			if (bitmap != null) {
				img_Store_Set_Photo.setImageBitmap(bitmap);
			}
		}
		// 商铺地址
		if (requestCode == SELECTAREA && resultCode == RESULT_OK
				&& data != null) {
			// All three ids are taken from the picker even when null, but the address text changes
			// only when both countyId and the name are present.
			String cityName = data.getStringExtra("name");
			proId = data.getStringExtra("proId");
			cityId = data.getStringExtra("cityId");
			countyId = data.getStringExtra("countyId");
			if ((countyId != null) && (cityName != null)) {
				edt_Address.setText(cityName);
			}

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the picture dialog so it is not left showing when the activity goes to the
		// background, such as while the camera or album is open.
		dialog.dismiss();
	}

	/**
	 * Builds a fresh checklist dialog on each call; the adapter draws its checks from Code_items
	 * and from the text already in serviceEdit.
	 */
	private void ServiceDialogShow(final EditText serviceEdit) {

		dialogService = new Dialog(this, R.style.CommonDialog);
		dialogService.setContentView(R.layout.layout_choose_service);
		dialogService.setCanceledOnTouchOutside(true);

		serviceList = (ListView) dialogService
				.findViewById(R.id.service_choose_list);
		serviceList.setAdapter(new CheckListAdapter(lv_items));
		serviceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		serviceOKBtn = (Button) dialogService.findViewById(R.id.okBtn);
		serviceOKBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogService.dismiss();
				// On OK nothing new is read from the list: serviceId already holds the ticked ids,
				// and they are turned back into labels for serviceEdit.
				if (serviceId != null && serviceId.length() > 0) {
					tmpServiceId = serviceId.toString().split(",");
				}

				String service = "";
				service = serviceStringChoiceFilter(serviceId.toString(),
						service);
				serviceEdit.setText(service);

				tmpServiceId = null;
			}
		});

		dialogService.show();

		Window dialogWindow = dialogService.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Width is half the screen plus 25 pixels, for example 565 on a 1080-wide screen; the
		// attributes are applied after show().
		lp.width = getScreenWidth() / 2 + 25;
		lp.gravity = Gravity.CENTER;
		dialogService.getWindow().setAttributes(lp);
	}

	


	/**
	 * Returns true when the form must not be sent. Checks run in a fixed order and stop at the
	 * first failure, so only one toast appears. The mobile number is checked for emptiness in the
	 * middle and for format last, after the introduction.
	 */
	public boolean isNull() {
		boolean result = false;
		if (isEmpty(edt_LinkMan.getText().toString())) {
			result = true;
			showShortToast(getStr(R.string.linkman_null));
		}

		else if (isEmpty(edt_Business_Item.getText().toString())) {
			result = true;
			showShortToast(getStr(R.string.businessitem_null));
		}

		else if (isEmpty(edt_Company_name.getText().toString())) {
			result = true;
			showShortToast(getStr(R.string.companyname_null));
		}

		else if (isEmpty(edt_Address.getText().toString())) {
			result = true;
			showShortToast(getStr(R.string.address_null));
		}

		else if (isEmpty(edt_Phone.getText().toString())) {
			result = true;
			showShortToast(getStr(R.string.phone_null));
		}

		else if (isEmpty(edt_Services_Name.getText().toString())) {
			result = true;
			showShortToast(getStr(R.string.serviceitem_null));
		} else if (isEmpty(edt_telePhone.getText().toString())) {
			result = true;
			showShortToast(getStr(R.string.telphone_null));
		}

		else if (isEmpty(edt_Company_Introduction.getText().toString())) {
			result = true;
			showShortToast(getStr(R.string.introduction_null));
		} else if (!isPhoneNumber(edt_telePhone.getText().toString())) {
			showLongToast("请输入正确的手机号码！");
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.photoBtn:// 相机
			PictureHelper.startCameraIntent(this);
			break;
		case R.id.albumBtn:// 相册
			PictureHelper.startSelectIntent(this);
			break;
		case R.id.goBack:
			finish();
			break;
		case R.id.bt_Store_Set_Photo_Upload:
			// Before showing, the picture dialog's window attributes are set to right gravity with
			// a y offset of -170.
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = Gravity.RIGHT;
			lp.y = -170;
			dialog.show();
			break;
		case R.id.bt_Select_Item:
			ServiceDialogShow(edt_Services_Name);

			break;
		case R.id.edt_Address:
			Intent addressIntent = new Intent(mContext,
					SelectAreaActivity.class);
			startActivityForResult(addressIntent, SELECTAREA);
			break;
		case R.id.bt_Store_Set_complete:
			// Submission goes ahead only when isNull finds every field filled and the mobile
			// number valid.
			if (false == isNull()) {
				editShopBaseInfoFromNet();
			}
			break;

		default:
			break;
		}
	}

	/*
	 * 调用业务项目的选择
	 * 所有的选中项拼接“ codeNames ”，注意：要做删除的时候，原则上这个拼接之后的变量要做重置，
	 */
	private String serviceStringChoiceFilter(String idArrayString,
			String codeNames) {
		// Maps a comma-separated id string to labels and ticks the matching Code_items rows; it
		// never clears a row. A single id returns its label alone. For "1001,1004" the loop
		// appends the 1001 label plus a comma, then the 1004 label plus a comma, and the trailing
		// comma is cut. An empty string splits into one empty entry, matches nothing and returns
		// codeNames unchanged.
		String[] tmp = idArrayString.split(",");
		if (tmp.length == 1) {
			for (int i = 0; i < lv_items.length; i++) {
				if (idArrayString.equalsIgnoreCase(lv_items[i][1])) {
					codeNames = lv_items[i][0];
					Code_items[i][1] = "true";
					break;
				}
			}
		} else {
			for (int j = 0; j < tmp.length; j++) {
				for (int k = 0; k < lv_items.length; k++) {
					if (tmp[j].equalsIgnoreCase(lv_items[k][1])
							&& !codeNames.contains(lv_items[k][0])) {
						codeNames += lv_items[k][0] + ",";
						Code_items[k][1] = "true";
					}
				}
			}
		}
		if (codeNames.endsWith(",")) {
			codeNames = codeNames.substring(0, codeNames.length() - 1);
		}

		return codeNames;

	}

	/**
	 * Reverse of serviceStringChoiceFilter: turns comma-separated labels into ids, treating a null
	 * codeID as empty and skipping ids already present; it leaves Code_items untouched. An unknown
	 * single label returns codeID as it stood after the null check.
	 */
	private String serviceIdChoiceFilter(String servieArrayString, String codeID) {
		if (codeID == null) {
			codeID = "";
		}
		String[] tmp = servieArrayString.split(",");
		if (tmp.length == 1) {
			for (int i = 0; i < lv_items.length; i++) {
				if (servieArrayString.equalsIgnoreCase(lv_items[i][0])) {
					codeID = lv_items[i][1];
					break;
				}
			}
		} else {
			for (int j = 0; j < tmp.length; j++) {
				for (int k = 0; k < lv_items.length; k++) {
					if (tmp[j].equalsIgnoreCase(lv_items[k][0])
							&& !codeID.contains(lv_items[k][1])) {
						codeID += lv_items[k][1] + ",";
					}
				}
			}
		}
		if (codeID != null && codeID.endsWith(",")) {
			codeID = codeID.substring(0, codeID.length() - 1);
		}
		return codeID;

	}

	// 多选列表的绑定adapter
	class CheckListAdapter extends BaseAdapter {
		/**
		 * Keeps the array reference passed in, here lv_items, so each row's label and id come from
		 * it.
		 */
		private String[][] lv_item_data;

		public CheckListAdapter(String[][] Item) {
			lv_item_data = Item;
		}

		@Override
		public int getCount() {

			return lv_item_data.length;
		}

		@Override
		public Object getItem(int position) {

			return lv_item_data[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are inflated once and reused through the ViewHolder stored as the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LinearLayout.inflate(StoreSetActivity.this,
						R.layout.service_checktext, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.textview_sevice);
				holder.cBox = (CheckBox) convertView
						.findViewById(R.id.check_box_service);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.title.setText(lv_item_data[position][0].toString());
			// Using the row position as the checkbox id lets the listener map the box back to its
			// Code_items and lv_items row.
			holder.cBox.setId(position);
			if (Code_items[position][1].toString().equals("false")) {
				holder.cBox.setChecked(false);
			} else if (Code_items[position][1].toString().equals("true")) {
				holder.cBox.setChecked(true);
			}

			// 初始状态可能已经有选中标志
			if (edt_Services_Name != null) {
				if (edt_Services_Name.getText().toString() != null) {
					String serviceIdTmp = null;

					serviceIdTmp = serviceIdChoiceFilter(edt_Services_Name.getText()
							.toString(), serviceIdTmp);

					if (serviceIdTmp != null) {
						tmpServiceId = serviceIdTmp.split(",");
					}

					for (int i = 0; i < tmpServiceId.length; i++) {
						if (tmpServiceId[i].equals(lv_item_data[position][1])
								|| tmpServiceId[i] == lv_item_data[position][1]) {
							holder.cBox.setChecked(true);
						}
					}

				}
			}

			// Each toggle is passed to doingDataService with the stored row index and the new
			// checked state.
			holder.cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					int code = ((CheckBox) buttonView).getId();

					doingDataService(code, isChecked);

				}
			});

			return convertView;
		}
		// 控件类
		public final class ViewHolder {
			public TextView title;
			public CheckBox cBox;
		}

	}
	
	View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		// Gaining focus opens the area picker too, so reaching the field by focus alone still
		// leads to SelectAreaActivity.
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				Intent addressIntent = new Intent(StoreSetActivity.this,
						SelectAreaActivity.class);
				startActivityForResult(addressIntent, SELECTAREA);
			}
		}
	};

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages are processed only when isNetError returns false. what values 10, 11 and 12
			// are handled as upload outcomes; any other value is read as a JSON reply.
			if (!isNetError(msg)) {
				Bundle bundle = msg.getData();
				if (msg.what == 10) {
					// 视频发布成功
					String videoid = bundle.getString("videoid");

				} else if (msg.what == 11) {
					// 全部成功
					NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					// Upload succeeded: the upload notification is cleared and the edit request is
					// sent, now with introPicPath.
					nm.cancel(UploadThread.notification_id);
					
					String url = bundle.getString("url");
					// The last two characters of the returned url are dropped before it is sent as
					// introPicPath.
					url = url.substring(0, url.length() - 2);
					netFunction = new NetFunction(mContext, mHandler,
							EDITSHOPINFO);
					RequestParams params = new RequestParams();
					Map<String, String> map = new HashMap<String, String>();
					map.put("userId", HnApplicationLike.getInstance().userInfo
							.getUserId());
					map.put("shopId", getSharedPreferences().getString(
							"shopId", ""));
					map.put("companyName", edt_Company_name.getText()
							.toString());
					map.put("userName", edt_LinkMan.getText().toString());
					map.put("tel", edt_Phone.getText().toString());
					map.put("mobilephone", edt_telePhone.getText().toString());
					map.put("address", edt_Address.getText().toString());
					map.put("introduction", edt_Company_Introduction.getText()
							.toString());
					map.put("introPicPath", url);
					map.put("mainProduct", edt_Business_Item.getText()
							.toString());
					map.put("agrIds", serviceId.toString());
					map.put("province", proId);
					map.put("city", cityId);
					map.put("region", countyId);
					String reqStr = netFunction.getRegReqJsonStr(map);
					params.put("requestJsonStr", reqStr);
					netFunction.postStringRequest(NetRequest.editShopBaseInfo,
							params);
				} else if (msg.what == 12) {
					// 全部失败
					NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(UploadThread.notification_id);
					// Upload failed: a toast is shown and the form comes back if it was hidden.
					showShortToast(getStr(R.string.publishfail));
					if (loading.getVisibility() == View.VISIBLE) {
						loading.setVisibility(View.GONE);
						mainContent.setVisibility(View.VISIBLE);
					}
				} else {
					Bundle data = msg.getData();
					try {
						String message = data.getString("string");
						JSONObject jsonObject = new JSONObject(message);
						String replyCode = jsonObject.getString("replyCode");
						// Who holds the tag given to NetFunction, GETSHOPINFO or EDITSHOPINFO;
						// replyCode "0" means success for both.
						if (data.getInt("Who") == GETSHOPINFO) {
							// 查询商铺信息success

							if (("0").equals(replyCode)) {
								JSONObject resultData = jsonObject
										.getJSONObject("ResultData");// 正常返回结果
								// 获取到图片
								String introPicPath = resultData
										.getString("introPicPath");

								imageLoader.displayImage(introPicPath,
										img_Store_Set_Photo, options);

								String companyname = resultData
										.getString("companyName");
								edt_Company_name.setText(companyname);

								// 获取服务项目
								String codeNames = "";
								// Converting agrIds to labels also ticks the matching Code_items
								// rows; serviceId then takes the raw id string so later toggles
								// edit it.
								codeNames = serviceStringChoiceFilter(
										resultData.getString("agrIds"),
										codeNames);

								serviceId = new StringBuffer(
										resultData.getString("agrIds"));
								edt_Services_Name.setText(codeNames);

								// 获取实名认证状态
								// 状态为"2"时 姓名、服务项目和联系方式不可以更改
								String realnameAuthStatus = resultData
										.getString("realnameAuthStatus");
								// Only status "2" locks the linkman, mobile and service fields and
								// the select button; "0", "1", "3" and any other value leave them
								// editable.
								if (realnameAuthStatus.equals("0")
										|| realnameAuthStatus.equals("1")) {
									// 保持可编辑

								} else if (realnameAuthStatus.equals("2")) {
									// 认证通过

									edt_Services_Name.setClickable(false);
									edt_Services_Name.setEnabled(false);

									if (bt_Select_Item != null) {
										bt_Select_Item.setClickable(false);
										bt_Select_Item.setEnabled(false);
									}

									edt_LinkMan.setClickable(false);
									edt_LinkMan.setEnabled(false);
									edt_telePhone.setClickable(false);
									edt_telePhone.setEnabled(false);
								} else if (realnameAuthStatus.equals("3")) {
									// 保持可编辑
								}

								// 获取姓名
								String name = resultData.getString("userName");
								edt_LinkMan.setText(name);

								// 获取业务项目
								String business = resultData
										.getString("mainProduct");
								edt_Business_Item.setText(business);

								// 获取地址
								String address = resultData
										.getString("address");
								edt_Address.setText(address);

								// 获取座机
								String phone = resultData.getString("tel");
								edt_Phone.setText(phone);

								// 获取手机
								String tel = resultData.getString("mobilephone");
								edt_telePhone.setText(tel);

								// 获取公司简介
								String companyIntro = resultData
										.getString("introduction");
								edt_Company_Introduction.setText(companyIntro);
								
								//设置省市县
								proId = resultData.getString("province");
								cityId = resultData.getString("city");
								countyId = resultData.getString("region");
							} else {
								showShortToast(jsonObject
										.getString("replyMsg"));
							}
						}

						if (data.getInt("Who") == EDITSHOPINFO) {
							// 修改商铺信息success

							if (("0").equals(replyCode)) {
								showShortToast("编辑商铺信息成功！");
								// A successful edit closes the screen.
								finish();

							} else {
								showShortToast(jsonObject
										.getString("replyMsg"));
							}

						}

					} catch (Exception e) {
						e.printStackTrace();
						showShortToast("请求数据异常");
					} finally {
						loading.setVisibility(View.GONE);
						mainContent.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	};
}
