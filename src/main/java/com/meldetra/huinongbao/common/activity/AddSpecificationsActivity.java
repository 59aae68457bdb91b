/*
 * A form for entering one numeric specification value with a unit, returned to the caller as a
 * SpecificationDetailDTO result. The caller packs a unit list, a title and an optional existing
 * detail with buildIntent. onCreate binds the views, and init reads those extras and attaches a
 * text watcher that cleans the typed number and enables the submit button. onItemClick records the
 * chosen unit. On submit, setOk writes the value and unit into the detail, sets RESULT_OK and
 * finishes.
 */
package com.meldetra.huinongbao.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.home.model.http.PublishMgr;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.meldetra.huinongbao.widget.popupwindow.PriceUnitPopupWindow;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddSpecificationsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private Unbinder unbinder = null;
	
	@BindView(R.id.edt_num)
	EditText	mEdtNum; //编辑规格
	@BindView(R.id.title)
	TextView 	mTvTitle; //标题
	@BindView(R.id.tv_unit)
	TextView 	mTvUnit; //输入框后面的单位
	@BindView(R.id.btn_submit)
	Button 		btnSubmit;
	
	private PriceUnitPopupWindow		mPriceUnitPopupWindow;

	/**
	 * Unit choices from the intent; init replaces a missing extra with an empty list, so after
	 * init this is never null.
	 */
	private List<PublishSellPriceUnitBean> mUnitData;
	/**
	 * The detail being edited; null when adding a new one, in which case setOk creates it.
	 */
	private SpecificationDetailDTO mEditDetail;
	
	/**
	 * Unit picked through onItemClick; stays null until then, and setOk may default it to the
	 * first unit.
	 */
	private PublishSellPriceUnitBean mSelectUnit;
	/**
	 * Position of the current unit, set from the list click or, in edit mode, by looking the unit
	 * name up in mUnitData.
	 */
	private int mSelectUnitIndex;
	public static final String EDIT_SPEC_UNITS = "EDIT_SPEC_UNITS";
	public static final String EDIT_SPEC_TITLE = "EDIT_SPEC_TITLE";
	public static final String EDIT_SPEC_DETAIL = "EDIT_SPEC_DETAIL";
	
	/**
	 * The units go as an ArrayList so they can travel as a Serializable extra; detail may be null
	 * for a new specification.
	 */
	public static Intent buildIntent(Context context,String specDetailname,SpecificationDetailDTO detail,
			ArrayList<PublishSellPriceUnitBean> mundata) {
		Intent intent = new Intent(context, AddSpecificationsActivity.class);
		intent.putExtra(EDIT_SPEC_UNITS, mundata);
		intent.putExtra(EDIT_SPEC_TITLE, specDetailname);
		intent.putExtra(EDIT_SPEC_DETAIL, detail);
		return intent;
	}
	
	/**
	 * 检测编辑框内容
	 */
	private void checkInfo()
	{
		// While the box is empty the button is grey and unclickable, so setOk cannot be reached
		// from a click with no value.
		if (StringUtils.isEmpty(mEdtNum)) {
			btnSubmit.setBackgroundResource(R.drawable.gray_btn_radius_bg);
			btnSubmit.setClickable(false);
		}
		else 
		{
			// 激活确定按钮
			btnSubmit.setBackgroundResource(R.drawable.green_btn_radius_bg);
			btnSubmit.setClickable(true);
		}
	}
	
	private void setOk(){
		String str = mEdtNum.getText().toString();
		// A value typed as "12." is stored as "12".
		if(str.endsWith("."))
		{
			str = str.substring(0, str.length()-1);
		}
		// If nothing is left after trimming, a toast is shown and the screen stays open.
		if (!TextUtils.isEmpty(str)) {
			Bundle bundleData = new Bundle();
			Intent intent = new Intent();
			if (mEditDetail == null) {
				mEditDetail = new SpecificationDetailDTO(); 
			}
			//重新拼装field
			mEditDetail.setField(str + mTvUnit.getText().toString());
			mEditDetail.setFieldValue(str);
			mEditDetail.setDefinedValue(StringUtils.parseDefinedValue(str));
			// If no unit was picked and the detail has none, the first unit in the list is used.
			// With an empty list the detail keeps the unit it already had.
			if (mSelectUnit == null && TextUtils.isEmpty(mEditDetail.getUnitName())) {
				if (mUnitData != null && mUnitData.size() > 0) {
					mSelectUnit = mUnitData.get(0);
				}
			}

			// 更换单位
			if (mSelectUnit != null) {
				mEditDetail.setUnitId(mSelectUnit.getUnitId());
				mEditDetail.setUnitName(mSelectUnit.getUnitName());
			}

			// The detail goes back under the same key that buildIntent used to pass it in.
			bundleData.putSerializable(EDIT_SPEC_DETAIL, mEditDetail);
			intent.putExtras(bundleData);
			setResult(RESULT_OK, intent);
			finish();
		}
		else{
			UiUtil.showToast(getString(R.string.weight_null));
		}
	}
	
	
	// 更改单位显示
	private void updateUnitView(PublishSellPriceUnitBean bean) {
		if (bean == null) {
			return;
		}

		mTvUnit.setText(StringUtils.nullToEmpty((Object) bean.getUnitName()));
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.btn_submit:
			// The keyboard is hidden before setOk, which may finish the screen.
			hideKeyboard();
			setOk();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_specifications);
		// Binding must come before init, which reads the bound views.
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	/**
	 * 这里限制编辑框
	 */
	public void checkEditInput(EditText edittext)
	{
		edittext.addTextChangedListener(new TextWatcher() {  
			// 输入之前  
			@Override  
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {  
			}  
			// 正在输入  
			@Override  
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{  
				// cs is a snapshot taken before any deletion below, so the later indexes refer to
				// the text as it was typed.
				String cs = s.toString(); 
				int dCount = cs.indexOf(".");
				int pStartCount = cs.indexOf(".");
		        // Text that starts with a dot is cleared completely, e.g. ".5" becomes "".
		        if(pStartCount == 0) //以点开始,去除点
		        {
		        	((Editable)s).delete(0, cs.length());
		        }
				// "05" loses its leading zero and becomes "5"; "0.5" is left alone.
				if (cs.length() >= 2 && cs.substring(0, 1).equals("0") && !cs.substring(1, 2).equals(".")) 
				{  
					((Editable)s).delete( 0, 1);  
					return;
				}  
				// A value above 0 means there is a dot that is not the first character.
				if (dCount > 0 ) 
				{  
					// Keeps two digits after the dot: for "1.234" the dot is at 1, so everything
					// from index 4 is deleted, giving "1.23".
					if (cs.substring(pStartCount+1, cs.length()).length() > 2) {  
						((Editable)s).delete( pStartCount+3, cs.length());  
					}  
					// A second dot typed right after the first is removed, e.g. "1.." becomes
					// "1.".
					if(cs.length() >=(pStartCount+2) && 
							cs.substring(pStartCount+1, pStartCount+2).equals("."))
					{
						((Editable)s).delete( pStartCount+1, pStartCount+2);
					}
				}  
			}
			// 输入完成  
			@Override  
			public void afterTextChanged(Editable s) {
				// Runs after every change, including the deletions made above, so the button
				// follows the final text.
				checkInfo();
			}  
		});
	}
	
	/**
	 * Must run after view binding. The watcher is attached before any text is set, so prefilling
	 * in edit mode already enables the button.
	 */
	public void init()
	{
		checkEditInput(mEdtNum);
		// The button starts disabled until the box holds a value.
		btnSubmit.setBackgroundResource(R.drawable.gray_btn_radius_bg);
		btnSubmit.setClickable(false);
		
		Intent intent = getIntent();
		ToolbarHelper.initHnToolbar(this, R.string.add_specifications);
		// 获取单位信息
		mUnitData = (ArrayList<PublishSellPriceUnitBean>) getIntent().
				getSerializableExtra(EDIT_SPEC_UNITS);
		if (mUnitData == null) {
			mUnitData = new ArrayList<PublishSellPriceUnitBean>();
		}
		mEditDetail = (SpecificationDetailDTO)
				intent.getSerializableExtra(EDIT_SPEC_DETAIL);
		// 编辑状态
		if (mEditDetail != null) {
			String DefinedValue = StringUtils.nullToEmpty((Object) mEditDetail.getDefinedValue());
			// setText fires the watcher, so checkInfo turns the button green for an existing
			// value.
			mEdtNum.setText(StringUtils.formatNumber(DefinedValue));
			String unitName = StringUtils.nullToEmpty((Object) mEditDetail.getUnitName());
			mTvUnit.setText(unitName);
		}
		// 设置规格标题
		String title = intent.getStringExtra(EDIT_SPEC_TITLE);
		if (!TextUtils.isEmpty(title)) {
			mTvTitle.setText(title);
		}
		// 设置要价的单位
		if(mEditDetail != null && !TextUtils.isEmpty(mEditDetail.getUnitName()))
		{
			mSelectUnitIndex = PublishMgr.instance().getPositionByListInName(mUnitData, mEditDetail.getUnitName());
		}
		else if (!mUnitData.isEmpty())
		{
			updateUnitView(mUnitData.get(0));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The index is stored even when the position is outside the list.
		mSelectUnitIndex = position;
		if (mUnitData != null && !mUnitData.isEmpty()) {
			// A position past the end of the list is ignored and the label keeps its text.
			if (position < mUnitData.size()) {
				mSelectUnit = mUnitData.get(position);
				updateUnitView(mSelectUnit);
			}
		}
	}
}
