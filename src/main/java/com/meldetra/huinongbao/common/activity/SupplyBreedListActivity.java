/*
 * Shows the breeds of one category in a grid, lets the user pick one, and hands the pick back to
 * the publish flow as a PublishGoodsEvent before closing. The category's breeds and
 * specifications, the preselected breed and the calling flow all come from intent extras. onCreate
 * runs findViews before init because init uses the grid and the guide view. Picks arrive as
 * Handler messages: the grid adapter receives the handler, and message 1001 also dismisses the
 * add-breed dialog. The field breedSelectDTO holds the current pick, which handleMessage, onClick
 * and intentActivity all share. A one-time guide hint stays visible until it is tapped, a breed is
 * picked, or a 2-second timer fires; a preference then records that it was shown.
 */
package com.meldetra.huinongbao.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants.GuideKey;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PublishGoodsEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.PublishSupplyGoodsDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.view.widget.AddBreedDialog;
import com.meldetra.huinongbao.home.view.adapter.BreedGridAdapter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.widget.misc.WrappedGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 供应品种选择页
 */
public class SupplyBreedListActivity extends BaseActivity implements
		View.OnClickListener, Handler.Callback {

	private AddBreedDialog addBreedDialog;
	private WrappedGridView mGridViewBreed;
	private BreedGridAdapter adapter;
	/**
	 * Backs the grid adapter; it may start with a "不限品种" placeholder (id -1), followed by the
	 * category's breeds.
	 */
	private List<BreedDTO> mBreedList = new ArrayList<BreedDTO>();
	private Handler handler;
	/**
	 * The category's breeds as received; message 1001 also searches this list by name.
	 */
	private ArrayList<BreedDTO> breedList;
	private BreedAndSpecificationResponseDTO dto;
	private boolean isOnlyChooseBreed = false;
	private boolean isFromPurchaseDetail;
	private boolean isNeedAddBreedForUpdate;
	private TextView tvGuide;
	private Button btnOkId;
	private ArrayList<SpecificationDetailDTO> specificationsParams = new ArrayList<SpecificationDetailDTO>();
	private BreedDTO breedSelectDTO;
	/**
	 * Compared against CategorySearchActivity.PUBLISH_SUPPLY and PUBLISH_PURCHASE; intentActivity
	 * acts only when it matches one of them.
	 */
	private int from = 0;
	private Timer timer;

	/**
	 * Reads every intent extra and fills the grid; findViews must already have run, since tvGuide
	 * and mGridViewBreed are used here.
	 */
	private void init() {
		handler = new Handler(this);
		if (getIntent().hasExtra("breed")) {
			breedSelectDTO = (BreedDTO) getIntent().getSerializableExtra(
					"breed");
		}
		isFromPurchaseDetail = getIntent().getBooleanExtra("isFromPurchaseDetail", false);
		isNeedAddBreedForUpdate = getIntent().getBooleanExtra("isNeedAddBreedForUpdate", false);
		// Adding a breed is offered only when the page is not opened from purchase detail or for
		// an update.
		if (isFromPurchaseDetail || isNeedAddBreedForUpdate) {
			findViewById(R.id.btn_add_breed).setVisibility(View.GONE);
		} else {
			findViewById(R.id.btn_add_breed).setVisibility(View.VISIBLE);
		}
		if (getIntent().hasExtra("from")) {
			from = getIntent().getIntExtra("from", 0);
			// The purchase flow always gets the no-limit placeholder, added before the category
			// breeds.
			if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
				addBreedNoNeed(mBreedList);
			}
		}
		if (getIntent().hasExtra("breeds_specifivations")) {
			dto = (BreedAndSpecificationResponseDTO) getIntent()
					.getSerializableExtra("breeds_specifivations");
			if (dto != null && dto.getBreeds() != null) {
				
				// Other flows get the placeholder only when noNeedBreedForSupply allows it; that
				// check is false for purchase, so the entry is never added twice.
				if(noNeedBreedForSupply()){
					addBreedNoNeed(mBreedList);
				}
				
				breedList = (ArrayList<BreedDTO>) dto.getBreeds();
				// With a preselected non-blank id, only the entry whose trimmed id string matches
				// is checked; for example, incoming id 12 checks only the entry with id 12.
				// Otherwise every flag is cleared. The incoming breed also stays in
				// breedSelectDTO, so OK returns it if the grid is never touched.
				if (breedList != null && breedList.size() > 0 && breedSelectDTO != null && StringUtils.valueOf(breedSelectDTO.getId()).trim().length() > 0) {
					for (int i = 0; i < breedList.size(); i++) {
						BreedDTO tempDto = breedList.get(i);
						if (tempDto !=  null) {
							if (StringUtils.valueOf(breedSelectDTO.getId()).trim().equals(StringUtils.valueOf(tempDto.getId()).trim())) {
								tempDto.setChecked(true);
							} else {
								tempDto.setChecked(false);
							}
						}
					}
				} else {
					for (int i = 0; i < breedList.size(); i++) {
						BreedDTO tempDto = breedList.get(i);
						if (tempDto !=  null) {
							tempDto.setChecked(false);
						}
					}
				}
				// The adapter is created only here, so without the breeds extra the grid gets no
				// adapter.
				mBreedList.addAll(breedList);
				adapter = new BreedGridAdapter(this, mBreedList, handler);
				mGridViewBreed.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				setTitle("选择" + (dto.getCateName() == null ? "" : dto.getCateName()) + "品种");
			}
		}
		if (getIntent().hasExtra("only_choose_breed")) {
			isOnlyChooseBreed = getIntent().getBooleanExtra("only_choose_breed",
					false);
		}
		if (getIntent().hasExtra("specification")) {
			specificationsParams = (ArrayList<SpecificationDetailDTO>) getIntent()
					.getSerializableExtra("specification");
		}
		
		// The hint shows only while the preference key is absent. The timer task runs off the main
		// thread after 2000 ms, so saveGuide is posted to the UI thread because it changes views.
		if (!PrefsUtils2.contains(this, GuideKey.GUIDE_SupplyBreedListActivity.getLabel())) {
			tvGuide.setVisibility(View.VISIBLE);
			timer = new Timer();
			if (timer != null) {
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								saveGuide();
							}
						});
					}
				}, 2000L);
			}
		}
		
	}

	/**
	 * The id -1 is what intentActivity's id <= 0 check recognizes as "no breed".
	 */
	private void addBreedNoNeed(List<BreedDTO> breedList) {
		BreedDTO dto = new BreedDTO();
		dto.setChecked(false);
		dto.setName("不限品种");
		dto.setId(-1L);
		breedList.add(dto);
	}

	public void findViews() {
		mGridViewBreed = (WrappedGridView) findViewById(R.id.breed_gridview);
		findViewById(R.id.choose_layout).setVisibility(View.GONE);
		findViewById(R.id.btn_add_breed).setOnClickListener(this);
		btnOkId = (Button) findViewById(R.id.choose_ok);
		btnOkId.setOnClickListener(this);
		
		tvGuide = (TextView) findViewById(R.id.tv_guide);
		tvGuide.setOnClickListener(this);
	}

	/**
	 * Loading is hidden for every message. Returning false lets the Handler's own handleMessage
	 * run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		hideLoading();
		switch (msg.what) {
		// A grid pick only records the breed with status 1; the page stays open until OK is
		// pressed. A null payload becomes an empty BreedDTO, so OK will not show the toast.
		case 1000:
			saveGuide();
			if (msg.getData() != null) {
				breedSelectDTO = (BreedDTO) msg.getData().getSerializable(
						"breed");
				
				if (breedSelectDTO == null) {
					breedSelectDTO = new BreedDTO();
				}
				
				Logger.d("dove", "选择好的品种：" + breedSelectDTO.toString());
				breedSelectDTO.setStatus(1);
			}
			break;
		// A typed breed gets status 4 and goes straight to intentActivity. If a listed breed has
		// the same trimmed name, its id and status 1 are taken instead; the loop does not break,
		// so the last match wins.
		case 1001:
			if (msg.getData() != null) {
				addBreedDialog.dismiss();
				breedSelectDTO = (BreedDTO) msg.getData().getSerializable(
						"breed");
				if (breedSelectDTO == null) {
					breedSelectDTO = new BreedDTO();
				}
				breedSelectDTO.setStatus(4);
				//需要判断是添加的品种已经在列表中存在
				if (breedList != null && breedList.size() > 0) {
					for (int i = 0; i < breedList.size(); i++) {
						BreedDTO itemDto = breedList.get(i);
						if (itemDto!=null) {
							String name = StringUtils.valueOf((Object) itemDto
									.getName()).trim();
							if (name.equals(StringUtils.valueOf( (Object) breedSelectDTO
									.getName()).trim())) {
								breedSelectDTO.setId(itemDto.getId());
								breedSelectDTO.setStatus(1);
							}
						}
					}
				}
				intentActivity(breedSelectDTO);
			}
			break;
		}
		return false;
	}

	/**
	 * OK needs a current pick. Add-breed passes the category data to AddBreedActivity and closes
	 * this page.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_ok:
			if (breedSelectDTO == null) {
				UiUtil.showToast("请选择品种");
				return;
			}
			intentActivity(breedSelectDTO);
			break;
		case R.id.btn_add_breed:
			saveGuide();
			Intent intent = new Intent(this, AddBreedActivity.class);
			if (dto != null) {
				intent.putExtra("breeds_specifivations", dto);
			}
			StatisticsHelper.onEvent("breed_add");
			startActivity(intent);
			finish();
			break;
		case R.id.tv_guide:
			saveGuide();
			break;
		default:
			break;
		}
	}
	
	/**
	 * It acts only while the hint is visible, so later calls do nothing. It hides the hint, stores
	 * the preference and stops the pending timer.
	 */
	private void saveGuide() {
		if (tvGuide.getVisibility() == View.VISIBLE) {
			tvGuide.setVisibility(View.GONE);
			PrefsUtils2.putString(SupplyBreedListActivity.this, GuideKey.GUIDE_SupplyBreedListActivity.getLabel(), "isShowed");
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}

	/**
	 * Supply flow: when the no-limit option applies and the placeholder (id <= 0) was chosen, the
	 * name is blanked. With isOnlyChooseBreed, it posts the breed with the spec list and
	 * chooseCate false and closes only this page. Otherwise it closes the category screens and
	 * posts with chooseCate true and no spec list.
	 */
	private void intentActivity(BreedDTO dto) {
		saveGuide();
		if(from == CategorySearchActivity.PUBLISH_SUPPLY){
			if(noNeedBreedForSupply()){//不需要品种且选择了不限品种时
				if(dto.getId() <= 0){
					dto.setName("");
				}
			}
			if (isOnlyChooseBreed) {
				PublishSupplyGoodsDTO publish = new PublishSupplyGoodsDTO();
				if(this.dto != null){
					publish.setBreedSpec(this.dto);
				}
				publish.setBreed(dto);
				publish.setSpecList(specificationsParams);
				publish.setChooseCate(false);
				EventBusHelper.post(new PublishGoodsEvent(publish));
				finish();
			} else {
				ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
				ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
				PublishSupplyGoodsDTO publish = new PublishSupplyGoodsDTO();
				publish.setBreedSpec(this.dto);
				publish.setBreed(dto);
				publish.setChooseCate(true);
				EventBusHelper.post(new PublishGoodsEvent(publish));
				finish();
			}
		}else if(from == CategorySearchActivity.PUBLISH_PURCHASE){
			// This uses the field rather than the parameter; every call site passes breedSelectDTO
			// itself, so both are the same object. chooseCate is true unless only the breed is
			// being chosen.
			PublishSupplyGoodsDTO publish = new PublishSupplyGoodsDTO();
			publish.setBreedSpec(this.dto);
			publish.setBreed(breedSelectDTO);
			publish.setSpecList(specificationsParams);
			publish.setChooseCate(!isOnlyChooseBreed);
			EventBusHelper.post(new PublishGoodsEvent(publish));
			ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
			ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
			finish();
		}
	}
	
	/**
	 * 供应发布时品种是否可以不选（提供"不限品种"）
	 */
	private boolean noNeedBreedForSupply(){
		// A required value of 0 means the category does not demand a breed; the server setting
		// must also allow skipping it.
		return from != CategorySearchActivity.PUBLISH_PURCHASE && dto.getRequired() == 0 && ServerConfig.isBreedOptional(this);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.breed_gridview_layout_new);
		// findViews must precede init, which reads the views it assigns.
		findViews();
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the timer so its task cannot touch views after the activity is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
