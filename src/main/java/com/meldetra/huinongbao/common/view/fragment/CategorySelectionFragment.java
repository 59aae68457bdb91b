/*
 * Lets the user pick a first-level category, then a third-level category, then a breed, from one
 * four-column grid with a header that shows the current picks. The factory stores a copy of any
 * earlier selection in the arguments. onCreateView builds the adapter and header, reads the
 * arguments and asks the presenter for the first-level list. The presenter replies through
 * Category1ListData, Category3ListData and BreedListData, which fill the grid and request the next
 * level when a stored id matches. Grid clicks and header chips change the shared
 * selectedCategoryOrBreed and the header visibility, and OK hands that selection to the callback.
 */
package com.meldetra.huinongbao.common.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTOOrBreedDTO;
import com.meldetra.huinongbao.common.view.contract.CategorySelectionContract;
import com.meldetra.huinongbao.common.view.presenter.CategorySelectionPresenter;
import com.meldetra.huinongbao.home.model.bean.SupplyListSelectedCategoryOrBreed;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

/**
 * Acts as the view side of CategorySelectionContract: mPresenter loads lists, and the three list
 * methods below receive the results.
 */
public class CategorySelectionFragment extends MvpFragment<CategorySelectionPresenter> implements CategorySelectionContract.IView {
	
	private final String											TAG											= "CategorySelectionFragment";
	/**
	 * Holds one level's items at a time; getDataType() 1 or 3 marks a CategoryDTO item, and any
	 * other type is treated as a BreedDTO item.
	 */
	private BaseQuickAdapter2<CategoryDTOOrBreedDTO, BaseViewHolder2>adapter;
	
	@BindView(R.id.tv_ok)
	TextView														tvOk;
	@BindView(R.id.tv_reset)
	TextView														tvReset;
	@BindView(R.id.rv_categoryOrBreed)
	RecyclerView													rvCategoryOrBreed;
	Unbinder														unbinder;
	private static final String Argument_SelectedCategoryOrBreed = "Argument_SelectedCategoryOrBreed";
	private static final String Argument_fragmentHeight = "Argument_fragmentHeight";
	/**
	 * The working selection that every click and restore writes into; it stays null until an
	 * argument supplies it or setSelectionValue creates it.
	 */
	private SupplyListSelectedCategoryOrBreed selectedCategoryOrBreed;
	private int fragmentHeight;
	/**
	 * The last first-level and third-level lists. The header chips use them to redraw a level
	 * without a new presenter request.
	 */
	private List<CategoryDTOOrBreedDTO> cacheCategory1;
	private List<CategoryDTOOrBreedDTO> cacheCategory3;
	/**
	 * Header views are looked up by hand in initHeadView, because the header is inflated apart
	 * from the ButterKnife-bound layout.
	 */
	View mVHeader;
	TextView tvSelectionCategory1;
	FrameLayout llSelectionCategory1;
	TextView tvCategory3Title;
	TextView tvSelectionCategory3;
	FrameLayout llSelectionCategory3;
	TextView tvBreedTitle;
	TextView tvNoSelectionBreed;
	TextView tvSelectionBreed;
	FrameLayout llSelectionBreed;
	/**
	 * Held only as a field set by the factory; the arguments Bundle does not carry it.
	 */
	private CategoryOrBreedSelectionCallBack categoryOrBreedSelectionCallBack;

