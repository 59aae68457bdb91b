/*
 * Shows a category suggestion panel for a search. onCreate reads the search key and two category
 * ids from the arguments that newInstance sets. onCreateView inflates the layout, wires the
 * widgets, then fills a single flow tag naming the two categories. Tapping that tag or a grid item
 * builds a level-3 CategoryDTO and passes it to the ChoseCategoryListener, and the close button
 * asks the listener to close. The nested decoration spaces the two-column grid, and requests under
 * the category-recommend tag are cancelled when the view is destroyed.
 */
package com.meldetra.huinongbao.common.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.util.ChoseCategoryListener;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.entity.SupplyCategoryRecommend;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供求搜索分类推荐Fragment
 */
@Deprecated
public class CategoryRecommendFragment extends BaseFragment {

    /**
     * Copied from the arguments in onCreate. The two names are filled later in initData from the
     * category database.
     */
    String SearchKey;
    String CategoryNoeID;
    String CategoryNoeName;
    String CategoryTwoID;
    String CategoryTwoName;

    FrameLayout flClose;

    FlowTagLayout flowTagLayout;

    RecyclerView rvMoreCategory;


    BaseQuickAdapter2 rvMoreCategoryAdapter;

    View rootView;

    /**
     * Receives the chosen category or the close request. It stays null until
     * setChoseCategoryListener is called.
     */
    private ChoseCategoryListener choseCategoryListener;


   /**
    * Must run after initView, because it writes to flowTagLayout, which initView assigns.
    */
   private void initData() {
        // Both names are looked up by id in the local category database. A null name would show in
        // the tag as the text null.
        CategoryNoeName=DaoUtils.getCategoryDbManager().queryCategoryName(CategoryNoeID);
        CategoryTwoName=DaoUtils.getCategoryDbManager().queryCategoryName(CategoryTwoID);

        List<String> Tag = new ArrayList<>();
        // Exactly one tag, formatted as first name, a hyphen, then second name. For example, the
        // names Fruit and Apple give Fruit-Apple.
        Tag.add(CategoryNoeName+"-"+CategoryTwoName);
        //设置列表数据
       flowTagLayout.setTags(Tag);

       Map<String, String> params = new HashMap<>();
       params.put("keyword", SearchKey);
       params.put("count", "10");
   }

    private void initView() {

        flowTagLayout = (FlowTagLayout) rootView.findViewById(R.id.tag_categoryFlow);
        // The click ignores position and text. With only one tag it always picks CategoryTwoID and
        // reads its name from the database again.
        flowTagLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                CategoryDTO categoryDTO=new CategoryDTO();
                categoryDTO.setLevel(3);
                categoryDTO.setName(DaoUtils.getCategoryDbManager().queryCategoryName(CategoryTwoID));
                // Long.parseLong throws NumberFormatException if CategoryTwoID is null or not a
                // number.
                categoryDTO.setId(Long.parseLong(CategoryTwoID));
                choseCategoryListener.getCategory(categoryDTO);

            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

        rvMoreCategory = (RecyclerView) rootView.findViewById(R.id.rv_moreCategory);
        rvMoreCategory.setLayoutManager(new GridLayoutManager(getActivity(),2));  //设置为2列的网格布局
        // A 15dp gap converted to pixels. The 2 must match the span count above, or the
        // decoration's first-column test marks the wrong cells.
        rvMoreCategory.addItemDecoration(new RecyclerItemDecoration(UiUtil.dpToPx(15.0F),2));
        //适配器初始化
        rvMoreCategoryAdapter = new BaseQuickAdapter2<SupplyCategoryRecommend, BaseViewHolder2>(R.layout.itme_category_recommend) {
            @Override
            protected void convert(BaseViewHolder2 helper, SupplyCategoryRecommend item) {

                // Uses the same first-hyphen-second format as the flow tag.
                helper.setText(R.id.category_text,item.getFirstName()+"-"+item.getSecondName());

            }
        };

        rvMoreCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SupplyCategoryRecommend>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<SupplyCategoryRecommend, ? extends BaseViewHolder2> baseQuickAdapter, View view, int i) {

                // Only the second-level fields feed the result: the id is parsed from
                // getSecondValue and the name is getSecondName.
                SupplyCategoryRecommend supplyCategoryRecommend=baseQuickAdapter.getData().get(i);
                CategoryDTO categoryDTO=new CategoryDTO();
                categoryDTO.setLevel(3);
                categoryDTO.setName(supplyCategoryRecommend.getSecondName());
                categoryDTO.setId(Long.parseLong(supplyCategoryRecommend.getSecondValue()));
                choseCategoryListener.getCategory(categoryDTO);
            }
        });


        rvMoreCategory.setAdapter(rvMoreCategoryAdapter);

        flClose = (FrameLayout) rootView.findViewById(R.id.fl_close);
        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when no listener is set.
                if (choseCategoryListener!=null){
                    choseCategoryListener.closeCategory();
                }
            }
        });

    }

    /**
     * The values are stored in the arguments Bundle, which Android keeps when it recreates the
     * fragment. onCreate reads them back under the same keys.
     */
    public static CategoryRecommendFragment newInstance(String SearchKey, String CategoryNoeID, String CategoryTwoID
    ) {
        CategoryRecommendFragment fragment = new CategoryRecommendFragment();
        Bundle args = new Bundle();
        args.putString("SearchKey", SearchKey);
        args.putString("CategoryNoeID", CategoryNoeID);
        args.putString("CategoryTwoID", CategoryTwoID);

        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built by newInstance or given arguments
        // some other way.
        SearchKey = getArguments().getString("SearchKey");
        CategoryNoeID = getArguments().getString("CategoryNoeID");
        CategoryTwoID = getArguments().getString("CategoryTwoID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent, so the root element's layout_ attributes are not applied from a
        // container.
        rootView = inflater.inflate(R.layout.fragment_category_recommend, null);

        initView();
        // initView must come first, because initData writes to the tag layout that initView finds.
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug("CategoryRecommendFragment","onDestroyView");
        // Cancels requests under the category-recommend tag once the view is gone.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_CATEGORY_RECOMMEND_LIST.tagName);

    }


    /**
     * Spaces a grid of itemNum columns: a gap below every cell, and a left gap on every cell
     * except the first column.
     */
    public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

        private int itemSpace;
        private int itemNum;

        public RecyclerItemDecoration(int itemSpace, int itemNum) {
            this.itemSpace = itemSpace;
            this.itemNum=itemNum;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = itemSpace;

            //每行第一列左侧不留间距
            if (parent.getChildLayoutPosition(view)%itemNum==0){
                /**设置左右偏移,注意这里使用的是outRect.left,而不是padding*/
                outRect.left = 0;
            }else{
                /**设置左右偏移,注意这里使用的是outRect.left,而不是padding*/
                outRect.left = itemSpace;
            }
        }
    }

    /**
     * Used by the tag click, the grid item click and the close button.
     */
    public void setChoseCategoryListener(ChoseCategoryListener choseCategoryListener) {
        this.choseCategoryListener = choseCategoryListener;
    }
}
