/*
 * Lets the user pick one tag menu from a server list and hands the choice back to the caller.
 * onCreate reads an optional preselected tag id, builds the toolbar and the three-column grid,
 * then requests the list. When the list arrives, the id is matched to an index, that tag's image
 * is shown and the grid is filled. Tapping a grid item moves selectedIndex, redraws the grid and
 * swaps the image. The toolbar's right action returns the selected tag's id and name with
 * RESULT_OK and closes the screen.
 */
package com.meldetra.huinongbao.chat.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.IMPagingBaseBean;
import com.meldetra.huinongbao.chat.model.bean.IMTagMenuBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMTagMenuRecommendActivity extends BaseActivity {
    @BindView(R.id.rv_tagList)
    RecyclerView rvTagList;

    @BindView(R.id.im_pageImage)
    ImageView imPageImage;


    /**
     * Same key string as IMTagMenuSettingActivity.EXTRA_TAG_ID, so the id put into the result
     * intent here is read back by that activity's onActivityResult under its own constant.
     */
    private static final String EXTRA_TAG_ID = "INTENT_TAGID_ID";


    /**
     * Null until the first non-empty response arrives; the toolbar action checks for this before
     * using it.
     */
    List<IMTagMenuBean> tagList;
    BaseQuickAdapter2<IMTagMenuBean, BaseViewHolder2> tagAdapter;
    /**
     * Position of the highlighted tag in tagList. It starts at 0, so the first tag is chosen when
     * no preselected id matches.
     */
    public int selectedIndex;
    /**
     * Tag id passed in by buildIntent, used only to pick the starting selection when the list
     * loads.
     */
    private String tagId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_im_tag_menu_recommed);

        ButterKnife.bind(this);


        getIntentData();


        initHnToolbar();


        initView();
        loadTags();

    }

    private void getIntentData() {
        tagId = getIntent().getStringExtra(EXTRA_TAG_ID);
    }


    private void initView() {

        rvTagList.setLayoutManager(new GridLayoutManager(this, 3));

        tagAdapter = new BaseQuickAdapter2<IMTagMenuBean, BaseViewHolder2>(R.layout.itme_supplylist_filter_tag) {


            // Fixed cell size in pixels, converted once per adapter from 107 by 30 dp and forced
            // onto every bound tag view.
            private int tagWidth = UiUtil.dpToPx(107.0F);
            private int tagHeight = UiUtil.dpToPx(30.0F);

            @Override
            protected void convert(BaseViewHolder2 base, IMTagMenuBean item) {
                TextView tvTag = (TextView) base.getView(R.id.tv_tagName);
                ViewGroup.LayoutParams layoutParams = tvTag.getLayoutParams();

                if (layoutParams.width != tagWidth) {
                    layoutParams.width = tagWidth;
                }

                if (layoutParams.height != tagHeight) {
                    layoutParams.height = tagHeight;
                }

                tvTag.setText(StringUtils.toSafeString((Object) item.getName()));

                // convert only runs once setNewData has filled the adapter with tagList, so
                // tagList is set here. An item is drawn selected when its name equals the selected
                // item's name, so items sharing that name are all highlighted.
                if (tagList.get(selectedIndex).getName().equals(StringUtils.toSafeString((Object) item.getName()))) {
                    tvTag.setBackgroundResource(R.drawable.radius_green_39bf3e_border_39bf3e_360);
                    tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.green_39bf3e));
                } else {
                    tvTag.setBackgroundResource(R.drawable.radius_grey_f5f5f5_360);
                    tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_222222));

                }
            }


        };

        //点击处理
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<IMTagMenuBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter2<IMTagMenuBean, ? extends BaseViewHolder2> adapter, View view, int position) {

                selectedIndex = position;
                // Every row is redrawn because both the old and the new selection change look; the
                // page image then follows the tapped item.
                adapter.notifyDataSetChanged();


                IMTagMenuBean data = adapter.getData().get(position);

                ImageLoadUtil.displayImage(data.getImgUrl(), imPageImage);
            }
        });
        rvTagList.setAdapter(tagAdapter);

    }

    private void loadTags() {
        Map<String, Object> map = new HashMap<>();
        // A single request for page 1 with size 100, so tags beyond the first 100 are never
        // loaded; results come sorted ascending by the sort field.
        map.put("pageNo", 1);
        map.put("pageSize", 100);
        map.put("status", "0");
        map.put("sort", "sort");
        map.put("order", "asc");
        map.put("hnUserId", HnUserInfoManager.getUserId());
        RequestManager.getInstance().createRequestService(IMNewApiService.class).listTagMenus(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IMPagingBaseBean<IMTagMenuBean>>(AppConstants.RequestTag.IM_GET_RECOMMED_TAG_MENU.tagName) {
                    @Override
                    public void onSuccess(IMPagingBaseBean<IMTagMenuBean> base) {
                        // An empty or missing list leaves tagList, the grid and the image
                        // untouched.
                        if (base != null && base.getDatas() != null && base.getDatas().size() > 0) {
                            tagList = base.getDatas();

                            // Linear search by id. For example, with ids [a, b, c] and tagId b,
                            // selectedIndex becomes 1. No match leaves the index where it was,
                            // which is 0 on the first load.
                            if (!StringUtils.isEmpty(tagId)) {
                                for (int i = 0; i < tagList.size(); i++) {
                                    if (tagList.get(i).getId().equals(tagId)) {
                                        selectedIndex = i;
                                        break;
                                    }
                                }
                            }
                            ImageLoadUtil.displayImage(tagList.get(selectedIndex).getImgUrl(), imPageImage);
                            tagAdapter.setNewData(tagList);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);

                    }
                });
    }


    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "关键词及跳转设置";
        baseHnToolbarConfig.rightText = "设定";
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a list has loaded, and the size check keeps selectedIndex
                // inside the list.
                if (tagList != null && tagList.size() > selectedIndex) {
                    Intent intent = new Intent();
                    // String concatenation turns the id into a String for the extra.
                    intent.putExtra(EXTRA_TAG_ID, "" + tagList.get(selectedIndex).getId());
                    intent.putExtra(IMTagMenuSettingActivity.EXTRA_TAG_NAME, tagList.get(selectedIndex).getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }
        };
        super.initHnToolbar();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the list request, identified by the same tag name given to its observer in
        // loadTags.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_GET_RECOMMED_TAG_MENU.tagName);

    }

    /**
     * Builds the launch intent. An empty tagId leaves the first tag selected once the list loads.
     */
    public static Intent buildIntent(Context context, String tagId) {
        Intent intent = new Intent(context, IMTagMenuRecommendActivity.class);
        intent.putExtra(EXTRA_TAG_ID, tagId);
        return intent;

    }


}
