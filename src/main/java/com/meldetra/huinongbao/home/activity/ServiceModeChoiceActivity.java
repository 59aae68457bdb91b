/*
 * Lets the user pick service tags for one category and hands the picked tags back to the screen
 * that started it. The caller passes a category id and, optionally, the tags chosen before. The
 * activity fetches that category's service modes and checks every tag whose id matches an earlier
 * choice, then shows the list. On confirm it copies every checked tag into a new list and returns
 * it with RESULT_OK. The request is tagged so that onDestroy can cancel it.
 */
package com.meldetra.huinongbao.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.model.bean.ServiceModeDTO;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.meldetra.huinongbao.home.view.adapter.ServiceModeChoiceAdapter;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.ClickThrottle;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.listview.FillListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceModeChoiceActivity extends BaseActivity implements View.OnClickListener{

	private FillListView listView;
	private TextView tvConfirmChoose;
	private TextView tvTips;

	/**
	 * Stays null unless the intent has "cateId". Null skips the fetch, so no adapter is ever
	 * built.
	 */
	private String cateId = null;
	/**
	 * Tags chosen earlier, supplied by the caller. They are used only to pre-check matching tags
	 * once data arrives.
	 */
	private ArrayList<ServiceModeTagDTO> choiceServices;
	private List<ServiceModeDTO> dataList;
	/**
	 * Rebuilt from scratch on every confirm.
	 */
	private ArrayList<ServiceModeTagDTO> serviceModeTags;

	private ServiceModeChoiceAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supply_choice_servicemode);

		// Order matters: getIntentInfo sets tvTips visibility, so the views must be found first,
		// and init reads the cateId that getIntentInfo fills in.
		findViews();
		getIntentInfo();
		init();
	}

	public void findViews() {
		mTopBarManager.setEnabled(false);
		listView = (FillListView) findViewById(R.id.listview);
		tvConfirmChoose = (TextView) findViewById(R.id.tv_confirm_choose);
		tvTips = (TextView) findViewById(R.id.tv_service_mode_tips);
	}

	private void getIntentInfo(){
		Intent intent = getIntent();
		if(intent.hasExtra("cateId")){
			// The id arrives as a long and is sent to the server as a string. If the extra is not
			// a long, getLongExtra yields 0.
			cateId = StringUtils.valueOf(intent.getLongExtra("cateId",0));
		}
		if(intent.hasExtra("services")){
			// The cast assumes the caller stored an ArrayList of ServiceModeTagDTO under
			// "services".
			choiceServices = (ArrayList) intent.getSerializableExtra("services");
		}

		// Only the presence of the key counts, not its value.
		if(intent.hasExtra("fromSupply")){
			tvTips.setVisibility(View.GONE);
		}else {
			tvTips.setVisibility(View.VISIBLE);
		}
	}

	public void init() {
		ToolbarHelper.initHnToolbar(this,"服务方式");
		tvConfirmChoose.setOnClickListener(this);

		if(cateId != null)
			getServiceModeData(cateId);
	}

	/**
	 * 获取服务模式
	 */
	private void getServiceModeData(String cateId){
		Map<String, String> map = new HashMap<String, String>();
		map.put("cateId", cateId);
		SupplyGatewayEncryptionApiService mApiService =
				RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class);

		// The request carries the CATEGORY_QUERY_SERVICE_TAGS tag name, which onDestroy uses to
		// cancel it.
		mApiService.listServiceModesByCateId(map)
				.compose(RxSchedulers.requestTransformer())
				.subscribe(new BaseHttpObserver<List<ServiceModeDTO>>(AppConstants.RequestTag.CATEGORY_QUERY_SERVICE_TAGS.tagName){
					@Override
					public void onSuccess(List<ServiceModeDTO> dataList) {
						ServiceModeChoiceActivity.this.dataList = dataList;
						if (ServiceModeChoiceActivity.this.dataList != null) {
							// Each earlier choice is matched against every tag of every mode, so
							// one id can check tags in several modes. Example: chosen id 7, mode A
							// tags [5, 7], mode B tags [7] gives both 7s checked. Null ids become
							// -1, and -1 matches are skipped so two null ids never pair.
							if (choiceServices != null && choiceServices.size() > 0) {
								for(ServiceModeTagDTO choiceService : choiceServices){
									if(choiceService != null){
										long choiceServiceId = choiceService.getTagId() == null ? -1 : choiceService.getTagId();
										for(int i = 0; i < ServiceModeChoiceActivity.this.dataList.size(); i++){
											if(ServiceModeChoiceActivity.this.dataList.get(i) != null){
												List<ServiceModeTagDTO> serviceModeTags = ServiceModeChoiceActivity.this.dataList.get(i).getTags();
												if(serviceModeTags != null && serviceModeTags.size() > 0){
													for(int j = 0; j < serviceModeTags.size(); j++){
														if(serviceModeTags.get(j) != null){
															long serviceId = serviceModeTags.get(j).getTagId() == null ? -1 : serviceModeTags.get(j).getTagId();
															if(choiceServiceId == serviceId){
																if(choiceServiceId != -1){
																	ServiceModeChoiceActivity.this.dataList.get(i).getTags().get(j).setChecked(true);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
							// Created only for a non-null response. A null list leaves the adapter
							// null and the confirm button inert.
							adapter = new ServiceModeChoiceAdapter(ServiceModeChoiceActivity.this, dataList);
							listView.setAdapter(adapter);
						}
					}
				});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_confirm_choose:
			if(ClickThrottle.isFastClick()) return;
			// Guards against confirming before the data has loaded.
			if(adapter == null) return;
			confirmChoose();
			break;
		}
	}

	/**
	 * Reads the checked flags from the adapter's list and copies only tagId, tagName and typeId
	 * into fresh DTOs. If nothing is checked, an empty list is still returned.
	 */
	private void confirmChoose(){
		Intent data = new Intent();
		serviceModeTags = new ArrayList<ServiceModeTagDTO>();
		List<ServiceModeDTO> list = adapter.getListData();
		if(list != null){
			for(int i = 0; i < list.size(); i++){
				ServiceModeDTO bean = list.get(i);
				if(bean != null && bean.getTags() != null){
					List<ServiceModeTagDTO> tags = bean.getTags();
					for(int j = 0; j < tags.size(); j++){
						if(tags.get(j).isChecked()){
							ServiceModeTagDTO dto = new ServiceModeTagDTO();
							dto.setTagId(tags.get(j).getTagId());
							dto.setTagName(tags.get(j).getTagName());
							dto.setTypeId(tags.get(j).getTypeId());
							serviceModeTags.add(dto);
						}
					}
				}
			}
		}
		// Returned under "categoryTags", even when the list is empty.
		data.putExtra("categoryTags", serviceModeTags);
		setResult(RESULT_OK, data);
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the service-mode request by the same tag it was sent with.
		RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_SERVICE_TAGS.tagName);
	}
}