	/**
	 * 创建这个对象的方法
	 * @param fragmentHeight
	 * @param selectedCategoryOrBreed
	 * @param categoryOrBreedSelectionCallBack
	 */
	public static CategorySelectionFragment cretaerFragment(int fragmentHeight, SupplyListSelectedCategoryOrBreed selectedCategoryOrBreed, CategoryOrBreedSelectionCallBack categoryOrBreedSelectionCallBack) {
		// Builds the arguments for a new instance: the selection (when given) and the height are
		// stored under the two keys above.
		Bundle args = new Bundle();
		if(selectedCategoryOrBreed != null){
			// Copies field by field, so clicks inside the fragment change the copy and leave the
			// caller's object as it was until OK hands the copy back.
			SupplyListSelectedCategoryOrBreed selectedCategoryOrBreedCopy = new SupplyListSelectedCategoryOrBreed();
			selectedCategoryOrBreedCopy.setCateId1(selectedCategoryOrBreed.getCateId1());
			selectedCategoryOrBreedCopy.setCate1Name(selectedCategoryOrBreed.getCate1Name());
			selectedCategoryOrBreedCopy.setCateId3(selectedCategoryOrBreed.getCateId3());
			selectedCategoryOrBreedCopy.setCate3Name(selectedCategoryOrBreed.getCate3Name());
			selectedCategoryOrBreedCopy.setBreedId(selectedCategoryOrBreed.getBreedId());
			selectedCategoryOrBreedCopy.setBreedName(selectedCategoryOrBreed.getBreedName());
			args.putSerializable(Argument_SelectedCategoryOrBreed,selectedCategoryOrBreedCopy);
		}
		// Stored even when no selection is passed; getArgumentsData reads it back with a default
		// of 0.
		args.putInt(Argument_fragmentHeight,fragmentHeight);
		CategorySelectionFragment categorySelectionFragment = new CategorySelectionFragment();
		categorySelectionFragment.setArguments(args);
		categorySelectionFragment.setCategoryOrBreedSelectionCallBack(categoryOrBreedSelectionCallBack);
		return categorySelectionFragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_category_selection, container, false);
		// Binding must come first, because initView uses rvCategoryOrBreed and the OK and reset
		// click bindings depend on it.
		unbinder = ButterKnife.bind(this, rootView);
		// The order matters: the header views must exist and the selection must be read before
		// initData triggers presenter replies that touch both.
		initView();//初始化视图
		getArgumentsData();//读取参数
		initData();//初始化数据
		return rootView;
	}

	private void initData() {
		// Paired with hideLoadingView, which the presenter side is expected to call once a request
		// finishes.
		showLoading();
		// Passes the stored first-level id as a preselect hint, or 0L when there is none.
		if(selectedCategoryOrBreed != null && selectedCategoryOrBreed.getCateId1() != null){
			mPresenter.GetCategory1ListData_Default(selectedCategoryOrBreed.getCateId1());
		}else{
			mPresenter.GetCategory1ListData_Default(0L);
		}
	}

	private void getArgumentsData() {
		// With no arguments or no selection key, selectedCategoryOrBreed stays null and
		// fragmentHeight stays 0.
		if(getArguments() != null){
			Bundle arg = getArguments();
			if(arg.containsKey(Argument_SelectedCategoryOrBreed)){
				selectedCategoryOrBreed = (SupplyListSelectedCategoryOrBreed) arg.getSerializable(Argument_SelectedCategoryOrBreed);
			}
			
			fragmentHeight = arg.getInt(Argument_fragmentHeight,0);
		}
	}

	@OnClick({ R.id.tv_ok, R.id.tv_reset })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.tv_ok:
			// Hands over the fragment's own selection object, which can be null if nothing was
			// passed in or clicked.
			if(categoryOrBreedSelectionCallBack != null){
				categoryOrBreedSelectionCallBack.callBack(selectedCategoryOrBreed);
			}
			break;
		case R.id.tv_reset:
			// Reset reuses the first-level chip's click handler, which clears all three levels and
			// redraws the cached first-level list.
			llSelectionCategory1.performClick();
			break;
		default:
			break;
		}
	}

	private void initView() {
		adapter = new BaseQuickAdapter2<CategoryDTOOrBreedDTO, BaseViewHolder2>(R.layout.item_drop_down_address) {
			@Override
			protected void convert(BaseViewHolder2 helper, CategoryDTOOrBreedDTO item) {
				// Types 1 and 3 draw a CategoryDTO and every other type draws a BreedDTO; the
				// item's checked flag picks both the rounded background and the text color.
				switch (item.getDataType()){
					case 1:
					case 3:
						CategoryDTO categoryDTO = item.getCategoryDTO();
						helper.setText(R.id.tv_addressName, categoryDTO.getName());
						helper.setBackgroundRes(R.id.tv_addressName,
								(categoryDTO.isChecked() ? R.drawable.radius_green_39bf3e_border_39bf3e_360 : R.drawable.radius_grey_f5f5f5_360));
						helper.setTextColor(R.id.tv_addressName, categoryDTO.isChecked() ? Color.parseColor("#39BF3E") : Color.parseColor("#222222"));
						break;
					default:
						BreedDTO breedDTO = item.getBreedDTO();
						helper.setText(R.id.tv_addressName, breedDTO.getName());
						helper.setBackgroundRes(R.id.tv_addressName,
								(breedDTO.isChecked() ? R.drawable.radius_green_39bf3e_border_39bf3e_360 : R.drawable.radius_grey_f5f5f5_360));
						helper.setTextColor(R.id.tv_addressName, breedDTO.isChecked() ? Color.parseColor("#39BF3E") : Color.parseColor("#222222"));
						break;
				}



			}
		};
		adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<CategoryDTOOrBreedDTO>() {
			@Override
			public void onItemClick(BaseQuickAdapter2<CategoryDTOOrBreedDTO, ? extends BaseViewHolder2> adapter, View view, int position) {
				// Ignores positions at or past the data size, so a stale or out-of-range position
				// is dropped before getItem.
				if(adapter.getDataSize() <= position){
					return;
				}
				CategoryDTOOrBreedDTO categoryDTOOrBreedDTO = adapter.getItem(position);
				if(categoryDTOOrBreedDTO == null){
					return;
				}
				int dataType = categoryDTOOrBreedDTO.getDataType();
				switch (dataType){
					case 1:
						CategoryDTO categoryDTO1 = categoryDTOOrBreedDTO.getCategoryDTO();
						// An id that is null or 0, or the 全部 name, counts as no choice: all three
						// levels are cleared and the header below level one is hidden, while the
						// grid keeps the current list.
						if(categoryDTO1.getId() == null || categoryDTO1.getId() == 0 || categoryDTO1.getName().equals("全部") ){
							setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY1,null,null);
							setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,null,null);
							setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_BREED,null,null);
							setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY1,CategoryShowLayoutEnum.SHOW_NotSelectionLayout);
						}else{
							// Example: tapping id 12 named X leaves cateId1=12 and cate1Name=X
							// with level three and breed null, empties the grid, then calls
							// GetCategory3ListData_Default(12, null).
							setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY1,categoryDTO1.getId(),categoryDTO1.getName());
							setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,null,null);
							setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_BREED,null,null);
							setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY1,CategoryShowLayoutEnum.SHOW_SelectionLayout);
							// The grid is emptied before the request, so the old level's items
							// cannot be tapped while the next list loads.
							adapter.setNewData(null);
							showLoading();
							mPresenter.GetCategory3ListData_Default(categoryDTO1.getId(),null);
						}
						break;
					case 3:
						CategoryDTO categoryDTO3 = categoryDTOOrBreedDTO.getCategoryDTO();
						// Same pattern as level one but one step down: level one stays, and only
						// level three and the breed are cleared (by the visibility reset and, on a
						// real pick, by the next breed list).
						if(categoryDTO3.getId() == null || categoryDTO3.getId() == 0 || categoryDTO3.getName().equals("全部") ){
							setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,null,null);
							setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,CategoryShowLayoutEnum.SHOW_NotSelectionLayout);
						}else{
							setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,categoryDTO3.getId(),categoryDTO3.getName());
							setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,CategoryShowLayoutEnum.SHOW_SelectionLayout);
							adapter.setNewData(null);
							showLoading();
							mPresenter.GetBreedListData_Default(categoryDTO3.getId(),null);
						}
						break;
					case 9:
						// A breed tap loads nothing more. It checks only the item whose breedId
						// equals the tapped one, unchecks the rest, then records the choice.
						BreedDTO breedDTO = categoryDTOOrBreedDTO.getBreedDTO();
						List<CategoryDTOOrBreedDTO> data = adapter.getData();
						for(CategoryDTOOrBreedDTO breedDTO1 : data){
							// Skips header or category items, so only breed entries take part in
							// the single-choice marking.
							if(breedDTO1.getDataType() == 9 && breedDTO1.getBreedDTO() != null){
								if(breedDTO1.getBreedDTO().getBreedId().equals(breedDTO.getBreedId())){
									breedDTO1.getBreedDTO().setChecked(true);
								}else{
									breedDTO1.getBreedDTO().setChecked(false);
								}
							}
						}
						adapter.notifyDataSetChanged();
						// The no-choice test uses getId() and the 全部 name, while the stored value
						// is getBreedId(). With a null breedId, SHOW_SelectionLayout hides the
						// breed chip.
						if(breedDTO.getId() == null || breedDTO.getId() == 0 || breedDTO.getName().equals("全部") ){
							setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_BREED,null,null);
							setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_BREED,CategoryShowLayoutEnum.SHOW_SelectionLayout);
						}else{
							setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_BREED,breedDTO.getBreedId(),breedDTO.getName());
							setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_BREED,CategoryShowLayoutEnum.SHOW_SelectionLayout);
						}

						break;
				}


			}
		});
		initHeadView();//初始化头部视图

		// Four items per row; the header was already added in initHeadView, so it sits above the
		// grid rows.
		rvCategoryOrBreed.setLayoutManager(new GridLayoutManager(getActivity(),4));
		rvCategoryOrBreed.setAdapter(adapter);
	}

	/**
	 * 初始化头部视图
	 */
	private void initHeadView() {
		// Inflated with a null parent and handed to the adapter, so the header scrolls with the
		// grid rather than staying fixed.
		mVHeader = this.getActivity().getLayoutInflater().inflate(R.layout.fragment_category_selection_head,null,false);
		tvSelectionCategory1 = mVHeader.findViewById(R.id.tv_selectionCategory1);
		llSelectionCategory1 = mVHeader.findViewById(R.id.ll_selectionCategory1);
		tvCategory3Title = mVHeader.findViewById(R.id.tv_category3Title);
		tvSelectionCategory3 = mVHeader.findViewById(R.id.tv_selectionCategory3);
		llSelectionCategory3 = mVHeader.findViewById(R.id.ll_selectionCategory3);
		tvBreedTitle = mVHeader.findViewById(R.id.tv_breedTitle);
		tvNoSelectionBreed = mVHeader.findViewById(R.id.tv_noSelectionBreed);
		tvSelectionBreed = mVHeader.findViewById(R.id.tv_selectionBreed);
		llSelectionBreed = mVHeader.findViewById(R.id.ll_selectionBreed);
		adapter.addHeaderView(mVHeader);
		// Tapping a chip clears that level and every level below it, then hides the matching part
		// of the header.
		llSelectionCategory1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCategoryOrBreedDTO(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY1);
				setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY1,CategoryShowLayoutEnum.SHOW_NotSelectionLayout);
			}
		});
		llSelectionCategory3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCategoryOrBreedDTO(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3);
				setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,CategoryShowLayoutEnum.SHOW_NotSelectionLayout);
			}
		});
	}

	/**
	 * LAYOUT_CATEGORY1 clears all six selection fields, re-checks the 全部 item in the cached list,
	 * and replays it through Category1ListData. That call finds no stored id, so it sends no
	 * request, and the level-three cache is dropped.
	 */
	private void cleanCategoryOrBreedDTO(CategoryOrBreedLayoutEnum layoutEnum ) {
		switch (layoutEnum){
			case LAYOUT_CATEGORY1:
				if(selectedCategoryOrBreed != null){
					selectedCategoryOrBreed.setCateId1(null);
					selectedCategoryOrBreed.setCate1Name(null);
					selectedCategoryOrBreed.setCateId3(null);
					selectedCategoryOrBreed.setCate3Name(null);
					selectedCategoryOrBreed.setBreedId(null);
					selectedCategoryOrBreed.setBreedName(null);
				}
				resetAdapterData(cacheCategory1);
				Category1ListData(cacheCategory1);
				cacheCategory3 = null;
				break;
			case LAYOUT_CATEGORY3:
				if(selectedCategoryOrBreed != null){
					selectedCategoryOrBreed.setCateId3(null);
					selectedCategoryOrBreed.setCate3Name(null);
					selectedCategoryOrBreed.setBreedId(null);
					selectedCategoryOrBreed.setBreedName(null);
				}
				// Clears level three and the breed, and redraws the cached level-three list the
				// same way; level one is kept.
				resetAdapterData(cacheCategory3);
				Category3ListData(cacheCategory3);
				break;
			case LAYOUT_BREED:
				// Only clears the stored breed; no view or list changes here.
				if(selectedCategoryOrBreed != null){
					selectedCategoryOrBreed.setBreedId(null);
					selectedCategoryOrBreed.setBreedName(null);
				}
				break;
		}
		
	}
	
	/**
	 * Checks the item with id 0 or the 全部 name and unchecks every other item. Example: [全部 id 0, A
	 * id 5] leaves 全部 checked and A unchecked. A null list changes nothing and skips the refresh.
	 */
	private void resetAdapterData(List<CategoryDTOOrBreedDTO> categoryDTOOrBreedDTOS) {
		if( categoryDTOOrBreedDTOS != null ){
			for(CategoryDTOOrBreedDTO categoryDTOOrBreedDTO : categoryDTOOrBreedDTOS){
				switch (categoryDTOOrBreedDTO.getDataType()){
					case 1:
					case 3:
						CategoryDTO categoryDTO = categoryDTOOrBreedDTO.getCategoryDTO();
						// Breeds are matched by breedId below, categories by id here, the same
						// fields the click handler compares.
						if(categoryDTO.getId().longValue() == 0 || categoryDTO.getName().equals("全部") ){
							categoryDTO.setChecked(true);
						}else{
							categoryDTO.setChecked(false);
						}
						break;
					default:
						BreedDTO breedDTO = categoryDTOOrBreedDTO.getBreedDTO();
						if(breedDTO.getBreedId().longValue() == 0 || breedDTO.getName().equals("全部") ){
							breedDTO.setChecked(true);
						}else{
							breedDTO.setChecked(false);
						}
						break;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置选中显示布局是否显示
	 */
	private void setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum layoutEnum,CategoryShowLayoutEnum showLayoutEnum){
		// Visibility cascades down the levels. Hiding a level also hides every part beneath it,
		// while showing a level reveals only its own chip and the next level's title.
		switch (layoutEnum){
			case LAYOUT_CATEGORY1:
				switch (showLayoutEnum){
					case SHOW_NotSelectionLayout:
						llSelectionCategory1.setVisibility(View.GONE);
						tvCategory3Title.setVisibility(View.GONE);
						llSelectionCategory3.setVisibility(View.GONE);
						tvBreedTitle.setVisibility(View.GONE);
						tvNoSelectionBreed.setVisibility(View.GONE);
						llSelectionBreed.setVisibility(View.GONE);
						break;
					case SHOW_SelectionLayout:
						llSelectionCategory1.setVisibility(View.VISIBLE);
						tvCategory3Title.setVisibility(View.VISIBLE);
						// Level-three chip visibility is left as it is here; Category3ListData or
						// a level-three click sets it.
						tvBreedTitle.setVisibility(View.GONE);
						tvNoSelectionBreed.setVisibility(View.GONE);
						llSelectionBreed.setVisibility(View.GONE);
						break;
					default:
						break;
				}
				break;
			case LAYOUT_CATEGORY3:
				switch (showLayoutEnum){
					case SHOW_NotSelectionLayout:
						llSelectionCategory3.setVisibility(View.GONE);
						tvBreedTitle.setVisibility(View.GONE);
						tvNoSelectionBreed.setVisibility(View.GONE);
						llSelectionBreed.setVisibility(View.GONE);
						break;
					case SHOW_SelectionLayout:
						llSelectionCategory3.setVisibility(View.VISIBLE);
						tvBreedTitle.setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
				break;
			case LAYOUT_BREED:
				switch (showLayoutEnum){
					case SHOW_NotSelectionLayout:
						// With no breeds to show, a no-selection text stands in for the breed
						// chip.
						tvNoSelectionBreed.setVisibility(View.VISIBLE);
						llSelectionBreed.setVisibility(View.GONE);
						break;
					case SHOW_SelectionLayout:
						tvNoSelectionBreed.setVisibility(View.GONE);
						// The breed chip appears only when a breed id above 0 is stored, so 全部 or
						// an unmatched breed leaves it hidden.
						llSelectionBreed.setVisibility(selectedCategoryOrBreed != null && selectedCategoryOrBreed.getBreedId() != null && selectedCategoryOrBreed.getBreedId() > 0 ? View.VISIBLE : View.GONE);
						break;
					default:
						break;
				}
				break;
				default:
					break;
			
		}
	}


	/**
	 * 设置选中值
	 * @param layoutEnum
	 * @param id
	 * @param name
	 */
	private void setSelectionValue(CategoryOrBreedLayoutEnum layoutEnum,Long id,String name){
		// Creates the selection on first use, so a fragment opened with no arguments still has an
		// object to fill once the user taps.
		if(selectedCategoryOrBreed == null){
			selectedCategoryOrBreed = new SupplyListSelectedCategoryOrBreed();
		}
		// Writes only the given level's id and name and mirrors the name into its header text.
		// Callers clear the lower levels themselves.
		switch (layoutEnum){
			case LAYOUT_CATEGORY1:
				selectedCategoryOrBreed.setCateId1(id);
				selectedCategoryOrBreed.setCate1Name(name);
				tvSelectionCategory1.setText(StringUtils.toText((Object) name));
				break;
			case LAYOUT_CATEGORY3:
				selectedCategoryOrBreed.setCateId3(id);
				selectedCategoryOrBreed.setCate3Name(name);
				tvSelectionCategory3.setText(StringUtils.toText((Object) name));
				break;
			case LAYOUT_BREED:
				selectedCategoryOrBreed.setBreedId(id);
				selectedCategoryOrBreed.setBreedName(name);
				tvSelectionBreed.setText(StringUtils.toText((Object) name));
				break;
		}
	}

	@Override
	protected CategorySelectionPresenter generatePresenter() {
		return new CategorySelectionPresenter();
	}

	@Override
	public void Category1ListData(List<CategoryDTOOrBreedDTO> categoryDTOOrBreedDTOList) {
		this.cacheCategory1 = categoryDTOOrBreedDTOList;
		if(categoryDTOOrBreedDTOList != null && categoryDTOOrBreedDTOList.size() > 0){
			boolean flag = false;
			if(selectedCategoryOrBreed != null && selectedCategoryOrBreed.getCateId1() != null && selectedCategoryOrBreed.getCateId1() > 0){
				for(CategoryDTOOrBreedDTO dto : categoryDTOOrBreedDTOList){
					CategoryDTO categoryDTO = dto.getCategoryDTO();
					// Example: stored cateId1=12 and cateId3=null; the item with id 12 matches, so
					// GetCategory3ListData_Default(12, 0L) is called and the level-one chip is
					// shown.
					if(categoryDTO.getId().equals(selectedCategoryOrBreed.getCateId1())){
						flag = true;
						setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY1,categoryDTO.getId(),categoryDTO.getName() );
						if(selectedCategoryOrBreed.getCateId3() != null){
							showLoading();
							mPresenter.GetCategory3ListData_Default(categoryDTO.getId(),selectedCategoryOrBreed.getCateId3());
						}else{
							showLoading();
							mPresenter.GetCategory3ListData_Default(categoryDTO.getId(),0L);
						}
						break;
					}
				}
			}
			
			if(flag){
				setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY1,CategoryShowLayoutEnum.SHOW_SelectionLayout);
				
			}else {
				setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY1,CategoryShowLayoutEnum.SHOW_NotSelectionLayout);
			}
		}else{
			setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY1,CategoryShowLayoutEnum.SHOW_NotSelectionLayout);
		}

		// The list is shown whether or not a match was found; a null list empties the grid.
		adapter.setNewData(categoryDTOOrBreedDTOList);
		rvCategoryOrBreed.setVisibility(View.VISIBLE);
	}

	@Override
	public void Category3ListData(List<CategoryDTOOrBreedDTO> categoryDTOOrBreedDTOList) {
		this.cacheCategory3 = categoryDTOOrBreedDTOList;
		if(categoryDTOOrBreedDTOList != null && categoryDTOOrBreedDTOList.size() > 0){
			boolean flag = false;
			if(selectedCategoryOrBreed != null && selectedCategoryOrBreed.getCateId3() != null && selectedCategoryOrBreed.getCateId3() > 0){
				for(CategoryDTOOrBreedDTO dto : categoryDTOOrBreedDTOList){
					CategoryDTO categoryDTO = dto.getCategoryDTO();
					if(categoryDTO.getId().equals(selectedCategoryOrBreed.getCateId3())){
						flag = true;
						setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,categoryDTO.getId(),categoryDTO.getName() );
						if(selectedCategoryOrBreed.getBreedId() != null){
							showLoading();
							mPresenter.GetBreedListData_Default(categoryDTO.getId(),selectedCategoryOrBreed.getBreedId());
						}else{
							showLoading();
							mPresenter.GetBreedListData_Default(categoryDTO.getId(),0L);
						}
						break;
					}
				}
			}
			
			if(flag){
				setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,CategoryShowLayoutEnum.SHOW_SelectionLayout);
				
			}else {
				setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,CategoryShowLayoutEnum.SHOW_NotSelectionLayout);
			}
		}else{
			setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_CATEGORY3,CategoryShowLayoutEnum.SHOW_NotSelectionLayout);
		}

		adapter.setNewData(categoryDTOOrBreedDTOList);
		rvCategoryOrBreed.setVisibility(View.VISIBLE);
	}

	@Override
	public void BreedListData(List<CategoryDTOOrBreedDTO> categoryDTOOrBreedDTOList) {
		// Breed lists are not cached, and no further request follows. A matching stored breedId
		// only restores the header name.
		if(categoryDTOOrBreedDTOList != null && categoryDTOOrBreedDTOList.size() > 0){
			if(selectedCategoryOrBreed != null && selectedCategoryOrBreed.getBreedId() != null && selectedCategoryOrBreed.getBreedId() > 0){
				for(CategoryDTOOrBreedDTO dto : categoryDTOOrBreedDTOList){
					BreedDTO breedDTO = dto.getBreedDTO();
					if(selectedCategoryOrBreed.getBreedId().equals(breedDTO.getBreedId())){
						setSelectionValue(CategoryOrBreedLayoutEnum.LAYOUT_BREED,breedDTO.getBreedId(),breedDTO.getName() );
						break;
					}
				}
			}
			// A non-empty list always uses SHOW_SelectionLayout; the breed chip then shows only if
			// a breed id above 0 is stored.
			setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_BREED,CategoryShowLayoutEnum.SHOW_SelectionLayout);
		}else{
			setCategoryOrBreedLayoutVisible(CategoryOrBreedLayoutEnum.LAYOUT_BREED,CategoryShowLayoutEnum.SHOW_NotSelectionLayout);
		}
		adapter.setNewData(categoryDTOOrBreedDTOList);
		rvCategoryOrBreed.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoadingView() {

	}

	@Override
	public void hideLoadingView() {
		hideLoading();
	}

	/**
	 * Returns the callback set by the factory, or null if none was given.
	 */
	public CategoryOrBreedSelectionCallBack getCategoryOrBreedSelectionCallBack() {
		return categoryOrBreedSelectionCallBack;
	}

	public void setCategoryOrBreedSelectionCallBack(CategoryOrBreedSelectionCallBack categoryOrBreedSelectionCallBack) {
		this.categoryOrBreedSelectionCallBack = categoryOrBreedSelectionCallBack;
	}
	
	
	/**
	 * Receives the selection object itself when OK is tapped, with any of its six fields possibly
	 * null.
	 */
	public interface CategoryOrBreedSelectionCallBack{
		void callBack(SupplyListSelectedCategoryOrBreed selectedCategoryOrBreed);
	}
	
	/**
	 * One value per header level; it tells cleanCategoryOrBreedDTO, setSelectionValue and
	 * setCategoryOrBreedLayoutVisible which part to change.
	 */
	private enum CategoryOrBreedLayoutEnum{
		LAYOUT_CATEGORY1,
		LAYOUT_CATEGORY3,
		LAYOUT_BREED
	}
	
	/**
	 * Whether a header level is shown as chosen or as empty.
	 */
	private enum CategoryShowLayoutEnum{
		SHOW_NotSelectionLayout,
		SHOW_SelectionLayout
	}
	
}
